/*
 * Shows an event's ticket categories and, for the chosen category, a paged list of seller offers
 * whose area rows let the user pick a quantity, then opens the payment route with that choice.
 * onCreate reads the event from the scheme and requests the categories; their response builds the
 * category cells and auto-clicks the first one that has tickets, which sends the seller request.
 * Seller results fill an expandable list, and the first seller and its first area row are
 * auto-clicked. Area selections flow through TicketSelectedListenr into the order fields that
 * submit() reads, while mPageIndex and mSellerRequest are shared by every path that loads sellers.
 */
package com.miridor.business.purchase;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;
import com.miridor.android.R;
import com.miridor.pulltorefresh.PullToRefreshBase;
import com.miridor.pulltorefresh.PullToRefreshScrollView;
import com.miridor.lib.base.BaseFragment;
import com.miridor.lib.base.Utils;
import com.miridor.lib.network.HttpService;
import com.miridor.util.network.HttpURL;
import com.miridor.lib.network.RequestListener;
import com.miridor.lib.network.RichRequest;
import com.miridor.util.widget.BlurringView;
import com.miridor.util.widget.FlowLayout;
import com.miridor.lib.view.NetworkImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChooseTicketFragment extends BaseFragment implements PullToRefreshScrollView.ScrollViewListener, RequestListener, DialogInterface.OnCancelListener, PullToRefreshBase.OnRefreshListener {

    /**
     * Category cells in display order; the click listener and onRefresh scan it to find the
     * selected category.
     */
    private ArrayList<TicketCellBean> mTicketCellBeans = new ArrayList<>();
    /**
     * Seller rows currently shown in mLayoutSellerList; emptied when a category is selected or
     * page 1 arrives, appended to for later pages.
     */
    private ArrayList<SellerItemBean> mSellerItemBeans = new ArrayList<>();
    private TextView mTvActivityName;
    private TextView mTvAddress;
    private TextView mTvEventTime;
    private NetworkImageView mIvPosterBg;
    private NetworkImageView mIvPoster;
    private View mTitlebar;
    /**
     * Scroll distance in pixels (50dp) over which the title bar goes from transparent to opaque.
     */
    private int mRange;
    private View.OnClickListener sellerItemClickListener = new SellerItemClickListener();
    private View.OnClickListener ticketCellClickListener = new TicketCellClickListener();
    private BlurringView mBvPosterBg;
    private FlowLayout mTicketContainer;
    /**
     * Kept so onSuccess and onError can tell the two responses apart by identity, and so onDestroy
     * can cancel it.
     */
    private RichRequest mTicketRequest;
    private LinearLayout mLayoutSellerList;
    private RichRequest mSellerRequest;
    private PullToRefreshScrollView pullToRefreshScrollView;
    private TicketSelectedListenr selectTicketListener = new TicketSelectedListenr();
    /**
     * The fields down to mSalePrice hold the current order choice; TicketSelectedListenr writes
     * them and submit reads them, and mNum of 0 means nothing is chosen.
     */
    private double mTotalPrice;
    private TextView mTvTotalPrice;
    private TextView mTvSubmit;
    private long mTicketGroupId;
    private long mAreaId;
    private String mAreaName;
    private int mNum;
    private double mSalePrice;
    /**
     * Seller paging: mPageIndex is 1-based, and page 1 replaces the list instead of appending to
     * it.
     */
    private int mPageSize = 5;
    private int mPageIndex = 1;
    /**
     * Base tint for the title bar; onScrollChanged ORs a computed alpha into its top byte.
     */
    private int mBackgroundColor;
    private long eventId;
    private long eventStart;
    private String activityName;
    private String venueName;
    private String poster;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing or empty value becomes 0, which the check below rejects; a non-numeric value
        // makes Long.valueOf throw.
        eventId = TextUtils.isEmpty(getValueFromScheme("eventId")) ? 0l : Long.valueOf(getValueFromScheme("eventId"));
        eventStart = TextUtils.isEmpty(getValueFromScheme("eventStart")) ? 0l : Long.valueOf(getValueFromScheme("eventStart"));
        activityName = getValueFromScheme("name");
        venueName = getValueFromScheme("venue");
        poster = getValueFromScheme("poster");
        // All five scheme values are required; if any is missing the screen closes before a
        // request is sent.
        if (eventId == 0l || eventStart == 0l || TextUtils.isEmpty(activityName) || TextUtils.isEmpty(venueName) || TextUtils.isEmpty(poster)) {
            showToast("缺少参数");
            finish();
        } else {
            // The fragment is the dialog's cancel listener, so cancelling the dialog closes the
            // screen through onCancel.
            showProgressDialog("加载票面价格", this);
            HttpURL url = new HttpURL("https://api.ticketshop.example/v1/ticketCategories/");
            url.addQueryParam("eventId", String.valueOf(eventId));
            mTicketRequest = new RichRequest(url.toString(), this);
            HttpService.exec(mTicketRequest);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Either request may be null, because onCreate can finish early and the seller request is
        // only made once a category is selected.
        if (mTicketRequest != null) {
            mTicketRequest.cancel();
        }
        if (mSellerRequest != null) {
            mSellerRequest.cancel();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The header can be filled here because onCreate has already read the scheme values it
        // shows.
        View v = inflater.inflate(R.layout.fragment_choose_ticket, container, false);
        initTitleViews(v);
        initHeaderViews(v);
        initFooterViews(v);
        return v;
    }

    private void initFooterViews(View v) {
        mLayoutSellerList = (LinearLayout) v.findViewById(R.id.layout_seller_container);
        mTvTotalPrice = (TextView) v.findViewById(R.id.tv_count);
        mTvSubmit = (TextView) v.findViewById(R.id.tv_submit);
        mTvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    private void initTitleViews(View v) {
        pullToRefreshScrollView = (PullToRefreshScrollView) v.findViewById(R.id.pull_scrollview);
        pullToRefreshScrollView.setOnRefreshListener(this);
        // Loading more stays off until a seller page reports more results than the pages loaded so
        // far (see initSellerListViews).
        pullToRefreshScrollView.setMode(PullToRefreshBase.Mode.DISABLED);
        mTitlebar = v.findViewById(R.id.header_container);
        TextView tv = (TextView) v.findViewById(com.miridor.sso.R.id.title);
        // The hosting context must be an Activity, since its title is reused for this header.
        tv.setText(((Activity) getContext()).getTitle());
        View btnBack = v.findViewById(R.id.btn_back);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        pullToRefreshScrollView.setScrollChangeListener(this);
        mBackgroundColor = getContext().getResources().getColor(R.color.trans_gray);
        mRange = Utils.dip2px(getContext(), 50);
    }

    private void initHeaderViews(View v) {
        mTvActivityName = (TextView) v.findViewById(R.id.tv_activity_name);
        mTvAddress = (TextView) v.findViewById(R.id.tv_address);
        mTvEventTime = (TextView) v.findViewById(R.id.tv_event_time);
        mBvPosterBg = (BlurringView) v.findViewById(R.id.bv_poster_bg);
        mIvPosterBg = (NetworkImageView) v.findViewById(R.id.iv_poster_bg);
        mIvPoster = (NetworkImageView) v.findViewById(R.id.iv_poster);
        mTvActivityName.setText(activityName);
        mTvAddress.setText(venueName);
        // eventStart is read as epoch milliseconds and formatted in the default locale and time
        // zone.
        Date date = new Date(eventStart);
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日 EEEE HH:mm");
        mTvEventTime.setText(format.format(date));
        mIvPoster.setImageUrl(poster);
        mIvPosterBg.setImageUrl(poster);
        mIvPosterBg.setVisibility(View.VISIBLE);
        // After loading, the sharp background image is hidden and the BlurringView draws a blurred
        // copy of it instead.
        mIvPosterBg.setLoadListener(new NetworkImageView.LoadListener() {
            @Override
            public void onLoaded() {
                mIvPosterBg.setVisibility(View.INVISIBLE);
                mBvPosterBg.setBlurredView(mIvPosterBg);
                mBvPosterBg.invalidate();
            }
        });
    }

    /**
     * Called with the fragment's root view when the category response arrives. An empty or null
     * list closes the screen. Otherwise the first category with hasTicket is clicked, which
     * selects it and starts the seller request; if every category is sold out, no category is
     * selected and no sellers load.
     */
    private void initTicketViews(View v, JSONArray ticketObjects) {
        mTicketCellBeans.clear();
        mTicketContainer = (FlowLayout) v.findViewById(R.id.layout_ticket_container);
        if (ticketObjects == null || ticketObjects.length() == 0) {
            showToast("没有票面价");
            finish();
        } else {
            for (int index = 0; index < ticketObjects.length(); index++) {
                View view = createTicketView(ticketObjects.optJSONObject(index));
                mTicketContainer.addView(view);
            }
            if (mTicketCellBeans.size() > 0) {
                for (TicketCellBean bean : mTicketCellBeans) {
                    if (bean.ticketCategory.optBoolean("hasTicket")) {
                        bean.view.performClick();
                        break;
                    }
                }
            }
        }
    }

    /**
     * Builds one 40dp-high cell with 5dp margins and 10dp side padding. The bean is tagged on the
     * view and registered before refresh, and refresh disables sold-out categories.
     */
    private View createTicketView(JSONObject ticketObject) {
        TextView tv = new TextView(getContext());
        FlowLayout.LayoutParams cellViewparams = new FlowLayout.LayoutParams(FlowLayout.LayoutParams.WRAP_CONTENT, Utils.dip2px(getContext(), 40));
        cellViewparams.gravity = Gravity.CENTER_VERTICAL;
        cellViewparams.bottomMargin = cellViewparams.topMargin = Utils.dip2px(getContext(), 5);
        cellViewparams.leftMargin = cellViewparams.rightMargin = Utils.dip2px(getContext(), 5);
        tv.setLayoutParams(cellViewparams);
        tv.setGravity(Gravity.CENTER);
        tv.setText(ticketObject.optString("specification"));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv.setPadding(Utils.dip2px(getContext(), 10), 0, Utils.dip2px(getContext(), 10), 0);
        tv.setOnClickListener(ticketCellClickListener);
        TicketCellBean bean = new TicketCellBean();
        bean.ticketCategory = ticketObject;
        bean.view = tv;
        tv.setTag(bean);
        mTicketCellBeans.add(bean);
        bean.refresh();
        return tv;
    }

    @Override
    public void onScrollChanged(PullToRefreshScrollView scrollView, int x, int y, int oldx, int oldy) {
        // fade the title bar in over the first mRange pixels of scrolling
        float alpha = (float) y / mRange * 255;
        if (alpha > 255) {
            alpha = 255;
        }
        // The alpha is ORed into the color, so the fade only runs from fully transparent if the
        // color resource's own alpha byte is zero.
        mTitlebar.setBackgroundColor(mBackgroundColor | ((int) alpha << 24));
    }

    @Override
    public void onSuccess(RichRequest request, NetworkResponse response) {
        // Both requests share one progress dialog, so it is dismissed whichever one returned.
        dismissProgressDialog();
        // Responses are matched by identity, so a response from a seller request that has since
        // been replaced matches neither branch and is ignored.
        if (request == mTicketRequest) {
            if (response != null) {
                JSONArray jsonArray = new JSONArray(Utils.parseJSONArrayResponse(response));
                initTicketViews(getView(), jsonArray);
            } else {
                showToast("结果为空");
            }
        } else if (request == mSellerRequest) {
            // Ends the pull-to-load indicator, whether or not this was a paged load.
            pullToRefreshScrollView.onRefreshComplete();
            if (response != null) {
                JSONObject ticketInfo = new JSONObject(Utils.parseJSONResponse(response));
                initSellerListViews(ticketInfo);
            } else {
                showToast("结果为空");
            }
        }
    }

    /**
     * Decides whether more pages exist from total. Example with pageSize 5 and total 12: page 1
     * gives 12 > 5 and page 2 gives 12 > 10, so pulling stays on; page 3 gives 12 <= 15, so it is
     * turned off.
     */
    private void initSellerListViews(JSONObject jsonObject) {
        if (mPageIndex == 1) {
            mLayoutSellerList.removeAllViews();
            mSellerItemBeans.clear();
        }
        if (jsonObject.optInt("total") <= mPageIndex * mPageSize) {
            pullToRefreshScrollView.setMode(PullToRefreshBase.Mode.DISABLED);
        } else {
            pullToRefreshScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        }
        JSONArray sellerObjects = jsonObject.optJSONArray("data");
        // Null entries in data are skipped, so fewer rows than reported can appear.
        if (sellerObjects != null && sellerObjects.length() != 0) {
            for (int i = 0; i < sellerObjects.length(); i++) {
                JSONObject jsonObject1 = sellerObjects.optJSONObject(i);
                if (jsonObject1 != null) {
                    View v = createSellerItem(jsonObject1);
                    mLayoutSellerList.addView(v);
                }
            }
            // Only the first page auto-expands its first seller; later pages leave the current
            // expansion as it is.
            if (mPageIndex == 1 && mSellerItemBeans.size() > 0) {
                mSellerItemBeans.get(0).parent.performClick();
            }
        }
    }

    /**
     * Inflates one seller row. areaContainer and layout_area_container point to the same view.
     * bindData renders it collapsed, because a new bean is not selected.
     */
    private View createSellerItem(JSONObject jsonObject) {
        View v = LayoutInflater.from(getContext()).inflate(R.layout.list_seller_item, mLayoutSellerList, false);
        SellerItemBean bean = new SellerItemBean();
        bean.ticketGroupObject = jsonObject;
        bean.areaContainer = (LinearLayout) v.findViewById(R.id.layout_area_list_container);
        bean.tvDescription = (TextView) v.findViewById(R.id.tv_description);
        bean.tvPrice = (TextView) v.findViewById(R.id.tv_price);
        bean.tvSellerName = (TextView) v.findViewById(R.id.tv_seller_name);
        bean.tvTotalNum = (TextView) v.findViewById(R.id.tv_total_num);
        bean.ivArrow = (ImageView) v.findViewById(R.id.iv_arrow);
        bean.ivQualify = (ImageView) v.findViewById(R.id.iv_qualify);
        bean.parent = v;
        bean.layout_area_container = (ViewGroup) v.findViewById(R.id.layout_area_list_container);
        bean.bindData();
        mSellerItemBeans.add(bean);
        v.setTag(bean);
        v.setOnClickListener(sellerItemClickListener);
        return v;
    }

    /**
     * A failed page load lowers mPageIndex again so the next pull retries the same page; it never
     * drops below 1.
     */
    @Override
    public void onError(RichRequest request, VolleyError error) {
        dismissProgressDialog();
        if (request == mSellerRequest) {
            pullToRefreshScrollView.onRefreshComplete();
            if (mPageIndex > 1) {
                mPageIndex--;
            }
        }
        // Shows the server's error body when there is one, otherwise a generic network message.
        if (error.networkResponse != null) {
            showToast(Utils.parseStringResponse(error.networkResponse));
        } else {
            showToast("网络不好，请稍候重试！");
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        finish();
    }

    /**
     * Loads the next seller page for the selected category. The index is raised before the request
     * and lowered again in onError if it fails. The id falls back to 0 when no cell is selected.
     */
    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        mPageIndex++;
        // Replacing the request makes an older in-flight response fail the identity check in
        // onSuccess.
        if (mSellerRequest != null) {
            mSellerRequest.cancel();
        }
        long ticketCategoryId = 0;
        for (TicketCellBean bean : mTicketCellBeans) {
            if (bean.selected) {
                ticketCategoryId = bean.ticketCategory.optLong("id");
            }
        }
        mSellerRequest = new RichRequest("https://api.ticketshop.example/v1/tickets", this);
        mSellerRequest.addParam("eventId", String.valueOf(eventId));
        mSellerRequest.addParam("ticketCategoryId", String.valueOf(ticketCategoryId));
        mSellerRequest.addParam("pageIndex", mPageIndex);
        mSellerRequest.addParam("pageSize", mPageSize);
        HttpService.exec(mSellerRequest);
    }

    /**
     * Single selection over seller rows: the clicked row is selected and the others are
     * deselected, each refreshed in turn. Clicking the row that is already selected returns at
     * that row, so it is neither collapsed nor rebuilt.
     */
    private class SellerItemClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            for (SellerItemBean cellBean : mSellerItemBeans) {
                if (v == cellBean.parent) {
                    if (cellBean.selected) {
                        return;
                    } else {
                        cellBean.selected = true;
                    }
                } else {
                    cellBean.selected = false;
                }
                cellBean.refresh();
            }
        }
    }

    /**
     * Holds the views and selection state of one seller offer (ticket group), and builds its area
     * rows when expanded.
     */
    private class SellerItemBean {
        LinearLayout areaContainer;
        public ImageView ivArrow;
        ImageView ivQualify;
        boolean selected;
        TextView tvSellerName;
        TextView tvTotalNum;
        TextView tvPrice;
        TextView tvDescription;
        public ViewGroup layout_area_container;
        public View parent;
        JSONObject ticketGroupObject;
        private ArrayList<AreaTicketListItem> mAreaTicketViews = new ArrayList<>();
        private View.OnClickListener areaTicketItemListener = new AreaTicketClickListener();
        /**
         * Adds this seller's group object to each area selection so the total uses the group's
         * salePrice.
         */
        private AreaTicketListItem.SelectTicketListenr areaTicketSelectListener = new AreaTicketListItem.SelectTicketListenr() {
            @Override
            public void onSelected(JSONObject ticket, int num) {
                ChooseTicketFragment.this.selectTicketListener.onSelected(ticketGroupObject, ticket, num);
            }
        };

        /**
         * The count shown is the sum of saling over all areas, e.g. areas with 2 and 3 show a
         * total of 5.
         */
        public void bindData() {
            tvSellerName.setText(ticketGroupObject.optString("salerName"));
            ivQualify.setVisibility(ticketGroupObject.optBoolean("recommended") ? View.VISIBLE : View.GONE);
            tvPrice.setText("￥" + Utils.valueOf(ticketGroupObject.optDouble("salePrice")));
            if (Utils.isTextEmpty(ticketGroupObject.optString("desc"))) {
                tvDescription.setText("卖家很酷，什么也没说~");
                tvDescription.setTextColor(getResources().getColor(R.color.gray));
            } else {
                tvDescription.setText(ticketGroupObject.optString("desc"));
            }
            JSONArray areas = ticketGroupObject.optJSONArray("tickets");
            int sum = 0;
            if (areas != null) {
                for (int i = 0; i < areas.length(); i++) {
                    sum += areas.optJSONObject(i).optInt("saling");
                }
            }
            tvTotalNum.setText("共" + sum + "张");
            refresh();
        }

        /**
         * Rebuilds the area rows from scratch on every call, so collapsing and re-expanding a
         * seller discards the earlier area choice and auto-selects the first area again.
         */
        public void refresh() {
            layout_area_container.removeAllViews();
            mAreaTicketViews.clear();
            if (selected) {
                ivArrow.setImageResource(R.drawable.icon_packup);
                layout_area_container.setVisibility(View.VISIBLE);
                initAreaTicketItems();
            } else {
                ivArrow.setImageResource(R.drawable.icon_extend);
                layout_area_container.setVisibility(View.GONE);
            }
        }

        /**
         * A divider goes above the first row and between rows but not after the last, so three
         * areas get three dividers.
         */
        private void initAreaTicketItems() {
            JSONArray jsonArray = ticketGroupObject.optJSONArray("tickets");
            if (jsonArray != null && jsonArray.length() != 0) {
                layout_area_container.addView(creatLine());
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.optJSONObject(i);
                    AreaTicketListItem v = createAreaTicketItemView(layout_area_container);
                    v.bindData(jsonObject);
                    v.setOnClickListener(areaTicketItemListener);
                    v.setSelectTicketListenr(areaTicketSelectListener);
                    layout_area_container.addView(v);
                    mAreaTicketViews.add(v);
                    if (i != jsonArray.length() - 1) {
                        layout_area_container.addView(creatLine());
                    }
                }
                if (mAreaTicketViews.size() > 0) {
                    // Auto-selects the first area, which opens its quantity editor.
                    mAreaTicketViews.get(0).performClick();
                }
            }
        }

        private AreaTicketListItem createAreaTicketItemView(ViewGroup parent) {
            AreaTicketListItem v = (AreaTicketListItem) LayoutInflater.from(getContext()).inflate(R.layout.list_seller_area_item, parent, false);
            v.setOnClickListener(new AreaTicketClickListener());
            return v;
        }

        /**
         * Single selection over this seller's area rows: only the checked row shows its quantity
         * editor. Clicking the row that is already checked returns without refreshing.
         */
        private class AreaTicketClickListener implements View.OnClickListener {
            @Override
            public void onClick(View v) {
                for (AreaTicketListItem item : mAreaTicketViews) {
                    if (v == item) {
                        if (item.mCheckBox.isChecked()) {
                            return;
                        } else {
                            item.mCheckBox.setChecked(true);
                            item.mLayoutEditor.setVisibility(View.VISIBLE);
                        }
                    } else {
                        item.mCheckBox.setChecked(false);
                        item.mLayoutEditor.setVisibility(View.GONE);
                    }
                    item.refresh();
                }
            }
        }

    }

    /**
     * Same single-selection pattern as the seller rows; the refresh of the newly selected cell is
     * what sends the seller request.
     */
    private class TicketCellClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            for (TicketCellBean cellBean : mTicketCellBeans) {
                if (v == cellBean.view) {
                    if (cellBean.selected) {
                        return;
                    } else {
                        cellBean.selected = true;
                    }
                } else {
                    cellBean.selected = false;
                }
                cellBean.refresh();
            }
        }
    }

    private class TicketCellBean {
        TextView view;
        JSONObject ticketCategory;
        boolean selected;

        /**
         * Sold-out categories are disabled and labelled. Selecting a category cancels any earlier
         * seller request, restarts at page 1 and empties the seller list at once, so old rows are
         * not shown while the new ones load.
         */
        public void refresh() {
            if (!ticketCategory.optBoolean("hasTicket")) {
                view.setEnabled(false);
                view.setBackgroundResource(R.drawable.frame_corner_gray_solid);
                view.setText(ticketCategory.optString("specification") + " 售空");
            } else {
                if (selected) {
                    view.setBackgroundResource(R.drawable.corner_replace_red);
                    view.setTextColor(Color.WHITE);
                    if (mSellerRequest != null) {
                        mSellerRequest.cancel();
                    }
                    mPageIndex = 1;
                    mSellerRequest = new RichRequest("https://api.ticketshop.example/v1/tickets", ChooseTicketFragment.this);
                    mSellerRequest.addParam("eventId", String.valueOf(eventId));
                    mSellerRequest.addParam("ticketCategoryId", String.valueOf(ticketCategory.optLong("id")));
                    mSellerRequest.addParam("pageIndex", mPageIndex);
                    mSellerRequest.addParam("pageSize", mPageSize);
                    HttpService.exec(mSellerRequest);
                    // Cancelling this dialog closes the screen through onCancel.
                    showProgressDialog("加载卖家列表", ChooseTicketFragment.this);
                    mLayoutSellerList.removeAllViews();
                    mSellerItemBeans.clear();
                } else {
                    view.setBackgroundResource(R.drawable.frame_corner_gray);
                    view.setTextColor(Color.BLACK);
                }
            }

        }
    }

    /**
     * Keeps only the latest area selection. The total is num × salePrice, e.g. 3 × 180.0 = 540.0,
     * and the submit label shows the count.
     */
    private class TicketSelectedListenr {
        public void onSelected(JSONObject ticketGroup, JSONObject ticket, int num) {
            double price = ticketGroup.optDouble("salePrice");
            mTotalPrice = num * price;
            mTvTotalPrice.setText("￥" + Utils.valueOf(mTotalPrice));
            mTvSubmit.setText("结算(" + num + ")");
            mTicketGroupId = ticketGroup.optLong("ticketGroupId");
            mAreaId = ticket.optLong("areaId");
            mAreaName = ticket.optString("areaName");
            mNum = num;
            mSalePrice = ticketGroup.optDouble("salePrice");
        }
    }
    /**
     * Full-width divider 1px high, used between area rows.
     */
    public View creatLine() {
        View v = new View(getContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
        v.setLayoutParams(params);
        v.setBackgroundColor(getResources().getColor(R.color.light_gray));
        return v;
    }

    /**
     * Blocks checkout while mNum is 0. Otherwise it passes the event and the chosen group, area,
     * price and quantity as query parameters to the in-app payment route.
     */
    private void submit() {
        if (mNum == 0) {
            showToast("请选择至少一张票");
        } else {
            HttpURL url = new HttpURL("soltebex://order_pay");
            url.addQueryParam("eventStart", String.valueOf(eventStart));
            url.addQueryParam("eventId", String.valueOf(eventId));
            url.addQueryParam("ticketGroupId", String.valueOf(mTicketGroupId));
            url.addQueryParam("areaId", String.valueOf(mAreaId));
            url.addQueryParam("salePrice", String.valueOf(mSalePrice));
            url.addQueryParam("areaName", mAreaName);
            url.addQueryParam("num", String.valueOf(mNum));
            url.addQueryParam("name",activityName);
            url.addQueryParam("venue", venueName);
            startActivity(url.toString());
        }
    }
}
