/*
 * Shows the ticket categories of one event in a two-column grid, picks a ticket group for the
 * chosen category and lets the user buy it. Control flows from the base class's event loading into
 * didLoadActivityEvents, then getCategories, selectLowestPriceCategory, didSelectCategory,
 * getTickets and finally selectTicket, which fills the price bar that the confirm button reads.
 * mSelectedCategory and mSelectedTicket are the shared selection state: the inner adapter reads
 * the first to draw highlights, and the confirm button needs the second. Every network request
 * adds its subscription to mSeatMapDisposable, which getCategories clears before starting a new
 * load. An event with a seat map hands the user over to the seat map screen instead.
 */
package com.miridor.business.ticket

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.PopupWindow
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.coorchice.library.SuperTextView
import com.obdelia.azeroth.utils.StringUtils
import com.obdelia.azeroth.utils.ToastUtils
import com.obdelia.azeroth.utils.px
import com.github.chrisbanes.photoview.PhotoView
import com.miridor.android.R
import com.miridor.android.databinding.ActivitySelectTicketNormalBinding
import com.miridor.business.purchase.ChooseTicketRecyclerViewHelper
import com.miridor.business.purchase.view.service.SeatMapBean
import com.miridor.common.PnNetworkBusyDialog
import com.miridor.helpers.NavigationHelper
import com.miridor.lib.log.PNLogger
import com.miridor.lib.model.ActivityEventBean
import com.miridor.lib.model.HttpResult
import com.miridor.lib.model.TicketCategory
import com.miridor.lib.model.TicketGroup
import com.miridor.lib.util.PnDrawableUtil
import com.miridor.main.GlideApp

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import retrofit2.HttpException

class SelectTicketNormalActivity: SelectTicketBaseActivity() {

    /**
     * Holds the area image; it is hidden whenever the activity's area image is blank.
     */
    private lateinit var mLayoutSeatMap: FrameLayout
    private lateinit var mIvSeatMap: AppCompatImageView

    /**
     * Logs the page entry once, sending 0 for any id that is not set.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        PNLogger.enterEventTicketTierPage(mapOf(
            "activityId" to (mActivityId ?: 0),
            "eventId" to (mDefaultEventId ?: 0)
        ))
    }

    /**
     * The full-screen area image popup while it is open, null otherwise; kept so onDestroy and a
     * tap on the photo can close it.
     */
    private var mAreaImageDialog: PopupWindow? = null

    /**
     * Closes any open area image popup before the activity's window goes away, so the popup is not
     * left showing.
     */
    override fun onDestroy() {
        hideAreaImageDialog()
        super.onDestroy()
    }

    /**
     * The lateinit views used below are first assigned here; reading one before this runs throws
     * UninitializedPropertyAccessException.
     */
    override fun findView() {
        super.findView()
        mNavigationView = findViewById(R.id.navigationView)
        mIvNoTicketTips = findViewById(R.id.iv_no_ticket_tips)
        mPageErrorView = findViewById(R.id.view_page_error)
        mRvTicketCategory = findViewById(R.id.rv_ticket_category)
        mTvConfirm = findViewById(R.id.tv_confirm)
        mLayoutPriceConfirm = findViewById(R.id.layout_price_confirm)
        mTvSalePrice = findViewById(R.id.tv_sale_price)
        mLayoutSeatMap = findViewById(R.id.layout_seat_map)
        mIvSeatMap = findViewById(R.id.iv_seat_map)
    }

    override fun initView() {
        super.initView()

        mCategoryFilterAdapter.bindToRecyclerView(mRvTicketCategory)
        // The grid is set up on the first pre-draw because isFullSpan measures against
        // mRvTicketCategory.width, which is still 0 before layout. The listener removes itself so
        // this runs only once, and returning true lets the frame draw.
        mRvTicketCategory.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                mRvTicketCategory.viewTreeObserver.removeOnPreDrawListener(this)
                val layoutManager = GridLayoutManager(getContext(), 2, GridLayoutManager.VERTICAL, false)
                layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        // Positions outside mCategories take one column; a category whose content
                        // is too wide takes both of the 2 spans, filling a whole row.
                        val category = mCategories.getOrNull(position) ?: return 1
                        return if (mCategoryFilterAdapter.isFullSpan(category)) 2 else 1
                    }
                }
                mRvTicketCategory.layoutManager = layoutManager
                mRvTicketCategory.setHasFixedSize(false)
                return true
            }
        })
        // Starts with no category and no ticket selected.
        clearState()
    }

    override fun setListener() {
        super.setListener()

        // Only taps on layout_content count, and categories without tickets ignore taps; any
        // exception, such as a stale position, is printed rather than thrown.
        mCategoryFilterAdapter.setOnItemChildClickListener { adapter, view, position ->
            if (view.id != R.id.layout_content) {
                return@setOnItemChildClickListener
            }
            try {
                val category = mCategoryFilterAdapter.data[position] ?: return@setOnItemChildClickListener
                if (!category.isHasTicket) {
                    return@setOnItemChildClickListener
                }
                didSelectCategory(category)
                PNLogger.clickEventTicketTierTier(mapOf(
                    "categoryId" to category.id
                ))
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }

        // Does nothing until a ticket group has been chosen; the log sends 0 for missing ids.
        mTvConfirm.setOnClickListener {
            val ticket = mSelectedTicket ?: return@setOnClickListener
            purchaseTicket(ticket)
            PNLogger.clickEventTicketTierSubmitBtn(mapOf(
                "activityId" to (mActivityId ?: 0),
                "eventId" to (mSelectedEvent?.id ?: 0),
                "categoryId" to (mSelectedCategory?.id ?: 0),
                "ticketId" to (mSelectedTicket?.id ?: 0)
            ))
        }
        // Reload restarts this activity with the same parameters, preferring the selected event
        // over the default one, and drops the transition animation.
        mPageErrorView!!.findViewById<TextView>(R.id.tv_reload).setOnClickListener {
            NavigationHelper.startSelectTicketNormalActivity(getContext(), mActivityId, mSelectedEvent?.id ?: mDefaultEventId, mTicketNumber, mIsContinuousSeat)
            overridePendingTransition(0, 0)
            finish()
        }
    }

    override fun didClickNavigationEvent() {
        super.didClickNavigationEvent()
        PNLogger.clickEventTicketTierTimeBtn(mapOf(
            "eventId" to (mSelectedEvent?.id ?: 0)
        ))
    }

    override fun didClickNavigationNumber() {
        super.didClickNavigationNumber()
        PNLogger.clickEventTicketTierQuantityBtn(mapOf(
            "quantity" to (mTicketNumber ?: 0),
            "eventId" to (mSelectedEvent?.id ?: 0)
        ))
    }

    /**
     * Once events are loaded, the area image is set up and the categories for the selected event
     * are fetched.
     */
    override fun didLoadActivityEvents() {
        super.didLoadActivityEvents()
        configSeatMapImage()
        reloadCategories()
    }

    /**
     * An event with seatMapFlag moves to the seat map screen and finishes this one; any other
     * event refetches its categories.
     */
    override fun didSelectEvent(event: ActivityEventBean?) {
        super.didSelectEvent(event)

        if (mActivityBean != null && mSelectedEvent != null) {
            if (mSelectedEvent!!.seatMapFlag) {
                NavigationHelper.startSelectTicketSeatMapActivity(getContext(), mActivityBean!!.activityId, mSelectedEvent!!.id, mTicketNumber, mIsContinuousSeat)
                overridePendingTransition(0, 0)
                finish()
            } else {
                reloadCategories()
            }
        }
    }

    /**
     * The quantity and continuous-seat flag are both sent with the categories request, so changing
     * them refetches.
     */
    override fun didSelectNumber(number: Int, isContinuousSeat: Boolean) {
        super.didSelectNumber(number, isContinuousSeat)
        reloadCategories()
    }

    private fun clearState() {
        clearCategoryState()
        clearTicketState()
    }

    private fun clearCategoryState() {
        mSelectedCategory = null
    }

    private fun clearTicketState() {
        mSelectedTicket = null
    }

    /**
     * The selection is cleared before fetching, so the confirm button cannot buy a stale ticket
     * while the new list loads.
     */
    private fun reloadCategories() {
        clearState()
        getCategories()
    }

    private fun reloadTickets() {
        clearTicketState()
        getTickets()
    }

    /**
     * mSelectedCategory drives the highlight in the adapter; mSelectedTicket gates the confirm
     * button.
     */
    private var mSelectedCategory: TicketCategory? = null
    private var mSelectedTicket: TicketGroup? = null

    /**
     * Returns silently without a selected event. It clears the subscriptions that earlier category
     * and ticket requests added to mSeatMapDisposable before starting a new one. Unlike
     * getTickets, it shows no progress dialog, but it still dismisses one.
     */
    private fun getCategories() {
        val selectedEvent = mSelectedEvent ?: return
        mSeatMapDisposable.clear()
        // The continuous-seat flag is sent as 1 or 0; a flag not set from the link or a picker
        // is sent as 0.
        mSeatMapService.fetchTicketCategories(selectedEvent.id, mTicketNumber, if (mIsContinuousSeat == true) 1 else 0)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<HttpResult<SeatMapBean>> {
                override fun onComplete() {}

                override fun onSubscribe(d: Disposable) {
                    mSeatMapDisposable.add(d)
                }

                override fun onNext(response: HttpResult<SeatMapBean>) {
                    dismissProgressDialog()
                    dismissErrorView()

                    // A failed result changes nothing on screen. Null data becomes an empty list;
                    // none on an empty list is true, so the no-ticket tips show and the price bar
                    // hides.
                    if (response.isSuccess) {
                        val content: SeatMapBean? = response.data
                        mCategories = content?.ticketCategories ?: arrayListOf()
                        mCategoryFilterAdapter.replaceData(mCategories)
                        val noTicket = mCategories.none { it.isHasTicket }
                        setNoTicketTipsVisibility(noTicket)
                        mLayoutPriceConfirm.visibility = if (noTicket) View.GONE else View.VISIBLE

                        // 默认选中价格最低的品类
                        selectLowestPriceCategory()
                    }
                }

                // A failure hides the price bar and shows the busy view for HTTP 429 and the
                // network error view for anything else.
                override fun onError(e: Throwable) {
                    mLayoutPriceConfirm.visibility = View.GONE
                    dismissProgressDialog()
                    if (e is HttpException) {
                        if (e.code() == 429) {
                            showNetworkBusyView()
                        } else {
                            showNetworkErrorView()
                        }
                    } else {
                        showNetworkErrorView()
                    }
                }
            })
    }

    /**
     * Needs both an event and a category, otherwise it does nothing; the progress dialog stays up
     * until a response or error arrives.
     */
    private fun getTickets() {
        val selectedEvent = mSelectedEvent ?: return
        val selectedCategory = mSelectedCategory ?: return

        showProgressDialog()
        mSeatMapService.fetchTicketGroup(selectedEvent.id, arrayListOf(selectedCategory.id), listOf(), mTicketNumber, if (mIsContinuousSeat == true) 1 else 0, 0)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<HttpResult<List<TicketGroup>>> {
                override fun onComplete() {
                }

                override fun onSubscribe(d: Disposable) {
                    mSeatMapDisposable.add(d)
                }

                override fun onNext(response: HttpResult<List<TicketGroup>>) {
                    dismissProgressDialog()
                    dismissErrorView()

                    val tickets = response.data
                    // The identity check drops late answers. For example, after tapping category A
                    // and then B, A's response arrives while mSelectedCategory is B and is
                    // ignored. A successful empty list passes null to selectTicket.
                    if (response.isSuccess && tickets != null && mSelectedCategory === selectedCategory) {
                        selectTicket(tickets.firstOrNull())
                    }
                }

                // Ticket errors use a dialog or toast rather than the full-page views, so the
                // category grid stays usable: HTTP 429 opens the busy dialog, other HTTP codes
                // toast the error body text, and anything else toasts a generic message.
                override fun onError(e: Throwable) {
                    mLayoutPriceConfirm.visibility = View.GONE
                    dismissProgressDialog()
                    if (e is HttpException) {
                        if (e.code() == 429) {
                            PnNetworkBusyDialog(getContext()).show()
                        } else {
                            ToastUtils.showShort(e.response()?.errorBody()?.string())
                        }
                    } else {
                        ToastUtils.showToast(R.string.error_network_bad)
                    }
                }
            })
    }

    /**
     * Only categories with tickets and a status other than 2 qualify. minByOrNull keeps the first
     * of equal prices, so lowPrice values 180, 80, 80 pick the second category. If none qualifies,
     * nothing is selected.
     */
    private fun selectLowestPriceCategory() {
        val category = mCategories
            .filter { it.isHasTicket && it.status != 2 }
            .minByOrNull { it.lowPrice }
            ?: return
        didSelectCategory(category)
    }

    /**
     * Stores the category and then redraws the grid, since convert reads mSelectedCategory for the
     * highlight, before fetching its tickets.
     */
    private fun didSelectCategory(category: TicketCategory) {
        mSelectedCategory = category
        mCategoryFilterAdapter.notifyDataSetChanged()
        reloadTickets()
    }

    /**
     * A null ticket stays stored, so the confirm button does nothing and a toast explains why; a
     * real ticket shows the price bar with its sale price.
     */
    private fun selectTicket(ticket: TicketGroup?) {
        mSelectedTicket = ticket
        if (ticket == null) {
            showNoTicketToast()
            return
        }
        mLayoutPriceConfirm.visibility = View.VISIBLE
        mTvSalePrice.text = StringUtils.valueOf(ticket.salePrice)
    }

    /**
     * Requires mActivityBean to be loaded; a blank area image hides the container, otherwise the
     * image loads and a tap opens the popup.
     */
    private fun configSeatMapImage() {
        val areaImage = mActivityBean!!.areaImage
        if (areaImage.isBlank()) {
            mLayoutSeatMap.visibility = View.GONE
            return
        }
        mLayoutSeatMap.visibility = View.VISIBLE
        GlideApp.with(mContext)
            .load(mActivityBean!!.areaImage)
            .into(mIvSeatMap)
        mIvSeatMap.setOnClickListener {
            showAreaImageDialog()
            PNLogger.clickEventTicketTierSeatMaps(mapOf())
        }
    }

    /**
     * Each call builds a new PopupWindow and replaces the stored reference. The popup is shown
     * from a post on the decor view, so it appears on a later pass of the main loop after the
     * click has been handled. Tapping the photo closes it.
     */
    private fun showAreaImageDialog() {
        val view: View = LayoutInflater.from(this).inflate(R.layout.dialog_area_image, null)
        mAreaImageDialog = PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        mAreaImageDialog!!.isOutsideTouchable = false

        val photoView = mAreaImageDialog!!.contentView.findViewById<PhotoView>(R.id.iv_area)
        Glide.with(this)
            .load(mActivityBean!!.areaImage)
            .into(photoView)

        photoView.setOnViewTapListener { view, x, y -> hideAreaImageDialog() }
        this.window.decorView.post {
            mAreaImageDialog?.showAtLocation(this.window.decorView.findViewById<View>(android.R.id.content), Gravity.CENTER, 0, 0)
        }
    }

    /**
     * Does nothing when no popup is open; otherwise it closes it and drops the reference.
     */
    private fun hideAreaImageDialog() {
        mAreaImageDialog?.let {
            it.dismiss()
            mAreaImageDialog = null
        }
    }

    /**
     * mCategories is replaced whole on each successful load and is also read by the grid's span
     * lookup.
     */
    private val mCategoryFilterAdapter = TicketCategoryFilterAdapter()
    private var mCategories: List<TicketCategory> = arrayListOf()
    private lateinit var mRvTicketCategory: RecyclerView
    private lateinit var mTvConfirm: SuperTextView
    private lateinit var mLayoutPriceConfirm: ConstraintLayout
    private lateinit var mTvSalePrice: TextView

    /**
     * An inner class so it can read the activity's selection and the grid's width.
     */
    inner class TicketCategoryFilterAdapter : BaseQuickAdapter<TicketCategory, BaseViewHolder>(R.layout.item_select_ticket_category) {

        /**
         * Styles each row as selected, without tickets, or available. The border background is
         * reset first because rows are recycled and could otherwise keep a previous row's selected
         * border.
         */
        override fun convert(helper: BaseViewHolder, item: TicketCategory) {
            val layoutContent = helper.itemView.findViewById<ConstraintLayout>(R.id.layout_content)
            val tvPremium = helper.getView<SuperTextView>(R.id.tv_premium)
            val borderView = helper.getView<View>(R.id.border_view)
            borderView.background = null
            // Selection is matched by id here, so an equal category from a fresh load is still
            // highlighted.
            var selected = mSelectedCategory != null && item.id == mSelectedCategory!!.id
            val noTicket = !item.isHasTicket
            val tag = item.isETicket

            if (selected) {
                // 已选中
                if (getContext() != null) {
                    layoutContent.background = PnDrawableUtil.getGradientDrawable(Color.parseColor("#FFF7F9"), px(8))
                    borderView.background = PnDrawableUtil.getGradientDrawable(0, px(8), px(1), Color.parseColor("#FF2261"))
                    helper.setTextColor(R.id.tv_category, Color.parseColor("#262626"))
                    helper.setTextColor(R.id.tv_category_desc, Color.parseColor("#666666"))
                }
            } else {
                // 未选中
                if (noTicket) {
                    if (getContext() != null) {
                        layoutContent.background = PnDrawableUtil.getGradientDrawable(Color.parseColor("#F8F8F8"), px(8))
                        helper.setTextColor(R.id.tv_category, Color.parseColor("#999999"))
                        helper.setTextColor(R.id.tv_category_desc, Color.parseColor("#999999"))
                    }
                } else {
                    if (getContext() != null) {
                        layoutContent.background = PnDrawableUtil.getGradientDrawable(Color.parseColor("#F8F8F8"), px(8))
                        helper.setTextColor(R.id.tv_category, Color.parseColor("#262626"))
                        helper.setTextColor(R.id.tv_category_desc, Color.parseColor("#666666"))
                    }
                }
            }
            helper.setText(R.id.tv_category, item.specification)
            // setGone shows the view when the flag is true, so the tag appears only on e-ticket
            // categories and the description hides when it is empty.
            helper.setGone(R.id.tvTag, tag)

            if (TextUtils.isEmpty(item.desc)) {
                helper.setGone(R.id.tv_category_desc, false)
            } else {
                helper.setGone(R.id.tv_category_desc, true)
                helper.setText(R.id.tv_category_desc, item.desc)
            }
            // The no-ticket badge takes precedence over the discount badge, and with neither the
            // badge is hidden; a discountRate of 8.5 shows as "8.5折".
            tvPremium.visibility = View.VISIBLE
            if (noTicket) {
                tvPremium.text = "暂缺"
                tvPremium.setTextColor(Color.WHITE)
                tvPremium.setSolid(0xffd9d9d9.toInt())
                tvPremium.typeface = Typeface.DEFAULT
            } else if (item.isDiscountFlag) {
                tvPremium.text = "${item.discountRate}折"
                tvPremium.setTextColor(0xffff2661.toInt())
                tvPremium.setSolid(0xffffd9e1.toInt())
                tvPremium.typeface = Typeface.DEFAULT_BOLD
            } else {
                tvPremium.visibility = View.GONE
            }
            // Registers the layout_content tap that the listener in setListener filters for.
            helper.addOnClickListener(R.id.layout_content)

            // Runs last because it reads the description visibility set above.
            updateLayout(helper, item)
        }

        /**
         * Full-row items wrap their content, while single-column items fill their cell. The title
         * is vertically centred (bias 0.5) when the description is gone, and top-aligned
         * otherwise.
         */
        private fun updateLayout(helper: BaseViewHolder, item: TicketCategory) {
            val layoutContent = helper.itemView.findViewById<ConstraintLayout>(R.id.layout_content)
            val tvCategory = helper.itemView.findViewById<TextView>(R.id.tv_category)
            val tvCategoryDesc = helper.itemView.findViewById<TextView>(R.id.tv_category_desc)
            val layoutParams = layoutContent.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.width = if (isFullSpan(item)) ViewGroup.LayoutParams.WRAP_CONTENT else ViewGroup.LayoutParams.MATCH_PARENT
            layoutContent.layoutParams = layoutParams

            val layoutParamsCategory = tvCategory.layoutParams as ConstraintLayout.LayoutParams
            layoutParamsCategory.verticalBias = if (tvCategoryDesc.visibility == View.GONE) 0.5f else 0.0f
            tvCategory.layoutParams = layoutParamsCategory
        }

        /**
         * Adds the text width to padding of 28, plus 41 for the e-ticket icon and 34 for a badge,
         * then compares it with half the grid width minus 42. Taking px(n) as n and a 375-wide
         * grid, the cell is (375 − 42) / 2 = 166 with integer division. A 100-wide title with a
         * badge needs 162 and fits in one column; adding the icon makes it 203, so it takes a full
         * row. At width 0 the cell is negative, so every item would take a full row.
         */
        fun isFullSpan(item: TicketCategory): Boolean {
            val contentWidth = chooseTicketRecyclerViewHeightHelper.calculateItemWidth(item.specification, 13f, getContext()!!)
            val itemWidth = (mRvTicketCategory.width - px(16) * 2 - px(10)) / 2
            // 内边距左+右
            var paddingWidth = (px(14) * 2).toFloat()
            if (item.isETicket) {
                // 图标宽度
                paddingWidth += px(41).toFloat()
            }
            if (!item.isHasTicket || item.isDiscountFlag) {
                // 暂缺或折扣标签宽度
                paddingWidth += px(17 * 2).toFloat()
            }
            return contentWidth + paddingWidth > itemWidth
        }
    }

    private val chooseTicketRecyclerViewHeightHelper = ChooseTicketRecyclerViewHelper()

    /**
     * The base class uses this layout for the screen.
     */
    override fun contentViewLayoutId(): Int {
        return R.layout.activity_select_ticket_normal
    }

    private lateinit var binding: ActivitySelectTicketNormalBinding
}
