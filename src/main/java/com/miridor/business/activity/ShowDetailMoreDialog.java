/*
 * Full-screen dialog fragment showing one of three detail panels for a show: purchase and entry
 * notices, sale status, or promotional campaigns. newInstance packs a type code and the
 * ShowDetailBean into the arguments. onCreateDialog builds the dialog shell, then initView reads
 * those arguments back and inflates the matching panel into the content container. An unknown
 * type, or a bean without an activity, leaves the container empty. The close button and the space
 * area both dismiss the dialog.
 */
package com.miridor.business.activity;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obdelia.azeroth.utils.ConvertUtils;
import com.obdelia.azeroth.utils.Utils;
import com.miridor.analytics.PNViewEventRecorder;
import com.miridor.android.R;
import com.miridor.helpers.NavigationHelper;
import com.miridor.lib.enums.SaleStatus;
import com.miridor.lib.model.ActivityCampaign;
import com.miridor.lib.model.ShowDetailBean;
import com.miridor.lib.model.ShowTip;

import java.util.List;

public class ShowDetailMoreDialog extends DialogFragment implements View.OnClickListener{

    /**
     * These codes are passed to newInstance and switched on in initView; any other value shows no
     * panel.
     */
    public static final int DIALOG_TYPE_SALE_NOTICE = 101;
    public static final int DIALOG_TYPE_SALE_STATUS = 201;
    public static final int DIALOG_TYPE_SALE_CAMPAIGN = 301;

    private LinearLayout mLayoutContent;
    private TextView mBtnClose;
    private ShowDetailBean mShowDetailBean;

    /**
     * The bean travels in the arguments Bundle, so it must be Serializable; arguments are restored
     * when the fragment is recreated.
     */
    public static ShowDetailMoreDialog newInstance(int type, ShowDetailBean showDetailBean){
        ShowDetailMoreDialog dialog = new ShowDetailMoreDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putSerializable("showDetail", showDetailBean);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View contentView = null;

        Dialog dialog = new Dialog(getActivity(), R.style.Dialog_FullScreen);
        contentView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_show_detail_more, null);
        dialog.setContentView(contentView);

        mLayoutContent = (LinearLayout) contentView.findViewById(R.id.layout_content);
        mBtnClose = (TextView) contentView.findViewById(R.id.btn_close);
        mBtnClose.setOnClickListener(this);
        // Tapping the space area also dismisses, through the same onClick.
        contentView.findViewById(R.id.wv_space).setOnClickListener(this);

        // mLayoutContent must be assigned before this, since every panel inflates into it.
        initView();
        return dialog;
    }

    private void initView() {
        if (getArguments() == null) {
            return;
        }

        mShowDetailBean = (ShowDetailBean)getArguments().getSerializable("showDetail");
        // The empty branch means "continue": only a bean with a non-null activity gets past this
        // check.
        if(mShowDetailBean != null && mShowDetailBean.getActivity() != null){}
        else{
            return;
        }

        // A missing type defaults to 0, which matches no case and leaves the dialog empty.
        int type = getArguments().getInt("type", 0);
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
            default:
                break;
        }
    }

    private void showSaleNotice() {
        View contentView = null;
        // Inflating with mLayoutContent as root attaches the panel and returns the container
        // itself, so the lookups below search the whole container.
        contentView = LayoutInflater.from(getActivity())
                .inflate(R.layout.dialog_show_detail_more_purchase_notice, mLayoutContent);
        final TextView tvTicketTip = (TextView) contentView.findViewById(R.id.tv_ticket_tip);
        final View lineTicketTip = contentView.findViewById(R.id.line_ticket_tip);
        final TextView tvEnterTip = (TextView) contentView.findViewById(R.id.tv_enter_tip);
        final View lineEnterTip = contentView.findViewById(R.id.line_enter_tip);

        RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // One adapter serves both tabs; each tab swaps its rows in with setNewData.
        final TipAdapter tipAdapter = new TipAdapter(R.layout.dialog_show_detail_more_purchase_notice_item, null);
        recyclerView.setAdapter(tipAdapter);

        tvEnterTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvEnterTip.setSelected(true);
                tvTicketTip.setSelected(false);
                lineEnterTip.setVisibility(View.VISIBLE);
                lineTicketTip.setVisibility(View.INVISIBLE);
                // When the enter tip is null, the list keeps showing the previous tab's rows.
                if(mShowDetailBean.getActivity().getEnterTip() != null) {
                    tipAdapter.setNewData(mShowDetailBean.getActivity().getEnterTip().getDetail());
                }
            }
        });
        tvTicketTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvEnterTip.setSelected(false);
                tvTicketTip.setSelected(true);
                lineEnterTip.setVisibility(View.INVISIBLE);
                lineTicketTip.setVisibility(View.VISIBLE);
                if (mShowDetailBean.getActivity().getTicketTip() != null) {
                    tipAdapter.setNewData(mShowDetailBean.getActivity().getTicketTip().getDetail());
                }
            }
        });

        // Opens on the ticket tab: its rows are loaded and it is marked selected with its
        // underline visible.
        if(mShowDetailBean.getActivity().getTicketTip() != null) {
            tipAdapter.setNewData(mShowDetailBean.getActivity().getTicketTip().getDetail());
        }
        tvTicketTip.setSelected(true);
        lineTicketTip.setVisibility(View.VISIBLE);
    }

    private void showSaleStatus() {
        View contentView = null;
        contentView = LayoutInflater.from(getActivity())
                .inflate(R.layout.dialog_show_detail_more_sale_status, mLayoutContent);
        TextView tvTitle = (TextView) contentView.findViewById(com.miridor.lib.R.id.tv_title);
        TextView tvDesc = (TextView) contentView.findViewById(R.id.tv_desc);

        // Checked in order: sold out while on sale, then on reservation, then not on sale. Any
        // other status keeps the layout's own title and description.
        if(mShowDetailBean != null && mShowDetailBean.getActivity() != null) {
            if (mShowDetailBean.getActivity().isOnSale() && mShowDetailBean.getActivity().isSoldOut()) {
                tvTitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.vector_drawable_circle_exclamation, 0, 0, 0);
                tvTitle.setCompoundDrawablePadding(ConvertUtils.dp2px(5));
                tvTitle.setText("已售空");
                tvTitle.setTextColor(ContextCompat.getColor(Utils.getContext(), com.miridor.lib.R.color.text_blue));
                tvDesc.setText(R.string.show_status_desc_sold_out);
            } else if (mShowDetailBean.getActivity().getStatus() == SaleStatus.OnReservation.code) {
                tvTitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.vector_drawable_presell, 0, 0, 0);
                tvTitle.setCompoundDrawablePadding(ConvertUtils.dp2px(5));
                tvTitle.setText("预售中");
                tvTitle.setTextColor(ContextCompat.getColor(Utils.getContext(), com.miridor.lib.R.color.text_red));
                tvDesc.setText(R.string.show_status_desc_presell);
            } else if (mShowDetailBean.getActivity().getStatus() == SaleStatus.NotOnSale.code) {
                tvTitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.vector_drawable_blue_calendar, 0, 0, 0);
                tvTitle.setCompoundDrawablePadding(ConvertUtils.dp2px(5));
                tvTitle.setText("未开售");
                tvTitle.setTextColor(ContextCompat.getColor(Utils.getContext(), com.miridor.lib.R.color.text_blue));
                tvDesc.setText(R.string.show_status_desc_not_onsale);
            }
        }
    }

    private void showSaleCampaign() {
        // Reads the bean straight from the arguments rather than from mShowDetailBean, and returns
        // early without it.
        final ShowDetailBean showDetailBean = (ShowDetailBean)getArguments().getSerializable("showDetail");
        if(showDetailBean != null && showDetailBean.getActivity() != null){}
        else{
            return;
        }

        final List<ActivityCampaign> campaigns = showDetailBean.getActivity().getCampaigns();
        View contentView = null;
        contentView = LayoutInflater.from(getActivity())
                .inflate(R.layout.dialog_show_detail_more_campaign, mLayoutContent);
        RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        CampaignAdapter adapter = new CampaignAdapter(R.layout.dialog_show_detail_more_campaign_item,
            campaigns);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    // The position indexes the same list given to the adapter. Any exception
                    // during lookup or navigation is logged and the tap is dropped.
                    ActivityCampaign activityCampaign = campaigns.get(position);
                    NavigationHelper.goTo(getActivity(), activityCampaign.getUrl());
                    PNViewEventRecorder.onClick("促销活动", ActivityDetailActivity.class);
                } catch(Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    public boolean isShowing() {
        // False before the dialog is created or after it is torn down, when getDialog returns
        // null.
        return getDialog() != null && getDialog().isShowing();
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Flushing pending transactions makes isAdded reflect any show committed just before, so a
        // second call does not add the fragment twice.
        manager.executePendingTransactions();
        if (!isAdded()) {
            super.show(manager, tag);
        }
    }

    @Override
    public void onClick(View v) {
        // Every view registered with this listener dismisses the dialog.
        dismiss();
    }

    private class TipAdapter extends BaseQuickAdapter<ShowTip.TipDetailBean, BaseViewHolder>{

        public TipAdapter(int layoutResId, @Nullable List<ShowTip.TipDetailBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ShowTip.TipDetailBean item) {
            helper.setText(com.miridor.lib.R.id.tv_title, item.getTitle());
            helper.setText(R.id.tv_desc, item.getDesc());
        }
    }

    private class CampaignAdapter extends BaseQuickAdapter<ActivityCampaign, BaseViewHolder>{

        public CampaignAdapter(int layoutResId, @Nullable List<ActivityCampaign> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ActivityCampaign item) {
            helper.setText(R.id.tv_desc, item.getDesc());
            // The flag icon is visible only for campaigns with a non-empty URL and is gone
            // otherwise.
            helper.setGone(R.id.iv_flag, !TextUtils.isEmpty(item.getUrl()));
        }
    }
}
