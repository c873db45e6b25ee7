/*
 * Shows a searchable, paged list of actors with follow buttons. Typed text is debounced, trimmed
 * and compared with the last keyword. Only a changed keyword is posted to the view model's keyword
 * LiveData, whose observer clears the list, resets paging and fetches again. Results come back
 * through actorList and are copied into dataList, the list the adapter draws from. A null value
 * means a fresh load is under way. The hasMore and networkState values drive the load-more end and
 * the error layout, and follow events from the event bus update the view model's list.
 */
package com.miridor.lineup

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.transition.Slide
import android.view.KeyEvent
import android.view.View
import android.view.Window
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obdelia.azeroth.utils.ConvertUtils
import com.obdelia.azeroth.utils.KeyboardUtils
import com.miridor.adapter.PnLoadingAdapterClickListener
import com.miridor.android.R
import com.miridor.events.ActorFollowEvent
import com.miridor.lib.account.AccountService
import com.miridor.lib.model.ActorBean
import com.miridor.lib.titlebar.BaseTitleBar
import com.miridor.lib.view.PnEmptyView
import com.miridor.main.PNSlideActivity
import com.miridor.recorder.view.GridDividerItemDecoration
import com.jakewharton.rxbinding2.widget.RxTextView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import kotlinx.android.synthetic.main.layout_star_search.*
import org.greenrobot.eventbus.Subscribe

/**
 * Implements PnLoadingAdapterClickListener so the adapter's error-state retry reaches
 * onErrorBtnClick.
 */
class ActorSearchActivity : PNSlideActivity(), PnLoadingAdapterClickListener {

    private var adapter: ActorListItemAdapter? = null

    private var viewModel: ActorListViewModel? = null

    /**
     * This same list instance is handed to the adapter, so observers change it in place with clear
     * and addAll and then notify the adapter.
     */
    private var dataList = mutableListOf<ActorBean>()

    /**
     * Holds the last trimmed search text. RxTextView emits the current text on subscribe, and an
     * initially empty box trims to "", which matches this value, so no extra search starts beside
     * getData.
     */
    private var keyword: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        // requestFeature must come before super.onCreate and setContentView. The END gravity is
        // resolved against the layout direction, so in a right-to-left layout the slide comes from
        // the left.
        if (Build.VERSION.SDK_INT >= 21) {
            val window = window
            window.requestFeature(Window.FEATURE_CONTENT_TRANSITIONS)
            //窗口允许使用transiton
            window.enterTransition = Slide(GravityCompat.getAbsoluteGravity(GravityCompat.END, resources.configuration.layoutDirection))
            window.returnTransition = Slide(GravityCompat.getAbsoluteGravity(GravityCompat.END, resources.configuration.layoutDirection))
        }
        // Calling super after the transition setup keeps the window feature request ahead of any
        // content being added.
        super.onCreate(savedInstanceState)

        setContentView(R.layout.layout_star_search)

        viewModel = ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(ActorListViewModel::class.java)

        // The order matters: initView creates the adapter, setListener then attaches listeners to
        // it, and getData starts the first fetch.
        initView()
        setListener()
        getData()
    }

    override fun initView() {
        super.initView()
        adapter = ActorListItemAdapter(dataList)
        rv_actor_list.layoutManager = GridLayoutManager(context, 1, GridLayoutManager.VERTICAL, false)
        rv_actor_list.adapter = adapter
        adapter?.initLoadingView(context)
        var emptyView = PnEmptyView(context)
        emptyView.bindData(ContextCompat.getDrawable(context, R.drawable.icon_actor_empty_view), "暂无该艺人", "找找其他感兴趣的艺人吧")
        adapter?.setCustomEmptyView(emptyView)
        adapter?.initStatusListener(this)

        context?.run {
            // This guard stops a second divider being stacked on the list if initView runs again.
            if (rv_actor_list.itemDecorationCount < 1) {
                val space = ConvertUtils.dp2px(0.5f)
                rv_actor_list.addItemDecoration(GridDividerItemDecoration(
                        space,
                        ContextCompat.getColor(this, com.miridor.map.R.color.divider),
                        80,
                        0,
                        0,
                        0,
                        false))
            }
        }
        // The list starts in its loading state until the first non-null result arrives.
        adapter?.pageLoadingBegin()
    }

    override fun setListener() {
        super.setListener()

        // A null value means a reset, so the list shows loading and empties. A non-null value
        // replaces dataList entirely, so each value is treated as the whole list so far rather
        // than one page.
        viewModel?.actorList?.observe(this, Observer {
            // This runs for both cases so any pending load-more spinner always ends.
            adapter?.loadMoreComplete()
            if (null == it) {
                adapter?.pageLoadingBegin()
                dataList.clear()
                adapter?.notifyDataSetChanged()
            } else {
                adapter?.pageLoadingEnd()
                dataList.clear()
                dataList.addAll(it)

                adapter?.notifyDataSetChanged()
            }
        })

        adapter?.setEnableLoadMore(true)

        // Reaching the end of the list asks the view model for the next page of the current
        // keyword.
        adapter?.setOnLoadMoreListener({
            viewModel?.fetchList()
        }, rv_actor_list)

        // 设置搜索监听
        RxTextView.textChanges(this.et_search_actor.editText)
                .debounce(300, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : io.reactivex.Observer<CharSequence> {
                    override fun onSubscribe(d: Disposable) {
                        mCompositeDisposable.add(d)
                    }

                    override fun onNext(charSequence: CharSequence) {
                        // The comparison uses trimmed text, so typing "abc" and then "abc " gives
                        // no new search.
                        if (keyword.contentEquals(charSequence.toString().trim())) {
                            return
                        }
                        keyword = charSequence.toString().trim()
                        viewModel?.keyword?.postValue(keyword)
                    }

                    override fun onError(e: Throwable) {
                        e.printStackTrace()
                    }

                    override fun onComplete() {

                    }
                })

        viewModel?.keyword?.observe(this, Observer { key ->
            viewModel?.actorList?.postValue(null)
            viewModel?.reset()
            viewModel?.fetchList()
        })

        // Only an explicit false ends load-more. A true or null value leaves paging open.
        viewModel?.hasMore?.observe(this, Observer { hasMore ->
            if (hasMore == false) {
                adapter?.loadMoreEnd()
            }
        })

        // 点击软键盘上的搜索按钮
        this.et_search_actor.editText.setOnKeyListener(object : View.OnKeyListener {
            override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
                // Enter only hides the keyboard. The search itself already follows from the
                // debounced text stream.
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    KeyboardUtils.hideSoftInput(this@ActorSearchActivity)
                }
                // Returning false leaves the key event for the EditText's own handling.
                return false
            }
        })

        // 取消搜索
        this.btn_cancel.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Clearing the text feeds an empty string through the debounced stream, which
                // triggers a new search if the old keyword was not empty. Clearing focus hides
                // this button through the focus listener below.
                this@ActorSearchActivity.et_search_actor.clearText()
                this@ActorSearchActivity.et_search_actor.editText.clearFocus()
                KeyboardUtils.hideSoftInput(this@ActorSearchActivity.et_search_actor)
            }
        })

        // 搜索页返回
        btn_back.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Finishing after the transition plays the return Slide set in onCreate.
                this@ActorSearchActivity.finishAfterTransition()
            }
        })

        // 搜索页搜索框焦点变化监听
        this.et_search_actor.editText.onFocusChangeListener = object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                if (hasFocus) {
                    btn_cancel.visibility = View.VISIBLE
                } else {
                    btn_cancel.visibility = View.GONE
                }
            }
        }

        adapter?.setOnItemChildClickListener(object : BaseQuickAdapter.OnItemChildClickListener{
            override fun onItemChildClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, position: Int) {
                // Only taps on the follow button are handled. Unfollowing goes ahead without a
                // login check, but following opens login first when no account is signed in.
                if (view?.id == R.id.tv_follow) {
                    if (dataList[position].isFollowed) {
                        viewModel?.unFollowActor(dataList[position].id)
                    } else {
                        if (!AccountService.getInstance().isLogined) {
                            AccountService.login(this@ActorSearchActivity.mContext)
                            return
                        }
                        viewModel?.followActor(dataList[position].id)
                    }
                }
            }
        })

        adapter?.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener{
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, position: Int) {
                // Uses the tapped row's id and detail schema from dataList to open that actor's
                // detail screen.
                ActorDetailActivity.actionStart(context, dataList[position].id, dataList[position].actorDetailSchema)
            }
        })

        viewModel?.networkState?.observe(this, Observer {
            // Only false shows the error layout. A true or null value falls into the success
            // branch.
            if (it == false) {
                adapter?.showNetworkErrorLayout()
            } else {
                adapter?.showNetworkSuccessLayout()
            }
        })
    }

    override fun getData() {
        super.getData()

        viewModel?.fetchList()
    }

    /**
     * Retry repeats the keyword-change sequence (null list, reset, fetch) with the view model's
     * current keyword.
     */
    override fun onErrorBtnClick() {
        viewModel?.actorList?.postValue(null)
        viewModel?.reset()
        getData()
    }

    // 关注艺人
    @Subscribe
    fun onActorFollowEvent(event: ActorFollowEvent?) {
        // Null events are ignored. Otherwise the actor id and new follow state go to the view
        // model, which owns the list.
        if (null == event) return

        viewModel?.updateActorList(event.actorId, event.followed)
    }

    override fun createDefaultTitleBar(): BaseTitleBar? {
        return null
    }

    override fun initEventBus(): Boolean {
        // Returns true; onActorFollowEvent depends on event bus delivery for this activity.
        return true
    }

    companion object {
        /**
         * A null activity is ignored. The scene-transition bundle is what lets the Slide
         * transitions set in onCreate play.
         */
        fun actionStart(context: Activity?) {
            if (context == null) return
            context.startActivity(
                    Intent(context, ActorSearchActivity::class.java),
                    ActivityOptionsCompat.makeSceneTransitionAnimation(context).toBundle())
        }
    }
}
