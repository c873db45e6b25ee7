/*
 * Holds, in one enum-backed instance, the data needed to start the video upload service. save
 * fills the post fields in memory, startUploadService copies them into Intent extras, and load
 * restores only the step and video key from the sp_ugc_upload preferences file. The remaining
 * state, such as poster, tweet id and the uploading flag, is read and written through accessors
 * and is not persisted here.
 */
package com.miridor.recorder;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.obdelia.azeroth.utils.FileUtils;
import com.miridor.discovery.UploadMediaItem;
import com.miridor.discovery.VideoRecorderUploadService;
import com.miridor.lib.model.TagBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * ugc数据管理
 */
public enum UgcUploadManager {
    /**
     * The only constant, so INSTANCE is one shared object per process; its fields are lost when
     * the process ends unless load restores them.
     */
    INSTANCE;

    private static final String SP_UGC_UPLOAD_NAME = "sp_ugc_upload";
    private static final String SP_UGC_UPLOAD_KEY = "sp_ugc_upload_key";
    private static final String SP_UGC_UPLOAD_STEP = "sp_ugc_upload_step";

    public static final int PROGRESS_DEFAULT = 0;
    public static final int AFTER_COVER_COMPRESS = 1;
    public static final int AFTER_COVER_UPLOAD = 2;
    public static final int AFTER_VIDEO_COMPRESS = 3;
    public static final int AFTER_VIDEO_UPLOAD = 4;
    public static final int AFTER_TWEET = 5;

    private int progress = PROGRESS_DEFAULT;
    private int step = 0;

    private String localVideoPath;
    private String poster;
    private boolean isSaveVideoFile = true;
    private boolean isUploadingOrFailed = false;
    private UploadMediaItem uploadMediaItem;
    //用于启动上传服务的数据
    private String tvContent;
    private String localCoverPath;
    private String remoteVideoPath;
    private String remoteCoverPath;
    private int coverSeek;
    private int relativeActivityId;
    private List<TagBean> relatedTagList;
    private String title;
    private String videoKey;
    private int groupId;
    private int tweetId = 0;



    /**
     * 保存启动上传服务需要的数据
     */
    public void save(String tvContent, String localVideoPath, int coverSeek,
                     String localCoverPath, String title, int relativeActivityId,
                     List<TagBean> relatedTagList, int groupId) {
        // Only assigns fields; nothing is written to preferences, and relatedTagList is kept as
        // the same list object.
        this.tvContent = tvContent;
        this.localVideoPath = localVideoPath;
        this.coverSeek = coverSeek;
        this.localCoverPath = localCoverPath;
        this.title = title;
        this.relativeActivityId = relativeActivityId;
        this.relatedTagList = relatedTagList;
        this.groupId = groupId;
    }

    /**
     * 恢复存在sp中的数据
     */
    public void load(Context context) {
        SharedPreferences sp = context.getApplicationContext().getSharedPreferences(SP_UGC_UPLOAD_NAME, Context.MODE_PRIVATE);
        // Step defaults to 0 and the key to an empty string; fields set by save are not touched.
        step = sp.getInt(SP_UGC_UPLOAD_STEP, 0);
        videoKey = sp.getString(SP_UGC_UPLOAD_KEY, "");
    }

    public void init() {

    }

    private void stopUploadService() {

    }

    private boolean deleteDir() {
        VideoRecorderSetting pStreamSetting = VideoRecorderSetting.INSTANCE;
        // Deletes the whole short video storage directory and returns the FileUtils result.
        return FileUtils.deleteDir(pStreamSetting.getSHORT_VIDEO_STORAGE_DIR());
    }

    private boolean saveFile() {
        VideoRecorderSetting pStreamSetting = VideoRecorderSetting.INSTANCE;
        // The name is the SAVE_TO_LOCAL value followed directly by the current millisecond count
        // and .mp4, so that value needs a trailing separator for the copy to land inside a folder;
        // a failed copy returns false.
        if (!FileUtils.copyFile(localVideoPath, pStreamSetting.getSAVE_TO_LOCAL() + System.currentTimeMillis() + ".mp4")) {
            return false;
        }
        return true;
    }


    /**
     * The step argument, not the step field, goes into the extras, so a caller resuming after load
     * must pass getStep itself.
     */
    public void startUploadService(Context context, int step) {
        Intent intent = new Intent(context.getApplicationContext(), VideoRecorderUploadService.class);
        intent.putExtra("videoPath", localVideoPath);
        intent.putExtra("coverSeek", coverSeek);
        intent.putExtra("content", tvContent);
        intent.putExtra("remoteCoverPath", remoteCoverPath);
        intent.putExtra("remoteVideoPath", remoteVideoPath);
        intent.putExtra("step", step);
        intent.putExtra("relativeActivityId", relativeActivityId);
        intent.putExtra("title", title);
        // The tags extra is only added for a non-empty list and carries tag names in list order;
        // the cast selects the Serializable overload of putExtra.
        if (relatedTagList != null && relatedTagList.size() > 0) {
            ArrayList<String> tags = new ArrayList<>();
            for (int i = 0; i < relatedTagList.size(); i++) {
                tags.add(relatedTagList.get(i).getName());
            }
            intent.putExtra("tags", (Serializable) tags);
        }
        // groupId is omitted unless positive, so the service finds no such extra for 0.
        if (groupId > 0) {
            intent.putExtra("groupId", groupId);
        }
        // The service is started with the caller's context, though the Intent was built from the
        // application context.
        context.startService(intent);
    }

    public String getPoster() {
        return poster;
    }

    public void setPoster(String poster) {
        this.poster = poster;
    }

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public boolean isUploadingOrFailed() {
        return isUploadingOrFailed;
    }

    public void setUploadingOrFailed(boolean uploadingOrFailed) {
        isUploadingOrFailed = uploadingOrFailed;
    }

    public void setUploadMediaItem(UploadMediaItem uploadMediaItem) {
        this.uploadMediaItem = uploadMediaItem;
    }

    public UploadMediaItem getUploadMediaItem() {
        return uploadMediaItem;
    }

    public int getTweetId() {
        return tweetId;
    }

    public void setTweetId(int tweetId) {
        this.tweetId = tweetId;
    }

    public String getTvContent() {
        return tvContent;
    }

    public void setTvContent(String tvContent) {
        this.tvContent = tvContent;
    }

    public String getLocalCoverPath() {
        return localCoverPath;
    }

    public void setLocalCoverPath(String localCoverPath) {
        this.localCoverPath = localCoverPath;
    }
}
