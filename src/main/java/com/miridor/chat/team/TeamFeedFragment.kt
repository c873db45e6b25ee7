/*
 * Shows one team's feed as a paged list and opens the matching screen when an entry is tapped.
 * getData resets the page index to 1 and calls getFeedList, which requests that page from
 * ChatService.teamFeed on an IO thread and handles the reply on the main thread. A first page
 * replaces the list and later pages are appended through the adapter. The load-more listener and
 * the reply handler share mPageIndex and hasMore, so each successful reply decides which page is
 * fetched next. A sticky TransformEvent reloads from page one while the view exists.
 */
package com.miridor.chat.team

import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.miridor.android.R
import com.miridor.chat.event.TransformEvent
import com.miridor.feed.FeedDetailActivity
import com.miridor.helpers.NavigationHelper
import com.miridor.lib.enums.FeedType
import com.miridor.lib.model.Pagination
import com.miridor.lib.model.TeamFeedBean
import com.miridor.lib.network.HttpURL
import com.miridor.lib.network.OkHttpUtil
import com.miridor.lib.services.ChatService
import com.miridor.main.GlideApp
import com.miridor.main.PNBaseFragment

import de.hdodenhof.circleimageview.CircleImageView

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.fragment_team_list.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import soltebex.nimuikit.common.util.sys.TimeUtil

class TeamFeedFragment : PNBaseFragment() {

    companion object {
        /**
         * Puts the team id into the arguments, where mTeamId reads it back; this is how a fragment
         * gets a non-empty team id.
         */
        fun getInstance(teamId: String): TeamFeedFragment {
            val fragment = TeamFeedFragment()
            fragment.arguments = Bundle().apply { putString("teamId", teamId) }
            return fragment
        }
    }

    /**
     * Next page to request, starting at 1. After each successful reply it becomes the returned
     * pageIndex plus one, so a reply for page 2 sets it to 3.
     */
    private var mPageIndex = 1
    private val mPageSize = 20
    /**
     * Copied from each reply. It is false until the first reply arrives, so a load-more requested
     * before then is ended instead of fetched.
     */
    var hasMore: Boolean = false
    /**
     * Handed to the adapter in initView and again through setNewData; the click handler looks
     * entries up here by adapter position.
     */
    private var mFeedList: ArrayList<TeamFeedBean> = ArrayList()
    lateinit var mFeedAdapter: FeedListAdapter
    /**
     * Falls back to an empty string when the arguments or the key are absent.
     */
    private val mTeamId get() = arguments?.getString("teamId") ?: ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_team_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered here and unregistered in onDestroyView, so events reach the fragment only
        // while its view exists.
        EventBus.getDefault().register(this)
        initView()
        setListener()
        getData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    override fun initView() {
        mFeedAdapter = FeedListAdapter(mFeedList)
        val linearLayoutManager = LinearLayoutManager(context)
        recycler_view.layoutManager = linearLayoutManager
        recycler_view.setHasFixedSize(true)
        recycler_view.adapter = mFeedAdapter
    }

    override fun setListener() {
        super.setListener()
        mFeedAdapter.setOnLoadMoreListener(object : BaseQuickAdapter.RequestLoadMoreListener {
            override fun onLoadMoreRequested() {
                // The fetch is posted to the RecyclerView's message queue rather than run inside
                // the callback.
                recycler_view.post {
                    // With hasMore false, loading ends with the no-more footer and no request is
                    // made.
                    if (hasMore) {
                        getFeedList()
                    } else {
                        mFeedAdapter.loadMoreEnd()
                    }
                }
            }
        }, recycler_view)
        mFeedAdapter.setOnItemClickListener { adapter, view, position ->
            val bean = mFeedList[position]
            // Type 1 with no schema opens activity_detail with subjectId as activityId. Type 2
            // with no schema opens FeedDetailActivity as TRANSFORM. A non-empty schema for either
            // type goes to NavigationHelper, and any other type does nothing.
            when (bean.type) {
                1 -> {
                    if (TextUtils.isEmpty(bean.schema)) {
                        val url = HttpURL("soltebex://activity_detail")
                        url.addQueryParam("activityId", bean.subjectId.toString())
                        startActivity(url.toString())
                    } else {
                        context?.let {
                            NavigationHelper.goTo(it, bean.schema)
                        }
                    }
                }
                2 -> {
                    context?.let {
                        if (TextUtils.isEmpty(bean.schema)) {
                            FeedDetailActivity.actionStart(it, FeedType.TRANSFORM.value, bean.subjectId)
                        } else {
                            NavigationHelper.goTo(it, bean.schema)
                        }
                    }

                }
                else -> {
                }
            }
        }
    }


    override fun getData() {
        // Restarting at 1 makes the reply take the replace branch in onNext.
        mPageIndex = 1
        getFeedList()
    }

    fun getFeedList(){
        OkHttpUtil.createService(ChatService::class.java)
            .teamFeed(mPageIndex, mPageSize, mTeamId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Pagination<TeamFeedBean>> {
                override fun onNext(t: Pagination<TeamFeedBean>) {
                    hasMore = t.isHasMore
                    // The branch follows the pageIndex the server returns, not the mPageIndex that
                    // was sent.
                    if (t.pageIndex == 1) {
                        mFeedList.clear()
                        mFeedList.addAll(t.data)
                        mFeedAdapter.setNewData(mFeedList)
                    } else {
                        mFeedAdapter.addData(t.data)
                        mFeedAdapter.loadMoreComplete()
                    }
                    mPageIndex = t.pageIndex + 1
                    // Checked after every reply, so a first page with no entries hides the list
                    // and shows layout_empty instead.
                    if (mFeedList.size > 0) {
                        recycler_view.visibility = View.VISIBLE
                        layout_empty.visibility = View.GONE
                    } else {
                        recycler_view.visibility = View.GONE
                        layout_empty.visibility = View.VISIBLE
                    }
                }

                override fun onSubscribe(d: Disposable) {
                    // Kept in mCompositeDisposable alongside the fragment's other subscriptions.
                    mCompositeDisposable.add(d)
                }

                // A failed load-more is closed as failed, so its footer offers a retry. mPageIndex is
                // left unchanged, so the next request asks for the same page again.
                override fun onError(e: Throwable) {
                    e.printStackTrace()
                    mFeedAdapter.loadMoreFail()
                }

                override fun onComplete() {
                }
            })
    }

    /**
     * Being sticky, the latest TransformEvent is also delivered at registration, so a fragment
     * whose view is created after the post still reloads.
     */
    @Subscribe(sticky = true)
    fun doTramsformEvent(event: TransformEvent) {
        // mTeamId comes from the arguments getInstance sets. A fragment built any other way has the
        // empty id and ignores the event.
        if (TextUtils.isEmpty(mTeamId)){
            return
        }
        getData()
    }

    inner class FeedListAdapter(data: MutableList<TeamFeedBean>) : BaseQuickAdapter<TeamFeedBean, BaseViewHolder>(R.layout.item_team_feed_rv, data) {
        override fun convert(helper: BaseViewHolder, item: TeamFeedBean?) {
            item?.let {
                // Type 1 gets ic_share_chat and its label. Any other type, including ones the
                // click handler ignores, gets ic_forward.
                when(it.type){
                    1 ->{
                        helper.setBackgroundRes(R.id.iv_tag, R.drawable.ic_share_chat)
                        helper.setText(R.id.tv_tag, "分享")
                    }
                    else -> {
                        helper.setBackgroundRes(R.id.iv_tag, R.drawable.ic_forward)
                        helper.setText(R.id.tv_tag, "转票")
                    }
                }
                // happenTime is converted to Long before TimeUtil formats it.
                helper.setText(R.id.tv_time, TimeUtil.getTimeShowString(it.happenTime.toLong(), true))
                helper.setText(R.id.tv_content_title, it.title)
                helper.setText(R.id.tv_name, it.user?.userName)
                val container = helper.itemView.findViewById<LinearLayout>(R.id.layout_desc)
                // Rows are recycled, so the previous item's desc lines are removed before this
                // item's lines are added.
                container.removeAllViews()
                // Adds one single-line, end-ellipsized text per desc entry, with key and value
                // joined by a full-width colon; a null desc leaves the container empty.
                it.desc?.forEach {
                    val textView = TextView(context)
                    textView.textSize = 11.0f
                    textView.setTextColor(ContextCompat.getColor(textView.context, R.color.text_3))
                    textView.text = it.key + "：" + it.value
                    textView.ellipsize = TextUtils.TruncateAt.END
                    textView.setLines(1)
                    container.addView(textView)
                }
                // The avatar falls back to user_default on error, while the poster load below sets
                // no error image.
                GlideApp.with(mContext)
                    .load(it.user?.avatar)
                    .apply(RequestOptions()
                        .error(R.drawable.user_default)
                    )
                    .into(helper.itemView.findViewById<CircleImageView>(R.id.iv_avatar))
                GlideApp.with(mContext)
                    .load(it.poster)
                    .into(helper.itemView.findViewById<ImageView>(R.id.iv_poster))

            }

        }
    }
}
