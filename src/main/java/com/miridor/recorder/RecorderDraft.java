/*
 * Keeps recording progress and recorder preferences in two SharedPreferences files so a recording
 * can be resumed after the app exits unexpectedly. recorder_draft holds the current step and video
 * path and is wiped by removeAll. recorder_setting holds camera id, section paths and times, the
 * beauty flag and the topic, and survives removeAll. Draft clips themselves live in the SDK's
 * PLDraftBox, which both removeAll and removeAllDrafts clear. Every read and write goes through
 * the application context of the Context held by the single instance.
 */
package com.miridor.recorder;

import android.content.Context;
import android.content.SharedPreferences;

import com.qiniu.pili.droid.shortvideo.PLDraftBox;
import com.qiniu.pili.droid.shortvideo.PLFaceBeautySetting;

/**
 * recorder_draft用于在程序意外退出后恢复拍摄画面
 * 在拍摄过程中，不断的更新sp中的内容
 */
public class RecorderDraft {
    /**
     * Created on the first getInstance call and reused; the Context passed then is kept for the
     * object's lifetime.
     */
    private static RecorderDraft instance;
    private Context context;
    /**
     * sp文件名
     */
    public static final String recorderDraftSPName = "recorder_draft";
    /**
     * Settings file kept apart from the draft file so that clearing a draft does not reset camera,
     * sections, beauty or topic.
     */
    public static final String recorderStaticSetting = "recorder_setting";
    public static final String stepName = "step";
    public static final String videoPathName = "videoPath";
    public static final String sectionPathListName = "sectionPathList";
    public static final String sectionPathListTimeName = "sectionPathListTime";
    public static final String coverPathName = "coverPath";
    public static final String cameraIdName = "cameraId";
    public static final String topicName = "topic";
    public static final String beautySettingName = "beautySetting";


    /**
     * Stages of the record-to-upload flow stored under step; getStep returns STEP_DEFAULT when no
     * stage was saved.
     */
    public static final int STEP_DEFAULT = 0;
    public static final int STEP_RECORDING = 1;
    public static final int STEP_RECORDER_EDIT = 2;
    public static final int STEP_RECORDER_CROP = 3;
    public static final int STEP_RECORDER_FILTER = 4;
    public static final int STEP_RECORDER_COVER = 5;
    public static final int STEP_RECORDER_SEND = 6;
    public static final int STEP_RECORDER_UPLOAD = 7;


    private RecorderDraft(Context context) {
        this.context = context;
    }

    /**
     * Later calls return the existing object and ignore their Context argument.
     */
    public static RecorderDraft getInstance(Context context) {
        if (instance == null) {
            instance = new RecorderDraft(context);
        }
        return instance;
    }

    /**
     * Clears the SDK drafts and every key in recorder_draft; apply writes to disk asynchronously,
     * while in-memory reads see the cleared values at once.
     */
    public void removeAll(boolean clearFiles) {
        PLDraftBox.getInstance(context.getApplicationContext()).removeAllDrafts(clearFiles);
        final SharedPreferences recorderSharedPreference = context.getApplicationContext().
                getSharedPreferences(recorderDraftSPName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = recorderSharedPreference.edit();
        editor.clear();
        editor.apply();

    }

    /**
     * Clears only the SDK drafts, leaving the saved step and video path in place.
     */
    public void removeAllDrafts(boolean clearFiles) {
        PLDraftBox.getInstance(context.getApplicationContext()).removeAllDrafts(clearFiles);

    }

    /**
     * Step and path go into one editor so they are applied together and stay paired.
     */
    public void addStep(int step, String videoPath) {
        final SharedPreferences recorderSharedPreference = context.getApplicationContext().
                getSharedPreferences(recorderDraftSPName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = recorderSharedPreference.edit();
        editor.putInt(stepName, step);
        editor.putString(videoPathName, videoPath);
        editor.apply();
    }

    public int getStep() {
        final SharedPreferences recorderSharedPreference = context.getApplicationContext().
                getSharedPreferences(recorderDraftSPName, Context.MODE_PRIVATE);
        return recorderSharedPreference.getInt(stepName, STEP_DEFAULT);
    }

    public String getVideoPath() {
        final SharedPreferences recorderSharedPreference = context.getApplicationContext().
                getSharedPreferences(recorderDraftSPName, Context.MODE_PRIVATE);
        return recorderSharedPreference.getString(videoPathName, "");
    }

    public int getCameraId() {
        final SharedPreferences recorderSharedPreference = context.getApplicationContext().
                getSharedPreferences(recorderStaticSetting, Context.MODE_PRIVATE);
        // Defaults to 0 when never set; switchCamera in VideoRecorder flips it between 0 and 1.
        return recorderSharedPreference.getInt(cameraIdName, 0);
    }

    public void setCamearId(int position) {
        SharedPreferences recorderSharedPreference = context.getApplicationContext().
                getSharedPreferences(recorderStaticSetting, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = recorderSharedPreference.edit();
        editor.putInt(cameraIdName, position);
        editor.apply();
    }

    /**
     * Expects the bracketed form a list's toString produces: [/a.mp4, /b.mp4] becomes
     * /a.mp4,/b.mp4 once the outer characters are cut and every space is removed, including any
     * space inside a path.
     */
    public String getSectionPathList() {
        String sectionPathList = context.getApplicationContext().
                getSharedPreferences(recorderStaticSetting, Context.MODE_PRIVATE).getString(sectionPathListName, "");
        // 未保存过时没有可去掉的方括号
        if (sectionPathList.length() < 2) {
            return "";
        }
        sectionPathList = sectionPathList.substring(1, sectionPathList.length() - 1).replace(" ", "");
        return sectionPathList;
    }

    /**
     * Stored unchanged; getSectionPathList assumes the first and last characters are brackets and
     * drops them.
     */
    public void setSectionPathList(String sectionPathList) {
        SharedPreferences recorderSharedPreference = context.getApplicationContext().
                getSharedPreferences(recorderStaticSetting, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = recorderSharedPreference.edit();
        editor.putString(sectionPathListName, sectionPathList);
        editor.apply();
    }

    public String getSectionPathListTime() {
        String sectionPathListTime = context.getApplicationContext().
                getSharedPreferences(recorderStaticSetting, Context.MODE_PRIVATE).getString(sectionPathListTimeName, "");
        // 未保存过时没有可去掉的方括号
        if (sectionPathListTime.length() < 2) {
            return "";
        }
        // Same trimming as for the paths: [1200, 3400] becomes 1200,3400.
        sectionPathListTime = sectionPathListTime.substring(1, sectionPathListTime.length() - 1).replace(" ", "");
        return sectionPathListTime;
    }

    public void setSectionPathListTime(String sectionPathListTime) {
        SharedPreferences recorderSharedPreference = context.getApplicationContext().
                getSharedPreferences(recorderStaticSetting, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = recorderSharedPreference.edit();
        editor.putString(sectionPathListTimeName, sectionPathListTime);
        editor.apply();
    }

    public PLFaceBeautySetting getBeautySetting() {
        // Defaults to true when never saved, so a fresh install gets the nonzero setting below.
        Boolean beautySetting = context.getApplicationContext().
                getSharedPreferences(recorderStaticSetting, Context.MODE_PRIVATE).getBoolean(beautySettingName, true);
        if (beautySetting)
            return new PLFaceBeautySetting(1.0f, 0.5f, 0.5f);
        else
            return new PLFaceBeautySetting(0f, 0f, 0f);
    }

    // true是使用美颜
    public void setBeautySetting(boolean beautySetting) {
        SharedPreferences recorderSharedPreference = context.getApplicationContext().
                getSharedPreferences(recorderStaticSetting, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = recorderSharedPreference.edit();
        editor.putBoolean(beautySettingName, beautySetting);
        editor.apply();
    }

    public void setTopicName(String topicName) {
        SharedPreferences recorderSharedPreference = context.getApplicationContext().
                getSharedPreferences(recorderStaticSetting, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = recorderSharedPreference.edit();
        // Qualified because the parameter shadows the constant; the key is topic, the same literal
        // getTopicName reads.
        editor.putString(RecorderDraft.topicName, topicName);
        editor.apply();
    }

    public String getTopicName() {
        String topicName = context.getApplicationContext().
                getSharedPreferences(recorderStaticSetting, Context.MODE_PRIVATE).getString("topic", "");
        return topicName;
    }

}
