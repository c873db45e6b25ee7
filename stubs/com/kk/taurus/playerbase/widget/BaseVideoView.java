// Stand-in for PlayerBase (com.kk.taurus.playerbase.widget.BaseVideoView), which is not served: a video view
// that plays its DataSource on a TextureView, lays its ReceiverGroup's cover views over the picture, reports
// player events to its listener and covers, and passes the covers' requests to its OnVideoViewEventHandler.
// It decodes nothing: it opens the source (an http(s) URL, a file) and reads the duration from the MP4 movie
// header (mvhd); a source it can open plays over that duration on the main looper's clock (prepared, render
// start, timer updates, completion); a source it can't open (no answer, not found, no movie header) is an error.
package com.kk.taurus.playerbase.widget;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.TextureView;
import android.widget.FrameLayout;

import com.kk.taurus.playerbase.assist.OnVideoViewEventHandler;
import com.kk.taurus.playerbase.entity.DataSource;
import com.kk.taurus.playerbase.event.OnPlayerEventListener;
import com.kk.taurus.playerbase.receiver.BaseCover;
import com.kk.taurus.playerbase.receiver.IReceiver;
import com.kk.taurus.playerbase.receiver.ReceiverGroup;

import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class BaseVideoView extends FrameLayout {

    private static final int STATE_IDLE = 0, STATE_PREPARING = 1, STATE_PREPARED = 2, STATE_STARTED = 3,
            STATE_PAUSED = 4, STATE_COMPLETED = 5, STATE_STOPPED = 6, STATE_ERROR = -1;

    private final TextureView mTextureView;
    private final FrameLayout mCoverContainer;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mTick = this::tick;
    /** Counts the sources set, so an open that ends after another setDataSource or a release is dropped. */
    private int mOpened;
    private int mDuration;
    private int mPosition;
    private long mStartedAt;
    private DataSource mDataSource;
    private int mState = STATE_IDLE;
    private boolean mStartWhenPrepared;
    private int mSeekWhenPrepared;
    private float mLeftVolume = 1f, mRightVolume = 1f;

    private OnPlayerEventListener mPlayerEventListener;
    private OnVideoViewEventHandler mEventHandler;
    private ReceiverGroup mReceiverGroup;

    private final ReceiverGroup.OnReceiverGroupChangeListener mGroupChangeListener =
            new ReceiverGroup.OnReceiverGroupChangeListener() {
                @Override
                public void onReceiverAdd(String key, IReceiver receiver) {
                    attachCover(receiver);
                }

                @Override
                public void onReceiverRemove(String key, IReceiver receiver) {
                    if (receiver instanceof BaseCover) {
                        mCoverContainer.removeView(((BaseCover) receiver).getView());
                    }
                }
            };

    public BaseVideoView(Context context) {
        this(context, null);
    }

    public BaseVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xff000000);
        // Nothing is ever drawn on this TextureView, so the picture stays the black background,
        // unlike PlayerBase, where the player renders decoded frames onto it.
        mTextureView = new TextureView(context);
        addView(mTextureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        mCoverContainer = new FrameLayout(context);
        addView(mCoverContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Without a height of its own (wrap_content), the picture is 16:9 of the width, as no video size is read. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY && getLayoutParams() != null
                && getLayoutParams().height == LayoutParams.WRAP_CONTENT) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec) * 9 / 16, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /** Only the TextureView render is built here, whatever type is asked for. */
    public void setRenderType(int renderType) {
    }

    public void setOnPlayerEventListener(OnPlayerEventListener listener) {
        mPlayerEventListener = listener;
    }

    public void setEventHandler(OnVideoViewEventHandler eventHandler) {
        mEventHandler = eventHandler;
    }

    public void setReceiverGroup(ReceiverGroup receiverGroup) {
        if (mReceiverGroup != null) {
            mReceiverGroup.removeOnReceiverGroupChangeListener(mGroupChangeListener);
            mReceiverGroup.setOnReceiverEventListener(null);
        }
        mCoverContainer.removeAllViews();
        mReceiverGroup = receiverGroup;
        if (receiverGroup == null) {
            return;
        }
        for (IReceiver receiver : receiverGroup.getReceivers()) {
            attachCover(receiver);
        }
        receiverGroup.addOnReceiverGroupChangeListener(mGroupChangeListener);
        receiverGroup.setOnReceiverEventListener((eventCode, bundle) -> {
            if (mEventHandler != null) {
                mEventHandler.onAssistHandle(this, eventCode, bundle);
            }
        });
    }

    private void attachCover(IReceiver receiver) {
        if (receiver instanceof BaseCover) {
            android.view.View view = ((BaseCover) receiver).getView();
            if (view != null && view.getParent() == null) {
                mCoverContainer.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            }
        }
    }

    public void setDataSource(DataSource dataSource) {
        release();
        mDataSource = dataSource;
        int opened = mOpened;
        event(OnPlayerEventListener.PLAYER_EVENT_ON_DATA_SOURCE_SET, null);
        mState = STATE_PREPARING;
        String data = dataSource.getData();
        // No decoder is made; the open runs on its own thread and posts its result to the main
        // looper, where the count taken before it drops the result if another source was set or
        // the view was stopped or released meanwhile.
        new Thread(() -> {
            int duration = open(data);
            mHandler.post(() -> {
                if (opened != mOpened) {
                    return;
                }
                if (duration <= 0) {
                    // open gives -1 for every failure, so the error bundle cannot tell an
                    // unreachable source from a file without a movie header.
                    error(duration);
                    return;
                }
                mDuration = duration;
                mPosition = 0;
                mState = STATE_PREPARED;
                event(OnPlayerEventListener.PLAYER_EVENT_ON_PREPARED, null);
                if (mSeekWhenPrepared > 0) {
                    mPosition = Math.min(mSeekWhenPrepared, mDuration);
                    mSeekWhenPrepared = 0;
                }
                if (mStartWhenPrepared) {
                    startPlayer();
                }
            });
        }, "video-open").start();
    }

    /** Opens a source and reads its duration (ms) from the MP4 movie header; -1 when it can't be opened. */
    public static int open(String data) {
        try (InputStream in = data.matches("(?i)https?://.*") ? new URL(data).openStream()
                : new FileInputStream(data.startsWith("file://") ? data.substring(7) : data)) {
            DataInputStream box = new DataInputStream(in);
            while (true) {
                long size = box.readInt() & 0xffffffffL;
                String type = new String(new byte[]{box.readByte(), box.readByte(), box.readByte(), box.readByte()}, "ISO-8859-1");
                if (type.equals("mvhd")) {
                    // In the mvhd version 1 layout, the creation and modification times and the
                    // duration are 64-bit; in version 0 they are 32-bit, hence the 16- or 8-byte
                    // skip.
                    boolean wide = box.readInt() >>> 24 == 1;
                    box.skipBytes(wide ? 16 : 8);
                    long scale = box.readInt() & 0xffffffffL;
                    long duration = wide ? box.readLong() : box.readInt() & 0xffffffffL;
                    // The duration is in timescale units: a timescale of 600 and a duration of
                    // 3000 give 3000 * 1000 / 600 = 5000 ms.
                    return scale == 0 ? -1 : (int) (duration * 1000 / scale);
                }
                // moov is entered instead of skipped, since the mvhd box lies inside it; any other
                // box is passed over whole, its size counting its 8-byte header.
                if (!type.equals("moov")) {
                    box.skipNBytes(size - 8);
                }
            }
        } catch (IOException | RuntimeException e) {
            return -1;
        }
    }

    public void start() {
        if (mState == STATE_PREPARED || mState == STATE_PAUSED || mState == STATE_COMPLETED) {
            startPlayer();
        } else {
            mStartWhenPrepared = true;
        }
    }

    private void startPlayer() {
        mStartWhenPrepared = false;
        if (mState == STATE_COMPLETED) {
            mPosition = 0;
        }
        play();
        event(OnPlayerEventListener.PLAYER_EVENT_ON_VIDEO_RENDER_START, null);
    }

    private void play() {
        mState = STATE_STARTED;
        mStartedAt = SystemClock.uptimeMillis();
        mHandler.removeCallbacks(mTick);
        // The next tick comes after at most 1 s, or at the end: a duration of 2500 with the
        // position at 2000 gives a 500 ms delay.
        mHandler.postDelayed(mTick, Math.min(1000, mDuration - mPosition));
    }

    /** Moves the position on with the clock; reports it each second and the completion at the end. */
    private void tick() {
        // The position comes from the uptime clock since play, not from a decoder as in
        // PlayerBase, so it runs on even if nothing could be shown.
        mPosition = getCurrentPosition();
        mStartedAt = SystemClock.uptimeMillis();
        if (mPosition >= mDuration) {
            mState = STATE_COMPLETED;
            event(OnPlayerEventListener.PLAYER_EVENT_ON_PLAY_COMPLETE, null);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt(OnVideoViewEventHandler.KEY_INT_DATA, mPosition);
        bundle.putInt(OnPlayerEventListener.KEY_INT_DURATION, mDuration);
        event(OnPlayerEventListener.PLAYER_EVENT_ON_TIMER_UPDATE, bundle);
        mHandler.postDelayed(mTick, Math.min(1000, mDuration - mPosition));
    }

    public void pause() {
        if (mState == STATE_STARTED) {
            mPosition = getCurrentPosition();
            mHandler.removeCallbacks(mTick);
            mState = STATE_PAUSED;
            event(OnPlayerEventListener.PLAYER_EVENT_ON_PAUSE, null);
        }
        mStartWhenPrepared = false;
    }

    public void resume() {
        if (mState == STATE_PAUSED) {
            play();
            event(OnPlayerEventListener.PLAYER_EVENT_ON_RESUME, null);
        } else if (mState == STATE_STOPPED && mDataSource != null) {
            rePlay(0);
        }
    }

    public void seekTo(int msc) {
        if (isInPlaybackState()) {
            mPosition = Math.max(0, Math.min(msc, mDuration));
            if (mState == STATE_STARTED) {
                play();
            }
            Bundle bundle = new Bundle();
            bundle.putInt(OnVideoViewEventHandler.KEY_INT_DATA, msc);
            event(OnPlayerEventListener.PLAYER_EVENT_ON_SEEK_TO, bundle);
        } else {
            mSeekWhenPrepared = msc;
        }
    }

    /** Plays the current source again from msc. */
    public void rePlay(int msc) {
        if (mDataSource == null) {
            return;
        }
        setDataSource(mDataSource);
        mSeekWhenPrepared = msc;
        start();
    }

    public void stop() {
        if (isInPlaybackState() || mState == STATE_PREPARING) {
            mOpened++;
            mHandler.removeCallbacks(mTick);
            mPosition = 0;
            mState = STATE_STOPPED;
            event(OnPlayerEventListener.PLAYER_EVENT_ON_STOP, null);
        }
        mStartWhenPrepared = false;
    }

    /** Stops and frees the player; a later setDataSource starts over. */
    public void stopPlayback() {
        stop();
        release();
    }

    private void release() {
        mOpened++;
        mHandler.removeCallbacks(mTick);
        mDuration = 0;
        mPosition = 0;
        mState = STATE_IDLE;
        mStartWhenPrepared = false;
        mSeekWhenPrepared = 0;
    }

    /**
     * The volumes are only stored and change nothing, as no audio is played, unlike PlayerBase,
     * which passes them to its player.
     */
    public void setVolume(float left, float right) {
        mLeftVolume = left;
        mRightVolume = right;
    }

    public boolean isInPlaybackState() {
        return mState == STATE_PREPARED || mState == STATE_STARTED || mState == STATE_PAUSED || mState == STATE_COMPLETED;
    }

    public boolean isPlaying() {
        return mState == STATE_STARTED;
    }

    public int getDuration() {
        return isInPlaybackState() ? mDuration : 0;
    }

    public int getCurrentPosition() {
        if (mState == STATE_STARTED) {
            return (int) Math.min(mDuration, mPosition + SystemClock.uptimeMillis() - mStartedAt);
        }
        return isInPlaybackState() ? mPosition : 0;
    }

    private void error(int what) {
        mState = STATE_ERROR;
        mStartWhenPrepared = false;
        Bundle bundle = new Bundle();
        bundle.putInt(OnVideoViewEventHandler.KEY_INT_DATA, what);
        event(OnPlayerEventListener.PLAYER_EVENT_ON_ERROR, bundle);
    }

    private void event(int eventCode, Bundle bundle) {
        if (mReceiverGroup != null) {
            mReceiverGroup.dispatchPlayerEvent(eventCode, bundle);
        }
        if (mPlayerEventListener != null) {
            mPlayerEventListener.onPlayerEvent(eventCode, bundle);
        }
    }
}
