/*
 * Hosts a reply list view that pages replies for one subject from FeedService into a ReplyAdapter
 * and handles taps and long-presses on its rows. config must be called with positive type and
 * subjectId first, because fetchReplies sends nothing otherwise. refreshReplies starts again at
 * page 1, and the adapter's load-more callback asks for later pages. updateReply replaces or
 * appends the rows, moves the page forward and reports the server total to EventBus and the
 * listener. A long-press opens a popup to delete, copy or report a reply, and a delete lowers the
 * local total.
 */
package com.miridor.feed

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.SimpleClickListener
import com.obdelia.azeroth.utils.ToastUtils
import com.miridor.android.R
import com.miridor.events.LikeAndReplyEvent
import com.miridor.helpers.NavigationHelper
import com.miridor.lib.account.AccountService
import com.miridor.lib.base.BaseModel
import com.miridor.lib.log.Log
import com.miridor.lib.model.Pagination
import com.miridor.lib.model.Reply
import com.miridor.lib.network.OkHttpUtil
import com.miridor.lib.services.FeedService
import com.miridor.ui.adapter.ReplyAdapter
import com.miridor.video.ReplyItemClickListener

import java.io.IOException

import org.greenrobot.eventbus.EventBus

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ReplyList @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    private var mReplyRecyclerView: RecyclerView? = null
    internal var mReplyAdapter: ReplyAdapter? = null
    /**
     * Sent as the page size with every fetch request.
     */
    private val PAGE_SIZE = 10

    private var type: Int = 0
    private var subjectId: Int = 0

    /**
     * The next page to request, starting at 1; clear and refreshReplies reset it, and only
     * updateReply moves it forward when the server reports more pages.
     */
    private var mPageIndex = 1
    private var hasMore: Boolean = false
    /**
     * The last total from the server, lowered by one after each successful delete.
     */
    private var mTotalNum = 0
    internal var mReplyListListener: ReplyListListener? = null
    private var mInflater: LayoutInflater? = null
    private var mDark: Boolean = false
    internal val feedService = OkHttpUtil.createService(FeedService::class.java)

    /**
     * The layout is inflated and attached before initReplyList runs, because initReplyList looks
     * up rv_reply_list among this view's children.
     */
    init {
        mInflater = LayoutInflater.from(context)
        mInflater?.inflate(R.layout.view_reply_list, this, true)
        // Index 0 of the ReplyStyle array is read as the dark flag; the finally block recycles the
        // TypedArray even if the read throws.
        val arr = context.theme.obtainStyledAttributes(attrs, R.styleable.ReplyStyle, 0, 0)
        try {
            mDark = arr.getBoolean(0, false)
        } finally {
            arr.recycle()
        }
        initReplyList()
    }

    /**
     * Only stores the query keys; nothing is fetched until refreshReplies or load-more calls
     * fetchReplies.
     */
    fun config(type: Int, subjectId: Int) {
        this.type = type
        this.subjectId = subjectId
    }

    /**
     * Empties the rows so the empty view shows, and resets paging; mTotalNum and the listener are
     * left unchanged.
     */
    fun clear() {
        mPageIndex = 1
        mReplyAdapter?.setNewData(ArrayList())
        mReplyAdapter?.notifyDataSetChanged()
    }

    fun initReplyList() {
        mReplyRecyclerView = this.findViewById(R.id.rv_reply_list)
        mReplyRecyclerView?.layoutManager = LinearLayoutManager(this.context)
        // Turning off nested scrolling leaves scrolling to an enclosing scrolling parent.
        mReplyRecyclerView?.isNestedScrollingEnabled = false
        mReplyAdapter = ReplyAdapter(R.layout.item_reply, null)
        mReplyAdapter?.isDark = mDark
        if (mDark) {
            mReplyAdapter?.setEmptyView(R.layout.empty_reply_list_dark, mReplyRecyclerView)
        } else {
            mReplyAdapter?.setEmptyView(R.layout.empty_reply_list, mReplyRecyclerView)
        }
        mReplyRecyclerView?.adapter = mReplyAdapter
        // Load-more calls fetchReplies with mPageIndex, which updateReply has already moved to the
        // next page.
        mReplyAdapter?.setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener { fetchReplies() }, mReplyRecyclerView)
        mReplyRecyclerView?.addOnItemTouchListener(object : SimpleClickListener() {

            private fun showItemPop(view: View, position: Int) {
                // The reply is captured when the popup opens. The delete callback looks it up
                // again, since the list may have changed by then.
                val reply = mReplyAdapter!!.data[position]
                val replyItemPopup = ReplyItemPopup(context)
                replyItemPopup.setDark(true)
                // The second argument tells the popup whether the reply's author is the signed-in
                // user.
                replyItemPopup.showIn(view, reply.user.userId == AccountService.getInstance().userId())
                replyItemPopup.setListener(object : ReplyItemPopupListener {
                    override fun tapRemove() {
                        feedService.deleteReply(reply.id).enqueue(object : Callback<BaseModel> {
                            override fun onResponse(call: Call<BaseModel>, response: Response<BaseModel>) {
                                if (!response.isSuccessful) {
                                    Toast.makeText(context, "删除失败请重试", Toast.LENGTH_SHORT).show()
                                    return
                                }
                                Toast.makeText(context, "删除成功", Toast.LENGTH_SHORT).show()
                                // The count is lowered locally without a refetch, so a total of 25
                                // becomes 24.
                                mTotalNum--
                                if (mReplyListListener != null) {
                                    // Reported from the server's total, reduced by the deleted
                                    // reply.
                                    mReplyListListener!!.replyNumChanged(mTotalNum)
                                }
                                // If the reply is no longer in the adapter data, indexOf returns
                                // -1 and no row is removed.
                                val index = mReplyAdapter!!.data.indexOf(reply)
                                if (index >= 0) {
                                    mReplyAdapter?.remove(index)
                                }
                            }

                            override fun onFailure(call: Call<BaseModel>, t: Throwable) {
                                Toast.makeText(context, "删除失败请重试", Toast.LENGTH_SHORT).show()
                            }
                        })
                    }

                    override fun tapCopy() {
                        val cmb = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                        cmb.setPrimaryClip(ClipData.newPlainText("", reply.content))
                        Toast.makeText(this@ReplyList.context, "已复制到剪贴板成功", Toast.LENGTH_SHORT).show()
                    }

                    override fun tapReport() {
                        NavigationHelper.goReportWeb(context, 12, reply.id)
                    }
                })
            }

            override fun onItemChildLongClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                // Both long-press paths open the same popup for the pressed position.
                showItemPop(view!!, position)
            }

            override fun onItemLongClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                showItemPop(view, position)
            }

            // Passes the tapped reply to the listener; an exception such as a bad position is
            // caught and printed.
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                try {
                    if (mReplyListListener != null) {
                        val reply = mReplyAdapter!!.data[position]
                        mReplyListListener?.replyOther(reply)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }

            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                try {
                    // Only the avatar and name views are handled, through ReplyItemClickListener
                    // for that row's reply; other child views are ignored.
                    when (view.id) {
                        R.id.imgIcon, R.id.tv_name, R.id.iv_avatar ->
                            ReplyItemClickListener(context, mReplyAdapter!!.data[position]).onClick(view)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        })
    }

    fun refreshReplies() {
        mPageIndex = 1
        fetchReplies()
    }

    /**
     * Does nothing unless config has set both keys above zero; in that case the load-more state is
     * not touched.
     */
    fun fetchReplies()  {
        if (type > 0 && subjectId > 0) {
            feedService.fetchReplies(type, subjectId, mPageIndex, PAGE_SIZE)
                    .enqueue(object : Callback<Pagination<Reply>> {
                        override fun onResponse(call: Call<Pagination<Reply>>, response: Response<Pagination<Reply>>) {
                            try {
                                // A success with a body goes to updateReply; otherwise load-more
                                // is marked failed and the error body text is shown, where reading
                                // that body can throw the IOException caught below.
                                if (response.isSuccessful && response.body() != null){
                                    updateReply(response.body()!!)
                                }else {
                                    mReplyAdapter?.loadMoreFail()
                                    val error = response.errorBody()
                                    val errorMsg = error?.string()
                                    ToastUtils.showShort(errorMsg)
                                }
                            } catch (e: IOException) {
                                e.printStackTrace()
                            }

                        }

                        override fun onFailure(call: Call<Pagination<Reply>>, t: Throwable) {
                            // On a network failure, load-more is marked failed so it can be tried
                            // again for the same page.
                            mReplyAdapter?.loadMoreFail()
                            Log.d("replies", "拉取回复失败")
                        }
                    })
        }
    }

    fun setListener(listener: ReplyListListener) {
        mReplyListListener = listener
    }

    fun updateReply(replyPagination: Pagination<Reply>) {
        // Load-more is completed before the rows change, so the adapter can accept the next
        // load-more trigger.
        mReplyAdapter?.loadMoreComplete()
        EventBus.getDefault().post(LikeAndReplyEvent(replyPagination.totalNum))
        mTotalNum = replyPagination.totalNum
        // Page 1 replaces all rows and later pages append; for example, after a refresh page 1
        // loads, isHasMore moves the page to 2, and the next load-more appends page 2.
        if (mPageIndex == 1) {
            mReplyAdapter?.setNewData(replyPagination.data)
        } else {
            mReplyAdapter?.addData(replyPagination.data)
        }
        if (replyPagination.isHasMore) {
            mPageIndex++
            hasMore = true
        } else {
            hasMore = false
            // With no more pages, load-more is ended so further scrolling sends no fetches.
            mReplyAdapter?.loadMoreEnd(true)
        }

        if (mReplyListListener != null) {
            mReplyListListener!!.replyNumChanged(replyPagination.totalNum)
        }
    }
}
