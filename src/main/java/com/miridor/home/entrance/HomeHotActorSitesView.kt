package com.miridor.home.entrance

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.children
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.coorchice.library.SuperTextView
import com.obdelia.azeroth.utils.ConvertUtils
import com.obdelia.azeroth.utils.DisplayUtils
import com.obdelia.azeroth.utils.px
import com.miridor.android.R
import com.miridor.helpers.NavigationHelper
import com.miridor.lib.log.PNLogger
import com.miridor.lib.log.PNTrackRecoder
import com.miridor.lib.model.HomeHotActorSite
import com.miridor.lib.view.RoundImageView
import com.miridor.main.GlideApp

/**
 * Custom ConstraintLayout for a home-screen actor row and a linked tours-and-goods row. bindData
 * fills the actor row, and the first actor is selected once layout has run. Selecting an actor
 * enlarges its item, scrolls it near the left edge and rebuilds the second row from that actor's
 * tours and goods. Clicks open actor-site deep links through NavigationHelper and record analytics
 * through PNLogger and PNTrackRecoder.
 */
class HomeHotActorSitesView : ConstraintLayout {

    private lateinit var llMore: LinearLayout

    private lateinit var actorsScrollView: HorizontalScrollView

    private lateinit var llActorsContainer: LinearLayout

    private lateinit var toursAndGoodsScrollView: HorizontalScrollView

    private lateinit var llToursAndGoodsContainer: LinearLayout

    /**
     * Replaced wholesale by bindData. routeToActorSite, logIpClicked and reloadToursAndGoods all
     * read the entry at selectedIndex.
     */
    private var mHotActors: List<HomeHotActorSite> = mutableListOf()

    /**
     * Index of the enlarged actor. It is also a child index in llActorsContainer, because actor
     * views are added in list order before the trailing more view.
     */
    private var selectedIndex = 0

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * findView must run before setListener and before any bindData call, since both use the
     * lateinit fields that findView assigns.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        findView()
        initView()
        setListener()
    }

    private fun findView() {
        llMore = findViewById(R.id.ll_home_show_list_more)

        actorsScrollView = findViewById(R.id.scroll_actors)

        llActorsContainer = findViewById(R.id.ll_actors_container)

        toursAndGoodsScrollView = findViewById(R.id.scroll_tours_and_goods)

        llToursAndGoodsContainer = findViewById(R.id.ll_tours_and_goods_container)

    }

    private fun initView() {

    }

    /**
     * Builds the collapsed look for one actor: a 62x66dp item with a 6dp end margin, a 62x62dp
     * poster container, a hidden arrow and 8dp avatar corners. selectActorIndex restores exactly
     * these values when an item loses selection, and animateActor's collapsed sizes match them.
     */
    private fun createActorView(actor: HomeHotActorSite, index: Int): View {
        val inflater = LayoutInflater.from(context)
        val v = inflater.inflate(R.layout.item_home_hot_actor, llActorsContainer, false)
        val flPosterContainer = v.findViewById<FrameLayout>(R.id.fl_poster_container)
        val ivAvatar = v.findViewById<RoundImageView>(R.id.iv_avatar)
        val tvName = v.findViewById<TextView>(R.id.tv_name)
        val ivArrow = v.findViewById<ImageView>(R.id.iv_arrow)

        val layoutParams = FrameLayout.LayoutParams(
            DisplayUtils.dp2Px(v.context, 62f),
            DisplayUtils.dp2Px(v.context, 66f)
        )
        layoutParams.marginEnd = DisplayUtils.dp2Px(v.context, 6f)
        v.layoutParams = layoutParams

        val avatarContainerLayoutParams =
            FrameLayout.LayoutParams(DisplayUtils.dp2Px(v.context, 62f), DisplayUtils.dp2Px(v.context, 62f))
        flPosterContainer.layoutParams = avatarContainerLayoutParams
        v.setPadding(0, 0, 0, 0)

        ivArrow.visibility = View.INVISIBLE

        tvName.text = actor.actorName
        GlideApp.with(v.context)
            .load(actor.actorPoster)
            .centerCrop()
            .into(ivAvatar)
        ivAvatar.radius = DisplayUtils.dp2Px(v.context, 8f).toFloat()

        // index is captured when the view is built, so it equals the child position. A tap on the
        // already-selected item navigates to its site and logs "ip_pic"; a tap on any other actor
        // only selects it.
        v.setOnClickListener {
            if (index == selectedIndex) {
                routeToActorSite()
                logIpClicked("ip_pic")
            } else {
                selectActorIndex(index)
            }
        }

        return v
    }

    /**
     * Trailing item placed after all actor views. It has no entry in mHotActors and goes to the
     * same destination as the llMore header link.
     */
    private fun createMoreView(): View {
        val inflater = LayoutInflater.from(context)
        val v = inflater.inflate(
            R.layout.item_home_hot_actor_more,
            llActorsContainer,
            false
        )

        v.setOnClickListener {
            routeToMoreActors()
        }

        return v
    }

    /**
     * Builds the deep link from the selected actor's actorId. Tour items and the avatar use the
     * default tab 0, and goods items pass 1.
     */
    private fun routeToActorSite(defaultTabIndex: Int = 0) {
        val actorSite = mHotActors[selectedIndex]
        NavigationHelper.goTo(
            context,
            "piaoniuflutter://actor_site?id=${actorSite.actorId}&defaultTabIndex=$defaultTabIndex"
        )
    }

    private fun routeToMoreActors() {
        NavigationHelper.goTo(context, "piaoniuflutter://actor_brand_list")
        PNLogger.clickHomeHotActorMore()
        // Set after navigation is requested, which separates this entry point ("home_ip_floor")
        // from item clicks, which set "home_ip".
        PNTrackRecoder.originSource = "home_ip_floor"
    }

    /**
     * type is one of "ip_pic", "ip_show" or "ip_goods", depending on the caller. A null actorName
     * is sent as an empty string.
     */
    private fun logIpClicked(type: String) {
        val actorSite = mHotActors[selectedIndex]
        val data = HashMap<String, Any>()
        data["type"] = type
        data["name"] = actorSite.actorName ?: ""
        data["id"] = actorSite.actorId
        PNLogger.clickHomeHotActor(data)
        PNTrackRecoder.originSource = "home_ip"
    }

    /**
     * First restores the collapsed styling on the child at the old selectedIndex and shrinks it.
     * Then it gives the new child 10dp corners, the arrow, 2dp padding, the selected background
     * and the 10dp-corner name gradient, and grows it. The order matters when both indices are the
     * same, as in bindData: the reset runs first and the expand styling is applied last.
     */
    private fun selectActorIndex(index: Int) {
        val previousView = llActorsContainer.getChildAt(selectedIndex)
        val previousImageView = previousView.findViewById<RoundImageView>(R.id.iv_avatar)
        previousImageView.radius = DisplayUtils.dp2Px(context, 8f).toFloat()
        val previousArrowView = previousView.findViewById<ImageView>(R.id.iv_arrow)
        previousArrowView.visibility = View.INVISIBLE
        previousView.findViewById<FrameLayout>(R.id.fl_poster_container)
            .setPadding(0, 0, 0, 0)
        previousView.findViewById<FrameLayout>(R.id.fl_poster_container)
            .background = null
        previousView.findViewById<TextView>(R.id.tv_name)
            .background = ContextCompat.getDrawable(context, R.drawable.gradient_home_hot_actor_name_corner_8)
        animateActor(previousView, false)

        val itemView = llActorsContainer.getChildAt(index)
        val imageView = itemView.findViewById<RoundImageView>(R.id.iv_avatar)
        imageView.radius = DisplayUtils.dp2Px(context, 10f).toFloat()
        val arrowView = itemView.findViewById<ImageView>(R.id.iv_arrow)
        arrowView.visibility = View.VISIBLE
        itemView.findViewById<FrameLayout>(R.id.fl_poster_container)
            .setPadding(
                DisplayUtils.dp2Px(context, 2f),
                DisplayUtils.dp2Px(context, 2f),
                DisplayUtils.dp2Px(context, 2f),
                DisplayUtils.dp2Px(context, 2f)
            )
        itemView.findViewById<FrameLayout>(R.id.fl_poster_container)
            .background = ContextCompat.getDrawable(context, R.drawable.home_hot_actor_bg_selected)
        itemView.findViewById<TextView>(R.id.tv_name)
            .background = ContextCompat.getDrawable(context, R.drawable.gradient_home_hot_actor_name_corner_10)

        animateActor(itemView, true)

        // Must be updated before reloadToursAndGoods, which reads mHotActors[selectedIndex], and
        // before the next tap is compared against it in createActorView.
        selectedIndex = index

        // Smoothly scroll the selected actor near the left edge
        itemView.post {
            // Runs in a post so itemView.left reflects the current layout. The target keeps 24dp
            // of the previous content visible: at density 3 with left = 300px, it scrolls to 300 -
            // 72 = 228. HorizontalScrollView.scrollTo clamps to the scrollable range, so a
            // negative target for the first items stops at 0.
            val valueAnimator = ValueAnimator.ofInt(
                actorsScrollView.scrollX,
                itemView.left - DisplayUtils.dp2Px(context, 24f)
            )
            valueAnimator.duration = 350L
            valueAnimator.interpolator = AccelerateDecelerateInterpolator()
            valueAnimator.addUpdateListener {
                val left = it.animatedValue as Int
                actorsScrollView.scrollTo(left, 0)
            }
            valueAnimator.start()
        }

        reloadToursAndGoods()
    }

    /**
     * Clears the row and scrolls it back to the start, then adds all tours followed by all goods.
     * Null lists count as empty.
     */
    private fun reloadToursAndGoods() {
        llToursAndGoodsContainer.removeAllViews()
        toursAndGoodsScrollView.scrollTo(0, 0)
        val actorSite = mHotActors[selectedIndex]
        val tours = actorSite.actorRelationTour ?: emptyList()
        val goods = actorSite.actorRelationGoods ?: emptyList()
        val defaultSingleTourItemWidth = DisplayUtils.getScreenWidth() - ConvertUtils.dp2px(24f)
        // With more than one item, each card is narrowed so the next one peeks in. At a 1080px
        // screen and density 3, that gives 1080 - 390 = 690px. A lone card gets 1080 - 72 =
        // 1008px.
        val singleTourItemWidth =
            if (tours.count() + goods.count() > 1) {
                DisplayUtils.getScreenWidth() - ConvertUtils.dp2px(130f)
            } else {
                defaultSingleTourItemWidth
            }
        val singleTourItemHeight = DisplayUtils.dp2Px(context, 74f)
        tours.forEach {
            createTourItemView(singleTourItemWidth, singleTourItemHeight, it)
        }
        goods.forEach {
            createGoodItemView(singleTourItemWidth, singleTourItemHeight, it)
        }

        // A lone card gets no end margin. With several cards, only the last one's 6dp margin
        // becomes 10dp. With no cards, neither branch runs and the row stays empty.
        if (llToursAndGoodsContainer.childCount == 1) {
            val view = llToursAndGoodsContainer.getChildAt(0)
            val lp = view.layoutParams as LinearLayout.LayoutParams
            lp.marginEnd = DisplayUtils.dp2Px(view.context, 0f)
        } else if (llToursAndGoodsContainer.childCount > 1) {
            val view = llToursAndGoodsContainer.getChildAt(llToursAndGoodsContainer.childCount - 1)
            val lp = view.layoutParams as LinearLayout.LayoutParams
            lp.marginEnd = DisplayUtils.dp2Px(view.context, 10f)
        }

        val targetView = toursAndGoodsScrollView
        // The row starts transparent and 100dp to the right. The posted AnimatorSet slides it to 0
        // while fading it in over 350ms, and this replays on every selection.
        targetView.alpha = 0f
        targetView.translationX = DisplayUtils.dp2Px(targetView.context, 100f).toFloat()
        targetView.post {
            val animTranX = ObjectAnimator.ofFloat(
                targetView, "translationX",
                targetView.translationX, 0f
            )
            val animAlpha = ObjectAnimator.ofFloat(
                targetView, "alpha",
                0f, 1f
            )
            val animatorSet = AnimatorSet()
            animatorSet.playTogether(animTranX, animAlpha)
            animatorSet.duration = 350L
            animatorSet.interpolator = DecelerateInterpolator()
            animatorSet.start()
        }
    }

    /**
     * Grows the item to 76x80dp when expanded and shrinks it to 62x66dp otherwise. It also resizes
     * the poster container as a square of 76 or 62dp.
     */
    private fun animateActor(view: View, isExpanded: Boolean) {
        val width = if (isExpanded) {
            DisplayUtils.dp2Px(context, 76f)
        } else {
            DisplayUtils.dp2Px(context, 62f)
        }
        // The start value is the view's current measured size. This is why the first selection in
        // bindData is posted: before layout, width is 0 and the animation would start from
        // nothing.
        val valueAnimator = ValueAnimator.ofInt(view.width, width)
        valueAnimator.addUpdateListener {
            val nextValue = it.animatedValue as Int
            val layoutParams = view.layoutParams
            layoutParams.width = nextValue
            // The same LayoutParams object is reassigned so each frame triggers a new layout.
            // Three independent 350ms animators run in parallel with the default interpolator.
            view.layoutParams = layoutParams
        }
        valueAnimator.duration = 350L
        valueAnimator.start()

        val height = if (isExpanded) {
            DisplayUtils.dp2Px(context, 80f)
        } else {
            DisplayUtils.dp2Px(context, 66f)
        }
        val valueAnimator2 = ValueAnimator.ofInt(view.height, height)
        valueAnimator2.addUpdateListener {
            val nextValue = it.animatedValue as Int
            val layoutParams = view.layoutParams
            layoutParams.height = nextValue
            view.layoutParams = layoutParams
        }
        valueAnimator2.duration = 350L
        valueAnimator2.start()

        val posterContainer = view.findViewById<FrameLayout>(R.id.fl_poster_container)
        val posterContainerWidth = if (isExpanded) {
            DisplayUtils.dp2Px(context, 76f)
        } else {
            DisplayUtils.dp2Px(context, 62f)
        }

        val valueAnimator3 = ValueAnimator.ofInt(posterContainer.width, posterContainerWidth)
        valueAnimator3.addUpdateListener {
            val nextValue = it.animatedValue as Int
            val layoutParams = posterContainer.layoutParams
            layoutParams.width = nextValue
            layoutParams.height = nextValue
            posterContainer.layoutParams = layoutParams
        }
        valueAnimator3.duration = 350L
        valueAnimator3.start()
    }

    /**
     * Adds one tour card to llToursAndGoodsContainer with the caller's size and, by default, a 6dp
     * end margin. It fills the name, the activity count, the poster with center crop and rounded
     * corners, and one tag per city.
     */
    private fun createTourItemView(
        width: Int, height: Int, tour: HomeHotActorSite.Tour,
        itemMarginEnd: Int = DisplayUtils.dp2Px(context, 6f)
    ) {
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.item_home_hot_actor_tour, llToursAndGoodsContainer, false)
        val layoutParams = LinearLayout.LayoutParams(width, height)
        layoutParams.marginEnd = itemMarginEnd
        view.layoutParams = layoutParams
        val imageView = view.findViewById<ImageView>(R.id.iv_poster)
        val tvName = view.findViewById<TextView>(R.id.tv_name)
        val tvActivityCount = view.findViewById<TextView>(R.id.tv_activity_count)
        val llCityContainer = view.findViewById<LinearLayout>(R.id.ll_city_container)
        tvName.text = tour.tourName
        tvActivityCount.typeface = Typeface.createFromAsset(
            view.context.assets,
            "fonts/D-DIN-Bold.otf"
        )
        // Shows how many activityIds the tour has, or 0 when the list is null.
        tvActivityCount.text = (tour.activityIds?.count() ?: 0).toString()

        GlideApp.with(view.context)
            .load(tour.poster)
            .transform(CenterCrop(), RoundedCorners(6.px()))
            .into(imageView)

        tour.cityList?.forEach { cityName ->
            val superTextView = SuperTextView(view.context)
            // The city name gets a fixed suffix. Each tag is a SuperTextView with a tinted fill,
            // 4dp corners, 11sp text and an 8dp end margin, so tags flow left to right in
            // llCityContainer.
            superTextView.text = "${cityName}站"
            superTextView.textSize = 11f
            superTextView.solid = Color.parseColor("#33BBBBBB")
            superTextView.corner = DisplayUtils.dp2Px(superTextView.context, 4f).toFloat()
            superTextView.setTextColor(Color.parseColor("#666666"))
            superTextView.setPadding(
                DisplayUtils.dp2Px(superTextView.context, 4f),
                DisplayUtils.dp2Px(superTextView.context, 2f),
                DisplayUtils.dp2Px(superTextView.context, 4f),
                DisplayUtils.dp2Px(superTextView.context, 2f)
            )
            val tvCityLayoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            tvCityLayoutParams.marginEnd = DisplayUtils.dp2Px(superTextView.context, 8f)
            superTextView.layoutParams = tvCityLayoutParams
            llCityContainer.addView(superTextView)
        }

        // Drop city tags that overflow the width of the container's parent
        llCityContainer.postDelayed({
            // Runs 50ms later so the tags have laid out. Each tag's right edge within
            // llCityContainer is compared with the parent's width. Overflowing tags are collected
            // first and removed afterwards, so the children sequence is not changed while it is
            // being iterated.
            val parentWidth = (llCityContainer.parent as View).width
            val removeViews = mutableListOf<View>()
            llCityContainer.children.forEach {
                if (it.right > parentWidth) {
                    removeViews.add(it)
                }
            }
            removeViews.forEach {
                llCityContainer.removeView(it)
            }
        }, 50)

        // Opens the selected actor's site on tab 0 and logs "ip_show". The card does not carry its
        // own tour id, so the destination depends only on selectedIndex.
        view.setOnClickListener {
            routeToActorSite()
            logIpClicked("ip_show")
        }

        llToursAndGoodsContainer.addView(view)
    }

    /**
     * Goods counterpart of createTourItemView; the Goods parameter is named tour. It uses the same
     * sizing and margin rules but shows only a name and poster.
     */
    private fun createGoodItemView(
        width: Int,
        height: Int,
        tour: HomeHotActorSite.Goods,
        itemMarginEnd: Int = DisplayUtils.dp2Px(context, 6f)
    ) {
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.item_home_hot_actor_goods, llToursAndGoodsContainer, false)
        val layoutParams = LinearLayout.LayoutParams(width, height)
        layoutParams.marginEnd = itemMarginEnd
        view.layoutParams = layoutParams
        val imageView = view.findViewById<ImageView>(R.id.iv_poster)
        val tvName = view.findViewById<TextView>(R.id.tv_name)
        tvName.text = tour.goodsName

        GlideApp.with(view.context)
            .load(tour.goodsPoster)
            .transform(CenterCrop(), RoundedCorners(6.px()))
            .into(imageView)

        // Opens the selected actor's site on tab 1 and logs "ip_goods".
        view.setOnClickListener {
            routeToActorSite(1)
            logIpClicked("ip_goods")
        }

        llToursAndGoodsContainer.addView(view)
    }

    /**
     * Wires the header "more" link to the same route as the trailing more item in the actor row.
     */
    private fun setListener() {
        llMore.setOnClickListener {
            routeToMoreActors()
        }
    }

    /**
     * Rebuilds the actor row from scratch, one view per actor in list order plus the more view, so
     * child i always matches mHotActors[i]. selectedIndex is reset before the views are created so
     * their click checks start from item 0.
     */
    fun bindData(hotActors: List<HomeHotActorSite>) {
        mHotActors = hotActors

        llActorsContainer.removeAllViews()
        selectedIndex = 0
        mHotActors.forEachIndexed { index, homeHotActorSite ->
            llActorsContainer.addView(createActorView(homeHotActorSite, index))
        }

        llActorsContainer.addView(createMoreView())

        // Posted so the items are laid out first; the width and height animations and the scroll
        // offset read measured sizes and positions. selectedIndex has been reset to 0, so
        // the "previous" reset and the expand both act on item 0, and the expand wins.
        if (mHotActors.isNotEmpty()) {
            llActorsContainer.post {
                selectActorIndex(0)
            }
        }
    }

}
