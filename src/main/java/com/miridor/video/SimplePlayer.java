/*
 * Plays one URL in a BaseVideoView that setup() inflates, configures with a shared receiver group
 * from ReceiverGroupManager and starts. Positions are remembered per URL in
 * VideoProgerssSingleton: pause() stores one, setup() and resume() seek back to it, and
 * stopPlayback() forgets it. Assist events close the activity, pass the caller-set isLandscape
 * flag to a VideoOrientationListener, stop playback or send a view log for tweetId. Player events
 * clear the user-pause flag and log a view once per tweetId through VideoLogManager's shared
 * played map. setup must run before any playback method, since each one uses mVideoView.
 */
package com.miridor.video;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.obdelia.azeroth.utils.ActivityUtils;
import com.miridor.videoplayer.playerbase.play.ReceiverGroupManager;
import com.kk.taurus.playerbase.assist.OnVideoViewEventHandler;
import com.kk.taurus.playerbase.entity.DataSource;
import com.kk.taurus.playerbase.event.OnPlayerEventListener;
import com.kk.taurus.playerbase.receiver.ReceiverGroup;
import com.kk.taurus.playerbase.widget.BaseVideoView;

public class SimplePlayer extends FrameLayout implements OnPlayerEventListener {

    BaseVideoView mVideoView;
    /**
     * Holds an empty URL until setup; resume checks for it before restoring a position.
     */
    DataSource mDataSource = new DataSource("");
    private long mDataSourceId;
    private ReceiverGroup mReceiverGroup;
    private VideoOrientationListener orientationListener;

    private boolean isLandscape;
    Context context;
    /**
     * Set by assist event -66001 and cleared by player event -99006; while it is set, resume()
     * does nothing.
     */
    private boolean userPause;
    /**
     * Subject id sent with view logs; it stays 0 unless the two-argument setup is used.
     */
    int tweetId;

    public SimplePlayer(Context context) {
        super(context, null, 0);
    }

    public SimplePlayer(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public SimplePlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    public void setup(String path){
        this.mDataSource = new DataSource(path);
        initPlay();
    }


    public void setup(String path, int sTweetId){
        this.mDataSource = new DataSource(path);
        this.tweetId = sTweetId;
        initPlay();

    }


    private void init(){

    }

    private void initPlay(){
        // context is assigned here as well, because only the three-argument constructor sets it
        // and the -100 branch reads it.
        context = getContext();
        LayoutInflater.from(getContext()).inflate(R.layout.view_simple_player, this);

        // step 1.get video view.
        mVideoView = (BaseVideoView) findViewById(R.id.view_base_video_view);

        // step 2.set event listener.
        mVideoView.setOnPlayerEventListener(this);
        mVideoView.setEventHandler(mOnEventAssistHandler);

        // step 3.set ReceiverGroup.
        mReceiverGroup = ReceiverGroupManager.get().getReceiverGroup(context, null);
        // Flags are written to the group's value store before the group is attached to the view.
        mReceiverGroup.getGroupValue().putBoolean("network_resource", true);
        mReceiverGroup.getGroupValue().putBoolean("controller_top_enable", true);

        mVideoView.setReceiverGroup(mReceiverGroup);

        // step 4.set data source and play video.
        mVideoView.setRenderType(0);

        mVideoView.setDataSource(mDataSource);
        mVideoView.start();

        // A saved position of 0 means none, so playback starts from the beginning; any other value
        // seeks right after start.
        int progress = VideoProgerssSingleton.INSTANCE.getProgressFromUrl(mDataSource.getData());

        if (progress != 0) mVideoView.seekTo(progress);

    }



    private OnVideoViewEventHandler mOnEventAssistHandler = new OnVideoViewEventHandler() {

        @Override
        public void onAssistHandle(BaseVideoView assist, int eventCode, Bundle bundle) {
            super.onAssistHandle(assist, eventCode, bundle);
            switch (eventCode) {
                case -100:
                    // 横屏时交给监听器处理，否则结束当前页面
                    if (isLandscape){
                        if (orientationListener != null) {
                            orientationListener.onLandscape();
                        }
                    }else{
                        ActivityUtils.findActivity(SimplePlayer.this.context).finish();
                    }
                    break;

                // Reports the current isLandscape flag to the listener, if one is set.
                case -104:
                    if (orientationListener != null) {
                        if (isLandscape) {
                            orientationListener.onLandscape();
                        } else {
                            orientationListener.onPortrait();
                        }
                    }
                    break;

                case -111:
                    mVideoView.stop();
                    break;

                case -66001:
                    userPause = true;
                    break;

                case -66013:
                    // This log is sent on every such event, unlike the once-per-tweet log in
                    // onPlayerEvent.
                    VideoLogManager.INSTANCE.sendViewLog(3, tweetId);
                    break;
            }
        }
    };

    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {
        if (eventCode == -99006) {
            userPause = false;
        }

        if (eventCode == -99031){
            // Missing ids read as 0; after the first log the id is marked 1, so later events for
            // the same tweetId send nothing.
            if (VideoLogManager.INSTANCE.getHashMapVideoPlayed().get(this.tweetId, 0) == 0){
                VideoLogManager.INSTANCE.getHashMapVideoPlayed().put(this.tweetId, 1);
                VideoLogManager.INSTANCE.sendViewLog(3, tweetId);
            }
        }

    }

    public boolean isInPlaybackState(){
        return  mVideoView.isInPlaybackState();
    }

    public void stop(){

        mVideoView.stop();
    }

    public void resume(){
        if (userPause) return;
        mVideoView.resume();

        // The saved position is used only when a URL is set and it lies below the current
        // duration; 50000 is skipped for a 40000 ms video.
        if (!this.mDataSource.getData().equals("")){

            int progress = VideoProgerssSingleton.INSTANCE.getProgressFromUrl(mDataSource.getData());

            if (progress != 0 && progress < mVideoView.getDuration()) mVideoView.seekTo(progress);
        }

    }


    public void pause(){

        mVideoView.pause();

        // Saved after pausing, keyed by URL, for a later resume or setup of the same URL.
        VideoProgerssSingleton.INSTANCE.putProgress(mDataSource.getData(), mVideoView.getCurrentPosition());
    }

    public void rePlay(int msec){

        mVideoView.rePlay(msec);
    }

    public void stopPlayback(){
        mVideoView.stopPlayback();
        // Forgetting the position makes the next setup of this URL start at 0; release() stops
        // without forgetting.
        VideoProgerssSingleton.INSTANCE.removeProgress(mDataSource.getData());
    }

    public void release(){
        mVideoView.stopPlayback();
    }

    public ReceiverGroup getmReceiverGroup() {
        return mReceiverGroup;
    }

    public void setmReceiverGroup(ReceiverGroup mReceiverGroup) {
        this.mReceiverGroup = mReceiverGroup;
    }

    public boolean isLandscape() {
        return isLandscape;
    }

    public void setLandscape(boolean landscape) {
        isLandscape = landscape;
    }

    public void setOrientationListener(VideoOrientationListener orientationListener) {
        this.orientationListener = orientationListener;
    }
}
