/*
 * Shows a paged list of interaction messages in a RecyclerView, with pull-to-refresh and
 * load-more, for one set of message type codes held in typeArray. onViewCreated calls initView,
 * setListener and getData in that order, because setListener registers its load-more listener only
 * once initView has built the adapter. fetchUserMsg asks the server for page mPageIndex of
 * PAGE_SIZE items, and mPageIndex and hasMore carry the paging state between requests. When the
 * fragment becomes visible to the user, the same type codes are marked as read on the server. Item
 * taps log a click event whose name starts with logEventHead, then open the sender's home page or
 * the message URL.
 */
package com.miridor.messages

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.SimpleClickListener
import com.miridor.android.R
import com.miridor.helpers.NavigationHelper
import com.miridor.lib.enums.UserMsgType
import com.miridor.lib.log.PnEventLog
import com.miridor.lib.model.Pagination
import com.miridor.lib.model.UserMessage
import com.miridor.lib.network.OkHttpUtil
import com.miridor.lib.services.MessagesService
import com.miridor.lib.view.ptr.PtrPnFrameLayout
import com.miridor.main.PNBaseFragment
import com.miridor.user.buyer.UserHomeActivity

import `in`.srain.cube.views.ptr.PtrDefaultHandler
import `in`.srain.cube.views.ptr.PtrFrameLayout

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * @name 互动消息
 */
class InteractMsgFragment : PNBaseFragment() {
    /**
     * Built in initView and null until then, which is why the listeners reach it through null-safe
     * calls.
     */
    var mUserMsgAdapter: UserMsgAdapter? = null
    // 每页条数
    private val PAGE_SIZE = 10
    /**
     * Page numbers start at 1. Refresh sets this back to 1, and only a non-empty page moves it
     * forward, so a failed request asks for the same page again.
     */
    var mPageIndex = 1
    /**
     * Type codes joined by a comma with no space. The string goes unchanged to both the fetch and
     * read-mark requests, and initView compares it to pick the layout and the log prefix.
     */
    private var typeArray: String? = UserMsgType.LIKE_NOTICE.code.toString() + "," +
            UserMsgType.FOLLOW_NOTICE.code

    private val mUserMessages = ArrayList<UserMessage>()
    /**
     * Load-more requests fetch only while this is true. It stays false until the first non-empty
     * page arrives.
     */
    var hasMore = false
    private var logEventHead = "系统"

    companion object {
        /**
         * Callers must build type the same comma-joined way for initView to recognise it. Any
         * other string gets layout id 0 and keeps the default log prefix.
         */
        fun getInstance(type: String): InteractMsgFragment {
            val fragment = InteractMsgFragment()
            fragment.typeArray = type
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.only_recycleview, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        setListener()
        getData()
    }

    override fun initView() {
        val layoutId: Int
        // Only the like-and-follow pair and the reply-and-mention pair are matched, and both use
        // the same item layout. They differ only in the log prefix.
        if (typeArray == UserMsgType.LIKE_NOTICE.code.toString() + "," +
                UserMsgType.FOLLOW_NOTICE.code) {
            layoutId = R.layout.item_user_message
            logEventHead = "点赞关注"
        } else if (typeArray == UserMsgType.REPLY_NOTICE.code.toString() + "," +
                UserMsgType.FEED_AT.code) {
            layoutId = R.layout.item_user_message
            logEventHead = "回复@"
        } else {
            layoutId = 0
        }

        mUserMsgAdapter = UserMsgAdapter(layoutId, mUserMessages)
        mUserMsgAdapter!!.setEnableLoadMore(true)

        requireView().findViewById<RecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter = mUserMsgAdapter
    }

    override fun setListener() {
        if (mUserMsgAdapter != null) {
            mUserMsgAdapter?.setOnLoadMoreListener(object : BaseQuickAdapter.RequestLoadMoreListener{
                override fun onLoadMoreRequested() {
                    // The fetch runs from a posted Runnable on the UI thread rather than inside
                    // the adapter's load-more callback, and hasMore is checked at the moment it
                    // runs.
                    requireView().findViewById<RecyclerView>(R.id.recycler_view).post(object : Runnable{
                        override fun run() {
                            if (hasMore) {
                                fetchUserMsg()
                            }
                        }

                    })
                }

            })
        }

        requireView().findViewById<RecyclerView>(R.id.recycler_view).addOnItemTouchListener(object : SimpleClickListener() {
            override fun onItemChildLongClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {

            }

            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                try {
                    // A null item makes !! throw, and the catch below absorbs it. Only a positive
                    // sender id opens the home page.
                    val fromUserId = mUserMsgAdapter?.getItem(position)!!.fromUserId
                    if (fromUserId > 0) {
                        PnEventLog.onClickLog(logEventHead + "-个人主页", scheme())
                        UserHomeActivity.actionStart(context, fromUserId)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }

            override fun onItemLongClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {

            }

            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                try {
                    if (mUserMsgAdapter?.getItem(position) != null) {
                        val url = mUserMsgAdapter?.getItem(position)?.url
                        if (!TextUtils.isEmpty(url)){
                            PnEventLog.onClickLog(logEventHead + "-消息详情", scheme())
                            // The URL is handed to NavigationHelper.getTrueUrl, and startActivity
                            // launches whatever it returns. An empty URL does nothing and logs no
                            // click.
                            startActivity(NavigationHelper.getTrueUrl(mUserMsgAdapter?.getItem(position)?.url))
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }


        })


        requireView().findViewById<PtrPnFrameLayout>(R.id.lay_refresh).setPtrHandler(object : PtrDefaultHandler() {
            override fun onRefreshBegin(frame: PtrFrameLayout) {
                // Resetting to page 1 makes the response handler clear the old items before it
                // adds the new ones.
                mPageIndex = 1
                fetchUserMsg()
            }
        })

    }

    override fun getData() {
        fetchUserMsg()

    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            // Runs every time the fragment becomes visible. The reply is ignored, and a failure
            // only prints its stack trace.
            readMsg()
        }
    }

    private fun readMsg() {
        val counter = OkHttpUtil.createService(MessagesService::class.java)
                .readMsgList(typeArray)
        counter.enqueue(object : Callback<String> {
            override fun onFailure(call: Call<String>, t: Throwable) {
                t.printStackTrace()
            }

            override fun onResponse(call: Call<String>, response: Response<String>) {

            }
        })
    }

    fun fetchUserMsg() {
        val call = OkHttpUtil.createService(MessagesService::class.java)
                .fetchMessages(typeArray, mPageIndex, PAGE_SIZE)
        // Both callbacks end the load-more spinner and post refreshComplete. A view that has been
        // torn down makes the safe calls skip that work.
        call.clone().enqueue(object : Callback<Pagination<UserMessage>> {
            override fun onFailure(call: Call<Pagination<UserMessage>>, t: Throwable) {
                mUserMsgAdapter?.loadMoreComplete()
                view?.findViewById<PtrPnFrameLayout>(R.id.lay_refresh)?.post(object : Runnable {
                    override fun run() {
                        view?.findViewById<PtrPnFrameLayout>(R.id.lay_refresh)?.refreshComplete()
                    }
                })

            }

            override fun onResponse(call: Call<Pagination<UserMessage>>, response: Response<Pagination<UserMessage>>) {
                mUserMsgAdapter?.loadMoreComplete()

                if (response.isSuccessful && response.body() != null) {
                    // A page-1 reply replaces the list rather than adding to it, for both the
                    // first load and a refresh.
                    if (mPageIndex == 1) {
                        mUserMsgAdapter?.let {
                            mUserMsgAdapter?.data?.clear()
                            mUserMsgAdapter?.notifyDataSetChanged()
                        }
                    }
                    val responseBody = response.body()
                    // A body whose data is null makes !! throw here.
                    if (responseBody?.data!!.size > 0) {

                        mUserMsgAdapter?.let {
                            mUserMsgAdapter?.addData(responseBody?.data!!)
                        }

                        // Example: page 1 returns 10 items, so mPageIndex becomes 2 and hasMore
                        // becomes true. A short page, say 4 items, also sets hasMore to true, so
                        // one more request follows. That request comes back empty, which sets
                        // hasMore to false and calls loadMoreEnd.
                        mPageIndex++
                        hasMore = true
                    } else {
                        hasMore = false
                        mUserMsgAdapter?.let {
                            mUserMsgAdapter?.loadMoreEnd()
                        }
                    }

                }

                view?.findViewById<PtrPnFrameLayout>(R.id.lay_refresh)?.post(object : Runnable {
                    override fun run() {
                        view?.findViewById<PtrPnFrameLayout>(R.id.lay_refresh)?.refreshComplete()
                    }
                })
            }
        })
    }

    /**
     * The page identifier passed with every click log from this fragment.
     */
    override fun scheme(): String {
        return "notify_detail"
    }

}
