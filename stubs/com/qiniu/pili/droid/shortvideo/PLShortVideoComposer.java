// Stand-in for Qiniu's short-video SDK (com.qiniu.pili.droid.shortvideo; a vendor jar, not served, whose
// recorder and editor run on native codecs and the camera). One file is written to the
// destination as it is; several can't be joined without an encoder (ERROR_UNSUPPORTED).
package com.qiniu.pili.droid.shortvideo;

import android.content.Context;

import java.util.List;

public class PLShortVideoComposer {
    public PLShortVideoComposer(Context context) {
    }

    public boolean composeVideos(List<String> videos, String dest, PLVideoEncodeSetting setting,
                                 PLVideoSaveListener listener) {
        if (videos == null || videos.isEmpty()) {
            return false;
        }
        if (videos.size() == 1) {
            StubFiles.copy(videos.get(0), dest, listener);
        } else {
            StubFiles.fail(listener, PLErrors.ERROR_UNSUPPORTED);
        }
        return true;
    }
}
