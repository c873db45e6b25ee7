/*
 * Hosts the promotional home page as a list of cells fed by one home request. onCreateView sets up
 * the list, pull-to-refresh and status-bar padding, then calls fetchHome, whose successful
 * response is dispatched to every cell. A pull refresh or a city switch first sends a
 * {"action":"refresh"} event to all cells, then fetches again. homeCall holds the latest request
 * and is cancelled on destroy, on view destruction and before each new fetch. The search bar cell
 * is looked up after the cells are set up, and it is hidden while a pull refresh runs.
 */
package com.miridor.home.entrance;

import android.os.Build;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.miridor.android.R;
import com.miridor.lib.assist.Toastor;
import com.miridor.lib.base.Utils;
import com.miridor.lib.cell.AdapterCellFragment;
import com.miridor.lib.cell.Cell;
import com.miridor.lib.city.CityHelper;
import com.miridor.lib.city.CitySwitchListener;
import com.miridor.lib.network.OkHttpUtil;
import com.miridor.lib.view.ptr.PtrPnFrameLayout;
import com.miridor.lib.model.HomeBean;
import com.miridor.services.HomeService;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.Map;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DaCuHomeFragment extends AdapterCellFragment implements CitySwitchListener {

    protected PtrPnFrameLayout refreshLayout;
    private Call<HomeBean> homeCall;
    protected ListView homeListView;
    private DaCuHomeSearchBarCell mDaCuHomeSearchBarCell;

    public static DaCuHomeFragment newInstance() {
        DaCuHomeFragment homeFragment = new DaCuHomeFragment();
        Bundle args = new Bundle();
        homeFragment.setArguments(args);
        return homeFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and removed in onDestroy, so it follows the fragment's lifetime rather
        // than its view's.
        CityHelper.addCitySwitchListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        CityHelper.removeCitySwitchListener(this);
        if (homeCall != null) {
            homeCall.cancel();
        }
    }

    @Override
    public void onDestroyView() {
        // Cancelled so a pending response is not delivered after the view is gone; onCreateView
        // starts a new fetch when the view is recreated.
        if (homeCall != null) {
            homeCall.cancel();
        }
        super.onDestroyView();
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.fragment_home_dacu, container, false);
        refreshLayout = (PtrPnFrameLayout) v.findViewById(com.miridor.share.R.id.lay_refresh);
        homeListView = (ListView) v.findViewById(com.miridor.share.R.id.list_view);
        setContainerListView(homeListView);
        // A pull refresh hides the search bar, and onRefresh shows it again after its delay.
        refreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                onRefresh();
                refreshLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mDaCuHomeSearchBarCell != null)
                            mDaCuHomeSearchBarCell.setVisibility(false);
                    }
                });
            }
        });
        refreshLayout.disableWhenHorizontalMove(true);
        // On API 19 and above the header is pushed down by the status bar height, as the search
        // bar cell also grows by that height.
        if (Build.VERSION.SDK_INT >= 19) {
            int statusBarHeight = Utils.getStatusBarHeight(getContext());
            refreshLayout.getHeader().setPadding(0, statusBarHeight, 0, 0);
        }
        rootContentView = (ViewGroup) v.findViewById(com.miridor.share.R.id.lay_container);

        fetchHome();
        return v;
    }


    @Override
    public void setupConfigs(Map<String, Class<? extends Cell>> defaultAgent) {
        // Keys are cell ids; setupCells later retrieves the "0" search bar cell by the same key.
        defaultAgent.put("0", DaCuHomeSearchBarCell.class);
        defaultAgent.put("4", RecommendLabelCell.class);
        defaultAgent.put("5", RecommendListCell.class);

    }

    @Override
    public void setupCells() {
        super.setupCells();
        // Must run after super.setupCells fills cells; the cast requires key "0" to map to
        // DaCuHomeSearchBarCell.
        mDaCuHomeSearchBarCell = (DaCuHomeSearchBarCell) cells.get("0");
    }

    public void onRefresh() {

        // The refresh event reaches every cell before new data is requested.
        JSONObject eventObject = new JSONObject();
        try {
            eventObject.put("action", "refresh");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        dispatchToAllCell(eventObject);
        fetchHome();
        // The indicator closes after a fixed 1500 ms whether or not fetchHome has finished, and
        // the search bar is shown again at that point.
        refreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshLayout.refreshComplete();
                if (mDaCuHomeSearchBarCell != null)
                    mDaCuHomeSearchBarCell.setVisibility(true);
            }
        }, 1500);
    }


    @Override
    public void onCitySwitched(int value) {
        JSONObject eventObject = new JSONObject();
        try {
            eventObject.put("action", "refresh");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        dispatchToAllCell(eventObject);
        fetchHome();
    }

    public void fetchHome() {

        // Each call cancels and replaces homeCall, so an earlier request still in flight delivers
        // no result.
        if (homeCall != null) {
            homeCall.cancel();
        }
        homeCall = OkHttpUtil.createService(HomeService.class).fetchHome();
        homeCall.enqueue(new Callback<HomeBean>() {
            @Override
            public void onResponse(Call<HomeBean> call, Response<HomeBean> response) {
                // Drops results from cancelled or replaced calls, so only the current homeCall
                // updates cells.
                if (call.isCanceled() || call != homeCall) {
                    return;
                }
                // Unsuccessful responses or an empty body are ignored without a message; only
                // failures reported to onFailure show a toast.
                if (response.isSuccessful() && response.body() != null) {
                    DaCuHomeFragment.this.dispatchDataToAllCell(response.body());
                    ad(response.body());
                }
            }

            @Override
            public void onFailure(Call<HomeBean> call, Throwable t) {
                // getContext is null once the fragment is detached, and then no toast is shown.
                if (call.isCanceled() || call != homeCall || getContext() == null) {
                    return;
                }
                Toastor.showToast(getContext(), R.string.error_network_bad);
            }
        });


    }


    private void ad(HomeBean homeBean) {
    }
}
