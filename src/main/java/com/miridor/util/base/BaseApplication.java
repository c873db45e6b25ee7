/*
 * Counts live and resumed BaseActivity instances to report app-wide start, foreground, background
 * and stop events, and sets up analytics, update checks and push on creation. onActivityCreated
 * and onActivityResumed increment at once, while onActivityDestroyed and onActivityPaused post
 * messages to a main-looper handler that does the decrements. Pause decrements wait a further 100
 * ms, so a screen switch whose next resume arrives first does not reach zero. Account changes
 * update the analytics sign-in and the push alias.
 */
package com.miridor.util.base;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import androidx.multidex.MultiDexApplication;

import com.miridor.account.AccountListener;
import com.miridor.account.AccountService;
import com.miridor.jpush.JPushManager;
import com.miridor.util.log.TLog;
import com.miridor.util.network.HttpService;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;

public class BaseApplication extends MultiDexApplication implements AccountListener {
    static final int MSG_ACTIVITY_DESTORIED = 1;
    static final int MSG_ACTIVITY_PAUSED = 2;
    static final int MSG_ACTIVITY_PAUSED_DELAY = 3;

    /**
     * Created-but-not-destroyed and resumed-but-not-paused activity counts, changed only through
     * the activity callbacks below and the handler.
     */
    private static int aliveCounter;
    private static int activeCounter;

    private static BaseApplication instance;
    private static Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_ACTIVITY_DESTORIED) {
                if (--aliveCounter == 0) {
                    instance().onApplicationStop();
                }
            } else if (msg.what == MSG_ACTIVITY_PAUSED) {
                // The 100 ms delay lets the next screen's onResume increment first: A pauses with
                // count 1, B resumes to 2, then the delayed message lowers it to 1 and
                // onApplicationPause is not called.
                this.sendEmptyMessageDelayed(BaseApplication.MSG_ACTIVITY_PAUSED_DELAY, 100);
            } else if (msg.what == MSG_ACTIVITY_PAUSED_DELAY) {
                if (--activeCounter == 0) {
                    instance().onApplicationPause();
                }
            }
        }
    };

    public BaseApplication() {
        // The framework constructs the application before any activity, so instance() is set by
        // the time BaseActivity.onCreate calls it.
        instance = this;
    }

    public static BaseApplication instance() {
        if (instance == null) {
            throw new IllegalStateException("Application has not been created");
        }
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        TLog.LEVEL = Integer.MAX_VALUE;
        AccountService.getInstance().addListener(this);
        //用于友盟统计化
        MobclickAgent.updateOnlineConfig(this);
        AnalyticsConfig.enableEncrypt(true);
        MobclickAgent.openActivityDurationTrack(false);
        UmengUpdateAgent.update(this);
        JPushManager.init(this, false);
        JPushManager.setChannel(Utils.getAppChannel(this));
        JPushManager.setAlphaBetaTag(HttpService.instance().isAlpha());
    }

    /**
     * 当应用进入到桌面或者切换后台的时候会执行
     */
    private void onApplicationPause() {

    }

    /**
     * 当第一个Activity 创建的时候触发该方法，用于作为应用程序启动的标志
     */
    protected void onApplicationStarted() {
    }

    /**
     * 当应用程序从后台调入前台或者桌面切到应用程序的时候调用改方法
     */
    protected void onApplicationResumed() {

    }

    /**
     * 当所有Activity 都已销毁的时候触发
     */
    protected void onApplicationStop() {

    }

    public void onActivityCreated(BaseActivity activity) {
        // Post-increment compares the old value, so only the step from 0 to 1 calls
        // onApplicationStarted.
        if (aliveCounter++ == 0) {
            onApplicationStarted();
        }
    }

    public void onActivityDestroyed(BaseActivity activity) {
        // The decrement runs later on the main looper, and onApplicationStop fires when that
        // queued message brings aliveCounter to zero.
        handler.sendEmptyMessage(MSG_ACTIVITY_DESTORIED);
    }

    public void onActivityResumed(BaseActivity activity) {
        if (activeCounter++ == 0) {
            onApplicationResumed();
        }
    }

    public void onActivityPaused(BaseActivity activity) {
        handler.sendEmptyMessage(MSG_ACTIVITY_PAUSED);
    }

    @Override
    public void onAccountChanged(AccountService sender) {
        // A userId above 0 signs the user in with MobclickAgent; zero or below signs out, yet the
        // push alias is still set from the id's text, for example "0".
        if (sender.userId() > 0) {
            MobclickAgent.onProfileSignIn(String.valueOf(sender.userId()));
        } else {
            MobclickAgent.onProfileSignOff();
        }
        JPushManager.setAlias(String.valueOf(sender.userId()));
    }

    @Override
    public void onProfileChanged(AccountService sender) {

    }

    @Override
    public void onLoginCanceled(AccountService sender) {

    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        AccountService.getInstance().removeListener(this);
    }
}
