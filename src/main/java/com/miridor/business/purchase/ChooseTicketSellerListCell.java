/*
 * Lists the seller ticket groups for the chosen event and category. It receives a TicketPagination
 * through onCellDataChanged and copies its data into mTicketList, which backs the adapter. It then
 * selects the first entry by writing the host's mCurrentTicket and asking the host to refresh the
 * price. Tapping a row selects that group, and each row's checkbox is ticked when its ticket group
 * id equals the host's current ticket. The host calls reset before each ticket fetch, which hides
 * the list and the count until new data arrive.
 */
package com.miridor.business.purchase;

import android.os.Bundle;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.miridor.android.R;
import com.miridor.lib.base.Utils;
import com.miridor.lib.cell.Cell;
import com.miridor.lib.cell.CellFragment;
import com.miridor.lib.interfaces.IViewInit;
import com.miridor.lib.model.TicketGroup;
import com.miridor.lib.model.TicketPagination;
import com.miridor.lib.util.ArithmeticUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 卖家列表
 */
public class ChooseTicketSellerListCell extends Cell implements IViewInit {

    private RecyclerView mRecyclerView;
    private TextView mTvSellerTotalCount;
    private LinearLayoutManager mLinearLayoutManager;
    private TicketPagination mTicket;
    /**
     * The adapter holds this same list instance, so it is only cleared and refilled in place, each
     * time followed by notifyDataSetChanged.
     */
    private List<TicketGroup> mTicketList = new ArrayList<>();
    private TicketAdapter mTicketAdapter;
    /**
     * Set in the constructor by a cast, so this cell can only be hosted by
     * ChooseTicketFragmentNew; any other host throws ClassCastException.
     */
    private ChooseTicketFragmentNew mHost;
    /**是否开启服务费*/
    private boolean serviceChargeOpen;

    public ChooseTicketSellerListCell(CellFragment host){
        super(host);
        mHost = (ChooseTicketFragmentNew)host;
    }

    private View rootView;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.cell_choose_ticket_seller_list, null);
        // findView must run before initView and setListener, because both use mRecyclerView.
        findView();
        initView();
        setListener();
        addCellView(rootView);
    }

    @Override
    public void getData() {

    }

    @Override
    public void onCellDataChanged(Serializable data) {
        super.onCellDataChanged(data);
        if(data instanceof TicketPagination){
            // Read from the host's activity at dispatch time, so a ticket update uses the activity
            // that the fragment holds at that moment.
            serviceChargeOpen = mHost.mActivityBean.isServiceChargeOpen();
            mTicket = (TicketPagination)data;
            updateView();
        }
    }

    @Override
    public void findView() {
        mTvSellerTotalCount = (TextView)rootView.findViewById(R.id.tv_seller_total_count);
        mRecyclerView = (RecyclerView)rootView.findViewById(R.id.recycler_view);
    }

    @Override
    public void initView() {
        mLinearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mTicketAdapter = new TicketAdapter(R.layout.item_seller_new, mTicketList);
        // Shown by the adapter when mTicketList is empty, at full width and 200dp high.
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.item_empty_ticket, null);
        //设置宽度为全屏
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, Utils.dip2px(getContext(), 200)));
        mTicketAdapter.setEmptyView(emptyView);
        mRecyclerView.setAdapter(mTicketAdapter);
    }

    @Override
    public void setListener() {
       mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
           @Override
           public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Selects the tapped group, then redraws every row so that only the matching
                // checkbox stays ticked.
                choosedTicket(mTicketList.get(position));
               mTicketAdapter.notifyDataSetChanged();
           }
       });
    }

    @Override
    public void updateView() {
        mTicketList.clear();
        // Replaces the whole list with the new page rather than appending to it.
        mTicketList.addAll(mTicket.getData());
        mTicketAdapter.notifyDataSetChanged();
        // The count label and the automatic first selection happen only for a non-empty page with
        // a non-null first entry; an empty page leaves the empty view showing.
        if(mTicketList.size() > 0 && mTicketList.get(0) != null){
            mTvSellerTotalCount.setVisibility(View.VISIBLE);
            mTvSellerTotalCount.setText(getContext().getString(R.string.seller_total_count, mTicketList.size()));
            choosedTicket(mTicketList.get(0));
        }
        // Undoes the INVISIBLE set by reset.
        mRecyclerView.setVisibility(View.VISIBLE);


    }

    protected void reset() {
        mTicket = null;
        mTicketList.clear();
        // Shows a count of zero while the label is hidden.
        mTvSellerTotalCount.setText(getContext().getString(R.string.seller_total_count, mTicketList.size()));
        mTicketAdapter.notifyDataSetChanged();
        // INVISIBLE, not GONE, so the list keeps its layout space between fetches.
        mRecyclerView.setVisibility(View.INVISIBLE);
        mTvSellerTotalCount.setVisibility(View.INVISIBLE);
    }

    /**
     * 选中票并刷新价格
     * @param ticket
     */
    private void choosedTicket(TicketGroup ticket){
        // Null entries are ignored and leave the current selection as it was.
        if(ticket == null) return ;
        mHost.mCurrentTicket = ticket;
        mHost.refreshPrice();


    }

    private class TicketAdapter extends BaseQuickAdapter<TicketGroup, BaseViewHolder>{
        TicketAdapter(int layoutResId, List<TicketGroup> ticketList){
            super(layoutResId, ticketList);
        }

        @Override
        protected void convert(BaseViewHolder helper, TicketGroup item) {
            helper.setText(R.id.tv_seller_name, item.getSalerName());
            helper.setText(R.id.tv_seller_tip, item.getPromiseDeliverNotice());
            helper.setText(R.id.tv_area_name, item.getAreaName());
            if(TextUtils.isEmpty(item.getDesc())) {
                helper.setGone(R.id.tv_area_desc, false);
            }else{
                helper.setGone(R.id.tv_area_desc, true);
                helper.setText(R.id.tv_area_desc, item.getDesc());
            }
            //设置连座规则(连座)
            if (item.getAddition().isIsContinuousSeat()){
                helper.setText(R.id.tv_continuous_seat, "连座");
            }else{
                helper.setText(R.id.tv_continuous_seat, "不连座");
            }

            //设置可(不可)支持单张
            if (item.getAddition().isIsDivide()) {
                helper.setGone(R.id.tv_can_not_sold_separately, false);
            } else {
                helper.setGone(R.id.tv_can_not_sold_separately, true);
            }

            //设置剩余票数
            int remainNum = item.getSaling();
            // The remaining count appears only when 6 or fewer tickets are left: 7 shows blank,
            // while 3 shows a "3 left" text.
            if(remainNum > 6){
                helper.setText(R.id.tv_count_total, "");
            }else {
                helper.setText(R.id.tv_count_total, "剩余" + remainNum + "张");
            }

            SpannableString ticketPriceSpan = new SpannableString("￥"+Utils.valueOf(item.getSalePrice()));
            // Only the first character, the currency sign, is shrunk to 12dp.
            ticketPriceSpan.setSpan(new AbsoluteSizeSpan(12, true),0,1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            helper.setText(R.id.tv_price, ticketPriceSpan);
            TextView tvPriceIcon = (TextView)helper.getView(R.id.icon_price);
            // If the sale price is above the original and the service charge is on, the badge
            // shows the difference as a fee, e.g. 120 against 100 shows 20; with the charge off it
            // shows a premium tag. A lower price shows a discount tag, and an equal price or no
            // category hides the badge.
            if(mHost.mCurrentTicketCategory != null && item.getSalePrice() > item.getOriginPrice()){
                if(serviceChargeOpen){
                    tvPriceIcon.setText("含服务费"+Utils.valueOf(ArithmeticUtils.sub(item.getSalePrice(), item.getOriginPrice()))+"元");
                    tvPriceIcon.setTextColor(ContextCompat.getColor(getContext(), com.miridor.lib.R.color.text_2));
                    tvPriceIcon.setBackgroundResource(com.miridor.map.R.color.white);
                }else{
                    tvPriceIcon.setBackgroundResource(R.drawable.corner_tangerine);
                    tvPriceIcon.setText("溢价");
                    tvPriceIcon.setTextColor(ContextCompat.getColor(getContext(), com.miridor.map.R.color.white));
                }
                tvPriceIcon.setVisibility(View.VISIBLE);
            }else if(mHost.mCurrentTicketCategory != null && item.getSalePrice() < item.getOriginPrice()) {
                tvPriceIcon.setBackgroundResource(R.drawable.bg_ticket_category_depreciate);
                tvPriceIcon.setText("折扣");
                tvPriceIcon.setTextColor(ContextCompat.getColor(getContext(), com.miridor.map.R.color.white));
                tvPriceIcon.setVisibility(View.VISIBLE);
            }else{
                tvPriceIcon.setVisibility(View.GONE);

            }
            CheckBox checkBoxChooseTicket = (CheckBox)helper.getView(R.id.check_button);
            // Rows match by ticket group id rather than by object, so a ticket selected from an
            // earlier page can still tick its row.
            if(mHost.mCurrentTicket != null && mHost.mCurrentTicket.getTicketGroupId() == item.getTicketGroupId()){
                checkBoxChooseTicket.setChecked(true);
            }else{
                checkBoxChooseTicket.setChecked(false);
            }

        }
    }
}
