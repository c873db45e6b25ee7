/*
 * Shows one related activity as a card with poster, a title prefixed by its city, time, venue, and
 * then a price, a sold-out note or a closed-state description. The child views are looked up in
 * onFinishInflate, and bindData fills them from an ActivityBean. It also applies the light or dark
 * palette through setDarkMode and refresh. A click opens the detail screen for the bound id, after
 * first notifying an optional OnItemClickListener.
 */
package com.miridor.feed

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.coorchice.library.SuperTextView
import com.miridor.android.R
import com.miridor.helpers.NavigationHelper
import com.miridor.lib.city.CityHelper
import com.miridor.lib.enums.SaleStatus
import com.miridor.lib.model.ActivityBean
import com.miridor.main.GlideApp

class RelatedActivityView : ConstraintLayout {

    /**
     * Holds the last non-null bean passed to bindData; the click handler reads its id, so clicks
     * do nothing until data is bound.
     */
    private var data: ActivityBean? = null
    /**
     * Selects the palette in refresh; bindData overwrites it on every call and defaults to light.
     */
    private var darkMode: Boolean = false

    private var ivPoster: ImageView? = null
    private var tvTitle: TextView? = null
    private var tvTime: TextView? = null
    private var tvPlace: TextView? = null
    private var tvPriceNum: TextView? = null
    private var tvPriceUnit: TextView? = null
    private var tvSoldType: TextView? = null
    private var llSoldType: ConstraintLayout? = null
    private var stvActivityNav: SuperTextView? = null

    /**
     * Optional; when null a click still navigates and only the log callback is skipped.
     */
    private var listener: OnItemClickListener? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    /**
     * The lookups only work when this view is inflated from XML with the ral_ ids as children;
     * built in code, every view field stays null and the safe calls below change nothing.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        ivPoster = findViewById(R.id.ral_iv_activity_poster)
        tvTitle = findViewById(R.id.ral_tv_activity_title)
        tvTime = findViewById(R.id.ral_tv_activity_time)
        tvPlace = findViewById(R.id.ral_tv_activity_place)
        tvPriceNum = findViewById(R.id.ral_tv_activity_price_num)
        tvPriceUnit = findViewById(R.id.ral_tv_activity_price_unit)
        tvSoldType = findViewById(R.id.ral_tv_activity_sold_type)
        llSoldType = findViewById(R.id.ral_ll_activity_sold_type)
        stvActivityNav = findViewById(R.id.ral_stv_activity_nav)

        setListener()

        // Turning off the parent's clipping lets the card draw outside its own bounds; with no
        // ViewGroup parent yet the check skips it, and onAttachedToWindow repeats the step.
        parent.apply { if (this is ViewGroup) clipChildren = false }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        parent.apply { if (this is ViewGroup) clipChildren = false }
    }

    fun getListener(): OnItemClickListener? {
        return listener
    }

    fun setListener(listener: OnItemClickListener?) {
        this.listener = listener
    }

    fun getDarkMode(): Boolean {
        return darkMode
    }

    /**
     * Recolors at once through refresh instead of waiting for the next bindData.
     */
    fun setDarkMode(darkMode: Boolean) {
        this.darkMode = darkMode
        refresh()
    }

    /**
     * Both branches set the same views and the background, so switching modes leaves no colour
     * from the other palette behind.
     */
    fun refresh() {
        if (darkMode) {
            tvTitle?.setTextColor(ContextCompat.getColor(context, com.miridor.lib.R.color.text_4))
            tvTime?.setTextColor(ContextCompat.getColor(context, com.miridor.lib.R.color.text_3))
            tvPlace?.setTextColor(ContextCompat.getColor(context, com.miridor.lib.R.color.text_3))
            setBackgroundColor(Color.parseColor("#2B2B2B"))
            stvActivityNav?.setSolid(ContextCompat.getColor(context, com.miridor.map.R.color.pn_theme_color))
            stvActivityNav?.setTextColor(ContextCompat.getColor(context, com.miridor.map.R.color.white))
        } else {
            tvTitle?.setTextColor(ContextCompat.getColor(context, com.miridor.lib.R.color.text_0))
            tvTime?.setTextColor(ContextCompat.getColor(context, com.miridor.lib.R.color.text_2))
            tvPlace?.setTextColor(ContextCompat.getColor(context, com.miridor.lib.R.color.text_2))
            stvActivityNav?.setSolid(Color.parseColor("#FFFFF1F5"))
            stvActivityNav?.setTextColor(ContextCompat.getColor(context, com.miridor.map.R.color.pn_theme_color))
            setBackgroundResource(R.drawable.shadow_round0x0y1blur8color000per6)
        }
    }

    /**
     * JvmOverloads lets Java callers omit the trailing flags; a null bean is ignored and the
     * previous content stays.
     */
    @JvmOverloads
    fun bindData(data: ActivityBean?, darkMode: Boolean = false, useShortName: Boolean = true) {
        if (data == null) return
        this.data = data
        setDarkMode(darkMode)
        refresh()

        ivPoster?.run {
            GlideApp
                    .with(this@RelatedActivityView.context)
                    .load(this@RelatedActivityView.data?.poster)
                    .into(this)
        }
        tvTime?.run {
            text = this@RelatedActivityView.data?.timeRange
        }

        // Built as an optional "[city]" prefix plus the name, e.g. city Foo with short name Bar
        // gives "[Foo]Bar"; with neither, the title is empty.
        var title = ""
        // city name
        val cityName = CityHelper.getCityName(this.data!!.venueCityId)
        // activity title
        val actTitle = if (useShortName) {
            // With useShortName, an empty short name falls back to the full name.
            if (!TextUtils.isEmpty(this.data!!.shortname)) this.data!!.shortname else this.data!!.name
        } else this.data!!.name
        if (!TextUtils.isEmpty(cityName)) {
            title += "[$cityName]"
        }
        if (!TextUtils.isEmpty(actTitle)) {
            title += actTitle
        }

        tvTitle?.run {
            text = title
        }

        tvPlace?.run {
            text = this@RelatedActivityView.data?.venueName
        }

        val state = this.data?.status
        val isSoldOut = this.data?.isSoldOut
        // A missing price counts as 0.0, which lands in the no-price branch below.
        val lowPrice = this.data?.lowPrice ?: 0.0

        // Both tags are reset first, so any state not matched below shows neither.
        llSoldType?.visibility = View.GONE
        tvSoldType?.visibility = View.GONE
        // sellable states show the price or a sold-out tag, closed states show their description
        when (state) {
            SaleStatus.OnSale.code,
            SaleStatus.OnReservation.code -> {
                // A null sold-out flag is treated as available.
                if (isSoldOut != null && isSoldOut) {
                    tvSoldType?.run {
                        visibility = View.VISIBLE
                        text = "暂时售空"
                    }
                } else if (lowPrice > 0) {
                    llSoldType?.visibility = View.VISIBLE

                    tvPriceNum?.run {
                        // Whole prices drop the decimal: 80.0 shows "80", while 80.5 shows "80.5".
                        text = if (lowPrice % 1 == 0.0) lowPrice.toInt().toString() else lowPrice.toString()
                    }
                } else {
                    // INVISIBLE rather than GONE keeps the price block's space in the layout.
                    llSoldType?.visibility = View.INVISIBLE
                }
            }
            SaleStatus.Expired.code, SaleStatus.Refunding.code, SaleStatus.NotOnSale.code, SaleStatus.StopSale.code -> {
                tvSoldType?.run {
                    visibility = View.VISIBLE
                    text = SaleStatus.getDescription(state!!)
                }
            }
        }
    }

    private fun setListener() {
        isClickable = true
        isFocusable = true
        setOnClickListener {
            // A missing or non-positive id makes the click a no-op, with no log and no navigation.
            val id = data?.id ?: 0
            if (id <= 0) return@setOnClickListener
            listener?.onClickLog()
            NavigationHelper.startShowDetail(context, id)
        }
    }

    /**
     * The host implements this to record a click; it does not control navigation.
     */
    interface OnItemClickListener {
        fun onClickLog()
    }
}
