// Stand-in for Qiniu's short-video SDK (com.qiniu.pili.droid.shortvideo; a vendor jar, not served, whose
// recorder and editor run on native codecs and the camera). Hears the recorder's state.
package com.qiniu.pili.droid.shortvideo;

public interface PLRecordStateListener {
    void onReady();

    void onError(int code);

    void onDurationTooShort();

    void onRecordStarted();

    void onRecordStopped();

    void onSectionIncreased(long incDuration, long totalDuration, int sectionCount);

    void onSectionDecreased(long decDuration, long totalDuration, int sectionCount);

    void onRecordCompleted();
}
