package com.miridor.business.purchase;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.pm.ApplicationInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.miridor.android.R;
import com.miridor.business.purchase.dialog.ChooseTicketTipDialog;
import com.miridor.enums.AreaTicketsType;
import com.miridor.helpers.UrlHelper;
import com.miridor.interfaces.IViewInit;
import com.miridor.lib.assist.Toastor;
import com.miridor.lib.base.SlideActivity;
import com.miridor.lib.base.Utils;
import com.miridor.lib.log.Log;
import com.miridor.lib.network.HttpURL;
import com.miridor.lib.network.OkHttpUtil;
import com.miridor.lib.titlebar.BaseTitleBar;
import com.miridor.lib.util.AnimatorUtil;
import com.miridor.lib.util.ArithmeticUtils;
import com.miridor.lib.util.DisplayUtil;
import com.miridor.lib.view.DialogSelectorListener;
import com.miridor.lib.model.ActivityBean;
import com.miridor.lib.model.ActivityEventBean;
import com.miridor.lib.model.TicketCategory;
import com.miridor.lib.model.TicketGroup;
import com.miridor.model.TicketV2;
import com.miridor.services.ActivityService;
import com.miridor.services.ChooseTicketService;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * All selection state lives in fields. Network callbacks, scroll events and seat map messages
 * update those fields and then redraw through the adapters and the seat map script, so any new
 * code path that changes a selection must also trigger those refreshes.
 */
public class SeatMapActivity extends SlideActivity implements IViewInit {
    /**
     * These keys are read from the launching scheme only when no "activity" extra was supplied.
     */
    public static final String KEY_ACTIVITY_ID = "activityId";
    public static final String KEY_ACTIVITY_EVENT_ID = "activityEventId";
    public static final String KEY_TICKET_CATEGORY_ID = "ticketCategoryId";
    /**
     * This starts as the optional intent extra and is replaced by the server response in
     * fetchActivityInfo, so later code reads the fetched version.
     */
    private ActivityBean mActivityBean;
    /**
     * The value -1 means no target. This id is passed to fetchActivity even when scheme parsing
     * failed.
     */
    private int mTargetActivityId = -1;
    /**
     * When this is not -1, updateView picks the event with this id. Otherwise it picks the first
     * event that still has tickets.
     */
    private int mTargetEventId = -1;
    /**
     * updateTicketCategory resets this to -1 once matched, so the preselection applies to the
     * first matching category load only.
     */
    private int mTargetTicketCategoryId = -1;
    private ImageView mBtnBack;
    private FrameLayout mLayoutEvent;
    private TextView mTvEvent;
    private RecyclerView mRvTicketCategory;
    private RecyclerView mRvTicketList;
    private TextView mTvCountTitle;
    private TextView mTvCountContent;
    private ImageView mIvCountFlag;
    private LinearLayout mLayCount;
    private LinearLayout mLayHint;
    private TextView mBtnConfirm;
    private WebView mWVSeatMap;
    private RecyclerView mRvEventFilter;
    private LinearLayout mLayEventFilter;

    private TicketCategoryFilterAdapter mTicketCategoryAdapter;
    private EventFilterAdapter mEventFilterAdapter;
    /**
     * The same list instance is handed to the category adapter, so clearing, adding and then
     * notifying the adapter is enough to redraw it.
     */
    private List<TicketCategory> mTicketCategoryList = new ArrayList<>();
    private List<ActivityEventBean> mActivityEvents = new ArrayList<>();
    /**
     * One reused placeholder is inserted at index 0 each time categories arrive. Its id is -1
     * ("all") or 0 (none available), and fetchTicketList treats any id of 0 or less as no category
     * filter.
     */
    private TicketCategory mDefaultTicketCategory = new TicketCategory();
    /**
     * This is the ticket count shown in the count row and multiplied by the sale price in
     * updateTicketPayment.
     */
    private int mCurrentTicketNum;
    private TicketListAdapter mTicketListAdapter;
    private List<TicketV2.DataBean> mTicketList = new ArrayList<>();
    private LinearLayoutManager mTicketLayoutManager;
    /**
     * This is the pixel height of one ticket row (54dp). selectFirstTicket uses half of it as the
     * snap threshold.
     */
    private int itemHeight;
    /**
     * This is the scroll offset of the first visible row at the last selection change. Comparing
     * against it tells selectFirstTicket the scroll direction.
     */
    private int mCurrentY;
    /**
     * This is set only by the page's seatMapReady message. Until then refreshSeatMap sends
     * nothing.
     */
    private boolean mSeatMapReady;
    /**
     * This is the next page to request, 1-based. It is reset to 1 by resetTickets and incremented
     * after each successful page.
     */
    private int mPageIndex = 1;
    private final int PAGE_SIZE = 10;
    /**
     * This is the server's total for the current filters. The load-more listener stops once the
     * list holds this many items.
     */
    private int mTotalNum = 0;

    private ActivityEventBean mCurrentActivityEvent;
    private TicketCategory mCurrentTicketCategory;
    /**
     * The area and row filters use -1 to mean no filter. Each seat map message sets one of them
     * and clears the other, and fetchTicketList sends only values above 0.
     */
    private int mCurrentTicketAreaId;
    private int mCurrentTicketRowId;
    private TicketV2.DataBean mCurrentTicket;
    private TextView mFooterView;
    private Call<TicketV2> ticketListCall;
    private Call<List<TicketCategory>> ticketCategoriesCall;
    private Call<ActivityBean> activityInfoCall;
    /**
     * This is the sale price times the ticket count. A value above 0 is what enables the confirm
     * button.
     */
    private double mCurrentPayment;

    @Override
    public BaseTitleBar createDefaultTitleBar() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seat_map);
        // When this extra is present, its id becomes the fetch target and the scheme is not
        // consulted.
        mActivityBean = (ActivityBean) getIntent().getSerializableExtra("activity");
        if (mActivityBean == null) {
            try {
                // The three parses share one try block. If one fails, it and the ones after it
                // keep -1, so a bad event id also drops the category target.
                mTargetActivityId = Integer.parseInt(getValueFromScheme(KEY_ACTIVITY_ID));
                mTargetEventId = Integer.parseInt(getValueFromScheme(KEY_ACTIVITY_EVENT_ID));
                mTargetTicketCategoryId = Integer.parseInt(getValueFromScheme(KEY_TICKET_CATEGORY_ID));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else
            mTargetActivityId = mActivityBean.getId();
        // The views must be found before initView and setListener use them. Data loads last,
        // because its callbacks write into the adapters built in initView.
        findView();
        initView();
        setListener();
        fetchActivityInfo();
    }

    @Override
    public void findView() {
        mBtnBack = (ImageView) findViewById(R.id.btn_back);
        mLayoutEvent = (FrameLayout) findViewById(R.id.layout_event);
        mTvEvent = (TextView) findViewById(R.id.tv_event);
        mRvTicketCategory = (RecyclerView) findViewById(R.id.rv_ticket_category);
        mRvTicketList = (RecyclerView) findViewById(R.id.rv_ticket_list);
        mTvCountTitle = (TextView) findViewById(R.id.tv_count_title);
        mTvCountContent = (TextView) findViewById(R.id.tv_count_content);
        mIvCountFlag = (ImageView) findViewById(R.id.iv_count_flag);
        mLayCount = (LinearLayout) findViewById(R.id.lay_count);
        mLayHint = (LinearLayout) findViewById(R.id.lay_hint);
        mBtnConfirm = (TextView) findViewById(R.id.btn_confirm);
        mWVSeatMap = (WebView) findViewById(R.id.wv_seat_map);
        mRvEventFilter = (RecyclerView) findViewById(R.id.rv_event_filter);
        mLayEventFilter = (LinearLayout) findViewById(R.id.lay_event_filter);
    }

    @Override
    public void setBackgroundColor(int color) {
        if (rootView != null) {
            rootView.setBackgroundColor(color);
        }
    }

    @Override
    public void initView() {
        // The category filter is a horizontal strip. Auto-measure lets it wrap its content height.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        layoutManager.setAutoMeasureEnabled(true);
        mRvTicketCategory.setLayoutManager(layoutManager);
        mTicketCategoryAdapter = new TicketCategoryFilterAdapter(R.layout.item_ticket_category_seat_map, mTicketCategoryList);
        mRvTicketCategory.setAdapter(mTicketCategoryAdapter);
        mTicketLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRvTicketList.setLayoutManager(mTicketLayoutManager);
        mTicketListAdapter = new TicketListAdapter(R.layout.item_ticket_seat_map, mTicketList);
        // The load-more listener is attached in setListener. The footer is added before
        // setAdapter, so it sits below every ticket page.
        mTicketListAdapter.setEnableLoadMore(true);
        mFooterView = getTicketListFooterView();
        mTicketListAdapter.addFooterView(mFooterView);
        mRvTicketList.setAdapter(mTicketListAdapter);
        // 54dp is converted to pixels once here, for the scroll snapping in selectFirstTicket.
        itemHeight = DisplayUtil.dp2Px(this, 54);

        mRvEventFilter.setLayoutManager(new LinearLayoutManager(this));
        mEventFilterAdapter = new EventFilterAdapter(R.layout.dialog_list_filter_item, mActivityEvents);
        mRvEventFilter.setAdapter(mEventFilterAdapter);
    }

    public void updateView() {
        // An event is chosen only if the activity has events. Otherwise mCurrentActivityEvent
        // stays null, and the category and ticket fetches skip themselves.
        if (mActivityBean.getEvents() != null && mActivityBean.getEvents().size() > 0) {
            for (ActivityEventBean activityEvent : mActivityBean.getEvents()) {
                // With a target id, only an exact id match is accepted. If nothing matches, the
                // fallback below takes the first event even if it is sold out.
                if (mTargetEventId != -1) {
                    if (mTargetEventId == activityEvent.getId()) {
                        mCurrentActivityEvent = activityEvent;
                        break;
                    }
                } else {
                    if (activityEvent.getTicketsNumber() > 0) {
                        mCurrentActivityEvent = activityEvent;
                        break;
                    }
                }
            }
            // Example: with events A (0 tickets) and B (5) and no target, B is chosen. If both
            // have 0, the loop finds nothing and A is used.
            if (mCurrentActivityEvent == null) {
                mCurrentActivityEvent = mActivityBean.getEvents().get(0);
            }
            mTvEvent.setText(mCurrentActivityEvent != null ? mCurrentActivityEvent.getSpecification() : null);
        }
        mActivityEvents.clear();
        if (mActivityBean.getEvents() != null) {
            mActivityEvents.addAll(mActivityBean.getEvents());
        }
        // This simulates a tap on the event label, which runs showEventFilterDialog and opens the
        // event list when there is more than one event.
        mTvEvent.performClick();
        initWebView();

    }

    private void initWebView() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Remote debugging of WebView content is turned on only when the app is built
            // debuggable.
            WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        }
        WebSettings webSetting = mWVSeatMap.getSettings();
        webSetting.setJavaScriptEnabled(true);
        // The marker is appended to the default user agent string so the page can tell it runs
        // inside this app.
        webSetting.setUserAgentString(webSetting.getUserAgentString() + "soltebex");
        mWVSeatMap.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url == null) return false;
                // URLs with this prefix are bridge messages from the page rather than navigations.
                // Returning true stops the WebView from trying to load them.
                if (url.startsWith("js://_")) {

                    com.miridor.lib.log.Log.d("jsbrige", url);
                    parseJsScheme(url);
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }

        });
    }


    @Override
    public void setListener() {
        mBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvEvent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEventFilterDialog();
            }
        });
        mRvTicketCategory.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The touched category becomes the filter. The area and row filters are cleared so
                // the new list is not narrowed by an earlier seat map pick.
                mCurrentTicketCategory = mTicketCategoryList.get(position);
                // The redraw is posted because the adapter reads mCurrentTicketCategory to decide
                // which item is highlighted, and the touch callback is still in progress.
                mRvTicketCategory.post(new Runnable() {
                    @Override
                    public void run() {
                        mTicketCategoryAdapter.notifyDataSetChanged();
                    }
                });
                mCurrentTicketAreaId = -1;
                mCurrentTicketRowId = -1;
                resetTickets();
            }
        });
        mRvTicketList.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                showHint();
            }
        });
        mRvTicketList.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){
                    case R.id.lay_tips:
                        Dialog dialog = new ChooseTicketTipDialog(SeatMapActivity.this);
                        dialog.show();
                        break;
                }
            }
        });
        mTicketListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mRvTicketList.post(new Runnable() {
                    @Override
                    public void run() {
                        // Example: with 20 loaded and a total of 20, load-more ends. With 10 of 23
                        // loaded, page 2 is fetched.
                        if (mTicketList.size() >= mTotalNum) {
                            mTicketListAdapter.loadMoreEnd();
                        } else {
                            fetchTicketList();
                        }
                    }
                });
            }
        });
        mRvTicketList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Each scroll may move the selection to the row nearest the top. See
                // selectFirstTicket.
                selectFirstTicket();
            }
        });
        mRvEventFilter.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the event id is pushed to the page. The category fetch that follows resets
                // the ticket list, and that reset clears the page's current ticket.
                mCurrentActivityEvent = mActivityEvents.get(position);
                mTvEvent.setText(mCurrentActivityEvent.getSpecification());
                refreshSeatMap(true);
                mTvEvent.setSelected(false);
                fetchTicketCategory();
                // The filter list is hidden at once here, without the collapse animation that
                // showEventFilterDialog plays.
                mLayEventFilter.setVisibility(View.GONE);


            }
        });
        mLayEventFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEventFilterDialog();
            }
        });
        mLayCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTicketCountDialog();
            }
        });
        mBtnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });

    }

    /**
     * Full-width, 135dp-tall footer. fetchTicketList sets its text.
     */
    private TextView getTicketListFooterView() {
        TextView textView = new TextView(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtil.dp2Px(this, 135));
        textView.setLayoutParams(params);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(getResources().getColor(com.miridor.lib.R.color.text_3));
        textView.setTextSize(12);
        return textView;
    }

    /**
     * This starts paging over from page 1 with no current ticket. The null ticket also clears the
     * seat map highlight before the first page arrives.
     */
    private void resetTickets() {
        mPageIndex = 1;
        mTicketList.clear();
        mCurrentTicket = null;
        mTicketListAdapter.notifyDataSetChanged();
        refreshSeatMap(false);
        fetchTicketList();
    }

    /**
     * This runs after a fresh category list has been copied into mTicketCategoryList, and it adds
     * the placeholder entry at the front.
     */
    private void updateTicketCategory() {
        mCurrentTicketCategory = null;
        if (mTicketCategoryList.size() <= 0) {
            // Id 0 with no tickets marks the placeholder as "nothing available". The category
            // adapter then draws it as sold out, because hasTicket is not set on this path.
            mDefaultTicketCategory.setId(0);
            mDefaultTicketCategory.setSpecification("暂无票档信息");
        } else {
            // Id -1 means all categories. hasTicket is set so the entry is drawn as selectable.
            mDefaultTicketCategory.setId(-1);
            mDefaultTicketCategory.setSpecification("全部票档");
            mDefaultTicketCategory.setHasTicket(true);
            // This matches the preselected category from the launch parameters against the real
            // categories only, before the placeholder is inserted.
            if (mTargetTicketCategoryId != -1)
                for (TicketCategory category : mTicketCategoryList) {
                    if (mTargetTicketCategoryId == category.getId()) {
                        mTargetTicketCategoryId = -1;
                        mCurrentTicketCategory = category;
                        break;
                    }
                }
        }
        mTicketCategoryList.add(0, mDefaultTicketCategory);
        if (mCurrentTicketCategory == null) {
            // If no target matched, the placeholder at index 0 is selected, which means no
            // category filter.
            mCurrentTicketCategory = mTicketCategoryList.get(0);
        }
        mRvTicketCategory.post(new Runnable() {
            @Override
            public void run() {
                mTicketCategoryAdapter.notifyDataSetChanged();
            }
        });
        // A new category list invalidates any earlier seat map area or row pick.
        mCurrentTicketAreaId = -1;
        mCurrentTicketRowId = -1;
        resetTickets();
    }

    /**
     * The redraw is posted, and the ticket count is then recomputed from the current ticket's
     * limits.
     */
    private void updateTickets() {

        mRvTicketList.post(new Runnable() {
            @Override
            public void run() {
                mTicketListAdapter.notifyDataSetChanged();
            }
        });
        resetTicketNum();
    }

    /**
     * This picks a default count for mCurrentTicket. The count is the smaller of numMax and the
     * number on sale, adjusted when the offer can be split.
     */
    private void resetTicketNum() {
        if (mCurrentTicket != null) {
            int num;
            // Example: numMax 6 and saling 4 give num 4. Then numMax 3 and saling 4 give num 3.
            if ((mCurrentTicket.getAddition().getNumMax()) >= mCurrentTicket.getSaling()) {
                num = mCurrentTicket.getSaling();
            } else {
                num = mCurrentTicket.getAddition().getNumMax();
            }
            // For a splittable offer, the smallest count from numMin upward is chosen whose
            // remainder (num minus count) is not equal to sellLimit.
            if (mCurrentTicket.getAddition().isIsDivide()) {
                if (mCurrentTicket.getAddition().getSellLimit() > 0) {
                    // If numMin is greater than num, the loop body never runs and the count
                    // stays 0. If the only count in range is the skipped one, the count ends at 0.
                    mCurrentTicketNum = 0;
                    // Example: num 4, numMin 2, sellLimit 2. At i=2 the remainder is 2, which
                    // equals the limit, so it is skipped. At i=3 the remainder is 1, so the count
                    // is 3.
                    for (int i = mCurrentTicket.getAddition().getNumMin(); i <= num; i++) {
                        if (mCurrentTicket.getAddition().getSellLimit() == (num - i)) {
                            mCurrentTicketNum = 0;
                        } else {
                            mCurrentTicketNum = i;
                            break;
                        }

                    }
                } else {
                    // With no sell limit, a splittable offer starts at its minimum count.
                    mCurrentTicketNum = mCurrentTicket.getAddition().getNumMin();
                }
            } else {
                // An offer that cannot be split defaults to the whole available amount, num.
                mCurrentTicketNum = num;
            }
        } else {
            mCurrentTicketNum = 0;
        }
        updateTicketNum();
    }

    private void updateTicketNum() {
        mTvCountContent.setText(mCurrentTicketNum + " 张");
        updateTicketPayment();
    }

    private void updateTicketPayment() {
        if (mCurrentTicket != null) {
            // Example: sale price 280 and count 2 give a payment of 560, which enables the button
            // with that amount.
            mCurrentPayment = ArithmeticUtils.mul(mCurrentTicket.getSalePrice(), mCurrentTicketNum);
        } else {
            mCurrentPayment = 0;
        }
        // A zero payment, from no ticket or a count of 0, disables checkout and shows the plain
        // label.
        if (mCurrentPayment > 0) {
            mBtnConfirm.setEnabled(true);
            mBtnConfirm.setText(Utils.valueOf(mCurrentPayment)+"元 结算");
        } else {
            mBtnConfirm.setEnabled(false);
            mBtnConfirm.setText("结算");

        }
    }

    /**
     * This snaps the selection to the ticket nearest the list top as the user scrolls. The scroll
     * direction comes from comparing the first row's hidden height with mCurrentY.
     */
    public void selectFirstTicket() {
        if (mTicketLayoutManager != null && mTicketList.size() > 0) {
            int position = mTicketLayoutManager.findFirstVisibleItemPosition();
            View firstVisiableChildView = mTicketLayoutManager.findViewByPosition(position);
            if (firstVisiableChildView != null) {

                // This is how many pixels of the first visible row are scrolled off the top.
                int y = Math.abs(firstVisiableChildView.getTop());
                boolean isSelect = true;
                // When scrolling down, the next row is chosen once more than half of the top row
                // is hidden. When scrolling up, the top row is chosen once less than half of it is
                // hidden.
                if (y > mCurrentY) {
                    if (Math.abs(firstVisiableChildView.getTop()) <= itemHeight / 2) {
                        isSelect = false;
                    }
                } else {
                    if (Math.abs(firstVisiableChildView.getTop()) >= itemHeight / 2) {
                        isSelect = false;
                    }
                }
                Log.d("test", isSelect + "___" + firstVisiableChildView.getTop() + "___" + itemHeight / 2);
                // Example: itemHeight 162px gives a threshold of 81. Scrolling down, with the top
                // row hidden by 100px, selects position+1. At 60px nothing changes.
                if (isSelect && position < mTicketList.size() - 1) {
                    mCurrentTicket = mTicketList.get(y > mCurrentY ? (position + 1) : position);
                    // The offset is stored only when the selection changes, so direction is
                    // measured from the last switch rather than the last frame.
                    mCurrentY = y;
                    refreshSeatMap(false);
                    updateTickets();
                }
            }
        }

    }

    /**
     * The event list opens only when there is more than one event to choose from. The label's
     * selected state tracks whether it is open.
     */
    private void showEventFilterDialog() {
        if (mActivityEvents.size() > 1) {
            mTvEvent.setSelected(!mTvEvent.isSelected());
            // The adapter is refreshed before opening so the highlight follows
            // mCurrentActivityEvent.
            if (mLayEventFilter.getVisibility() == View.GONE) {
                mEventFilterAdapter.notifyDataSetChanged();
                mLayEventFilter.setVisibility(View.VISIBLE);
                AnimatorUtil.animHeightToView(this, mRvEventFilter, true, 400);
            } else {
                AnimatorUtil.animHeightToView(this, mRvEventFilter, false, 400);
                // The view is hidden only after the 400ms collapse animation, so the animation
                // stays visible while it runs.
                mLayEventFilter.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mLayEventFilter.setVisibility(View.GONE);
                    }
                }, 400);
            }
        }
    }

    /**
     * A count can be chosen only once a ticket is selected. While the dialog is up, the content
     * scales down over a black root background.
     */
    private void showTicketCountDialog() {
        if (mCurrentTicket != null) {
            setBackgroundColor(Color.BLACK);
            final ScaleAnimation scaleAnimation = (ScaleAnimation) AnimationUtils.loadAnimation(this, R.anim.activity_move);
            scaleAnimation.setFillAfter(true);
            // The ticket is converted to TicketGroup by a JSON round trip, which copies fields
            // with matching names between the two types.
            ChooseTicketCountDialog dialog = new ChooseTicketCountDialog(this, JSON.parseObject(JSON.toJSONString(mCurrentTicket), TicketGroup.class));
            dialog.setSelectedListener(new DialogSelectorListener<String>() {
                @Override
                public void onDialogSelected(String ret) {
                    try {
                        // If the chosen value is not a number, the previous count stays, but the
                        // label and payment are still refreshed.
                        mCurrentTicketNum = Integer.parseInt(ret);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    updateTicketNum();
                }
            });
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // The reverse animation plays on dismiss. The background goes transparent only
                    // after it ends, so the black backdrop stays until the content is full size.
                    final ScaleAnimation scaleAnim = (ScaleAnimation) AnimationUtils.loadAnimation(SeatMapActivity.this, R.anim.activity_move_back);
                    mContentView.startAnimation(scaleAnim);
                    scaleAnim.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            setBackgroundColor(Color.TRANSPARENT);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                }
            });
            dialog.show();
            mContentView.startAnimation(scaleAnimation);
        }
    }

    /**
     * This toggles the hint panel. If the panel is already showing, a tap hides it at once.
     * Otherwise it fades in, waits 700ms and fades out.
     */
    private void showHint() {
        if(mLayHint.getVisibility()==View.VISIBLE){
            mLayHint.setVisibility(View.GONE);
        }else {
            final AlphaAnimation fadeIn = (AlphaAnimation) AnimationUtils.loadAnimation(this, R.anim.anim_fade_in);
            final AlphaAnimation fadeOut = (AlphaAnimation) AnimationUtils.loadAnimation(this, R.anim.anim_fade_out);
            // Visibility and the fade-in start together in a post, after the listeners below are
            // attached.
            mLayHint.post(new Runnable() {
                @Override
                public void run() {
                    mLayHint.setVisibility(View.VISIBLE);
                    mLayHint.startAnimation(fadeIn);
                }
            });
            fadeIn.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    mLayHint.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The visibility check skips the fade-out when a tap hid the panel
                            // during the 700ms wait.
                            if (mLayHint.getVisibility() == View.VISIBLE)
                                mLayHint.startAnimation(fadeOut);
                        }
                    }, 700);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            fadeOut.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The panel is hidden only after the fade-out ends, because a View animation
                    // does not change visibility by itself.
                    mLayHint.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }

    }

    @Override
    public void getData() {
        mWVSeatMap.loadUrl(UrlHelper.getMSiteUrl("http://m.ticketsite.example/activity/seat-map-view.html?eventId=") + mCurrentActivityEvent.getId());
        fetchTicketCategory();
    }

    @Override
    protected void onDestroy() {
        // Pending calls are cancelled so their callbacks do not update this screen after it is
        // gone. The failure handlers skip the toast for cancelled calls.
        if (activityInfoCall != null) activityInfoCall.cancel();
        if (ticketCategoriesCall != null) ticketCategoriesCall.cancel();
        if (ticketListCall != null) ticketListCall.cancel();
        // The WebView is destroyed before super.onDestroy().
        mWVSeatMap.destroy();
        super.onDestroy();
    }

    private void fetchActivityInfo() {
        Call<ActivityBean> call = OkHttpUtil.createService(ActivityService.class).
                fetchActivity(mTargetActivityId, AreaTicketsType.ONLY_AREA_TICKETGROUP.code, false);
        activityInfoCall = call;
        call.enqueue(new Callback<ActivityBean>() {
            @Override
            public void onResponse(Call<ActivityBean> call, Response<ActivityBean> response) {
                // An unsuccessful response or an empty body leaves the screen as it is, with no
                // toast. Only failures report a network error.
                if (response.isSuccessful() && response.body() != null) {
                    mActivityBean = response.body();
                    updateView();
                    getData();
                }
            }

            @Override
            public void onFailure(Call<ActivityBean> call, Throwable t) {
                // Cancelled requests, from onDestroy or a newer request, end quietly.
                if (call.isCanceled()) return;
                Toastor.showToast(SeatMapActivity.this, R.string.error_network_bad);
            }
        });
    }

    private void fetchTicketCategory() {
        if (mCurrentActivityEvent != null) {
            // Any category request still in flight is cancelled, so a slow answer for an earlier
            // event cannot overwrite this one.
            if (ticketCategoriesCall != null) {
                ticketCategoriesCall.cancel();
            }
            ticketCategoriesCall = OkHttpUtil.createService(ChooseTicketService.class).
                    fetchTicketCategories(mCurrentActivityEvent.getId(), 1, false);
            ticketCategoriesCall = ticketCategoriesCall.clone();
            ticketCategoriesCall.enqueue(new Callback<List<TicketCategory>>() {
                @Override
                public void onResponse(Call<List<TicketCategory>> call, Response<List<TicketCategory>> response) {
                    // The list is replaced in place, not reassigned, because the adapter holds
                    // this same instance. updateTicketCategory then adds the placeholder and
                    // reloads tickets.
                    if (response.isSuccessful() && response.body() != null) {
                        mTicketCategoryList.clear();
                        mTicketCategoryList.addAll(response.body());
                        updateTicketCategory();
                    }
                }

                @Override
                public void onFailure(Call<List<TicketCategory>> call, Throwable t) {
                    if (call.isCanceled()) return;
                    Toastor.showToast(SeatMapActivity.this, R.string.error_network_bad);
                }
            });
        }

    }

    private void fetchTicketList() {
        // Both an event and a category must be chosen before tickets can be requested. Until then
        // nothing is sent.
        if (mCurrentActivityEvent != null && mCurrentTicketCategory != null) {
            if (ticketListCall != null) {
                ticketListCall.cancel();
            }
            ticketListCall = OkHttpUtil.createService(ChooseTicketService.class).
                    fetchTicketFromSeatMap(mCurrentActivityEvent.getId(), mCurrentTicketCategory.getId() > 0 ? mCurrentTicketCategory.getId() : null,
                            mCurrentTicketRowId > 0 ? mCurrentTicketRowId : null,
                            mCurrentTicketAreaId > 0 ? mCurrentTicketAreaId : null,
                            1, mPageIndex, PAGE_SIZE);
            ticketListCall.enqueue(new Callback<TicketV2>() {
                @Override
                public void onResponse(Call<TicketV2> call, Response<TicketV2> response) {
                    if (response.isSuccessful() && response.body() != null) {
                        mTotalNum = response.body().getTotalNum();
                        // Each page is appended to mTicketList through the adapter, since both
                        // share the list.
                        mTicketListAdapter.addData(response.body().getData());
                        mTicketListAdapter.loadMoreComplete();
                        // On the first page the top ticket becomes the current one, or none when
                        // the page is empty. The seat map and count are updated to match.
                        if (mPageIndex == 1) {
                            if(response.body().getData().size()>0) {
                                mCurrentTicket = response.body().getData().get(0);
                            }else {
                                mCurrentTicket=null;
                            }
                            refreshSeatMap(false);
                            updateTickets();
                        }
                        mFooterView.post(new Runnable() {
                            @Override
                            public void run() {
                                // The footer shows the sold-out text only when the server reports
                                // no tickets at all for the current filters.
                                if (mTotalNum == 0) {
                                    mFooterView.setText("暂时售空");
                                } else {
                                    mFooterView.setText("");
                                }
                            }
                        });
                        // The page index advances only after a successful response. A failed page
                        // is requested again with the same index on the next load-more.
                        mPageIndex++;
                    }
                }

                @Override
                public void onFailure(Call<TicketV2> call, Throwable t) {
                    if (call.isCanceled()) return;
                    mTicketListAdapter.loadMoreFail();
                    Toastor.showToast(SeatMapActivity.this, R.string.error_network_bad);
                }
            });
        }
    }

    class EventFilterAdapter extends BaseQuickAdapter<ActivityEventBean, BaseViewHolder> {

        EventFilterAdapter(int layoutResId, List<ActivityEventBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ActivityEventBean item) {
            TextView tvContent = helper.getView(R.id.tv_filter_text);
            TextView tvSpecification = helper.getView(R.id.tv_sp_text);
            // The selected event is matched by object identity with mCurrentActivityEvent, not by
            // id.
            boolean isSelected = item == mCurrentActivityEvent;
            boolean isSoldOut = item.getTicketsNumber() <= 0;
            // A sold-out event is greyed even when it is selected. The red selected style is used
            // only for a selected event that has tickets.
            if (!isSelected || isSoldOut) {
                tvContent.setTextColor(isSoldOut ? getResources().getColor(com.miridor.lib.R.color.gray) : getResources().getColor(com.miridor.lib.R.color.black));
                tvSpecification.setTextColor(getResources().getColor(com.miridor.lib.R.color.gray));
                helper.convertView.setBackgroundColor(isSoldOut ? getResources().getColor(com.miridor.share.R.color.bg_gray) : getResources().getColor(com.miridor.share.R.color.white));

            } else {
                tvContent.setTextColor(getResources().getColor(com.miridor.share.R.color.light_red));
                tvSpecification.setTextColor(getResources().getColor(com.miridor.share.R.color.light_red));
                helper.convertView.setBackgroundColor(getResources().getColor(com.miridor.share.R.color.white));
            }
            if (isSoldOut) {
                tvSpecification.setText(R.string.soldout);
            } else {
                // An event with tickets shows its lowest price followed by a suffix. A sold-out
                // event shows the sold-out string.
                tvSpecification.setText(item.getLowPrice() + " 起");
            }
            helper.getView(com.miridor.share.R.id.iv_indicator).setVisibility(isSelected ? View.VISIBLE : View.INVISIBLE);
            tvContent.setText(item.getSpecification());
        }
    }

    class TicketCategoryFilterAdapter extends BaseQuickAdapter<TicketCategory, BaseViewHolder> {

        TicketCategoryFilterAdapter(int layoutResId, List<TicketCategory> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, TicketCategory item) {
            // Selection is compared by id. This needs mCurrentTicketCategory to be set before any
            // redraw, which updateTicketCategory and the click handlers do before posting notify.
            boolean isSelected = item.getId() == mCurrentTicketCategory.getId();
            boolean isSoldOut = !item.isHasTicket();
            if (isSoldOut) {
                helper.setTextColor(R.id.tv_ticket_category, isSelected ?
                        getResources().getColor(com.miridor.lib.R.color.text_red) : getResources().getColor(com.miridor.lib.R.color.text_3));
                helper.convertView.setBackgroundResource(R.drawable.corner_enabled_false);
                helper.setImageResource(R.id.iv_ticket_category, isSelected ? R.drawable.icon_ticket_click : R.drawable.icon_ticket_dis);
            } else {
                if (isSelected) {
                    helper.convertView.setBackgroundResource(R.drawable.corner_white_storke_red);
                    helper.setImageResource(R.id.iv_ticket_category, R.drawable.icon_ticket_click);
                    helper.setTextColor(R.id.tv_ticket_category, getResources().getColor(com.miridor.lib.R.color.text_red));


                } else {
                    helper.convertView.setBackgroundResource(R.drawable.corner_white_stroke_gray);
                    helper.setImageResource(R.id.iv_ticket_category, R.drawable.icon_ticket_nor);
                    helper.setTextColor(R.id.tv_ticket_category, getResources().getColor(com.miridor.lib.R.color.text_0));


                }
            }
            // The ticket icon is hidden for the placeholder, whose id is -1 or 0.
            helper.setVisible(R.id.iv_ticket_category, item.getId() > 0);
            // Categories without tickets get a suffix appended to their name.
            helper.setText(R.id.tv_ticket_category, item.getSpecification() + (isSoldOut ? "售空" : ""));
        }
    }

    class TicketListAdapter extends BaseQuickAdapter<TicketV2.DataBean, BaseViewHolder> {

        TicketListAdapter(int layoutResId, List<TicketV2.DataBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, TicketV2.DataBean item) {
            helper.setText(R.id.tv_area, item.getAreaName());
            helper.setText(R.id.tv_seller_name, item.getSalerName());
            helper.setText(R.id.tv_deliver_time, item.getPromiseDeliverNotice());
            helper.setText(R.id.tv_price, "￥"+Utils.valueOf(item.getSalePrice()));
            helper.setText(R.id.tv_origin_price, "票档:"+Utils.valueOf(item.getOriginPrice()));
            if(item.getAddition().isIsContinuousSeat()){
                helper.setText(R.id.tv_continuous_seat,"连座");
            }else {
                helper.setText(R.id.tv_continuous_seat,"不连座");
            }
            TextView tvIconPrice = helper.getView(R.id.icon_price);
            // A badge is shown only when there is an original price. Example: original 300 and
            // sale 350 show the premium badge, sale 250 shows the discount badge, and sale 300
            // shows no badge.
            if (item.getOriginPrice() > 0) {
                if (item.getSalePrice() > item.getOriginPrice()) {
                    tvIconPrice.setVisibility(View.VISIBLE);
                    tvIconPrice.setBackgroundResource(R.drawable.corner_tangerine);
                    tvIconPrice.setText("溢价");
                } else if (item.getSalePrice() == item.getOriginPrice()) {
                    tvIconPrice.setVisibility(View.GONE);
                } else {
                    tvIconPrice.setBackgroundResource(R.drawable.corner_yellow_green);
                    tvIconPrice.setVisibility(View.VISIBLE);
                    tvIconPrice.setText("折扣");
                }
            } else
                tvIconPrice.setVisibility(View.GONE);
            // The current ticket is matched by ticketGroupId, so the highlight survives list
            // rebinds even when the row objects change.
            if (mCurrentTicket != null && mCurrentTicket.getTicketGroupId() == item.getTicketGroupId()) {
                helper.convertView.setBackgroundColor(getResources().getColor(com.miridor.lib.R.color.light_blue));
                helper.setVisible(R.id.iv_arrow_selected, true);
                helper.setVisible(R.id.iv_arrow_nor, false);
            } else {
                helper.convertView.setBackgroundColor(Color.WHITE);
                helper.setVisible(R.id.iv_arrow_selected, false);
                helper.setVisible(R.id.iv_arrow_nor, true);
            }
            // The tips view is registered as a child click, which setListener routes to
            // ChooseTicketTipDialog.
            helper.addOnClickListener(R.id.lay_tips);
        }
    }

    // Handles js://_ messages sent by the seat map page
    private void parseJsScheme(String url) {
        Uri uri = Uri.parse(url);
        String method = uri.getQueryParameter("method");
        String params = uri.getQueryParameter("params");
        uri.getQueryParameter("callback");
        JSONObject jsonObject = JSON.parseObject(params);
        if (method == null) return;
        switch (method) {
            // The page is ready, so the current ticket, or null, is pushed right away. Selections
            // made before this point were not sent.
            case "seatMapReady":
                mSeatMapReady = true;
                refreshSeatMap(false);
                break;
            case "seatMapSelectRow":
                try {
                    // A row pick replaces any area filter. The page's ticketCategoryId then
                    // selects the matching category, which reloads the list from page 1.
                    mCurrentTicketRowId = jsonObject.getIntValue("id");
                    mCurrentTicketAreaId=-1;
                    int ticketCategoryId = jsonObject.getIntValue("ticketCategoryId");
                    // If no category has that id, the row id is still stored, but no reload
                    // happens until something else resets the tickets.
                    for (TicketCategory ticketCategory : mTicketCategoryList) {
                        if (ticketCategory != null && ticketCategoryId == ticketCategory.getId()) {
                            mCurrentTicketCategory = ticketCategory;
                            mRvTicketCategory.post(new Runnable() {
                                @Override
                                public void run() {
                                    mTicketCategoryAdapter.notifyDataSetChanged();
                                }
                            });
                            // The list is scrolled back to the top so the first row of the new
                            // results lines up with the selection logic.
                            mTicketLayoutManager.scrollToPositionWithOffset(0, 0);
                            resetTickets();
                            break;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "seatMapSelectArea":
                try {
                    // An area pick mirrors the row case: it sets the area filter, clears the row
                    // filter and reloads the tickets through the matching category.
                    mCurrentTicketAreaId = jsonObject.getIntValue("id");
                    mCurrentTicketRowId=-1;
                    int ticketCategoryId = jsonObject.getIntValue("ticketCategoryId");
                    for (TicketCategory ticketCategory : mTicketCategoryList) {
                        if (ticketCategory != null && ticketCategoryId == ticketCategory.getId()) {
                            mCurrentTicketCategory = ticketCategory;
                            mRvTicketCategory.post(new Runnable() {
                                @Override
                                public void run() {
                                    mTicketCategoryAdapter.notifyDataSetChanged();
                                }
                            });
                            mTicketLayoutManager.scrollToPositionWithOffset(0, 0);
                            resetTickets();
                            break;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * The script is posted to the WebView's queue. loadUrl with a javascript: URL runs the script
     * in the loaded page.
     */
    private void loadJs(final String js) {
        mWVSeatMap.post(new Runnable() {
            @Override
            public void run() {
                com.miridor.lib.log.Log.d("loadUrl", js);
                mWVSeatMap.loadUrl(js);
            }
        });

    }

    /**
     * This syncs the page with the native selection. Passing true sends only the new event id.
     * Otherwise it sends the current ticket, or null to clear the page's selection.
     */
    private void refreshSeatMap(boolean isOnlyEventChange) {
        // Nothing is sent before seatMapReady. The ready handler then sends the state that is
        // current at that moment.
        if (!mSeatMapReady) return;
        String js;
        if (isOnlyEventChange) {
            // Each script first checks for window.PNSeatMap, so it does nothing if the page has
            // not defined that object.
            js = "javascript:window.PNSeatMap && (PNSeatMap.eventId=" + mCurrentActivityEvent.getId() + ")";
        } else if (mCurrentTicket == null) {
            js = "javascript:window.PNSeatMap && (PNSeatMap.currentTicket = null)";
        } else {
            // The page receives only the row id, area id and sale price of the ticket to
            // highlight.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("ticketRowId", mCurrentTicket.getTicketRowId());
            jsonObject.put("ticketAreaId", mCurrentTicket.getTicketAreaId());
            jsonObject.put("salePrice", mCurrentTicket.getSalePrice());
            js = "javascript:window.PNSeatMap && (PNSeatMap.currentTicket =" + jsonObject.toJSONString() + ")";
        }

        loadJs(js);
    }

    private void submit() {
        // Checkout needs an event, a category and a ticket. Without any of them the tap does
        // nothing.
        if (mCurrentActivityEvent == null || mCurrentTicketCategory == null || mCurrentTicket == null)
            return;
        // A count of 0 can come from resetTicketNum when no valid split exists. The user is then
        // asked to choose at least one ticket.
        if (mCurrentTicketNum <=0) {
            showToast("请选择至少一张票");
            return;
        }
            HttpURL url = new HttpURL("soltebex://order_confirm");
            url.addQueryParam("eventStart", String.valueOf(mCurrentActivityEvent.getStart()));
            url.addQueryParam("eventSpecification", mCurrentActivityEvent.getSpecification());
            url.addQueryParam("eventId", String.valueOf(mCurrentActivityEvent.getId()));
            url.addQueryParam("ticketGroupId", String.valueOf(mCurrentTicket.getTicketGroupId()));
            url.addQueryParam("areaName", mCurrentTicket.getAreaName());
            url.addQueryParam("areaId", String.valueOf(mCurrentTicket.getTicketAreaId()));
            url.addQueryParam("salePrice", String.valueOf(mCurrentTicket.getSalePrice()));
            url.addQueryParam("num", String.valueOf(mCurrentTicketNum));
            url.addQueryParam("name", mActivityBean.getName());
            url.addQueryParam("venue", mActivityBean.getVenue().getName());
            if (mActivityBean != null) {
                url.addQueryParam("poster", mActivityBean.getPoster());
            }
            url.addQueryParam("isContinuousSeat", String.valueOf(mCurrentTicket.getAddition().isIsContinuousSeat()));
           // The built URL string is passed to startActivity to open the order confirmation
           // screen.
           startActivity(url.toString());

    }
}
