/*
 * Overlays top and bottom control bars on a player reached through
 * IMediaController.MediaPlayerControl, wiring a pause button, a large play button, an orientation
 * toggle, an exit button and a seek bar from the inflated layout. One handler carries two
 * messages. SHOW_PROGRESS redraws the bar and time labels on each whole second of playback, and
 * FADE_OUT hides the bars after a timeout. show() and hide() fade the bars and notify optional
 * listeners, and clicks, keys and seek drags call show() to restart the timeout. setMediaPlayer
 * must be called before any tick, click or key runs, because those paths call mPlayer directly.
 */
package com.miridor.video;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.badoo.mobile.util.WeakHandler;
import com.obdelia.azeroth.utils.ActivityUtils;
import com.pili.pldroid.player.IMediaController;

import java.util.Locale;

public class PNMediaController extends FrameLayout implements IMediaController {

    private static final String TAG = "PLMediaController";

    private IMediaController.MediaPlayerControl mPlayer;
    private Context mContext;
    private ImageButton mPauseButton;
    private ImageButton mTurnButton;
    private ImageButton mExitButton;
    private ImageButton mPlayerButton;
    private boolean mShowing;
    private boolean mDragging;
    private static final int SHOW_PROGRESS = 2;

    /**
     * When true, each drag step queues a seek (debounced) and the music stream is muted during the
     * drag; when false, only releasing the thumb seeks.
     */
    private boolean mInstantSeeking = true;
    private boolean mUseFastForward = false;

    /**
     * Only read in this class; when true, the bar stays disabled even through setEnabled(true).
     */
    private boolean mDisableProgress = false;
    /**
     * Last duration in ms read from the player, refreshed by setProgress and onProgressChanged and
     * read by onStopTrackingTouch and refreshProgress.
     */
    private long mDuration;
    /**
     * Debounce window for drag seeks: only a position followed by 200 ms without further movement
     * reaches the player.
     */
    private static final int SEEK_TO_POST_DELAY_MILLIS = 200;

    /**
     * Message loop for FADE_OUT and SHOW_PROGRESS; seek runnables are posted here too, so
     * removeCallbacks can cancel them.
     */
    private WeakHandler mHandler = new WeakHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {

            switch (msg.what) {
                case FADE_OUT:
                    hide();
                    break;
                case SHOW_PROGRESS:
                    // A paused player ends the tick loop; show() or onStopTrackingTouch starts it
                    // again.
                    if (mPlayer.isPlaying()) {
                        long pos = setProgress();
                        if (pos != -1) {
                            if (!mDragging) {
                                // The message being handled is recycled after dispatch, so a copy
                                // is queued. Its delay lines the next tick up with the next whole
                                // second: at 12340 ms it waits 1000 - 340 = 660 ms.
                                msg = Message.obtain(msg);
                                mHandler.sendMessageDelayed(msg, 1000 - (pos % 1000));
                                updatePausePlay();
                            }
                        }
                    } else {
                        return true;
                    }
                    break;
            }
            return true;
        }
    });


    /**
     * 控制器显示的默认时间
     */
    private static int sDefaultTimeout = 3000;
    private static final int FADE_OUT = 1;
    /**
     * Shared by the small pause button and the large play button: hides the large button, toggles
     * playback and restarts the fade timer.
     */
    private View.OnClickListener mPauseListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mPlayerButton.setVisibility(GONE);
            doPauseResume();
            show(sDefaultTimeout);
        }
    };

    /**
     * Requests the orientation opposite to the current display rotation and swaps the toggle icon:
     * rotation 0 or 180 requests landscape, and 90 or 270 requests portrait.
     */
    private View.OnClickListener mTurnListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mRoot == null) {
                return;
            }

            // With no activity found from the view, or no window manager, the click does nothing.
            Activity activity = ActivityUtils.getActivity(mRoot);
            if (activity == null){
                return;
            }

            WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
            if (wm == null){
                return;
            }

            int rotation = wm.getDefaultDisplay().getRotation();
            switch (rotation) {
                case Surface.ROTATION_0:
                case Surface.ROTATION_180:
                    mTurnButton.setImageResource(com.miridor.android.R.drawable.shuping);
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    break;
                case Surface.ROTATION_90:
                    mTurnButton.setImageResource(com.miridor.android.R.drawable.hengping);
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    break;
                case Surface.ROTATION_270:
                    mTurnButton.setImageResource(com.miridor.android.R.drawable.hengping);
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    break;
                default:
            }
        }
    };

    private LinearLayout mBottomController;
    private FrameLayout mTopController;
    private TextView mEndTime;
    private TextView mCurrentTime;
    /**
     * The pending debounced seek, kept so the next drag step can cancel it before posting its own.
     */
    private Runnable mLastSeekBarRunnable;

    /**
     * seekbar 变化监听器
     */
    private SeekBar.OnSeekBarChangeListener mSeekListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onStartTrackingTouch(SeekBar bar) {
            // A one-hour timeout (3600000 ms) keeps the bars up while dragging, and removing
            // SHOW_PROGRESS stops ticks from moving the thumb under the finger.
            mDragging = true;
            show(3600000);

            mHandler.removeMessages(SHOW_PROGRESS);
            if (mInstantSeeking) {
                // Only instant seeking mutes here, but onStopTrackingTouch unmutes in both modes.
                mAM.setStreamMute(AudioManager.STREAM_MUSIC, true);
            }
        }

        @Override
        public void onProgressChanged(final SeekBar bar, int progress, boolean fromuser) {
            // Updates made by setProgress arrive with fromuser false and are ignored, so ticks
            // never cause seeks.
            if (!fromuser) {
                return;
            }

            // Progress is in thousandths of mDuration: with 120000 ms and progress 250, this gives
            // 30000 ms. mDuration is read from the player here, since no tick may have run yet.
            mDuration = mPlayer.getDuration();
            final long newposition = (mDuration * progress) / 1000L;
            String time = generateTime(newposition);
            if (mInstantSeeking) {
                // Cancelling the previous runnable debounces the drag: steps to 250, 260 and 270,
                // each within 200 ms of the last, produce only the seek for 270.
                mHandler.removeCallbacks(mLastSeekBarRunnable);
                mLastSeekBarRunnable = new Runnable() {
                    @Override
                    public void run() {
                        // A seek during a drag also resumes a paused player.
                        if (!mPlayer.isPlaying()) {
                            mPlayer.start();
                        }
                        mPlayer.seekTo(newposition);
                    }
                };
                mHandler.postDelayed(mLastSeekBarRunnable, SEEK_TO_POST_DELAY_MILLIS);
            }
            // The current-time label follows every drag step, whatever the seeking mode.
            if (mCurrentTime != null)
                mCurrentTime.setText(time);
        }

        @Override
        public void onStopTrackingTouch(SeekBar bar) {
            if (!mInstantSeeking){
                // Without instant seeking, the only seek happens here, using mDuration cached on
                // the last drag step.
                mPlayer.seekTo((mDuration * bar.getProgress()) / 1000L);
            }
            show(sDefaultTimeout);

            // Any tick queued by show() is dropped and a single one is posted a second later, so
            // the bar is next redrawn from the player one second after release.
            mHandler.removeMessages(SHOW_PROGRESS);

            mAM.setStreamMute(AudioManager.STREAM_MUSIC, false);
            mDragging = false;
            mHandler.sendEmptyMessageDelayed(SHOW_PROGRESS, 1000);
        }
    };
    private View mRoot;
    private ProgressBar mProgress;
    private OnShownListener mShownListener;
    private OnHiddenListener mHiddenListener;

    private View mAnchor;
    private AudioManager mAM;

    /**
     * Only an inflation constructor exists; mRoot is this view, so every control lookup searches
     * its own children.
     */
    public PNMediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRoot = this;
        initController(context);
    }

    @Override
    public void onFinishInflate() {
        // Children exist only after inflation ends, so controls are looked up here; setAnchorView
        // repeats the lookup.
        if (mRoot != null) {
            initControllerView(mRoot);
        }
        super.onFinishInflate();
    }

    /**
     * setProgress after complete.
     */
    public void refreshProgress() {
        // Fills the bar to its maximum of 1000, shows the cached duration as the current time and
        // reveals the large play button.
        mProgress.setProgress(1000);
        mCurrentTime.setText(generateTime(mDuration));
        mPlayerButton.setVisibility(VISIBLE);
    }

    private void initController(Context context) {
        // The application context is kept, so the audio manager does not hold on to an activity.
        mContext = context.getApplicationContext();

        mAM = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
    }

@Override
public void setAnchorView(View v) {
    mAnchor = v;
    if (null == mAnchor) {
        // sDefaultTimeout is static, so a null anchor sets it to 0 for every instance; show() then
        // posts no FADE_OUT, and the bars stay until hide().
        sDefaultTimeout = 0;
    }

    initControllerView(mRoot);
}

@Override
public void setMediaPlayer(IMediaController.MediaPlayerControl player) {
    mPlayer = player;
    // The pause icon is synced at once to the new player's state.
    updatePausePlay();
}

    private void initControllerView(View v) {

        // The large play button and both bars are found on this view and the rest on v; since
        // mRoot is this, both search the same tree. Later code uses the bars and the exit button
        // without null checks, while the other controls may be absent.
        mPlayerButton = (ImageButton) findViewById(R.id.btn_playpause);
        mTopController = (FrameLayout) findViewById(com.miridor.android.R.id.top_controller);
        mBottomController = (LinearLayout) findViewById(R.id.bottom_controller);
        mPauseButton = (ImageButton) v.findViewById(com.miridor.android.R.id.btn_pause);
        if (mPauseButton != null) {
            mPauseButton.setOnClickListener(mPauseListener);
        }

        if (mPlayerButton != null) {
            mPlayerButton.setOnClickListener(mPauseListener);
        }

        mTurnButton = (ImageButton) v.findViewById(R.id.btn_turn);
        if (mTurnButton != null) {
            mTurnButton.setOnClickListener(mTurnListener);
        }

        mProgress = (ProgressBar) v.findViewById(R.id.seek_bar_progress);
        if (mProgress != null) {
            if (mProgress instanceof SeekBar) {
                SeekBar seeker = (SeekBar) mProgress;
                seeker.setOnSeekBarChangeListener(mSeekListener);
                seeker.setThumbOffset(1);
            }
            // The bar works in thousandths of the duration, so both tick and drag math divide by
            // 1000.
            mProgress.setMax(1000);
            mProgress.setEnabled(!mDisableProgress);
        }
        mEndTime = (TextView) v.findViewById(R.id.time);
        mCurrentTime = (TextView) v.findViewById(com.miridor.android.R.id.time_current);


        // Tapping anywhere on the controller shows the bars and restarts the fade timer.
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                show();
            }
        });

        mExitButton = (ImageButton) v.findViewById(R.id.btn_exit);
        mExitButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any exception from finding or finishing the activity is caught and printed.
                try {
                    Activity activity = ActivityUtils.getActivity(v);
                    activity.finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void setInstantSeeking(boolean seekWhenDragging) {
        mInstantSeeking = seekWhenDragging;
    }


    private int mAnimStyle;

    public void setAnimationStyle(int animationStyle) {
        mAnimStyle = animationStyle;
    }


    public void setOnShownListener(OnShownListener l) {
        mShownListener = l;
    }

    public void setOnHiddenListener(OnHiddenListener l) {
        mHiddenListener = l;
    }

    public static interface OnHiddenListener {
        public void onHidden();
    }

    public static interface OnShownListener {
        public void onShown();
    }

    /**
     * 设置进度
     *
     * @return 当前播放位置
     */
    private long setProgress() {
        // Returns 0 without touching the views when there is no player or while a drag is under
        // way.
        if (mPlayer == null || mDragging) {
            return 0;
        }
        long position = mPlayer.getCurrentPosition();
        long duration = mPlayer.getDuration();
        if (mProgress != null) {
            // A zero or negative duration leaves the bar in place and avoids dividing by zero;
            // position 30000 of 120000 gives 250.
            if (duration > 0) {
                // use long to avoid overflow
                long pos = 1000L * position / duration;
                mProgress.setProgress((int) pos);
            }
            int percent = mPlayer.getBufferPercentage();
            // A buffer percentage of 0–100 is scaled to the 0–1000 bar, so 42 becomes 420.
            mProgress.setSecondaryProgress(percent * 10);

        }

        // Cached for the seek listener and refreshProgress.
        mDuration = duration;

        if (mEndTime != null)
            mEndTime.setText(generateTime(duration));
        if (mCurrentTime != null) {
            String time = generateTime(position);
            mCurrentTime.setText(time);
        }
        return position;
    }

    /**
     * Truncates to whole seconds and adds hours only when nonzero, wrapping minutes at 60: 3725000
     * ms gives 01:02:05 and 65000 ms gives 01:05.
     */
    private static String generateTime(long position) {
        int totalSeconds = (int) (position / 1000);

        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;

        return hours > 0 ?
            String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds) :
            String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();
        // Repeat count 0 on key down means a press toggles only once.
        if (event.getRepeatCount() == 0 && event.getAction() == KeyEvent.ACTION_DOWN
                && (keyCode == KeyEvent.KEYCODE_HEADSETHOOK
                || keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE || keyCode == KeyEvent.KEYCODE_SPACE)) {
            doPauseResume();
            show(sDefaultTimeout);
            if (mPauseButton != null)
                mPauseButton.requestFocus();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_STOP) {
            if (mPlayer.isPlaying()) {
                mPlayer.pause();
                updatePausePlay();
            }
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_MENU) {
            hide();
            return true;
        }
        // Any other key shows the bars and is dispatched as usual.
        show(sDefaultTimeout);
        return super.dispatchKeyEvent(event);
    }


    //切换播放和暂停图标
    private void updatePausePlay() {
        if (mRoot == null || mPauseButton == null) {
            return;
        }

        // While playing, the large play button is also hidden; only refreshProgress shows it
        // again.
        if (mPlayer.isPlaying()) {
            mPauseButton.setImageResource(R.drawable.zanting);
            mPlayerButton.setVisibility(GONE);
        } else {
            mPauseButton.setImageResource(R.drawable.play_mini);
        }
    }

    private void doPauseResume() {
        if (mPlayer.isPlaying()) {
            mPlayer.pause();
        } else {
            mPlayer.start();
        }
        updatePausePlay();
    }


    @Override
    public void show() {
        show(sDefaultTimeout);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void show(int timeout) {
        // Fading in and the shown callback happen only on the change from hidden to shown. Every
        // call refreshes the icon and sends a tick, and for a nonzero timeout it replaces any
        // pending FADE_OUT, so the bars hide timeout ms after the latest call.
        if (!mShowing) {
            if (mAnchor != null && mAnchor.getWindowToken() != null) {
                mAnchor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            }
            if (mPauseButton != null) {
                mPauseButton.requestFocus();
            }
            mBottomController.setVisibility(VISIBLE);
            mTopController.setVisibility(VISIBLE);
            mTopController.animate().alpha(1).setDuration(300);
            mBottomController.animate().alpha(1).setDuration(300);
            mShowing = true;
            if (mShownListener != null) {
                mShownListener.onShown();
            }
        }
        updatePausePlay();

        // An immediate tick restarts the per-second loop that stops while paused or after hide().
        mHandler.sendEmptyMessage(SHOW_PROGRESS);
        if (timeout != 0) {
            mHandler.removeMessages(FADE_OUT);
            Message msg = Message.obtain();
            msg.what = FADE_OUT;
            mHandler.sendMessageDelayed(msg, timeout);
        }
    }

    @Override
    public boolean isShowing() {
        return mShowing;
    }

    @Override
    public void hide() {
        if (mShowing) {
            try {
                // Ticks stop first, so a hidden controller no longer updates its labels.
                mHandler.removeMessages(SHOW_PROGRESS);

                mTopController.animate().alpha(0).setDuration(300);
                mBottomController.animate().alpha(0).setDuration(300);

            } catch (IllegalArgumentException ex) {
                Log.d(TAG, "MediaController already removed");
            }
            // mShowing is cleared before the 300 ms fade ends, and the runnable 350 ms later reads
            // it again.
            mShowing = false;
            // 淡出动画结束后再隐藏控制栏
            PNMediaController.this.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // A show() during the fade sets mShowing again, so the bars are left visible.
                    if (mShowing) {
                        return;
                    }
                    mBottomController.setVisibility(INVISIBLE);
                    mTopController.setVisibility(INVISIBLE);
                }
            }, 350);

            if (mHiddenListener != null) {
                mHiddenListener.onHidden();
            }
        }
    }


    @Override
    public void setEnabled(boolean enabled) {
        // Enables or disables the pause button and, unless progress is disabled, the bar; other
        // controls keep their state.
        if (mPauseButton != null) {
            mPauseButton.setEnabled(enabled);
        }
        if (mProgress != null && !mDisableProgress) {
            mProgress.setEnabled(enabled);
        }
        super.setEnabled(enabled);
    }
}
