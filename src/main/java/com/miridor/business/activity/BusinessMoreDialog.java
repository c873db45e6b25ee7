/*
 * Shows one detail sheet for a show inside a full-screen dialog, choosing the sheet from the
 * integer type stored in the fragment arguments. Callers build it through one of the two
 * factories, which put the type and, if given, the serialized show bean into the arguments.
 * onCreateDialog inflates the shell, then initView reads those arguments and inflates the matching
 * sheet into mLayoutContent. The notice, status, campaign and guard sheets read their data from
 * mShowDetailBean, while the speed and credit-pay sheets are static layouts. Tapping the close
 * text or the background dismisses the dialog.
 */
package com.miridor.business.activity;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.obdelia.azeroth.utils.ConvertUtils;
import com.obdelia.azeroth.utils.Utils;
import com.miridor.analytics.PNViewEventRecorder;
import com.miridor.helpers.NavigationHelper;
import com.miridor.lib.R;
import com.miridor.lib.analytics.JsonGenerator;
import com.miridor.lib.analytics.PNSensorsDataAPI;
import com.miridor.lib.enums.SaleStatus;
import com.miridor.lib.model.ActivityCampaign;
import com.miridor.lib.model.ShowDetailBean;
import com.miridor.lib.model.ShowTip;

import java.util.List;

/**
 * 演出详情更多相关弹框
 *
 */
public class BusinessMoreDialog extends DialogFragment implements View.OnClickListener {

    /**
     * These type codes are the only values initView acts on; any other code leaves the content
     * area empty.
     */
    public static final int DIALOG_TYPE_SALE_NOTICE = 101;//购票须知
    public static final int DIALOG_TYPE_SALE_STATUS = 201;//售票状况
    public static final int DIALOG_TYPE_SALE_CAMPAIGN = 301;//活动促销
    public static final int DIALOG_TYPE_SALE_GUARD = 401;//售票保障
    public static final int DIALOG_TYPE_SALE_SPEED = 501;//出票速度
    public static final int DIALOG_TYPE_SALE_CREDIT_PAY = 601;
    /**
     * Container that every show* method inflates its sheet into; it is assigned in onCreateDialog
     * before initView runs.
     */
    private LinearLayout mLayoutContent;
    private TextView mBtnClose;
    /**
     * Set by initView from the arguments; the notice, status and guard sheets read it and do not
     * null-check it themselves.
     */
    private ShowDetailBean mShowDetailBean;

    /**
     * Reports true only while the dialog exists and is on screen, so a caller can avoid showing a
     * second copy.
     */
    public boolean isShowing() {
        return getDialog() != null && getDialog().isShowing();
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        //先执行挂起的事务，已添加时不再重复show
        manager.executePendingTransactions();
        // Flushing pending transactions first makes isAdded reflect an earlier show() that has not
        // been committed yet; without it, two quick calls could add the fragment twice.
        if (!isAdded()) {
            super.show(manager, tag);
        }
    }

    /**
     * Stores the show bean in the arguments so it survives fragment recreation; the notice,
     * status, campaign and guard types need it.
     */
    public static BusinessMoreDialog newInstance(int type,
        ShowDetailBean showDetailBean) {
        BusinessMoreDialog dialog = new BusinessMoreDialog();
        Bundle arg = new Bundle();
        arg.putInt("type", type);
        arg.putSerializable("showDetail", showDetailBean);
        dialog.setArguments(arg);
        return dialog;
    }

    /**
     * Without a bean, initView can only render the speed and credit-pay sheets.
     */
    public static BusinessMoreDialog newInstance(int type) {
        BusinessMoreDialog dialog = new BusinessMoreDialog();
        Bundle arg = new Bundle();
        arg.putInt("type", type);
        dialog.setArguments(arg);
        return dialog;
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.Dialog_FullScreen);
        View view = LayoutInflater.from(getActivity())
            .inflate(com.miridor.android.R.layout.dialog_show_detail_more, null);
        // The close text and the background both use this class's onClick, which dismisses.
        // initView must run after mLayoutContent is found, because every sheet inflates into it.
        dialog.setContentView(view);
        mLayoutContent = view.findViewById(com.miridor.android.R.id.layout_content);
        mBtnClose = view.findViewById(com.miridor.android.R.id.tv_close);
        mBtnClose.setOnClickListener(this);
        view.findViewById(com.miridor.android.R.id.layout_bg).setOnClickListener(this);
        initView();
        return dialog;
    }


    private void initView() {
        if (getArguments() == null) {
            return;
        }
        mShowDetailBean = (ShowDetailBean) getArguments().getSerializable("showDetail");

        // The type defaults to 0 when absent, and 0 matches no sheet.
        int type = getArguments().getInt("type", 0);

        // The order of the branches matters. If a bean with an activity is present, only the four
        // bean-backed types can render. For example, newInstance(DIALOG_TYPE_SALE_SPEED, bean)
        // reaches showDetailView, which has no case for 501, so the content stays empty. The speed
        // and credit-pay sheets show only when the bean or its activity is missing.
        if (mShowDetailBean != null && mShowDetailBean.getActivity() != null) {
            showDetailView(type);
        } else if (type == DIALOG_TYPE_SALE_SPEED) {
            showSaleSpeed();
        } else if (type == DIALOG_TYPE_SALE_CREDIT_PAY) {
            showSaleCreditPay();
        }
    }

    private void showDetailView(int type) {
        switch (type) {
            case DIALOG_TYPE_SALE_NOTICE:
                showSaleNotice();
                break;
            case DIALOG_TYPE_SALE_STATUS:
                showSaleStatus();
                break;
            case DIALOG_TYPE_SALE_CAMPAIGN:
                showSaleCampaign();
                break;
            case DIALOG_TYPE_SALE_GUARD:
                showSaleGuard();
                break;
        }
    }

    private void showSaleCreditPay() {
        LayoutInflater.from(getActivity())
            .inflate(com.miridor.android.R.layout.dialog_show_detail_more_credit_pay, mLayoutContent);
    }


    private void showSaleSpeed() {
        LayoutInflater.from(getActivity())
            .inflate(com.miridor.android.R.layout.dialog_show_detail_more_pay_speed, mLayoutContent);
    }

    /**
     * Two sections are optional and are toggled by the activity's no-ticket compensation and
     * credit-pay flags. The real-ticket and dispatch sections are always filled. Tapping the inner
     * content opens the service-rule page and then dismisses.
     */
    private void showSaleGuard() {
        View view = LayoutInflater.from(getActivity())
            .inflate(com.miridor.android.R.layout.dialog_show_detail_more_safegurad, mLayoutContent);
        if (mShowDetailBean.getActivity().isNoTicketCompensateSwitch()) {
            view.findViewById(com.miridor.android.R.id.layout_not_ticket)
                .setVisibility(View.VISIBLE);
            setGuardContent(view.findViewById(com.miridor.android.R.id.layout_not_ticket));
        } else {
            view.findViewById(com.miridor.android.R.id.layout_not_ticket)
                .setVisibility(View.GONE);
        }
        if (mShowDetailBean.getActivity().isCreditPay()) {
            view.findViewById(com.miridor.android.R.id.layout_pay_sale)
                .setVisibility(View.VISIBLE);
            setGuardContent(view.findViewById(com.miridor.android.R.id.layout_pay_sale));
        } else {
            view.findViewById(com.miridor.android.R.id.layout_pay_sale)
                .setVisibility(View.GONE);
        }
        setGuardContent(view.findViewById(com.miridor.android.R.id.layout_true_ticket));
        setGuardContent(view.findViewById(com.miridor.android.R.id.layout_dispatch_ticket));

        view.findViewById(com.miridor.android.R.id.layout_content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavigationHelper
                    .goTo(getActivity(), "https://m.shows.example/activity/serviceRule.html");
                dismiss();
            }
        });
    }

    /**
     * Fills one guard row, choosing title and description by the row's own view id. The row must
     * contain tv_title, tv_desc and iv_arrow. For an unmatched id, the arrow is still shown but
     * the texts keep their layout defaults.
     */
    private void setGuardContent(View view) {
        TextView tvTitle = view.findViewById(R.id.tv_title);
        TextView tvDesc = view.findViewById(com.miridor.share.R.id.tv_desc);
        view.findViewById(com.miridor.android.R.id.iv_arrow)
            .setVisibility(View.VISIBLE);
        switch (view.getId()) {
            case com.miridor.android.R.id.layout_true_ticket:
                tvTitle.setText(getString(com.miridor.android.R.string.real_ticket));
                tvDesc.setText(com.miridor.android.R.string.real_ticket_desc);
                break;
            case com.miridor.android.R.id.layout_dispatch_ticket:
                tvTitle.setText(getString(com.miridor.android.R.string.dispatch_safe));
                tvDesc.setText(com.miridor.android.R.string.dispatch_safe_desc);
                break;
            case com.miridor.android.R.id.layout_not_ticket:
                tvTitle.setText(getString(com.miridor.android.R.string.not_ticket_pay));
                tvDesc.setText(com.miridor.android.R.string.no_ticket_desc);
                break;
            case com.miridor.android.R.id.layout_pay_sale:
                tvTitle.setText(com.miridor.android.R.string.after_pay_sale);
                // The bean's credit-pay description takes priority; the bundled default text is
                // used only when it is null or empty.
                if (TextUtils.isEmpty(mShowDetailBean.getCreditPayDesc())) {
                    tvDesc.setText(com.miridor.android.R.string.after_pay_sale_desc);
                } else {
                    tvDesc.setText(mShowDetailBean.getCreditPayDesc());
                }
                break;
            default:
                break;
        }
    }


    /**
     * Builds a two-tab notice sheet that shares one adapter. Each tab click swaps the selection
     * state, the underline visibility and the adapter's data. The ticket tab starts selected and
     * populated. If a tab's tip object is null, the list keeps whatever it showed before.
     */
    private void showSaleNotice() {
        View view = LayoutInflater.from(getActivity())
            .inflate(com.miridor.android.R.layout.dialog_show_detail_more_purchase_notice, mLayoutContent);
        TextView tvTicketTip = view.findViewById(com.miridor.android.R.id.tv_ticket_tip);
        View lineTicketTip = view.findViewById(com.miridor.android.R.id.line_ticket_tip);
        TextView tvEnterTip = view.findViewById(com.miridor.android.R.id.tv_enter_tip);
        View lineEnterTip = view.findViewById(com.miridor.android.R.id.line_enter_tip);
        RecyclerView rvTips = view.findViewById(com.miridor.android.R.id.rv);
        rvTips.setLayoutManager(new LinearLayoutManager(getActivity()));

        // The adapter starts with null data and is filled through setNewData, either below or when
        // a tab is clicked.
        TipAdapter tipAdapter = new TipAdapter(
            com.miridor.android.R.layout.dialog_show_detail_more_purchase_notice_item, null);
        rvTips.setAdapter(tipAdapter);
        tvEnterTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvEnterTip.setSelected(true);
                tvTicketTip.setSelected(false);
                lineEnterTip.setVisibility(View.VISIBLE);
                lineTicketTip.setVisibility(View.INVISIBLE);
                if (mShowDetailBean.getActivity().getEnterTip() != null) {
                    tipAdapter
                        .setNewData(mShowDetailBean.getActivity().getEnterTip().getDetail());
                }
            }
        });

        tvTicketTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvEnterTip.setSelected(false);
                tvTicketTip.setSelected(true);
                lineEnterTip.setVisibility(View.INVISIBLE);
                lineTicketTip.setVisibility(View.VISIBLE);
                if (mShowDetailBean.getActivity().getTicketTip() != null) {
                    tipAdapter
                        .setNewData(mShowDetailBean.getActivity().getTicketTip().getDetail());
                }
            }
        });
        // Sets the initial state to the ticket tab. The enter-tip underline keeps whatever
        // visibility the layout gives it.
        if (mShowDetailBean.getActivity().getTicketTip() != null) {
            tipAdapter.setNewData(mShowDetailBean.getActivity().getTicketTip().getDetail());
        }
        tvTicketTip.setSelected(true);
        lineTicketTip.setVisibility(View.VISIBLE);
    }

    /**
     * Picks one status presentation, checking the conditions in order: on sale and sold out first,
     * then reservation, then not on sale. Any other status leaves the layout's default title and
     * description. The layout is inflated before the null check, so it is added even when the
     * early return fires.
     */
    private void showSaleStatus() {
        View view = LayoutInflater.from(getActivity())
            .inflate(com.miridor.android.R.layout.dialog_show_detail_more_sale_status, mLayoutContent);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        TextView tvDesc = view.findViewById(com.miridor.share.R.id.tv_desc);

        if (mShowDetailBean == null || mShowDetailBean.getActivity() == null) {
            return;
        }
        // This check comes first, so an activity that is flagged on sale but sold out shows the
        // sold-out state regardless of its status code.
        if (mShowDetailBean.getActivity().isOnSale() && mShowDetailBean.getActivity()
            .isSoldOut()) {
            tvTitle.setCompoundDrawablesWithIntrinsicBounds(
                com.miridor.android.R.drawable.vector_drawable_circle_exclamation, 0, 0, 0);
            tvTitle.setCompoundDrawablePadding(ConvertUtils.dp2px(5.0F));
            tvTitle.setText("已售空");
            tvTitle
                .setTextColor(ContextCompat.getColor(Utils.getContext(), R.color.text_blue));
            tvDesc.setText(com.miridor.android.R.string.show_status_desc_sold_out);
        } else if (mShowDetailBean.getActivity().getStatus() == SaleStatus.OnReservation.code) {
            tvTitle.setCompoundDrawablesWithIntrinsicBounds(com.miridor.android.R.drawable.vector_drawable_presell,
                0, 0, 0);
            tvTitle.setCompoundDrawablePadding(ConvertUtils.dp2px(5.0F));
            tvTitle.setText("预售中");
            tvTitle
                .setTextColor(ContextCompat.getColor(Utils.getContext(), R.color.text_red));
            tvDesc.setText(com.miridor.android.R.string.show_status_desc_presell);
        } else if (mShowDetailBean.getActivity().getStatus() == SaleStatus.NotOnSale.code) {
            tvTitle.setCompoundDrawablesWithIntrinsicBounds(
                com.miridor.android.R.drawable.vector_drawable_blue_calendar, 0, 0, 0);
            tvTitle.setCompoundDrawablePadding(ConvertUtils.dp2px(5.0F));
            tvTitle.setText("未开售");
            tvTitle
                .setTextColor(ContextCompat.getColor(Utils.getContext(), R.color.text_blue));
            tvDesc.setText(com.miridor.android.R.string.show_status_desc_not_onsale);
        }
    }


    /**
     * Reads the bean again from the arguments instead of using mShowDetailBean; both come from the
     * same "showDetail" key.
     */
    private void showSaleCampaign() {
        ShowDetailBean showDetailBean = (ShowDetailBean) getArguments()
            .getSerializable("showDetail");
        if (showDetailBean == null || showDetailBean.getActivity() == null) {
            return;
        }
        // The same list backs the adapter and the click handler, so the click position indexes
        // directly into it.
        final List<ActivityCampaign> campaigns = showDetailBean.getActivity().getCampaigns();
        View view = LayoutInflater.from(getActivity())
            .inflate(com.miridor.android.R.layout.dialog_show_detail_more_campaign, mLayoutContent);
        RecyclerView mRvCampaign = view.findViewById(com.miridor.android.R.id.rv);
        mRvCampaign.setLayoutManager(new LinearLayoutManager(getActivity()));
        CampaignAdapter mCampaignAdapter = new CampaignAdapter(
            com.miridor.android.R.layout.dialog_show_detail_more_campaign_item, campaigns);
        mRvCampaign.setAdapter(mCampaignAdapter);


        // A click opens the campaign URL and records the click in both analytics APIs. Any
        // exception raised along the way is printed and swallowed, so a bad item or a null list
        // does not crash the dialog.
        mRvCampaign.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    ActivityCampaign campaign = campaigns.get(position);
                    NavigationHelper.goTo(getActivity(), campaign.getUrl());
                    PNViewEventRecorder.onClick("促销活动", ShowDetailActivity.class);
                    PNSensorsDataAPI.Companion.track("PromotionsClick",
                        new JsonGenerator("promotions_url", campaign.getUrl()).get());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Binds each campaign's description. The flag icon's visibility depends on whether the
     * campaign has a non-empty URL.
     */
    private class CampaignAdapter extends
        BaseQuickAdapter<ActivityCampaign, BaseViewHolder> {

        public CampaignAdapter(int layoutResId, List<ActivityCampaign> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ActivityCampaign item) {
            helper.setText(com.miridor.share.R.id.tv_desc, item.getDesc());
            helper.setGone(com.miridor.android.R.id.iv_flag, !TextUtils.isEmpty(item.getUrl()));
        }
    }

    /**
     * Binds one tip detail's title and description. The notice sheet uses it for both tabs.
     */
    private class TipAdapter extends
        BaseQuickAdapter<ShowTip.TipDetailBean, BaseViewHolder> {

        public TipAdapter(int layoutResId, List<ShowTip.TipDetailBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ShowTip.TipDetailBean item) {
            helper.setText(R.id.tv_title, item.getTitle());
            helper.setText(com.miridor.share.R.id.tv_desc, item.getDesc());
        }
    }


    /**
     * Handles both the close text and the background registered in onCreateDialog.
     */
    @Override
    public void onClick(View v) {
        dismiss();
    }
}
