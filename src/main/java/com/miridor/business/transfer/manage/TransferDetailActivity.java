/*
 * Shows one ticket-transfer listing with actions that depend on its status. onCreate reads the
 * transferId from the opening URI, then runs findView, initView, setListener and getData in that
 * order. The order matters because the adapter and buttons must exist before getData's first
 * updateView. getData shows the ticket passed as an extra at once, then replaces it with the one
 * fetched by id. The buttons open the ship screen, the web edit page or the wallet, or send a
 * delete request whose result comes back through onSuccess and onError. The title bar button
 * shares the listing.
 */
package com.miridor.business.transfer.manage;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.miridor.android.R;
import com.miridor.enums.TransferStatus;
import com.miridor.interfaces.IViewInit;
import com.miridor.lib.assist.Toastor;
import com.miridor.lib.base.SlideActivity;
import com.miridor.lib.base.Utils;
import com.miridor.lib.network.HttpService;
import com.miridor.lib.network.HttpURL;
import com.miridor.lib.network.OkHttpUtil;
import com.miridor.lib.network.RequestListener;
import com.miridor.lib.network.RichRequest;
import com.miridor.lib.util.DebugUtil;
import com.miridor.lib.model.TransferTicket;
import com.miridor.lib.services.TransferService;
import com.miridor.share.IShare;
import com.miridor.share.IShareHandler;
import com.miridor.share.ShareBean;
import com.miridor.share.ShareUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class TransferDetailActivity extends SlideActivity implements IViewInit, View.OnClickListener, RequestListener {

    /**
     * Parsed from the transferId query parameter. It stays 0 when the parameter is absent or not a
     * number, and getData then skips the fetch.
     */
    private int mTransferId;
    /**
     * The last ticket shown. It is null until one arrives, and each action that uses it checks for
     * null first.
     */
    private TransferTicket mTicket;
    private RecyclerView mRecyclerView;
    private TextView mTvDelete;
    private TextView mTvEdit;
    private TextView mTvShip;
    private TextView mTvMyPocket;
    private RichRequest mUpdateAmountRequest;
    private RichRequest mDeleteRequest;
    private TransferAdapter mTransferAdapter;
    /**
     * The adapter's backing list; it holds at most the one ticket shown.
     */
    private List<TransferTicket> mTransferTickets = new ArrayList<>();
    private LinearLayout mLayoutBtns;

    /**
     * The id travels as a query parameter that onCreate parses. The ticket travels as an extra
     * under the key getData reads, so the screen can draw before the fetch returns.
     */
    public static void actionStart(Context context, int transferId, TransferTicket transferTicket) {
        HttpURL url = new HttpURL("soltebex://transfer_detail");
        url.addQueryParam("transferId", transferId + "");
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url.toString()));
        intent.putExtra("transferTicket", transferTicket);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Integer.parseInt throws NumberFormatException for a null or non-numeric value, so a
            // missing parameter also lands in the catch.
            mTransferId = Integer.parseInt(getValueFromScheme("transferId"));
        } catch (NumberFormatException e) {
            Toastor.showToast(this, "XXX");
            finish();
        }

        setContentView(R.layout.layout_transfer_detail);
        findView();
        initView();
        setListener();
        getData();
    }

    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(TransferDetailActivity.this, LinearLayoutManager.VERTICAL, false));
        mTransferAdapter = new TransferAdapter(R.layout.item_transfer_detail, mTransferTickets);
        mRecyclerView.setAdapter(mTransferAdapter);
    }

    @Override
    public void findView() {
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        mTvDelete = (TextView) findViewById(R.id.tv_delete);
        mTvEdit = (TextView) findViewById(R.id.tv_edit);
        mTvShip = (TextView) findViewById(R.id.tv_ship);
        mTvMyPocket = (TextView) findViewById(R.id.tv_my_pocket);
        mLayoutBtns = (LinearLayout) findViewById(R.id.layout_btns);
    }

    @Override
    public void initView() {
        getTitlebar().setRRButton("", R.drawable.btn_share02, false, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share();
            }
        });
        initRecyclerView();
    }

    @Override
    public void setListener() {
        mTvDelete.setOnClickListener(this);
        mTvEdit.setOnClickListener(this);
        mTvShip.setOnClickListener(this);
        mTvMyPocket.setOnClickListener(this);

    }

    @Override
    public void getData() {
        mTicket = (TransferTicket) getIntent().getSerializableExtra("transferTicket");
        if (mTicket != null) {
            updateView(mTicket);
        }
        if (mTransferId > 0) {
            // A fetch that fails or returns no body leaves the passed-in ticket, if any, on
            // screen.
            Call<TransferTicket> ticketCall = OkHttpUtil.createService(TransferService.class).fetchTransferDetail(mTransferId);
            ticketCall.enqueue(new retrofit2.Callback<TransferTicket>() {
                @Override
                public void onResponse(Call<TransferTicket> call, Response<TransferTicket> response) {
                    if (response.isSuccessful() && response.body() != null) {
                        updateView(response.body());
                    }
                }

                @Override
                public void onFailure(Call<TransferTicket> call, Throwable t) {

                }
            });
        }
    }

    private void updateView(TransferTicket ticket){
        mTicket = ticket;
        // The list is rebuilt on each call, so the fetched ticket replaces the passed-in one
        // instead of adding a second row.
        mTransferTickets.clear();
        mTransferTickets.add(ticket);
        mTransferAdapter.notifyDataSetChanged();
        TransferStatus mStatus = TransferStatus.getStatusFromInt(mTicket.getStatusV2());
        // Every button is hidden first and then only those for the current status are shown, so a
        // reload never keeps buttons from the previous status. Example: Rejected shows delete and
        // edit, while Shipped hides the whole bar, as does any status without a case.
        mLayoutBtns.setVisibility(View.VISIBLE);
        mTvDelete.setVisibility(View.GONE);
        mTvEdit.setVisibility(View.GONE);
        mTvShip.setVisibility(View.GONE);
        mTvMyPocket.setVisibility(View.GONE);
        switch (mStatus) {
            case Auditing:
                mTvDelete.setVisibility(View.VISIBLE);
                break;
            case Rejected:
                mTvDelete.setVisibility(View.VISIBLE);
                mTvEdit.setVisibility(View.VISIBLE);
                break;
            case Passed:
                mTvDelete.setVisibility(View.VISIBLE);
                mTvEdit.setVisibility(View.VISIBLE);
                break;
            case Sold:
                mTvShip.setVisibility(View.VISIBLE);
                break;
            case Compelete:
                mTvMyPocket.setVisibility(View.VISIBLE);
                break;
            case Shipped:
                mLayoutBtns.setVisibility(View.GONE);
                break;
            case StopSell:
                mTvDelete.setVisibility(View.VISIBLE);
                break;
            default:
                mLayoutBtns.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_edit:
                updateTransferRequest();
                break;
            case R.id.tv_ship:
                sendShipRequest();
                break;
            case R.id.tv_delete:
                sendDeleteRequest();
                break;
            case R.id.tv_my_pocket:
                startActivity("soltebex://wallet_balance");
                break;
            default:
                break;
        }
    }

    /**
     * 发送物流信息
     */
    private void sendShipRequest() {
        if (mTicket != null) {
            HttpURL httpURL = new HttpURL("soltebex://transfer_ship");
            TransferTicket.DataBean data = mTicket.getData();
            if (data != null) {
                httpURL.addQueryParam("activityName", data.getActivityName());
                httpURL.addQueryParam("eventTime", Utils.transformDateFromMillions(data.getActivityEventStart(), "yyyy/MM/dd HH:mm"));
            } else {
                httpURL.addQueryParam("activityName", mTicket.getActivityName());
            }
            // ticketCategory carries the unit price, not a category name. eventTime is sent only
            // when the ticket has data.
            httpURL.addQueryParam("ticketCategory", mTicket.getUnitPrice() + "");
            TransferTicket.AdditionalBean additional = mTicket.getAdditional();
            // Example: amount 2 with isContinuousSeat true gives ticketInfo "2张 连座", and a ticket
            // with no additional info gives "2张".
            String ticketInfo = mTicket.getAmount() + "张";
            httpURL.addQueryParam("toShip", String.valueOf(mTicket.getAmount()));
            if (additional != null) {
                ticketInfo += " " + (additional.isIsContinuousSeat() ? "连座" : "非连座");
            }
            httpURL.addQueryParam("ticketInfo", ticketInfo);
            httpURL.addQueryParam("id", String.valueOf(mTicket.getId()));
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(httpURL.toString())));
        }
    }

    /**
     * 更新转票信息
     */
    private void updateTransferRequest() {
        if (mTicket != null) {
            HttpURL url = new HttpURL("soltebex://web_transfer");
            // The edit page is a web page opened through the app's web screen. When
            // DebugUtil.isBetaApi is true, it points at the beta host.
            if (DebugUtil.isBetaApi(this)) {
                url.addQueryParam("url", (String.format("https://m.beta.ticketapp.example/transfer/transfer.html?id=%s", mTicket.getId())));
            } else {
                url.addQueryParam("url", (String.format("https://m.ticketapp.example/transfer/transfer.html?id=%s", mTicket.getId())));
            }
            startActivity(url.toString());
        }
    }

    /**
     * 删除转票
     */
    private void sendDeleteRequest() {
        if (mTicket != null) {
            // Cancelling the previous delete means only the newest one can reach onSuccess or
            // onError, which match requests by identity.
            if (mDeleteRequest != null) {
                mDeleteRequest.cancel();
            }
            mDeleteRequest = new RichRequest(Request.Method.DELETE, "https://api.ticketapp.example/v1/transform/request/" + mTicket
                    .getId(), this);
            HttpService.exec(mDeleteRequest);
        }
    }

    @Override
    public void onSuccess(RichRequest request, NetworkResponse response) {
        if (mDeleteRequest == request) {
            mDeleteRequest = null;
            showToast("删除成功");
        } else if (mUpdateAmountRequest == request) {
            mUpdateAmountRequest = null;
            showToast("删除成功");
        }
    }

    @Override
    public void onError(RichRequest request, VolleyError error) {
        // Clearing the field ends the match for that request. The error toast below is shown for
        // any request, matched or not.
        if (mDeleteRequest == request) {
            mDeleteRequest = null;
        } else if (mUpdateAmountRequest == request) {
            mUpdateAmountRequest = null;
        }
        if (error.networkResponse != null) {
            showToast(Utils.parseStringResponse(error.networkResponse));
        } else {
            showToast("网络不好，请稍候重试！");
        }
    }


    /**
     * 分享
     */
    private void share() {
        // nothing to share until the ticket has been loaded
        if (mTicket == null) {
            return;
        }
        // The handler builds the share content from the ticket held when getShareBean is called.
        // The share result callbacks do nothing.
        ShareUtils.share(this, new IShareHandler() {
            @Override
            public ShareBean getShareBean(IShare share) {
                ShareBean bean = new ShareBean();
                bean.title = "我要转票:" + mTicket.getActivityName();
                TransferTicket.DataBean data = mTicket.getData();
                // Without data, the share has a title and a link but no description.
                if (data != null) {
                    bean.desc = "场次:" + Utils.transformDateFromMillions(data.getActivityEventStart(),
                            "yyyy/MM/dd HH:mm") + "\r\n" + "票档:" + data.getTicketCategoryName();
                }
                bean.webUrl = "http://m.ticketapp.example/transfer/share.html?id=" + mTicket.getId();
                return bean;
            }

            @Override
            public void onSuccess(IShare share) {

            }

            @Override
            public void onError(IShare share) {

            }

            @Override
            public void onCancel(IShare share) {

            }
        });
    }
}
