package com.miridor.recorder;

import com.qiniu.pili.droid.shortvideo.PLCameraSetting;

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
}
