// Stand-in for Qiniu's short-video SDK (com.qiniu.pili.droid.shortvideo; a vendor jar, not served, whose
// recorder and editor run on native codecs and the camera). Drafts: the stand-in recorder saves
// none, so there are none to remove.
package com.qiniu.pili.droid.shortvideo;

import android.content.Context;

public class PLDraftBox {
    private static PLDraftBox instance;

    public static synchronized PLDraftBox getInstance(Context context) {
        if (instance == null) {
            instance = new PLDraftBox();
        }
        return instance;
    }

    public void removeAllDrafts(boolean clearFiles) {
    }
}
