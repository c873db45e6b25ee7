/*
 * Lists goods search results for a keyword with paged loading. The keyword comes from the
 * arguments or from search. onRefresh resets to page 1 and clears the list, and searchGoods
 * requests one page of 20 and turns the response into adapter rows: a header, goods rows, a footer
 * and an end-of-results message. The adapter's load-more callback calls searchGoods again with the
 * page index taken from the previous response, and clicks on goods rows open the goods detail
 * screen.
 */
package com.miridor.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.obdelia.azeroth.utils.DisplayUtils;
import com.miridor.android.R;
import com.miridor.helpers.NavigationHelper;
import com.miridor.helpers.StatusLayoutManagerHelper;
import com.miridor.lib.base.BaseFragment;
import com.miridor.lib.interfaces.IViewInit;
import com.miridor.lib.model.GoodsBean;
import com.miridor.lib.model.Pagination;
import com.miridor.lib.network.OkHttpUtil;
import com.miridor.lib.services.GoodsService;
import com.miridor.lib.view.ptr.PtrPnFrameLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchResultGoodsFragment extends BaseFragment implements IViewInit {

    private View mContentView;
    private PtrPnFrameLayout mLayRefresh;
    private RecyclerView mRecyclerView;

    private SearchResultShowAdapter mAdapter;

    // DATA
    private String mKeyword; // 搜索关键字
    /**
     * The next page to request: 1 after a refresh, then the response's page plus one while more
     * pages exist.
     */
    private int mPageIndex; // 页码
    private final GoodsService mGoodsService = OkHttpUtil.createService(GoodsService.class);

    public static SearchResultGoodsFragment newInstance(String keyword) {
        SearchResultGoodsFragment fragment = new SearchResultGoodsFragment();
        Bundle args = new Bundle();
        args.putString("keyword", keyword);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Replaces the keyword and restarts from page 1 with a progress dialog shown.
     */
    public void search(String keyword) {
        mKeyword = keyword;

        showProgressDialog();
        onRefresh();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() == null) return;
        mKeyword = getArguments().getString("keyword");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContentView = inflater.inflate(R.layout.only_recycleview, container, false);
        // The order matters: initView creates the adapter that setListener and getData rely on.
        findView();
        initView();
        setListener();
        getData();
        return mContentView;
    }

    @Override
    public void findView() {
        mLayRefresh = mContentView.findViewById(R.id.lay_refresh);
        mRecyclerView = mContentView.findViewById(R.id.recycler_view);
    }

    @Override
    public void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setBackgroundResource(R.color.bg_color);
        mRecyclerView.setPadding(0, 0, 0, DisplayUtils.dp2Px(requireContext(), 32f));

        mAdapter = new SearchResultShowAdapter(new ArrayList<>());
        mAdapter.bindToRecyclerView(mRecyclerView);

        // Pull-to-refresh is disabled, so reloads come only from search, getData or the
        // error-layout retry.
        mLayRefresh.setEnabled(false);
        initStatusLayoutManager(StatusLayoutManagerHelper.getDefaultStatusLayoutManager(mLayRefresh, this));
    }

    @Override
    public void setListener() {
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                searchGoods();
            }
        }, mRecyclerView);

        // Only TYPE_GOODS rows navigate; header, footer and message rows are ignored. A missing
        // goods bean throws inside the try and is only printed.
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    Object object = adapter.getData().get(position);
                    if (object instanceof SearchResultShowMultiItem) {
                        SearchResultShowMultiItem multiItem = (SearchResultShowMultiItem) object;
                        // 跳转详情页面
                        if (multiItem.getType() == SearchResultType.TYPE_GOODS.getType()) {
                            GoodsBean goodsBean = multiItem.getGoodsBean();
                            NavigationHelper.startGoodsDetail(requireContext(), Objects.requireNonNull(goodsBean).getGoodsId());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    @Override
    public void getData() {
        onRefresh();
    }

    @Override
    public void onErrorChildClick(View v) {
        // Retrying from the error layout restarts at page 1.
        getData();
    }

    private void onRefresh() {
        // Resets paging and empties the list, so rows from a previous keyword are gone before the
        // first page's answer arrives.
        mPageIndex = 1;

        // NOTICE: 每次请求前，数据都要置空
        mAdapter.setNewData(Collections.emptyList());
        searchGoods();
    }


    private void searchGoods() {
        JSONObject params = new JSONObject();
        params.put("keyword", mKeyword);
        params.put("pageIndex", mPageIndex);
        params.put("pageSize", 20);
        mGoodsService.fetchGoods(params).enqueue(new Callback<Pagination<GoodsBean>>() {
            @Override
            public void onResponse(Call<Pagination<GoodsBean>> call, Response<Pagination<GoodsBean>> response) {
                mLayRefresh.refreshComplete();
                try {
                    if (response.isSuccessful() && response.body() != null) {
                        List<SearchResultShowMultiItem> multiItems = generateGoodsViewFromGoodsBeanList(response.body().getData());

                        // Page 1 replaces the whole list with the header (only when totalNum > 0)
                        // followed by the goods rows. Later pages first drop the footer left at
                        // the end by the previous page and then append, so the footer stays after
                        // the goods.
                        if (response.body().getPageIndex() == 1) {
                            List<SearchResultShowMultiItem> totalItems = new ArrayList<>(); //首次加载请求
                            if (response.body().getTotalNum() > 0) totalItems.add(generateHeaderView());
                            totalItems.addAll(multiItems);
                            mAdapter.setNewData(totalItems);
                        } else {
                            int last = mAdapter.getData().size() - 1;
                            if (last >= 0 && mAdapter.getData().get(last).getType() == SearchResultType.TYPE_GOODS_FOOTER.getType()) mAdapter.remove(last);
                            mAdapter.addData(multiItems);
                        }

                        // Footer and message rows always follow the goods. With totalNum 45 and 20
                        // per page, page 1 gives header, 20 goods and footer. Page 2 drops the
                        // footer, adds 20 goods and re-adds the footer. Page 3 adds the last 5
                        // goods, the footer and the "only this many" message. With totalNum 0 the
                        // list holds only the "no results" message.
                        if (response.body().getTotalNum() > 0) mAdapter.addData(generateFooterView());

                        if (response.body().getTotalNum() == 0) {
                            mAdapter.addData(generateEmptyDataView("抱歉，没有搜索到“" + mKeyword + "”相关结果"));
                        } else if (!( response.body().isHasMore() )) {
                            mAdapter.addData(generateEmptyDataView("“" + mKeyword + "”相关结果只有这么多啦"));
                        }

                        // The next page number comes from the server's pageIndex, not a local
                        // counter; without more pages, load-more is ended so the callback stops
                        // firing.
                        if (response.body().isHasMore()) {
                            mPageIndex = response.body().getPageIndex() + 1;
                            mAdapter.loadMoreComplete();
                        } else {
                            mAdapter.loadMoreEnd(true);
                        }

                        mStatusLayoutManager.showSuccessLayout();
                    } else {
                        // Reading the error body can throw; that and any other exception in this
                        // handler land in the catch below, which also shows the error layout and
                        // ends load-more.
                        StatusLayoutManagerHelper.configErrorStatusLayout(mStatusLayoutManager, response.code(), response.errorBody().string());
                        mStatusLayoutManager.showErrorLayout();

                        mAdapter.loadMoreEnd(true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    mStatusLayoutManager.showErrorLayout();

                    mAdapter.loadMoreEnd(true);
                }
            }

            @Override
            public void onFailure(Call<Pagination<GoodsBean>> call, Throwable t) {
                // A transport failure only finishes the refresh and ends load-more; the status
                // layout keeps whatever it showed before.
                mLayRefresh.refreshComplete();

                mAdapter.loadMoreEnd(true);
            }
        });
    }


    /**
     * NOTICE: 生成空视图
     */
    private SearchResultShowMultiItem generateEmptyDataView(String title) {
        SearchResultShowMultiItem multiItem = new SearchResultShowMultiItem();
        multiItem.setType(SearchResultType.TYPE_EMPTY_VIEW.getType());
        multiItem.setEmptyTitle(title);
        return multiItem;
    }

    /**
     * NOTICE: 生成头部视图
     */
    private SearchResultShowMultiItem generateHeaderView() {
        SearchResultShowMultiItem multiItem = new SearchResultShowMultiItem();
        multiItem.setType(SearchResultType.TYPE_GOODS_HEADER.getType());
        return multiItem;
    }

    /**
     * NOTICE: 生成底部视图
     */
    private SearchResultShowMultiItem generateFooterView() {
        SearchResultShowMultiItem multiItem = new SearchResultShowMultiItem();
        multiItem.setType(SearchResultType.TYPE_GOODS_FOOTER.getType());
        return multiItem;
    }

    /**
     * NOTICE: 生成商品列表项
     */
    private List<SearchResultShowMultiItem> generateGoodsViewFromGoodsBeanList(List<GoodsBean> goodsList) {
        List<SearchResultShowMultiItem> multiItems = new ArrayList<>();
        // Keeps the server's order; an empty page gives an empty list, so only footer or message
        // rows get added.
        for (GoodsBean goodsBean : goodsList) {
            SearchResultShowMultiItem multiItem = new SearchResultShowMultiItem();
            multiItem.setType(SearchResultType.TYPE_GOODS.getType());
            multiItem.setGoodsBean(goodsBean);
            multiItems.add(multiItem);
        }
        return multiItems;
    }
}
