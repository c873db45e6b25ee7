package com.miridor.lib.base;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import androidx.multidex.MultiDexApplication;

public class BaseApplication extends MultiDexApplication {

    private static BaseApplication instance;

    public static BaseApplication instance() {
        if (instance == null) {
            throw new IllegalStateException("Application has not been created");
        }
        return instance;
    }

    public BaseApplication() {
        instance = this;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    final static int MSG_ACTIVITY_DESTORIED = 0x01;
    final static int MSG_ACTIVITY_PAUSED = 0x02;
    final static int MSG_ACTIVITY_PAUSED_DELAY = 0x03;

    // pause is counted after a short delay so a quick activity switch does not look like the app pausing
    private static Handler handler = new Handler(Looper.getMainLooper()) {

        public void handleMessage(Message msg) {

            if (msg.what == MSG_ACTIVITY_DESTORIED) {
                // activity is destroyed
                if (--aliveCounter == 0)
                    instance().onApplicationStop();

            } else if (msg.what == MSG_ACTIVITY_PAUSED) {
                sendEmptyMessageDelayed(MSG_ACTIVITY_PAUSED_DELAY, 100);

            } else if (msg.what == MSG_ACTIVITY_PAUSED_DELAY) {
                // activity is paused
                if (--activeCounter == 0)
                    instance().onApplicationPause();

            }
        }
    };

    // activity alive counter
    private static int aliveCounter = 0;

    protected void onApplicationStop() {
    }

    // activity active counter
    private static int activeCounter = 0;

    private void onApplicationPause() {
    }

    // when first activity is created
    protected void onApplicationStarted() {
    }

    // when any activity is resumed
    protected void onApplicationResumed() {
    }

    public void onActivityCreated(BaseActivity activity) {
        // activity is created
        if (aliveCounter++ == 0)
            // first activity creation
            onApplicationStarted();
    }

    public void onActivityDestroyed(BaseActivity activity) {
        handler.sendEmptyMessage(MSG_ACTIVITY_DESTORIED);
    }

    public void onActivityResumed(BaseActivity activity) {
        // activity is resumed

        if (activeCounter++ == 0)
            // first activity is resumed
            onApplicationResumed();
    }

    public void onActivityPaused(BaseActivity activity) {
        handler.sendEmptyMessage(MSG_ACTIVITY_PAUSED);
    }


    @Override
    public void onTerminate() {
        super.onTerminate();
    }


}
