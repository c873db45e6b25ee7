package com.miridor.main;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.alibaba.fastjson.JSONObject;
import com.obdelia.azeroth.utils.ClipboardUtils;
import com.obdelia.azeroth.utils.LogUtils;
import com.obdelia.azeroth.utils.PhoneUtils;
import com.obdelia.azeroth.utils.SPUtils;
import com.obdelia.azeroth.utils.Tinter;
import com.obdelia.chat.ChatEvent;
import com.gun0912.tedpermission.PermissionListener;
import com.miridor.account.ProfileCompleteNotice;
import com.miridor.android.R;
import com.miridor.broadcast.CustomPushBroadcastReceiver;
import com.miridor.chat.ChatManager;
import com.miridor.config.ConfigHelper;
import com.miridor.discovery.DiscoveryFragment;
import com.miridor.events.HasNewFeedEvent;
import com.miridor.events.SystemMessageEvent;
import com.miridor.helpers.AppLinkHelper;
import com.miridor.helpers.NavigationHelper;
import com.miridor.helpers.UpdateHelper;
import com.miridor.home.category.CategoryHomeActivity;
import com.miridor.home.category.CategoryHomeFragment;
import com.miridor.home.entrance.HomeFragment;
import com.miridor.lib.account.AccountService;
import com.miridor.lib.analytics.JsonGenerator;
import com.miridor.lib.analytics.PNSensorsDataAPI;
import com.miridor.lib.base.BaseFragment;
import com.miridor.lib.helpers.PermissionManager;
import com.miridor.lib.log.PNLogUploader;
import com.miridor.lib.model.PnConfig;
import com.miridor.lib.network.OkHttpUtil;
import com.miridor.lib.services.FeedService;
import com.miridor.lib.services.UserService;
import com.miridor.lib.titlebar.BaseTitleBar;
import com.miridor.lib.view.DisableScrollViewPager;
import com.miridor.lib.view.MultiTypeIndicator;
import com.miridor.messages.ChatListFragment;
import com.miridor.share.PnScreenShotService;
import com.miridor.share.helper.ImgObserverUtils;
import com.miridor.user.buyer.UserFragment;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Cookie;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Hosts the five bottom tabs in a ViewPager. Tab indexes are fixed by the order in initFragments:
 * 0 home, 1 category, 2 discovery, 3 messages, 4 user. onPageSelected, the badge calls on indexes
 * 2 and 3, and trackSensorBottomClick all rely on that order.
 */
public class MainActivity extends PNBaseActivity {

    private DisableScrollViewPager mViewPager;

    /**
     * Time of the last back press that showed the exit toast. A second press within 2000 ms of it
     * exits.
     */
    private long mExitTime;            // 双击跳出应用

    private MainAdapter mMainAdapter;

    private List<Fragment> fragments = new ArrayList<>();

    private HomeFragment homeFragment;
    private CategoryHomeFragment categoryFragment;
    private DiscoveryFragment discoveryFragment;
    private ChatListFragment chatListFragment;
    private UserFragment userFragment;

    private MultiTypeIndicator mAlphaIndicator;

    private CustomPushBroadcastReceiver customPushBroadcastReceiver;

    /**
     * Unread counts are kept apart and summed for the tab 3 badge, so one event source never
     * overwrites the other's count.
     */
    private int systemMsgCount;
    private int chatMsgCount;

    /**
     * Lets saveUri skip clearing "uri" on its first call only.
     */
    private boolean isFirstTime = true;

    //加载地址
    @Override
    public String scheme() {
        // Delegates to the current tab's fragment. Returns an empty string when there is none.
        BaseFragment baseFragment = getCurrentFragment();
        if (baseFragment != null) {
            return baseFragment.scheme();
        }
        return "";
    }

    public static void actionStart(Context context) {
        context.startActivity(new Intent(context, MainActivity.class));
    }

    /**
     * handleSchemeIntent reads this extra in onCreate and navigates with it.
     */
    public static void actionStart(Context context, String scheme) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("scheme", scheme);
        context.startActivity(intent);
    }

    @Override
    public boolean isIgnoreTrack() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initTitleBar() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before the views are built; NavigationHelper leaves for the target screen right
        // away.
        handleSchemeIntent();                   // 处理跳转入口
        Tinter.enableIfSupport(this);
        Tinter.setLightStatusBar(this);
        UpdateHelper.checkUpdate(this);         // 检查是否有新版本
        findViews();
        initViews();
        setListener();
        AppLinkHelper.getInstance().fetchAppLinkOption();           // 拉取分享的透传信息
        ChatManager.getInstance().loginChatService(true);           // 登录聊天服务
        checkDiscoverHasNew(); // 当配置文件中配置了自定义的发现icon时，不需要检查
        checkDiscoverIcon(); // 检查发现icon是否需要替换
        customPushBroadcastReceiver = new CustomPushBroadcastReceiver();
        IntentFilter filter = new IntentFilter("com.miridor.ACTION_CUSTOM_PUSH");
        // Registered here and unregistered in onDestroy. The two calls must stay paired.
        registerReceiver(customPushBroadcastReceiver, filter);           // 注册自定义消息接收器
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registered in onStart and unregistered in onStop, so events only reach the activity
        // while it is visible. The sticky HasNewFeedEvent is delivered again on each registration.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //移除 URI
        SPUtils.getInstance().remove("uri");
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onDestroy() {
        try {
            // unregisterReceiver throws IllegalArgumentException when the receiver was never
            // registered, for example if onCreate failed earlier. That exception is caught here.
            unregisterReceiver(customPushBroadcastReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    private void findViews() {
        mViewPager = findViewById(R.id.viewPager);
        mAlphaIndicator = findViewById(R.id.alphaIndicator);
    }

    private void initViews() {
        initFragments();
        mMainAdapter = new MainAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(mMainAdapter);
        // A limit of 4 with five pages keeps every tab fragment alive while switching tabs.
        mViewPager.setOffscreenPageLimit(4);
        // Bind the indicator only after the adapter is set, so it sees all five pages.
        mAlphaIndicator.setViewPager(mViewPager);
    }

    /**
     * 处理启动时传入的scheme
     */
    private void handleSchemeIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            String scheme = intent.getStringExtra("scheme");
            if (!TextUtils.isEmpty(scheme)) {
                // Blank the extra so a later read of the same intent does not navigate a second
                // time.
                intent.putExtra("scheme", "");
                NavigationHelper.goTo(getContext(), scheme);
            }
        }
    }

    /**
     * The add order defines the tab indexes. Reordering means changing every index-based switch
     * and badge call.
     */
    private void initFragments() {
        homeFragment = HomeFragment.Companion.newInstance();
        categoryFragment = CategoryHomeFragment.newInstance();
        discoveryFragment = DiscoveryFragment.newInstance();
        chatListFragment = ChatListFragment.Companion.newInstance();
        userFragment = UserFragment.Companion.newInstance();
        fragments.add(homeFragment);
        fragments.add(categoryFragment);
        fragments.add(discoveryFragment);
        fragments.add(chatListFragment);
        fragments.add(userFragment);
    }

    @Override
    public void setListener() {
        mAlphaIndicator.setOnIndicatorClickListener(new MainBottomNavigationClickListener());
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Tabs 2 and 4 go through the same helpers that deep links use, which also update
                // the indicator.
                switch (i) {
                    case 0:
                        //首页
                        baseFragment = homeFragment;
                        break;
                    case 1:
                        //分类
                        baseFragment = categoryFragment;
                        break;
                    case 2:
                        //发现
                        gotoDiscover();
                        break;
                    case 3:
                        //消息
                        baseFragment = chatListFragment;
                        break;
                    case 4:
                        //个人中心
                        gotoAccountHome();
                        break;
                    default:
                        break;
                }
                // Tracked on every selection, whether by swipe or tap.
                trackSensorBottomClick(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    private void gotoDiscover() {
        baseFragment = discoveryFragment;
        mAlphaIndicator.setCurrentIndex(2);
        // Opening discovery clears its badge count.
        mAlphaIndicator.setDotNum(2, 0);
    }

    private void gotoAccountHome() {
        baseFragment = userFragment;
        // The profile completion notice is attempted each time the user tab is reached.
        ProfileCompleteNotice.show(this);
        mAlphaIndicator.setCurrentIndex(4);
    }

    public void gotoActivityList(int categoryId) {
        CategoryHomeActivity.actionStart(getContext(), categoryId);
    }

    @Override
    public void onAccountChanged(AccountService accountService) {
        super.onAccountChanged(accountService);
        //账号状态有变更，更新发现页面
        discoveryFragment.setForceLoad(true);
        chatListFragment.setForceLoad(true);
        // 如果未登录则设置消息数量为0
        if (accountService.profile() == null) {
            mAlphaIndicator.setDotNum(3, 0);
        }
    }

    @Override
    public void onBackPressed() {
        try {
            // The current tab can consume back first. A true result stops the exit logic.
            if (baseFragment != null && baseFragment instanceof BaseFragment) {
                boolean result = ((BaseFragment) baseFragment).onBackPressed();
                if (result) {
                    return;
                }
            }
            // Example: a press at t=10000 shows the toast and stores the time. A press at 11500
            // exits (1500 ≤ 2000). A press at 12500 would only show the toast again.
            if (System.currentTimeMillis() - mExitTime > 2000) {
                showToast("再按一次退出票牛");
                mExitTime = System.currentTimeMillis();
            } else {
                // Sends the user to the home screen, then kills the whole process instead of
                // finishing the activity.
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_HOME);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        } catch (Exception e) {
            // On any exception, fall back to finishing the activity with its transition.
            finishAfterTransition();
            e.printStackTrace();
        }
    }

    /**
     * 检查剪切版中的链接是否存在dvid参数，如果存在，作为cookie保存下来，用于渠道监控工作
     */
    private void checkClipboard() {
        if (!AccountService.getInstance().isLogined()) {
            CharSequence s = ClipboardUtils.getText();
            if (!TextUtils.isEmpty(s) && s.toString().startsWith("pntrack://")) {
                Uri uri = Uri.parse(s.toString());
                String dvid = uri.getQueryParameter("dvid");
                if (!TextUtils.isEmpty(dvid)) {
                    Cookie cookie = new Cookie.Builder().name("dvid").value(dvid).domain("tickets.example").expiresAt(253402300799999L).build();
                    OkHttpUtil.addCookie(cookie);
                    // Only logged when a dvid cookie was just added.
                    PNLogUploader.INSTANCE.uploadLog("launch", "launch", "");
                }
            }
        }
    }

    /**
     * Serves the prebuilt fragments by position. The list must be filled before setAdapter and not
     * reordered afterwards.
     */
    private class MainAdapter extends FragmentPagerAdapter {

        MainAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

    }

    /**
     * 获取新intent中的scheme参数并跳转
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Each known host is handled on its own. An unknown or missing host does nothing.
        String scheme = getHostFromScheme(intent);
        if ("category_home".equals(scheme)) {
            try {
                // A missing or non-numeric categoryId throws NumberFormatException. It is logged
                // and ignored.
                gotoActivityList(Integer.parseInt(getValueFromScheme("categoryId", intent)));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

        }
        if ("discover".equals(scheme)) {
            try {
                // The tab switches before tagId is parsed, so a bad tagId still leaves discovery
                // open.
                gotoDiscover();
                String tagId = getValueFromScheme("tagId", intent);
                if (!TextUtils.isEmpty(tagId)) {
                    discoveryFragment.handleParameters(Integer.parseInt(tagId));
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        if ("discover_hot".equals(scheme)) {
            try {
                gotoDiscover();
                String tagId = getValueFromScheme("tagId", intent);
                if (!TextUtils.isEmpty(tagId)) {
                    discoveryFragment.handleParameters(Integer.parseInt(tagId));
                } else {
                    // Without a tagId, discover_hot opens the hot section.
                    discoveryFragment.gotoDiscoveryHot();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if ("discover_follow".equals(scheme)) {
            try {
                gotoDiscover();
                discoveryFragment.gotoDiscoveryFollow();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if ("discover_tickets".equals(scheme)) {
            try {
                gotoDiscover();
                discoveryFragment.gotoDiscoveryTickets();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if ("account_home".equals(scheme)) {
            try {
                gotoAccountHome();
                String action = getValueFromScheme("action", intent);
                if (!TextUtils.isEmpty(action)) {
                    // action is forwarded only when non-empty. Otherwise the user tab just opens.
                    userFragment.handleParameters(action);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 事件Event处理
     * 1. 刷新数据
     * 2. 更新消息数量
     */
    @Subscribe
    public void onChatEvent(ChatEvent event) {
        // action 1 reloads the chat list. action 0 carries the unread count. Other values are
        // ignored.
        if (event.action == ChatEvent.ACTION_NEW_MSG) {
            chatListFragment.getData();
        } else if (event.action == ChatEvent.ACTION_UPDATE_UNREAD_COUNT) {
            // Replaces the previous chat count rather than adding to it.
            chatMsgCount = event.unreadCount;
            updateMsgCount();
        }
    }

    @Subscribe
    public void onSystemMessageEvent(SystemMessageEvent event) {
        systemMsgCount = event.unreadCount;
        updateMsgCount();
    }

    private void updateMsgCount() {
        // Example: 3 system plus 2 chat shows 5 on tab 3.
        mAlphaIndicator.setDotNum(3, systemMsgCount + chatMsgCount);
    }

    /**
     * Always tracks the installation first. IMEI work happens at most until one upload gets a
     * response and sets imeiChecked.
     */
    private void checkImei() {
        try {
            PNSensorsDataAPI.Companion.trackInstallation();
            int apiLevel = android.os.Build.VERSION.SDK_INT;
            // From API 29 (Android 10) onward, only installation tracking runs.
            if (apiLevel > 28) return;
            // With READ_PHONE_STATE granted, the IMEI is sent at once. Otherwise a dialog asks
            // first.
            int permission = ContextCompat.checkSelfPermission(this,
                    Manifest.permission.READ_PHONE_STATE);
            //没有记录过IMEI
            if (!SPUtils.getInstance().getBoolean("imeiChecked", false)) {
                //有权限，直接记录
                if (permission == PackageManager.PERMISSION_GRANTED) {
                    recordImei();
                } else {
                    //没有权限弹框
                    new MaterialDialog.Builder(this)
                            .theme(Theme.LIGHT)
                            .title("票牛权限申请")
                            .content("票牛申请获取电话权限以确定本机设备ID，防止部分用户恶意刷票行为、保障正常用户的购票利益。票牛允诺不会拨打其他号码或终止通话。")
                            .positiveText("允许")
                            .positiveColorRes(com.miridor.map.R.color.pn_theme_color)
                            .negativeColorRes(com.miridor.lib.R.color.text_2)
                            .negativeText("拒绝")
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(MaterialDialog dialog, DialogAction which) {
                                    new PermissionManager(MainActivity.this)
                                            .setPermissionListener(new PermissionListener() {
                                                @Override
                                                public void onPermissionGranted() {
                                                    recordImei();
                                                }

                                                @Override
                                                public void onPermissionDenied(ArrayList<String> arrayList) {

                                                }
                                            }).setPermissions(Manifest.permission.READ_PHONE_STATE)
                                            .check();
                                }
                            }).build().show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 记录IMEI
     */
    private void recordImei() {
        String imei = PhoneUtils.getIMEI();
        // An empty IMEI sends nothing and leaves the flag unset.
        if (!TextUtils.isEmpty(imei)) {
            com.alibaba.fastjson.JSONObject jsonObject = new com.alibaba.fastjson.JSONObject();
            jsonObject.put("imei", imei);
            OkHttpUtil.createService(UserService.class).recordIMEI(jsonObject).enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    // onResponse runs for any HTTP status, so error codes also set the flag. Only
                    // a transport failure leaves it unset for a retry.
                    SPUtils.getInstance().put("imeiChecked", true);
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                }
            });
        }
    }

    /**
     * The screenshot service starts only with storage permission. The IMEI check runs whether the
     * permission is granted or denied.
     */
    public void startShareService() {
        new PermissionManager(this).setPermissionListener(new PermissionListener() {
            @Override
            public void onPermissionGranted() {
                startService(new Intent(MainActivity.this, PnScreenShotService.class));
                checkImei();
            }

            @Override
            public void onPermissionDenied(ArrayList<String> arrayList) {
                checkImei();
            }
        }).setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE).check();
    }

    @Override
    public void setFinishAnim() {

    }

    @Override
    protected void saveUri() {
        // The first call leaves "uri" as stored. Every later call overwrites it with an empty
        // string.
        if (!isFirstTime) {
            SPUtils.getInstance().put("uri", "");
        }
        isFirstTime = false;
    }

    /**
     * 检查发现页是否有新动态
     */
    private void checkDiscoverHasNew() {
        // Same condition as checkDiscoverIcon's early return, so exactly one of the two acts on
        // the discovery tab.
        PnConfig.BottomNavigatorBean bottomNavigatorBean = ConfigHelper.bottomNavigatorBean;
        if (bottomNavigatorBean == null || bottomNavigatorBean.getDiscovery() == null ||
                TextUtils.isEmpty(bottomNavigatorBean.getDiscovery().getIcon())) {
            FeedService feedService = OkHttpUtil.createService(FeedService.class);
            long hasNewFeedTime = SPUtils.getInstance().getLong("hasNewFeedTime");
            // A negative stored time is sent as 0.
            feedService.fetchHasNewFeeds((hasNewFeedTime < 0) ? 0 : hasNewFeedTime)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<JSONObject>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // Added to mCompositeDisposable so it can be disposed along with the
                            // activity's other subscriptions.
                            mCompositeDisposable.add(d);
                        }

                        @Override
                        public void onNext(JSONObject jsonObject) {
                            Boolean hasNewFeeds = jsonObject.getBoolean("hasNewFeeds");
                            // Posted sticky so the result is still delivered if it arrives while
                            // the activity is stopped and unregistered.
                            EventBus.getDefault().postSticky(new HasNewFeedEvent(hasNewFeeds));
                        }

                        @Override
                        public void onError(Throwable e) {
                            LogUtils.d(e.getLocalizedMessage());
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        }
    }

    /**
     * 检查发现icon是否需要替换，如果非空，下载图片到本地
     */
    private void checkDiscoverIcon() {
        PnConfig.BottomNavigatorBean bottomNavigatorBean = ConfigHelper.bottomNavigatorBean;
        if (bottomNavigatorBean == null || bottomNavigatorBean.getDiscovery() == null ||
                TextUtils.isEmpty(bottomNavigatorBean.getDiscovery().getIcon())) {
            return;
        } else {
            String url = bottomNavigatorBean.getDiscovery().getIcon();
            // The file name is the last path segment, e.g. "a/b/tab.png" gives "tab.png". split
            // drops trailing empty strings, so "a/b/" gives "b".
            String[] parts = url.split("/");
            String imgName = parts[parts.length - 1];
            ImgObserverUtils.INSTANCE.getRemoteIconAndSaveToPrivatedir(this, imgName, url)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Bitmap>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            mCompositeDisposable.add(d);
                        }

                        @Override
                        public void onNext(Bitmap bitmap) {
                            // Replaces the discovery tab image. Errors are ignored and the current
                            // icon stays.
                            mAlphaIndicator.setFullImg(false, 2, bitmap);
                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }

    }

    /**
     * 有新动态时在发现Tab显示小红点，否则隐藏
     */
    @Subscribe(sticky = true)
    public void onHasNewFeedEvent(HasNewFeedEvent hasNewFeedEvent) {
        // Sticky delivery applies the last posted value, even one posted before registration.
        if (hasNewFeedEvent.hasNewFeed) {
            mAlphaIndicator.setDot(2, true);
        } else {
            mAlphaIndicator.setDot(2, false);
        }
    }

    public MultiTypeIndicator getAlphaIndicator() {
        return mAlphaIndicator;
    }

    /**
     * The tab shown, by the indexes above.
     */
    public int getIndex() {
        return mViewPager.getCurrentItem();
    }

    /**
     * Names follow the tab order. An index outside 0–4 is tracked with an empty name.
     */
    private void trackSensorBottomClick(int currentIndex) {
        String buttonName = "";
        switch (currentIndex) {
            case 0:
                buttonName = "首页";
                break;
            case 1:
                buttonName = "分类";
                break;
            case 2:
                buttonName = "发现";
                break;
            case 3:
                buttonName = "消息";
                break;
            case 4:
                buttonName = "我的";
                break;
        }
        PNSensorsDataAPI.Companion.track("NavigationBarClick", new JsonGenerator().put("tab_name", buttonName).get());
    }

    @Override
    public BaseTitleBar createDefaultTitleBar() {
        // This screen has no default title bar.
        return null;
    }
}
