/*
 * Shows a full-screen dialog that lists service tips handed over as a serializable list argument.
 * newInstance puts the list in the bundle under "showTips". onCreateDialog builds the layout, with
 * a tappable space above and a content area below, hides the bottom close button and then calls
 * initView. initView reads the list back and adds one item view per tip, and getItemView picks the
 * refund, no-ticket or general layout for each. Tapping the space or the right close icon
 * dismisses the dialog through onClick.
 */
package com.miridor.business.activity.detailview

import android.app.Dialog
import android.app.DialogFragment
import android.app.FragmentManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.miridor.android.R
import com.miridor.lib.enums.TipsBizType
import com.miridor.lib.enums.TipsDisplayType
import com.miridor.lib.model.ShowTips

class ShowDetailMoreServiceDialog : DialogFragment(), View.OnClickListener {

    /**
     * Assigned in onCreateDialog before initView runs, because initView inflates the service
     * layout straight into it.
     */
    private lateinit var mLayoutContent: LinearLayout
    private var mBtnClose: TextView? = null
    private var mShowTips: List<ShowTips>? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val view =
            LayoutInflater.from(activity).inflate(R.layout.dialog_show_detail_more, null)
        val wvSpace = view.findViewById<View>(R.id.wv_space)
        // With a height of 0 the weights decide the heights: this space gets 2 of 10 shares and
        // the content area below gets 8, so the list fills the lower 80%.
        val lp = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            0
        )
        lp.weight = 2f
        wvSpace.layoutParams = lp
        // Tapping the empty space above the content closes the dialog.
        wvSpace.setOnClickListener(this)
        mLayoutContent = view.findViewById(R.id.layout_content) as LinearLayout
        val contentLP = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            0
        )
        contentLP.weight = 8f
        mLayoutContent.layoutParams = contentLP
        // 底部close按钮
        mBtnClose = view.findViewById(R.id.btn_close)
        // findViewById returns null when the layout has no btn_close, so the button is hidden only
        // when it exists.
        if (mBtnClose != null) {
            mBtnClose!!.visibility = View.GONE
        }
        // initView must run after mLayoutContent is set above, because it attaches its views to
        // that layout.
        val dialog = Dialog(activity, R.style.Dialog_FullScreen)
        dialog.setContentView(view)
        initView()
        return dialog
    }

    // 以防重复add
    override fun show(manager: FragmentManager?, tag: String?) {
        // Pending transactions are run first so that isAdded reflects a show that is still queued.
        // Without this, two quick calls could both see false and add the fragment twice.
        manager?.executePendingTransactions()
        if (!isAdded) {
            super.show(manager, tag)
        }
    }

    /**
     * Both registered listeners, the space and the right close icon, end here, and v is not
     * checked.
     */
    override fun onClick(v: View) {
        dismiss()
    }

    private fun initView() {
        // With no arguments, or a null or empty list, the content area stays empty and only the
        // space can close the dialog.
        if (arguments == null) {
            return
        }
        val argTips = arguments!!.getSerializable("showTips")
        // Unchecked cast; newInstance stores an ArrayList under this key.
        mShowTips = argTips as List<ShowTips>?
        if (mShowTips == null || mShowTips!!.isEmpty()) {
            return
        }
        //add service view
        val serviceView = LayoutInflater.from(activity)
            .inflate(R.layout.dialog_show_detail_more_service, mLayoutContent)
        val rightBtnClose =
            serviceView.findViewById<View>(R.id.right_btn_close) as AppCompatImageView
        rightBtnClose.setOnClickListener(this)
        val layoutListView = serviceView.findViewById(R.id.layout_list_view) as LinearLayout
        // Items are added in list order.
        mShowTips?.forEach {
            layoutListView.addView(getItemView(it))
        }

    }

    /**
     * Chooses the layout by comparing bizData.type with enum names. For example, "REFUND" goes to
     * getRefundView and "NO_TICKET_COMPENSATE" goes to getNoTicketView. Any other type, or a null
     * bizData, falls back to getGeneralView.
     */
    private fun getItemView(it: ShowTips): View {
        if (it.bizData != null && it.bizData?.type == TipsBizType.REFUND.name) {
            return getRefundView(it)
        }
        if (it.bizData != null && it.bizData?.type == TipsBizType.NO_TICKET_COMPENSATE.name) {
            return getNoTicketView(it)
        }
        return getGeneralView(it)
    }


    private fun getRefundView(it: ShowTips): View {

        val contentView = LayoutInflater.from(activity)
            .inflate(R.layout.dialog_show_detail_more_condition_refund_item, null)
        val ivFlag = contentView.findViewById<View>(R.id.iv_flag) as AppCompatImageView
        val tvTitle = contentView.findViewById<View>(com.miridor.video.R.id.tv_title) as AppCompatTextView

        // Only a displayType equal to the WRAN name shows the cross icon; any other value,
        // including null, shows the tick.
        if (it.displayType == TipsDisplayType.WRAN.name) {
            ivFlag.setImageResource(R.drawable.svg_vector_circle_cross)
        } else { //success
            ivFlag.setImageResource(R.drawable.vector_circle_tick)
        }
        tvTitle.text = it.content

        val showRefundPolicyContent =
            contentView.findViewById<ShowDetailRefundContentView>(R.id.show_detail_refund_policy_content)
        // The three refund fields may each be null and are passed on unchanged.
        showRefundPolicyContent.bindData(
            it.bizData?.refundContent,
            it.bizData?.refundPolicyTips,
            it.bizData?.refundRuleList
        )
        return contentView
    }

    private fun getNoTicketView(it: ShowTips): View {
        val contentView = LayoutInflater.from(activity)
            .inflate(R.layout.dialog_show_detail_more_no_ticket_compensate_item, null)
        val ivFlag = contentView.findViewById<View>(R.id.iv_flag) as AppCompatImageView
        val tvTitle = contentView.findViewById<View>(com.miridor.video.R.id.tv_title) as AppCompatTextView
        val tvDesc = contentView.findViewById<View>(com.miridor.share.R.id.tv_desc) as AppCompatTextView

        val tvRemark = contentView.findViewById(R.id.tv_remark) as AppCompatTextView
        val lvView = contentView.findViewById(R.id.layout_list_view) as LinearLayout

        if (it.displayType == TipsDisplayType.WRAN.name) {
            ivFlag.setImageResource(R.drawable.svg_vector_circle_cross)
        } else { //success
            ivFlag.setImageResource(R.drawable.vector_circle_tick)
        }
        tvTitle.text = it.content
        tvDesc.text = it.bizData?.noTicketCompensateContent
        tvRemark.text = it.bizData?.noTicketCompensateTips

        // Adds one table row per standard entry, with the match text on the left and the mode text
        // on the right; a null list adds no rows.
        it.bizData?.noTicketCompensateStandardVOList?.forEach {
            val rowView = LayoutInflater.from(activity)
                .inflate(R.layout.view_show_detail_no_ticket_table_row, null)
            val tvLeft = rowView.findViewById<View>(R.id.tv_left) as AppCompatTextView
            val tvRight = rowView.findViewById<View>(R.id.tv_right) as AppCompatTextView

            tvLeft.text = it.noTicketCompensateMatchStr
            tvRight.text = it.noTicketCompensateModeStr

            lvView.addView(rowView)
        }
        return contentView
    }

    private fun getGeneralView(it: ShowTips): View {
        val contentView = LayoutInflater.from(activity)
            .inflate(R.layout.dialog_show_detail_more_purchase_notice_item, null)
        val ivFlag = contentView.findViewById<View>(R.id.iv_flag) as AppCompatImageView
        val tvTitle = contentView.findViewById<View>(com.miridor.video.R.id.tv_title) as AppCompatTextView
        val tvDesc = contentView.findViewById<View>(com.miridor.share.R.id.tv_desc) as AppCompatTextView

        if (it.displayType == TipsDisplayType.WRAN.name) {
            ivFlag.setImageResource(R.drawable.svg_vector_circle_cross)
        } else { //success
            ivFlag.setImageResource(R.drawable.vector_circle_tick)
        }
        tvTitle.text = it.content
        tvDesc.text = it.desc
        return contentView
    }

    companion object {
        @JvmStatic
        fun newInstance(showTips: ArrayList<ShowTips>?): ShowDetailMoreServiceDialog {
            val bundle = Bundle()
            bundle.putSerializable("showTips", showTips)
            val mf = ShowDetailMoreServiceDialog()
            mf.arguments = bundle
            return mf
        }
    }

}
