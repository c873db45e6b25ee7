/*
 * Shows a tab that switches among three inflated layouts: a two-line icon plus name, a big icon,
 * and a full image. The XML attributes read in init fill separate selected and unselected values
 * for the static drawable, Lottie asset path, name, text size, color and style type. setClicked,
 * setState and the static-icon setters change that state and call refresh. refresh runs showView,
 * which attaches the layout for the current state, and then bindData, which finds that layout's
 * icon and name views and fills them, so the layout must be attached before binding. Badges are
 * looked up inside the attached layout on first use.
 */
package com.miridor.lib.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieDrawable
import com.coorchice.library.SuperTextView
import com.obdelia.azeroth.SpannyHelper
import com.obdelia.azeroth.utils.toPx
import com.miridor.lib.R
import com.miridor.lib.span.PnCustomSpan

class LottieTabView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle), IMultiTypeView {

    // 两行样式根布局
    private var viewTwoLine: View? = null

    // 直接图标样式根布局
    private var viewBigIcon: View? = null

    // 图片替换整个控件样式根布局
    private var viewFullImg: View? = null

    // 哪个样式根布局
    private var currentView: View? = null

    // 图标
    private var ivIcon: LottieAnimationView? = null

    // 本地图片 - 选中时
    private var iconSelected: Drawable? = null

    // 本地图片 - 非选中时
    private var iconUnSelected: Drawable? = null

    // 帧动画Lottie文件路径(assets目录)
    private var iconAnimationSelected: String? = null
    /**
     * These paths go to LottieCompositionFactory.fromAsset, so they are relative to the assets
     * folder. When a path is non-null, setIcon uses it in place of the matching static drawable.
     */
    private var iconAnimationUnSelected: String? = null

    // 名称
    private var nameSelected: String? = null
    private var nameUnSelected: String? = null

    // 名称默认大小
    private val defaultNameSize = 10.toPx().toInt()

    // 名称默认颜色
    private var defaultNameColor = 0xFF262626.toInt()

    // 直接图标样式下(BigIconState)，Big icon 默认大小
    private var defaultBigIconSize = 32.toPx().toInt()

    // 直接图标样式下(BigIconState)，Big icon 宽、高
    private var iconBigSizeWidth: Int? = defaultBigIconSize
    /**
     * Both default to defaultBigIconSize, which must be declared above them because Kotlin runs
     * property initializers in declaration order. The init block sits after all properties and
     * overwrites them from XML.
     */
    private var iconBigSizeHeight: Int? = defaultBigIconSize

    // 名称 - 选中时大小
    private var nameSizeSelected: Int? = defaultNameSize

    // 名称 - 非选中时大小
    private var nameSizeUnSelected: Int? = defaultNameSize

    // 名称 - 选中时颜色
    private var nameColorSelected: Int? = defaultNameColor

    // 名称 - 非选中时颜色
    private var nameColorUnSelected: Int? = defaultNameColor

    // 角标 - 消息数量
    private var badgeNumberView: SuperTextView? = null

    // 角标 - 圆点
    private var badgePointView: SuperTextView? = null

    // 状态:普通_TwoLine、大图标_BigIcon、整个替换
    private var stateSelected: TabState = TabState.STATE_NORMAL
    /**
     * Selected and unselected styles are independent, so a tab can switch layouts when it is
     * clicked. showView picks between them using currentClicked.
     */
    private var stateUnSelected: TabState = TabState.STATE_NORMAL

    // 是否被点击
    private var currentClicked = false

    /**
     * 获取Lottie View
     *
     * @return LottieAnimationView
     */
    fun getLottieAnimationView(): LottieAnimationView? {
        return ivIcon
    }

    /**
     * 设置本地图片-选中时<br/>
     * Set Drawable selected by local pictures
     */
    fun setStaticIconSelected(icon: Drawable?, needRefresh: Boolean) {
        // A null icon is ignored and does not clear the stored drawable. With needRefresh false,
        // the new drawable shows only at the next refresh.
        icon?.let {
            iconSelected = it
            if (needRefresh) refresh()
        }
    }

    /**
     * 设置本地图片-非选中时<br/>
     * Set Drawable unselected by local pictures
     */
    fun setStaticIconUnSelected(icon: Drawable?, needRefresh: Boolean) {
        icon?.let {
            iconUnSelected = it
            if (needRefresh) refresh()
        }
    }

    /**
     * 添加状态样式布局
     *
     * @param targetView 块状的样式
     */
    private fun addStateView(targetView: View?) {
        if (targetView == null) return
        // Returning when this layout is already attached avoids detaching and reattaching the same
        // view on every refresh.
        if (currentView == targetView) return
        currentView = targetView
        // Removing all children first keeps just the chosen layout as this view's child.
        removeAllViews()
        addView(currentView)
    }

    override fun setClicked(clicked: Boolean) {
        // Repeating the current value skips refresh, so setting the same click state twice does
        // not reload the Lottie animation.
        if (clicked == currentClicked) return
        currentClicked = clicked
        refresh()
    }

    override fun setName(str: String?) {
    }

    override fun setDotNum(number: Int) {
        // Each badge view is looked up once, in whichever layout is current at the first badge
        // call, and is then reused. The lookup also turns off child clipping.
        badgeNumberView = badgeNumberView ?: initBadgeNumberView(currentView)
        badgePointView = badgePointView ?: initBadgePointView(currentView)

        // Both badges are hidden first, so the number and the dot never show together. For
        // example, setDotNum(5) shows the number badge with "5", while 0 or a negative number
        // leaves both badges hidden.
        badgePointView?.visibility = INVISIBLE
        badgeNumberView?.visibility = INVISIBLE

        if (number > 0) {
            badgeNumberView?.visibility = VISIBLE
            badgeNumberView?.text = number.toString()
        }
    }

    override fun setDotPoint(show: Boolean) {
        badgeNumberView = badgeNumberView ?: initBadgeNumberView(currentView)
        badgePointView = badgePointView ?: initBadgePointView(currentView)

        // setDotPoint(true) leaves the number badge hidden and shows only the dot;
        // setDotPoint(false) hides both.
        badgePointView?.visibility = INVISIBLE
        badgeNumberView?.visibility = INVISIBLE

        if (show) {
            badgePointView?.visibility = VISIBLE
        }
    }

    override fun setState(clicked: Boolean, state: TabState, data: Any?) {
        // Only a Bitmap for the full-image style is handled. With clicked false, the unselected
        // style becomes the full-image layout and the bitmap is wrapped as the unselected icon.
        // With clicked true, only clipping and refresh change.
        if (state == TabState.STATE_FULL_IMG && data is Bitmap) {
            if (!clicked) {
                stateUnSelected = state
            }
            if (!clicked) {
                iconUnSelected = BitmapDrawable(context.resources, data)
            }

            clipChildren = false
            refresh()
        }
    }

    /**
     * 设置Icon
     *
     * @param lottieView        需要设置Icon的布局
     * @param lottieStr         帧动画地址
     * @param staticDrawable    static图标
     */
    private fun setIcon(
        lottieView: LottieAnimationView?,
        lottieStr: String?,
        staticDrawable: Drawable?
    ) {
        if (lottieView == null) return
        // A non-null path returns before the static drawable is checked, so an empty path leaves
        // the icon view as it was. The Lottie drawable is installed and started only inside the
        // success listener, once the composition from assets is available.
        lottieStr?.let {
            if (!TextUtils.isEmpty(lottieStr)) {
                try {
                    val lottieDrawable = LottieDrawable()
                    LottieCompositionFactory
                        .fromAsset(context, lottieStr)
                        .addListener {
                            lottieDrawable.composition = it
                            lottieDrawable.playAnimation()
                            lottieView.setImageDrawable(lottieDrawable)
                        }
                } catch (e: Exception) {
                    iconAnimationUnSelected = null
                }
            }
            return
        }
        if (staticDrawable != null) {
            lottieView.setImageDrawable(staticDrawable)
        }
    }

    /**
     * 刷新 Refresh
     */
    private fun refresh() {
        // showView must run first, because bindData picks which child views to fill by comparing
        // currentView with each inflated layout.
        showView(currentClicked)
        bindData(currentClicked)
    }

    /**
     * 绑定数据
     *
     * @param clicked 是否为选中状态
     */
    private fun bindData(clicked: Boolean) {
        // Identity comparison with the three layouts decides which child views to fill. ivIcon is
        // fetched again each time because each layout has its own iv_icon.
        if (currentView === viewTwoLine) {
            ivIcon = viewTwoLine?.findViewById(R.id.iv_icon)
            viewTwoLine?.findViewById<TextView>(R.id.tv_name)?.let {
                val name = if (clicked) nameSelected
                else nameUnSelected
                // The color travels inside the span given to the text, not through setTextColor. A
                // null size or color falls back to the defaults.
                val color = if (clicked) nameColorSelected ?: defaultNameColor
                else nameColorUnSelected ?: defaultNameColor
                it.text = SpannyHelper().append(name, PnCustomSpan(color, 0f))
                val size = if (clicked) nameSizeSelected ?: defaultNameSize
                else nameSizeUnSelected ?: defaultNameSize
                // Sizes read with getDimensionPixelSize are already pixels, so the px unit keeps
                // them from being scaled a second time.
                it.setTextSize(TypedValue.COMPLEX_UNIT_PX, size.toFloat())
            }
        } else if (currentView === viewBigIcon) {
            ivIcon = viewBigIcon?.findViewById(R.id.iv_icon)
            ivIcon?.let {
                // The configured width and height overwrite the icon's layout params, and the
                // params are assigned back so the view takes the new size.
                val layoutParams: ViewGroup.LayoutParams = it.layoutParams
                layoutParams.width = iconBigSizeWidth ?: defaultBigIconSize
                layoutParams.height = iconBigSizeHeight ?: defaultBigIconSize
                it.layoutParams = layoutParams
            }
        } else if (currentView === viewFullImg) {
            ivIcon = viewFullImg?.findViewById(R.id.iv_icon)
        }
        // The clicked flag decides whether the selected or unselected animation and drawable go to
        // the current icon view.
        if (clicked) {
            setIcon(ivIcon, iconAnimationSelected, iconSelected)
        } else {
            setIcon(ivIcon, iconAnimationUnSelected, iconUnSelected)
        }


    }

    /**
     * 根据是否选中、选中类型、未选中类型 调整展示样式
     *
     * @param clicked 是否为选中状态
     */
    private fun showView(clicked: Boolean) {
        // The style type for the matching state decides which of the three layouts is attached. If
        // both states share a style, addStateView keeps the same layout attached.
        if (clicked) {
            when (stateSelected) {
                TabState.STATE_NORMAL -> {
                    addStateView(viewTwoLine)
                }
                TabState.STATE_BIG_ICON -> {
                    addStateView(viewBigIcon)
                }
                TabState.STATE_FULL_IMG -> {
                    addStateView(viewFullImg)
                }
            }
        } else {
            when (stateUnSelected) {
                TabState.STATE_NORMAL -> {
                    addStateView(viewTwoLine)
                }
                TabState.STATE_BIG_ICON -> {
                    addStateView(viewBigIcon)
                }
                TabState.STATE_FULL_IMG -> {
                    addStateView(viewFullImg)
                }
            }
        }
    }

    private fun initBadgeNumberView(currentView: View?): SuperTextView? {
        // Turning off clipChildren on this view lets its children draw outside their own bounds.
        clipChildren = false
        return currentView?.findViewById(R.id.badge_number)
    }

    private fun initBadgePointView(currentView: View?): SuperTextView? {
        clipChildren = false
        return currentView?.findViewById(R.id.badge_point)
    }

    init {
        // The layouts are inflated with attachToRoot false so they can be swapped in and out. Only
        // the two-line layout is added at first.
        viewTwoLine = LayoutInflater.from(context).inflate(R.layout.view_lottie_tab_two_line, this, false)
        viewBigIcon = LayoutInflater.from(context).inflate(R.layout.view_lottie_tab_big_icon, this, false)
        viewFullImg = LayoutInflater.from(context).inflate(R.layout.view_lottie_tab_full_img, this, false)
        currentView = viewTwoLine
        addView(currentView)

        /**
         * 从xml中获取自定义属性值 Get custom attribute values from XML
         */
        val array = context.obtainStyledAttributes(attrs, R.styleable.LottieTabView)
        /**
         * 本地图片 - 选中时
         */
        val icon = array.getDrawable(R.styleable.LottieTabView_ltw_tab_icon_selected)
        // Only BitmapDrawable values from XML are kept; any other drawable type leaves the field
        // null.
        if (icon != null && icon is BitmapDrawable) {
            iconSelected = icon
        }
        /**
         * 本地图片 - 非选中时
         */
        val iconObj = array.getDrawable(R.styleable.LottieTabView_ltw_tab_icon_unselected)
        if (iconObj != null && iconObj is BitmapDrawable) {
            iconUnSelected = iconObj
        }
        /**
         * 帧动画Lottie文件路径
         */
        iconAnimationSelected = array.getString(R.styleable.LottieTabView_ltw_tab_icon_animation_selected)
        iconAnimationUnSelected = array.getString(R.styleable.LottieTabView_ltw_tab_icon_animation_unselected)
        /**
         * name
         */
        nameSelected = array.getString(R.styleable.LottieTabView_ltw_tab_text_name_selected)
        nameUnSelected = array.getString(R.styleable.LottieTabView_ltw_tab_text_name_unselected)
        /**
         * 名称 - 选中时、未选中时 大小
         */
        nameSizeSelected = array.getDimensionPixelSize(R.styleable.LottieTabView_ltw_tab_text_size_selected, defaultNameSize)
        nameSizeUnSelected = array.getDimensionPixelSize(R.styleable.LottieTabView_ltw_tab_text_size_unselected, defaultNameSize)
        /**
         * 名称 - 选中时、未选中时 颜色
         */
        nameColorSelected = array.getColor(R.styleable.LottieTabView_ltw_tab_text_color_selected, defaultNameColor)
        nameColorUnSelected = array.getColor(R.styleable.LottieTabView_ltw_tab_text_color_unselected, defaultNameColor)
        /**
         * 大图标样式时，图标的大小
         */
        iconBigSizeWidth = array.getDimensionPixelSize(R.styleable.LottieTabView_ltw_tab_icon_big_style_width, defaultBigIconSize)
        iconBigSizeHeight = array.getDimensionPixelSize(R.styleable.LottieTabView_ltw_tab_icon_big_style_height, defaultBigIconSize)
        /**
         * 选中时、未选中时 样式类型
         */
        val selected = array.getInt(R.styleable.LottieTabView_ltw_tab_style_type_selected, 0)
        stateSelected = TabState.fromType(selected)
        val unSelected = array.getInt(R.styleable.LottieTabView_ltw_tab_style_type_unselected, 0)
        stateUnSelected = TabState.fromType(unSelected)

        array.recycle()
        // bindData runs here without showView, so the two-line layout stays attached until the
        // first refresh, even when the unselected style is a different one.
        bindData(false)
    }
}
