/*
 * Sets up process-wide services when the application starts. onCreate stores the instance and
 * passes this context to Utils before initConfig runs, so the static accessors and the
 * initialisers that follow can reach a context. initConfig then registers lifecycle tracking,
 * exception capture, the config refresh, the account listener, the city list, emoji support, the
 * video player's decoder plan and the Flutter engine with its plugins, in a fixed order. As an
 * AccountListener, the application copies session cookies into the WebView cookie store on login
 * and clears both cookie stores when no user is logged in.
 */
package com.miridor.main;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.webkit.CookieManager;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.multidex.MultiDexApplication;

import com.obdelia.azeroth.utils.LogUtils;
import com.obdelia.azeroth.utils.ToastUtils;
import com.obdelia.azeroth.utils.Utils;
import com.miridor.common.PnUncaughtExceptionHandler;
import com.miridor.config.ConfigManager;
import com.miridor.flutter.PNFlutterBoostManager;
import com.miridor.flutter.PNFlutterEventPluginManager;
import com.miridor.flutter.PNFlutterPluginManager;
import com.miridor.lib.account.AccountListener;
import com.miridor.lib.account.AccountService;
import com.miridor.lib.city.CityHelper;
import com.miridor.lib.log.TLog;
import com.miridor.lib.network.OkHttpUtil;
import com.miridor.lib.push.PushManager;
import com.miridor.videoplayer.playerbase.ExoMediaPlayer;
import com.kk.taurus.playerbase.config.PlayerConfig;
import com.kk.taurus.playerbase.config.PlayerLibrary;
import com.kk.taurus.playerbase.entity.DecoderPlan;
import com.vanniktech.emoji.EmojiManager;
import com.vanniktech.emoji.ios.IosEmojiProvider;
import com.wanjian.cockroach.Cockroach;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.List;

import okhttp3.Cookie;

/**
 * Application
 */

public class PNApplication extends MultiDexApplication implements AccountListener {
    private static final String TAG = "PNApplication";

    /**
     * Set only in onCreate and null before it, so instance() returns null and getResource() throws
     * a NullPointerException if either is called earlier.
     */
    protected static PNApplication instance;

    public static PNApplication instance() {
        return instance;
    }

    public static Resources getResource() {
        return instance.getResources();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Assigned before Utils.init and initConfig, so code reached from them already sees a
        // non-null instance.
        instance = this;
        Utils.init(this);

        initConfig();
    }

    public static Context getContext() {
        // Returns the context recorded by Utils.init in onCreate, so it depends on onCreate having
        // run first.
        return Utils.getContext();
    }

    private void initConfig() {

        // 生命周期监视
        registerActivityLifecycleCallbacks(PNActivityLifecycle.getInstance());

        initCockroach();
        turnOffLog();

        ConfigManager.getInstance().refresh();

        // 登录事件
        AccountService accountService = AccountService.getInstance();
        // Registers this application so that onAccountChanged runs whenever the login state
        // changes.
        accountService.addListener(this);

        // 城市列表
        CityHelper.instance().fetchCityList();

        // emoji解析
        EmojiManager.install(new IosEmojiProvider());


        // 视频播放器
        PlayerConfig.addDecoderPlan(new DecoderPlan(1, ExoMediaPlayer.class.getName(), "ExoPlayer"));
        // Plan id 1 must match the id of the DecoderPlan added above, which makes ExoMediaPlayer
        // the default decoder; change both values together.
        PlayerConfig.setDefaultPlanId(1);
        PlayerConfig.setUseDefaultNetworkEventProducer(true);
        PlayerLibrary.init(this);

        // Flutter 引擎与插件（插件需在引擎之后）
        PNFlutterBoostManager.instance(this).setup();
        PNFlutterPluginManager.instance().setupPlugins();
        PNFlutterEventPluginManager.instance().setupPlugins();

        // 异常退出监听
        initUncaughtExceptionHandler();

        initToastUtils();
        // Vector compatibility from resources is turned on only below API 21, where the platform
        // has no native vector drawable support.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        }


    }


    /**
     * 登陆回调
     */
    @Override
    public void onProfileChanged(AccountService accountService) {

    }

    @Override
    public void onLoginCanceled(AccountService accountService) {

    }

    @Override
    public void onAccountChanged(AccountService accountService) {
        // Any exception is caught and logged with its stack trace, so a cookie or push failure is
        // not thrown back to the AccountService that reported the change.
        try {
            CookieManager cookieManager = CookieManager.getInstance();
            // A null service or a userId of 0 or less counts as logged out. For example, userId 0
            // clears the OkHttp session and removes every WebView cookie.
            if(accountService == null || accountService.userId() <= 0){
                OkHttpUtil.clearSession();
                cookieManager.removeAllCookie();
            }else{
                // Copies each OkHttp cookie into the WebView store under the cookie's own domain,
                // using its toString() form, so web pages share the native login session.
                List<Cookie> cookies = OkHttpUtil.getCookieStore().getCookies();
                for (Cookie cookie : cookies) {
                    cookieManager.setCookie(cookie.domain(), cookie.toString());
                }
                // The push alias and tags are set only on the logged-in path.
                PushManager.setAliasAndTags();
            }
        } catch (Exception e) {
            TLog.e(TAG, "onAccountChanged失败: " + Log.getStackTraceString(e));
        }
    }

    /**
     * 初始化Cockroach，捕获在子线程中未获取的异常
     */

    private void initCockroach() {
        Cockroach.install(new Cockroach.ExceptionHandler() {

            @Override
            public void handlerException(final Thread thread, final Throwable throwable) {
                // 在主线程中将异常输出到控制台
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // Catches Throwable so that a failure while logging cannot raise a second
                        // exception from inside the handler.
                        try {
                            LogUtils.e("AndroidRuntime", "--->CockroachException:" + thread + "<---", throwable);
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    private boolean isMainProcess() {
        String packageName = getContext().getPackageName();
        String processName = getProcessName(Process.myPid());
        return processName == null || processName.equals(packageName);
    }

    private String getProcessName(int pid) {
        String processName = null;
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            processName = reader.readLine();
            if (!TextUtils.isEmpty(processName)) {
                processName = processName.trim();
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException exception) {
                exception.printStackTrace();
            }
        }
        return processName;
    }


    private void initPrivacySentry(){
    }

    private void initUncaughtExceptionHandler() {
        // Delegates crash handling setup to the PnUncaughtExceptionHandler singleton.
        PnUncaughtExceptionHandler.INSTANCE.initCrashHandler();
    }

    private void initToastUtils() {
        // Every toast from ToastUtils is centred, with zero x and y offsets.
        ToastUtils.setGravity(Gravity.CENTER, 0, 0);
    }

    private void turnOffLog() {
        new LogUtils.Builder().setLogSwitch(false);
    }
}
