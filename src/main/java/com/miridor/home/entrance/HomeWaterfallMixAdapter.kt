/*
 * Binds a mixed home-page waterfall list in which each HomeWaterfallItem carries a numeric type
 * and a fastjson data object. The type selects one of four layouts, or an empty fallback, and
 * convert fills that layout from the JSON. Show cards load a top-cropped poster and pick one price
 * display from the first campaign tip, falling back to the lowest price in yuan. Top cards tint
 * overlay views with a parsed color. Feed cards size the poster by media aspect and show the
 * author and view count. Suggest cards host a nested two-column grid of up to six entries whose
 * clicks navigate and record analytics.
 */
package com.miridor.home.entrance

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.ColorUtils
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.coorchice.library.SuperTextView
import com.obdelia.azeroth.SpannyHelper
import com.obdelia.azeroth.utils.NumUtils
import com.obdelia.azeroth.utils.StringUtils
import com.obdelia.azeroth.utils.toPx
import com.miridor.android.R
import com.miridor.analytics.PNViewEventRecorder
import com.miridor.helpers.NavigationHelper
import com.miridor.lib.analytics.JsonGenerator
import com.miridor.lib.analytics.PNSensorsDataAPI
import com.miridor.lib.model.HomeWaterfallItem
import com.miridor.lib.span.PnCustomSpan
import com.miridor.main.GlideApp
import com.makeramen.roundedimageview.RoundedImageView
import jp.wasabeef.glide.transformations.CropTransformation
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

/**
 * Holders are recycled across types, so the branches in convert set visibility for both the
 * present and the absent case rather than only when content exists.
 */
class HomeWaterfallMixAdapter(items: MutableList<HomeWaterfallItem>) :
        BaseQuickAdapter<HomeWaterfallItem, BaseViewHolder>(items) {

    /**
     * TYPE values are compared with HomeWaterfallItem.type, and PRICE_TYPE values are compared
     * with the type field of the first campaignTips entry.
     */
    companion object {
        const val TYPE_SHOW = 1
        const val TYPE_TOP = 2
        const val TYPE_SUGGEST = 3
        const val TYPE_FEED = 4
        const val PRICE_TYPE_ONE_YUAN = 1
        const val PRICE_TYPE_OFF = 2
        const val PRICE_TYPE_DISCOUNT = 3
    }

    /**
     * An index outside mData yields 0, which matches no TYPE constant and so gets the empty
     * layout.
     */
    override fun getDefItemViewType(position: Int): Int {
        return mData.getOrNull(position)?.type ?: 0
    }

    /**
     * Any unknown type, including 0, inflates empty_list_item, and convert's else branch then
     * binds nothing to it.
     */
    private fun getLayoutId(viewType: Int): Int {
        return when (viewType) {
            TYPE_SHOW -> R.layout.home_item_waterfall_show
            TYPE_TOP -> R.layout.home_item_waterfall_top
            TYPE_SUGGEST -> R.layout.home_item_waterfall_suggest
            TYPE_FEED -> R.layout.home_item_waterfall_feed
            else -> R.layout.empty_list_item
        }
    }

    /**
     * Uses getLayoutId so the inflated layout always matches the view type returned by
     * getDefItemViewType.
     */
    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return createBaseViewHolder(parent, getLayoutId(viewType))
    }


    /**
     * Does nothing when the item or its data is null. The return statements inside the branches
     * exit the whole of convert, not just the current case.
     */
    override fun convert(helper: BaseViewHolder, item: HomeWaterfallItem?) {
        item?.data?.let {
            when (helper.itemViewType) {
                TYPE_SHOW -> {
                    //图片和文字.
                    GlideApp.with(helper.itemView)
                            .load(it.getString("poster"))
                            .placeholder(
                                    GradientDrawable().apply {
                                        // The solid black placeholder fills the poster until the
                                        // image arrives, and the image is cropped to 165x187 dp
                                        // keeping its top edge.
                                        setColor(Color.BLACK)
                                    }
                            )
                            .apply(RequestOptions.bitmapTransform(
                                    CropTransformation(
                                            165.toPx(),
                                            187.toPx(),
                                            CropTransformation.CropType.TOP
                                    )
                            ))
                            .into(helper.getView<ImageView>(R.id.iv_poster))

                    val title = it.getString("name") ?: ""
                    // In BaseViewHolder, setVisible(false) makes the view INVISIBLE so it keeps
                    // its space, while setGone(id, false) removes it from layout.
                    helper.setText(R.id.tv_title, title).setVisible(R.id.tv_title, title.isNotEmpty())

                    val categoryName = it.getString("categoryName") ?: ""
                    helper.setText(R.id.tv_category, categoryName)
                            .setVisible(R.id.tv_category, categoryName.isNotEmpty())

                    // The time range is always set as text, and its visibility is never changed
                    // here.
                    val timeRange = it.getString("timeRange") ?: ""
                    helper.setText(R.id.tv_time_range, timeRange)

                    // A non-empty topList string shows the gradient badge with that text. An empty
                    // or missing one hides both badge views.
                    val topItem = it.getString("topList") ?: ""
                    if (topItem.isNotEmpty()) {
                        helper.setVisible(R.id.view_gradient_background, true)
                                .setVisible(R.id.tv_gradient_number, true)
                                .getView<TextView>(R.id.tv_gradient_number).text =
                                SpannyHelper().append(topItem, PnCustomSpan())
                    } else {
                        helper.setVisible(R.id.view_gradient_background, false)
                                .setVisible(R.id.tv_gradient_number, false)
                    }

                    // 先隐藏所有价格相关视图
                    helper.setVisible(R.id.tv_price, false)
                            .setVisible(R.id.tv_price_unit_desc, false)
                            .setVisible(R.id.tv_price_unit, false)
                            .setGone(R.id.stv_discount_text, false)

                    // Only the first tip is read. If its type is missing or is not an Int, the
                    // code falls through to the lowPrice display. A missing or non-string content
                    // becomes "0".
                    val campaignTips: JSONArray? = it.getJSONArray("campaignTips")
                    // 处理多价格显示
                    if (campaignTips != null && campaignTips.isNotEmpty()) {
                        // Example: [{"type":3,"content":"8.5"}] shows price "8.5" with unit "折"
                        // and suffix "起", then returns.
                        val type = (campaignTips[0] as? JSONObject)?.get("type") as? Int
                        val content = ((campaignTips[0] as? JSONObject)?.get("content") as? String) ?: "0"
                        if (type != null) {
                            when (type) {
                                // Each matched case returns, skipping the lowPrice fallback below.
                                // A type outside 1 to 3 also reaches that fallback.
                                PRICE_TYPE_ONE_YUAN -> {
                                    helper.setVisible(R.id.tv_price, true)
                                    val priceText: TextView = helper.getView(R.id.tv_price)
                                    priceText.text = SpannyHelper()
                                            .append(content, PnCustomSpan())
                                    return
                                }
                                PRICE_TYPE_OFF -> {
                                    // Only the discount label is shown here, and the price views
                                    // stay hidden from the reset above.
                                    helper.setVisible(R.id.stv_discount_text, true)
                                    val discountText: SuperTextView = helper.getView(R.id.stv_discount_text)
                                    discountText.text = SpannyHelper()
                                            .append(content, PnCustomSpan())
                                    return
                                }
                                PRICE_TYPE_DISCOUNT -> {
                                    helper.setVisible(R.id.tv_price, true)
                                            .setVisible(R.id.tv_price_unit_desc, true)
                                            .setVisible(R.id.tv_price_unit, true)
                                            .setText(R.id.tv_price_unit_desc, "起")
                                    val unitText: TextView = helper.getView(R.id.tv_price_unit)
                                    unitText.text = SpannyHelper().append("折", PnCustomSpan())
                                    val priceText: TextView = helper.getView(R.id.tv_price)
                                    priceText.text = SpannyHelper().append(content, PnCustomSpan())
                                    return
                                }
                            }
                        }
                    }
                    // 处理一口价格和类别为 NULL 的情况
                    val price = it.getDoubleValue("lowPrice")
                    helper.setVisible(R.id.tv_price, true)
                            .setVisible(R.id.tv_price_unit_desc, true)
                            .setVisible(R.id.tv_price_unit, true)
                            .setText(R.id.tv_price_unit_desc, "起")
                    val unitText: TextView = helper.getView(R.id.tv_price_unit)
                    unitText.text = SpannyHelper().append("元", PnCustomSpan())
                    val priceText: TextView = helper.getView(R.id.tv_price)
                    priceText.text = SpannyHelper().append(StringUtils.valueOf(price), PnCustomSpan())
                }
                TYPE_TOP -> {
                    //排行榜 有渐变
                    val poster = it.getString("poster")
                    val cardView = helper.getView<RoundedImageView>(R.id.iv_poster)
                    GlideApp.with(helper.itemView).load(poster).into(cardView)
                    // A missing color defaults to white, and an unparsable string also becomes
                    // white through the catch.
                    val s = it.getString("color") ?: "#FFFFFF"
                    val parseColor = try {
                        Color.parseColor(s)
                    } catch (e: Exception) {
                        Color.WHITE
                    }
                    // The middle cover fades from transparent at the top to the solid color at the
                    // bottom, meeting cover_bottom, which is painted in the same color.
                    val gradientDrawable = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(Color.TRANSPARENT, parseColor))
                    val mDrawable = GradientDrawable()
                    mDrawable.shape = GradientDrawable.RECTANGLE
                    mDrawable.setColor(parseColor)
                    // cornerRadii holds x/y pairs for top-left, top-right, bottom-right and
                    // bottom-left, so only the two bottom corners are rounded. The corner property
                    // is set at construction, before any bind.
                    mDrawable.cornerRadii = floatArrayOf(0f, 0f, 0f, 0f, corner, corner, corner, corner)

                    val coverMiddle = helper.getView<View>(R.id.cover_middle)
                    coverMiddle.background = gradientDrawable

                    val coverBottom = helper.getView<View>(R.id.cover_bottom)
                    coverBottom.background = mDrawable
                    // The footers reuse the color at alpha 102 and 51 out of 255, that is about
                    // 40% and 20% opacity, with the same bottom rounding.
                    helper.setImageDrawable(R.id.iv_footer_0, getCornerDrawable(ColorUtils.setAlphaComponent(parseColor, 102)))
                    helper.setImageDrawable(R.id.iv_footer_1, getCornerDrawable(ColorUtils.setAlphaComponent(parseColor, 51)))

                    // Here setGone's second argument means visible, so each text shows only when
                    // it is non-empty.
                    val categoryName = it.getString("tag")
                    helper.setText(R.id.tv_category, categoryName)
                            .setGone(R.id.tv_category, !categoryName.isNullOrEmpty())
                    val title = it.getString("name")
                    helper.setText(R.id.tv_title, title).setGone(R.id.tv_title, !title.isNullOrEmpty())

                    val desc = it.getString("desc")
                    helper.setText(R.id.tv_desc, desc).setGone(R.id.tv_desc, !desc.isNullOrEmpty())
                }
                TYPE_FEED -> {
                    val radius = 4.toPx()
                    // Without a content object the method returns before touching any feed views.
                    val content = it.getJSONObject("content") ?: return
                    val poster = helper.getView<ImageView>(R.id.iv_poster)
                    // When both keys are present, image wins over video.
                    if (content.containsKey("image")) {//图片
                        val image = content.getJSONObject("image")
                        // The ratio is width over height. For example, 720x1280 gives 0.5625,
                        // which yields "33:41", and 1080x720 gives 1.5, which yields "1:1". A zero
                        // height gives Infinity or NaN, neither of which is below 1, so the result
                        // is "1:1".
                        resetViewRatio(poster, image.getDoubleValue("width").div(image.getDoubleValue("height")))
                        GlideApp.with(helper.itemView)
                                .load(image.getString("thumbnail"))
                                .transform(CenterCrop(), RoundedCornersTransformation(radius, 0, RoundedCornersTransformation.CornerType.TOP))
                                .error(R.color.black)
                                .into(helper.getView<ImageView>(R.id.iv_poster))

                        // The video badge is hidden for images and shown only in the video case.
                        helper.setVisible(R.id.iv_video, false)
                    } else if (content.containsKey("video")) {//视频
                        val video = content.getJSONObject("video")
                        resetViewRatio(poster, video.getDoubleValue("width").div(video.getDoubleValue("height")))
                        GlideApp.with(helper.itemView)
                                .load(video.getString("poster"))
                                .transform(CenterCrop(), RoundedCornersTransformation(radius, 0, RoundedCornersTransformation.CornerType.TOP))
                                .error(R.color.black)
                                .into(helper.getView<ImageView>(R.id.iv_poster))

                        helper.setVisible(R.id.iv_video, true)

                    } else {//纯文字
                        // Clearing the poster cancels or removes any image left from a previous
                        // bind of this recycled view before making it square.
                        GlideApp.with(helper.itemView).clear(poster)
                        resetViewRatio(poster, 1.0)
                        helper.setVisible(R.id.iv_video, false)
                    }
                    val tag = it.getString("tag")
                    helper.setText(R.id.tv_category, tag)
                            .setGone(R.id.tv_category, !tag.isNullOrEmpty())

                    helper.setText(R.id.tv_title, content.getString("content"))

                    // A missing viewedCount reads as 0 and hides both rank views. Positive counts
                    // are formatted by NumUtils.countFormatByTenThousand with the suffix "w".
                    val viewedCount = content.getIntValue("viewedCount")
                    if (viewedCount > 0) {
                        helper.setText(R.id.tv_rank_value,
                                NumUtils.countFormatByTenThousand(viewedCount, "w"))
                                .setVisible(R.id.iv_rank_title, true).setVisible(R.id.tv_rank_value, true)
                    } else {
                        helper.setVisible(R.id.iv_rank_title, false).setVisible(R.id.tv_rank_value, false)
                    }

                    // A null user gives an empty nickname and an empty avatar URL, with
                    // user_avatar_default as the error image.
                    val user = content.getJSONObject("user")
                    helper.setText(R.id.tv_nick_name, user?.getString("userName") ?: "")
                    GlideApp.with(helper.itemView).load(user?.getString("avatar") ?: "")
                            .error(R.drawable.user_avatar_default)
                            .into(helper.getView<ImageView>(R.id.iv_profile_picture))
                }
                TYPE_SUGGEST -> {
                    val title = it.getString("title")
                    // Uses the fixed heading when the title is null or empty.
                    helper.setText(R.id.tv_title, title.takeIf { t -> !t.isNullOrEmpty() }
                            ?: "大家都在看的演出")
                    // Caps the list at six entries. subList returns a view of the first six, so 9
                    // items fill three rows of two.
                    val items = it.getJSONArray("items")
                    val data = if (items.size > 6) {
                        items.subList(0, 6)
                    } else {
                        items
                    }
                    // A new adapter and layout manager are created on every bind, replacing
                    // whatever the recycled RecyclerView held before.
                    val adapter = SuggestAdapter(data)
                    val recyclerView = helper.getView<RecyclerView>(R.id.rv_suggestions)
                    recyclerView.setHasFixedSize(true)
                    // Two columns with vertical scrolling disabled, so the grid lays out all
                    // entries at full height inside the outer list instead of scrolling on its
                    // own.
                    val layoutManager = object : GridLayoutManager(mContext, 2) {
                        override fun canScrollVertically(): Boolean {
                            return false
                        }
                    }
                    recyclerView.layoutManager = layoutManager
                    // BaseQuickAdapter's bindToRecyclerView attaches this adapter to the given
                    // RecyclerView.
                    adapter.bindToRecyclerView(recyclerView)
                }
                else -> {
                }
            }
        }
    }

    /**
     * A 6 dp radius in pixels, shared by cover_bottom and both footer drawables.
     */
    val corner = 6.toPx().toFloat()
    /**
     * Returns a fresh drawable on each call, so no two views share one mutable GradientDrawable.
     */
    private fun getCornerDrawable(@ColorInt color: Int): Drawable {
        val mDrawable = GradientDrawable()
        mDrawable.shape = GradientDrawable.RECTANGLE
        mDrawable.setColor(color)
        mDrawable.cornerRadii = floatArrayOf(0f, 0f, 0f, 0f, corner, corner, corner, corner)
        return mDrawable
    }

    /**
     * Edits the existing layout params in place, which requires the view's parent to be a
     * ConstraintLayout or the cast throws. Only ratios below 1 (portrait) get "33:41".
     */
    private fun resetViewRatio(view: View, ratio: Double) {
        (view.layoutParams as ConstraintLayout.LayoutParams).apply {
            dimensionRatio = if (ratio < 1) "33:41" else "1:1"
        }
    }


    /**
     * Its entries are the raw fastjson items from the suggest card, typed Any, and each is
     * expected to be a JSONObject with name and schema.
     */
    inner class SuggestAdapter(items: List<Any>) : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.home_item_waterfall_suggest_item, items) {

        init {
            // Navigation runs before both analytics calls, so an exception in goTo skips tracking.
            // Any failure, including a non-JSONObject entry, is caught and only printed.
            onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
                override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
                    try {
                        val item = mData.get(position) as JSONObject
                        NavigationHelper.goTo(mContext, item.getString("schema"))
                        PNViewEventRecorder.onClick("猜你喜欢-热搜词", HomeFragment::class.java)
                        PNSensorsDataAPI.track("AlsoLikeallClick", JsonGenerator().put("banner_to_object_type", "推荐词").get())

                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }

                }
            }
        }

        /**
         * Entries that are null or not JSONObject leave tv_suggest with whatever text the recycled
         * holder already had.
         */
        override fun convert(helper: BaseViewHolder, item: Any?) {
            if (item != null && item is JSONObject) {
                helper.setText(R.id.tv_suggest, item.getString("name"))
            }
        }
    }
}
