// Stand-in for Qiniu's short-video SDK (com.qiniu.pili.droid.shortvideo; a vendor jar, not served, whose
// recorder and editor run on native codecs and the camera). Transcoding needs codecs; nothing here calls it.
package com.qiniu.pili.droid.shortvideo;

public class PLShortVideoTranscoder {
}
