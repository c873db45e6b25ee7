/*
 * Shows a launch splash that fetches a video or poster description from the config service, plays
 * or displays it, and then opens MainActivity. onCreate starts a five-second fallback timer,
 * initializes push and chat, binds the views and requests the launch data. When the request
 * completes, the timer is cancelled and updateView chooses the video (Wi-Fi only), the poster, or
 * neither. Timed, skipped and failed exits all go through MSG_ENTER_MAIN on the WeakHandler, which
 * opens MainActivity, follows a recently stored deep link, clears pending messages and finishes.
 * Tapping the media instead opens MainActivity with the launch schema directly.
 */
package com.miridor.main;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.core.app.NotificationManagerCompat;

import com.alibaba.fastjson.JSONObject;
import com.badoo.mobile.util.WeakHandler;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.coorchice.library.SuperTextView;
import com.obdelia.azeroth.utils.ConvertUtils;
import com.obdelia.azeroth.utils.DisplayUtils;
import com.obdelia.azeroth.utils.NetworkUtils;
import com.obdelia.azeroth.utils.SPUtils;
import com.obdelia.azeroth.utils.Utils;
import com.miridor.analytics.PNViewEventRecorder;
import com.miridor.helpers.NavigationHelper;
import com.miridor.lib.analytics.JsonGenerator;
import com.miridor.lib.analytics.PNSensorsDataAPI;
import com.miridor.lib.model.launchScreenBean;
import com.miridor.lib.network.OkHttpUtil;
import com.miridor.lib.push.PushManager;
import com.miridor.lib.services.ConfigService;
import com.miridor.lib.services.UserService;
import com.miridor.lib.titlebar.BaseTitleBar;
import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.widget.PLVideoView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.net.URL;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SplashActivity extends PNBaseActivity {
    private ConfigService mService = OkHttpUtil.createService(ConfigService.class);

    private PLVideoView mVideoPlayer;
    private ImageView mBtnVolume;
    private SuperTextView btnSkip;
    private ImageView ivPoster;

    /**
     * Kept after onNext so the click handlers can read its id and open-screen type for the
     * OpenScreenClick event.
     */
    private launchScreenBean mLaunchScreenBean;
    private String launchPoster;
    private String launchSchema;
    /**
     * Milliseconds; onNext defaults it to 2000 when the server gives zero or less, and each
     * MSG_ENTER_TICK subtracts 1000 from it.
     */
    private long launchDuration;
    private String mVideoPath;

    /**
     * Starts true to match updateView muting the player before playback; the volume button flips
     * it together with the player volume.
     */
    private boolean isSilentMode = true;

    /**
     * Set only when updateView chooses the video branch. It gates the player calls in onResume,
     * onPause and onDestroy, the volume button, and the label logged by the skip button.
     */
    private boolean isVideo = false;

    private static final int MSG_ENTER_MAIN = 1;
    private static final int MSG_ENTER_TICK = 2;
    private Call<String> checkPushCall;

    /**
     * Every timed, skipped and failed exit posts to this handler, so its MSG_ENTER_MAIN case is
     * the single place that leaves the splash by those routes.
     */
    private WeakHandler mHandler = new WeakHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_ENTER_MAIN:
                    MainActivity.actionStart(SplashActivity.this);

                    try {
                        // A deep link stored with its record time; any exception while reading or
                        // trimming it still clears the key in the catch block.
                        String uri = SPUtils.getInstance().getString("uri");
                        long lastRecordTime = SPUtils.getInstance().getLong("last_time");

                        if (!TextUtils.isEmpty(uri.trim())) {
                            // 2 * 60 * 1000 = 120000 ms, so the stored link is followed only if it
                            // was recorded within the last two minutes; older links are dropped
                            // without navigating.
                            if ((System.currentTimeMillis() - lastRecordTime) < 2 * 60 * 1000) {
                                NavigationHelper.goTo(mContext, uri);
                            }

                            SPUtils.getInstance().remove("uri");
                        }
                    } catch (Exception e) {
                        SPUtils.getInstance().remove("uri");
                        e.printStackTrace();
                    }

                    // Removes queued ticks and repeated enter-main messages (from the timer, skip
                    // button or player callbacks), so those messages cannot launch MainActivity a
                    // second time.
                    mHandler.removeCallbacksAndMessages(null);
                    finish();
                    overridePendingTransition(0, 0);
                    break;

                case MSG_ENTER_TICK:

                    // Worked example with launchDuration 2500: the ticks show 2s (2500/1000), then
                    // 1s (1500), then 0s (500/1000 truncates). At -500 the first branch runs and
                    // enters main, about three seconds after the first tick.
                    if (launchDuration <= 0) {
                        btnSkip.setText("跳过 0s");
                        mHandler.sendEmptyMessage(MSG_ENTER_MAIN);
                    } else {
                        btnSkip.setText(String.format(Locale.getDefault(), "跳过 %1$ds", launchDuration / 1000));
                        launchDuration -= 1000;
                        mHandler.sendEmptyMessageDelayed(MSG_ENTER_TICK, 1000);
                    }

                    break;
            }

            return false;
        }
    });
    private CountDownTimer mCountDownTimer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.miridor.android.R.layout.layout_splash);
        init();
        initView();
        getData();
    }

    private void init() {

        // Five-second fallback: if the launch request has not completed by then, onFinish enters
        // main. onComplete cancels this timer.
        mCountDownTimer = new CountDownTimer(5000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                mHandler.sendEmptyMessage(MSG_ENTER_MAIN);
            }
        }.start();

        initBugly();
        PushManager.initPush();
        // Runs after the fallback timer has started, so slow initialization here still falls under
        // the five-second limit.
        com.obdelia.chat.ChatHelper.getInstance().init(Utils.getContext());
    }

    @Override
    public void initView() {
        btnSkip = findViewById(com.miridor.android.R.id.btn_skip);
        btnSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mHandler.sendEmptyMessage(MSG_ENTER_MAIN);
                PNViewEventRecorder.onLog(isVideo ? "视频" : "图片", "跳过", SplashActivity.class);
            }
        });

        // The poster view id comes from the chat module's R class, unlike the other views, which
        // use the app's R.
        ivPoster = findViewById(com.obdelia.chat.R.id.iv_poster);

        mVideoPlayer = (PLVideoView) findViewById(com.miridor.android.R.id.wv_video_player);
        mBtnVolume = findViewById(com.miridor.android.R.id.btn_volume);
        // Ignored unless the video branch was chosen.
        mBtnVolume.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isVideo) {
                    if (isSilentMode) {
                        mVideoPlayer.setVolume(1.0f, 1.0f);
                        mBtnVolume.setImageResource(com.miridor.android.R.drawable.icon_splash_voice_on);
                    } else {
                        mVideoPlayer.setVolume(0f, 0f);
                        mBtnVolume.setImageResource(com.miridor.android.R.drawable.icon_splash_voice_off);
                    }
                    isSilentMode = !isSilentMode;
                }
            }
        });
    }

    @Override
    public void getData() {
        int width;
        int height;

        try {
            width = DisplayUtils.getScreenWidth();
            // The requested size excludes 120dp of the screen height. If the display query throws,
            // the fixed 1080x1560 size is requested instead.
            height = DisplayUtils.getScreenHeight() - ConvertUtils.dp2px(120);
        } catch (Exception e) {
            e.printStackTrace();
            width = 1080;
            height = 1560;
        }

        // The request runs on the io scheduler and delivers on the main thread. Its Disposable is
        // added to mCompositeDisposable so the activity can dispose of it.
        mService.fetchlaunchScreen(width, height).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<launchScreenBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                mCompositeDisposable.add(d);
            }

            @Override
            public void onNext(launchScreenBean splashPosterBean) {
                mLaunchScreenBean = splashPosterBean;
                launchPoster = mLaunchScreenBean.getPoster();
                mVideoPath = mLaunchScreenBean.getVideo();
                launchSchema = mLaunchScreenBean.getSchema();
                launchDuration = mLaunchScreenBean.getDuration();

                // A missing or non-positive duration becomes two seconds for the poster countdown.
                if (launchDuration <= 0) {
                    launchDuration = 2000;
                }
            }

            @Override
            public void onError(Throwable e) {
                // Fetch errors skip the splash immediately. The fallback timer is not cancelled
                // here, but MSG_ENTER_MAIN finishes the activity and onDestroy cancels the timer.
                mHandler.sendEmptyMessage(MSG_ENTER_MAIN);
            }

            @Override
            public void onComplete() {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                // If the stream completes without onNext, the fields stay null and updateView
                // falls through to its last branch, entering main after one second.
                updateView();
            }
        });
    }

    @Override
    public void updateView() {
        // Video needs both a path and Wi-Fi. Otherwise the poster is used if present, and if
        // neither is available the splash ends after one second.
        if (!TextUtils.isEmpty(mVideoPath) && NetworkUtils.isWifiConnected()) {
            isVideo = true;
            btnSkip.setVisibility(View.VISIBLE);
            btnSkip.setAlpha(0f);
            btnSkip.animate().alpha(1f).setDuration(500).start();

            mVideoPlayer.setVisibility(View.VISIBLE);

            mBtnVolume.setVisibility(View.VISIBLE);
            mBtnVolume.setAlpha(0f);
            mBtnVolume.animate().alpha(1f).setDuration(500).start();

            // Playback starts muted, consistent with isSilentMode being true.
            mVideoPlayer.setVolume(0f, 0f);

            try {
                Uri uri = Uri.parse(mVideoPath);
                if (uri.getScheme().equals("https")) {
                    uri = uri.buildUpon().scheme("http").build();
                }
                mVideoPath = uri.toString();

                // Rebuilds the path from protocol, authority and path only, so a query or fragment
                // is dropped; for example, a path with ?x=1 loses that suffix. Any parse failure,
                // including a null scheme above, sends the exit message.
                URL realURL = new URL(mVideoPath);
                mVideoPath = new Uri.Builder().scheme(realURL.getProtocol()).authority(realURL.getAuthority()).path(realURL.getPath()).build().toString();
            } catch (Exception e) {
                mHandler.sendEmptyMessage(MSG_ENTER_MAIN);
            }

            AVOptions options = new AVOptions();
            // the unit of timeout is ms
            options.setInteger("timeout", 3000);
            options.setInteger("mediacodec", 2);

            mVideoPlayer.setAVOptions(options);
            mVideoPlayer.setDisplayAspectRatio(2);

            mVideoPlayer.setVideoPath(mVideoPath);
            // The video runs to its end instead of using the tick countdown; completion or a
            // player error ends the splash.
            mVideoPlayer.setOnCompletionListener(() -> {
                mHandler.sendEmptyMessage(MSG_ENTER_MAIN);
            });
            mVideoPlayer.setOnErrorListener((i) -> {
                mHandler.sendEmptyMessage(MSG_ENTER_MAIN);
                return false;
            });

            // All touch events are consumed. Only ACTION_UP acts: it opens MainActivity with the
            // schema when one exists, and it logs and tracks the click even when the schema is
            // empty.
            mVideoPlayer.setOnTouchListener((view, motionEvent) -> {
                if (motionEvent.getAction() != MotionEvent.ACTION_UP) {
                    return true;
                }
                if (!TextUtils.isEmpty(launchSchema)) {
                    MainActivity.actionStart(this, launchSchema);
                    mHandler.removeCallbacksAndMessages(null);
                    finishAfterTransition();
                }
                PNViewEventRecorder.onClick("视频", SplashActivity.class);
                PNSensorsDataAPI.Companion.track(
                        "OpenScreenClick",
                        new JsonGenerator()
                                .put("open_screen_id", mLaunchScreenBean.getId())
                                .put("open_screen_type", mLaunchScreenBean.getOpenScreenType())
                                .get());
                return true;
            });

            mVideoPlayer.start();

            PNViewEventRecorder.onLog("视频", "展示", SplashActivity.class);
        } else if (!TextUtils.isEmpty(launchPoster)) {
            btnSkip.setVisibility(View.VISIBLE);

            // Returning false from both listener methods lets Glide continue its normal handling,
            // so the bitmap still goes into ivPoster on success.
            Glide.with(this).asBitmap().load(launchPoster).listener(new RequestListener<Bitmap>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, com.bumptech.glide.request.target.Target<Bitmap> target, boolean isFirstResource) {
                    // A failed poster load ends the splash after one second, and the countdown
                    // never starts.
                    mHandler.sendEmptyMessageDelayed(MSG_ENTER_MAIN, 1000);
                    return false;
                }

                @Override
                public boolean onResourceReady(Bitmap resource, Object model, com.bumptech.glide.request.target.Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                    btnSkip.setVisibility(View.VISIBLE);

                    // Unlike the video tap, this passes launchSchema without checking whether it
                    // is empty.
                    ivPoster.setOnClickListener(view -> {
                        MainActivity.actionStart(SplashActivity.this, launchSchema);
                        mHandler.removeCallbacksAndMessages(null);
                        finishAfterTransition();
                        PNViewEventRecorder.onClick("图片", SplashActivity.class);
                        PNSensorsDataAPI.Companion.track(
                                "OpenScreenClick",
                                new JsonGenerator()
                                        .put("open_screen_id", mLaunchScreenBean.getId())
                                        .put("open_screen_type", mLaunchScreenBean.getOpenScreenType())
                                        .get());

                    });

                    // Starts the countdown only once the bitmap is ready, so launchDuration
                    // measures time the poster is actually visible.
                    mHandler.sendEmptyMessage(MSG_ENTER_TICK);
                    return false;
                }
            }).into(ivPoster);

            PNViewEventRecorder.onLog("图片", "展示", SplashActivity.class);
        } else {
            mHandler.sendEmptyMessageDelayed(MSG_ENTER_MAIN, 1000);
        }
    }

    /**
     * Reports the current system notification setting to the user service as 1 or 0. The callbacks
     * null out checkPushCall, so onDestroy cancels only a call still in flight.
     */
    private void checkPushEnable() {
        boolean enable = NotificationManagerCompat.from(mContext).areNotificationsEnabled();
        JSONObject params = new JSONObject();
        params.put("platform", 2);
        params.put("pushSwitch", enable ? 1 : 0);

        checkPushCall = OkHttpUtil.createService(UserService.class).pushSwitch(params);
        checkPushCall.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                checkPushCall = null;
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                checkPushCall = null;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the notification state is reported again each time the user
        // returns to the splash.
        checkPushEnable();
        // The player is touched only when the video branch was chosen; in the poster case it was
        // never configured.
        if (isVideo) {
            mVideoPlayer.start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (isVideo) {
            mVideoPlayer.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (isVideo) {
            mVideoPlayer.stopPlayback();
        }

        // Null when no call is pending, because both callbacks clear the field.
        if (checkPushCall != null) {
            checkPushCall.cancel();
        }

        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }

        // Drops pending ticks and enter-main messages so none run after the activity is destroyed.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public String getPageName() {
        return "SplashScreen";
    }

    @Override
    public BaseTitleBar createDefaultTitleBar() {
        // Returns null, so no default title bar is supplied for this screen.
        return null;
    }

    @Override
    protected boolean supportAdaptWidth() {
        return false;
    }

    /**
     * Overridden with an empty body so the base class's start animation does not run; exits also
     * call overridePendingTransition(0, 0).
     */
    @Override
    public void setStartAnim() {

    }

    @Override
    public void setFinishAnim() {

    }

    /**
     * Empty override, so the base class's own saveUri logic does not run for this screen.
     */
    @Override
    protected void saveUri() {

    }

    private void dev() {
        mHandler.sendEmptyMessage(MSG_ENTER_MAIN);
    }

    private void initBugly() {
    }
}
