package com.miridor.recorder;

import com.qiniu.pili.droid.shortvideo.PLCameraSetting;
import com.qiniu.pili.droid.shortvideo.PLVideoEncodeSetting;

/**
 * Choices of the recorder: speeds (index 2 is normal speed), cameras by the index RecorderDraft
 * stores (0 back, 1 front, as Android numbers them) and audio channel counts.
 */
public class TotalRecordSettings {
    public static final double[] RECORD_SPEED_ARRAY = {0.5, 0.75, 1, 1.5, 2};

    public static final PLCameraSetting.CAMERA_FACING_ID[] CAMERA_FACING_ID_ARRAY = {
            PLCameraSetting.CAMERA_FACING_ID.CAMERA_FACING_BACK,
            PLCameraSetting.CAMERA_FACING_ID.CAMERA_FACING_FRONT
    };

    public static final int[] AUDIO_CHANNEL_NUM_ARRAY = {1, 2};

    // The older recorder (videorecorder.videoRecorder) takes the first of each: the current
    // recorder's 16:9, 720p preview and 720p_3 encoding at 1536 kbps.
    public static final PLCameraSetting.CAMERA_PREVIEW_SIZE_RATIO[] PREVIEW_SIZE_RATIO_ARRAY = {
            PLCameraSetting.CAMERA_PREVIEW_SIZE_RATIO.RATIO_16_9
    };

    public static final PLCameraSetting.CAMERA_PREVIEW_SIZE_LEVEL[] PREVIEW_SIZE_LEVEL_ARRAY = {
            PLCameraSetting.CAMERA_PREVIEW_SIZE_LEVEL.PREVIEW_SIZE_LEVEL_720P
    };

    public static final PLVideoEncodeSetting.VIDEO_ENCODING_SIZE_LEVEL[] ENCODING_SIZE_LEVEL_ARRAY = {
            PLVideoEncodeSetting.VIDEO_ENCODING_SIZE_LEVEL.VIDEO_ENCODING_SIZE_LEVEL_720P_3
    };

    public static final int[] ENCODING_BITRATE_LEVEL_ARRAY = {1536 * 1000};
}
