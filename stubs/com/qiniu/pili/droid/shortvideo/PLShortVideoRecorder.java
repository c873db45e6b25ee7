// Stand-in for Qiniu's short-video SDK (com.qiniu.pili.droid.shortvideo; a vendor jar, not served, whose
// recorder and editor run on native codecs and the camera). There is no camera here: prepare
// reports onError(ERROR_SETUP_CAMERA_FAILED) to the state listener and no section is ever recorded.
package com.qiniu.pili.droid.shortvideo;

import android.opengl.GLSurfaceView;

public class PLShortVideoRecorder {
    private PLRecordStateListener stateListener;
    private boolean prepared;

    public void setRecordStateListener(PLRecordStateListener listener) {
        stateListener = listener;
    }

    public void prepare(GLSurfaceView preview, PLCameraSetting cameraSetting, PLMicrophoneSetting microphoneSetting,
                        PLVideoEncodeSetting videoEncodeSetting, PLAudioEncodeSetting audioEncodeSetting,
                        PLFaceBeautySetting faceBeautySetting, PLRecordSetting recordSetting) {
        prepared = true;
    }

    public void resume() {
        if (prepared && stateListener != null) {
            final PLRecordStateListener listener = stateListener;
            StubFiles.post(() -> listener.onError(PLErrors.ERROR_SETUP_CAMERA_FAILED));
        }
    }

    public void pause() {
    }

    public void destroy() {
        destroy(false);
    }

    public void destroy(boolean engineOnly) {
        prepared = false;
    }

    public boolean beginSection() {
        return false;
    }

    public boolean beginSection(String sectionFilePath) {
        return false;
    }

    public boolean endSection() {
        return false;
    }

    public boolean deleteLastSection() {
        return false;
    }

    public void switchCamera() {
    }

    public void updateFaceBeautySetting(PLFaceBeautySetting setting) {
    }

    /** No section was recorded, so there is nothing to join. */
    public void concatSections(PLVideoSaveListener listener) {
        StubFiles.fail(listener, PLErrors.ERROR_NO_VIDEO_TRACK);
    }

    /** No camera, so there is nothing to focus; no focus callback follows. */
    public void manualFocus(int indicatorWidth, int indicatorHeight, int x, int y) {
    }

    public boolean saveToDraftBox(String tag) {
        return false;
    }
}
