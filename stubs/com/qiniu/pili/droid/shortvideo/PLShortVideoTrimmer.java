// Stand-in for Qiniu's short-video SDK (com.qiniu.pili.droid.shortvideo; a vendor jar, not served, whose
// recorder and editor run on native codecs and the camera). Without a decoder the cut can't be
// made: trim writes the whole source file to the destination.
package com.qiniu.pili.droid.shortvideo;

import android.content.Context;

public class PLShortVideoTrimmer {
    public enum TRIM_MODE {
        FAST, ACCURATE
    }

    private final String source;
    private final String dest;

    public PLShortVideoTrimmer(Context context, String source, String dest) {
        this.source = source;
        this.dest = dest;
    }

    public void trim(long beginMs, long endMs, TRIM_MODE mode, PLVideoSaveListener listener) {
        StubFiles.copy(source, dest, listener);
    }
}
