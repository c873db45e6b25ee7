/*
 * Shows the first goods package of an order-confirmation result as a card: poster, name, event
 * time, venue, seller row, group-buy result text, tip lines, a declaration banner and one row per
 * ticket detail. Callers push data in through bindData, setBuyType, setTips and setDeclare, which
 * store it in shared fields. Private config methods then read those fields to set text and
 * visibility. setBuyType must run before bindData and setTips, because mBuyType decides whether
 * the seller row appears and which tips line is filled. bindData runs configShopInfo before
 * configDeclare, so a declaration's choice of seller-row visibility wins over the shop check.
 */
package com.miridor.business.orderconfirm

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.obdelia.azeroth.CustomImageSpan
import com.obdelia.azeroth.ImgUrlHelper
import com.obdelia.azeroth.utils.px
import com.obdelia.azeroth.utils.StringUtils
import com.obdelia.azeroth.utils.ToastUtils
import com.miridor.android.R
import com.miridor.android.databinding.OrderConfirmActivityInfoBinding
import com.miridor.helpers.NavigationHelper
import com.miridor.lib.analytics.JsonGenerator
import com.miridor.lib.analytics.PNSensorsDataAPI
import com.miridor.lib.enums.TicketType
import com.miridor.lib.enums.TipsDisplayType
import com.miridor.lib.log.PNLogger
import com.miridor.lib.model.GoodsPackage
import com.miridor.lib.model.OrderConfirmInfo
import com.miridor.lib.model.ShowTips

/**
 * Must be inflated from a layout, since the binding only exists after onFinishInflate.
 */
class OrderConfirmActivityInfoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : CardView(context, attrs) {

    /**
     * Assigned only in onFinishInflate. Calling any public method before inflation finishes throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: OrderConfirmActivityInfoBinding
    private var mGoodsPackage: GoodsPackage? = null
    private var mConfirmInfo: OrderConfirmInfo? = null
    /**
     * Stays null until setBuyType is called. A value of 1 enables the seller row. Values 1 and 2
     * fill tvTips and 3 fills tvPintuanTips. Null or any other value makes setTips draw nothing.
     */
    private var mBuyType: Int? = null

    private lateinit var mTipsList: ArrayList<ShowTips>
    private var mDeclare: ShowTips? = null

    init {
        mTipsList = ArrayList()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Binding happens after super so the child views exist. The click listener is attached
        // only once, here.
        binding = OrderConfirmActivityInfoBinding.bind(this)
        setListener()
    }

    private fun setListener() {
        binding.ivDirectBuyTopView.setOnClickListener {
            NavigationHelper.goTo(context, "https://m.ticket-platform.example/activity/serviceRule.html")
            PNLogger.clickConfirmOrderDirectlyGuarantee()
        }
    }

    fun bindData(confirmInfo: OrderConfirmInfo?) {
        mConfirmInfo = confirmInfo
        // Only the first package is shown. If the info is null or has no packages, the method
        // returns early and every view keeps what it showed before.
        mGoodsPackage = confirmInfo?.goodPackages?.firstOrNull()
        val goodsPackage = mGoodsPackage ?: return

        configShopInfo()
        binding.tvGoodsName.text = goodsPackage.activityName
        binding.tvEventTime.text = goodsPackage.activityEventName
        binding.tvVenue.text = goodsPackage.venueName
        binding.tvDirectBuyBottom.text = goodsPackage.deliverNotice
        // The group-buy line is shown for any non-null description, including an empty string.
        val pintuanResultDesc = mConfirmInfo?.groupBuyRuleDescForC
        if (pintuanResultDesc != null) {
            binding.tvPintuanResult.visibility = View.VISIBLE
            binding.tvPintuanResult.text = pintuanResultDesc
        } else {
            binding.tvPintuanResult.visibility = View.GONE
        }
        configPoster()
        setGoodsCategoryDesc()
        configTicketPayment()
        configDeclare()
    }

    private fun configPoster() {
        val goodsPackage = mGoodsPackage ?: return
        val poster = goodsPackage.poster
        if (!poster.isNullOrEmpty()) {
            binding.ivPoster.visibility = View.VISIBLE
            Glide.with(context)
                    .load(ImgUrlHelper.getPosterUrl(goodsPackage.poster))
                    .into(binding.ivPoster)
        } else {
            // INVISIBLE rather than GONE keeps the poster's space reserved, so the text beside it
            // does not shift.
            binding.ivPoster.visibility = View.INVISIBLE
        }
    }

    private fun configShopInfo() {
        val shopInfo = mGoodsPackage?.shopInfo
        // The seller row needs a shop, a non-empty shop name and buy type 1. Otherwise it is
        // hidden, although configDeclare may show it again afterwards.
        if (shopInfo != null
                && !shopInfo.shopName.isNullOrEmpty()
                && mBuyType == 1) {
            binding.llTicketProvider.visibility = View.VISIBLE
            binding.layoutUnfold.visibility = View.VISIBLE
            binding.layoutShopNotice.visibility = View.GONE
            binding.ivShopNoticeArrow.visibility = View.GONE
            // Default text for an unverified shop. The verified branch below replaces it and shows
            // the arrow.
            binding.tvShopNotice.text = "由「${shopInfo.shopName}」提供票品"
            // Tapping the collapsed provider row swaps layoutUnfold out for the full shop notice.
            binding.llTicketProvider.setOnClickListener {
                binding.layoutUnfold.visibility = View.GONE
                binding.layoutShopNotice.visibility = View.VISIBLE
            }
            if (shopInfo.verified) {
                binding.ivShopNoticeArrow.visibility = View.VISIBLE
                binding.tvShopNotice.text = "由「${shopInfo.shopName}」提供票品，资质审核通过"
                // Every tap is tracked with the shop id. The licence page opens only when its URL
                // is non-empty.
                binding.layoutShopNotice.setOnClickListener {
                    PNSensorsDataAPI.track("ShopClick", JsonGenerator("shop_id", shopInfo.shopId).get())
                    if (!shopInfo.shopLisenceUrl.isNullOrEmpty()) {
                        NavigationHelper.goTo(context, shopInfo.shopLisenceUrl)
                    }
                }
            }
        } else {
            binding.llTicketProvider.visibility = View.GONE
        }
    }

    private fun configTicketPayment() {
        val packages = mConfirmInfo?.goodPackages ?: return
        packages.getOrNull(0)?.run {
            details?.getOrNull(0)?.run {
                val orderPrice = StringUtils.valueOf(salePrice * count)
                packages.getOrNull(1)?.run {
                    details?.getOrNull(0)?.run {
                        val deposit = StringUtils.valueOf(salePrice * count)

                    }

                }
            }

        }

    }

    fun setBuyType(buyType: Int) {
        mBuyType = buyType
    }

    /**
     * Each non-invoice tip becomes one icon-and-text segment, and all segments are joined into a
     * single TextView.
     */
    fun setTips(tips: ArrayList<ShowTips>) {
        this.mTipsList = tips
        when (mBuyType) {
            1, 2 -> {
                val display = SpannableStringBuilder()
                for (showTips in tips) {
                    // Tips of type INVOICE are never displayed.
                    if (showTips.type == "INVOICE") {
                        continue
                    }
                    // Tips whose displayType equals the WRAN name get a cross icon. All other tips
                    // get a tick.
                    val logoRes = if (showTips.displayType == TipsDisplayType.WRAN.name)
                        R.drawable.svg_vector_circle_cross
                    else
                        R.drawable.vector_circle_tick
                    // The image span replaces only the first space. The second space separates the
                    // icon from the text, and the trailing spaces plus the appended "  " separate
                    // entries. For example, content "AB" becomes "  AB  " with the icon on index
                    // 0.
                    val contentStr = "  ${showTips.content}  "
                    val spannableString = SpannableString(contentStr)
                    val imgSpan = CustomImageSpan(context, logoRes, 2)
                    spannableString.setSpan(imgSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    val colorSpan = ForegroundColorSpan(ContextCompat.getColor(context, com.miridor.lib.R.color.text_1))
                    spannableString.setSpan(colorSpan, 0, spannableString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    display.append(spannableString)
                    display.append("  ")
                }
                binding.tvTips.visibility = View.VISIBLE
                binding.tvTips.text = display
                // A link movement method is set so that clickable spans inside the text respond to
                // taps.
                binding.tvTips.movementMethod = LinkMovementMethod.getInstance()
            }

            // Group-buy mode builds the same layout, but with a group-buy icon and one fixed
            // colour for every entry.
            3 -> {
                val leader = SpannableStringBuilder()
                for (showTips in tips) {
                    if (showTips.type == "INVOICE") {
                        continue
                    }
                    val contentStr = "  ${showTips.content}  "
                    val spannableString = SpannableString(contentStr)
                    val imgSpan = CustomImageSpan(context, R.drawable.vector_pintuan_circle_tick, 2)
                    spannableString.setSpan(imgSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    val colorSpan = ForegroundColorSpan(Color.parseColor("#B44E02"))
                    spannableString.setSpan(colorSpan, 0, spannableString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    leader.append(spannableString)
                    leader.append("  ")
                }
                // The view is made visible even when every tip was skipped, leaving it empty.
                binding.tvPintuanTips.visibility = View.VISIBLE
                binding.tvPintuanTips.text = leader
                binding.tvPintuanTips.movementMethod = LinkMovementMethod.getInstance()
            }
        }
    }

    /**
     * After setting the declaration, this rebuilds both the banner and the category rows. Because
     * of that, it gives the same result whether it is called before or after bindData.
     */
    fun setDeclare(declare: ShowTips?) {
        mDeclare = declare
        configDeclare()
        setGoodsCategoryDesc()
    }

    private fun configDeclare() {
        // All three banners are reset first, so a repeated call shows at most the one matching the
        // current type.
        binding.ivDirectBuyTopView.visibility = View.GONE
        binding.ivProxyBuyTopView.visibility = View.GONE
        binding.ivPintuanTopView.visibility = View.GONE

        // With no declaration the method stops here. The bottom views and the content margin keep
        // their earlier state.
        if (mDeclare == null) return

        mDeclare?.run {
            when (type) {
                "DECLARE_DIRECT_BUY" -> {
                    // The direct-buy banner appears only when both content and desc are non-empty.
                    if (content.isNotEmpty() && desc.isNotEmpty()) {
                        binding.ivDirectBuyTopView.visibility = View.VISIBLE
                    }
                    binding.llProxyBuyBottomView.visibility = View.GONE
                    // The delivery notice shows only when the package exists and its notice is
                    // non-empty. A null package or notice hides it.
                    binding.tvDirectBuyBottom.visibility = if (mGoodsPackage?.deliverNotice?.isNotEmpty()
                                    ?: false) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                    binding.llTicketProvider.visibility = View.VISIBLE
                    // The cast assumes clContentView sits in a FrameLayout; any other parent would
                    // throw ClassCastException.
                    val params = binding.clContentView.layoutParams as FrameLayout.LayoutParams
                    params.bottomMargin = 12.px()
                    binding.clContentView.layoutParams = params
                }

                "DECLARE_PROXY_BUY" -> {
                    if (content.isNotEmpty() && desc.isNotEmpty()) {
                        binding.ivProxyBuyTopView.visibility = View.VISIBLE
                    }
                    binding.llProxyBuyBottomView.visibility = View.VISIBLE
                    // Paints a top-to-bottom gradient between the two given colours behind the
                    // proxy-buy footer.
                    binding.llProxyBuyBottomView.background = GradientDrawable(
                            GradientDrawable.Orientation.TOP_BOTTOM,
                            intArrayOf(
                                    Color.parseColor("#FFFFFF"),
                                    Color.parseColor("#F8F4FF")))

                    binding.tvDirectBuyBottom.visibility = View.GONE
                    binding.llTicketProvider.visibility = View.GONE

                    // Joins the time description and the start time, treating null values as
                    // empty. For example, title "X" with a null start time shows "X".
                    binding.tvBottomTitle.text = "${bizData?.titleTimeDesc ?: ""}${bizData?.startTime ?: ""}"
                    binding.tvBottomDesc.text = bizData?.proxyBuyDeclare

                }

                "DECLARE_GROUP_BUY" -> {
                    // The group-buy banner shows regardless of the content and desc values, unlike
                    // the other two types.
                    binding.ivPintuanTopView.visibility = View.VISIBLE
                    val params = binding.clContentView.layoutParams as FrameLayout.LayoutParams
                    params.bottomMargin = 12.px()
                    binding.clContentView.layoutParams = params
                }

            }
        }
    }

    /**
     * 获取类目的描述
     */
    private fun setGoodsCategoryDesc() {
        val layoutCategory = binding.layoutCategory
        // Old rows are cleared so that repeated calls from bindData and setDeclare do not
        // duplicate them.
        layoutCategory.removeAllViews()
        val goodsPackage = mGoodsPackage
        // Rows are built only once both a package and a declaration are present.
        if (goodsPackage != null && mDeclare != null) {
            goodsPackage.details.forEach { detailBo ->
                val tvCategoryItem = TextView(layoutCategory.context)
                tvCategoryItem.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                tvCategoryItem.includeFontPadding = false
                tvCategoryItem.setTextColor(ContextCompat.getColor(context, com.miridor.lib.R.color.text_3))
                tvCategoryItem.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
                tvCategoryItem.maxLines = 2
                tvCategoryItem.ellipsize = TextUtils.TruncateAt.END
                val detailDesc = detailBo.getDetailDesc(goodsPackage.detailType, goodsPackage.areaShow)
                // The seat hint applies only to non-seat-table tickets that have seats and
                // consecutive seating with three or more tickets. For example, count 3 qualifies,
                // while count 2 falls to plain text.
                if (goodsPackage.detailType != TicketType.SEAT_TABLE.code
                        && detailBo.hasSeat
                        && detailBo.continueSeat && detailBo.count >= 3) {
                    val imgSpan = CustomImageSpan(context, R.drawable.icon_shuoming_gray, 2)
                    // Three spaces are appended and the icon replaces the last one. For a
                    // description of length n, the span covers index n+2, leaving a two-space gap.
                    val spannableString = SpannableString("$detailDesc   ")
                    spannableString.setSpan(imgSpan, spannableString.length - 1, spannableString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    tvCategoryItem.text = spannableString
                    // Only rows with the hint icon react to taps, showing a short toast.
                    tvCategoryItem.setOnClickListener { ToastUtils.showShortSafe("3张以上尽量连座") }
                } else {
                    tvCategoryItem.text = detailDesc
                }

                layoutCategory.addView(tvCategoryItem)
            }
        }
    }


}
