/*
 * Drives the ticket-choosing screen for a show. It reads the activity, event and ticket-category
 * ids from its launch scheme and fetches the activity. It then pushes the activity to cells
 * registered under keys "1" to "4": the info cell goes into the header container and the others
 * into the content container. The protected fields hold the current selection, which cells read
 * and write. fetchTicket needs an event and a category, fetchDiscount needs an event and a ticket,
 * and submit turns the whole selection into an order-confirmation URL. Request results reach the
 * cells through dispatchDataToAllCell or dispatchDataCellChanged.
 */
package com.miridor.business.purchase;

import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.miridor.android.R;
import com.miridor.lib.cell.Cell;
import com.miridor.lib.cell.CellFragment;
import com.miridor.lib.cell.CellHolder;
import com.miridor.lib.enums.AreaTicketsType;
import com.miridor.lib.model.ActivityBean;
import com.miridor.lib.model.ActivityEventBean;
import com.miridor.lib.model.Coupon;
import com.miridor.lib.model.TicketCategory;
import com.miridor.lib.model.TicketGroup;
import com.miridor.lib.model.TicketPagination;
import com.miridor.lib.network.HttpURL;
import com.miridor.lib.network.OkHttpUtil;
import com.miridor.lib.services.ActivityService;
import com.miridor.lib.services.ChooseTicketService;
import com.miridor.lib.services.OrderService;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 演出选座主界面
 */
public class ChooseTicketFragmentNew extends CellFragment {

    /**
     * Query keys passed to getValueFromScheme in onCreate to read the target ids.
     */
    public static final String KEY_ACTIVITY_ID = "activityId";
    public static final String KEY_ACTIVITY_EVENT_ID = "activityEventId";
    public static final String KEY_TICKET_CATEGORY_ID = "ticketCategoryId";

    public int MAX_COUNT = 6;

    /**
     * -1 marks an id that was not parsed; fetchActivityInfo and fetchTicket send no request while
     * mTargetActivityId is still -1.
     */
    protected int mTargetActivityId = -1;
    protected int mTargetEventId = -1;
    protected int mTargetTicketCategoryId = -1;

    protected ActivityBean mActivityBean;
    protected ActivityEventBean mCurrentActivityEvent;
    protected TicketCategory mCurrentTicketCategory;
    protected TicketGroup mCurrentTicket;
    /**
     * Ticket count for the order; submit rejects 0 and fetchDiscount sends it to the server.
     */
    protected int mNum;
    protected double mTotalPrice;

    protected ViewGroup mContentView;
    protected ViewGroup mFooterContentView;
    protected ViewGroup mHeaderContentView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All three parses share one try, so the first missing or non-numeric value stops the
        // rest: if the event id fails to parse, the category id stays -1 even when it is present.
        try {
            mTargetActivityId = Integer.parseInt(getValueFromScheme(KEY_ACTIVITY_ID));
            mTargetEventId = Integer.parseInt(getValueFromScheme(KEY_ACTIVITY_EVENT_ID));
            mTargetTicketCategoryId = Integer.parseInt(getValueFromScheme(KEY_TICKET_CATEGORY_ID));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_choose_ticket_new, container, false);
        mFooterContentView = (ViewGroup)view.findViewById(R.id.footer_container);
        // The content container id comes from the library's R class, unlike the header and footer
        // ids.
        mContentView = (ViewGroup)view.findViewById(com.miridor.lib.R.id.content_container);
        mHeaderContentView = (ViewGroup)view.findViewById(R.id.header_container);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // Fetching waits until the activity exists, because updateSeatImg needs getActivity to
        // reach the title bar.
        fetchActivityInfo();
    }

   /**
     * cell管理类，保持cell列表正确渲染
     */
    @Override
    public void setupConfigs(Map<String, Class<? extends Cell>> Cells) {
        // fetchTicket, fetchDiscount and refreshPrice look cells up by these keys and cast them,
        // so key "2" must stay the seller list and key "3" the submit cell.
        Cells.put("1", ChooseTicketActivityInfoCell.class);
        Cells.put("2", ChooseTicketSellerListCell.class);
        Cells.put("3", ChooseTicketSubmitCell.class);
        Cells.put("4", ChooseTicketCategoryCell.class);
    }

    @Override
    protected void addCellToContainerView(CellHolder holder) {
        // Cells without a view add nothing to any container.
        if(holder.view == null) return ;
        // The submit cell lands in the content container just like the default branch, so the
        // footer container receives no views here.
        if(holder.cell instanceof ChooseTicketSubmitCell){
            mContentView.addView(holder.view);
        }else if (holder.cell instanceof ChooseTicketActivityInfoCell){
            mHeaderContentView.addView(holder.view);
        }else{
            mContentView.addView(holder.view);
        }
    }

    @Override
    protected void resetContainerView() {
        // Clears all three containers so the cells can be re-added without duplicates.
        mHeaderContentView.removeAllViews();
        mContentView.removeAllViews();
        mFooterContentView.removeAllViews();
    }

    public void fetchActivityInfo(){
        if(mTargetActivityId != -1){
            showProgressDialog();
            // clone() enqueues a fresh copy, because a Retrofit call can run only once. The
            // request asks only for ticket groups of the ONLY_NOT_AREA_TICKETGROUP type.
            OkHttpUtil.createService(ActivityService.class).fetchActivity(mTargetActivityId, AreaTicketsType.ONLY_NOT_AREA_TICKETGROUP.code).clone().enqueue(new retrofit2.Callback<ActivityBean>() {
                @Override
                public void onResponse(Call<ActivityBean> call, Response<ActivityBean> response) {
                    // On an error or an empty body, the previous mActivityBean is kept and only
                    // the dialog is dismissed.
                    if(response.isSuccessful() && response.body() != null){
                        mActivityBean = response.body();
                        // The title-bar seat button is set up before the cells get the new
                        // activity.
                        updateSeatImg();
                        dispatchDataToAllCell(mActivityBean);
                    }
                    dismissProgressDialog();
                }

                @Override
                public void onFailure(Call<ActivityBean> call, Throwable t) {
                    dismissProgressDialog();
                }
            });
        }

    }


    /**
     * Keeps the in-flight ticket request so that a newer fetchTicket can cancel it; Retrofit
     * reports a cancelled call through onFailure, which dismisses the dialog.
     */
    private Call<TicketPagination> ticketCall;
    public void fetchTicket(){
        ((ChooseTicketSellerListCell)cells.get("2")).reset();
        if(mTargetActivityId != -1 && mCurrentActivityEvent != null && mCurrentTicketCategory != null){
            showProgressDialog();
            if(ticketCall != null){
                ticketCall.cancel();
            }
            ticketCall = OkHttpUtil.createService(ChooseTicketService.class).fetchTicket(mCurrentActivityEvent.getId(),mCurrentTicketCategory.getId(), 1, 100, false);
            ticketCall.enqueue(new retrofit2.Callback<TicketPagination>() {
                @Override
                public void onResponse(Call<TicketPagination> call, Response<TicketPagination> response) {
                    if(response.isSuccessful() && response.body() != null){

                        // This refresh uses whatever ticket was selected before; the seller list
                        // then selects the first new entry and refreshes the price again.
                        refreshPrice();
                        dispatchDataToAllCell(response.body());
                    }
                    dismissProgressDialog();
                }

                @Override
                public void onFailure(Call<TicketPagination> call, Throwable t) {
                    dismissProgressDialog();
                }
            });
        }
    }

    /**
     * Same cancel-before-replace pattern as ticketCall, so only the latest count's discount
     * reaches the submit cell.
     */
    private Call<Coupon> mDiscountCall;
    protected void fetchDiscount(){
        if(mCurrentActivityEvent != null && mCurrentTicket != null){
            if(mDiscountCall != null) {
                mDiscountCall.cancel();
            }
            mDiscountCall = OkHttpUtil.createService(OrderService.class).fetchDiscountDisPlay(mNum,mCurrentActivityEvent.getId(), mCurrentTicket.getTicketGroupId());
            mDiscountCall.enqueue(new Callback<Coupon>() {
                @Override
                public void onResponse(Call<Coupon> call, Response<Coupon> response) {
                    // A successful response is dispatched even if its body is null; a failure
                    // leaves the submit cell unchanged.
                    if(response.isSuccessful()){
                        dispatchDataCellChanged(cells.get("3"), response.body());
                    }
                }

                @Override
                public void onFailure(Call<Coupon> call, Throwable t) {

                }
            });
        }else{
            // With no event or ticket selected, the submit cell is handed a default Coupon instead
            // of a server result.
            dispatchDataCellChanged(cells.get("3"), new Coupon());
        }
    }

    protected void submit(){
        // Returns silently until event, category and ticket are all selected.
        if(mCurrentActivityEvent == null || mCurrentTicketCategory == null || mCurrentTicket == null) return;
        if(mNum == 0){
            showToast("请选择至少一张票");
            return ;
        }
        /** 如果不能卖单张,而且票量只剩一张,toast并且不能提交订单 */
        if(mCurrentTicket.getAddition() != null && mCurrentTicket.getAddition().getSellLimit() == 1 && 1 == (mCurrentTicket.getSaling() - mNum)){
            showToast("票量选择不可剩单张");
            return ;
        }
        // The confirmation screen is opened by URL, so each part of the selection travels as a
        // string query parameter.
        HttpURL httpURL = new HttpURL("soltebex://order_confirm");
        httpURL.addQueryParam("eventStart",  String.valueOf(mCurrentActivityEvent.getStart()));
        httpURL.addQueryParam("eventSpecification",  mCurrentActivityEvent.getSpecification());
        httpURL.addQueryParam("eventId", String.valueOf(mCurrentActivityEvent.getId()));
        httpURL.addQueryParam("ticketGroupId", String.valueOf(mCurrentTicket.getTicketGroupId()));
        httpURL.addQueryParam("ticketCategory", String.valueOf(mCurrentTicketCategory.getSpecification()));
        httpURL.addQueryParam("areaName", mCurrentTicket.getAreaName());
        httpURL.addQueryParam("salePrice", String.valueOf(mCurrentTicket.getSalePrice()));
        httpURL.addQueryParam("num", String.valueOf(mNum));
        httpURL.addQueryParam("name", mActivityBean.getShortname());
        httpURL.addQueryParam("venue", mActivityBean.getVenue().getName());
        if(mActivityBean != null){
            httpURL.addQueryParam("poster", mActivityBean.getPoster());
        }
        if(mCurrentTicket.getAddition() != null){
            httpURL.addQueryParam("isContinuousSeat", String.valueOf(mCurrentTicket.getAddition().isIsContinuousSeat()));
        }
        startActivity(httpURL.toString());
    }

    /**
     * Clears only the chosen ticket; the event, category and count stay as they are.
     */
    public void reset() {
        mCurrentTicket = null;
    }

    /**
     * The cast relies on key "3" being registered to ChooseTicketSubmitCell.
     */
    protected void refreshPrice(){
        ((ChooseTicketSubmitCell)cells.get("3")).refresh();
    }

    /** 在标题栏添加查看座位图的入口 */
    private void updateSeatImg() {

        // The seat button is added only when the activity has an area image.
        if(mActivityBean == null ||TextUtils.isEmpty(mActivityBean.getAreaImage())){
            return ;
        }
        // Only a ChooseTicketActivity host exposes the title bar used here; under any other host
        // the button is skipped.
        if(getActivity() != null && (getActivity() instanceof ChooseTicketActivity)){
            ((ChooseTicketActivity)getActivity()).getTitlebar().setRRButton(null
                    , R.drawable.seat, false, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Checked again at click time, because the field can change after the
                            // listener is set.
                            if(mActivityBean == null){
                                return ;
                            }
                            HttpURL httpURL = new HttpURL("soltebex://preview");
                            httpURL.addQueryParam("photo", mActivityBean.getAreaImage());
                            httpURL.addQueryParam("title", "查看座位");
                            startActivity(httpURL.toString());
                        }
                    });
        }
    }
}
