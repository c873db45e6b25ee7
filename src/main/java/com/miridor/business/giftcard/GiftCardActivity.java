/*
 * Shows the user's gift cards in a pull-to-refresh list, either to browse them or to pick one for
 * an order. Pick mode is on only when the launching intent carries a serialized "giftCard" extra.
 * In that mode the list comes from that extra and refresh is disabled. Otherwise the list is
 * fetched over the network in getData and rendered by updateView. A pick, or the "no card" choice,
 * is sent through EventBus as a GiftCardSelectedEvent before the screen finishes. The adapter
 * reads the mode and current pick to draw each row's checkbox.
 */
package com.miridor.business.giftcard;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.badoo.mobile.util.WeakHandler;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.obdelia.azeroth.utils.ToastUtils;
import com.miridor.android.R;
import com.miridor.events.GiftCardSelectedEvent;
import com.miridor.helpers.NavigationHelper;
import com.miridor.lib.base.BaseActivity;
import com.miridor.lib.base.BaseFragment;
import com.miridor.lib.base.Utils;
import com.miridor.lib.interfaces.IViewInit;
import com.miridor.lib.model.GiftCard;
import com.miridor.lib.model.GiftCardInfo;
import com.miridor.lib.model.Goods;
import com.miridor.lib.network.HttpURL;
import com.miridor.lib.network.OkHttpUtil;
import com.miridor.lib.services.GiftCardService;
import com.miridor.lib.view.ptr.PtrPnFrameLayout;
import com.miridor.main.PNBaseActivity;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GiftCardActivity extends PNBaseActivity implements IViewInit {

    /**
     * Request codes for the add-card screen and for callers that open this screen to pick a card.
     */
    public static final int REQUEST_CODE_ADD_GIFTCARD = 101;
    public static final int REQUEST_PICK_GIFTCARD = 103;

    /**
     * Card data from the intent in pick mode or from the last successful fetch; it stays null
     * until one arrives, and updateView then does nothing.
     */
    private GiftCardInfo mUserGiftCardsBean;
    private GiftCardAdapter mGiftCardAdapter;

    private PtrPnFrameLayout mPtrLayout;
    private RecyclerView mRecyclerView;
    private LinearLayout mBtnAdd;

    private boolean mIsPickMode;
    /**
     * The selected card, or null for none; rows compare it to each item by id, so a deserialized
     * copy still matches its row.
     */
    private GiftCard mPickGiftCard;

    private LinearLayout mBtnNotSelectCoupon;
    private CheckBox mCbNotSelectCoupon;
    private List<Goods> ticketGroupDetails = new ArrayList<>();

    public static void actionStart(Context context) {
        HttpURL url = new HttpURL("soltebex://account_giftcard");
        context.startActivity(new Intent(Intent.ACTION_VIEW, url.toUri()));
    }

    /**
     * Opens the picker with no preselected card, passing 0 as the id.
     */
    public static void actionStart(BaseFragment fragment, List<Goods> ticketGroupDetails) {
        actionStart(fragment, ticketGroupDetails, 0);
    }

    /**
     * The goods list is sent as a JSON query parameter and the preselected id as text; the result
     * comes back under REQUEST_PICK_GIFTCARD.
     */
    public static void actionStart(BaseFragment fragment, List<Goods> ticketGroupDetails, int selectedGiftId) {
        HttpURL url = new HttpURL("soltebex://select_giftcard");
        url.addQueryParam("ticketGroupDetails", JSON.toJSONString(ticketGroupDetails));
        url.addQueryParam("id", String.valueOf(selectedGiftId));

        fragment.startActivityForResult(new Intent(Intent.ACTION_VIEW, url.toUri()), REQUEST_PICK_GIFTCARD);

    }

    public static void actionStart(BaseActivity activity, List<Goods> ticketGroupDetails, int selectedGiftId) {
        HttpURL url = new HttpURL("soltebex://select_giftcard");
        url.addQueryParam("ticketGroupDetails", JSON.toJSONString(ticketGroupDetails));
        url.addQueryParam("id", String.valueOf(selectedGiftId));

        activity.startActivityForResult(new Intent(Intent.ACTION_VIEW, url.toUri()), REQUEST_PICK_GIFTCARD);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The mode is fixed here, before the views are built, because initView and the adapter
        // both read mIsPickMode.
        mUserGiftCardsBean = (GiftCardInfo) getIntent().getSerializableExtra("giftCard");
        mIsPickMode = mUserGiftCardsBean != null;

        setContentView(R.layout.layout_giftcard);
        findView();
        initView();
        setListener();
        // In pick mode the data is already in hand, so pull-to-refresh is turned off; in browse
        // mode the first load starts at once.
        if (mIsPickMode) {
            mPickGiftCard = (GiftCard) getIntent().getSerializableExtra("selectedGiftCard");
            updateView();
            mPtrLayout.setEnabled(false);
        } else {
            getData();
        }
    }

    @Override
    protected boolean isNeedLogin() {
        return true;
    }

    @Override
    public void findView() {
        mBtnNotSelectCoupon = findViewById(R.id.btn_not_select);
        mCbNotSelectCoupon = findViewById(R.id.cb_not_select);
        mRecyclerView = findViewById(R.id.rcv);
        mBtnAdd = findViewById(R.id.btn_add);
        mPtrLayout = findViewById(R.id.ptr_pn_layout);
    }

    @Override
    public void initView() {
        if (mIsPickMode) {
            mBtnNotSelectCoupon.setVisibility(View.VISIBLE);
        } else {
            mBtnNotSelectCoupon.setVisibility(View.GONE);
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mGiftCardAdapter = new GiftCardAdapter();
        // Shown whenever the adapter holds no items, such as before the first fetch finishes or
        // when the user has no cards.
        mGiftCardAdapter.setEmptyView(R.layout.empty_giftcard, mRecyclerView);
        mRecyclerView.setAdapter(mGiftCardAdapter);
        getTitlebar().mButtonRR.setTextColor(getResources().getColor(R.color.blue));
    }

    @Override
    public void updateView() {
        // Returning early keeps the current rows when a response had no body.
        if (mUserGiftCardsBean == null) {
            return;
        }
        // Usable cards are added before disabled ones, so they list first. An exception from
        // either getter is caught and leaves the old rows in place.
        try {
            List<GiftCard> list = new ArrayList<>();
            list.addAll(mUserGiftCardsBean.getEnableGiftCards());
            list.addAll(mUserGiftCardsBean.getDisableGiftCards());
            mGiftCardAdapter.replaceData(list);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setListener() {
        mPtrLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Refresh may start only when the list is scrolled to the top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecyclerView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                getData();
            }
        });
        mBtnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivityForResult(new Intent(GiftCardActivity.this, AddGiftCardActivity.class), REQUEST_CODE_ADD_GIFTCARD);
            }
        });
        // Taps are ignored in browse mode.
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, final View view, int position) {
                if (mIsPickMode) {
                    try {
                        GiftCard giftCardsBean = mGiftCardAdapter.getData().get(position);
                        // Only usable cards with a positive balance can be picked
                        if (!giftCardsBean.isDisable() && giftCardsBean.getBalance() > 0) {
                            // The "no card" box is cleared and every row redrawn, so only the
                            // tapped card shows a check.
                            GiftCardActivity.this.mCbNotSelectCoupon.setChecked(false);
                            GiftCardActivity.this.mPickGiftCard = giftCardsBean;
                            GiftCardActivity.this.mGiftCardAdapter.notifyDataSetChanged();

                            // The 300 ms delay lets the new check mark be drawn before the event
                            // is posted and the screen closes.
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    EventBus.getDefault().post(new GiftCardSelectedEvent(mPickGiftCard));

                                    finishAfterTransition();
                                }
                            }, 300);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }
        });

        mBtnNotSelectCoupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mIsPickMode) {
                    // Choosing "no card" clears the pick and posts a null card, which tells
                    // listeners not to use a gift card.
                    GiftCardActivity.this.mCbNotSelectCoupon.setChecked(true);
                    GiftCardActivity.this.mPickGiftCard = null;
                    GiftCardActivity.this.mGiftCardAdapter.notifyDataSetChanged();

                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            EventBus.getDefault().post(new GiftCardSelectedEvent(null));
                            finishAfterTransition();
                        }
                    }, 300);
                }

            }
        });

        // The title bar's right-hand button opens a help page.
        getTitlebar().setRRButton("说明", null, false, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NavigationHelper.goTo(mContext, "https://m.tickets.example/giftcard/about.html");
            }
        });
    }

    @Override
    public void getData() {
        // In pick mode the method does nothing, so a refresh can't replace the list the caller
        // passed in.
        if (!mIsPickMode) {

            OkHttpUtil.createService(GiftCardService.class)
                    .fetchGiftCards()
                    .enqueue(new Callback<GiftCardInfo>() {
                        @Override
                        public void onResponse(Call<GiftCardInfo> call, Response<GiftCardInfo> response) {
                            // The refresh spinner is stopped first on each path, including errors,
                            // so it can't stay stuck.
                            mPtrLayout.refreshComplete();
                            try {
                                if (response.isSuccessful()) {
                                    mUserGiftCardsBean = response.body();
                                    updateView();
                                } else {
                                    // Reading the error body can throw IOException; it is caught
                                    // below and no message is shown then.
                                    ToastUtils.showShort(response.errorBody().string());
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(Call<GiftCardInfo> call, Throwable t) {
                            mPtrLayout.refreshComplete();
                            ToastUtils.showShort(R.string.error_network_bad);
                        }
                    });
        }


    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After a card is added with RESULT_OK, the list is reloaded. Posting to the layout runs
        // autoRefresh after the current frame, and autoRefresh then starts onRefreshBegin and
        // getData.
        if (requestCode == REQUEST_CODE_ADD_GIFTCARD && resultCode == RESULT_OK) {
            mPtrLayout.post(new Runnable() {
                @Override
                public void run() {
                    mPtrLayout.autoRefresh();
                }
            });
        }

    }

    @Override
    public boolean isNoFragment() {
        return true;
    }

    /**
     * Binds one card per row: text, expiry, background colour by state and value, and the pick
     * checkbox.
     */
    class GiftCardAdapter extends BaseQuickAdapter<GiftCard, BaseViewHolder> {
        GiftCardAdapter() {
            super(R.layout.item_giftcard);
        }

        @Override
        protected void convert(BaseViewHolder helper, GiftCard item) {

            helper.setText(R.id.tv_title, item.getTitle());
            helper.setText(R.id.tv_desc, item.getDesc());


            helper.setText(R.id.tv_balance, Utils.valueOf(item.getBalance()));
            helper.setText(R.id.tv_balance, Utils.valueOf(item.getBalance()));

            // A non-positive end time is treated as "no expiry", so the expiry line is hidden;
            // with this adapter, true for setGone shows the view.
            if (item.getEffectiveTimeTo() > 0) {
                helper.setText(R.id.tv_expires,
                        "有效期至: " + Utils.transformDateFromMillions(item.getEffectiveTimeTo(), "yyyy.MM.dd"));
                helper.setGone(R.id.tv_expires, true);
            } else {
                helper.setGone(R.id.tv_expires, false);
            }

            double price = item.getDenomination();
            helper.setText(R.id.tv_denomination, "面值：" + Utils.valueOf(price) + "元");

            // Drained or disabled cards are always grey. Otherwise the first face-value tier that
            // matches wins: 1500 gives black, 1000 gives red because the check is strictly above
            // 1000, 300 gives yellow, 150 blue and 50 green. With a face value of 0 or less, no
            // branch sets a background.
            if (item.getBalance() <= 0|| item.isDisable()) {
                helper.setBackgroundRes(R.id.lay_bg, R.drawable.bg_giftcrad_gray);
            } else if (price > 1000) {
                helper.setBackgroundRes(R.id.lay_bg, R.drawable.bg_giftcrad_black);
            } else if (price > 500) {
                helper.setBackgroundRes(R.id.lay_bg, R.drawable.bg_giftcrad_red);
            } else if (price > 200) {
                helper.setBackgroundRes(R.id.lay_bg, R.drawable.bg_giftcrad_yellow);
            } else if (price > 100) {
                helper.setBackgroundRes(R.id.lay_bg, R.drawable.bg_giftcrad_blue);
            } else if (price > 0) {
                helper.setBackgroundRes(R.id.lay_bg, R.drawable.bg_giftcrad_green);
            }

            // The checkbox appears only for cards that can be picked by balance. It is checked
            // when its id equals the current pick.
            if (mIsPickMode && item.getBalance() > 0) {
                helper.setGone(R.id.cb_gift, true);
                helper.setChecked(R.id.cb_gift, mPickGiftCard != null && mPickGiftCard.getId() == item.getId());
            } else {
                helper.setGone(R.id.cb_gift, false);
            }
        }

    }
    /**
     * Shared by both delayed pick actions; it is created with the activity, so it exists before
     * any click listener runs.
     */
    private WeakHandler mHandler = new WeakHandler();
}
