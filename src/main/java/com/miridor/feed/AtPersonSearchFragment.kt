/*
 * Lets the user search users fetched from UserService's following endpoint and pick one to
 * mention. A text change resets to page 1 and reloads. Reaching the list end loads the next page
 * of 20 while more remain. Each request cancels the previous one. A first-page response replaces
 * the shared list and a later page appends to it. Tapping a row posts a sticky AtEvent with "@"
 * plus the user name, then closes the screen.
 */
package com.miridor.feed

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.obdelia.azeroth.utils.LogUtils
import com.miridor.android.R
import com.miridor.events.AtEvent
import com.miridor.lib.domain.UserBean
import com.miridor.lib.model.Pagination
import com.miridor.lib.network.OkHttpUtil
import com.miridor.lib.services.UserService
import com.miridor.lib.view.EditTextHasIconAndClear
import com.miridor.lib.view.UserAvatarView
import com.miridor.main.PNBaseFragment
import com.jakewharton.rxbinding2.widget.RxTextView

import org.greenrobot.eventbus.EventBus

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import java.util.concurrent.TimeUnit

class AtPersonSearchFragment : PNBaseFragment() {


    /**
     * Next page to request; reset to 1 on each text change, then set to the server's page plus one
     * while more data remains.
     */
    private var pageIndex = 1

    /**
     * Copied from the last response; gates the load-more listener.
     */
    private var hasMore: Boolean = false
    private val userservice = OkHttpUtil.createService(UserService::class.java)
    /**
     * Backing list shared with userAdapter; cleared and refilled on first-page responses.
     */
    private val users = ArrayList<UserBean>()
    private var userAdapter: UserAdapter? = null

    private var v: View? = null
    //搜索
    private var etUser: EditTextHasIconAndClear? = null
    //用户列表
    private var rvUserList: RecyclerView? = null
    //取消
    private var btnCancel: TextView? = null

    /**
     * The in-flight request, kept so a newer search can cancel it.
     */
    private var call: Call<Pagination<UserBean>>? = null

    /**
     * Order matters: findView fills the fields that initView, setListener and getData dereference
     * with !!, so running either of those first would throw.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        v = LayoutInflater.from(context)
                .inflate(R.layout.layout_user_following_search, container, false)
        findView()
        initView()
        setListener()
        getData()
        return v
    }

    companion object {
        fun newInstance(): AtPersonSearchFragment {
            val fragment = AtPersonSearchFragment()
            val bundle = Bundle()

            fragment.arguments = bundle
            return fragment
        }
    }

    override fun findView() {
        etUser = v?.findViewById(R.id.et_user_following)  as EditTextHasIconAndClear
        rvUserList = v?.findViewById(R.id.rv_user_following_list) as RecyclerView
        btnCancel = v?.findViewById(com.obdelia.chat.R.id.btn_cancel)as TextView
    }

    override fun initView() {
        rvUserList?.layoutManager = LinearLayoutManager(context)
        userAdapter = UserAdapter(R.layout.item_following_search, users).apply {
            rvUserList?.adapter = this
            // Shown while users is empty; a first page that comes back empty with no search text
            // swaps it for another layout.
            setEmptyView(R.layout.empty_following_list,rvUserList)

        }
    }

    override fun setListener() {

        // debounce emits off the main thread, so the reset and reload are posted back to the
        // view's thread before touching pageIndex and the adapter.
        mCompositeDisposable.add(RxTextView.textChanges(etUser!!.editText)
                .debounce(50, TimeUnit.MILLISECONDS)
                .subscribe { text ->
                    etUser?.post {
                        pageIndex = 1
                        getData()
                    }
                })
        btnCancel?.setOnClickListener {
            finish()
        }
        // Does nothing once a response reported no more pages; by then loadMoreEnd has already
        // been called.
        userAdapter!!.setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener {
            if (hasMore) {
                getData()
            }
        }, rvUserList)
        rvUserList!!.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {

                // Sticky, so a subscriber that registers after this screen closes still receives
                // it; e.g. userName "amy" becomes "@amy".
                EventBus.getDefault().postSticky(AtEvent(String.format("@%1\$s",users.get(position).userName)))
                finish()

            }
        })
    }

    override fun getData() {
        // A cancelled call reaches onFailure with isCanceled true, so a stale search neither fills
        // the list nor marks load-more as failed.
        call?.cancel()
        // Asks for 20 users per page, filtered by the current search text.
        call = userservice.fetchMyFollowingPeople(20, pageIndex, etUser!!.text)

        call!!.enqueue(object : Callback<Pagination<UserBean>> {
            override fun onResponse(call: Call<Pagination<UserBean>>,
                                    response: Response<Pagination<UserBean>>) {
                try {
                    // A null body makes the !! throw, and the catch turns that into loadMoreFail.
                    hasMore = response.body()!!.isHasMore
                    // The page number returned by the server, not pageIndex, decides whether the
                    // list is replaced or appended to.
                    if (response.body()!!.pageIndex == 1) {
                        users.clear()
                        users.addAll(response.body()!!.data)
                        if (users.size == 0){
                            if(TextUtils.isEmpty(etUser!!.text)){
                                userAdapter?.setEmptyView(R.layout.empty_following_list_none,rvUserList)

                            }
                        }
                        // Hands the same list object back to the adapter after refilling it.
                        userAdapter!!.setNewData(users)
                    } else {
                        userAdapter!!.addData(response.body()!!.data)
                        userAdapter!!.loadMoreComplete()
                    }
                    // Example: a page-2 response with hasMore true sets pageIndex to 3; with
                    // hasMore false the footer is ended instead.
                    if (hasMore) {
                        pageIndex = response.body()!!.pageIndex + 1
                    } else {
                        // Passing true hides the load-more footer rather than showing an end view.
                        userAdapter!!.loadMoreEnd(true)
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                    userAdapter?.loadMoreFail()
                }

            }

            override fun onFailure(call: Call<Pagination<UserBean>>, t: Throwable) {
                LogUtils.e(t.localizedMessage)
                // A cancelled call was replaced by a newer request, so no failure is shown for it.
                if (!call.isCanceled) {
                    userAdapter?.loadMoreFail()
                }
            }
        })
    }

    private inner class UserAdapter(layoutResId: Int, data: List<UserBean>) : BaseQuickAdapter<UserBean, BaseViewHolder>(layoutResId,data) {

        /**
         * Binds each row's name and avatar from the UserBean.
         */
        override fun convert(helper: BaseViewHolder, item: UserBean) {

            helper.setText(R.id.tv_user_name, item.userName)
            val avatarView = helper.getView<UserAvatarView>(R.id.iv_user_avatar_img)
            avatarView.bindData(item)

        }


    }
}
