/*
 * Shows a paged list of the user's ticket transfers and lets them pick one to send into a chat
 * session as a card. Each onResume reloads page 1 through getTransformList, which fetches pages
 * from TransferService on an IO thread and merges them into mTransformList, which drives the
 * adapter and the empty-state views on the main thread. Tapping a row makes it the only checked
 * item, and the confirm button packs that item into a ShowAttachment returned as the activity
 * result. The title-bar button opens a search flow for creating a new transfer, and a
 * TransferTicketEvent over EventBus records an id that is preselected on the next page-1 load.
 */
package com.miridor.chat.team

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obdelia.azeroth.utils.ConvertUtils
import com.obdelia.azeroth.utils.DisplayUtils
import com.miridor.android.R
import com.miridor.chat.event.TransferTicketEvent
import com.miridor.chat.nim.attachment.ShowAttachment
import com.miridor.chat.nim.attachment.ShowAttachmentBean
import com.miridor.feed.TransferTicketSendActivity
import com.miridor.lib.base.Utils
import com.miridor.lib.enums.FeedType
import com.miridor.lib.model.ActivityBean
import com.miridor.lib.model.Pagination
import com.miridor.lib.model.TransformBean
import com.miridor.lib.network.OkHttpUtil
import com.miridor.lib.services.TransferService
import com.miridor.main.GlideApp
import com.miridor.main.PNSlideActivity
import com.miridor.search.SearchShowActivity

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.io.Serializable

import kotlinx.android.synthetic.main.activity_ticket_to_chat.*
import kotlinx.android.synthetic.main.item_transfer_ticket.view.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class TicketToChatActivity : PNSlideActivity() {

    /**
     * Chat session id from the launch intent; sendTeamMsg does nothing while it is empty.
     */
    private var mSessionId: String = ""

    /**
     * Next page to request: reset to 1 by getData and set to the returned page index plus one
     * after each successful response, so a failed request leaves it unchanged for a retry.
     */
    private var mPageIndex = 1
    private val mPageSize = 20

    /**
     * Copied from the last response; the load-more listener reads it to decide between fetching
     * another page and ending the footer.
     */
    private var hasMore = false

    /**
     * transformId to pre-check; it stays 0 until a TransferTicketEvent arrives and is applied only
     * when page 1 is loaded.
     */
    private var mSelectId = 0

    /**
     * Backing list handed to the adapter in initView and again on page-1 loads; item clicks index
     * into it by adapter position and confirm reads its isCheck flags.
     */
    private var mTransformList: ArrayList<TransformBean> = arrayListOf()

    private lateinit var mTransformAdapter: TransformListAdapter

    companion object {

        const val EXTRA_SESSION_ID = "extra_session_id"

        const val REQUEST_CODE_TRANSFER = 1000

        /**
         * Starts the picker for a result; on confirm the result intent carries the chosen card
         * under "extra_ticket_data".
         */
        fun actionStart(activity: Activity, sessionId: String, requestCode: Int) {
            val intent = Intent(activity, TicketToChatActivity::class.java)
            intent.putExtra(EXTRA_SESSION_ID, sessionId)
            activity.startActivityForResult(intent, requestCode)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mSessionId = intent.getStringExtra(EXTRA_SESSION_ID)
        setContentView(R.layout.activity_ticket_to_chat)
        initView()
        setListener()
        // Registered after the views exist and unregistered in onDestroy, so events arrive only
        // while the activity is alive.
        EventBus.getDefault().register(this)
    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume refreshes the list after returning from the search and send
        // flows and reapplies mSelectId.
        getData()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun initTitleBar() {
        super.initTitleBar()
        titlebar.setRRButton("新增", null, false, {
            new_()
        })
        titlebar.mButtonRR.setTextColor(ContextCompat.getColor(this, R.color.text_1))
    }

    override fun initView() {
        super.initView()
        mTransformAdapter = TransformListAdapter(mTransformList)
        val layoutManager = LinearLayoutManager(context)
        recycler_view.layoutManager = layoutManager
        recycler_view.setHasFixedSize(true)
        recycler_view.adapter = mTransformAdapter
    }

    override fun setListener() {
        super.setListener()
        // The check is posted to the RecyclerView so it runs after the current layout pass; with
        // no more pages, loadMoreEnd shows the end-of-list footer instead of fetching.
        mTransformAdapter.setOnLoadMoreListener({
            recycler_view.post {
                if (hasMore) {
                    getTransformList()
                } else {
                    mTransformAdapter.loadMoreEnd()
                }
            }

        }, recycler_view)
        // Single selection: every flag is cleared, then the tapped row is checked, and a full
        // refresh redraws all checkboxes.
        mTransformAdapter.setOnItemClickListener { adapter, view, position ->
            if (mTransformList.isEmpty())
                return@setOnItemClickListener
            mTransformList.forEach {
                it.isCheck = false
            }
            mTransformList[position].isCheck = true
            mTransformAdapter.notifyDataSetChanged()
        }
        // Only the first checked item is sent; if none is checked, the click does nothing.
        tv_confirm.setOnClickListener {
            if (mTransformList.isEmpty()) {
                return@setOnClickListener
            }
            mTransformList.forEach {
                if (it.isCheck) {
                    sendTeamMsg(it)
                    return@setOnClickListener
                }
            }
        }
    }

    override fun getData() {
        super.getData()
        // Restarting at page 1 makes onNext replace the list instead of appending to it.
        mPageIndex = 1
        getTransformList()
    }

    internal fun getTransformList() {
        OkHttpUtil.createService(TransferService::class.java).transformList(
                mPageIndex, mPageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<Pagination<TransformBean>> {
                    override fun onSubscribe(d: Disposable) {
                        mCompositeDisposable.add(d)
                    }

                    override fun onNext(pagination: Pagination<TransformBean>) {
                        hasMore = pagination.isHasMore
                        // Branches on the page index the server returns. Page 1 replaces the
                        // contents and reapplies mSelectId, so with mSelectId 42 a row whose
                        // transformId is 42 comes back checked. Later pages are appended and close
                        // the load-more footer.
                        if (pagination.pageIndex == 1) {
                            mTransformList.clear()
                            mTransformList.addAll(pagination.data)
                            mTransformList.forEach {
                                if (it.transformId == mSelectId) {
                                    it.isCheck = true
                                }
                            }
                            mTransformAdapter.setNewData(mTransformList)
                        } else {
                            mTransformAdapter.addData(pagination.data)
                            mTransformAdapter.loadMoreComplete()
                        }
                        // A response for page 2 sets the next request to page 3.
                        mPageIndex = pagination.pageIndex + 1
                        // The empty state depends on the adapter's total data, so an empty later
                        // page does not hide rows that are already shown.
                        if (mTransformAdapter.data.size == 0) {
                            recycler_view.visibility = View.GONE
                            tv_confirm.visibility = View.GONE
                            layout_empty.visibility = View.VISIBLE
                            layout_content.setBackgroundResource(R.color.white)
                        } else {
                            recycler_view.visibility = View.VISIBLE
                            tv_confirm.visibility = View.VISIBLE
                            layout_empty.visibility = View.GONE
                            layout_content.setBackgroundResource(R.color.bg_white_dark)
                        }
                    }

                    override fun onError(e: Throwable) {
                        e.printStackTrace()
                        // mPageIndex above 1 means a later page failed, so only then is the footer
                        // marked failed; a failed page-1 load leaves the current views unchanged.
                        if (mPageIndex > 1) {
                            mTransformAdapter.loadMoreFail()
                        }
                    }

                    override fun onComplete() {
                    }
                })
    }

    private inner class TransformListAdapter(data: List<TransformBean>) : BaseQuickAdapter<TransformBean, BaseViewHolder>(R.layout.item_transfer_ticket, data) {

        /**
         * Title width cap of screen width minus 170dp, computed once when the adapter is created.
         */
        private val maxWidth = DisplayUtils.getScreenWidth() - ConvertUtils.dp2px(170f)

        override fun convert(helper: BaseViewHolder, item: TransformBean?) {
            if (item != null) {
                helper.setText(R.id.tv_title, item.activityName)
                        .setText(R.id.tv_event, "场次：${item.eventSpecification}")
                        .setText(R.id.tv_address, "地址：${item.address}")
                        .setText(R.id.tv_category, "票档：${item.categoryDesc}")
                        .setText(R.id.tv_count, "数量：${item.count.toInt()}")
                        .setText(R.id.tv_price, "${item.price}元")
                GlideApp.with(mContext)
                        .load(item.poster)
                        .into(helper.itemView.iv_poster)
                helper.setChecked(R.id.check_box, item.isCheck)
            }
            // The width cap is applied to every bound row, even when the item is null.
            helper.itemView.tv_title.maxWidth = maxWidth
        }
    }

    private fun sendTeamMsg(transformBean: TransformBean) {
        if (mSessionId.isEmpty()) {
            return
        }
        val attachment = ShowAttachment(2)
        val bean = ShowAttachmentBean()
        // Card title combines the price formatted by Utils.valueOf with the activity name.
        bean.title = "[${Utils.valueOf(transformBean.price)}元转] ${transformBean.activityName}"
        bean.poster = transformBean.poster
        bean.subjectId = transformBean.transformId
        // The deep link encodes the transform feed type and the transfer id, so tapping the card
        // in chat opens that transfer's detail.
        bean.schema = "soltebex://feed_detail?type=${FeedType.TRANSFORM.value}&subjectId=${transformBean.transformId}"
        val desc = arrayListOf(
                ShowAttachmentBean.DescBean("场次", transformBean.eventSpecification.toString()),
                ShowAttachmentBean.DescBean("票档", transformBean.categoryDesc.toString()),
                ShowAttachmentBean.DescBean("数量", transformBean.count.toInt().toString()))
        bean.desc = desc
        attachment.attachmentBean = bean
        val data = Intent()
        // The cast selects the Serializable overload of putExtra; the caller reads the attachment
        // back under this key.
        data.putExtra("extra_ticket_data", attachment as Serializable)
        setResult(Activity.RESULT_OK, data)
        // The result is set before finishing, so the launcher receives RESULT_OK together with the
        // card.
        finishAfterTransition()
    }

    private fun new_() {
        SearchShowActivity.actionStart(this, REQUEST_CODE_TRANSFER)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the search result is handled. A returned ActivityBean opens
        // TransferTicketSendActivity with its id, short name and poster, and missing data or
        // another type is ignored.
        when (requestCode) {
            REQUEST_CODE_TRANSFER -> {
                (data?.getSerializableExtra("activity") as? ActivityBean)?.let {
                    TransferTicketSendActivity.actionStart(this, it.id, it.shortname, it.poster, true)
                }
            }
        }
    }

    /**
     * Only stores the id, which takes effect when the next page-1 load runs, such as the getData
     * call in onResume.
     */
    @Subscribe
    fun onTransferTicketEvent(event: TransferTicketEvent) {
        mSelectId = event.id
    }
}
