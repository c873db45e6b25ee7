/*
 * Embeds a playerbase BaseVideoView in a black container and remembers each video's position in
 * VideoProgerssSingleton, keyed by the URL string. setup builds the DataSource, and initPlay
 * starts playback and seeks to any saved position. pause, updateProgress and release write the
 * position back, and the completion event clears it. Events from the view's assist handler and
 * player listener set the userPause and isLandscape flags, which resume and switchOrientation
 * read. switchOrientation moves the same container between this layout and the activity's content
 * view, and adds the gesture and complete covers only while the container sits in the content
 * view.
 */
package com.miridor.video

import android.content.Context
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.util.AttributeSet
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.obdelia.azeroth.utils.ActivityUtils
import com.miridor.videoplayer.playerbase.cover.CompleteCover
import com.miridor.videoplayer.playerbase.cover.ControllerCover
import com.miridor.videoplayer.playerbase.cover.GestureCover
import com.miridor.videoplayer.playerbase.play.ReceiverGroupManager
import com.kk.taurus.playerbase.assist.OnVideoViewEventHandler
import com.kk.taurus.playerbase.entity.DataSource
import com.kk.taurus.playerbase.event.OnPlayerEventListener
import com.kk.taurus.playerbase.receiver.ReceiverGroup
import com.kk.taurus.playerbase.widget.BaseVideoView

class ImmersiveVideoPlayer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), OnPlayerEventListener {

    var immersivePlayerListener: ImmersivePlayerListener? = null

    /**
     * Set by assist event -66001 and cleared by player event -99006 and by initPlay. While it is
     * true, resume returns at once, so a user's pause survives a host resume.
     */
    private var userPause: Boolean = false
    /**
     * setup(url) without an id leaves this at its previous value, so view logs keep using the last
     * id given.
     */
    internal var tweetId: Int = 0
    /**
     * Set true when switchOrientation moves the container into the content view, and set false
     * again on the way back.
     */
    var isLandscape = false

    var mDataSource = DataSource("")
    private lateinit var mContainer: FrameLayout
    lateinit var mVideoView: BaseVideoView
    private var mReceiverGroup: ReceiverGroup? = null

    interface ImmersivePlayerListener {
        fun onPlayCompleted()
    }

    fun setOnImmersivePlayerListener(immersivePlayerListener: ImmersivePlayerListener) {
        this.immersivePlayerListener = immersivePlayerListener
    }

    private val mOnEventAssistHandler = object : OnVideoViewEventHandler() {
        override fun onAssistHandle(assist: BaseVideoView, eventCode: Int, bundle: Bundle?) {
            super.onAssistHandle(assist, eventCode, bundle)
            when (eventCode) {
                -104 -> { // 横竖屏切换请求
                    // Passing the current flag toggles the state: true returns to portrait and
                    // false goes to landscape.
                    switchOrientation(isLandscape)
                }
                -111 -> {
                    mVideoView.stop()
                }
                -66001 -> {// 播放状态暂停
                    userPause = true
                }
                -100 -> {
                    // Back while in landscape only returns to portrait; otherwise the hosting
                    // activity is finished.
                    if (isLandscape) {
                        switchOrientation(isLandscape)
                        isLandscape = false
                    } else {
                        val activity = ActivityUtils.findActivity(context)
                        activity.finish()
                    }
                }
                -66013 -> {
                    VideoLogManager.INSTANCE.sendViewLog(3, tweetId)
                }
            }
        }
    }

    init {
        removeAllViews()
        mContainer = FrameLayout(context)
        mContainer.setBackgroundColor(ContextCompat.getColor(context, R.color.black))
        val params = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        val vvParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        mVideoView = BaseVideoView(context)
        mVideoView.setOnPlayerEventListener(this)

        mVideoView.setEventHandler(mOnEventAssistHandler)

        // The gesture and complete covers are removed so the player starts without them;
        // switchOrientation adds them back for landscape.
        mReceiverGroup = ReceiverGroupManager.get().getReceiverGroup(context, null)
        mReceiverGroup?.groupValue?.putBoolean("network_resource", true)
        mReceiverGroup?.groupValue?.putBoolean("controller_top_enable", true)
        mReceiverGroup?.removeReceiver("gesture_cover")
        mReceiverGroup?.removeReceiver("complete_cover")

        mVideoView.setReceiverGroup(mReceiverGroup)
        mVideoView.setRenderType(0)
        this.addView(mContainer, params)
        mContainer.addView(mVideoView, vvParams)
    }

    fun switchOrientation(mIsLandscape: Boolean) {
        val gestureCover =
            mReceiverGroup?.getReceiver<GestureCover>("gesture_cover")
        // The argument names the current state, not the target: true means leave landscape.
        if (mIsLandscape) {
            // Covers are removed only when the gesture cover is present and added only when it is
            // absent, so repeated calls don't register them twice.
            if (null != gestureCover) {
                mReceiverGroup?.removeReceiver("gesture_cover")
                mReceiverGroup?.removeReceiver("complete_cover")
            }
            val activity = ActivityUtils.findActivity(context)
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            val contentView = ActivityUtils.findActivity(context)
                .findViewById<ViewGroup>(Window.ID_ANDROID_CONTENT)

            // The container must leave the content view before it is added here, because an
            // Android view can have only one parent.
            contentView.removeView(mContainer)

            this@ImmersiveVideoPlayer.addView(
                mContainer,
                LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
            )
            isLandscape = false
            // When no position is saved, returning to portrait restarts playback from 0.
            if (VideoProgerssSingleton.getProgressFromUrl(mDataSource.data) == 0) {
                this.rePlay(0)
            }
        } else {
            if (null == gestureCover) {
                mReceiverGroup?.addReceiver(
                    "gesture_cover",
                    GestureCover(context)
                )
                mReceiverGroup?.addReceiver(
                    "complete_cover",
                    CompleteCover(context)
                )
            }
            ActivityUtils.findActivity(context).requestedOrientation =
                ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            val contentView = ActivityUtils.findActivity(context)
                .findViewById<ViewGroup>(Window.ID_ANDROID_CONTENT)


            // The container is detached from this layout first, for the same single-parent reason.
            this@ImmersiveVideoPlayer.removeView(mContainer)

            contentView.addView(
                mContainer,
                LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
            )
            isLandscape = true
        }
    }

    val isInPlaybackState: Boolean
        get() = mVideoView.isInPlaybackState


    fun setup(url: String) {
        mDataSource = DataSource(url)
        this.initPlay()
    }

    fun setup(url: String, id: Int) {
        mDataSource = DataSource(url)
        this.tweetId = id
        this.initPlay()
    }

    private fun initPlay() {
        userPause = false
        mVideoView.setDataSource(mDataSource)
        mVideoView.start()
        // Seeks after start to the saved position; 0 counts as nothing saved, and the seek is
        // skipped.
        val playAt = VideoProgerssSingleton.getProgressFromUrl(mDataSource.data)
        if (playAt != 0) {
            mVideoView.seekTo(playAt)
        }
    }

    override fun onPlayerEvent(eventCode: Int, bundle: Bundle?) {
        when (eventCode) {
            -99031 -> {
                // 统计播放
                if (0 == VideoLogManager.INSTANCE.hashMapVideoPlayed.get(tweetId, 0)) {
                    VideoLogManager.INSTANCE.hashMapVideoPlayed.put(tweetId, 1)
                    VideoLogManager.INSTANCE.sendViewLog(3, tweetId)
                }
            }
            -99016 -> { // 播放结束
                //播放结束后移除缓存的VideoProgerss
                VideoProgerssSingleton.removeProgress(mDataSource.data)

                // The listener is told only after the saved position is cleared.
                if (immersivePlayerListener != null) immersivePlayerListener!!.onPlayCompleted()
            }
            -99006 -> { // 恢复播放
                userPause = false
            }
        }
    }

    fun stop() {
        mVideoView.stop()
    }

    fun resume() {
        if (userPause) return
        mVideoView.resume()

        // Empty data means setup has not run yet. The seek happens only if the saved position is
        // nonzero and below the duration: a saved 5000 with duration 60000 seeks, a saved 60000
        // does not.
        if (mDataSource.data != "") {
            val playAt = VideoProgerssSingleton.getProgressFromUrl(mDataSource.data)
            if (0 != playAt) {
                if (playAt < mVideoView.duration) {
                    mVideoView.seekTo(playAt)
                }
            }
        }

    }

    fun isPlaying(): Boolean {
        return mVideoView.isPlaying
    }

    fun pause() {
        mVideoView.pause()

        //记住当前播放位置
        VideoProgerssSingleton.putProgress(mDataSource.data, mVideoView.currentPosition)
    }

    fun rePlay(msc: Int) {
        mVideoView.rePlay(msc)
    }

    fun stopPlayback() {
        mVideoView.stopPlayback()
    }

    fun release() {
        val currentPosition = mVideoView.currentPosition
        // A position at or beyond the duration counts as finished and deletes the saved entry, so
        // the next setup starts from 0. Otherwise the position is stored, and this must happen
        // before stopPlayback runs.
        if (currentPosition >= mVideoView.duration) {
            VideoProgerssSingleton.removeProgress(mDataSource.data)
        } else {
            VideoProgerssSingleton.putProgress(mDataSource.data, currentPosition)
        }
        mVideoView.stopPlayback()
    }

    fun getmReceiverGroup(): ReceiverGroup? {
        return mReceiverGroup
    }

    fun setmReceiverGroup(mReceiverGroup: ReceiverGroup) {
        // switchOrientation and both cover helpers read whatever group is set here.
        this.mReceiverGroup = mReceiverGroup
    }

    /**
     * 更新进度
     */
    fun updateProgress() {
        //更新进度
        VideoProgerssSingleton.putProgress(mDataSource.data, mVideoView.currentPosition)
    }

    /**
     * 切换是否显示controller controller
     */
    fun switchControllerOfControllerCover(shouldShow: Boolean) {
        val controllerCover =
            mReceiverGroup?.getReceiver<ControllerCover>("controller_cover")
        // Does nothing when the group is null or no controller cover is registered.
        controllerCover?.setControllerState(shouldShow)
    }

    /**
     * 设置默认是否显示controller
     */
    fun setDefaultShouldShowControllerOfControllerCover(shouldShow: Boolean) {
        // Stored in the group's shared values under this key, where receivers in the group can
        // read it.
        mReceiverGroup?.groupValue?.putBoolean(
            "immersive_default_show_controller",
            shouldShow
        )
    }
}
