package com.miridor.messages

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.miridor.android.R
import com.miridor.android.databinding.ItemSystemMessageHeaderBinding
import com.miridor.android.databinding.LayoutUserMessageBinding
import com.miridor.android.databinding.LayoutUserMessageHeaderBinding
import com.miridor.events.SystemMessageEvent
import com.miridor.helpers.NavigationHelper
import com.miridor.lib.enums.UserMsgType
import com.miridor.lib.model.Pagination
import com.miridor.lib.model.UserMessage
import com.miridor.lib.model.UserMessageSimple
import com.miridor.lib.network.OkHttpUtil
import com.miridor.lib.services.MessagesService
import com.miridor.main.MainActivity
import com.miridor.main.PNLazyFragment
import `in`.srain.cube.views.ptr.PtrDefaultHandler
import `in`.srain.cube.views.ptr.PtrFrameLayout
import org.greenrobot.eventbus.EventBus
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * @name 消息
 * Tab 3 of MainActivity and the body of ChatListActivity: the notice kinds (活动, 点赞和关注, 回复和@) with
 * their unread counts, each opening its list (soltebex://message_detail?type=), then the system notices
 * page by page. The unread total goes out as a SystemMessageEvent for the tab badge.
 */
class ChatListFragment : PNLazyFragment() {
    private val PAGE_SIZE = 10
    private var mPageIndex = 1
    private var hasMore = false

    private var binding: LayoutUserMessageBinding? = null
    private var header: LayoutUserMessageHeaderBinding? = null
    private val mUserMessages = ArrayList<UserMessage>()
    private var mUserMsgAdapter: UserMsgAdapter? = null
    private val mService = OkHttpUtil.createService(MessagesService::class.java)
    private val unread = HashMap<String, Int>()

    companion object {
        fun newInstance(): ChatListFragment {
            return ChatListFragment()
        }

        /** Every kind the tab counts: system, campaign, like, follow, reply, @. */
        private val ALL_TYPES = listOf(UserMsgType.SYSTEM_NOTICE, UserMsgType.CAMPAIGN_NOTICE, UserMsgType.LIKE_NOTICE,
                UserMsgType.FOLLOW_NOTICE, UserMsgType.REPLY_NOTICE, UserMsgType.FEED_AT).joinToString(",") { it.code.toString() }
    }

    override fun initViews(inflater: LayoutInflater, container: ViewGroup, savedInstanceState: Bundle?): View {
        val b = LayoutUserMessageBinding.inflate(inflater, container, false)
        binding = b
        // The back button belongs to ChatListActivity; as a tab there is nothing to go back to.
        b.btnBack.visibility = if (activity is MainActivity) View.GONE else View.VISIBLE
        b.btnBack.setOnClickListener { finish() }

        val h = LayoutUserMessageHeaderBinding.inflate(inflater)
        header = h
        bindKind(h.msgTypeActivity, UserMsgType.CAMPAIGN_NOTICE.code.toString(), UserMsgType.CAMPAIGN_NOTICE.desc, R.drawable.icon_notice_campaign)
        bindKind(h.msgTypeLikeAndFollow, UserMsgType.LIKE_NOTICE.code.toString() + "," + UserMsgType.FOLLOW_NOTICE.code, "点赞和关注", R.drawable.icon_notice_system)
        bindKind(h.msgTypeReply, UserMsgType.REPLY_NOTICE.code.toString() + "," + UserMsgType.FEED_AT.code, "回复和@", R.drawable.icon_notice_system)

        val adapter = UserMsgAdapter(R.layout.item_system_message, mUserMessages)
        mUserMsgAdapter = adapter
        adapter.setEnableLoadMore(true)
        adapter.addHeaderView(h.root)
        b.rwMessage.layoutManager = LinearLayoutManager(context)
        b.rwMessage.adapter = adapter
        setListener()
        return b.root
    }

    private fun bindKind(item: ItemSystemMessageHeaderBinding, types: String, title: String, icon: Int) {
        item.ivIcon.setImageResource(icon)
        item.tvTitle.text = title
        item.root.tag = types
        item.root.setOnClickListener {
            mService.readMsgList(types).enqueue(ignore())
            startActivity("soltebex://message_detail?type=$types")
        }
    }

    override fun setListener() {
        val b = binding ?: return
        mUserMsgAdapter?.setOnLoadMoreListener(object : BaseQuickAdapter.RequestLoadMoreListener {
            override fun onLoadMoreRequested() {
                b.rwMessage.post {
                    if (hasMore) fetchSystemMessages() else mUserMsgAdapter?.loadMoreEnd()
                }
            }
        })
        mUserMsgAdapter?.setOnItemClickListener { _, _, position ->
            val msg = mUserMsgAdapter?.getItem(position) ?: return@setOnItemClickListener
            mService.readMsg(msg.id).enqueue(ignore())
            if (!TextUtils.isEmpty(msg.url)) {
                NavigationHelper.goTo(context, msg.url)
            }
        }
        b.ibMessageClear.setOnClickListener {
            mService.readMsgList(ALL_TYPES).enqueue(object : Callback<String> {
                override fun onResponse(call: Call<String>, response: Response<String>) {
                    fetchUnread()
                }

                override fun onFailure(call: Call<String>, t: Throwable) {}
            })
        }
        b.layRefresh.setPtrHandler(object : PtrDefaultHandler() {
            override fun onRefreshBegin(frame: PtrFrameLayout) {
                getData()
            }
        })
    }

    override fun initData() {
        getData()
    }

    override fun getData() {
        mPageIndex = 1
        fetchUnread()
        fetchSystemMessages()
    }

    /** Unread counts per kind (system notices count for the badge only), and their total for the tab badge. */
    private fun fetchUnread() {
        val h = header ?: return
        val rows = listOf(null, h.msgTypeActivity, h.msgTypeLikeAndFollow, h.msgTypeReply)
        for (row in rows) {
            val types = row?.root?.tag as String? ?: UserMsgType.SYSTEM_NOTICE.code.toString()
            mService.fetchSysMessage(types).enqueue(object : Callback<List<UserMessageSimple>> {
                override fun onResponse(call: Call<List<UserMessageSimple>>, response: Response<List<UserMessageSimple>>) {
                    val count = response.body()?.sumOf { it.unReadCount } ?: return
                    unread[types] = count
                    row?.tvUnreadCount?.text = count.toString()
                    row?.tvUnreadCount?.visibility = if (count > 0) View.VISIBLE else View.GONE
                    EventBus.getDefault().post(SystemMessageEvent(unread.values.sum()))
                }

                override fun onFailure(call: Call<List<UserMessageSimple>>, t: Throwable) {}
            })
        }
    }

    private fun fetchSystemMessages() {
        mService.fetchMessages(UserMsgType.SYSTEM_NOTICE.code.toString(), mPageIndex, PAGE_SIZE)
            .enqueue(object : Callback<Pagination<UserMessage>> {
                override fun onResponse(call: Call<Pagination<UserMessage>>, response: Response<Pagination<UserMessage>>) {
                    binding?.layRefresh?.refreshComplete()
                    mUserMsgAdapter?.loadMoreComplete()
                    val page = response.body() ?: return
                    if (mPageIndex == 1) {
                        mUserMsgAdapter?.data?.clear()
                    }
                    mUserMsgAdapter?.addData(page.data)
                    hasMore = page.isHasMore
                    mPageIndex++
                    if (!hasMore) {
                        mUserMsgAdapter?.loadMoreEnd()
                    }
                }

                override fun onFailure(call: Call<Pagination<UserMessage>>, t: Throwable) {
                    binding?.layRefresh?.refreshComplete()
                    mUserMsgAdapter?.loadMoreComplete()
                }
            })
    }

    private fun ignore() = object : Callback<String> {
        override fun onResponse(call: Call<String>, response: Response<String>) {}
        override fun onFailure(call: Call<String>, t: Throwable) {}
    }

    override fun scheme(): String {
        return "notify_list"
    }
}
