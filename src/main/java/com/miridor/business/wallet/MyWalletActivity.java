/*
 * Displays the signed-in user's wallet: a header with the current balance and a button to the
 * recommend screen, above a paged list of balance changes. getData runs on creation and on each
 * pull-to-refresh, fetching the balance and then the page held in pageIndex; load-more fetches
 * further pages while hasMore is set. Page requests remember which page they asked for, so replies
 * arriving after a refresh has reset pageIndex are dropped. The balance request's callbacks end
 * the refresh indicator, and rows are bound by the inner BalanceAdapter.
 */
package com.miridor.business.wallet;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obdelia.azeroth.utils.TimeUtils;
import com.obdelia.azeroth.utils.ToastUtils;
import com.miridor.android.R;
import com.miridor.helpers.NavigationHelper;
import com.miridor.lib.base.Utils;
import com.miridor.lib.interfaces.IViewInit;
import com.miridor.lib.model.Pagination;
import com.miridor.lib.network.OkHttpUtil;
import com.miridor.lib.services.UserService;
import com.miridor.lib.view.ptr.PtrPnFrameLayout;
import com.miridor.main.PNSlideActivity;
import com.miridor.user.buyer.RecommendActivity;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyWalletActivity extends PNSlideActivity implements IViewInit {

    @Override
    public boolean isNoFragment() {
        return true;
    }

    @Override
    protected boolean isNeedLogin() {
        return true;
    }

    @Override
    protected boolean needSaveUri() {
        return true;
    }

    private PtrPnFrameLayout layRefresh;
    private RecyclerView recyclerView;

    private BalanceAdapter balanceAdapter;

    private View headerView;
    private TextView tvBalance;
    private TextView btnSubmit;

    /**
     * Backing list handed to BalanceAdapter; results for page 1 clear it before new rows are
     * added.
     */
    private List<JSONObject>dataList=new ArrayList<>();

    /**
     * Next page to request, starting at 1; advanced only after a non-empty page arrives.
     */
    private int pageIndex = 1;
    /**
     * Set by any non-empty page, even one shorter than 20 rows, and cleared by an empty page;
     * load-more requests are sent only while it is true.
     */
    private boolean hasMore=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.only_recycleview);
        findView();
        initView();
        setListener();
        getData();
    }

    @Override
    public void findView() {
        layRefresh = findViewById(R.id.ptrLayout);
        recyclerView = findViewById(R.id.recyclerView);
        headerView=getLayoutInflater().inflate(R.layout.layout_wallet_header,null,false);
        tvBalance=headerView.findViewById(R.id.tvBalance);
        btnSubmit=headerView.findViewById(R.id.btnSubmit);
    }

    @Override
    public void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        balanceAdapter=new BalanceAdapter(R.layout.item_wallet_balance,dataList);
        // The balance header is added as the adapter's header view, so it scrolls with the list
        // above the rows.
        balanceAdapter.addHeaderView(headerView);
        recyclerView.setAdapter(balanceAdapter);
        recyclerView.setBackgroundResource(com.miridor.map.R.color.bg_gray);

    }

    @Override
    public void setListener() {
        layRefresh.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pull-down refresh is allowed only when the list itself cannot scroll further up.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, recyclerView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Resets paging so getBalanceList reloads the first page and replaces the old
                // rows.
                pageIndex=1;
                getData();
            }
        });
        getTitlebar().setRRButton("说明", null, false, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NavigationHelper.goTo(mContext,"https://m.wallet-app.example/about/balance.html");
            }
        });
        balanceAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (hasMore){
                    getBalanceList();
                }
            }
        },recyclerView);
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RecommendActivity.actionStart(mContext);
            }
        });
    }

    @Override
    public void getData() {
        UserService userService = OkHttpUtil.createService(UserService.class);
        userService.fetchMoneyAccount().enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                try {
                    if (response.isSuccessful()){
                        // Reads moneyAccount.balance from the reply and formats it with
                        // Utils.valueOf to two places.
                        tvBalance.setText(Utils.valueOf(response.body().getJSONObject("moneyAccount").getDoubleValue("balance"),2));
                    } else {
                        // Reading the error body can throw IOException, which is printed;
                        // refreshComplete still runs afterwards.
                        ToastUtils.showShort(response.errorBody().string());
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                layRefresh.refreshComplete();
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                layRefresh.refreshComplete();
            }
        });
        // The list request is sent right away, alongside the balance request; neither waits for
        // the other.
        getBalanceList();
    }
    private void getBalanceList(){
        UserService userService = OkHttpUtil.createService(UserService.class);
        // Captured page number: if a refresh resets pageIndex to 1 while page 3 is in flight, the
        // page-3 reply sees 3 != 1 and is discarded.
        final int requestPage = pageIndex;
        userService.fetchMoneyAccountSequences(requestPage, 20).enqueue(new Callback<Pagination<JSONObject>>() {
            @Override
            public void onResponse(Call<Pagination<JSONObject>> call, Response<Pagination<JSONObject>> response) {
                if (requestPage != pageIndex) {
                    return;
                }
                try {
                    if (response.isSuccessful()){
                        // A first page replaces the list, so a refresh does not append to stale
                        // rows.
                        if (pageIndex == 1){
                            dataList.clear();
                        }
                        balanceAdapter.addData(response.body().getData());
                        // A null or empty page ends paging; otherwise pageIndex moves on and the
                        // next load-more asks for the following page.
                        if (response.body().getData() != null && response.body().getData().size() > 0) {
                            hasMore = true;
                            pageIndex++;
                            balanceAdapter.loadMoreComplete();
                        } else {
                            hasMore = false;
                            balanceAdapter.loadMoreEnd(true);
                        }
                    }else {
                        ToastUtils.showShort(response.errorBody().string());
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<Pagination<JSONObject>> call, Throwable t) {
                // Failures of stale requests are ignored, so they do not mark the current
                // load-more as failed.
                if (requestPage == pageIndex) {
                    balanceAdapter.loadMoreFail();
                }
            }

        });

    }
    class BalanceAdapter extends BaseQuickAdapter<JSONObject,BaseViewHolder>{

        BalanceAdapter(int layoutResId, List<JSONObject> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, JSONObject item) {
            helper.setText(com.miridor.lib.R.id.tv_title,item.getString("title"));
            helper.setText(R.id.tvBalance,"余额: "+item.getString("balance"));
            double amount=item.getDoubleValue("amount");
            // Amounts of zero or more get an explicit "+" before the two-place value; negative
            // amounts are shown as formatted.
            helper.setText(R.id.tvAmount,amount>= 0.0?"+"+Utils.valueOf(amount,2):Utils.valueOf(amount,2));
            // happenTime is epoch milliseconds, shown as date and time to the second; a new
            // SimpleDateFormat is built for each row.
            helper.setText(R.id.tvTime,TimeUtils.millis2String(item.getLongValue("happenTime"), new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")));
        }
    }

}
