/*
 * A FrameLayout that stacks a square GL camera preview under a controller overlay and wraps one
 * PLShortVideoRecorder. It is built from XML through the two-argument constructor, which runs
 * init. setUp then prepares the SDK with settings read from VideoRecorderSetting, after which
 * start, pause, section calls and concatSections drive recording. The front or back camera choice
 * is stored through RecorderDraft so it persists between sessions.
 */
package com.miridor.recorder;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.obdelia.azeroth.utils.LogUtils;
import com.miridor.recorder.view.SquareGLSurfaceView;
import com.qiniu.pili.droid.shortvideo.PLCameraSetting;
import com.qiniu.pili.droid.shortvideo.PLFaceBeautySetting;
import com.qiniu.pili.droid.shortvideo.PLShortVideoRecorder;
import com.qiniu.pili.droid.shortvideo.PLVideoSaveListener;

/**
 * 1.录制的视频类
 * 2.注意，所有的静态设置在RecorderDraft中查看
 * 3.具体的SDK封装在VideoRecorderSetting中查看
 */
public class VideoRecorder extends FrameLayout {
    private final String TAG = "VR";
    private PLShortVideoRecorder shortVideoRecorder;
    /**
     * Each VideoRecorder owns its surface view, created in init.
     */
    private SquareGLSurfaceView squareGLSurfaceView;
    private VideoRecorderController videoRecorderController;
    private FrameLayout mContainer;
    private Context context;
    private RelativeLayout relativeLayoutMain;

    /**
     * Does not run init or keep the context, so the recorder, preview and controller stay null;
     * only the two-argument constructor builds a working view.
     */
    public VideoRecorder(Context context) {
        super(context, null);
    }

    //带属性的构造函数会调用init进行初始化
    public VideoRecorder(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    private void init() {
        shortVideoRecorder = new PLShortVideoRecorder();
        squareGLSurfaceView = new SquareGLSurfaceView(context);
        videoRecorderController = new VideoRecorderController(context);
        LayoutParams relativeParams =
                new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        mContainer = new FrameLayout(context);
        LayoutParams containerLayoutParams = new FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // The preview is added first so the controller, added next, draws above it and receives
        // touches first.
        addView(squareGLSurfaceView, containerLayoutParams);
        addView(videoRecorderController, relativeParams);
        // Gives the controller a back reference so it can call into this recorder.
        videoRecorderController.setVideoRecorder(this);
    }

    /**
     * Must follow init, since it uses the preview created there; each setting is taken from
     * VideoRecorderSetting at call time.
     */
    public void setUp() {
        // squareGLSurfaceView,videoRecorderController,videoRecorderSetting,videoRecorderSectionSetting
        // 需要对录制SDK预先设置，然后videoRecorderController根据以上信息，再做其他业务逻辑
        shortVideoRecorder.prepare(squareGLSurfaceView, VideoRecorderSetting.INSTANCE.getCameraSetting(),
                VideoRecorderSetting.INSTANCE.getMicrophoneSetting(),
                VideoRecorderSetting.INSTANCE.getVideoEncodeSetting(),
                VideoRecorderSetting.INSTANCE.getAudioEncodeSetting(),
                VideoRecorderSetting.INSTANCE.getFaceBeautySetting(),
                VideoRecorderSetting.INSTANCE.getRecordSetting());

    }

    public void start() {
        shortVideoRecorder.resume();
    }

    public void stop() {
        shortVideoRecorder.pause();
    }

    public void pause() {
        // An open section is ended before the SDK pauses, and a running countdown is flagged off
        // and reset, so neither continues while paused.
        if (videoRecorderController.isSectionbegan()) {
            videoRecorderController.stopRecord();
        }
        if (videoRecorderController.isBeginCount()) {
            videoRecorderController.setBeginCount(false);
            videoRecorderController.resumeCountBefore();
        }
        shortVideoRecorder.pause();
    }

    public void destroy() {
        shortVideoRecorder.destroy();
    }

    public void destroy(boolean engineonly) {
        shortVideoRecorder.destroy(engineonly);
    }

    public void resume() {
        // The null check covers a view built by the one-argument constructor or given null through
        // the setter.
        if (shortVideoRecorder != null) {
            shortVideoRecorder.resume();
        }
    }

    public void beginSection() {
        LogUtils.d(TAG, "begin section");
        shortVideoRecorder.beginSection();
    }

    public void endSection() {
        LogUtils.d(TAG, "end section");
        shortVideoRecorder.endSection();
    }

    /**
     * Same as beginSection but passes a file name for the section to the SDK.
     */
    public void beginSection(String section) {
        LogUtils.d(TAG, "begin section, file name is " + section);
        shortVideoRecorder.beginSection(section);
    }

    public boolean deleteLastSection() {
        return shortVideoRecorder.deleteLastSection();
    }

    public void switchCamera() {
        shortVideoRecorder.switchCamera();
        // The stored id is flipped as 1 minus itself: 0 becomes 1 and 1 becomes 0, which holds
        // only while ids stay 0 or 1.
        int orginCameraId = RecorderDraft.getInstance(context.getApplicationContext()).getCameraId();
        RecorderDraft.getInstance(context.getApplicationContext()).setCamearId(1 - orginCameraId);
    }

    public void concatSections(PLVideoSaveListener plVideoSaveListener) {
        shortVideoRecorder.concatSections(plVideoSaveListener);
    }

    public PLShortVideoRecorder getPlShortVideoRecorder() {
        return shortVideoRecorder;
    }

    public void setPlShortVideoRecorder(PLShortVideoRecorder plShortVideoRecorder) {
        this.shortVideoRecorder = plShortVideoRecorder;
    }

    public void updateFaceBeautySetting(PLFaceBeautySetting faceBeautySetting) {
        shortVideoRecorder.updateFaceBeautySetting(faceBeautySetting);
    }

    public SquareGLSurfaceView getSquareGLSurfaceView() {
        return squareGLSurfaceView;
    }

    public void setSquareGLSurfaceView(SquareGLSurfaceView squareGLSurfaceView) {
        this.squareGLSurfaceView = squareGLSurfaceView;
    }

    public VideoRecorderController getVideoRecorderController() {
        return videoRecorderController;
    }

    public void setVideoRecorderController(VideoRecorderController videoRecorderController) {
        this.videoRecorderController = videoRecorderController;
    }

    public void updateCameraId(PLCameraSetting.CAMERA_FACING_ID cameraId) {
        int orginCameraId = RecorderDraft.getInstance(context.getApplicationContext()).getCameraId();
        // The stored id indexes CAMERA_FACING_ID_ARRAY; for example, a stored 0 whose entry
        // differs from cameraId triggers switchCamera, which then stores 1.
        if (TotalRecordSettings.CAMERA_FACING_ID_ARRAY[orginCameraId] != cameraId) {
            switchCamera();
        }
    }

    public void saveToDraftBox() {
       // Saves under the fixed tag draft, so every call uses the same draft name.
       shortVideoRecorder.saveToDraftBox("draft");
    }
}
