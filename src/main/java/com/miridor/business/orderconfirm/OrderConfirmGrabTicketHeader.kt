/*
 * Header for the grab-ticket option, showing speed package choices in a horizontal list. setData
 * copies the choices from the order info and, if nothing is selected yet, picks the recommended
 * one, and tapping an item changes the selection. Both paths end in updateView, which shows the
 * selected package's success rate, reports its amount through ISpeedPackage and shows the grab
 * deadline. The adapter styles items from mSelectedIndex, so each selection change is followed by
 * a full adapter refresh.
 */
package com.miridor.business.orderconfirm

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.coorchice.library.SuperTextView
import com.obdelia.azeroth.utils.ActivityUtils
import com.obdelia.azeroth.utils.TimeUtils
import com.miridor.android.R
import com.miridor.business.activity.BusinessMoreDialog
import com.miridor.lib.model.OrderConfirmInfo
import com.miridor.lib.model.SpeedPackChoice

import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Locale

class OrderConfirmGrabTicketHeader : ConstraintLayout {
    private var mISpeedPackage: ISpeedPackage? = null
    private var mConfirmInfo: OrderConfirmInfo? = null
    /**
     * A value of -1 means no package is chosen. Only setData (while the index is negative) or a
     * tap replaces it, so a later setData keeps the old position even if the list changed.
     */
    private var mSelectedIndex = -1
    private var mSpeedPacks = mutableListOf<SpeedPackChoice>()
    private var mCounts: Int = 0
    private var mMaxSuccessRate: Double = 0.0
    private var mAdapter = SpeedPackageAdapter()

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)
    constructor(context: Context, attributeSet: AttributeSet?, defStyle: Int) : super(
        context,
        attributeSet,
        defStyle
    )

    override fun onFinishInflate() {
        super.onFinishInflate()
        findViewById<RecyclerView>(R.id.rv_grab_ticket_package).layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        mAdapter.bindToRecyclerView(findViewById<RecyclerView>(R.id.rv_grab_ticket_package))
        // Taps go through an item-touch listener, and the whole adapter is refreshed because both
        // the old and the new position need restyling.
        findViewById<RecyclerView>(R.id.rv_grab_ticket_package).addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                try {
                    mSelectedIndex = position
                    mAdapter.notifyDataSetChanged()
                    updateView()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })

        findViewById<TextView>(R.id.tv_grap_desc).setOnClickListener {
            val activity = ActivityUtils.findActivity(context)
            activity?.let {
                BusinessMoreDialog.newInstance(BusinessMoreDialog.DIALOG_TYPE_SALE_SPEED).show(it.fragmentManager, "dialog")
            }
        }
    }

    fun setISpeedPackage(iSpeedPackage: ISpeedPackage) {
        mISpeedPackage = iSpeedPackage
    }

    fun setData(confirmInfo: OrderConfirmInfo, counts: Int) {
        mConfirmInfo = confirmInfo
        mCounts = counts
        mSpeedPacks.clear()
        mSpeedPacks.addAll(confirmInfo.bizParam?.speedPackChoices ?: arrayListOf())
        if (mSelectedIndex < 0) {
            // When several choices are marked recommend, the last one wins. With none, the index
            // stays -1, and updateView shows no rate and reports nothing.
            for (i in 0 until mSpeedPacks.size) {
                if (mSpeedPacks[i].recommend) {
                    mSelectedIndex = i
                }
                // The maximum is updated only while no selection exists and is never reset between
                // calls.
                if (mSpeedPacks[i].successRate > mMaxSuccessRate) {
                    mMaxSuccessRate = mSpeedPacks[i].successRate
                }
            }
        }
        mAdapter.setNewData(mSpeedPacks)
        updateView()
    }

    private fun updateView() {
        // Percent format with at most one decimal, with the % sign then removed: a rate of 0.856
        // becomes "85.6%" and is shown as "85.6".
        val nf = NumberFormat.getPercentInstance()
        nf.maximumFractionDigits = 1
        if (mSelectedIndex in 0 until mSpeedPacks.size) {
            findViewById<TextView>(R.id.tv_rate_grab_ticket_value).text =
                nf.format(mSpeedPacks[mSelectedIndex].successRate).replace("%", "")
        }
        // The selected amount is reported on every updateView, including repeated setData calls
        // with the same selection.
        mISpeedPackage?.apply {
            if (mSelectedIndex in 0 until mSpeedPacks.size) {
                onSelectSpeedPackage(mSpeedPacks[mSelectedIndex].amount)
            }
        }
        val time = mConfirmInfo?.bizParam?.expireTime ?: 0L
        // A missing or zero expire time leaves the deadline text unchanged.
        if (time > 0) {
            val formatTime = "M月d日 HH:mm"
            val timeStr = TimeUtils.millis2String(time, SimpleDateFormat(formatTime, Locale.CHINA))
            findViewById<SuperTextView>(R.id.tv_left_time).text = "抢票截止时间：$timeStr"
        }
    }

    /**
     * Each item is styled by comparing its layout position with mSelectedIndex, which is why the
     * outer view refreshes the whole adapter after a selection change.
     */
    private inner class SpeedPackageAdapter :
        BaseQuickAdapter<SpeedPackChoice, BaseViewHolder>(R.layout.order_confirm_item_speed_package) {
        override fun convert(helper: BaseViewHolder, item: SpeedPackChoice) {
            helper.setVisible(R.id.tv_flag, item.recommend)
            val layout = helper.getView<SuperTextView>(R.id.tv_speed_package)
            layout.setShaderEnable(helper.layoutPosition == mSelectedIndex)

            if (helper.layoutPosition == mSelectedIndex) {
                layout.setStrokeColor(
                    ContextCompat.getColor(
                        context,
                        com.miridor.lib.R.color.tv_pink
                    )
                )
            } else {
                layout.setStrokeColor(
                    ContextCompat.getColor(
                        context,
                        com.miridor.map.R.color.divider
                    )
                )
            }
            val nf = NumberFormat.getPercentInstance()
            nf.maximumFractionDigits = 1
            helper.setText(
                R.id.tv_rate_grab_ticket_value,
                nf.format(item.successRate).replace("%", "")
            )
            // A zero amount gets fixed text instead of the item's desc.
            if (item.amount == 0) {
                helper.setText(R.id.tv_rate_grab_ticket_dec, "还需0个加速包")
            } else {
                helper.setText(R.id.tv_rate_grab_ticket_dec, "还需${item.desc}")
            }
            val view = helper.getView<FrameLayout>(R.id.layout_item)
            val layoutParams = view.layoutParams
            if (layoutParams is RecyclerView.LayoutParams) {
                // The first bind stores the layout's own end margin in a view tag, so a recycled
                // view that was once last can get its original margin back.
                val originalMarginEnd = (view.getTag(R.id.layout_item) as? Int)
                    ?: layoutParams.marginEnd.also { view.setTag(R.id.layout_item, it) }
                // Only the last item has its end margin dropped to 0.
                layoutParams.marginEnd =
                    if (helper.adapterPosition == mSpeedPacks.size - 1) 0 else originalMarginEnd
            }
        }

    }

    /**
     * Implemented by the owner to learn the amount of the chosen package.
     */
    interface ISpeedPackage {
        fun onSelectSpeedPackage(speedPackage: Int)
    }
}
