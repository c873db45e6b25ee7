/*
 * Binds a mixed home-feed list in which each HomeWaterfallItem picks one of four row layouts by
 * its type and fills that layout from the item's JSON data. getDefItemViewType reads the type,
 * onCreateDefViewHolder maps it to a layout through getLayoutId, and convert fills each kind of
 * row. Show rows display a poster, text, price and discount. Top rows tint rounded backgrounds
 * with one parsed color. Suggest rows host a nested two-column SuggestAdapter, and feed rows size
 * their cover from the media dimensions and show author details.
 */
package com.miridor.home.entrance

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.ColorUtils
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.alibaba.fastjson.JSONObject
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obdelia.azeroth.utils.StringUtils
import com.obdelia.azeroth.utils.toPx
import com.obdelia.chat.R
import com.miridor.analytics.PNViewEventRecorder
import com.miridor.helpers.NavigationHelper
import com.miridor.lib.analytics.JsonGenerator
import com.miridor.lib.analytics.PNSensorsDataAPI
import com.miridor.lib.model.HomeWaterfallItem
import com.miridor.main.GlideApp
import com.makeramen.roundedimageview.RoundedImageView

class HomeWaterfallAdapter(items: List<HomeWaterfallItem>) :
        BaseQuickAdapter<HomeWaterfallItem, BaseViewHolder>(items) {

    /**
     * Returns the item's own type, or 0 for a position outside mData. Type 0 and any other unknown
     * type fall through to the empty layout.
     */
    override fun getDefItemViewType(position: Int): Int {
        return mData.getOrNull(position)?.let {
            it.type
        } ?: 0
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int) =
            createBaseViewHolder(parent, getLayoutId(viewType))

    /**
     * Items whose data is null are left unbound. The view type chosen here must match the one used
     * when the layout was inflated, so each branch only looks up view ids that exist in its own
     * layout.
     */
    override fun convert(helper: BaseViewHolder, item: HomeWaterfallItem?) {
        val data = item?.data ?: return
        when (helper.itemViewType) {
            TYPE_SHOW -> {
                GlideApp.with(helper.itemView).load(data.getString("poster"))
                        .into(helper.getView<ImageView>(R.id.iv_poster))
                data.getString("name").let { name ->
                    helper.setText(R.id.tv_title, name)
                    // setGone shows the title when it is non-empty and collapses it otherwise, so
                    // it takes no space. The city and category fields below follow the same rule.
                    helper.setGone(R.id.tv_title, !TextUtils.isEmpty(name))
                }
                data.getString("cityName").let { name ->
                    helper.setText(R.id.tv_city, name)
                    helper.setGone(R.id.tv_city, !TextUtils.isEmpty(name))
                }
                data.getString("categoryName").let { category ->
                    helper.setText(R.id.tv_category, category)
                    helper.setGone(R.id.tv_category, !TextUtils.isEmpty(category))
                }
                // A missing or zero lowPrice hides both the price text and the money icon
                // together. They are made invisible rather than gone, so the row keeps its height.
                data.getDoubleValue("lowPrice").takeIf { price -> price > 0.0 }
                        ?.let { price ->
                            helper.setText(R.id.tv_price, StringUtils.valueOf(price))
                            helper.setVisible(R.id.tv_price, true)
                            helper.setVisible(R.id.iv_money, true)
                        } ?: run {
                    helper.setVisible(R.id.tv_price, false)
                    helper.setVisible(R.id.iv_money, false)
                }
                helper.getView<DiscountView>(R.id.tv_discount).run {
                    // Only a rate strictly between 0 and 10 is shown. For example, 8.5 is
                    // displayed, while 0 or 10 hide the view but keep its space.
                    data.getDoubleValue("discountRate").takeIf { value ->
                        value > 0.0 && value < 10
                    }?.let { discount ->
                        setDiscountValue(discount)
                        visibility = View.VISIBLE
                    } ?: apply {
                        visibility = View.INVISIBLE
                    }
                }
            }
            TYPE_TOP -> {
                helper.getView<RoundedImageView>(R.id.iv_poster).let { image ->
                    GlideApp.with(helper.itemView).load(data.getString("poster")).into(image)
                }
                // Falls back to white when the item has no color. This one color drives all four
                // backgrounds in this row.
                val color = Color.parseColor(data.getString("color") ?: "#FFFFFF")
                // bg
                GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                        intArrayOf(0, color)).let { background ->
                    helper.getView<View>(R.id.cover_middle).background = background
                }
                // The eight radii are x/y pairs for the top-left, top-right, bottom-right and
                // bottom-left corners. Only the bottom two corners are rounded, by corner.
                GradientDrawable().run {
                    shape = GradientDrawable.RECTANGLE
                    setColor(color)
                    cornerRadii = floatArrayOf(0f, 0f, 0f, 0f, corner, corner, corner, corner)
                    helper.getView<View>(R.id.cover_bottom).background = this
                }
                // The two footer strips reuse the color at reduced alpha out of 255: 102 is about
                // 40% opaque and 51 is about 20%.
                helper.setImageDrawable(R.id.iv_footer_0, getCornerDrawable(ColorUtils.setAlphaComponent(color, 102)))
                helper.setImageDrawable(R.id.iv_footer_1, getCornerDrawable(ColorUtils.setAlphaComponent(color, 51)))
                data.getString("tag").let { tag ->
                    helper.setText(R.id.tv_tag, tag)
                    helper.setGone(R.id.tv_tag, !TextUtils.isEmpty(tag))
                }
                data.getString("name").let { name ->
                    helper.setText(R.id.tv_title, name)
                    helper.setGone(R.id.tv_title, !TextUtils.isEmpty(name))
                }
                data.getString("desc").let { name ->
                    helper.setText(R.id.tv_desc, name)
                    helper.setGone(R.id.tv_desc, !TextUtils.isEmpty(name))
                }
            }
            // An empty or missing title falls back to the built-in default text.
            TYPE_SUGGEST -> {
                "title".let { title ->
                    helper.setText(R.id.tv_title, data.getString(title)
                            .takeUnless { TextUtils.isEmpty(it) } ?: "大家都在看的演出")
                }
                // Caps the entries at six, which the two-column grid lays out as three rows.
                val list = data.getJSONArray("items").let { all ->
                    if (all.size > 6) all.subList(0, 6) else all
                }
                // A new child adapter is created on every bind and attached to the recycled
                // RecyclerView, replacing whatever list it showed before.
                val adapter = SuggestAdapter(list)
                helper.getView<RecyclerView>(R.id.recycler_view).apply {
                    setHasFixedSize(true)
                    // Vertical scrolling is disabled so the grid never scrolls inside the outer
                    // list.
                    layoutManager = object : GridLayoutManager(mContext, 2) {
                        override fun canScrollVertically() = false
                    }
                }.run {
                    adapter.bindToRecyclerView(this)
                }
            }
            TYPE_FEED -> {
                val content = data.getJSONObject("content") ?: return
                val cover = helper.getView<ImageView>(R.id.iv_poster)
                // When both keys are present, the image wins over the video. With neither key, the
                // play icon is hidden and the cover is not reloaded.
                val mediaKey = when {
                    content.containsKey("image") -> "image"
                    content.containsKey("video") -> "video"
                    else -> null
                }
                mediaKey?.let { key ->
                    content.getJSONObject(key).run {
                        // The ratio picks the cover's shape. For example, 600/800 = 0.75 gives the
                        // taller "33:41", while 1200/800 = 1.5 gives square. A zero height yields
                        // Infinity or NaN, and both of these fall through to "1:1".
                        resetViewRatio(cover, getDoubleValue("width") / getDoubleValue("height"))
                        // A video row shows its poster frame and an image row shows its thumbnail.
                        // If the load fails, the cover shows black.
                        GlideApp.with(helper.itemView).load(when (key) {
                            "video" -> getString("poster")
                            "image" -> getString("thumbnail")
                            else -> ""
                        })
                                .error(R.color.black)
                                .into(cover)
                        helper.setVisible(R.id.iv_video, key == "video")
                    }
                } ?: helper.setVisible(R.id.iv_video, false)

                data.getString("tag").let { tag ->
                    // tag
                    helper.setText(R.id.tv_tag, tag)
                    helper.setGone(R.id.tv_tag, !TextUtils.isEmpty(tag))
                }

                content.getString("content").let { text ->
                    // 描述
                    helper.setText(R.id.tv_title, text)
                }

                // A rank of 0 or less hides both the label and the value. A positive rank is
                // printed with Double.toString, so 8.0 shows as "8.0".
                content.getDoubleValue("rank").takeIf { it > 0 }?.let { value ->
                    helper.setText(R.id.tv_rank_value, value.toString())
                    helper.setVisible(R.id.tv_rank_title, true)
                    helper.setVisible(R.id.tv_rank_value, true)
                } ?: run {
                    helper.setVisible(R.id.tv_rank_title, false)
                    helper.setVisible(R.id.tv_rank_value, false)
                }

                // 下面
                val user = content.getJSONObject("user")
                // A missing user leaves the name empty. The avatar then shows the default drawable
                // if its load fails.
                helper.setText(R.id.tv_user_name, user?.getString("userName") ?: "")
                GlideApp.with(helper.itemView).load(user?.getString("avatar") ?: "")
                        .error(R.drawable.user_avatar_default)
                        .into(helper.getView<ImageView>(R.id.iv_avatar))
            }
        }
    }

    /**
     * Builds the same bottom-rounded rectangle as the cover_bottom background, filled with the
     * given color.
     */
    private fun getCornerDrawable(color: Int): Drawable {
        return GradientDrawable().run {
            shape = GradientDrawable.RECTANGLE
            setColor(color)
            cornerRadii = floatArrayOf(0f, 0f, 0f, 0f, corner, corner, corner, corner)
            this
        }
    }

    /**
     * Changes only dimensionRatio, so the cover must sit in a ConstraintLayout for the cast to
     * hold. A ratio below 1 makes the cover portrait and anything else makes it square.
     */
    private fun resetViewRatio(view: View, ratio: Double) {
        (view.layoutParams as ConstraintLayout.LayoutParams).dimensionRatio =
                if (ratio < 1) "33:41" else "1:1"
    }

    private fun getLayoutId(viewType: Int) = when (viewType) {
        TYPE_SHOW -> R.layout.home_item_waterfall_show
        TYPE_TOP -> R.layout.home_item_waterfall_top
        TYPE_SUGGEST -> R.layout.home_item_waterfall_suggest
        TYPE_FEED -> R.layout.home_item_waterfall_feed
        else -> R.layout.empty_list_item
    }

    /**
     * Lists the suggestion entries as plain Any values taken from the JSON array.
     */
    inner class SuggestAdapter(items: List<Any>) :
            BaseQuickAdapter<Any, BaseViewHolder>(R.layout.home_item_waterfall_suggest_item, items) {

        init {
            // A click navigates to the entry's schema and then records a view event and a tracking
            // event. Any exception, including a failed cast when the entry is not a JSONObject, is
            // printed instead of thrown.
            setOnItemClickListener { _, _, position ->
                try {
                    (mData[position] as JSONObject).apply {
                        NavigationHelper.goTo(mContext, getString("schema"))
                        PNViewEventRecorder.onClick("猜你喜欢-热搜词", HomeFragment::class.java)
                        PNSensorsDataAPI.track("AlsoLikeallClick", JsonGenerator()
                                .put("banner_to_object_type", "推荐词")
                                .get())
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }


        override fun convert(helper: BaseViewHolder, item: Any?) {
            // Entries that are null or not JSONObjects are left with whatever text the recycled
            // holder already had.
            item?.let {
                if (it is JSONObject) {
                    helper.setText(R.id.tv_suggest, it.getString("name"))
                }
            }
        }
    }

    /**
     * These values must match HomeWaterfallItem.type. Both getLayoutId and convert switch on them.
     */
    companion object {
        const val TYPE_SHOW = 1
        const val TYPE_TOP = 2
        const val TYPE_SUGGEST = 3
        const val TYPE_FEED = 4
    }

    /**
     * A radius of 6 converted to pixels, shared by every rounded drawable built in this adapter.
     */
    val corner = toPx(6).toFloat()
}
