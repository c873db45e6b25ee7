/*
 * Builds the discovery screen: a two-page ViewPager holding a hot feed and a follow feed, a search
 * button, and a full-screen popup for posting text or video. initViews finds the views, creates
 * both child fragments and wires listeners, and initData then builds the pager adapter from those
 * fragment fields, so the fragments must exist before initData runs. Selecting the follow page
 * without a login starts login and snaps back to the hot page. An EventBus event, accepted only
 * while this fragment is visible, opens the popup. mSendFeedDialog, two timer disposables and a
 * fully-visible flag coordinate the popup's opening and closing animations with the back key.
 */
package com.miridor.discovery;

import android.animation.Animator;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.obdelia.azeroth.widget.slidingtab.PagerSlidingTabStrip;
import com.miridor.analytics.PNViewEventRecorder;
import com.miridor.android.R;
import com.miridor.helpers.NavigationHelper;
import com.miridor.helpers.PopboxHelper;
import com.miridor.lib.account.AccountService;
import com.miridor.lib.analytics.JsonGenerator;
import com.miridor.lib.analytics.PNSensorsDataAPI;
import com.miridor.lib.base.Utils;
import com.miridor.lib.city.CityHelper;
import com.miridor.lib.city.CitySwitchListener;
import com.miridor.lib.events.BottomTabDoubleClickEvent;
import com.miridor.lib.interfaces.IViewInit;
import com.miridor.lib.log.Log;
import com.miridor.lib.log.PNLogUploader;
import com.miridor.lib.model.PopBoxBean;
import com.miridor.lib.network.HttpURL;
import com.miridor.main.PNLazyFragment;
import com.miridor.video.AutoPlayVideoHelper;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class DiscoveryFragment extends PNLazyFragment implements IViewInit, View.OnClickListener, CitySwitchListener {

    /**
     * Page indexes; they match the order FeedPagerAdapter adds fragments and the titles it returns
     * (hot at 0, follow at 1).
     */
    public static final int CHANNEL_HOT = 0;
    public static final int CHANNEL_ME = 1;

    private View mRootView;
    private ViewPager mViewPager;
    private PagerSlidingTabStrip mViewPagerSlidingTab;
    private FeedPagerAdapter mFeedPagerAdapter;

    private DiscoveryFollowFragment mDiscoveryFollowFragment;
    private DiscoveryHotFragment mDiscoveryHotFragment;
    private int mY = 0;
    private int xy[] = {0, 0};
    /**
     * Last value passed to setUserVisibleHint; the popup event is ignored while it is false.
     */
    private boolean isVisible;
    /**
     * Cleared the first time the fragment becomes visible, so the daily-task popbox is requested
     * at most once per instance.
     */
    private boolean isFirstDisplay = true;

    /**
     * Written only by onPageSelected, so it holds the last page the ViewPager reported.
     */
    private int mCurrentChannel;

    private ImageView mBtnSearch;

    private AutoPlayVideoHelper mAutoPlayVideoHelper;

    public DiscoveryFragment() {
    }

    @Override
    public String scheme() {
        return getCurrentFragment().scheme();
    }

    public static DiscoveryFragment newInstance() {
        // An empty Bundle is attached so getArguments() returns non-null even though no parameters
        // are passed.
        DiscoveryFragment fragment = new DiscoveryFragment();
        // 设置参数
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_discovery, container, false);

        // On API 19 and above the root is padded by the status bar height so its content starts
        // below the status bar.
        if(Build.VERSION.SDK_INT >= 19) {
            mRootView.setPadding(0, Utils.getStatusBarHeight(getActivity()), 0, 0);
        }
        // Order matters: findView must run before setListener, which uses mBtnSearch and
        // mViewPager, and initFragment must run before initData constructs the adapter from the
        // two fragment fields.
        findView();
        initFragment();
        setListener();
        initView();
        // Paired with removeCitySwitchListener in onDestroy; onCitySwitched is currently empty.
        CityHelper.addCitySwitchListener(this);
        return mRootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        CityHelper.removeCitySwitchListener(this);
    }

    @Override
    protected void initData() {
        // The child fragment manager makes the pages children of this fragment rather than of the
        // activity.
        mFeedPagerAdapter = new FeedPagerAdapter(this.getChildFragmentManager());
        mViewPager.setAdapter(mFeedPagerAdapter);
        mViewPagerSlidingTab.setViewPager(mViewPager);
        // A limit of 3 exceeds the two pages, so neither page is destroyed when the user switches
        // away from it.
        mViewPager.setOffscreenPageLimit(3);
    }
    @Override
    public void initView() {

    }

    @Override
    public void findView() {
        mViewPager = mRootView.findViewById(R.id.view_pager_discovery);
        mViewPagerSlidingTab = mRootView.findViewById(R.id.pager_tabs);
        mBtnSearch = mRootView.findViewById(R.id.btn_search);
    }

    private void initFragment() {
        mDiscoveryHotFragment = DiscoveryHotFragment.newInstance();
        mDiscoveryFollowFragment= DiscoveryFollowFragment.newInstance();
    }

    @Override
    public void setListener() {
        mBtnSearch.setOnClickListener(this);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // True from SCROLL_STATE_DRAGGING until SCROLL_STATE_IDLE, so a page selected during a
            // finger drag is logged as a swipe and one selected by a tab tap is logged as a click.
            private boolean isScrolling = false;
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                Log.d("Dis", "postion:" + i + "positionOffset:" + v + "positionOffsetPixels:" + i1);

            }

            @Override
            public void onPageSelected(int i) {
                Log.d("Dis", "index:" + i);
                mCurrentChannel = i;
                // The follow page needs a logged-in account: without one, login is started and 300
                // ms later the pager animates back to CHANNEL_HOT. The follow log entry is
                // uploaded in both cases.
                if (mCurrentChannel == CHANNEL_ME) {
                    if (!AccountService.getInstance().isLogined()) {
                        AccountService.login(getContext());
                        // The switch back is posted with a delay rather than made inside this
                        // selection callback.
                        mViewPager.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mViewPager.setCurrentItem(CHANNEL_HOT, true);
                            }
                        }, 300);
                    }
                    PNLogUploader.INSTANCE.uploadLog(isScrolling ? "滑动" : "点击", "关注", "discover");
                } else if (mCurrentChannel == CHANNEL_HOT) {
                    PNLogUploader.INSTANCE.uploadLog(isScrolling ? "滑动" : "点击", "热门", "discover");
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
                if (i == ViewPager.SCROLL_STATE_IDLE) {
                    isScrolling = false;
                } else if (i == ViewPager.SCROLL_STATE_DRAGGING) {
                    isScrolling = true;
                }
            }
        });
    }

    /**
     * Switches to the hot page and forwards tagId to it; the null check covers a call made before
     * initFragment has created the fragment.
     */
    public void handleParameters(int tagId) {
        gotoDiscoveryHot();
        if (mDiscoveryHotFragment != null) {
            mDiscoveryHotFragment.setCurrentTagId(tagId);
        }
    }

    public void gotoDiscoveryHot() {
        mViewPager.setCurrentItem(0, true);
    }

    public void gotoDiscoveryFollow() {
        mViewPager.setCurrentItem(1, true);
    }

    public void gotoDiscoveryTickets() {
        mViewPager.setCurrentItem(2, true);
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id: the search button is registered in setListener, and the two post
        // entries are registered when the popup is built.
        switch (v.getId()) {
            case R.id.btn_more:
                startActivity(new HttpURL("soltebex://article_list").toString());
                break;
            // Both post entries follow the same pattern: open the editor if logged in, otherwise
            // start login, then always close the popup and record the click.
            case R.id.lay_video_ugc:
                if (AccountService.getInstance().isLogined()) {
                    VideoRecorderActivity.actionStart(getActivity());
                } else {
                    AccountService.login(getActivity());
                }
                dismissSendFeedDialog();
                PNViewEventRecorder.onClick("发布视频", DiscoveryFragment.class);
                break;
            case R.id.lay_post:
                if (AccountService.getInstance().isLogined()) {
                    TweetCreateActivity.actionStart(getActivity());
                } else {
                    AccountService.login(getActivity());
                }
                dismissSendFeedDialog();
                PNViewEventRecorder.onClick("发布圈圈", DiscoveryFragment.class);
                break;
            case R.id.btn_search:
                startActivity(new HttpURL("soltebex://discover_search").toString());
                PNViewEventRecorder.onClick("搜索", DiscoveryFragment.class);
                // Sends a search-click analytics event with a single rank_type property.
                PNSensorsDataAPI.Companion.track("SearchButtonClick",
                        new JsonGenerator("rank_type", "默认排序").get());
                break;
        }
    }

    /**
     * Non-null from the time showSendFeedDialog builds the popup until dismissSendFeedDialog
     * clears it; a new event builds nothing while it is set.
     */
    private PopupWindow mSendFeedDialog;
    /**
     * Set only when the last entry's opening animation ends; the close button does nothing until
     * then.
     */
    private boolean mSendFeedDialogCompletelyVisible = false;
    /**
     * Timer that runs the opening animations; disposed on dismissal so it stops ticking.
     */
    private Disposable mSendFeedStartDisposable;
    // 发帖动画
    private void showSendFeedDialog() {
        if (mSendFeedDialog == null) {
            PNViewEventRecorder.onClick("发布", DiscoveryFragment.class);
            mSendFeedDialogCompletelyVisible = false;
            final View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_discovery_send_feed, null);
            mSendFeedDialog = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mSendFeedDialog.setOutsideTouchable(false);

            final ImageView ivClose = view.findViewById(R.id.iv_close);
            final View wvFeed = view.findViewById(R.id.lay_post);
            final View wvVideoUgc = view.findViewById(R.id.lay_video_ugc);
            wvFeed.setOnClickListener(this);
            wvVideoUgc.setOnClickListener(this);
            // showAtLocation is posted to the decor view, so the popup appears on a later
            // main-loop pass instead of during this call.
            getActivity().getWindow().getDecorView().post(new Runnable() {
                @Override
                public void run() {
                    mSendFeedDialog.showAtLocation(getActivity().getWindow().getDecorView().<View>findViewById(android.R.id.content), Gravity.CENTER, 0, 0);
                }
            });

            // The whole popup fades in over 200 ms while the close icon rotates from -45 degrees
            // back to 0.
            view.setAlpha(0);
            view.animate().alpha(1).setDuration(200);
            // 点击关闭
            ivClose.setClickable(false);
            ivClose.setRotation(-45f);
            ivClose.animate().rotation(0).setDuration(200);
            // Each entry starts invisible and 500 px below its place, the state startAnimate
            // animates away from.
            resetAnimateState(wvFeed);
            resetAnimateState(wvVideoUgc);

            final List<View> animateView = new ArrayList<>();
            animateView.add(wvFeed);
            animateView.add(wvVideoUgc);
            // With two entries this is interval(50, 100): tick 0 fires at 50 ms and animates the
            // post entry, tick 1 at 150 ms animates the video entry with isFinalItem true, and
            // later ticks do nothing until the timer is disposed.
            final Disposable startDisposable = Observable.interval(50, (animateView.size()) * 50, TimeUnit.MILLISECONDS).subscribe(new Consumer<Long>() {

                @Override
                public void accept(Long aLong) throws Exception {
                    // The tick count is used as the entry index; the bounds check discards every
                    // tick after the last entry.
                    int index = Integer.parseInt(aLong.toString());
                    if (index < animateView.size()) {
                        startAnimate(animateView.get(index), index == animateView.size() - 1);
                    }
                }
            });

            mSendFeedStartDisposable = startDisposable;
            // throttleFirst keeps only the first tap in each 300 ms window, and taps before the
            // opening animations finish are ignored by the flag check.
            RxView.clicks(ivClose).throttleFirst(300, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {
                    if (mSendFeedDialogCompletelyVisible) {
                        wvFeed.clearAnimation();
                        wvVideoUgc.clearAnimation();
                        ivClose.animate().rotation(-45).setDuration(200);
                        // Closing runs in reverse: interval(20, 40) dismisses the video entry at
                        // 20 ms and the post entry at 60 ms, via index size - tick - 1.
                        final Disposable disposable = Observable.interval(20, (animateView.size()) * 20, TimeUnit.MILLISECONDS).subscribe(new Consumer<Long>() {
                            @Override
                            public void accept(Long aLong) throws Exception {
                                int index = Integer.parseInt(aLong.toString());
                                if (index < animateView.size()) {
                                    dismissAnimate(animateView.get(animateView.size() - index - 1));
                                }
                            }
                        });
                        // The popup fades out over 300 ms; when the fade ends both timers are
                        // disposed and the popup is dismissed, which sets mSendFeedDialog back to
                        // null.
                        view.animate().alpha(0).setDuration(300).setListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                disposable.dispose();
                                startDisposable.dispose();
                                dismissSendFeedDialog();
                            }

                            @Override
                            public void onAnimationCancel(Animator animation) {

                            }

                            @Override
                            public void onAnimationRepeat(Animator animation) {

                            }
                        });
                    }
                }
            });
        }
    }

    private void dismissAnimate(View v) {
        // Skipped once the popup is no longer showing, so late timer ticks do not animate detached
        // views.
        if (mSendFeedDialog != null && mSendFeedDialog.isShowing()) {
            v.animate().alpha(0f).translationY(500f).setInterpolator(new LinearInterpolator()).setDuration(200);
        }
    }

    private void resetAnimateState(View v) {
        v.setAlpha(0);
        v.setTranslationY(500f);
    }

    private void startAnimate(View v, final boolean isFinalItem) {
        // Slides the entry back to its place with an overshoot over 300 ms; only the final entry's
        // end marks the popup as fully visible.
        v.animate().alpha(1).translationY(0f).setInterpolator(new OvershootInterpolator()).setDuration(300).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (isFinalItem) {
                    mSendFeedDialogCompletelyVisible = true;
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * Returns true only when a showing popup was dismissed, which lets onBackPressed report
     * whether the key was consumed. Nulling the field lets the next event build a new popup.
     */
    public boolean dismissSendFeedDialog() {
        if (mSendFeedDialog != null && mSendFeedDialog.isShowing()) {
            mSendFeedDialog.dismiss();
            mSendFeedDialog = null;
            if (mSendFeedStartDisposable != null) {
                mSendFeedStartDisposable.dispose();
                mSendFeedStartDisposable = null;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean onBackPressed() {
        // Back is consumed only to close the post popup; otherwise it is left to the caller.
        return dismissSendFeedDialog();
    }

    /**
     * Serves the two feed fragments as pages and supplies the custom tab views, styling the
     * selected tab's title.
     */
    private class FeedPagerAdapter extends FragmentPagerAdapter implements PagerSlidingTabStrip.CustomTabProvider{

        private List<PNLazyFragment> fragmentList = new ArrayList<>();

        /**
         * Reads the fragment fields at construction, so initFragment must already have run; page
         * order here fixes the CHANNEL_ constants.
         */
        public FeedPagerAdapter(FragmentManager fm) {
            super(fm);
            fragmentList.add(mDiscoveryHotFragment);
            fragmentList.add(mDiscoveryFollowFragment);
        }

        /**
         * Uses the given list as-is, without copying it.
         */
        public FeedPagerAdapter(FragmentManager fm, List<PNLazyFragment> fragmentList) {
            super(fm);
            this.fragmentList = fragmentList;
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        @Override
        public View getCustomTabView(ViewGroup parent, int position) {
            // Every tab uses the same shared layout; the strip reads the title view through the
            // selection callbacks below.
            return LayoutInflater.from(getContext()).inflate(com.miridor.lib.R.layout.psts_tab, parent, false);
        }

        @Override
        public void tabSelected(View tab) {
            // A selected tab gets a bold title in text_0; a missing color resource is only logged,
            // leaving the previous style.
            try {
                TextView title = tab.findViewById(com.miridor.lib.R.id.psts_tab_title);
                title.setTypeface(null, Typeface.BOLD);
                title.setTextColor(ContextCompat.getColor(getContext(), com.miridor.lib.R.color.text_0));
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void tabUnselected(View tab) {
            // Restores the unselected style: normal weight in text_2.
            try {
                TextView title = tab.findViewById(com.miridor.lib.R.id.psts_tab_title);
                title.setTypeface(null, Typeface.NORMAL);
                title.setTextColor(ContextCompat.getColor(getContext(), com.miridor.lib.R.color.text_2));
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles follow CHANNEL_HOT and CHANNEL_ME; any other position gets an empty title.
            if (position == 0) {
                return "热门";
            } else if (position == 1) {
                return "关注";
            }
            return "";
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
        // The first time the fragment is shown to the user, a popbox keyed showDailyTaskDialog is
        // requested with a site URL built by NavigationHelper; the flag is cleared first so this
        // happens once.
        if (isFirstDisplay && isVisible ) {
            isFirstDisplay = false;
            PopBoxBean bean = new PopBoxBean();
            bean.setKey("showDailyTaskDialog");
            bean.setUrl(NavigationHelper.getMSiteUrl("https://m.ticketing.example/mission/container.html"));
            PopboxHelper.Companion.showPopBox(getContext(), bean, null);
        }
    }

    @Override
    public void onCitySwitched(int cityId) {

    }

    @Override
    public void getData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // The isRegistered check keeps repeated onResume calls from registering twice, which
        // EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Unregistering in onStop means events posted while stopped are not delivered here.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe
    public void onReceiveShowWelcome(BottomTabDoubleClickEvent event) {
        // Only an event with index 2 opens the popup, and only while this fragment is visible to
        // the user.
        if(event.getIndex() == 2 && isVisible) {
           showSendFeedDialog();
        }
    }
}
