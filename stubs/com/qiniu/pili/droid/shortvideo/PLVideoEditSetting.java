// Stand-in for Qiniu's short-video SDK (com.qiniu.pili.droid.shortvideo; a vendor jar, not served, whose
// recorder and editor run on native codecs and the camera). The source and destination
// files of an edit.
package com.qiniu.pili.droid.shortvideo;

public class PLVideoEditSetting {
    private String sourceFilepath;
    private String destFilepath;

    public PLVideoEditSetting setSourceFilepath(String sourceFilepath) {
        this.sourceFilepath = sourceFilepath;
        return this;
    }

    public PLVideoEditSetting setDestFilepath(String destFilepath) {
        this.destFilepath = destFilepath;
        return this;
    }

    String getSourceFilepath() {
        return sourceFilepath;
    }

    String getDestFilepath() {
        return destFilepath;
    }
}
