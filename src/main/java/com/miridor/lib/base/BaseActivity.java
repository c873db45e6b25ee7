/*
 * Builds each subclass screen from one root layout holding a title-bar container and a content
 * container, and routes later setContentView calls into that content container. onCreate runs in a
 * fixed order: density adaptation, content view, title bar, account listener and channel cookie. A
 * page that needs login and has no profile then asks for login and stops there; every other page
 * goes on to its base fragment, start animation and optional EventBus registration, which
 * onDestroy undoes. Subclasses customise it through overridable hooks. It also resolves a page URL
 * from the launching intent or the app manifest, caching the manifest result per class.
 */
package com.miridor.lib.base;

import android.content.Context;
import android.content.Intent;
import android.content.res.XmlResourceParser;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obdelia.azeroth.utils.IntentUtils;
import com.obdelia.azeroth.utils.SPUtils;
import com.obdelia.azeroth.utils.ScreenAdaptUtils;
import com.miridor.lib.R;
import com.miridor.lib.account.AccountListener;
import com.miridor.lib.account.AccountService;
import com.miridor.lib.interfaces.IViewInit;
import com.miridor.lib.log.ITrackIgnore;
import com.miridor.lib.network.OkHttpUtil;
import com.miridor.lib.titlebar.BaseTitleBar;
import com.miridor.lib.titlebar.DefaultTitleBar;
import com.miridor.lib.util.PnToastUtils;
import com.miridor.lib.view.PnLoadingDialog;

import io.reactivex.disposables.CompositeDisposable;

import java.util.HashMap;
import java.util.List;

import me.bakumon.statuslayoutmanager.library.OnStatusChildClickListener;
import me.bakumon.statuslayoutmanager.library.StatusLayoutManager;

import okhttp3.Cookie;

import org.greenrobot.eventbus.EventBus;
import org.xmlpull.v1.XmlPullParser;

public abstract class BaseActivity extends AppCompatActivity implements IViewInit, AccountListener, OnStatusChildClickListener, ITrackIgnore {
    /**
     * Shared by all instances and keyed by fully qualified activity class name; getManifestUrl
     * fills it, so a class whose manifest URL was found skips re-parsing the manifest.
     */
    protected static final HashMap<String, String> manifestUrlMapping = new HashMap<>();
    /**
     * Set once onAccountChanged has scheduled a recreate, so further account callbacks on this
     * instance do not schedule another.
     */
    protected boolean loaded;
    /**
     * 上下文对象
     */
    public Context mContext = this;
    /**
     * 状态管理器
     */
    public StatusLayoutManager mStatusLayoutManager;
    /**
     * 顶部TitleBar
     */
    public BaseTitleBar mTitleBar;
    /**
     * 标题栏容器
     */
    protected ViewGroup mTitleBarContainer;
    protected ViewGroup.LayoutParams mTitleParams;
    /**
     * 内容视图
     */
    protected ViewGroup mContentContainer;
    /**
     * 视图根布局
     */
    protected View rootView;
    protected View mContentView;
    protected Fragment baseFragment;
    /**
     * Collects the page's Rx subscriptions; disposed in onDestroy so pending work stops delivering
     * to a destroyed activity.
     */
    protected CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before initContentView so any density change is already in place when the root
        // layout is inflated.
        initAdaptWidth();
        initContentView();
        // initTitleBar finds title_bar_container with findViewById, so it must run after
        // initContentView has set the root view.
        initTitleBar();
        // 登录回调
        AccountService.getInstance().addListener(this);
        //保存渠道号Cookie
        saveChannelCookie();
        // A login-only page with no profile starts login and returns early, with no fragment,
        // start animation or EventBus registration; onAccountChanged later recreates it once a
        // profile exists, and onLoginCanceled finishes it.
        if (isNeedLogin() && null == AccountService.getInstance().profile()) {
            AccountService.login(this);
            return;
        }
        initFragment();
        Log.i("当前页面:" + getClass().getSimpleName(), "Activity");
        setStartAnim();
        // initEventBus also decides unregistering in onDestroy, so a subclass must return the same
        // value for the activity's whole life.
        if (initEventBus()) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * 初始化屏幕适配
     */
    private void initAdaptWidth() {
        if (supportAdaptWidth()) {
            ScreenAdaptUtils.setCustomDensity(this, getApplication());
        }
    }

    /**
     * Override to use another root layout; setContentView relies on a fragment_container in it and
     * initTitleBar on a title_bar_container, both looked up by id.
     */
    protected int getLayoutId() {
        return R.layout.activity_base;
    }

    /**
     * 初始化内容视图
     */
    protected void initContentView() {
        // Inflated without a parent and passed to super.setContentView, because this class's own
        // setContentView overrides put views into mContentContainer instead.
        rootView = getLayoutInflater().inflate(getLayoutId(), null, false);
        mContentView = rootView.findViewById(R.id.content_view);
        mContentContainer = rootView.findViewById(R.id.fragment_container);
        super.setContentView(rootView);
        // Default white content background; setBackgroundColor does nothing when the layout has no
        // fragment_container.
        setBackgroundColor(getResources().getColor(R.color.white));
    }

    /**
     * 设置状态栏背景色
     * @param color 状态栏颜色
     */
    public void setStatusbarColor(int color) {
        // Does nothing below Lollipop. The flags let content lay out behind the status bar, so the
        // layout has to leave room for it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(color);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }

    /**
     * 设置内容背景色
     * @param color 内容区background
     */
    public void setBackgroundColor(int color) {
        if (null != mContentContainer) {
            mContentContainer.setBackgroundColor(color);
        }
    }

    /**
     * 使用{@code}createDefaultTitleBar()来创建默认标题栏
     * 如果不想展示则{@code}return null
     */
    protected void initTitleBar() {
        // A null from createDefaultTitleBar hides the container and skips both the title and the
        // back button setup.
        mTitleBar = createDefaultTitleBar();
        mTitleBarContainer = findViewById(R.id.title_bar_container);

        //如果不想展示标题栏直接隐藏容器
        if (null == mTitleBar) {
            mTitleBarContainer.setVisibility(View.GONE);
            return;
        }
        //标题容器高度包裹标题栏，并置于顶部
        mTitleParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Index 0 places the bar before any child the layout already put in the container.
        mTitleBarContainer.addView(mTitleBar, 0, mTitleParams);
        //保持原title设置
        setTitle(getTitle());
        // The left button shows the back icon and finishes with the exit transition rather than a
        // plain finish.
        mTitleBar.setLLButton(null, R.drawable.back_icon, false, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAfterTransition();
            }
        });
    }

    /**
     * Releases what onCreate registered: the account listener, the Rx subscriptions and, when
     * initEventBus is true, the EventBus subscriber.
     */
    @Override
    protected void onDestroy() {
        //取消加载
        dismissProgressDialog();
        AccountService.getInstance().removeListener(this);
        mCompositeDisposable.dispose();
        if (initEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * 更简单快捷的获取参数方式
     */
    protected JSONObject getParams_2() {

        // Converts whatever IntentUtils.getQueryParameter returns for the launching data URI with
        // JSON.toJSON and casts it to JSONObject; null when there is no intent or data URI.
        if (getIntent() != null && getIntent().getData() != null) {
            return (JSONObject) JSON.toJSON(IntentUtils.getQueryParameter(getIntent().getData()));
        }
        return null;
    }

    /**
     * 创建默认标题栏
     * @return 默认标题栏VIEW
     */
    public BaseTitleBar createDefaultTitleBar() {
        return new DefaultTitleBar(this);
    }

    /**
     * 设置TITLE文字
     * @param title 标题文字
     */
    @Override
    public void setTitle(CharSequence title) {
        // The override does not call super, so only the title bar is updated and getTitle keeps
        // its earlier value; calls before initTitleBar are dropped.
        if (null != mTitleBar) {
            mTitleBar.setTitle(title.toString());
        }
    }

    @Override
    public void onProfileChanged(AccountService account) {

    }

    @Override
    public void onAccountChanged(AccountService account) {
        // Only login-only pages that have not reloaded react. Once a profile exists the page is
        // recreated on the UI thread, so onCreate runs again past the login check; loaded is set
        // at once so callbacks arriving before the recreate are ignored.
        if (!isNeedLogin() || loaded) {
            return;
        }
        if (null != account.profile()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    recreate();
                }
            });
            loaded = true;
        }
    }

    @Override
    public void onLoginCanceled(AccountService account) {
        // A login-only page whose login was cancelled and still has no logged-in account closes
        // itself, since onCreate stopped before building its content.
        if (isNeedLogin() && !AccountService.getInstance().isLogined()) {
            finishAfterTransition();
        }
    }

    @Override
    public boolean isIgnoreTrack() {
        return false;
    }

    public void showToast(String msg) {
        PnToastUtils.showCenterShort(msg);
    }

    /**
     * After a configuration change or restore, the fragment manager already holds the fragment
     * under the tag baseFragment, so it is reused rather than building a new one. The replace
     * removes whatever else sits in fragment_container. commitAllowingStateLoss lets the commit go
     * ahead even after state has been saved.
     */
    protected void initFragment() {
        FragmentManager fm = getSupportFragmentManager();
        //恢复临时数据
        baseFragment = fm.findFragmentByTag("baseFragment");
        if (baseFragment == null) {
            baseFragment = getBaseFragment();
        }
        if (baseFragment != null) {
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.replace(R.id.fragment_container, baseFragment, "baseFragment");
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * A string URL is wrapped in an ACTION_VIEW intent, so the system picks the target by matching
     * the URL's scheme and host against intent filters.
     */
    public void startActivity(String url) {
        startActivity(url, true);
    }

    public void startActivity(String url, boolean needAnim) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        startActivity(intent, needAnim);
    }

    public void startActivity(Intent intent, boolean needAnim) {
        if (needAnim) {
            startActivity(intent);
        } else {
            super.startActivity(intent);
        }
    }

    public void startActivityForResult(String url, int requestCode, boolean needAnim) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        startActivityForResult(intent, requestCode, needAnim);
    }

    public void startActivityForResult(Intent intent, int requestCode, boolean needAnim) {
        if (needAnim) {
            startActivityForResult(intent, requestCode);
        } else {
            super.startActivityForResult(intent, requestCode);
        }
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
    }

    public void startActivityForResult(String url, int requestCode) {
        startActivityForResult(url, requestCode, true);
    }

    /**
     * Any exception thrown while launching, such as no activity matching the intent, is caught and
     * dropped, so the caller gets neither an error nor a result.
     */
    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        try {
            super.startActivityForResult(intent, requestCode);
        } catch (Exception ignore) {
        }
    }

    /**
     * Empty hooks for subclasses; BaseFragment calls setStartAnim after each launch it makes
     * through its animated path.
     */
    public void setStartAnim() {
    }

    public void setFinishAnim() {
    }

    /**
     * Host of the launching data URI, or an empty string when the activity was started without
     * one.
     */
    public String getPageName() {
        return (getIntent().getData() != null) ? getIntent().getData().getHost() : "";
    }

    public String scheme() {
        return "";
    }

    public Context getContext() {
        return this;
    }

    public void initView() {
    }

    public void findView() {
    }

    public void getData() {
    }

    public void setListener() {
    }

    public void updateView() {
    }

    public String getMyUrl() {

        if (getIntent().getDataString() != null) {
            return getIntent().getDataString();
        }

        else {
            final String className = getClass().getName();

            String manifestUrl = getManifestUrl(className);

            if (manifestUrl == null)
                return "class://" + className;
            else
                return manifestUrl;
        }

    }

    /**
     * Walks the packaged AndroidManifest.xml as a pull-parser event stream, tracking the current
     * activity name and whether it is inside an intent-filter. It stops at this class's first data
     * tag whose scheme and host are both set and whose scheme does not start with http. Parse
     * errors are printed and leave the result null, and that result, null included, is stored in
     * the shared map.
     */
    private String getManifestUrl(String className) {

        // Cache
        String manifestUrl = manifestUrlMapping.get(className);

        if (manifestUrl != null)
            return manifestUrl;

        XmlResourceParser xml = null;

        try {
            xml = getAssets().openXmlResourceParser("AndroidManifest.xml");

            int eventType = xml.getEventType();

            String currentClassName = null;
            boolean isInIntentFilter = false;

            // Labelled so a match inside the switch can leave the whole while loop; a plain break
            // would only leave the switch.
            loop:
            while (eventType != XmlPullParser.END_DOCUMENT) {

                switch (eventType) {

                    case XmlPullParser.START_TAG: {

                        // Intent filter block ?
                        if (isInIntentFilter && className.equals(currentClassName) && xml.getName().equals("data")) {

                            String scheme = xml.getAttributeValue("http://schemas.android.com/apk/res/android", "scheme");
                            String host = xml.getAttributeValue("http://schemas.android.com/apk/res/android", "host");

                            if (scheme != null && host != null && !scheme.startsWith("http")) {
                                manifestUrl = scheme + "://" + host;
                                break loop;
                            }

                        }

                        // Class name ?
                        if (xml.getName().equals("activity")) {
                            currentClassName = xml.getAttributeValue("http://schemas.android.com/apk/res/android", "name");
                            // A relative name such as .ui.Main becomes the package name plus
                            // .ui.Main, so it compares equal with getClass().getName().
                            if (currentClassName != null && currentClassName.startsWith(".")) {
                                currentClassName = getPackageName() + currentClassName;
                            }
                        }

                        // Intent filter block ?
                        if (xml.getName().equals("intent-filter")) {
                            isInIntentFilter = true;
                        }
                        break;
                    }

                    // Closing tags reset the state, so data tags belonging to a later activity, or
                    // lying outside any intent-filter, are not attributed to this class.
                    case XmlPullParser.END_TAG: {

                        // End of activity block ?
                        if (xml.getName().equals("activity")) {
                            currentClassName = null;
                        }

                        // End of intent filter block ?
                        if (xml.getName().equals("intent-filter")) {
                            isInIntentFilter = false;
                        }

                        break;
                    }

                }

                // nextToken also reports comments, text and other token kinds, which the switch
                // ignores.
                eventType = xml.nextToken();
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            // Closed in finally so the asset parser is released after a match, a full scan or a
            // parse failure alike.
            if (xml != null)
                xml.close();
        }

        // Cache
        manifestUrlMapping.put(className, manifestUrl);

        return manifestUrl;

    }

    public String getValueFromScheme(String key) {
        Intent intent = getIntent();
        return getValueFromScheme(key, intent);
    }

    /**
     * Returns an empty string when there is no intent or data URI, but null when the URI exists
     * and lacks the key. The query is read from a Uri re-parsed from the data's string form.
     */
    public String getValueFromScheme(String key, Intent intent) {
        if (intent == null) { return ""; }
        Uri uri = intent.getData();
        if (uri == null) { return ""; }
        uri = Uri.parse(uri.toString());
        return uri.getQueryParameter(key);
    }

    public String getHostFromScheme() {
        if (getIntent() == null) { return ""; }
        Uri uri = getIntent().getData();
        if (uri == null) { return ""; }
        return uri.getHost();
    }

    public String getHostFromScheme(Intent intent) {
        if (intent == null) { return ""; }
        Uri uri = intent.getData();
        if (uri == null) { return ""; }
        return uri.getHost();
    }

    public boolean isNoFragment() {
        return false;
    }

    /**
     * When true, saveUri stores the launching URI and a timestamp in preferences; when false it
     * clears the stored URI.
     */
    protected boolean needSaveUri() {
        return false;
    }

    /**
     * 是否支持屏幕适配
     */
    protected boolean supportAdaptWidth() {
        // Returning false skips the ScreenAdaptUtils density adjustment in onCreate.
        return true;
    }

    /**
     * Pages returning true are not built until AccountService has a profile; see onCreate,
     * onAccountChanged and onLoginCanceled.
     */
    protected boolean isNeedLogin() {
        return false;
    }

    /**
     * Subclass layouts replace whatever is in the content container, leaving the root layout and
     * title bar in place; this needs mContentContainer, which initContentView sets.
     */
    @Override
    public void setContentView(int layoutResID) {
        //将内容重新添加到内容容器中
        mContentContainer.removeAllViews();
        getLayoutInflater().inflate(layoutResID, mContentContainer, true);
    }

    @Override
    public void setContentView(View view) {
        //将内容重新添加到内容容器中
        mContentContainer.removeAllViews();
        mContentContainer.addView(view);
    }

    public BaseTitleBar getTitlebar() {
        return mTitleBar;
    }


    @Override
    public void onEmptyChildClick(View view) {

    }

    @Override
    public void onErrorChildClick(View view) {

    }

    @Override
    public void onCustomerChildClick(View view) {

    }

    /**
     * Finds the dialog by tag, not by a field, so it also dismisses dialogs that fragments showed
     * through this activity; it is skipped while the activity is finishing or destroyed.
     */
    public synchronized void dismissProgressDialog() {
        PnLoadingDialog loadingFragment = (PnLoadingDialog) getSupportFragmentManager().findFragmentByTag("loadingDialog");
        if (loadingFragment != null && loadingFragment.isShowing() && !isFinishing() && !isDestroyed()) {
            loadingFragment.dismiss();
        }
    }


    /**
     * Keeps a single loading dialog per activity: one already showing under the tag is left alone,
     * and otherwise a new one is shown unless the activity is finishing or destroyed.
     */
    public synchronized void showProgressDialog() {
        PnLoadingDialog loadingFragment = (PnLoadingDialog) getSupportFragmentManager().findFragmentByTag("loadingDialog");
        // one dismissed but not yet removed is not added again: its pending removal would drop the tag
        // dismissProgressDialog finds it by, and the spinner would stay
        if (loadingFragment == null || !loadingFragment.isShowing()) {
            loadingFragment = new PnLoadingDialog();
        }
        if (!loadingFragment.isShowing() && !isFinishing() && !isDestroyed()) {
            loadingFragment.show(getSupportFragmentManager(), "loadingDialog");
        }
    }


    /**
     * Override to supply the fragment that initFragment places in fragment_container; null leaves
     * the container to setContentView.
     */
    public Fragment getBaseFragment() {
        return null;
    }

    protected boolean initEventBus() {
        return false;
    }

    /**
     * Stores the launching URI's channel query parameter as an OkHttpUtil cookie expiring three
     * days from now, that is now plus 3 × 24 × 60 × 60 × 1000 = 259,200,000 ms; nothing is stored
     * when the parameter is missing or empty.
     */
    private void saveChannelCookie() {
        /**
         * 保存渠道号Cookie，有效期三天
         */
        Log.d("Time", System.currentTimeMillis() + 3 * 24 * 60 * 60 * 1000L + "");
        if (!TextUtils.isEmpty(getValueFromScheme("channel"))) {
            OkHttpUtil.addCookie(new Cookie.Builder().name("channel").value(getValueFromScheme("channel")).domain("tickets.example").expiresAt(System.currentTimeMillis() + 3 * 24 * 60 * 60 * 1000L).build());
        }
    }

    /**
     * 保存当前页面uri
     */
    protected void saveUri() {
        if (needSaveUri()) {
            if (null != getIntent().getData()) {
                SPUtils.getInstance().put("uri", getIntent().getData().toString());
            }
            SPUtils.getInstance().put("last_time", System.currentTimeMillis());
        } else {
            // Pages that opt out clear any saved URI, so a stored URI only survives while opted-in
            // pages are the ones being opened.
            SPUtils.getInstance().put("uri", "");
        }
    }


    /**
     * 获取当前可见Fragment
     */
    public BaseFragment getCurrentFragment() {
        return getCurrentFragment(true);
    }

    /**
     * Returns the first BaseFragment in the activity's fragment manager whose user-visible hint is
     * set, or with false the first that isVisible; child fragments are not searched, and the
     * result is null when none match.
     */
    public BaseFragment getCurrentFragment(boolean isUserVisible) {
        List<Fragment> list = getSupportFragmentManager().getFragments();
        if (null != list) {
            for (Fragment fragment : list) {
                if (null != fragment && fragment instanceof BaseFragment) {
                    BaseFragment baseFragment = (BaseFragment) fragment;
                    if (isUserVisible ? baseFragment.getUserVisibleHint() : baseFragment.isVisible()) {
                        return baseFragment;
                    }
                }
            }
        }
        return null;
    }

    /**
     * 初始化状态管理器
     * @param statusLayoutManager LayoutManager
     */
    protected void initStatusLayoutManager(StatusLayoutManager statusLayoutManager) {
        this.mStatusLayoutManager = statusLayoutManager;
    }

}
