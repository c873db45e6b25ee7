/*
 * Binds one TransferTicket to a list row and handles the row's action buttons. bindData stores the
 * ticket with its data and additional beans, then fills the basic info, shows the panels for the
 * ticket's status, and rebuilds the first order's event timeline. Holders are reused, so each step
 * resets what an earlier ticket left in the row. The edit, ship and wallet buttons open app routes
 * built from the ticket, while delete sends a DELETE request with the holder itself as listener.
 * The callbacks match a finished request against the stored request fields by reference and report
 * the outcome with a toast.
 */
package com.miridor.business.transfer.manage;

import android.content.Intent;
import android.net.Uri;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miridor.android.R;
import com.miridor.business.transfer.ShipDetailDialog;
import com.miridor.enums.TransferStatus;
import com.miridor.lib.base.Utils;
import com.miridor.lib.network.HttpService;
import com.miridor.lib.network.HttpURL;
import com.miridor.lib.network.RequestListener;
import com.miridor.lib.network.RichRequest;
import com.miridor.lib.util.DebugUtil;
import com.miridor.lib.model.TransferTicket;
import com.miridor.ui.adapter.PicListAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import com.alibaba.fastjson.JSONArray;

/**
 * Function: 转让列表项viewholder
 */
public class TransferViewHolder extends BaseViewHolder implements View.OnClickListener, RequestListener {

    private TextView mTvActivityName;
    private View mLayChecking;//正在审核
    private View mLayDetail;//详情
    private View mLayCheckFail;//审核失败
    private View mLaySelling;//在售中
    private View mLayToship;//待发货
    private View mLayShipped;//已发货
    private View mLayConfirmed;//已确认收款
    private View mLayStopSell;//停售

    private TextView mTvTip;//显示审核失败的原因
    /**
     * mTicket, mData and mAdditional are set together in bindData. Every click handler does
     * nothing while mTicket is null.
     */
    private TransferTicket mTicket;
    private TransferTicket.DataBean mData;
    private TransferTicket.AdditionalBean mAdditional;
    private TransferStatus mStatus;
    private TextView mTvNum;
    private TextView mTvDisc;
    private TextView mTvPrice;
    private TextView mTvOriginPrice;
    private TextView mTvTime;
    private TextView mTvSeatInfo;//连座 or 不连座
    private TextView mTvToShipDesc;//待发货说明
    private TextView mTvCanelTitle;
    private TextView mTvStopSellDelete;

    /**
     * The list handed to mPicListAdapter. Each bind refills it in place and then notifies the
     * adapter.
     */
    private List<String> mPics = new ArrayList<>();
    private RecyclerView mRecyclerView;
    private PicListAdapter mPicListAdapter;
    private LinearLayout mLayoutOrder;
    /**
     * Event rows the last bind added to mLayoutOrder. They are kept so the next bind removes only
     * these rows and not the layout's own children.
     */
    private List<View> mOrderEventViews = new ArrayList<>();

    /**
     * Each field holds the in-flight request of its kind, or null. onSuccess and onError clear the
     * matching field when its reply arrives.
     */
    private RichRequest mDeleteRequest;
    private RichRequest mShippedDetailRequest;
    private RichRequest mUpdateAmountRequest;

    protected TransferViewHolder(View itemView) {
        super(itemView);
        // Views are looked up once per holder, and bindData only changes their content.
        findViews();
    }

    protected void findViews(){
        mTvActivityName = (TextView)convertView.findViewById(R.id.tv_activity_name);
        mTvTime = (TextView)convertView.findViewById(R.id.tv_time);
        mTvOriginPrice = (TextView)convertView.findViewById(R.id.tv_origin_price);
        mTvNum = (TextView)convertView.findViewById(R.id.tv_num);
        mTvPrice = (TextView)convertView.findViewById(R.id.tv_price);
        mTvSeatInfo = (TextView) convertView.findViewById(R.id.tv_seat_info);
        mTvDisc = (TextView)convertView.findViewById(R.id.tv_disc);
        mTvStopSellDelete = (TextView)convertView.findViewById(R.id.tv_stopsell_delete);

        mLayChecking = convertView.findViewById(R.id.lay_basic_checking);
        mLayCheckFail = convertView.findViewById(R.id.lay_basic_check_fail);
        mLayDetail = convertView.findViewById(R.id.lay_basic_detail);
        mLayStopSell = convertView.findViewById(R.id.lay_stopsell);
        mLayoutOrder = (LinearLayout)convertView.findViewById(R.id.layout_transfer_order_info);

        // The list's row-tap listener leaves these buttons' taps to the buttons: the row's detail
        // screen would start first and cancel the button's click. Set before the buttons' own
        // listeners, which replace the child-click one setNestView sets.
        setNestView(R.id.tv_transfer_delete, R.id.tv_transfer_update, R.id.tv_stopsell_delete,
                R.id.tv_delete, R.id.tv_edit, R.id.tv_ship, R.id.tv_my_pocket);
        convertView.findViewById(R.id.tv_transfer_delete).setOnClickListener(this);
        convertView.findViewById(R.id.tv_transfer_update).setOnClickListener(this);
        mTvTip = (TextView)convertView.findViewById(R.id.tv_tip);

        mLaySelling = convertView.findViewById(R.id.lay_selling);
        mLayToship = convertView.findViewById(R.id.lay_toship);
        mLayShipped = convertView.findViewById(R.id.lay_shipped);
        mLayConfirmed = convertView.findViewById(R.id.lay_confirmed);
        mTvToShipDesc = (TextView)convertView.findViewById(R.id.tv_toship_desc);

        mTvStopSellDelete.setOnClickListener(this);
        convertView.findViewById(R.id.tv_delete).setOnClickListener(this);
        convertView.findViewById(R.id.tv_edit).setOnClickListener(this);
        convertView.findViewById(R.id.tv_ship).setOnClickListener(this);
        convertView.findViewById(R.id.tv_my_pocket).setOnClickListener(this);

        // A horizontal strip showing the ticket's pictures.
        mRecyclerView = (RecyclerView)convertView.findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(convertView.getContext(),
                LinearLayoutManager.HORIZONTAL, false));
        mPicListAdapter = new PicListAdapter(R.layout.item_transfer_pic, mPics);
        mRecyclerView.setAdapter(mPicListAdapter);

    }

    @Override
    public void onClick(View v) {
        // The two edit buttons share one handler, and so do the three delete buttons.
        switch (v.getId()) {
            case R.id.tv_edit:
            case R.id.tv_transfer_update:
                updateTransferRequest();
                break;
            case R.id.tv_ship:
                sendShipRequest();
                break;
            case R.id.tv_transfer_delete:
            case R.id.tv_delete:
            case R.id.tv_stopsell_delete:
                sendDeleteRequest();
                break;
            case R.id.tv_my_pocket:
                convertView.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("soltebex://wallet_balance")));
                break;
        }
    }

    private void sendShipRequest() {
        if (mTicket != null) {
            // The ship route carries the activity name, the event time, the unit price as
            // ticketCategory, the amount as toShip, a ticket summary and the id.
            HttpURL url = new HttpURL("soltebex://transfer_ship");
            TransferTicket.DataBean data = mTicket.getData();
            // eventTime is sent only when the data bean exists. Without the bean, only the
            // ticket's own activity name goes.
            if(data!=null){
                url.addQueryParam("activityName", data.getActivityName());
                url.addQueryParam("eventTime", Utils.transformDateFromMillions(data.getActivityEventStart(), "yyyy/MM/dd HH:mm"));
            }else{
                url.addQueryParam("activityName", mTicket.getActivityName());
            }



            url.addQueryParam("ticketCategory", "" + mTicket.getUnitPrice());
            TransferTicket.AdditionalBean additional = mTicket.getAdditional();
            // Example: amount 2 with continuous seats gives "2张 连座". With no additional bean it
            // stays "2张".
            String ticketInfo = mTicket.getAmount() + "张";
            url.addQueryParam("toShip", mTicket.getAmount() + "");
            if (additional != null) {
                ticketInfo += " " + (additional.isIsContinuousSeat() ? "连座" : "非连座");
            }
            url.addQueryParam("ticketInfo", ticketInfo);
            url.addQueryParam("id", mTicket.getId() + "");
            convertView.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url.toString())));
        }
    }

    private void updateTransferRequest() {
        if (mTicket != null) {
            HttpURL url = new HttpURL("soltebex://web_transfer");
            // DebugUtil.isBetaApi chooses between the beta and production transfer page. Either
            // way the ticket id is appended as the id query, and the page URL is passed as the url
            // parameter of a web route.
            if (DebugUtil.isBetaApi(convertView.getContext())) {
                url.addQueryParam("url", "https://m.beta.ticketapp.example/transfer/transfer.html?id=" + mTicket.getId());
            } else {
                url.addQueryParam("url", "https://m.ticketapp.example/transfer/transfer.html?id=" + mTicket.getId());
            }
            convertView.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url.toString())));
        }
    }

    private void sendDeleteRequest() {
        if (mTicket != null) {
            // The field is cancelled and replaced, so only the newest delete is tracked. A late
            // reply from the old request matches no field in the callbacks.
            if (mDeleteRequest != null) {
                mDeleteRequest.cancel();
            }
            mDeleteRequest = new RichRequest(Request.Method.DELETE,
                    "https://api.ticketapp.example/v1/transform/request/" + mTicket.getId(), this);
            HttpService.exec(mDeleteRequest);
        }
    }

    public void bindData(TransferTicket ticket) {
        // Precondition: ticket is non-null, since getData is called on it straight away. The three
        // update steps below all read these fields.
        mTicket = ticket;
        mData = mTicket.getData();
        mAdditional = mTicket.getAdditional();

        updateTransferInfo();
        updateTransferStatus();
        updateTransferOrderInfo();

    }

    private void updateTransferInfo() {
        // With a data bean the row shows the name, event time and face price. Without one it shows
        // only the ticket's activity name and hides the time and price, so a reused row keeps
        // nothing from the previous ticket.
        if (mData != null) {
            mTvActivityName.setText(mData.getActivityName());
            mTvTime.setVisibility(View.VISIBLE);
            mTvOriginPrice.setVisibility(View.VISIBLE);
            mTvTime.setText(String.format("场次:\t%s",
                    Utils.transformDateFromMillions(mData.getActivityEventStart(), "yyyy/MM/dd HH:mm")));
            mTvOriginPrice.setText(String.format("票面价:\t%s", Utils.valueOf(mData.getOriginPrice(), 2)));
        } else {
            mTvActivityName.setText(mTicket.getActivityName());

            mTvTime.setVisibility(View.GONE);
            mTvOriginPrice.setVisibility(View.GONE);
        }

        // Example: an amount of 3 shows "共3张".
        mTvNum.setText(String.format("共%d张", mTicket.getAmount()));
        mTvPrice.setText(String.format("￥%s", Utils.valueOf(mTicket.getUnitPrice())));
        // The seat note needs both an additional bean and more than one ticket. For example,
        // amount 1 hides it even when the bean exists.
        if (mAdditional != null && mTicket.getAmount()>1) {
            mTvSeatInfo.setVisibility(View.VISIBLE);
            mTvSeatInfo.setText(String.format("%s", mAdditional.isIsContinuousSeat() ? "连座" : "不连座"));
        } else {
            mTvSeatInfo.setVisibility(View.GONE);
        }
        // The "吆喝" line is hidden when the supplement is null or empty.
        if (!TextUtils.isEmpty(mTicket.getSupplement())) {
            mTvDisc.setVisibility(View.VISIBLE);
            mTvDisc.setText(String.format("吆喝:\t%s", mTicket.getSupplement()));
        } else {
            mTvDisc.setVisibility(View.GONE);
        }

        // The list is cleared first so a reused row never keeps the previous ticket's pictures.
        // getPics is expected to return a non-null list here.
        mPics.clear();
        if (mTicket.getPics().size() > 0) {
            mPics.addAll(mTicket.getPics());
        }
        mPicListAdapter.notifyDataSetChanged();
    }

    private void updateTransferStatus() {
        // Every case switches the three top panels (checking, check-failed, detail). The five
        // inner panels are switched only in cases that show the detail panel, so Auditing and
        // Rejected leave them as they were. A status with no matching case changes nothing.
        mStatus = TransferStatus.getStatusFromInt(mTicket.getStatusV2());
        switch (mStatus) {
            case Auditing:
                mLayChecking.setVisibility(View.VISIBLE);
                mLayCheckFail.setVisibility(View.GONE);
                mLayDetail.setVisibility(View.GONE);
                break;
            case Rejected:
                mLayChecking.setVisibility(View.GONE);
                mLayCheckFail.setVisibility(View.VISIBLE);
                mLayDetail.setVisibility(View.GONE);

                // The reject reason is written only in this case. In other states tvTip keeps its
                // old text, but its panel is hidden.
                mTvTip.setText(mTicket.getRejectReason());
                break;
            case Passed:
                mLayChecking.setVisibility(View.GONE);
                mLayCheckFail.setVisibility(View.GONE);
                mLayDetail.setVisibility(View.VISIBLE);

                mLaySelling.setVisibility(View.VISIBLE);
                mLayToship.setVisibility(View.GONE);
                mLayConfirmed.setVisibility(View.GONE);
                mLayShipped.setVisibility(View.GONE);
                mLayStopSell.setVisibility(View.GONE);
                break;
            case Sold:
                mLayChecking.setVisibility(View.GONE);
                mLayCheckFail.setVisibility(View.GONE);
                mLayDetail.setVisibility(View.VISIBLE);

                mLaySelling.setVisibility(View.GONE);
                mLayToship.setVisibility(View.VISIBLE);
                mLayConfirmed.setVisibility(View.GONE);

                // The amount is formatted into the transfer_toship_desc string resource.
                String toShipDesc = convertView.getResources().getString(R.string.transfer_toship_desc, mTicket.getAmount());
                mTvToShipDesc.setText(toShipDesc);
                mLayShipped.setVisibility(View.GONE);
                mLayStopSell.setVisibility(View.GONE);
                break;
            case Compelete:
                mLayChecking.setVisibility(View.GONE);
                mLayCheckFail.setVisibility(View.GONE);
                mLayDetail.setVisibility(View.VISIBLE);

                mLaySelling.setVisibility(View.GONE);
                mLayToship.setVisibility(View.GONE);
                mLayConfirmed.setVisibility(View.VISIBLE);
                mLayShipped.setVisibility(View.GONE);
                mLayStopSell.setVisibility(View.GONE);

                break;
            case Shipped:
                mLayChecking.setVisibility(View.GONE);
                mLayCheckFail.setVisibility(View.GONE);
                mLayDetail.setVisibility(View.VISIBLE);

                mLaySelling.setVisibility(View.GONE);
                mLayToship.setVisibility(View.GONE);
                mLayConfirmed.setVisibility(View.GONE);
                mLayShipped.setVisibility(View.VISIBLE);
                mLayStopSell.setVisibility(View.GONE);

                break;
            case StopSell:
                // The detail panel still ends up visible, because the later setVisibility call
                // wins.
                mLayDetail.setVisibility(View.GONE);
                mLayChecking.setVisibility(View.GONE);
                mLayCheckFail.setVisibility(View.GONE);
                mLayDetail.setVisibility(View.VISIBLE);

                mLayShipped.setVisibility(View.GONE);
                mLaySelling.setVisibility(View.GONE);
                mLayToship.setVisibility(View.GONE);
                mLayConfirmed.setVisibility(View.GONE);
                mLayStopSell.setVisibility(View.VISIBLE);
                break;
        }
    }

    private void updateTransferOrderInfo() {
        // Skipped when the row layout has no order section.
        if (mLayoutOrder != null) {
            TextView mTvOrderId = (TextView) convertView.findViewById(R.id.tv_order_id);
            // Only rows added by earlier binds are removed. Static children such as tv_order_id
            // stay in place.
            for (View oldEvent : mOrderEventViews) {
                mLayoutOrder.removeView(oldEvent);
            }
            mOrderEventViews.clear();
            if (mTicket.getOrders() != null && mTicket.getOrders().size() > 0) {
                mLayoutOrder.setVisibility(View.VISIBLE);
                // Only the first order is shown, even when the ticket has several.
                TransferTicket.OrdersBean orderInfo = mTicket.getOrders().get(0);
                if (orderInfo != null) {
                    mTvOrderId.setText(orderInfo.getOrderId() + "");
                    // One inflated row per event, in list order, showing the time as yyyy-MM-dd
                    // HH:mm:ss and the event's supplement. Each row is recorded so the next bind
                    // can remove it.
                    for (TransferTicket.OrdersBean.EventsBean event : orderInfo.getEvents()) {
                        View view = getLayoutOrderEvent();
                        TextView mTvEventTime = ((TextView) view.findViewById(R.id.tv_event_time));
                        mTvEventTime.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(event.getAddTime()));
                        TextView mTvEventContent = ((TextView) view.findViewById(R.id.tv_event_content));
                        mTvEventContent.setText(event.getSupplement());
                        mLayoutOrder.addView(view);
                        mOrderEventViews.add(view);
                    }
                }
            } else {
                mLayoutOrder.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Inflated with no parent. The caller adds the view to mLayoutOrder itself.
     */
    private View getLayoutOrderEvent() {
        View view = LayoutInflater.from(convertView.getContext())
                .inflate(R.layout.item_transfer_order_info, null);
        return view;
    }

    @Override
    public void onSuccess(RichRequest request, NetworkResponse response) {
        // A reference comparison picks out the request that finished, and its field is cleared so
        // a later request of that kind starts fresh.
        if (mDeleteRequest == request) {
            mDeleteRequest = null;
            showToast("删除成功");
        } else if (mShippedDetailRequest == request) {
            mShippedDetailRequest = null;
            // The ship-detail dialog appears only when the reply parses to a non-empty JSON array.
            JSONArray content = Utils.parseJSONArrayResponse(response);
            if (content != null && content.size() > 0) {
                ShipDetailDialog dialog = new ShipDetailDialog(convertView.getContext(), content);
                dialog.show();
            }
        } else if (mUpdateAmountRequest == request) {
            mUpdateAmountRequest = null;
            showToast("删除成功");
        }
    }

    @Override
    public void onError(RichRequest request, VolleyError error) {
        // The matching field is cleared here too, just as on success.
        if (mDeleteRequest == request) {
            mDeleteRequest = null;
        } else if (mShippedDetailRequest == request) {
            mShippedDetailRequest = null;
        } else if (mUpdateAmountRequest == request) {
            mUpdateAmountRequest = null;
        }
        // When there is an HTTP reply, its body text becomes the toast. When there is no reply at
        // all, a fixed retry message is shown.
        if (error.networkResponse != null) {
            showToast(Utils.parseStringResponse(error.networkResponse));
        } else {
            showToast("网络不好，请稍候重试！");
        }

    }

    /**
     * Shows a short toast in the row's context. Both request callbacks use it.
     */
    public void showToast(String msg) {
        Toast.makeText(convertView.getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
