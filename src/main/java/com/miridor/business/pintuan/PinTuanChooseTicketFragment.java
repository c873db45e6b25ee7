/*
 * Hosts a ticket-choosing screen. It inflates its layout, adds a purchase footer fragment to the
 * footer container, then reads an ActivityBean from the hosting context and adds one of three body
 * fragments chosen by the bean's show type. It also answers IChooseTicket queries: activity,
 * campaign and pin-tuan ids are forwarded to the host when the host implements IChooseTicket, and
 * the remaining methods return fixed defaults. The call order matters: onAttachToContext stores
 * the host before onCreateView runs getData, and initView must set mFragmentManager before
 * initFragments uses it.
 */
package com.miridor.business.pintuan;

import android.content.Context;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.miridor.android.R;
import com.miridor.business.purchase.ChooseTicketB2CCalendarFragment;
import com.miridor.business.purchase.ChooseTicketB2CDefaultFragment;
import com.miridor.business.purchase.ChooseTicketB2CExplanatoryFragment;
import com.miridor.business.purchase.IChooseTicket;
import com.miridor.lib.interfaces.IViewInit;
import com.miridor.lib.model.ActivityBean;
import com.miridor.lib.model.ActivityEventBean;
import com.miridor.lib.network.OkHttpUtil;
import com.miridor.lib.services.PinTuanService;
import com.miridor.main.PNBaseFragment;

public class PinTuanChooseTicketFragment extends PNBaseFragment implements IViewInit, IChooseTicket {
    /**
     * 不同时间展示样式
     * 1:DEFAULT
     * 2:CALENDAR
     * 3:EXPLANATORY
     */
    protected int mShowType;
    private View mRootView;
    private FragmentManager mFragmentManager;
    private ChooseTicketB2CDefaultFragment defaultFragment;
    private ChooseTicketB2CCalendarFragment calendarFragment;
    private ChooseTicketB2CExplanatoryFragment explanatoryFragment;

    private PinTuanChooseTicketPurchaseFragment footerFragment;

    /**
     * The host context, set only when it implements IChooseTicket; while null, getData adds no
     * body fragment and the forwarding getters return null or 0.
     */
    private IChooseTicket iChooseTicket;

    private ActivityBean mActivityBean;

    /**
     * Built once per instance in the constructor through OkHttpUtil.createService.
     */
    private PinTuanService mService;

    private int mPinTuanCampaignId;

    /**
     * Android recreates fragments through this public no-argument constructor, so setup placed
     * here runs on every recreation too.
     */
    public PinTuanChooseTicketFragment() {
        mService = OkHttpUtil.createService(PinTuanService.class);
    }

    /**
     * Attaches an empty Bundle as arguments; no values are passed in.
     */
    public static PinTuanChooseTicketFragment newInstance() {
        PinTuanChooseTicketFragment fragment = new PinTuanChooseTicketFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onAttachToContext(Context context) {
        super.onAttachToContext(context);
        // A host that doesn't implement IChooseTicket is accepted silently and leaves
        // iChooseTicket null.
        if (context instanceof IChooseTicket) {
            iChooseTicket = (IChooseTicket) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        mRootView = inflater.inflate(R.layout.layout_choose_ticket_b2c, container, false);
        findView();
        // initView has to run before getData, which reaches initFragments and needs the child
        // fragment manager assigned here.
        initView();
        setListener();
        getData();
        return mRootView;
    }

    @Override
    public void findView() {

    }

    @Override
    public void setListener() {

    }

    @Override
    public void initView() {
        mFragmentManager = getChildFragmentManager();

        // After a state restore, the child manager may already hold the footer, so it is reused
        // instead of adding a second one.
        footerFragment = (PinTuanChooseTicketPurchaseFragment) mFragmentManager.findFragmentById(R.id.layout_footer);
        if (footerFragment == null) {
            footerFragment = PinTuanChooseTicketPurchaseFragment.Companion.newInstance();
            mFragmentManager.beginTransaction()
                    .add(R.id.layout_footer, footerFragment)
                    .commitAllowingStateLoss();
        }
    }

    @Override
    public void getData() {
        if (iChooseTicket != null) {
            mActivityBean = iChooseTicket.getActivityBean();
            // Without a bean, no body fragment is added and mShowType keeps its previous value, 0
            // on first use.
            if (mActivityBean == null) {
                return;
            }
            mShowType = mActivityBean.getShowType();

            initFragments();
        }
    }

    private void initFragments() {
        // For example, a show type of 2 adds the calendar fragment to layout_body, while 0 or any
        // value other than 1 to 3 adds nothing.
        switch (mShowType) {
            case 1:
                // The existing body fragment is looked up first, so a restored instance is not
                // added again.
                defaultFragment = (ChooseTicketB2CDefaultFragment) mFragmentManager.findFragmentById(R.id.layout_body);
                if (defaultFragment == null) {
                    defaultFragment = ChooseTicketB2CDefaultFragment.newInstance();
                    mFragmentManager.beginTransaction()
                            .add(R.id.layout_body, defaultFragment)
                            .commitAllowingStateLoss();
                }
                break;
            case 2:
                calendarFragment = (ChooseTicketB2CCalendarFragment) mFragmentManager.findFragmentById(R.id.layout_body);
                if (calendarFragment == null) {
                    calendarFragment = ChooseTicketB2CCalendarFragment.newInstance();
                    mFragmentManager.beginTransaction()
                            .add(R.id.layout_body, calendarFragment)
                            .commitAllowingStateLoss();
                }
                break;
            case 3:
                explanatoryFragment = (ChooseTicketB2CExplanatoryFragment) mFragmentManager.findFragmentById(R.id.layout_body);
                if (explanatoryFragment == null) {
                    explanatoryFragment = ChooseTicketB2CExplanatoryFragment.newInstance();
                    mFragmentManager.beginTransaction()
                            .add(R.id.layout_body, explanatoryFragment)
                            .commitAllowingStateLoss();
                }
                break;
            default:
        }
    }

    @Override
    public ActivityBean getActivityBean() {
        // Reads from the host on each call rather than returning the cached mActivityBean.
        if (iChooseTicket != null) {
            return iChooseTicket.getActivityBean();
        }
        return null;
    }

    @Override
    public int getPinTuanCampaignId() {
        if (iChooseTicket != null) {
            return iChooseTicket.getPinTuanCampaignId();
        }
        // Returns 0 when no host is attached.
        return 0;
    }

    @Override
    public int getPinTuanId() {
        if (iChooseTicket != null) {
            return iChooseTicket.getPinTuanId();
        }
        return 0;
    }

    @Override
    public int getTargetEventId() {
        // Always 0 here; the value is not stored.
        return 0;
    }

    @Override
    public void setTargetEventId(int eventId) {
    }

    @Override
    public void setCurrentActivityEvent(ActivityEventBean activityEvent) {
    }

    @Override
    public Integer getTargetShopId() {
        // Always null; no shop is targeted from this screen.
        return null;
    }

    @Override
    public int getTargetTicketCategoryId() {
        return 0;
    }
}
