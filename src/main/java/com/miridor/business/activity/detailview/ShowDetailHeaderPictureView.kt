/*
 * Fills the header of a show detail screen from a ShowDetailBean: title, poster with a blurred
 * backdrop, badges, price, rating and the want-to-see and seen actions. onFinishInflate caches the
 * view binding and child views, so bindData works only after inflation. bindData stores the bean
 * and its activity, and the click handlers and the price getter then read these fields through
 * non-null assertions. All clicks pass through one onClick switch on the view id, which plays
 * video, opens the proxy-buy rule dialog, opens review screens or toggles favorite. Favorite state
 * lives in mIsFav, which getData seeds from the bean and addFav or removeFav change only after a
 * successful response.
 */
package com.miridor.business.activity.detailview

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible

import com.alibaba.fastjson.JSONObject
import com.alibabacloud.rum.android.sdk.track.TrackInstrument
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.obdelia.azeroth.utils.ActivityUtils
import com.obdelia.azeroth.utils.ImageUtils
import com.obdelia.azeroth.utils.ToastUtils
import com.obdelia.azeroth.utils.px
import com.miridor.analytics.PNViewEventRecorder
import com.miridor.android.R
import com.miridor.android.databinding.ViewShowDetailHeaderPictureBinding
import com.miridor.business.activity.ShowDetailActivity
import com.miridor.helpers.NavigationHelper
import com.miridor.helpers.PopboxHelper
import com.miridor.helpers.TypefaceHelper
import com.miridor.lib.account.AccountService
import com.miridor.lib.analytics.PNSensorsDataAPI
import com.miridor.lib.base.Utils
import com.miridor.lib.domain.UserBean
import com.miridor.lib.log.PNLogger
import com.miridor.lib.model.ActivityBean
import com.miridor.lib.model.ShowDetailBean
import com.miridor.lib.network.HttpURL
import com.miridor.lib.network.OkHttpUtil
import com.miridor.lib.services.ActivityService
import com.miridor.lib.util.BaseLineSpan
import com.miridor.lib.util.TypefaceSpan
import com.miridor.lib.view.RatingBar
import com.miridor.main.GlideApp
import com.miridor.review.ReviewCreateActivity
import com.miridor.video.VideoPlayerActivity
import com.makeramen.roundedimageview.RoundedDrawable

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Registers itself as the click listener for its own child views, so onClick tells them apart only
 * by view id.
 */
class ShowDetailHeaderPictureView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), View.OnClickListener {

    private var mTvActivityName: TextView? = null
    private var mTvPrice: TextView? = null
    private var mIvPoster: ImageView? = null
    private var mIvPosterIcon: ImageView? = null
    private var mIvCampaignIcon: ImageView? = null

    private var mIvVideo: ImageView? = null

    private var mIvWannaSee: ImageView? = null
    private var mIvSeen: ImageView? = null

    private var mRatingBar: RatingBar? = null
    private var mTvStar: TextView? = null

    private var mActivityBean: ActivityBean? = null
    private var mShowDetailBean: ShowDetailBean? = null

    /**
     * Holds the Glide target that receives the poster bitmap; each bindData call replaces it with
     * a new one.
     */
    private var mTarget: SimpleTarget<Bitmap>? = null

    /**
     * getData sets this only to true. After that, only a successful addFav or removeFav response
     * changes it, and onClick uses it to choose which of the two requests to send.
     */
    private var mIsFav = false

    private var mIvBg: ImageView? = null

    /**
     * Created once per view instance and shared by addFav and removeFav.
     */
    private val activityService = OkHttpUtil.createService(ActivityService::class.java)

    lateinit var binding: ViewShowDetailHeaderPictureBinding

    /**
     * Both the binding and the findViewById lookups read the same inflated hierarchy; if bindData
     * runs before this, the lateinit binding throws on first access.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = ViewShowDetailHeaderPictureBinding.bind(this)
        mTvActivityName = findViewById(R.id.tv_activity_name)
        mTvPrice = findViewById(R.id.tv_price)
        mIvPoster = findViewById(R.id.iv_poster)
        mIvPosterIcon = findViewById(R.id.iv_poster_icon)
        mIvCampaignIcon = findViewById(R.id.iv_campaign_icon)

        mIvVideo = findViewById(R.id.iv_video)

        mIvWannaSee = findViewById(R.id.iv_wanna_see)
        mIvSeen = findViewById(R.id.iv_seen)

        mRatingBar = findViewById(R.id.wv_star)
        mTvStar = findViewById(R.id.tv_star)

        mIvBg = findViewById(R.id.iv_bg)
    }

    fun bindData(data: ShowDetailBean?) {
        // A null bean returns early and leaves whatever an earlier bind displayed.
        if (data == null) return
        // Top padding is the status bar height plus 40.px(); for example, a 72 px status bar and a
        // 40.px() of 120 give 192 px.
        binding.headerContent.setPadding(0, Utils.getStatusBarHeight(context) + 40.px(), 0, 0)
        mShowDetailBean = data
        // The activity must be non-null, because the next line asserts it.
        mActivityBean = data.getActivity()

        mTvActivityName!!.text = mActivityBean!!.name

        if (mActivityBean!!.isGeneralAgency) {
            mIvPosterIcon!!.setImageResource(R.drawable.icon_general_agency)
            mIvPosterIcon!!.visibility = VISIBLE
        } else {
            mIvPosterIcon!!.visibility = GONE
        }

        // The campaign icon shows only when a poster icon URL exists, the show is not general
        // agency and tagImage is null. An empty tagImage still hides this icon, and the discount
        // view below stays hidden too, so neither appears.
        if (mShowDetailBean!!.activityPosterIcon != null && !mActivityBean!!.isGeneralAgency && mActivityBean!!.tagImage == null) {
            mIvCampaignIcon!!.visibility = VISIBLE
            GlideApp.with(context).load(mShowDetailBean!!.activityPosterIcon)
                .into(mIvCampaignIcon!!)
        } else {
            mIvCampaignIcon!!.visibility = GONE
        }

        // Gives the poster 24f rounded corners. The blur sits inside its own try, so a blur
        // failure leaves the poster shown and only the background empty.
        mTarget = object : SimpleTarget<Bitmap>() {
            override fun onResourceReady(
                resource: Bitmap, transition: Transition<in Bitmap>?
            ) {
                val rounded: RoundedDrawable = RoundedDrawable.fromBitmap(resource)
                rounded.setCornerRadius(24f)
                mIvPoster!!.setImageDrawable(rounded)
                try {
                    mIvBg!!.setImageBitmap(ImageUtils.fastBlur(resource, 0.5f, 18f, false))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        // A fixed query suffix is appended to the poster URL. The request disallows hardware
        // bitmaps because the blur above reads pixels in software, which hardware-config bitmaps
        // do not allow.
        Glide.with(context)
            .asBitmap()
            .load(
                mActivityBean!!.poster + "?imageView2/0/w/500"
            )
            .apply(RequestOptions().format(DecodeFormat.PREFER_ARGB_8888).disallowHardwareConfig())
            .into(mTarget!!)
        // TextUtils.isEmpty treats both null and "" as no video, so the play icon hides for
        // either.
        if (TextUtils.isEmpty(mActivityBean!!.video)) {
            mIvVideo!!.visibility = GONE
        } else {
            mIvVideo!!.visibility = VISIBLE
        }

        // The proxy-buy icon and star layout are always hidden here; the price layout is always
        // shown.
        binding.ivProxyBuyIcon.isVisible = false

        binding.layoutStar.isVisible = false

        // The getter builds a new SpannableString and loads the font asset on every access.
        mTvPrice!!.text = this.priceSpanString
        binding.layoutPrice.isVisible = true

        // A reviewable show with star above 0 gets the bar filled and rank shown. With star 0 or
        // below, it gets fallback text and an invisible bar that still takes its layout space. A
        // non-reviewable show hides the bar and leaves mTvStar's text unchanged.
        if (mActivityBean!!.isCanReview) {
            mRatingBar!!.visibility = VISIBLE
            if (mActivityBean!!.star > 0) {
                mRatingBar!!.setStar(mActivityBean!!.star)
                TypefaceHelper.INSTANCE.setTypefaceOswald(mTvStar)
                mTvStar!!.text = mActivityBean!!.rank.toString()
            } else {
                mTvStar!!.text = "暂无评分"
                mRatingBar!!.visibility = INVISIBLE
            }
        } else {
            mRatingBar!!.visibility = INVISIBLE
        }

        // Listeners are set again on every bind. The optional lookups skip layouts that lack one
        // of these ids.
        mIvVideo!!.setOnClickListener(this)
        mRatingBar!!.setOnClickListener(this)
        findViewById<View>(R.id.layout_wanna_see)?.setOnClickListener(this)
        findViewById<View>(R.id.layout_seen)?.setOnClickListener(this)
        findViewById<View>(R.id.btnProxyBuyRule)?.setOnClickListener(this)
        // getData runs after the fields above are assigned, because it reads both beans.
        getData()


        // A non-empty tagImage shows the discount view. A null or empty one makes the chain null,
        // so the elvis branch hides it.
        this.mActivityBean?.tagImage?.takeIf { it.isNotEmpty() }?.let {
            binding.wvDiscount.isVisible = true
            binding.wvDiscount.setDiscountImage(it)
        } ?: let {
            binding.wvDiscount.isVisible = false
        }
    }

    override fun onClick(v: View) {
        // Tracking is recorded before the id switch, so every click is counted whatever branch
        // runs.
        TrackInstrument.trackViewOnClick(v)
        when (v.id) {
            R.id.btnProxyBuyRule -> {
                val activity = ActivityUtils.findActivity(context) as? AppCompatActivity
                // The dialog needs the context to resolve to an AppCompatActivity and a bound
                // bean; otherwise only the log call runs. A missing rule description becomes an
                // empty string.
                if (activity != null && mShowDetailBean != null) {
                    val ruleDesc =
                        mShowDetailBean?.activity?.proxyBuyInfo?.proxyBuyRuleDesc.orEmpty()
                    val dialog = ProxyBuyNoticeDialog.newInstance(ruleDesc)
                    dialog.show(activity.supportFragmentManager, "ProxyBuyNoticeDialog")
                }
                PNLogger.clickADetailProxybuyRule()
            }
            R.id.iv_video -> {
                // Starting the player is wrapped so that a failed launch is only printed.
                try {
                    val intent = Intent(context, VideoPlayerActivity::class.java)
                    intent.putExtra("url", mActivityBean!!.video)
                    context.startActivity(intent)
                    PNViewEventRecorder.onClick("视频", ShowDetailActivity::class.java)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // The seen layout and the rating bar share this branch.
            R.id.layout_seen, R.id.wv_star -> {

                val userBean: UserBean? = AccountService.getInstance().profile()
                // For professional users, reviewId 0 opens review creation and any other value
                // opens the review list by activity id. For other users, 0 creates a review, a
                // positive id opens that review, and a negative id navigates nowhere, though
                // tracking still runs.
                if (userBean != null && userBean.isProfessional) {
                    if (mShowDetailBean!!.reviewId == 0) {
                        ReviewCreateActivity.actionStart(
                            context,
                            mActivityBean!!.id,
                            mActivityBean!!.shortname
                        )
                    } else {
                        val builder = HttpURL("soltebex://review_mylist")
                        builder.addQueryParam("activityId", "" + mActivityBean!!.id)
                        NavigationHelper.goTo(context, builder.toString())
                    }
                } else {
                    if (mShowDetailBean!!.reviewId == 0) {
                        ReviewCreateActivity.actionStart(
                            context,
                            mActivityBean!!.id,
                            mActivityBean!!.shortname
                        )
                    } else if (mShowDetailBean!!.reviewId > 0) {
                        val builder = HttpURL("soltebex://review_detail")
                        builder.addQueryParam("reviewId", "" + mShowDetailBean!!.reviewId)
                        NavigationHelper.goTo(context, builder.toString())
                    }
                }

                PNViewEventRecorder.onClick("评论", ShowDetailActivity::class.java)
                PNSensorsDataAPI.track("ReviewClick", null)
            }
            R.id.layout_wanna_see -> {
                // A guest is sent to login, and mIsFav is left unchanged.
                if (AccountService.getInstance().isLogined) {
                    if (mIsFav) {
                        removeFav()
                    } else {
                        addFav()
                    }
                } else {
                    AccountService.login(context)
                }
                PNViewEventRecorder.onClick("想看", ShowDetailActivity::class.java)
                PNSensorsDataAPI.track("WantwatchClick", null)
            }
        }
    }

    /**
     * Sets icons only for a logged-in user. An isFavorite of false leaves mIsFav and the mark icon
     * as they already were.
     */
    private fun getData() {
        if (AccountService.getInstance().isLogined) {
            if (mShowDetailBean!!.isFavorite) {
                mIsFav = true
                mIvWannaSee!!.setImageResource(R.drawable.icon_mark_click)
            }

            // The seen icon is set only for reviewable shows; for others it keeps its layout
            // default.
            if (mActivityBean!!.isCanReview) {
                if (mShowDetailBean!!.isReviewed) {
                    mIvSeen!!.setImageResource(R.drawable.icon_talk_click)
                } else {
                    mIvSeen!!.setImageResource(R.drawable.vector_drawable_talk_normal)
                }
            }
        }
    }

    /**
     * Sends type 2 in the JSON body, and removeFav sends the same type as a parameter.
     */
    private fun addFav() {
        val payloads = JSONObject()
        payloads["type"] = 2
        activityService.addFavorited(mActivityBean!!.id, payloads)
            .enqueue(object : Callback<JSONObject> {
                override fun onResponse(call: Call<JSONObject>, response: Response<JSONObject>) {
                    // Non-success responses and failures change nothing and show nothing, so
                    // mIsFav and the icon stay in step with the last confirmed state.
                    if (response.isSuccessful) {
                        mIvWannaSee!!.setImageResource(R.drawable.icon_mark_click)
                        mIsFav = true

                        // A body whose weChatGroupExist is true opens a popup with that body
                        // instead of the success toast.
                        if (response.body() != null && (response.body() as JSONObject).getBooleanValue(
                                "weChatGroupExist"
                            )
                        ) {
                            PopboxHelper.showDetailWeChatGroupPopBox(context, response.body())
                        } else {
                            ToastUtils.showShortSafe("关注成功")
                        }
                    }
                }

                override fun onFailure(call: Call<JSONObject>, t: Throwable) {}
            })
    }

    private fun removeFav() {
        // The id is sent as a string here, while addFav passes it unconverted.
        activityService.removeFavorited("" + mActivityBean!!.id, 2)
            .enqueue(object : Callback<String?> {
                override fun onResponse(call: Call<String?>, response: Response<String?>) {
                    if (response.isSuccessful) {
                        ToastUtils.showShortSafe("取消关注")
                        mIvWannaSee!!.setImageResource(R.drawable.vector_drawable_mark_normal)
                        mIsFav = false
                    }
                }

                override fun onFailure(call: Call<String?>, t: Throwable) {}
            })
    }

    // 获取价格SpannableString
    private val priceSpanString: SpannableString
        get() {
            // If Utils.valueOf gives "180", prices is "¥180 起" with length 6. The symbol takes
            // [0,1), the digits take [1,4) at 20sp, and the suffix takes [4,6) at 11sp.
            val prices = "¥" + Utils.valueOf(mActivityBean!!.lowPrice) + " 起"
            val s = SpannableString(prices)
            val typeface =
                Typeface.createFromAsset(context.assets, "fonts/DIN-Bold.otf")

            s.setSpan(ForegroundColorSpan(Color.parseColor("#FC336B")), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            s.setSpan(AbsoluteSizeSpan(11, true), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            s.setSpan(TypefaceSpan(typeface), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            // The symbol and the suffix each get a BaseLineSpan, with -1.0f and -2f, while the
            // digits get none.
            s.setSpan(BaseLineSpan(-1.0f), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

            // The -2 offsets assume the suffix is exactly two characters; changing the suffix text
            // means changing every one of these bounds.
            s.setSpan(ForegroundColorSpan(Color.parseColor("#FC336B")), 1, prices.length - 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            s.setSpan(AbsoluteSizeSpan(20, true), 1, prices.length - 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            s.setSpan(TypefaceSpan(typeface), 1, prices.length - 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

            s.setSpan(ForegroundColorSpan(Color.parseColor("#FC336B")), prices.length - 2, prices.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            s.setSpan(AbsoluteSizeSpan(11, true), prices.length - 2, prices.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            // StyleSpan NORMAL on the suffix keeps it in plain style, and it gets no DIN typeface
            // span, unlike the symbol and digits.
            s.setSpan(StyleSpan(Typeface.NORMAL), prices.length - 2, prices.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            s.setSpan(BaseLineSpan(-2f), prices.length - 2, prices.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            return s
        }
}
