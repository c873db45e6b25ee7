/*
 * Overlay that implements the PLDroid IMediaController and provides the play buttons, a draggable
 * SeekBar, a bottom ProgressBar (both scaled 0..1000), the time labels, the cover and loading
 * views, and the full-screen switching. The texture view supplies a MediaPlayerControl through
 * setMediaPlayer, and setAnchorView attaches the click and seek listeners. show refreshes the
 * button icons and starts a one-second Timer that posts setProgress to the UI thread, and
 * detaching cancels that timer. Play and pause go through doPauseResume, which asks for
 * confirmation off Wi-Fi and reports the active player to DiscoveryVideoPlayerManager. Full screen
 * moves the player's container to the activity content view and swaps the visible controls
 * according to currentMode.
 */
package com.miridor.video;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.obdelia.azeroth.utils.ActivityUtils;
import com.obdelia.azeroth.utils.NetworkUtils;
import com.miridor.lib.log.Log;
import com.miridor.lib.model.FeedBean;
import com.miridor.main.GlideApp;
import com.pili.pldroid.player.IMediaController;

import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

public class DiscoveryDetailVideoPlayerController extends FrameLayout implements
    IMediaController {

    private static final String TAG = DiscoveryDetailVideoPlayerController.class.getSimpleName();
    private Context mContext;

    /**
     * Static, so it is shared by every controller; setAnchorView(null) changes it for all of them.
     */
    private static int sDefaultTimeout = 3000;
    private View mRoot;
    private ImageButton mPlayerButton;
    private ImageButton mPlayerButtonButtom;
    private SeekBar mProgress;
    private ProgressBar mProgressBottom;
    private ImageButton mTurnButton;
    private View mEmptyBlank;
    private ImageView mCoverView;
    private ProgressBar mLoadingView;
    private TextView mEndTime;
    private TextView mCurrentTime;
    private TextView mTimeSlash;
    private boolean mShowing;
    private boolean mDragging;
    private ImageButton mExitButton;
    private View mAnchor;
    private Timer mUpdateProgressTimer;
    private TimerTask mUpdateProgressTimerTask;
    private DiscoveryDetailVideoPlayer mVideoPlayer;
    private String mVideoPath;
    /**
     * Last seek target derived from the bar, reset to 0 when the bar reaches either end.
     */
    private long mSeekto = 0;
    private int temporaryVideoId = 0;
    /**
     * Becomes true when the bar reaches 1000; in normal mode it keeps the centre play button
     * hidden while paused.
     */
    private boolean isPlayEnd = false;
    /**
     * Only MODE_NORMAL and MODE_FULL_SCREEN have cases in switchVisibility and switchFullScreen;
     * any other value makes both do nothing.
     */
    private int currentMode = MODE_NORMAL;

    public static final int MODE_NORMAL = 10;
    public static final int MODE_FULL_SCREEN = 11;
    public static final int MODE_TINY_WINDOW = 12;

    private FeedBean mFeedBean;
    private IMediaController.MediaPlayerControl mPlayer;

    private AudioManager mAM;

    private View.OnClickListener mPlayButtonListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            doPauseResume();
        }
    };

    private View.OnClickListener mTurnListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Order matters: switchVisibility reads currentMode before switchFullScreen flips it,
            // so the controls are laid out for the mode being entered.
            changeOrientation();
            switchVisibility();
            switchFullScreen(); // 切换全屏
        }
    };

    private SeekBar.OnSeekBarChangeListener mOnSeekBarChangeListerner = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (fromUser) {
                Log.d("SeekProgress", String.valueOf(progress));

                // Maps the 0..1000 bar to a position: with mDuration 120000 and progress 250, 250
                // * 120000 / 1000 = 30000. mDuration is filled by setProgress, so before the first
                // timer tick it is 0 and any drag seeks to 0. The long arithmetic avoids int
                // overflow.
                mSeekto = progress * mDuration / 1000L;
                mVideoPlayer.seekto(mSeekto);
            }
            // Also runs for timer-driven updates; a value of 1000 first clears the flag and then
            // sets it again, so the flag ends true only at the end.
            if (progress >= 1) {
                isPlayEnd = false;
            }
            if (progress >= 1000) {
                mSeekto = 0;
                isPlayEnd = true;
            }

            // Seeks to the start whenever the bar reads 0, whether or not the user moved it.
            if (progress <= 0) {
                mSeekto = 0;
                mVideoPlayer.seekto(mSeekto);
            }
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    };
    private long mDuration;

    public DiscoveryDetailVideoPlayerController(Context context) {
        super(context);
        mContext = context;
        init();
    }


    /**
     * The layout is inflated into this view itself, so mRoot is this; listeners are attached later
     * in initControllerView, not here.
     */
    private void init() {
        mRoot = this;
        mAM = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        LayoutInflater inflater = LayoutInflater.from(mContext);
        inflater.inflate(R.layout.discovery_detail_videoplayer_controller, this, true);
        mPlayerButton = (ImageButton) findViewById(R.id.btn_play);
        mPlayerButtonButtom = (ImageButton) findViewById(R.id.btn_play_bottom);
        mTurnButton = (ImageButton) findViewById(R.id.btn_turn);
        mProgress = (SeekBar) findViewById(R.id.seek_bar_progress);
        mProgressBottom = (ProgressBar) findViewById(R.id.bottom_progressbar);
        mEmptyBlank = findViewById(R.id.empty_blank);
        mEndTime = (TextView) findViewById(R.id.tv_total_time);
        mCurrentTime = (TextView) findViewById(R.id.tv_current_time);
        mTimeSlash = (TextView) findViewById(R.id.tv_time_slash);
        mCoverView = (ImageView) findViewById(R.id.cover_view);
        mLoadingView = (ProgressBar) findViewById(R.id.loading_view);
        mExitButton = (ImageButton) findViewById(R.id.btn_exit);
    }

    /**
     * 播放完毕，刷新进度条
     */
    public void refreshProgress() {
        // Setting the SeekBar to 1000 also triggers the change listener, which marks playback as
        // ended.
        mProgress.setProgress(1000);
        mProgressBottom.setProgress(1000);
        mPlayerButton.setImageResource(R.drawable.xunhuan);
        mPlayerButton.setVisibility(View.VISIBLE);
        mPlayerButtonButtom.setImageResource(R.drawable.play_mini);
        temporaryVideoId = 0;
    }

    @Override
    public void setAnchorView(View view) {
        mAnchor = view;

        // A null anchor sets the shared default timeout to 0.
        if (null == view) {
            sDefaultTimeout = 0;
        }

        initControllerView(mRoot);
    }

    public void setVideoPlayer(DiscoveryDetailVideoPlayer videoPlayer) {
        mVideoPlayer = videoPlayer;
    }

    @Override
    public void setMediaPlayer(MediaPlayerControl mediaPlayer) {
        mPlayer = mediaPlayer;
        // updatePausePlay dereferences mPlayer, so it runs only after the field is assigned.
        updatePausePlay();
    }

    private void initControllerView(View v) {
        //视频播放、暂停、循环按钮
        if (mPlayerButton != null) {
            mPlayerButton.requestFocus();
            mPlayerButton.setOnClickListener(mPlayButtonListener);
        }
        if (mPlayerButtonButtom != null) {
            mPlayerButtonButtom.requestFocus();
            mPlayerButtonButtom.setOnClickListener(mPlayButtonListener);
        }

        //手动切换全屏和竖屏按钮
        if (mTurnButton != null) {
            mTurnButton.setOnClickListener(mTurnListener);
        }

        //退出全屏按钮
        if (mExitButton != null) {
            mExitButton.setOnClickListener(mTurnListener);
        }

        //视频播放进度条
        if (mProgress != null) {
            mProgress.setMax(1000);
            mProgress.setOnSeekBarChangeListener(mOnSeekBarChangeListerner);

        }
        //下部进度条
        if (mProgressBottom != null) {
            mProgressBottom.setMax(1000);
        }
        // Tapping anywhere on the overlay toggles play and pause once a player control has been
        // supplied.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPlayer != null) {
                    doPauseResume();
                }
            }
        });
    }

    /**
     * Runs on the UI thread once a second from the timer.
     */
    private void setProgress() {
        if (mPlayer == null || mDragging) {
            return;
        }
        long position = mPlayer.getCurrentPosition();
        long duration = mPlayer.getDuration();

        if (mProgress != null) {
            if (duration > 0) {
                // Example: position 30000 of duration 120000 gives 1000 * 30000 / 120000 = 250; a
                // duration of 0 or less leaves the bars unchanged.
                mProgress.setProgress((int) (1000 * position / duration));
            }
            int percent = mPlayer.getBufferPercentage();
            // The buffer percentage of 0..100 is multiplied by 10 to match the 0..1000 scale.
            mProgress.setSecondaryProgress(percent * 10);
        }

        if (mProgressBottom != null) {
            if (duration > 0) {
                mProgressBottom.setProgress((int) (1000 * position / duration));
            }
            int percent = mPlayer.getBufferPercentage();
            mProgressBottom.setSecondaryProgress(percent * 10);
        }
        // Stored for the seek listener, which turns bar values into positions.
        mDuration = duration;
        if (mEndTime != null) {
            mEndTime.setText(generateTime(duration));
        }
        if (mCurrentTime != null) {
            mCurrentTime.setText(generateTime(position));
        }
    }

    /**
     * Splits milliseconds into fields: 3725000 gives 3725 s, that is 1 h 2 min 5 s, shown as
     * "01:02:05"; 125000 gives "02:05", with no hours field.
     */
    private static String generateTime(long time) {
        int totalSeconds = (int) (time / 1000);
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;
        return hours > 0 ? String
            .format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds)
            : String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
    }

    /**
     * 根据当前屏幕方向切换横竖屏
     */
    private void changeOrientation() {
        WindowManager wm = (WindowManager) mContext
            .getSystemService(Context.WINDOW_SERVICE);
        if (wm == null) {
            return;
        }

        // Chooses by current display rotation: 0 or 180 requests landscape, 90 or 270 requests
        // portrait. mContext must be an Activity for the cast below.
        int orientation = wm.getDefaultDisplay().getRotation();
        switch (orientation) {
            case Surface.ROTATION_0:
            case Surface.ROTATION_180:
                mTurnButton.setImageResource(com.miridor.android.R.drawable.shuping);
                ((Activity) mContext).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

                break;
            case Surface.ROTATION_90:
            case Surface.ROTATION_270:
                mTurnButton.setImageResource(com.miridor.android.R.drawable.hengping);
                ((Activity) mContext).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                break;
            default:
                break;
        }
    }

    /**
     * Runs before the mode flips: the MODE_NORMAL case sets up the full-screen controls, and the
     * MODE_FULL_SCREEN case restores the normal layout.
     */
    private void switchVisibility() {
        switch (currentMode) {
            case MODE_NORMAL:
                mPlayerButton.setVisibility(View.GONE);
                mEmptyBlank.setVisibility(View.GONE);
                mProgressBottom.setVisibility(View.GONE);
                mTimeSlash.setVisibility(View.GONE);
                mPlayerButtonButtom.setVisibility(View.VISIBLE);
                mProgress.setVisibility(View.VISIBLE);
                mExitButton.setVisibility(View.VISIBLE);
                break;
            case MODE_FULL_SCREEN:
                mPlayerButton.setVisibility(View.VISIBLE);
                mEmptyBlank.setVisibility(View.VISIBLE);
                mProgressBottom.setVisibility(View.VISIBLE);
                mTimeSlash.setVisibility(View.VISIBLE);
                mPlayerButtonButtom.setVisibility(View.GONE);
                mProgress.setVisibility(View.GONE);
                mExitButton.setVisibility(View.GONE);
                // Needs mPlayer set; the centre button stays hidden while the video plays.
                if (mPlayer.isPlaying()) {
                    mPlayerButton.setVisibility(View.GONE);
                }

                break;
            default:
                break;
        }
    }

    private void switchFullScreen() {
        switch (currentMode) {
            case MODE_NORMAL:
                enterFullScreen();
                break;
            case MODE_FULL_SCREEN:
                exitFullScreen();
                break;
            default:
                break;
        }
    }

    /**
     * 进入全屏
     */
    private void enterFullScreen() {
        // The mode is set first, then the container is moved from the player to the activity's
        // android.R.id.content so it fills the content area.
        currentMode = MODE_FULL_SCREEN;
        FrameLayout container = mVideoPlayer.getmContainer();
        ViewGroup contentView = (ViewGroup) ActivityUtils.findActivity(mContext)
            .findViewById(android.R.id.content);
        // The container must be removed from its old parent before it can be added to another.
        mVideoPlayer.removeView(container);
        contentView.addView(container, new LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * 退出全屏
     */
    private void exitFullScreen() {
        currentMode = MODE_NORMAL;
        FrameLayout container = mVideoPlayer.getmContainer();
        ViewGroup contentView = (ViewGroup) ActivityUtils.findActivity(mContext)
            .findViewById(android.R.id.content);
        // Reverses enterFullScreen by putting the container back into the player at full size.
        contentView.removeView(container);
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT);
        mVideoPlayer.addView(container, params);
    }

    @Override
    public void hide() {
    }

    private void updatePausePlay() {
        if (mRoot == null || mPlayerButton == null) {
            return;
        }

        // While playing, the centre button is hidden; while paused, it shows only in normal mode
        // and only before playback has ended.
        if (mPlayer.isPlaying()) {
            mPlayerButton.setVisibility(View.GONE);
            mPlayerButtonButtom.setImageResource(R.drawable.zanting);
        } else {
            if (currentMode == MODE_FULL_SCREEN) {
                mPlayerButton.setVisibility(View.GONE);
            } else {
                if (isPlayEnd) {
                    mPlayerButton.setVisibility(View.GONE);
                } else {
                    mPlayerButton.setVisibility(View.VISIBLE);
                }
            }
            mPlayerButton.setImageResource(R.drawable.play);
            mPlayerButtonButtom.setImageResource(R.drawable.play_mini);
        }
    }

    private void doPauseResume() {
        if (mPlayer.isPlaying()) {
            mPlayer.pause();
            show(sDefaultTimeout);
        } else {

            // Anything but Wi-Fi opens a mobile-data warning; playback starts only on the positive
            // button, and cancel leaves the video paused.
            if (NetworkUtils.getNetworkType() != NetworkUtils.NetworkType.NETWORK_WIFI) {
                new AlertDialog.Builder(mContext)
                    .setMessage("您正在使用2G/3G/4G网络\n观看视频会消耗大量流量，可能导致运营商向您收取更多费用，强烈建议您连接Wi-Fi后观看视频")
                    .setPositiveButton("仍要播放",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                mPlayer.start();
                                DiscoveryVideoPlayerManager.getInstance().setCurrentVideoPlayer(mVideoPlayer);
                                show(sDefaultTimeout);
                            }
                        }).setNegativeButton("取消", null).show();
            } else {
                mPlayer.start();
                DiscoveryVideoPlayerManager.getInstance().setCurrentVideoPlayer(mVideoPlayer);
                show(sDefaultTimeout);
            }
        }
    }

    @Override
    public void show() {
        show(sDefaultTimeout);
    }

    @Override
    public void show(int timeout) {
        // Refreshes the button icons and restarts the progress timer; the timeout argument does
        // not change this.
        updatePausePlay();
        startUpdateProgressTimer();
    }

    @Override
    public boolean isShowing() {
        return mShowing;
    }

    public void setVideoPath(String videoPath) {
        mVideoPath = videoPath;
    }

    public void setCoverUrl(String coverUrl) {
        if (null != mCoverView) {
            GlideApp.with(mContext).asDrawable()
                .load(coverUrl).into(mCoverView);
        }
    }

    public void setFeedBean(FeedBean feedBean) {
        this.mFeedBean = feedBean;
    }

    public ProgressBar getLodingView() {
        return mLoadingView;
    }

    public ImageView getCoverView() {
        return mCoverView;
    }

    public ImageButton getPlayerButton() {
        return mPlayerButton;
    }

    protected void startUpdateProgressTimer() {
        // Cancelling first leaves both fields null, so a new Timer and TimerTask are always built;
        // a cancelled Timer cannot be scheduled again.
        cancelUpdateProgressTimer();
        if (mUpdateProgressTimer == null) {
            mUpdateProgressTimer = new Timer();
        }
        if (mUpdateProgressTimerTask == null) {
            mUpdateProgressTimerTask = new TimerTask() {
                @Override
                public void run() {
                    // The TimerTask runs on the Timer's own thread, so setProgress is posted to
                    // the UI thread to touch views.
                    post(new Runnable() {
                        @Override
                        public void run() {
                            setProgress();
                        }
                    });
                }
            };
        }

        // Starts at once and repeats every 1000 ms until cancelled.
        mUpdateProgressTimer.schedule(mUpdateProgressTimerTask, 0, 1000);
    }

    protected void cancelUpdateProgressTimer() {
        if (mUpdateProgressTimer != null) {
            mUpdateProgressTimer.cancel();
            mUpdateProgressTimer = null;
        }
        if (mUpdateProgressTimerTask != null) {
            mUpdateProgressTimerTask.cancel();
            mUpdateProgressTimerTask = null;
        }

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Moving the container in or out of full screen detaches and reattaches this view, so
        // updates resume here if the video is still playing.
        if (mPlayer != null && mPlayer.isPlaying()) {
            startUpdateProgressTimer();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the timer so no progress updates are posted while the view is off screen.
        cancelUpdateProgressTimer();
        super.onDetachedFromWindow();
    }

    public int getCurrentMode() {
        return currentMode;
    }

    /**
     * Changes the mode without moving any views; switchVisibility and switchFullScreen then act on
     * the new value.
     */
    public void setCurrentMode(int currentMode) {
        this.currentMode = currentMode;
    }

    /**
     * Runs the same steps as the turn button, so it leaves full screen only when currentMode is
     * MODE_FULL_SCREEN.
     */
    public void pubExitFullScreen() {
        changeOrientation();
        switchVisibility();
        switchFullScreen();
    }

    public void pubPauseVideo() {
        doPauseResume();
    }

    public boolean pubIsPlaying() {
        return mPlayer.isPlaying();
    }

    public long getmSeekto() {
        return mSeekto;
    }

    public void setmSeekto(long mSeekto) {
        this.mSeekto = mSeekto;
    }

    /**
     * Needs setFeedBean first; returns the addition's id when the content has an addition,
     * otherwise the content's own id.
     */
    private int getTrueSubjectId() {
        return mFeedBean.getContent().getAddition() != null ?
            mFeedBean.getContent().getAddition().getId() :
            mFeedBean.getContent().getId();
    }

    /**
     * Returns the fixed value 3 when the content has an addition, otherwise the feed's own type.
     */
    private int getTrueType() {
        return mFeedBean.getContent().getAddition() != null ? 3 :
            mFeedBean.getType();
    }

}
