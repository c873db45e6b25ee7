/*
 * Fills the header block of a show detail screen from a ShowDetailBean and routes taps on its
 * sections to detail dialogs, a venue page and analytics events. onFinishInflate caches the child
 * views, so the view must be inflated from XML before bindData runs. bindData copies the bean into
 * fields and calls helpers that set text, icons and visibility for duration, venue, distance,
 * safeguard, sale status, campaigns and purchase notice, then hands the bean to the tour view.
 * mShowDetailBean, mActivityBean and mActivityCampaigns are written by bindData and read by the
 * click handlers, which are only attached during a bind.
 */
package com.miridor.business.activity.detailview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.obdelia.azeroth.utils.ActivityUtils;
import com.obdelia.azeroth.utils.ConvertUtils;
import com.obdelia.azeroth.utils.DisplayUtils;
import com.miridor.analytics.PNViewEventRecorder;
import com.miridor.android.R;
import com.miridor.business.activity.BusinessMoreDialog;
import com.miridor.business.activity.ShowDetailActivity;
import com.miridor.lib.analytics.JsonGenerator;
import com.miridor.lib.analytics.PNSensorsDataAPI;
import com.miridor.lib.enums.SaleStatus;
import com.miridor.lib.model.ActivityBean;
import com.miridor.lib.model.ActivityCampaign;
import com.miridor.lib.model.ShowDetailBean;
import com.miridor.lib.network.OkHttpUtil;
import com.miridor.lib.services.ActivityService;
import com.miridor.ui.PromotionItem;

import java.util.ArrayList;
import java.util.List;

public class ShowDetailHeaderOtherView extends LinearLayout implements View.OnClickListener {

    private TextView mTvDuration;
    private View mBtnPurchaseNotice;
    private TextView mTvDistance;
    private TextView mTvShowStatus;
    private LinearLayout mLayoutShowStatus;
    private TextView mBtnShowStatus;

    private ActivityService activityService = OkHttpUtil.createService(ActivityService.class);
    /**
     * Starts as an empty list rather than null, so the size checks in addCampaigns and onClick
     * work even before bindData replaces it.
     */
    private List<ActivityCampaign> mActivityCampaigns = new ArrayList<>();
    private TextView tvVenue, tvLocation;
    private LinearLayout listCampaigns;
    private View layoutVenue;
    private ViewGroup layoutCampaigns;
    private View arrowCampaigns;
    private boolean mIsFav;
    private ActivityBean mActivityBean;
    private ShowDetailTourView mShowDetailTourView;
    private RelativeLayout mLayoutSafeguard;
    private ShowDetailBean mShowDetailBean;

    public ShowDetailHeaderOtherView(Context context) {
        // Built this way no inflation takes place, so onFinishInflate does not run from inflation
        // and the cached child views stay null; bindData relies on the XML-inflated path.
        super(context, null);
    }

    public ShowDetailHeaderOtherView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        // Every lookup here searches only this view's own subtree, so each id must exist in the
        // inflated header layout or the matching field stays null and bindData fails on it.
        super.onFinishInflate();
        mTvDuration = findViewById(R.id.tv_duration);
        layoutVenue = findViewById(R.id.layout_venue);
        tvVenue = findViewById(R.id.tv_venue);
        tvLocation = findViewById(com.obdelia.chat.R.id.tv_location);
        listCampaigns = findViewById(R.id.list_campaigns);
        layoutCampaigns = findViewById(R.id.layout_campaigns);
        arrowCampaigns = findViewById(R.id.arrow_campaigns);
        mTvDistance = findViewById(R.id.tv_distance);
        mBtnPurchaseNotice = findViewById(R.id.btn_purchase_notice);
        mLayoutShowStatus = findViewById(R.id.layout_show_status);
        mTvShowStatus = findViewById(R.id.tv_show_status);
        mBtnShowStatus = findViewById(R.id.btn_show_status);
        mShowDetailTourView = findViewById(R.id.wv_show_detail_tour);
        mLayoutSafeguard = findViewById(R.id.layout_safeguard);
    }

    /**
     * The full bind runs first because it makes the purchase notice VISIBLE again; the hiding for
     * the activity-detail entry point must come after it, or it would be undone.
     */
    public void bindData(ShowDetailBean showDetailBean, boolean isFromActivityDetail) {
        bindData(showDetailBean);
        if (isFromActivityDetail) {
            mBtnPurchaseNotice.setVisibility(GONE);
            mLayoutSafeguard.setVisibility(GONE);
        }
    }

    /**
     * A null bean, or one without an activity, returns early and keeps whatever was shown before.
     * Click listeners are set here, so clicks before the first bind do nothing.
     */
    public void bindData(final ShowDetailBean showDetailBean) {
        if (showDetailBean == null || showDetailBean.getActivity() == null) {
            return;
        }
        mShowDetailBean = showDetailBean;
        mActivityBean = mShowDetailBean.getActivity();
        // 从 activityBean 中获取 campaign 信息
        if (mActivityBean.getCampaigns() != null) {
            mActivityCampaigns = mActivityBean.getCampaigns();
        } else {
            mActivityCampaigns = new ArrayList<>();
        }
        // Null and empty time ranges both count as empty, so the duration row is hidden instead of
        // showing blank text.
        if (!TextUtils.isEmpty(mActivityBean.getTimeRange())) {
            mTvDuration.setText(mActivityBean.getTimeRange());
            mTvDuration.setVisibility(VISIBLE);
        } else {
            mTvDuration.setVisibility(GONE);
        }
        layoutVenue.setOnClickListener(this);
        layoutCampaigns.setOnClickListener(this);
        mLayoutSafeguard.setOnClickListener(this);
        if (mActivityBean.getVenue() != null) {
            tvVenue.setText(mActivityBean.getVenue().getName());
            tvLocation.setText(mActivityBean.getVenue().getAddress());
            layoutVenue.setVisibility(VISIBLE);
        } else {
            layoutVenue.setVisibility(GONE);
        }
        // With no distance the text view is left untouched, keeping whatever text the layout or an
        // earlier bind gave it; its visibility is never changed here.
        if (!TextUtils.isEmpty(mShowDetailBean.getDistance())) {
            mTvDistance.setText(mShowDetailBean.getDistance());
        }
        safeguardViewStatus();
        initShowStatus();
        addCampaigns();
        initPurchaseNotice();
        mShowDetailTourView.bindData(mShowDetailBean);
    }

    /**
     * The no-ticket label follows the compensation switch on every bind, while the credit-pay
     * branch has no else, so it only ever switches the safeguard row into its credit-pay form.
     */
    private void safeguardViewStatus() {
        TextView tvNoTicket = findViewById(R.id.tv_not_ticket);
        if (mShowDetailBean.getActivity().isNoTicketCompensateSwitch()) {
            tvNoTicket.setVisibility(VISIBLE);
        } else {
            tvNoTicket.setVisibility(GONE);
        }
        if (mShowDetailBean.getActivity().isCreditPay()) {
            TextView tvSafeguard = findViewById(R.id.tv_safeguard);
            tvSafeguard.setText("芝麻信用·先看后付");

            // The dispatch label is hidden only when the tick drawable loads, so a missing
            // drawable leaves the text replaced but the rest of the row as laid out.
            Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.vector_circle_tick);
            if (drawable != null) {
                int dp = DisplayUtils.dp2Px(getContext(), 13);
                // setCompoundDrawables draws with the drawable's own bounds, so the 13 dp square
                // must be set first or the icon has no size; the padding of 10 that follows is in
                // raw pixels, not dp.
                drawable.setBounds(0, 0, dp, dp);
                tvSafeguard.setCompoundDrawables(drawable, null, null, null);
                tvSafeguard.setCompoundDrawablePadding(10);
                findViewById(R.id.tv_dispatch_safe).setVisibility(GONE);
            }
        }
    }

    /**
     * The branches are checked in order, so an on-sale activity that is sold out shows the
     * sold-out notice whatever its status code; only when no branch matches is the bar hidden.
     */
    private void initShowStatus() {
        if (mActivityBean == null) {
            return;
        }
        if (mActivityBean.isOnSale() && mActivityBean.isSoldOut()) {
            mLayoutShowStatus.setVisibility(VISIBLE);
            mLayoutShowStatus.setBackgroundColor(0xFFEFF6FF);
            // The intrinsic-bounds variant sizes the icon from the drawable itself, so no
            // setBounds call is needed here, unlike the safeguard icon.
            mTvShowStatus.setCompoundDrawablesWithIntrinsicBounds(
                    ContextCompat.getDrawable(getContext(), R.drawable.vector_drawable_circle_exclamation),
                    null, null, null);
            mTvShowStatus.setCompoundDrawablePadding(ConvertUtils.dp2px(5));
            mTvShowStatus.setText("该项目票已售空");
            mTvShowStatus.setTextColor(0xFF4B8FEB);
            mBtnShowStatus.setTextColor(0xFF4B8FEB);
            // Each visible branch attaches the click handler; the hidden branch leaves any earlier
            // listener in place, but a GONE view receives no taps.
            mLayoutShowStatus.setOnClickListener(this);
        } else if (mActivityBean.getStatus() == SaleStatus.OnReservation.code) {
            mLayoutShowStatus.setVisibility(VISIBLE);
            mLayoutShowStatus.setBackgroundColor(0xFFFFF1F5);
            mTvShowStatus.setCompoundDrawablesWithIntrinsicBounds(
                    ContextCompat.getDrawable(getContext(), R.drawable.vector_drawable_presell),
                    null, null, null);
            mTvShowStatus.setCompoundDrawablePadding(ConvertUtils.dp2px(5));
            mTvShowStatus.setText("该项目尚在预售中");
            mTvShowStatus.setTextColor(0xFFEA3667);
            mBtnShowStatus.setTextColor(0xFFEA3667);
            mLayoutShowStatus.setOnClickListener(this);
        } else if (mActivityBean.getStatus() == SaleStatus.NotOnSale.code) {
            mLayoutShowStatus.setVisibility(VISIBLE);
            mLayoutShowStatus.setBackgroundColor(0xFFEFF6FF);
            mTvShowStatus.setCompoundDrawablesWithIntrinsicBounds(
                    ContextCompat.getDrawable(getContext(), R.drawable.vector_drawable_blue_calendar),
                    null, null, null);
            mTvShowStatus.setCompoundDrawablePadding(ConvertUtils.dp2px(5));
            mTvShowStatus.setText("该项目尚未开售");
            mTvShowStatus.setTextColor(0xFF4B8FEB);
            mBtnShowStatus.setTextColor(0xFF4B8FEB);
            mLayoutShowStatus.setOnClickListener(this);
        } else {
            mLayoutShowStatus.setVisibility(GONE);
        }
    }

    private void initPurchaseNotice() {
        if (mShowDetailBean == null) {
            return;
        }
        // Called on every bind, this makes the notice VISIBLE again and replaces the previous
        // anonymous listener rather than adding another.
        mBtnPurchaseNotice.setVisibility(VISIBLE);
        mBtnPurchaseNotice.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The view's context may not be an Activity itself, so the owning Activity is
                // looked up; without one there is no fragment manager and the tap is ignored,
                // analytics included.
                final Activity activity = ActivityUtils.findActivity(getContext());
                if (activity == null) {
                    return;
                }
                // The dialog type passed to newInstance differs for each entry point (notice,
                // status, campaigns, safeguard).
                BusinessMoreDialog detailDialog = BusinessMoreDialog.newInstance(BusinessMoreDialog.DIALOG_TYPE_SALE_NOTICE, mShowDetailBean);
                detailDialog.show(activity.getFragmentManager(), "dialog");
                PNSensorsDataAPI.Companion.track("NoticeClick", null);
            }
        });
    }

    /**
     * Hides the notice for the activity entry point; otherwise it does the same work as the
     * no-argument version.
     */
    private void initPurchaseNotice(boolean isFromActivity) {
        if (isFromActivity) {
            mBtnPurchaseNotice.setVisibility(GONE);
        } else {
            initPurchaseNotice();
        }
    }

    private void addCampaigns() {
        // With no campaigns the whole section is hidden and the list is not cleared, so rows from
        // an earlier bind stay in place but unseen.
        if (mActivityCampaigns.size() <= 0) {
            layoutCampaigns.setVisibility(GONE);
        } else {
            if (mActivityCampaigns.size() == 1 && TextUtils.isEmpty(mActivityCampaigns.get(0).getUrl())) {
                // INVISIBLE keeps the arrow's space, so the row layout does not shift; this
                // condition matches the one in onClick, where a single campaign without a URL
                // opens no dialog, and the two must stay in step.
                arrowCampaigns.setVisibility(INVISIBLE);
            } else {
                arrowCampaigns.setVisibility(VISIBLE);
            }
            layoutCampaigns.setVisibility(VISIBLE);
            // Clearing first keeps a repeated bind from stacking duplicate rows; for example,
            // binding three campaigns twice still leaves three PromotionItem rows.
            listCampaigns.removeAllViews();
            for (ActivityCampaign campaign : mActivityCampaigns) {
                listCampaigns.addView(getPromotionItem(campaign));
            }
        }
    }

    private PromotionItem getPromotionItem(ActivityCampaign campaign) {
        return new PromotionItem(getContext(), campaign);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_venue:
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("soltebex://venue_detail"));
                // mActivityBean is non-null here because this listener is only attached after
                // bindData has assigned it.
                intent.putExtra("venue", mActivityBean.getVenue());
                getContext().startActivity(intent);
                PNViewEventRecorder.onClick("场馆", ShowDetailActivity.class);
                PNSensorsDataAPI.Companion.track("AddressClick", null);
                break;
            case R.id.layout_campaigns:
                // 单个 campaign 且url为空时只上报点击，否则弹出二次弹框
                if (mActivityCampaigns.size() == 1 && TextUtils.isEmpty(mActivityCampaigns.get(0).getUrl())) {
                    // The tracked URL in this branch is always null or empty, since that is the
                    // condition that chose it.
                    PNSensorsDataAPI.Companion.track(
                            "PromotionsClick",
                            new JsonGenerator("promotions_url", mActivityCampaigns.get(0).getUrl()).get());
                } else {
                    Activity activity = ActivityUtils.findActivity(getContext());
                    if (activity != null && mShowDetailBean != null) {
                        BusinessMoreDialog dialog = BusinessMoreDialog.newInstance(BusinessMoreDialog.DIALOG_TYPE_SALE_CAMPAIGN, mShowDetailBean);
                        dialog.show(activity.getFragmentManager(), "dialog");
                    }
                }
                break;
            case R.id.layout_safeguard:
                // Unlike the status case below, the safeguard event is tracked only when the
                // dialog is actually shown.
                Activity activity = ActivityUtils.findActivity(getContext());
                if (activity != null && mShowDetailBean != null) {
                    BusinessMoreDialog dialog = BusinessMoreDialog.newInstance(BusinessMoreDialog.DIALOG_TYPE_SALE_GUARD, mShowDetailBean);
                    dialog.show(activity.getFragmentManager(), "dialog");
                    PNSensorsDataAPI.Companion.track("IndemnityClick", null);
                }
                break;
            case R.id.layout_show_status:
                Activity activityTemp = ActivityUtils.findActivity(getContext());
                if (activityTemp != null && mShowDetailBean != null) {
                    BusinessMoreDialog statusDialog = BusinessMoreDialog.newInstance(BusinessMoreDialog.DIALOG_TYPE_SALE_STATUS, mShowDetailBean);
                    statusDialog.show(activityTemp.getFragmentManager(), "dialog");
                }
                // This event is sent even when no Activity or bean is found and no dialog opens.
                PNSensorsDataAPI.Companion.track("ActivityStatusClick", null);
                break;
            default:
                break;
        }
    }
}
