/*
 * Wraps a playerbase BaseVideoView in a black container and keeps a playback position for each URL
 * in VideoProgerssSingleton, so playback can continue where it stopped. setUp stores a DataSource
 * and calls initPlay, which gives the source to the view, starts it and seeks to any saved
 * position. pause and release write the position back, while play completion, and a release at or
 * past the end, delete it. Lifecycle callbacks and the IAutoPlayer hooks call these same methods,
 * and userPause, set by one assist event code, blocks lifecycle resumes.
 */
package com.miridor.video

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.miridor.video.autoPlay.IAutoPlayer
import com.miridor.videoplayer.playerbase.play.ReceiverGroupManager
import com.kk.taurus.playerbase.assist.OnVideoViewEventHandler
import com.kk.taurus.playerbase.entity.DataSource
import com.kk.taurus.playerbase.event.OnPlayerEventListener
import com.kk.taurus.playerbase.receiver.ReceiverGroup
import com.kk.taurus.playerbase.widget.BaseVideoView

class LiteVideoPlayer @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle), LifecycleObserver, OnPlayerEventListener, IAutoPlayer {

    private val mContainer: FrameLayout
    private var mReceiverGroup: ReceiverGroup? = null
    /**
     * True once initPlay has run; lifecycle pause and resume do nothing before that, so a player
     * that was never set up is left alone.
     */
    private var hasInit = false
    /**
     * Set by assist event -66001 and cleared by setUp or by a player resume event; while it is
     * set, a lifecycle ON_RESUME does not call resume().
     */
    private var userPause = false
    lateinit var mVideoView: BaseVideoView
    /**
     * Starts with an empty URL; start and resume look up saved progress only once data is not
     * empty.
     */
    var mDataSource: DataSource = DataSource("")

    private val mOnEventAssistHandler = object: OnVideoViewEventHandler() {
        override fun onAssistHandle(assist: BaseVideoView, eventCode: Int, bundle: Bundle?) {
            // The base handler runs first; the two codes below add their behaviour after it.
            super.onAssistHandle(assist, eventCode, bundle)
            when(eventCode) {
                -111 -> {
                    mVideoView.stop()
                }
                -66001 -> {
                    userPause = true;
                }
            }
        }
    }

    init {
        // Clears any children before building the layout, so mContainer ends up as the only child
        // added here.
        removeAllViews()
        mContainer = FrameLayout(context)
        mContainer.setBackgroundColor(ContextCompat.getColor(context, R.color.black))

        val params = LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        val videoViewParams = LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        mVideoView = BaseVideoView(context)
        mVideoView.setOnPlayerEventListener(this)
        mVideoView.setVolume(1f, 1f)
        mVideoView.setEventHandler(mOnEventAssistHandler)

        // The network_resource flag is written into the group's value store before the group is
        // handed to the video view.
        mReceiverGroup = ReceiverGroupManager.get().getLiteVideoPlayerReceiverGroup(context, null)
        mReceiverGroup?.groupValue?.putBoolean("network_resource", true)
        mVideoView.setReceiverGroup(mReceiverGroup)

        mVideoView.setRenderType(0)

        addView(mContainer, params)
        mContainer.addView(mVideoView, videoViewParams)
    }

    /**
     * Cover receivers are looked up by key on each access; the result is null when there is no
     * group or it holds nothing under that key.
     */
    val controllerCover get() = mReceiverGroup?.getReceiver<com.kk.taurus.playerbase.receiver.IReceiver>("controller_cover")
    val errorCover get() = mReceiverGroup?.getReceiver<com.kk.taurus.playerbase.receiver.IReceiver>("error_cover")

    override fun setUp(url: String?) {
        mDataSource = DataSource(url)
        // A new URL clears any earlier pause flag, so lifecycle resumes apply to the new video.
        userPause = false
        initPlay()
    }

    override fun getUrl(): String {
        return mDataSource.data
    }

    private fun initPlay() {
        mVideoView.setDataSource(mDataSource)
        // start() already seeks when the saved position is below the duration; the check below
        // seeks again for any nonzero saved position, without comparing it to the duration.
        start()
        val savedProgress = VideoProgerssSingleton.getProgressFromUrl(mDataSource.data)
        if (savedProgress != 0) {
            mVideoView.seekTo(savedProgress)
        }

        hasInit = true
    }

    /**
     * Completion deletes the saved position, so the next setUp of this URL starts from 0; a resume
     * event clears userPause.
     */
    override fun onPlayerEvent(eventCode: Int, bundle: Bundle?) {
        when(eventCode) {
            OnPlayerEventListener.PLAYER_EVENT_ON_PLAY_COMPLETE -> {
                VideoProgerssSingleton.removeProgress(mDataSource.data)
            }
            OnPlayerEventListener.PLAYER_EVENT_ON_RESUME -> {
                userPause = false
            }
        }
    }

    fun stop() {
        mVideoView.stop()
    }

    fun resume() {
        mVideoView.resume()
        if (mDataSource.data != "") {
            val savedProgress = VideoProgerssSingleton.getProgressFromUrl(mDataSource.data)
            if (savedProgress != 0) {
                if (savedProgress < mVideoView.duration) {
                    // Seeks only when the saved position is nonzero, below the duration and at
                    // least 2000 ms from the current position: saved 30000 with current 29000
                    // gives 1000, so no seek; current 10000 gives 20000, so it seeks.
                    if (Math.abs(mVideoView.currentPosition - savedProgress) >= 2000) {
                        mVideoView.seekTo(savedProgress)
                    }
                }
            }
        }
    }

    fun start() {
        mVideoView.start()
        if (mDataSource.data != "") {
            val savedProgress = VideoProgerssSingleton.getProgressFromUrl(mDataSource.data)
            // A saved position of 0 is treated as none, so nothing is sought.
            if (savedProgress != 0) {
                if (savedProgress < mVideoView.duration) {
                    mVideoView.seekTo(savedProgress)
                }
            }
        }
    }

    val isPlaying: Boolean
        get() = mVideoView.isPlaying

    fun pause() {
        mVideoView.pause()
        // Stores the position, read after pausing, under the current URL; start and resume later
        // seek back to it.
        VideoProgerssSingleton.putProgress(mDataSource.data, mVideoView.currentPosition)
    }

    fun rePlay(msc: Int) {
        mVideoView.rePlay(msc)
    }

    fun stopPlayback() {
        mVideoView.stopPlayback()
    }

    fun release() {
        // Position and duration are read before stopPlayback, so the stored value reflects
        // playback as it was before stopping.
        val curPosition = mVideoView.currentPosition
        val duration = mVideoView.duration

        mVideoView.stopPlayback()
        // Reaching or passing the end deletes the entry; otherwise the position is saved. When
        // both values are 0, 0 >= 0 also deletes it.
        if (curPosition >= duration) {
            VideoProgerssSingleton.removeProgress(mDataSource.data)
        } else {
            VideoProgerssSingleton.putProgress(mDataSource.data, curPosition)
        }
    }

    /**
     * Once this object is registered on a Lifecycle, ON_PAUSE saves progress through pause(), but
     * only after the player has been set up.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    private fun onLifecyclePause() {
        if (hasInit) {
            pause()
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private fun onLifecycleResume() {
        // Resumes only while the view is still attached to a parent and the user has not paused.
        if (hasInit && parent != null && !userPause) {
            resume()
        }
    }

    /**
     * ON_DESTROY saves or removes progress through release() with no hasInit check.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private fun onLifecycleDestroy() {
        release()
    }

    /**
     * The IAutoPlayer hooks map to resume, pause and release, so an auto-play caller gets the same
     * progress saving and seeking as direct calls.
     */
    override fun autoPlay() {
        resume()
    }

    override fun autoPause() {
        pause()
    }

    override fun autoRelease() {
        release()
    }

}
