/*
 * Wraps a PLShortVideoRecorder in a FrameLayout. setUp stores the host Activity, then init builds
 * a GLSurfaceView preview with the control overlay in a container above it and prepares the
 * recorder with settings from MyVideoRecorderSetting. The other methods forward to the recorder,
 * so setUp must run before any of them, or the recorder field is still null. The controller calls
 * back into this view to begin and end sections, delete the last one, concatenate, switch camera
 * and change beauty. The view is also the recorder's state listener, and those callbacks only log.
 */
package com.miridor.videorecorder.videoRecorder;

import android.app.Activity;
import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;

import com.qiniu.pili.droid.shortvideo.PLFaceBeautySetting;
import com.qiniu.pili.droid.shortvideo.PLRecordStateListener;
import com.qiniu.pili.droid.shortvideo.PLShortVideoRecorder;
import com.qiniu.pili.droid.shortvideo.PLVideoSaveListener;

public class MyVideoRecorder extends FrameLayout implements PLRecordStateListener{
    private final String TAG = "MyVideoRecorder";
    private Activity context;
    private MyVideoRecorderController myVideoRecorderController;
    private PLShortVideoRecorder plShortVideoRecorder;
    private GLSurfaceView glSurfaceView;
    private FrameLayout mContainer;

    public MyVideoRecorder(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // The layout constructor casts its context to Activity, so this view can only be inflated
        // inside an Activity.
        this.context = (Activity) context;
    }

    /**
     * This constructor leaves context unset until setUp supplies it.
     */
    public MyVideoRecorder(Activity context) {
        super(context);
    }

    private void init(){
        plShortVideoRecorder = new PLShortVideoRecorder();
        // Registered before prepare, so any state callback raised from prepare onward is delivered
        // to this view.
        plShortVideoRecorder.setRecordStateListener(this);
        glSurfaceView = new GLSurfaceView(context);
        myVideoRecorderController = new MyVideoRecorderController(context);

        LayoutParams controllerParams = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);

        LayoutParams containerParams = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);

        mContainer = new FrameLayout(context);
        LayoutParams glSurfaceViewParams = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);


        // FrameLayout draws its children in the order they are added, so the preview sits
        // underneath and the container holding the controls is drawn on top of it.
        addView(glSurfaceView, glSurfaceViewParams);
        addView(mContainer, containerParams);
        mContainer.addView(myVideoRecorderController, controllerParams);

        // The controller's click handlers call into this view, so the back-reference must be set
        // before the user can touch any button.
        myVideoRecorderController.setMyVideoRecorder(this);

        // The preview renders into glSurfaceView. Camera, microphone, video and audio encoding,
        // beauty and record settings all come from MyVideoRecorderSetting for this context.
        plShortVideoRecorder.prepare(glSurfaceView,
                MyVideoRecorderSetting.getMyVideoRecorderSetting(context).getCameraSetting(),
                MyVideoRecorderSetting.getMyVideoRecorderSetting(context).getMicrophoneSetting(),
                MyVideoRecorderSetting.getMyVideoRecorderSetting(context).getVideoEncodeSetting(),
                MyVideoRecorderSetting.getMyVideoRecorderSetting(context).getAudioEncodeSetting(),
                MyVideoRecorderSetting.getMyVideoRecorderSetting(context).getFaceBeautySetting(),
                MyVideoRecorderSetting.getMyVideoRecorderSetting(context).getRecordSetting());
    }


    public void setUp(Activity context) {
        this.context = context;
        init();
    }
    /**
     * Does the same as resume(): it resumes the recorder.
     */
    public void start(){
        plShortVideoRecorder.resume();
    }

    /**
     * Only pauses the recorder, exactly like pause(); it neither ends a section nor releases
     * anything.
     */
    public void stop(){
        plShortVideoRecorder.pause();

    }

    public void pause(){
        plShortVideoRecorder.pause();
    }

    /**
     * After this call, the other methods still forward to the same destroyed recorder instance.
     */
    public void destroy(){
        plShortVideoRecorder.destroy();
    }

    public void resume(){
        plShortVideoRecorder.resume();
    }
    public void beginSection(){
        Log.d(TAG,"begin section");
        plShortVideoRecorder.beginSection();
    }

    public void endSection(){
        Log.d(TAG,"end section");
        plShortVideoRecorder.endSection();
    }

    /**
     * Returns the recorder's own result. The controller pops its duration stack and removes a
     * progress break point only when this is true.
     */
    public boolean deleteLastSection(){
        return plShortVideoRecorder.deleteLastSection();
    }

    public void switchCamera(){
        plShortVideoRecorder.switchCamera();
    }

    /**
     * Joins all recorded sections into one output; the outcome arrives only through the given
     * listener.
     */
    public void concatSections(PLVideoSaveListener plVideoSaveListener){
        plShortVideoRecorder.concatSections(plVideoSaveListener);
    }

    public PLShortVideoRecorder getPlShortVideoRecorder() {
        return plShortVideoRecorder;
    }

    /**
     * A recorder set here is used as given: it is not prepared and does not get this view as its
     * state listener.
     */
    public void setPlShortVideoRecorder(PLShortVideoRecorder plShortVideoRecorder) {
        this.plShortVideoRecorder = plShortVideoRecorder;
    }

    public void updateFaceBeautySetting(PLFaceBeautySetting plFaceBeautySetting){
        plShortVideoRecorder.updateFaceBeautySetting(plFaceBeautySetting);
    }

    /**
     * {@link com.qiniu.pili.droid.shortvideo.PLRecordStateListener}
     * video recorder listener
     */
    @Override
    public void onReady() {
        Log.d(TAG,"onready");
    }

    @Override
    public void onDurationTooShort() {
        Log.d(TAG,"too short");
    }

    @Override
    public void onRecordStarted() {
        Log.d(TAG,"record start");
    }

    @Override
    public void onRecordStopped() {
        Log.d(TAG,"record stop");

    }

    /**
     * Section counts and durations from the recorder are only logged; the controller tracks
     * durations itself by wall clock.
     */
    @Override
    public void onSectionIncreased(long incDuration, long totalDuration, int sectionCount) {
        Log.d(TAG,"section increase");
    }

    @Override
    public void onSectionDecreased(long decDuration, long totalDuration, int sectionCount) {
        Log.d(TAG,"section decrease");

    }

    @Override
    public void onRecordCompleted() {

    }

    @Override
    public void onError(int code) {

    }
}
