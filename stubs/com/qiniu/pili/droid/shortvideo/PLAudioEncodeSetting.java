// Stand-in for Qiniu's short-video SDK (com.qiniu.pili.droid.shortvideo; a vendor jar, not served, whose
// recorder and editor run on native codecs and the camera). Audio encoding settings.
package com.qiniu.pili.droid.shortvideo;

public class PLAudioEncodeSetting {
    private int channels = 1;
    private boolean hwCodecEnabled = true;

    public PLAudioEncodeSetting setChannels(int channels) {
        this.channels = channels;
        return this;
    }

    public PLAudioEncodeSetting setHWCodecEnabled(boolean enabled) {
        this.hwCodecEnabled = enabled;
        return this;
    }
}
