/*
 * Shows a vertical list of ticket sessions (ActivityEventBean) to pick from, keeping one selected
 * event in mCurrentEvent and redrawing the list whenever it changes. A caller fills the list
 * through bindData, which also chooses the default selection. A tap on a row or a pick in the
 * event calendar dialog (through onEventSelected) replaces the selection, but only a tap posts a
 * SelectTicketSessionEvent on the default EventBus. The inner adapter draws each row from the
 * selection and the two display flags, building price and discount text with the span helpers. The
 * view has to be inflated from XML, because binding is only set in onFinishInflate.
 */
package com.miridor.business.ticket.view

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.ScaleXSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obdelia.azeroth.utils.StringUtils
import com.obdelia.azeroth.utils.px
import com.obdelia.azeroth.widget.itemdecoration.LinearSpacesItemDecoration
import com.miridor.android.R
import com.miridor.android.databinding.SelectEventViewBinding
import com.miridor.business.purchase.dialog.EventCalendarDialog
import com.miridor.events.SelectTicketSessionEvent
import com.miridor.lib.model.ActivityEventBean
import com.miridor.lib.util.BaseLineSpan
import com.miridor.lib.util.TypefaceSpan

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import org.greenrobot.eventbus.EventBus

class SelectEventView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs), EventCalendarDialog.Companion.EventSelectListener {

    private val mEventAdapter = EventAdapter()
    /**
     * Set in onFinishInflate; calling bindData or scrollEventToTop before then throws, because the
     * property is lateinit.
     */
    private lateinit var binding: SelectEventViewBinding

    /**
     * Both flags are read by convert on every bind, so a change shows through the redraw that
     * replaceData in bindData triggers.
     */
    private var mNeedShowLowestPriceTag = false
    private var mNeedShowDate = true
    /**
     * The selected event. Rows match it by id, not by identity, so a fresh bean with the same id
     * still shows as selected.
     */
    private var mCurrentEvent: ActivityEventBean? = null

    override fun onFinishInflate() {
        super.onFinishInflate()
        // bind(this) looks up children already inflated inside this layout rather than inflating
        // new ones.
        binding = SelectEventViewBinding.bind(this)

        mEventAdapter.run {
            binding.rvNumbers.run {
                addItemDecoration(LinearSpacesItemDecoration(px(10), RecyclerView.VERTICAL))
                bindToRecyclerView(this)
            }
            // Events without tickets or with status 2 are ignored, so such rows can never become
            // selected. For any other event the whole list is redrawn so the old row loses its
            // highlight, and then a SelectTicketSessionEvent carrying the bean is posted.
            setOnItemClickListener { _, _, pos ->
                val ebean: ActivityEventBean? = (data[pos] as ActivityEventBean)
                ebean?.let {
                    if (it.hasTicket && it.status != 2) {
                        mCurrentEvent = it
                        mEventAdapter.notifyDataSetChanged()
                        EventBus.getDefault().post(SelectTicketSessionEvent(it))
                    }
                }
            }
        }
    }

    /**
     * Called by the calendar dialog. It updates the highlight only and posts no event, unlike a
     * tap in the list.
     */
    override fun onEventSelected(event: ActivityEventBean) {
        mCurrentEvent = event
        mEventAdapter.notifyDataSetChanged()
    }

    /**
     * Replaces the rows and shows eventDesc above them only when it is non-empty. With no
     * currentEvent, the first event with hasTicket is chosen even if its status is 2, so [no
     * ticket, ticket, ticket] selects the second. If no event has a ticket, mCurrentEvent keeps
     * its previous value.
     */
    @JvmOverloads
    fun bindData(
        eventList: List<ActivityEventBean>,
        currentEvent: ActivityEventBean? = null,
        needShowLowestPriceTag: Boolean = false,
        needShowDate: Boolean = true,
        eventDesc: String? = null
    ) {
        mNeedShowLowestPriceTag = needShowLowestPriceTag
        mNeedShowDate = needShowDate
        mEventAdapter.replaceData(eventList)
        // The text is cleared when hidden so text from an earlier call does not linger.
        if (!eventDesc.isNullOrEmpty()) {
            binding.tvDesc.visibility = View.VISIBLE
            binding.tvDesc.text = eventDesc
        } else {
            binding.tvDesc.visibility = View.GONE
            binding.tvDesc.text = ""
        }
        //没有指定currentEvent时，默认选中第一个有票的Item
        if (currentEvent == null) {
            for (event in eventList) {
                if (event.hasTicket) {
                    mCurrentEvent = event
                    break
                }
            }
        } else {
            mCurrentEvent = currentEvent
        }
    }

    /**
     * Brings the row of event to the top of the list. The row is found with indexOf, so equals
     * decides the match. An absent event or a layout manager that is not a LinearLayoutManager
     * does nothing.
     */
    fun scrollEventToTop(event: ActivityEventBean, animation: Boolean) {
        val layoutManager = binding.rvNumbers.layoutManager
        if (layoutManager !is LinearLayoutManager) return
        val pos = mEventAdapter.data.indexOf(event)
        if (pos == -1) return
        if (animation) {
            // Posting runs the smooth scroll in a later message on the UI thread, after the
            // current one finishes.
            binding.rvNumbers.post {
                val linearSmoothScroller = object : LinearSmoothScroller(context) {
                    // SNAP_TO_START aligns the target row with the top edge instead of the nearest
                    // visible edge.
                    override fun getVerticalSnapPreference(): Int {
                        return SNAP_TO_START
                    }
                }
                linearSmoothScroller.targetPosition = pos
                layoutManager.startSmoothScroll(linearSmoothScroller)
            }
        } else {
            // Jumps without animation, with the row's top at offset 0 from the top of the list.
            layoutManager.scrollToPositionWithOffset(pos, 0)
        }
    }

    /**
     * Rows are recycled, so convert first resets every background, colour and visibility to the
     * plain available look, then applies the sold-out or selected styling. Dropping a reset would
     * carry an earlier row's look into this one.
     */
    inner class EventAdapter : BaseQuickAdapter<ActivityEventBean, BaseViewHolder>(R.layout.select_event_item) {
        override fun convert(helper: BaseViewHolder, item: ActivityEventBean?) {
            item ?: return
            val dateLayout = helper.itemView.findViewById<LinearLayout>(R.id.layout_date)
            val layoutInfo = helper.itemView.findViewById<LinearLayout>(R.id.layout_info)
            val tvDateMonth = helper.itemView.findViewById<TextView>(R.id.tv_date_month)
            val tvDateDay = helper.itemView.findViewById<TextView>(R.id.tv_date_day)
            val tvDateWeek = helper.itemView.findViewById<TextView>(R.id.tv_date_week)
            val tvName = helper.itemView.findViewById<TextView>(R.id.tv_name)
            val tvDesc = helper.itemView.findViewById<TextView>(com.miridor.share.R.id.tv_desc)
            val tvPrice = helper.itemView.findViewById<TextView>(R.id.tv_price)
            val tvDiscount = helper.itemView.findViewById<TextView>(R.id.tv_discount)
            val tvSoldOut = helper.itemView.findViewById<TextView>(R.id.tv_sold_out)
            val ivBestPrice = helper.itemView.findViewById<ImageView>(R.id.iv_lowest_price)
            val borderView = helper.itemView.findViewById<View>(R.id.border_view)
            //底色
            borderView.background = null
            helper.itemView.background = GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                cornerRadius = px(10).toFloat()
                setColor(Color.parseColor("#F8F8F8"))
            }
            //时间背景
            val datePadding = px(7).toFloat()
            dateLayout.background = GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                cornerRadius = datePadding
                setStroke(px(1), Color.parseColor("#E6E6E6"))
                setColor(Color.parseColor("#FFFFFF"))
            }
            tvDateWeek.background = GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                // The eight radii are x/y pairs for top-left, top-right, bottom-right and
                // bottom-left, so the weekday strip keeps square top corners and rounded bottom
                // corners that fit the date box.
                cornerRadii = floatArrayOf(0f, 0f, 0f, 0f, datePadding, datePadding, datePadding, datePadding)
                setColor(Color.parseColor("#F6F6F6"))
            }
            //时间,日期,星期
            tvDateMonth.setTextColor(Color.parseColor("#262626"))
            // item.start is read as epoch milliseconds. With Locale.CHINA, month 3 shows as "3月",
            // the day has no zero padding, and the weekday takes its short Chinese form.
            tvDateMonth.text = SimpleDateFormat("M月", Locale.CHINA).format(Date(item.start))
            tvDateMonth.typeface = Typeface.createFromAsset(context.assets, "fonts/D-DIN-Bold.otf")
            tvDateDay.setTextColor(Color.parseColor("#262626"))
            tvDateDay.text = SimpleDateFormat("d", Locale.CHINA).format(Date(item.start))
            tvDateDay.typeface = Typeface.createFromAsset(context.assets, "fonts/D-DIN-Bold.otf")
            tvDateWeek.setTextColor(Color.parseColor("#262626"))
            tvDateWeek.text = SimpleDateFormat("E", Locale.CHINA).format(Date(item.start))
            //右侧布局
            dateLayout.visibility = if (mNeedShowDate) View.VISIBLE else View.GONE
            val layoutParams = layoutInfo.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.marginStart = px(if (mNeedShowDate) 80 else 14)
            layoutInfo.layoutParams = layoutParams
            layoutInfo.minimumHeight = px(if (mNeedShowDate) 62 else 48)
            //event名字,desc,价格,折扣,已售完
            tvName.setTextColor(Color.parseColor("#262626"))
            tvDesc.setTextColor(Color.parseColor("#666666"))
            tvName.text = item.specification
            tvDesc.visibility = View.GONE
            tvPrice.visibility = View.GONE
            tvDiscount.visibility = View.GONE
            tvSoldOut.visibility = View.GONE
            ivBestPrice.visibility = View.GONE
            if (item.desc.isNotBlank()) {
                tvDesc.visibility = View.VISIBLE
                tvDesc.text = item.desc
            }
            // The lowest-price badge needs both the item flag and the flag passed to bindData.
            if (item.priceLowest && mNeedShowLowestPriceTag) {
                ivBestPrice.visibility = View.VISIBLE
            }

            //设置状态
            if (!item.hasTicket || item.status == 2) {
                tvSoldOut.visibility = View.VISIBLE
                tvName.setTextColor(Color.parseColor("#999999"))
                tvDesc.setTextColor(Color.parseColor("#999999"))
                tvDateMonth.setTextColor(Color.parseColor("#999999"))
                tvDateDay.setTextColor(Color.parseColor("#999999"))
                tvDateWeek.setTextColor(Color.parseColor("#999999"))
            } else {
                tvPrice.visibility = View.VISIBLE
                tvPrice.text = getPriceSpanString(item.lowPrice)
                if (item.discountFlag) {
                    tvDiscount.visibility = View.VISIBLE
                    tvDiscount.text = getDiscountSpanString(item.discountRate)
                } else {
                    tvDiscount.visibility = View.GONE
                }
                //设置选中
                val currentEvent = mCurrentEvent
                if (currentEvent != null) {
                    if (item.id == currentEvent.id) {
                        // The selected look is drawn twice: as the row background and again on
                        // borderView, whose background is otherwise null.
                        helper.itemView.background = GradientDrawable().apply {
                            shape = GradientDrawable.RECTANGLE
                            cornerRadius = px(10).toFloat()
                            setStroke(px(1), Color.parseColor("#FF2261"))
                            setColor(Color.parseColor("#FFF7F9"))
                        }
                        borderView.background = GradientDrawable().apply {
                            shape = GradientDrawable.RECTANGLE
                            cornerRadius = px(10).toFloat()
                            setStroke(px(1), Color.parseColor("#FF2261"))
                            setColor(Color.TRANSPARENT)
                        }
                        dateLayout.background = GradientDrawable().apply {
                            shape = GradientDrawable.RECTANGLE
                            cornerRadius = datePadding
                            setStroke(px(1), Color.parseColor("#FFD9E1"))
                            setColor(Color.parseColor("#FFFFFF"))
                        }
                        tvDateWeek.background = GradientDrawable().apply {
                            shape = GradientDrawable.RECTANGLE
                            cornerRadii = floatArrayOf(0f, 0f, 0f, 0f, datePadding, datePadding, datePadding, datePadding)
                            setColor(Color.parseColor("#FFF4F7"))
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds "¥ <price>起" from four styled ranges: index 0 is the currency sign, index 1 the space
     * (half width through ScaleXSpan), 2 up to length-1 the number, and the last character 起. If
     * StringUtils.valueOf gives "128", the text "¥ 128起" has length 6, so the number covers 2..5
     * and 起 covers 5..6. Sizes are in dp because AbsoluteSizeSpan gets dip = true.
     */
    private fun getPriceSpanString(lowPrice: Double): SpannableString {
        val priceStr = "¥ ${StringUtils.valueOf(lowPrice)}起"
        val priceSpan = SpannableString(priceStr)
        val bigTypeface = Typeface.createFromAsset(context.assets, "fonts/D-DIN-Bold.otf")
        //¥
        priceSpan.setSpan(
            ForegroundColorSpan(Color.parseColor("#FF2661")),
            0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        priceSpan.setSpan(
            AbsoluteSizeSpan(7, true), 0, 1,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        priceSpan.setSpan(
            TypefaceSpan(bigTypeface),
            0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        //‘ ’
        priceSpan.setSpan(
            ScaleXSpan(0.5f),
            1, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        //价格
        priceSpan.setSpan(
            ForegroundColorSpan(Color.parseColor("#FF2661")),
            2, priceStr.length - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        priceSpan.setSpan(
            AbsoluteSizeSpan(15, true),
            2, priceStr.length - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        priceSpan.setSpan(
            TypefaceSpan(bigTypeface),
            2, priceStr.length - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        //起
        priceSpan.setSpan(
            ForegroundColorSpan(Color.parseColor("#FF2661")),
            priceStr.length - 1, priceStr.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        priceSpan.setSpan(
            AbsoluteSizeSpan(9, true),
            priceStr.length - 1, priceStr.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        priceSpan.setSpan(
            StyleSpan(Typeface.BOLD),
            priceStr.length - 1, priceStr.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        priceSpan.setSpan(
            BaseLineSpan(-1.0f),
            priceStr.length - 1, priceStr.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return priceSpan
    }

    /**
     * Builds "<rate> 折起". The last three characters are the space, 折 and 起, so the number span
     * ends at length-3. If the formatted rate is "8.5", the text "8.5 折起" has length 6, the number
     * covers 0..3 and the suffix covers 3..6.
     */
    private fun getDiscountSpanString(discountRate: Double): SpannableString {
        val discountStr = "${StringUtils.valueOf(discountRate)} 折起"
        val discountSpan = SpannableString(discountStr)
        val bigTypeface = Typeface.createFromAsset(context.assets, "fonts/D-DIN-Bold.otf")
        //折扣
        discountSpan.setSpan(
            ForegroundColorSpan(Color.parseColor("#FF2661")),
            0, discountStr.length - 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        discountSpan.setSpan(
            AbsoluteSizeSpan(11, true),
            0, discountStr.length - 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        discountSpan.setSpan(
            TypefaceSpan(bigTypeface),
            0, discountStr.length - 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        //折起
        discountSpan.setSpan(
            ForegroundColorSpan(Color.parseColor("#FF2661")),
            discountStr.length - 3, discountStr.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        discountSpan.setSpan(
            AbsoluteSizeSpan(8, true),
            discountStr.length - 3, discountStr.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        discountSpan.setSpan(
            StyleSpan(Typeface.NORMAL),
            discountStr.length - 3, discountStr.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        discountSpan.setSpan(
            BaseLineSpan(-1.0f),
            discountStr.length - 3, discountStr.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return discountSpan
    }
}
