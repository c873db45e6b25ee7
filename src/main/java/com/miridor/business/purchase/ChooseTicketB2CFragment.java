/*
 * Loads one activity by the activityId taken from the launch scheme, then fills this fragment's
 * child containers once the activity arrives. onCreate reads activityId, eventId, ticketCategoryId
 * and shopId from the scheme and reads showType from the arguments. onCreateView inflates the
 * layout and calls getData, which requests the activity. The response handler stores the bean and
 * calls updateView. updateView either shows the empty layout for a sold-out activity, or adds a
 * footer fragment plus one of three ticket fragments chosen by showType. Child fragments read the
 * stored ids and bean back through the IChooseTicket getters.
 */
package com.miridor.business.purchase;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.miridor.android.R;
import com.miridor.helpers.StatusLayoutManagerHelper;
import com.miridor.lib.enums.TicketType;
import com.miridor.lib.log.Log;
import com.miridor.lib.model.ActivityBean;
import com.miridor.lib.model.ActivityEventBean;
import com.miridor.lib.network.OkHttpUtil;
import com.miridor.lib.services.ActivityService;

import me.bakumon.statuslayoutmanager.library.OnStatusChildClickListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChooseTicketB2CFragment extends ChooseTicketBaseFragment implements IChooseTicket {
    private View mRootView;
    private FragmentManager mFragmentManager;
    private ChooseTicketB2CDefaultFragment defaultFragment;
    private ChooseTicketB2CCalendarFragment calendarFragment;
    private ChooseTicketB2CExplanatoryFragment explanatoryFragment;
    private ChooseTicketB2CFooterFragment footerFragment;

    /**
     * These start at -1, but onCreate always overwrites them: with the parsed scheme value, or
     * with 0 when parsing fails.
     */
    protected int mTargetEventId = -1;
    protected int mTargetTicketCategoryId = -1;

    //当前展示的活动信息
    private ActivityBean mActivityBean;

    /**
     * Stays at the int default 0 when the scheme value can't be parsed. That makes onCreate call
     * finish and makes fetchActivityInfo return early.
     */
    protected int mTargetActivityId;
    /**
     * Null when no shop id could be parsed; it is passed to fetchActivity as is.
     */
    protected Integer mTargetShopId;

    /**
     * 1 : 列表
     * 2 : 日历
     * 3 : 说明
     */
    protected int showType;

    private ActivityService mActivityService = OkHttpUtil.createService(ActivityService.class);

    public ChooseTicketB2CFragment() {
    }

    /**
     * The only place the showType argument is set; onCreate falls back to 1 when the key is
     * missing.
     */
    public static ChooseTicketB2CFragment newInstance(int showType) {
        Bundle bundle = new Bundle();
        bundle.putInt("showType", showType);
        ChooseTicketB2CFragment fragment = new ChooseTicketB2CFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Unlike the three parses below, this catches every exception. On failure the field
            // keeps 0.
            mTargetActivityId = Integer.parseInt(getValueFromScheme("activityId"));
        } catch (Exception e) {
            Log.d("B2C", "no target activity");
        }
        try {
            // A missing value also lands in this catch, since Integer.parseInt throws
            // NumberFormatException for null as well as for malformed text.
            mTargetEventId = Integer.parseInt(getValueFromScheme("eventId"));
        } catch (NumberFormatException e) {
            mTargetEventId = 0;
        }
        try {
            mTargetTicketCategoryId = Integer.parseInt(getValueFromScheme("ticketCategoryId"));
        } catch (NumberFormatException e) {
            mTargetTicketCategoryId = 0;
        }
        try {
            // Shop id is optional, so a failed parse maps to null rather than 0.
            mTargetShopId = Integer.parseInt(getValueFromScheme("shopId"));
        } catch (NumberFormatException e) {
            mTargetShopId = null;
        }

        showType = getArguments().getInt("showType", 1);
        // Checked after all the fields are set, so this one guard covers both a missing id and a
        // non-positive id.
        if (mTargetActivityId <= 0) {
            Log.d(TAG, "参数错误,activityId <= 0");
            finish();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.layout_choose_ticket_b2c, container, false);
        findView();
        initView();
        setListener();
        // getData runs after initView, so mStatusLayoutManager exists before the response handler
        // uses it in updateView.
        getData();
        return mRootView;
    }

    @Override
    public void findView() {

    }

    @Override
    public void initView() {
        initStatusLayoutManager(StatusLayoutManagerHelper.getChooseTicketLayoutManager(mRootView, new OnStatusChildClickListener() {
            @Override
            public void onCustomerChildClick(View view) {

            }

            @Override
            public void onEmptyChildClick(View view) {

            }

            @Override
            public void onErrorChildClick(View view) {

            }
        }));
    }

    @Override
    public void setListener() {

    }

    @Override
    protected void refreshData() {

    }

    @Override
    public void getData() {
        fetchActivityInfo();
    }

    @Override
    public void updateView() {
        // Runs only from the response handler, after mActivityBean has been set to a non-null
        // body.
        if (mActivityBean.isNormalSoldOut()) {
            mStatusLayoutManager.showEmptyLayout();
            if (!mActivityBean.isSoldOut()) {
                mStatusLayoutManager.showEmptyLayout();
                ((TextView) (mStatusLayoutManager.getEmptyLayout().findViewById(R.id.tv_no_info))).setText(R.string.empty_ticket_suggest_to_seat_map);
            }
        } else {
            mFragmentManager = getChildFragmentManager();
            // findFragmentById looks for a fragment already in the container, such as one restored
            // by the child manager. This keeps a second copy from being added on top.
            footerFragment = (ChooseTicketB2CFooterFragment) mFragmentManager.findFragmentById(R.id.layout_footer);
            if (footerFragment == null) {
                footerFragment = ChooseTicketB2CFooterFragment.Companion.newInstance();
                FragmentTransaction transaction = mFragmentManager.beginTransaction();
                // commitAllowingStateLoss lets the commit go through even when the network
                // response arrives after the host's state was saved.
                transaction.add(R.id.layout_footer, footerFragment).commitAllowingStateLoss();
            }
            // Values 1, 2 and 3 follow the list on the showType field. Any other value adds no
            // ticket fragment, so only the footer is shown.
            switch (showType) {
                case 1:
                    defaultFragment = (ChooseTicketB2CDefaultFragment) mFragmentManager.findFragmentById(R.id.layout_ticket);
                    if (defaultFragment == null) {
                        defaultFragment = ChooseTicketB2CDefaultFragment.newInstance(mTargetEventId, mTargetTicketCategoryId);
                        FragmentTransaction transaction = mFragmentManager.beginTransaction();
                        transaction.add(R.id.layout_ticket, defaultFragment).commitAllowingStateLoss();
                    }
                    break;
                case 2:
                    calendarFragment = (ChooseTicketB2CCalendarFragment) mFragmentManager.findFragmentById(R.id.layout_ticket);
                    if (calendarFragment == null) {
                        calendarFragment = ChooseTicketB2CCalendarFragment.newInstance(mTargetEventId, mTargetTicketCategoryId);
                        FragmentTransaction transaction = mFragmentManager.beginTransaction();
                        transaction.add(R.id.layout_ticket, calendarFragment).commitAllowingStateLoss();
                    }
                    break;
                case 3:
                    explanatoryFragment = (ChooseTicketB2CExplanatoryFragment) mFragmentManager.findFragmentById(R.id.layout_ticket);
                    if (explanatoryFragment == null) {
                        explanatoryFragment = ChooseTicketB2CExplanatoryFragment.newInstance(mTargetEventId, mTargetTicketCategoryId);
                        FragmentTransaction transaction = mFragmentManager.beginTransaction();
                        transaction.add(R.id.layout_ticket, explanatoryFragment).commitAllowingStateLoss();
                    }
                    break;
            }
        }
    }

    @Override
    public ActivityBean getActivityBean() {
        return mActivityBean;
    }

    @Override
    public int getTargetEventId() {
        return mTargetEventId;
    }

    @Override
    public int getTargetTicketCategoryId() {
        return mTargetTicketCategoryId;
    }

    @Override
    public Integer getTargetShopId() {
        return mTargetShopId;
    }

    @Override
    public void setTargetEventId(int targetEventId) {
        mTargetEventId = targetEventId;
    }

    @Override
    public void setCurrentActivityEvent(ActivityEventBean activityEvent) {
        mCurrentActivityEvent = activityEvent;
    }

    /**
     * Both of these ids are fixed at 0 in this fragment.
     */
    @Override
    public int getPinTuanId() {
        return 0;
    }

    @Override
    public int getPinTuanCampaignId() {
        return 0;
    }

    public void fetchActivityInfo() {
        // Same guard as in onCreate, so no request is sent when the id is bad. The request asks
        // for the NORMAL ticket type and passes the shop id, which may be null.
        if (mTargetActivityId <= 0)
            return;
        showProgressDialog();
            mActivityService.fetchActivity(mTargetActivityId, TicketType.NORMAL.code, mTargetShopId).enqueue(new Callback<ActivityBean>() {
                @Override
                public void onResponse(Call<ActivityBean> call, Response<ActivityBean> response) {
                    // The catch keeps an exception thrown in updateView from skipping
                    // dismissProgressDialog. A failed or empty response leaves the old bean and
                    // the view unchanged.
                    try {
                        if (response.isSuccessful()) {
                            if (response.body() != null) {
                                mActivityBean = response.body();
                                updateView();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    dismissProgressDialog();
                }

                @Override
                public void onFailure(Call<ActivityBean> call, Throwable t) {
                    // The dialog is hidden on a network failure too, but no error layout is shown.
                    dismissProgressDialog();
                }
            });
    }
}
