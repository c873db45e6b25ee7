// Stand-in for Qiniu's short-video SDK (com.qiniu.pili.droid.shortvideo; a vendor jar, not served, whose
// recorder and editor run on native codecs and the camera). The editor plays no preview
// (no decoder); it keeps its position and filter, and save writes the source file to the destination
// unchanged (filters need the GPU pipeline).
package com.qiniu.pili.droid.shortvideo;

import android.opengl.GLSurfaceView;

public class PLShortVideoEditor {
    private static final PLBuiltinFilter[] FILTERS = {};

    private final PLVideoEditSetting setting;
    private PLVideoSaveListener saveListener;
    private PLDisplayMode displayMode = PLDisplayMode.FIT;
    private String filterName;
    private int position;
    private boolean playing;

    public PLShortVideoEditor(GLSurfaceView preview, PLVideoEditSetting setting) {
        this.setting = setting;
    }

    public void setVideoSaveListener(PLVideoSaveListener listener) {
        saveListener = listener;
    }

    public void setDisplayMode(PLDisplayMode mode) {
        displayMode = mode;
    }

    public PLBuiltinFilter[] getBuiltinFilterList() {
        return FILTERS.clone();
    }

    public void setBuiltinFilter(String name) {
        filterName = name;
    }

    public void startPlayback() {
        playing = true;
    }

    public void pausePlayback() {
        playing = false;
    }

    public void resumePlayback() {
        playing = true;
    }

    public void seekTo(int positionMs) {
        position = Math.max(0, positionMs);
    }

    public int getCurrentPosition() {
        return position;
    }

    public void save() {
        StubFiles.copy(setting.getSourceFilepath(), setting.getDestFilepath(), saveListener);
    }
}
