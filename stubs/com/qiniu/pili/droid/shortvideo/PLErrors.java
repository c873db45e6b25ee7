// Stand-in for Qiniu's short-video SDK (com.qiniu.pili.droid.shortvideo; a vendor jar, not served, whose
// recorder and editor run on native codecs and the camera). The error codes the stand-in gives.
package com.qiniu.pili.droid.shortvideo;

final class PLErrors {
    /** No camera to record from (the recorder's onError). */
    static final int ERROR_SETUP_CAMERA_FAILED = -2;
    /** The source file isn't there or can't be copied. */
    static final int ERROR_NO_VIDEO_TRACK = -4;
    /** Several sections can't be joined without an encoder. */
    static final int ERROR_UNSUPPORTED = -6;

    private PLErrors() {
    }
}
