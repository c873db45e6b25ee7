/*
 * Drives the overlay controls of an ItemVideoPlayer and implements the player library's
 * IMediaController. init inflates the layout. setAnchorView attaches the play, rotate and
 * tap-to-open listeners. setMediaPlayer supplies the player that all the controls act on. While
 * shown, a java.util.Timer runs once a second and posts setProgress to the UI thread. setProgress
 * maps position and buffering onto a bar with a range of 0 to 1000. Starting playback or opening
 * the detail page off Wi-Fi first asks the user to confirm with a dialog.
 */
package com.miridor.video;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.obdelia.azeroth.utils.ActivityUtils;
import com.obdelia.azeroth.utils.NetworkUtils;
import com.miridor.helpers.NavigationHelper;
import com.miridor.lib.model.FeedBean;
import com.miridor.main.GlideApp;
import com.pili.pldroid.player.IMediaController;

import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

public class ItemVideoPlayerController extends FrameLayout implements IMediaController {

    private static final String TAG = "ItemVideoPlayerController";

    private Context mContext;

    private View mRoot;

    private View mAnchor;

    private IMediaController.MediaPlayerControl mPlayer;

    private ImageButton mPlayerButton;

    private ImageButton mTurnButton;

    private ProgressBar mProgress;

    private TextView mEndTime;

    private boolean mDragging;

    /**
     * Static, so it is shared by every controller. A null anchor on any instance sets it to 0 for
     * all of them.
     */
    private static int sDefaultTimeout = 3000;

    private boolean mShowing;

    /**
     * Written by setProgress with the last duration read from the player.
     */
    private long mDuration;

    private AudioManager mAM;

    private ItemVideoPlayer mVideoPlayer;

    private Timer mUpdateProgressTimer;

    private TimerTask mUpdateProgressTimerTask;

    private ImageView mCoverView;

    private ProgressBar mLoadingView;

    private String mVideoPath;

    private FeedBean mFeedBean;

    public ItemVideoPlayerController(Context context) {
        super(context);
        mContext = context;
        init();
    }

    /**
     * mRoot is this view itself, and the layout is inflated directly into it. The findViewById
     * calls therefore search this controller's own children.
     */
    private void init() {
        mRoot = this;

        mAM = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);

        LayoutInflater.from(mContext).inflate(R.layout.item_videoplayer_controller, this, true);
        mPlayerButton = findViewById(R.id.app_video_play);
        mTurnButton = findViewById(R.id.btn_turn);
        mProgress = findViewById(R.id.bottom_progressbar);
        mEndTime = findViewById(R.id.tv_total_time);
        mCoverView = findViewById(R.id.cover_view);
        mLoadingView = findViewById(R.id.loading_view);
    }


    /**
     * 1000 matches the maximum set in initControllerView, so this shows the bar as full.
     */
    public void refreshProgress(){
        mProgress.setProgress(1000);
        mPlayerButton.setImageResource(R.drawable.xunhuan);
        mPlayerButton.setVisibility(VISIBLE);
    }


    /**
     * The play, rotate and tap listeners are attached only here, so the controls do nothing until
     * the player calls this.
     */
    @Override
    public void setAnchorView(View view) {
        mAnchor = view;

        if (null == mAnchor) {
            sDefaultTimeout = 0;
        }

        initControllerView(mRoot);
    }

    public void setVideoPlayer(ItemVideoPlayer videoPlayer) {
        mVideoPlayer = videoPlayer;
    }

    @Override
    public void setMediaPlayer(IMediaController.MediaPlayerControl player) {
        mPlayer = player;

        // Syncs the play button with the new player's current state.
        updatePausePlay();
    }

    private void initControllerView(View view) {
        if (null != mPlayerButton) {
            mPlayerButton.requestFocus();
            mPlayerButton.setOnClickListener(mPlayButtonListener);
        }

        if (null != mTurnButton) {
            mTurnButton.setOnClickListener(mTurnListener);
        }
        if (null != mProgress) {
            mProgress.setMax(1000);
        }


        // Tapping the item opens the video detail page, warning first when not on Wi-Fi
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored until setMediaPlayer has supplied a player. Cancelling the
                // dialog leaves playback untouched.
                if (mPlayer != null) {
                    if(NetworkUtils.getNetworkType() != NetworkUtils.NetworkType.NETWORK_WIFI){
                        new AlertDialog.Builder(mContext).setMessage("您正在使用2G/3G/4G网络\n" +
                                "观看视频会消耗大量流量，可能导致运营商向您收取更多费用，强烈建议您连接Wi-Fi后观看视频").setPositiveButton("仍要播放"
                                , new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Pauses before navigating and passes the current
                                        // position, path and feed bean to the detail page.
                                        if (mPlayer.isPlaying()) mPlayer.pause();
                                        NavigationHelper.startPgcAndOldVideoDetail(mContext,mVideoPath,mPlayer.getCurrentPosition(),mFeedBean);
                                    }
                                }).setNegativeButton("取消", null).show();
                    }else{
                        if (mPlayer.isPlaying()) mPlayer.pause();
                        NavigationHelper.startPgcAndOldVideoDetail(mContext,mVideoPath,mPlayer.getCurrentPosition(),mFeedBean);
                    }
                }
            }
        });
    }

    /**
     * Toggles between landscape and portrait based on the display's current rotation. For example,
     * rotation 0 (ROTATION_0) or 2 (ROTATION_180) requests landscape and shows the portrait icon.
     * Rotation 1 or 3 requests portrait and shows the landscape icon.
     */
    private View.OnClickListener mTurnListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (null == mRoot) {
                return;
            }
            int newOrientation;
            Activity realActivity = ActivityUtils.getActivity(mRoot);
            if (null == realActivity) {
                return;
            }
            WindowManager systemService = (WindowManager) realActivity.getSystemService(Context.WINDOW_SERVICE);
            if (systemService==null){
                return;
            }

            int rotation = systemService.getDefaultDisplay().getRotation();
            switch (rotation) {
                case 0:
                case 2:
                    mTurnButton.setImageResource(com.miridor.android.R.drawable.shuping);
                    newOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                    realActivity.setRequestedOrientation(newOrientation);
                    break;
                case 1:
                case 3:
                    mTurnButton.setImageResource(com.miridor.android.R.drawable.hengping);
                    newOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                    realActivity.setRequestedOrientation(newOrientation);
                    break;

            }
        }
    };


    /**
     * Formats milliseconds as mm:ss, or hh:mm:ss once an hour is reached. For example, 3,725,000
     * ms gives 3725 s, so 1 h, 2 min and 5 s, shown as "01:02:05". 65,000 ms gives "01:05".
     */
    private static String generateTime(long time) {
        int totalSeconds = (int) (time / 1000);
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;

        return hours > 0 ? String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds) : String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
    }

    /**
     * Called once a second from the timer, on the UI thread. The primary bar is position scaled to
     * 0–1000. For example, 30,000 of 120,000 ms gives 250. A duration of 0 or less leaves the
     * primary bar unchanged but still sets the end time.
     */
    private void setProgress() {
        if (null == mPlayer || mDragging) {
            return;
        }

        long position = mPlayer.getCurrentPosition();
        long duration = mPlayer.getDuration();
        if (mProgress != null) {
            if (duration > 0) {
                long percent = 1000L * position / duration;
                mProgress.setProgress((int) percent);
            }

            // A buffer percentage of 0–100 is multiplied by 10 to fit the 0–1000 range.
            int percent = mPlayer.getBufferPercentage();
            mProgress.setSecondaryProgress(percent * 10);
        }

        mDuration = duration;

        if (mEndTime != null) {
            mEndTime.setText(generateTime(duration));
        }
    }

    /**
     * The button is visible only while the player is not playing.
     */
    private void updatePausePlay() {
        if (null == mRoot || null == mPlayer || null == mPlayerButton) {
            return;
        }

        if (mPlayer.isPlaying()) {
            mPlayerButton.setVisibility(GONE);
        } else {
            mPlayerButton.setVisibility(VISIBLE);
        }
    }

    private View.OnClickListener mPlayButtonListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            doPauseResume();
            show(sDefaultTimeout);
        }
    };

    /**
     * Dereferences mPlayer without a check, so it must only be called after setMediaPlayer. When
     * starting off Wi-Fi, playback begins only if the user confirms in the dialog.
     */
    public void doPauseResume() {
        if (mPlayer.isPlaying()) {
            mPlayer.pause();
            show(sDefaultTimeout);
        } else {
            if(NetworkUtils.getNetworkType() != NetworkUtils.NetworkType.NETWORK_WIFI){
                new AlertDialog.Builder(mContext).setMessage("您正在使用2G/3G/4G网络\n" +
                        "观看视频会消耗大量流量，可能导致运营商向您收取更多费用，强烈建议您连接Wi-Fi后观看视频").setPositiveButton("仍要播放"
                        , new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                mPlayer.start();

                                // mVideoPlayer is the item view set through setVideoPlayer; it is
                                // registered so it becomes the current player.
                                VideoPlayerManager.getInstance().setCurrentVideoPlayer(mVideoPlayer);
                                show(sDefaultTimeout);
                            }
                }).setNegativeButton("取消", null).show();

            }else{
                mPlayer.start();
                VideoPlayerManager.getInstance().setCurrentVideoPlayer(mVideoPlayer);
                show(sDefaultTimeout);
            }

        }


    }

    @Override
    public void show() {
        show(sDefaultTimeout);
    }

    /**
     * The timeout argument is not used. Each call refreshes the button and restarts the progress
     * timer.
     */
    @Override
    public void show(int timeout) {
        updatePausePlay();

        startUpdateProgressTimer();
    }


    @Override
    public void hide() {

    }

    @Override
    public boolean isShowing() {
        return mShowing;
    }

    public void setVideoPath(String videoPath) {
        mVideoPath = videoPath;
    }

    public void setCoverUrl(String url) {
        if (null != mCoverView) {
            GlideApp.with(mContext).asDrawable().load(url).into(mCoverView);
        }
    }

    public void setFeedBean(FeedBean feedBean) {
        mFeedBean = feedBean;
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

    /**
     * Cancelling first matters because a cancelled Timer cannot take new tasks and a TimerTask can
     * be scheduled only once. Cancelling nulls both fields, so the null checks below always create
     * fresh ones. The task runs on the timer's thread, so it posts setProgress to the view's UI
     * thread. It runs immediately and then every 1000 ms.
     */
    protected void startUpdateProgressTimer() {
        cancelUpdateProgressTimer();
        if (mUpdateProgressTimer == null) {
            mUpdateProgressTimer = new Timer();
        }
        if (mUpdateProgressTimerTask == null) {
            mUpdateProgressTimerTask = new TimerTask() {
                @Override
                public void run() {
                    ItemVideoPlayerController.this.post(new Runnable() {
                        @Override
                        public void run() {
                           setProgress();
                        }
                    });
                }
            };
        }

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

    /**
     * After reattaching, the timer is restarted only if the video is already playing.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mPlayer != null && mPlayer.isPlaying()) {
            startUpdateProgressTimer();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the timer so it no longer posts updates once the view has left the window.
        cancelUpdateProgressTimer();
        super.onDetachedFromWindow();
    }

    private int getTrueSubjectId(){
        return mFeedBean.getContent().getAddition()!= null ? mFeedBean.getContent().getAddition().getId():mFeedBean.getContent().getId();
    }
    private int getTrueType(){
        return mFeedBean.getContent().getAddition()!= null ? 3 :mFeedBean.getType();
    }
}
