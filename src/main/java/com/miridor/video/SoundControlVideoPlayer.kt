/*
 * Wraps a playerbase BaseVideoView in a black FrameLayout and keeps playback positions per URL in
 * VideoProgerssSingleton, so a video picks up where it was paused or released. Volume follows
 * VideoSoundSingleton.isMute, both at construction and when the assist handler receives event
 * -201. setup loads a DataSource and starts playback. pause and release store the current position
 * under the URL, start and resume seek back to it, and player event -99016 drops it. View logs go
 * to VideoLogManager with the current tweetId.
 */
package com.miridor.video

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.miridor.android.R
import com.miridor.videoplayer.playerbase.play.ReceiverGroupManager
import com.miridor.videoplayer.playerbase.singleton.VideoSoundSingleton
import com.kk.taurus.playerbase.assist.OnVideoViewEventHandler
import com.kk.taurus.playerbase.entity.DataSource
import com.kk.taurus.playerbase.event.OnPlayerEventListener
import com.kk.taurus.playerbase.receiver.ReceiverGroup
import com.kk.taurus.playerbase.widget.BaseVideoView

/**
 * The class implements OnPlayerEventListener itself, and init registers this as the player
 * listener, so onPlayerEvent receives the wrapped view's player events.
 */
class SoundControlVideoPlayer @JvmOverloads internal constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : FrameLayout(context, attrs, defStyle), OnPlayerEventListener {

    private val mContainer: FrameLayout
    lateinit var mVideoView: BaseVideoView
    /**
     * Starts with an empty URL, and start and resume skip the progress lookup while the data is
     * still empty.
     */
    var mDataSource = DataSource("")
    private var mReceiverGroup: ReceiverGroup? = null

    /**
     * Identifies the current item for view logs; setup(url, id) reloads only when this id or the
     * URL changes.
     */
    internal var tweetId = 0
    private var userPause: Boolean = false

    var isLandscape: Boolean = false

    var soundControlPlayerListener: SoundControlPlayerListener? = null

    val isInPlaybackState: Boolean
        get() = mVideoView.isInPlaybackState()

    /**
     * Assist events: -111 stops playback, -201 reapplies the shared mute state, and -66013 sends a
     * view log for tweetId.
     */
    private val mOnEventAssistHandler = object : OnVideoViewEventHandler() {
        override fun onAssistHandle(assist: BaseVideoView, eventCode: Int, bundle: Bundle?) {
            super.onAssistHandle(assist, eventCode, bundle)
            when (eventCode) {
                -111 -> mVideoView.stop()
                -201 -> if (VideoSoundSingleton.isMute) {
                    mVideoView.setVolume(0f, 0f)
                } else {
                    mVideoView.setVolume(1f, 1f)
                }
                -66001 -> {
                    userPause = true
                }
                -66013 -> VideoLogManager.INSTANCE.sendViewLog(3, tweetId)
            }
        }
    }

    init {
        // Clears any existing children, so the container and the video view are the only ones
        // left.
        removeAllViews()
        mContainer = FrameLayout(context)
        mContainer.setBackgroundColor(ContextCompat.getColor(context, R.color.black))

        val params = LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        val params1 = LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        mVideoView = BaseVideoView(context)
        mVideoView.setOnPlayerEventListener(this)
        // Volume is set from the shared mute flag before any source is set, so a new player starts
        // with that state.
        if (VideoSoundSingleton.isMute) {
            mVideoView.setVolume(0f, 0f)
        } else {
            mVideoView.setVolume(1f, 1f)
        }

        mVideoView.setEventHandler(mOnEventAssistHandler)
        // The receiver group is flagged for network resources and an enabled top controller before
        // it is attached to the video view.
        mReceiverGroup = ReceiverGroupManager.get().getSoundControllerGroup(context, null)
        mReceiverGroup?.groupValue?.putBoolean("network_resource", true)
        mReceiverGroup?.groupValue?.putBoolean("controller_top_enable", true)
        mVideoView.setReceiverGroup(mReceiverGroup)
        mVideoView.setRenderType(0)

        // The container fills this view, and the video view fills the container.
        addView(mContainer, params)
        mContainer.addView(mVideoView, params1)
    }

    fun setup(url: String) {
        mDataSource = DataSource(url)
        initPlay()
    }

    fun setup(url: String, id: Int) {
        // The same id and URL does nothing, so binding the same item again does not restart it.
        // The pause runs before mDataSource is replaced, so the position is stored under the old
        // URL.
        if (id != tweetId || url != mDataSource.getData()) {
            if (isPlaying) {
                pause()
            }
            mDataSource = DataSource(url)
            tweetId = id
            initPlay()
        }

    }


    /**
     * 初始化播放
     */
    private fun initPlay() {
        mVideoView.setDataSource(mDataSource)
        start()

        // start already seeks when the stored position is below the duration; this seek repeats
        // for any nonzero stored position, without the duration check.
        val progress = VideoProgerssSingleton.getProgressFromUrl(mDataSource.getData())
        if (progress != 0) {
            mVideoView.seekTo(progress)
        }
    }

    override fun onPlayerEvent(eventCode: Int, bundle: Bundle?) {
        when (eventCode) {

            -99031 -> {
                // An entry of 0 means not yet logged; it is set to 1 right away, so later -99031
                // events for this tweetId send no further log.
                if (VideoLogManager.INSTANCE.hashMapVideoPlayed.get(tweetId, 0) == 0) {
                    VideoLogManager.INSTANCE.hashMapVideoPlayed.put(tweetId, 1)
                    VideoLogManager.INSTANCE.sendViewLog(3, tweetId)
                }
            }
            -99016 -> {
                // Dropping the stored position means the next start of this URL finds nothing to
                // seek to.
                VideoProgerssSingleton.removeProgress(mDataSource.getData())
                if (soundControlPlayerListener != null) {
                    soundControlPlayerListener!!.onPlayCompleted()
                }

            }
        }
    }

    fun stop() {
        mVideoView.stop()
    }

    fun resume() {
        mVideoView.resume()

        // Seeks only when a nonzero stored position is below the duration and at least 2000 away
        // from the current position. For example, stored 10000 with current 9000 is left alone,
        // while stored 10000 with current 5000 seeks.
        if (mDataSource.getData() != "") {
            val progress = VideoProgerssSingleton.getProgressFromUrl(mDataSource.getData())
            if (progress != 0 && progress < mVideoView.getDuration()) {
                if (Math.abs(mVideoView.getCurrentPosition() - progress) >= 2000) {
                    mVideoView.seekTo(progress)
                }
            }
        }
    }

    fun start() {
        mVideoView.start()
        // Unlike resume, this seeks to any nonzero stored position below the duration, however
        // close it is.
        if (mDataSource.getData() != "") {
            val progress = VideoProgerssSingleton.getProgressFromUrl(mDataSource.getData())
            if (progress != 0 && progress < mVideoView.getDuration()) {
                mVideoView.seekTo(progress)
            }
        }
    }

    val isPlaying: Boolean
        get() = mVideoView.isPlaying()

    fun pause() {
        mVideoView.pause()
        // The position is stored under the current URL so that start or resume can return to it.
        VideoProgerssSingleton.putProgress(mDataSource.getData(), mVideoView.getCurrentPosition())
    }

    fun rePlay(msc: Int) {
        mVideoView.rePlay(msc)
    }

    fun stopPlayback() {
        mVideoView.stopPlayback()
    }

    fun release() {
        // Position and duration are read before stopPlayback. A position at or past the duration
        // drops the entry: 30000 of 60000 is stored, while 60000 of 60000 is removed.
        val curPosition = mVideoView.getCurrentPosition()
        val duration = mVideoView.getDuration()

        mVideoView.stopPlayback()

        if (curPosition >= duration) {
            VideoProgerssSingleton.removeProgress(mDataSource.getData())
        } else {
            VideoProgerssSingleton.putProgress(mDataSource.getData(), curPosition)
        }
    }

    fun setOnSoundControlPlayerListener(soundControlPlayerListener: SoundControlPlayerListener) {
        this.soundControlPlayerListener = soundControlPlayerListener
    }
}
