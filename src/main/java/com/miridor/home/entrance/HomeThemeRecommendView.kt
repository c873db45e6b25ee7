/*
 * Shows a horizontally scrolling, looping carousel of theme cards over a blurred copy of the
 * current card's poster. bindData sets the title and cards, marks the first card selected and
 * blurs its poster into iv_bg. After that, the layout manager's page-change listener records
 * mCurrentPosition, draws or reuses a cached blurred background for that position, and updates the
 * selection through dataSelected. A click on a side card only moves it to the centre; a click on
 * the centred card opens its schema and records analytics. The adapter is attached to the
 * RecyclerView in onFinishInflate, and bindData fills that adapter.
 */
package com.miridor.home.entrance

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.SparseArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.coorchice.library.SuperTextView
import com.obdelia.azeroth.utils.DisplayUtils
import com.obdelia.azeroth.utils.ImageUtils
import com.obdelia.azeroth.utils.toPx
import com.obdelia.azeroth.widget.viewpagerLayoutManager.CenterSnapHelper
import com.obdelia.azeroth.widget.viewpagerLayoutManager.ScaleLayoutManager
import com.obdelia.azeroth.widget.viewpagerLayoutManager.ScrollHelper
import com.obdelia.azeroth.widget.viewpagerLayoutManager.ViewPagerLayoutManager
import com.miridor.analytics.PNViewEventRecorder
import com.miridor.android.R
import com.miridor.helpers.NavigationHelper
import com.miridor.lib.analytics.JsonGenerator
import com.miridor.lib.analytics.PNSensorsDataAPI
import com.miridor.lib.model.HomeThemeRecommend
import com.miridor.main.GlideApp
import com.makeramen.roundedimageview.RoundedImageView
import jp.wasabeef.glide.transformations.CropTransformation

/**
 * 首页主题推荐区
 */
class HomeThemeRecommendView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Holds the centred page as reported by the layout manager. The click handler compares against
     * it to decide between moving a card to the centre and opening it.
     */
    private var mCurrentPosition = 0
    private var mAdapter: HomeThemeRecommendAdapter = HomeThemeRecommendAdapter()
    /**
     * The card width is the screen width divided by 2.7, and the height is 1.5 times that: for
     * example, 1080 px gives a 400 × 600 px card.
     */
    private val mItemWidth: Double = DisplayUtils.getScreenWidth() / 2.7
    private val mItemHeight: Double = mItemWidth * 1.5
    private val mLayoutManager: ScaleLayoutManager = ScaleLayoutManager(context, 10.toPx())
    /**
     * One placeholder is shared by the first background load and every card poster, and its colour
     * is set only in onFinishInflate.
     */
    private val mPlaceholderDrawable: GradientDrawable = GradientDrawable()
    /**
     * Caches blurred backgrounds by adapter position. onPageSelected fills it, and every bindData
     * empties it so that a new list never shows blurs built from the old one.
     */
    private var mBitmapList: SparseArray<Bitmap> = SparseArray()


    override fun onFinishInflate() {
        super.onFinishInflate()

        mPlaceholderDrawable.setColor(Color.BLACK)

        // In infinite mode the list loops, so the click handler reduces each position modulo the
        // data size.
        mLayoutManager.setInfinite(true)
        mLayoutManager.setMinScale(0.8f)
        mLayoutManager.setMoveSpeed(0.5f)

        findViewById<RecyclerView>(R.id.recycler_view).layoutManager = mLayoutManager
        //设置屏幕只能居中一个
        CenterSnapHelper().attachToRecyclerView(findViewById(R.id.recycler_view))

        // bindToRecyclerView sets this adapter on the RecyclerView that bindData later fills and
        // scrolls.
        mAdapter.bindToRecyclerView(findViewById(R.id.recycler_view))

        setListener()
    }

    fun bindData(data: HomeThemeRecommend) {
        findViewById<TextView>(R.id.tv_name).text = data.title
        mBitmapList.clear()

        if (data.items.isNotEmpty()) {
            // The first card is flagged before replaceData so it renders without its mask,
            // matching the scroll to position 0.
            data.items[0].isSelect = true

            mAdapter.replaceData(data.items)
            findViewById<RecyclerView>(R.id.recycler_view).scrollToPosition(0)

            // This first background goes straight into iv_bg and is not stored in mBitmapList, so
            // onPageSelected(0) will load and blur it again.
            GlideApp.with(context)
                .asBitmap()
                .load(data.items[0].poster)
                .dontAnimate()
                .placeholder(mPlaceholderDrawable)
                .centerCrop()
                .into(object : SimpleTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        val blur = ImageUtils.fastBlur(resource, 0.3f, 25f, false)
                        findViewById<ImageView>(R.id.iv_bg).setImageBitmap(blur)
                    }
                })
        }

    }

    private fun setListener() {
        mAdapter.setOnItemClickListener { adapter, view, i ->
            val position = i % mAdapter.data.size//在无限循环中 判断position
            // A click on a card that is not centred only scrolls and selects it; opening happens
            // only on a second click once it is centred.
            if (mCurrentPosition != position) {
                ScrollHelper.smoothScrollToTargetView(findViewById(R.id.recycler_view), view)
                dataSelected(position)
            } else {
                NavigationHelper.goTo(context, mAdapter.data[position].schema)
                // 点击事件埋点
                PNViewEventRecorder.onClick("主题推荐-" + mAdapter.data[position].title, HomeFragment::class.java)
                //神策埋点
                try {
                    // Rank is 1-based, so position 0 is sent as 1. Any exception while building or
                    // tracking is caught and printed, and navigation has already happened by then.
                    val json = JsonGenerator()
                        .put("belong_area", "首页")
                        .put("specialtopic_type", mAdapter.data[position].logSpecialtopicType)
                        .put("rank", position+1)
                        .put("rank_type", "默认排序")
                        .put("source_page_name", "主题推荐")
                        .put("theme_id", mAdapter.data[position].themeId)
                        .get()
                    PNSensorsDataAPI.track("SpecialtopicClick", json)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }


        mLayoutManager.setOnPageChangeListener(object : ViewPagerLayoutManager.OnPageChangeListener {
            override fun onPageSelected(position: Int) {
                // Storing the position here is what lets the next click on this card navigate
                // instead of scrolling.
                mCurrentPosition = position

                // Each position is blurred once; later visits to the same page reuse the cached
                // bitmap without a new load.
                if (mBitmapList.get(position) == null) {
                    val posterUrl = mAdapter.data[position].poster
                    GlideApp.with(context)
                        .asBitmap()
                        .load(posterUrl)
                        .into(object : SimpleTarget<Bitmap>() {
                            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                                val blur = ImageUtils.fastBlur(resource, 0.3f, 25f, true)
                                mBitmapList.put(position, blur)
                                findViewById<ImageView>(R.id.iv_bg).setImageBitmap(blur)
                            }
                        })
                } else {
                    findViewById<ImageView>(R.id.iv_bg).setImageBitmap(mBitmapList.get(position))
                }

                // This runs even when a click already selected the page, and dataSelected then
                // returns without a refresh.
                dataSelected(position)
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })
    }

    private fun dataSelected(position: Int) {
        // The early check skips a full notifyDataSetChanged when the item is already selected, for
        // example when a click is followed by the page-change callback for the same position.
        if (!mAdapter.data[position].isSelect) {
            // All flags are cleared before one is set, so exactly one item stays selected.
            mAdapter.data.forEach { it.isSelect = false }
            mAdapter.data[position].isSelect = true

            mAdapter.notifyDataSetChanged()
        }
    }


    /**
     * This is an inner class so that convert can read the outer view's card size, placeholder and
     * context.
     */
    inner class HomeThemeRecommendAdapter : BaseQuickAdapter<HomeThemeRecommend.Item, BaseViewHolder>(R.layout.item_home_theme_recommend) {
        override fun convert(helper: BaseViewHolder, item: HomeThemeRecommend.Item?) {

            //设置宽高
            helper.itemView.layoutParams?.width = mItemWidth.toInt()
            // Both sizes are forced on every bind, so every card keeps the 2:3 shape. The ?. skips
            // this when the view has no layout params yet.
            helper.itemView.layoutParams?.height = mItemHeight.toInt()

            //修改背景色为白色和圆角
            val backgroundDrawable = GradientDrawable()
            // A new white rounded background is built on every bind, with corner radius 5
            // converted by toPx.
            backgroundDrawable.shape = GradientDrawable.RECTANGLE
            backgroundDrawable.setColor(Color.WHITE)
            backgroundDrawable.cornerRadius = 5.toPx().toFloat()
            helper.itemView.background = backgroundDrawable

            if (item != null) {
                // The poster is cropped from the top to the card width and to the card height
                // minus 72.toPx(). For example, with a 400 × 600 card and 144 px, the crop is 400
                // × 456.
                GlideApp.with(mContext)
                    .load(item.poster)
                    .placeholder(mPlaceholderDrawable)
                    .apply(RequestOptions.bitmapTransform(CropTransformation(mItemWidth.toInt(), (mItemHeight - 72.toPx()).toInt(), CropTransformation.CropType.TOP)))
                    .dontAnimate()
                    .into(helper.itemView.findViewById<RoundedImageView>(R.id.iv_poster))

                // A null tag hides the badge with GONE. Views are recycled, so both branches must
                // set visibility.
                item.tag.let {
                    if (it != null) {
                        helper.itemView.findViewById<SuperTextView>(R.id.tv_tag).visibility = View.VISIBLE
                        helper.itemView.findViewById<SuperTextView>(R.id.tv_tag).text = it
                    } else {
                        helper.itemView.findViewById<SuperTextView>(R.id.tv_tag).visibility = View.GONE
                    }
                }


                // The mask is hidden only on the selected card; every other card stays covered by
                // the mask background built below.
                if (item.isSelect)
                    helper.itemView.findViewById<View>(R.id.view_mask).visibility = View.GONE
                else
                    helper.itemView.findViewById<View>(R.id.view_mask).visibility = View.VISIBLE

                helper.itemView.findViewById<TextView>(R.id.tv_title).text = item.title
                helper.itemView.findViewById<TextView>(R.id.tv_desc).text = item.desc
            }

            // The mask background is applied even when the item is null, and it uses the same
            // 5.toPx() corner radius as the card.
            val maskGb = GradientDrawable()
            maskGb.shape = GradientDrawable.RECTANGLE
            maskGb.setColor(ContextCompat.getColor(context, com.miridor.lib.R.color.black_alpha_32))
            maskGb.cornerRadius = 5.toPx().toFloat()
            helper.itemView.findViewById<View>(R.id.view_mask).background = maskGb
        }
    }

}
