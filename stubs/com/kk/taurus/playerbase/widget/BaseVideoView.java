// Stand-in for PlayerBase (com.kk.taurus.playerbase.widget.BaseVideoView), which is not served: a video view
// that plays its DataSource with the platform's MediaPlayer on a TextureView, lays its ReceiverGroup's cover
// views over the picture, reports player events to its listener and covers, and passes the covers' requests
// to its OnVideoViewEventHandler.
package com.kk.taurus.playerbase.widget;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.widget.FrameLayout;

import com.kk.taurus.playerbase.assist.OnVideoViewEventHandler;
import com.kk.taurus.playerbase.entity.DataSource;
import com.kk.taurus.playerbase.event.OnPlayerEventListener;
import com.kk.taurus.playerbase.receiver.BaseCover;
import com.kk.taurus.playerbase.receiver.IReceiver;
import com.kk.taurus.playerbase.receiver.ReceiverGroup;

import java.io.IOException;

public class BaseVideoView extends FrameLayout {

    private static final int STATE_IDLE = 0, STATE_PREPARING = 1, STATE_PREPARED = 2, STATE_STARTED = 3,
            STATE_PAUSED = 4, STATE_COMPLETED = 5, STATE_STOPPED = 6, STATE_ERROR = -1;

    private final TextureView mTextureView;
    private final FrameLayout mCoverContainer;
    private MediaPlayer mPlayer;
    private Surface mSurface;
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
        mTextureView = new TextureView(context);
        addView(mTextureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        mCoverContainer = new FrameLayout(context);
        addView(mCoverContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mTextureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                mSurface = new Surface(surface);
                if (mPlayer != null) {
                    mPlayer.setSurface(mSurface);
                }
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                if (mPlayer != null) {
                    mPlayer.setSurface(null);
                }
                mSurface = null;
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {
            }
        });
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
        mPlayer = new MediaPlayer();
        mPlayer.setOnPreparedListener(mp -> {
            mState = STATE_PREPARED;
            event(OnPlayerEventListener.PLAYER_EVENT_ON_PREPARED, null);
            if (mSeekWhenPrepared > 0) {
                mp.seekTo(mSeekWhenPrepared);
                mSeekWhenPrepared = 0;
            }
            if (mStartWhenPrepared) {
                startPlayer();
            }
        });
        mPlayer.setOnCompletionListener(mp -> {
            mState = STATE_COMPLETED;
            event(OnPlayerEventListener.PLAYER_EVENT_ON_PLAY_COMPLETE, null);
        });
        mPlayer.setOnErrorListener((mp, what, extra) -> {
            error(what);
            return true;
        });
        try {
            mPlayer.setDataSource(getContext(), Uri.parse(dataSource.getData()));
            mPlayer.setVolume(mLeftVolume, mRightVolume);
            if (mSurface != null) {
                mPlayer.setSurface(mSurface);
            }
            event(OnPlayerEventListener.PLAYER_EVENT_ON_DATA_SOURCE_SET, null);
            mState = STATE_PREPARING;
            mPlayer.prepareAsync();
        } catch (IOException | RuntimeException e) {
            error(0);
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
        mPlayer.start();
        mState = STATE_STARTED;
        event(OnPlayerEventListener.PLAYER_EVENT_ON_VIDEO_RENDER_START, null);
    }

    public void pause() {
        if (mState == STATE_STARTED) {
            mPlayer.pause();
            mState = STATE_PAUSED;
            event(OnPlayerEventListener.PLAYER_EVENT_ON_PAUSE, null);
        }
        mStartWhenPrepared = false;
    }

    public void resume() {
        if (mState == STATE_PAUSED) {
            mPlayer.start();
            mState = STATE_STARTED;
            event(OnPlayerEventListener.PLAYER_EVENT_ON_RESUME, null);
        } else if (mState == STATE_STOPPED && mDataSource != null) {
            rePlay(0);
        }
    }

    public void seekTo(int msc) {
        if (isInPlaybackState()) {
            mPlayer.seekTo(msc);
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
        if (mPlayer != null && (isInPlaybackState() || mState == STATE_PREPARING)) {
            try {
                mPlayer.stop();
            } catch (IllegalStateException ignored) {
                // a player that never got ready has nothing to stop
            }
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
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
        mState = STATE_IDLE;
        mStartWhenPrepared = false;
        mSeekWhenPrepared = 0;
    }

    public void setVolume(float left, float right) {
        mLeftVolume = left;
        mRightVolume = right;
        if (mPlayer != null) {
            mPlayer.setVolume(left, right);
        }
    }

    public boolean isInPlaybackState() {
        return mPlayer != null && (mState == STATE_PREPARED || mState == STATE_STARTED
                || mState == STATE_PAUSED || mState == STATE_COMPLETED);
    }

    public boolean isPlaying() {
        return mPlayer != null && mState == STATE_STARTED && mPlayer.isPlaying();
    }

    public int getDuration() {
        return isInPlaybackState() ? mPlayer.getDuration() : 0;
    }

    public int getCurrentPosition() {
        return isInPlaybackState() ? mPlayer.getCurrentPosition() : 0;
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
