/*
 * Holds one shared set of recording configuration objects: camera, microphone, video and audio
 * encoding, face beauty and record settings. The static getter builds the single instance on its
 * first call and returns that same instance on every later call. The constructor first creates the
 * setting objects in init. It then fills each one with the first entry of the matching option
 * array in TotalRecordSettings, turns on hardware encoding, and points output at a folder on
 * external storage. The setters replace whole objects, so every caller sharing the instance sees
 * the change.
 */
package com.miridor.videorecorder.videoRecorder;

import android.content.Context;
import android.media.AudioFormat;
import android.os.Environment;

import com.miridor.recorder.TotalRecordSettings;
import com.qiniu.pili.droid.shortvideo.PLAudioEncodeSetting;
import com.qiniu.pili.droid.shortvideo.PLCameraSetting;
import com.qiniu.pili.droid.shortvideo.PLFaceBeautySetting;
import com.qiniu.pili.droid.shortvideo.PLMicrophoneSetting;
import com.qiniu.pili.droid.shortvideo.PLRecordSetting;
import com.qiniu.pili.droid.shortvideo.PLVideoEncodeSetting;

public class MyVideoRecorderSetting {
    /**
     * Cached instance, null until the first call to getMyVideoRecorderSetting.
     */
    private static MyVideoRecorderSetting myVideoRecorderSettingInstance;

    /**
     * Computed once when the class loads. The trailing slash lets file names be appended directly,
     * as the record path below does.
     */
    public static final String SHORT_VIDEO_STORAGE_DIR =
            Environment.getExternalStorageDirectory().toString() + "/ShortVideo/";

    private PLCameraSetting cameraSetting;
    private PLMicrophoneSetting microphoneSetting;
    private PLVideoEncodeSetting videoEncodeSetting;
    private PLAudioEncodeSetting audioEncodeSetting;
    private PLFaceBeautySetting faceBeautySetting;
    private PLRecordSetting recordSetting;

    /**
     * init must run first, because every following line dereferences a field it creates;
     * reordering would throw a NullPointerException.
     */
    private MyVideoRecorderSetting(Context appCtx) {
        init(appCtx);

        cameraSetting.setCameraId(TotalRecordSettings.CAMERA_FACING_ID_ARRAY[0]);
        cameraSetting.setCameraPreviewSizeRatio(TotalRecordSettings.PREVIEW_SIZE_RATIO_ARRAY[0]);
        cameraSetting.setCameraPreviewSizeLevel(TotalRecordSettings.PREVIEW_SIZE_LEVEL_ARRAY[0]);

        // A channel count of 1 selects mono capture and any other value selects stereo. The same
        // array entry sets the audio encoder's channels below, so capture and encoding agree.
        microphoneSetting.setChannelConfig(TotalRecordSettings.AUDIO_CHANNEL_NUM_ARRAY[0] == 1 ? AudioFormat.CHANNEL_IN_MONO :
                AudioFormat.CHANNEL_IN_STEREO);
        videoEncodeSetting.setEncodingSizeLevel(TotalRecordSettings.ENCODING_SIZE_LEVEL_ARRAY[0]);
        videoEncodeSetting.setEncodingBitrate(TotalRecordSettings.ENCODING_BITRATE_LEVEL_ARRAY[0]);
        videoEncodeSetting.setHWCodecEnabled(true);
        audioEncodeSetting.setHWCodecEnabled(true);
        audioEncodeSetting.setChannels(TotalRecordSettings.AUDIO_CHANNEL_NUM_ARRAY[0]);

        // Duration is the speed entry at index 2 times 10000, and the cast drops any fraction: a
        // value of 1.0 gives 10000 and 0.5 gives 5000.
        recordSetting.setMaxRecordDuration((long) (TotalRecordSettings.RECORD_SPEED_ARRAY[2] * 10000.0));
        recordSetting.setVideoCacheDir(SHORT_VIDEO_STORAGE_DIR);
        // The file name is fixed, so each recording made with these settings targets the same path
        // inside the cache folder.
        recordSetting.setVideoFilepath(SHORT_VIDEO_STORAGE_DIR + "record.mp4");
    }

    /**
     * The context is used only when the instance is first built; on later calls it is ignored.
     */
    public static MyVideoRecorderSetting getMyVideoRecorderSetting(Context appCtx) {
        MyVideoRecorderSetting mrs = MyVideoRecorderSetting.myVideoRecorderSettingInstance;
        if(mrs == null) {
            mrs = new MyVideoRecorderSetting(appCtx);
            MyVideoRecorderSetting.myVideoRecorderSettingInstance = mrs;
        }
        return mrs;
    }

    private void init(Context appCtx) {
        cameraSetting = new PLCameraSetting();
        microphoneSetting = new PLMicrophoneSetting();
        // Unlike the other setting objects, the video encoder setting needs the context at
        // construction.
        videoEncodeSetting = new PLVideoEncodeSetting(appCtx);
        audioEncodeSetting = new PLAudioEncodeSetting();
        // Built with fixed values and left unchanged by the constructor, unlike the other
        // settings.
        faceBeautySetting = new PLFaceBeautySetting(1.0f, 0.5f, 0.5f);
        recordSetting = new PLRecordSetting();
    }

    public PLCameraSetting getCameraSetting() {
        return cameraSetting;
    }

    /**
     * Replacing an object discards the defaults the constructor applied to the one it replaces.
     */
    public void setCameraSetting(PLCameraSetting cameraSetting) {
        this.cameraSetting = cameraSetting;
    }

    public PLMicrophoneSetting getMicrophoneSetting() {
        return microphoneSetting;
    }

    public void setMicrophoneSetting(PLMicrophoneSetting microphoneSetting) {
        this.microphoneSetting = microphoneSetting;
    }

    public PLVideoEncodeSetting getVideoEncodeSetting() {
        return videoEncodeSetting;
    }

    public void setVideoEncodeSetting(PLVideoEncodeSetting videoEncodeSetting) {
        this.videoEncodeSetting = videoEncodeSetting;
    }

    public PLAudioEncodeSetting getAudioEncodeSetting() {
        return audioEncodeSetting;
    }

    public void setAudioEncodeSetting(PLAudioEncodeSetting audioEncodeSetting) {
        this.audioEncodeSetting = audioEncodeSetting;
    }

    public PLFaceBeautySetting getFaceBeautySetting() {
        return faceBeautySetting;
    }

    public void setFaceBeautySetting(PLFaceBeautySetting faceBeautySetting) {
        this.faceBeautySetting = faceBeautySetting;
    }

    public PLRecordSetting getRecordSetting() {
        return recordSetting;
    }

    public void setRecordSetting(PLRecordSetting recordSetting) {
        this.recordSetting = recordSetting;
    }
}
