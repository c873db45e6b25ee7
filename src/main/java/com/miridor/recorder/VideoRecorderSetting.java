/*
 * Holds the app's single set of Qiniu short-video recording settings: the camera, microphone,
 * video and audio encoding, face beauty and record setting objects, plus output file paths under
 * external storage. The constructor runs once, when INSTANCE is first used. It creates the setting
 * objects through init(), sets default values, lets a configured maximum duration and the saved
 * camera id override the defaults, and then copies those values into the SDK objects. The getters
 * and setters after that only read or replace fields. No setter pushes a new value into the
 * setting objects that were already built.
 */
package com.miridor.recorder;

import android.media.AudioFormat;
import android.os.Environment;
import android.text.TextUtils;

import com.obdelia.azeroth.utils.LogUtils;
import com.obdelia.azeroth.utils.Utils;
import com.miridor.config.ConfigHelper;
import com.qiniu.pili.droid.shortvideo.PLAudioEncodeSetting;
import com.qiniu.pili.droid.shortvideo.PLCameraSetting;
import com.qiniu.pili.droid.shortvideo.PLCameraSetting.CAMERA_PREVIEW_SIZE_RATIO;
import com.qiniu.pili.droid.shortvideo.PLFaceBeautySetting;
import com.qiniu.pili.droid.shortvideo.PLMicrophoneSetting;
import com.qiniu.pili.droid.shortvideo.PLRecordSetting;
import com.qiniu.pili.droid.shortvideo.PLVideoEncodeSetting;
import com.qiniu.pili.droid.shortvideo.PLVideoEncodeSetting.VIDEO_ENCODING_SIZE_LEVEL;

import static com.miridor.recorder.TotalRecordSettings.AUDIO_CHANNEL_NUM_ARRAY;
import static com.miridor.recorder.TotalRecordSettings.CAMERA_FACING_ID_ARRAY;
import static com.qiniu.pili.droid.shortvideo.PLCameraSetting.CAMERA_PREVIEW_SIZE_RATIO.RATIO_16_9;

/**
 * The single enum constant gives one instance, built under the JVM's class initialization rules.
 * Utils.getContext() must already return a context when INSTANCE is first touched, because the
 * constructor calls it.
 */
public enum VideoRecorderSetting {
    INSTANCE;
    //region val
    private static final String TAG = "VRSetting";
    private PLCameraSetting cameraSetting;
    private PLMicrophoneSetting microphoneSetting;
    private PLVideoEncodeSetting videoEncodeSetting;
    private PLAudioEncodeSetting audioEncodeSetting;
    private PLFaceBeautySetting faceBeautySetting;
    private PLRecordSetting recordSetting;
    /**
     * SHORT_VIDEO_STORAGE_DIR ends with "/", so the constructor builds each file path below by
     * appending a bare file name to it.
     */
    private String SHORT_VIDEO_STORAGE_DIR;
    private String SAVE_TO_LOCAL;
    private String COMPOSED_FILE_PATH;
    private String EDIT_TRIME_FILE_PATH;
    private String CROP_TRIME_FILE_PATH;
    private String COVER_FILE_PATH;
    private String SAVE_FILE_PATH;
    private String TRANSCODE_FILE_PATH;
    /**
     * Maximum recording length in seconds. It starts at 180 and may be replaced by a positive
     * configured value. The record setting receives it in milliseconds.
     */
    private int RECORDING_LIMIT_SECOND;

    //最短录制视频时长
    private final int RECORDING_MIN_SECOND;
    //编码设置参量
    private int encodingModePos;
    private VIDEO_ENCODING_SIZE_LEVEL encodingSizeLevel;
    /**
     * 1536*1000 gives 1,536,000 bps.
     */
    private int encodingBitrateLevel;//bps
    /**
     * An index into AUDIO_CHANNEL_NUM_ARRAY, not a channel count itself; 0 selects the array's
     * first entry.
     */
    private int audioChannelNum;
    private int encodingFps;
    //endregion

    //region constructor
    VideoRecorderSetting(){
        // Must come first, because every step that follows calls setters on the objects init()
        // creates.
        init();
        //最大录制视频时长 单位:s

        RECORDING_LIMIT_SECOND = 180;//最长180秒


        // Final field, so it is assigned exactly once here, and no setter exists for it.
        RECORDING_MIN_SECOND = 3;

        //编码设置参量
        encodingModePos = 0;//采用硬编码
        encodingSizeLevel = VIDEO_ENCODING_SIZE_LEVEL.VIDEO_ENCODING_SIZE_LEVEL_720P_3;
        encodingBitrateLevel = 1536*1000;//bps
        audioChannelNum = 0;
        encodingFps = 25;
        //文件路径设置
        SHORT_VIDEO_STORAGE_DIR = Environment.getExternalStorageDirectory() + "/ShortVideo/";
        SAVE_TO_LOCAL = Environment.getExternalStorageDirectory() + "/DCIM/soltebex/";
        COMPOSED_FILE_PATH = SHORT_VIDEO_STORAGE_DIR + "composed.mp4";//合成生成的文件路径
        EDIT_TRIME_FILE_PATH = SHORT_VIDEO_STORAGE_DIR + "edit.mp4";//trim生成的文件路径
        CROP_TRIME_FILE_PATH = SHORT_VIDEO_STORAGE_DIR + "crop.mp4";//trim生成的文件路径
        COVER_FILE_PATH = SHORT_VIDEO_STORAGE_DIR + "cover.jpg";//截取的封面图片保存路径
        SAVE_FILE_PATH = SHORT_VIDEO_STORAGE_DIR + "save.mp4";//导出的文件路径
        TRANSCODE_FILE_PATH = SHORT_VIDEO_STORAGE_DIR + "transcode.mp4";//转码生成的文件路径

        // Only a non-empty value that parses to a positive int replaces the 180 s default. For
        // example, "60" gives 60 s and a 60000 ms limit. "0" or "-5" is ignored and 180 stays. A
        // non-numeric value throws NumberFormatException, which is caught, so the default also
        // stays.
        try {
            if (!TextUtils.isEmpty(ConfigHelper.maxVideoRecordSeconds)) {
                int limitNumber = Integer.parseInt(ConfigHelper.maxVideoRecordSeconds);
                if (limitNumber > 0) {
                    LogUtils.d(TAG, "limitNumber is" + limitNumber);
                    RECORDING_LIMIT_SECOND = limitNumber;
                }
            }
        } catch (NumberFormatException ignored) {
            ignored.printStackTrace();
        } catch (Exception otherException) {
            otherException.printStackTrace();
        }

        // The stored camera id is used directly as an index into CAMERA_FACING_ID_ARRAY, so it
        // must lie within that array's bounds.
        int defaultCameraId = RecorderDraft.getInstance(Utils.getContext().getApplicationContext()).getCameraId();
        CAMERA_PREVIEW_SIZE_RATIO previewSizeRatio = RATIO_16_9;
        PLCameraSetting.CAMERA_PREVIEW_SIZE_LEVEL previewSizeLevel = PLCameraSetting.CAMERA_PREVIEW_SIZE_LEVEL.PREVIEW_SIZE_LEVEL_720P;

        //设置摄像头 ID
        cameraSetting.setCameraId(CAMERA_FACING_ID_ARRAY[defaultCameraId]);
        //设置预览尺寸比例
        cameraSetting.setCameraPreviewSizeRatio(previewSizeRatio);
        //设置预览尺寸级别
        cameraSetting.setCameraPreviewSizeLevel(previewSizeLevel);

        // A channel value of 1 selects mono input; any other value selects stereo.
        microphoneSetting.setChannelConfig(AUDIO_CHANNEL_NUM_ARRAY[audioChannelNum] == 1 ?
                AudioFormat.CHANNEL_IN_MONO : AudioFormat.CHANNEL_IN_STEREO);

        videoEncodeSetting.setEncodingSizeLevel(encodingSizeLevel);
        videoEncodeSetting.setEncodingBitrate(encodingBitrateLevel);
        // Position 0 turns the hardware codec on; any other position turns it off.
        videoEncodeSetting.setHWCodecEnabled(encodingModePos == 0);
        videoEncodeSetting.setEncodingFps(encodingFps);

        // Reads the same array entry as the microphone step, so the capture channel layout and the
        // encoded channel count agree.
        audioEncodeSetting.setChannels(AUDIO_CHANNEL_NUM_ARRAY[audioChannelNum]);

        //设置最长录制时长及录制文件路径
        recordSetting.setMaxRecordDuration(RECORDING_LIMIT_SECOND * 1000);
        // The cache directory and the output file share the storage directory. The recording goes
        // to "record.mp4" inside it.
        recordSetting.setVideoCacheDir(SHORT_VIDEO_STORAGE_DIR);
        recordSetting.setVideoFilepath(SHORT_VIDEO_STORAGE_DIR + "record.mp4");

    }
    //endregion

    //region method
    private void init(){
        // Each call builds fresh objects, so running it again would drop everything the
        // constructor configured.
        cameraSetting = new PLCameraSetting();
        microphoneSetting = new PLMicrophoneSetting();
        // The video encode setting is the only one here that takes a context in its constructor.
        videoEncodeSetting = new PLVideoEncodeSetting(Utils.getContext());
        audioEncodeSetting = new PLAudioEncodeSetting();
        // The face beauty values are fixed constructor arguments. Nothing else in the constructor
        // changes them.
        faceBeautySetting = new PLFaceBeautySetting(1.0f, 0.5f, 0.5f);
        recordSetting = new PLRecordSetting();
    }
    //endregion

    //region getter/setter

    public String getSHORT_VIDEO_STORAGE_DIR() {
        return SHORT_VIDEO_STORAGE_DIR;
    }

    /**
     * Changes only this field. The composed, edit, crop, cover, save and transcode paths, and the
     * record setting's cache dir and file path, still point at the old directory.
     */
    public void setSHORT_VIDEO_STORAGE_DIR(String SHORT_VIDEO_STORAGE_DIR) {
        this.SHORT_VIDEO_STORAGE_DIR = SHORT_VIDEO_STORAGE_DIR;
    }

    public String getSAVE_TO_LOCAL() {
        return SAVE_TO_LOCAL;
    }

    /**
     * Only stores the value; nothing in the constructor uses this path.
     */
    public void setSAVE_TO_LOCAL(String SAVE_TO_LOCAL) {
        this.SAVE_TO_LOCAL = SAVE_TO_LOCAL;
    }

    public String getCOMPOSED_FILE_PATH() {
        return COMPOSED_FILE_PATH;
    }

    public void setCOMPOSED_FILE_PATH(String COMPOSED_FILE_PATH) {
        this.COMPOSED_FILE_PATH = COMPOSED_FILE_PATH;
    }

    public String getEDIT_TRIME_FILE_PATH() {
        return EDIT_TRIME_FILE_PATH;
    }

    public void setEDIT_TRIME_FILE_PATH(String EDIT_TRIME_FILE_PATH) {
        this.EDIT_TRIME_FILE_PATH = EDIT_TRIME_FILE_PATH;
    }

    public String getCROP_TRIME_FILE_PATH() {
        return CROP_TRIME_FILE_PATH;
    }

    public void setCROP_TRIME_FILE_PATH(String CROP_TRIME_FILE_PATH) {
        this.CROP_TRIME_FILE_PATH = CROP_TRIME_FILE_PATH;
    }

    public String getCOVER_FILE_PATH() {
        return COVER_FILE_PATH;
    }

    public void setCOVER_FILE_PATH(String COVER_FILE_PATH) {
        this.COVER_FILE_PATH = COVER_FILE_PATH;
    }

    public String getSAVE_FILE_PATH() {
        return SAVE_FILE_PATH;
    }

    public void setSAVE_FILE_PATH(String SAVE_FILE_PATH) {
        this.SAVE_FILE_PATH = SAVE_FILE_PATH;
    }

    public String getTRANSCODE_FILE_PATH() {
        return TRANSCODE_FILE_PATH;
    }

    public void setTRANSCODE_FILE_PATH(String TRANSCODE_FILE_PATH) {
        this.TRANSCODE_FILE_PATH = TRANSCODE_FILE_PATH;
    }

    public int getRECORDING_LIMIT_SECOND() {
        return RECORDING_LIMIT_SECOND;
    }

    /**
     * Does not update recordSetting's max duration, which keeps the milliseconds value set in the
     * constructor.
     */
    public void setRECORDING_LIMIT_SECOND(int RECORDING_LIMIT_SECOND) {
        this.RECORDING_LIMIT_SECOND = RECORDING_LIMIT_SECOND;
    }

    /**
     * Fixed at 3 seconds.
     */
    public int getRECORDING_MIN_SECOND() {
        return RECORDING_MIN_SECOND;
    }

    public PLCameraSetting getCameraSetting() {
        return cameraSetting;
    }

    /**
     * Replaces the object outright. The camera id, ratio and level applied in the constructor are
     * not copied onto the new instance.
     */
    public void setCameraSetting(PLCameraSetting cameraSetting) {
        this.cameraSetting = cameraSetting;
    }

    public PLMicrophoneSetting getMicrophoneSetting() {
        return microphoneSetting;
    }

    /**
     * A replacement microphone setting does not receive the mono or stereo channel config chosen
     * in the constructor.
     */
    public void setMicrophoneSetting(PLMicrophoneSetting microphoneSetting) {
        this.microphoneSetting = microphoneSetting;
    }

    public PLVideoEncodeSetting getVideoEncodeSetting() {
        return videoEncodeSetting;
    }

    /**
     * A replacement video encode setting does not receive the size level, bitrate, codec mode or
     * fps applied in the constructor.
     */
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

    /**
     * A replacement record setting does not receive the duration limit or paths applied in the
     * constructor.
     */
    public void setRecordSetting(PLRecordSetting recordSetting) {
        this.recordSetting = recordSetting;
    }

    public int getEncodingModePos() {
        return encodingModePos;
    }

    /**
     * Takes effect only for callers that read the field. videoEncodeSetting keeps the hardware
     * codec flag it was given during construction.
     */
    public void setEncodingModePos(int encodingModePos) {
        this.encodingModePos = encodingModePos;
    }

    public VIDEO_ENCODING_SIZE_LEVEL getEncodingSizeLevel() {
        return encodingSizeLevel;
    }

    public void setEncodingSizeLevel(VIDEO_ENCODING_SIZE_LEVEL encodingSizeLevel) {
        this.encodingSizeLevel = encodingSizeLevel;
    }

    public int getEncodingBitrateLevel() {
        return encodingBitrateLevel;
    }

    public void setEncodingBitrateLevel(int encodingBitrateLevel) {
        this.encodingBitrateLevel = encodingBitrateLevel;
    }

    public int getAudioChannelNum() {
        return audioChannelNum;
    }

    /**
     * The new value is an array index. The microphone and audio encoder keep the channel values
     * chosen in the constructor.
     */
    public void setAudioChannelNum(int audioChannelNum) {
        this.audioChannelNum = audioChannelNum;
    }

    public int getEncodingFps() {
        return encodingFps;
    }

    /**
     * Does not reach videoEncodeSetting, which keeps 25 fps unless it is set there directly.
     */
    public void setEncodingFps(int encodingFps) {
        this.encodingFps = encodingFps;
    }

    //endregion
}
