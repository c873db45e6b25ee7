// Stand-in for PlayerBase (com.kk.taurus.playerbase.assist.OnVideoViewEventHandler), which is not served:
// handles the requests covers send to a BaseVideoView; the base handling carries out pause, resume, seek,
// stop and replay requests, and subclasses add the app's own codes.
package com.kk.taurus.playerbase.assist;

import android.os.Bundle;

import com.kk.taurus.playerbase.widget.BaseVideoView;

public class OnVideoViewEventHandler {

    public static final int CODE_REQUEST_PAUSE = -66001;
    public static final int CODE_REQUEST_RESUME = -66003;
    public static final int CODE_REQUEST_SEEK = -66005;
    public static final int CODE_REQUEST_STOP = -66007;
    public static final int CODE_REQUEST_REPLAY = -66009;
    /** Bundle key of the seek position (ms). */
    public static final String KEY_INT_DATA = "int_data";

    public OnVideoViewEventHandler() {
    }

    public void onAssistHandle(BaseVideoView assist, int eventCode, Bundle bundle) {
        switch (eventCode) {
            case CODE_REQUEST_PAUSE:
                assist.pause();
                break;
            case CODE_REQUEST_RESUME:
                assist.resume();
                break;
            case CODE_REQUEST_SEEK:
                if (bundle != null) {
                    assist.seekTo(bundle.getInt(KEY_INT_DATA));
                }
                break;
            case CODE_REQUEST_STOP:
                assist.stop();
                break;
            case CODE_REQUEST_REPLAY:
                assist.rePlay(0);
                break;
            default:
                break;
        }
    }
}
