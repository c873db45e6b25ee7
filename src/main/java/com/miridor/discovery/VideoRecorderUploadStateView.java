/*
 * Shows a banner that reports a recorded video's upload as uploading, succeeded or failed, and
 * offers retry and sharing. Callers drive it through the public setState(state, progress), which
 * reveals the banner, rebuilds the controls for that state and, while uploading, writes the
 * percentage. checkCover loads the local cover image. Shared state lives in
 * UgcUploadManager.INSTANCE: retry reads its step, close clears its uploading-or-failed flag, and
 * sharing reads its tweet id, text and media image path. Every constructor inflates the layout,
 * binds the child views, hides the banner and then registers listeners, in that order because the
 * listeners need the bound views.
 */
package com.miridor.discovery;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.coorchice.library.SuperTextView;
import com.obdelia.azeroth.utils.LogUtils;
import com.obdelia.azeroth.utils.ToastUtils;
import com.miridor.android.R;
import com.miridor.helpers.NavigationHelper;
import com.miridor.lib.account.AccountService;
import com.miridor.main.GlideApp;
import com.miridor.recorder.UgcUploadManager;
import com.miridor.sso.wx.WXUtils;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.concurrent.TimeUnit;

/**
 * 视频录制完成后视频上传状态View
 */
public class VideoRecorderUploadStateView extends FrameLayout {
   private final String TAG = "VRUploadStateView";
   private FrameLayout flVideoRecorderUploadMain;
   private ImageView ivVideoRecorderUploadCover;
   private TextView tvVideoRecorderUploadContent;
   private LinearLayout llVideoRecorderUploadShareMain;
   private ImageView ivVideoRecorderUploadShareWx;
   private ImageView ivVideoRecorderUploadShareWxq;
   private ImageView ivVideoRecorderUploadShareWeibo;
   private SuperTextView stvVideoRecorderUploadReupload;
   private ImageView ivVideoRecorderUploadClose;
   private ProgressBar pbVideoRecorderUploadProgress;//进度条
   private String ivCoverPath = "";

   /**
    * Source-only annotation placed on the setState parameters to mark them as state codes.
    */
   @Retention(RetentionPolicy.SOURCE)
   public @interface STATE {
   }

   /**
    * State codes matched by the switch in setState; any other value hides every optional control
    * and leaves the text unchanged.
    */
   public static final int STATE_UPLOADING = 0;
   public static final int STATE_SUCCESS = 1;
   public static final int STATE_FAILED = 2;

   /**
    * All three constructors end in initView, so the view is built the same way whether it is
    * created in code or inflated from XML.
    */
   public VideoRecorderUploadStateView(Context context) {
      super(context);
      initView();
   }

   public VideoRecorderUploadStateView(Context context, AttributeSet attrs) {
      super(context, attrs);
      initView();
   }

   public VideoRecorderUploadStateView(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      initView();
   }

   /**
    * Inflating with this as the parent attaches the layout as a child of this FrameLayout, so the
    * findViewById lookups below only work after this call.
    */
   private void initView() {
      LayoutInflater.from(getContext()).inflate(R.layout.item_video_recorder_upload_state, this);

      flVideoRecorderUploadMain = (FrameLayout) findViewById(R.id.fl_video_recorder_upload_main);
      ivVideoRecorderUploadCover = (ImageView) findViewById(R.id.iv_video_recorder_upload_cover);
      tvVideoRecorderUploadContent = (TextView) findViewById(R.id.tv_video_recorder_upload_content);
      llVideoRecorderUploadShareMain = (LinearLayout) findViewById(R.id.ll_video_recorder_upload_share_main);
      ivVideoRecorderUploadShareWx = (ImageView) findViewById(R.id.iv_video_recorder_upload_share_wx);
      ivVideoRecorderUploadShareWxq = (ImageView) findViewById(R.id.iv_video_recorder_upload_share_wxq);
      ivVideoRecorderUploadShareWeibo = (ImageView) findViewById(R.id.iv_video_recorder_upload_share_weibo);
      stvVideoRecorderUploadReupload = (SuperTextView) findViewById(R.id.stv_video_recorder_upload_reupload);
      ivVideoRecorderUploadClose = (ImageView) findViewById(R.id.iv_video_recorder_upload_close);
      pbVideoRecorderUploadProgress = (ProgressBar) findViewById(R.id.pb_video_recorder_upload_progress);

      // The banner starts hidden in the uploading state, and listeners are attached only once
      // every child view is bound.
      initDefaultState();
      setListener();
   }

   private void setListener() {
      // Retry is throttled to 1500 ms, so only the first tap in each window counts; it resets the
      // banner to uploading at 0% and restarts the upload service with the manager's saved step.
      RxView
              .clicks(stvVideoRecorderUploadReupload)
              .throttleFirst(1500, TimeUnit.MILLISECONDS)
              .subscribe(new Consumer<Object>() {
                 @Override
                 public void accept(Object o) throws Exception {
                    setState(STATE_UPLOADING);
                    UgcUploadManager.INSTANCE.startUploadService(getContext(), UgcUploadManager.INSTANCE.getStep());
                 }
              });

      // Close resets the progress, the cover path and the manager's flag, then hides only the
      // inner frame and not this view.
      ivVideoRecorderUploadClose.setOnClickListener(new OnClickListener() {
         @Override
         public void onClick(View v) {
            clearAll();
            changeVisibility(false);
         }
      });

      // Each share button keeps only the first tap in any 500 ms window, so a double tap starts a
      // single share.
      RxView
              .clicks(ivVideoRecorderUploadShareWx)
              .throttleFirst(500, TimeUnit.MILLISECONDS)
              .subscribe(new Consumer<Object>() {
                 @Override
                 public void accept(Object o) throws Exception {
                    shareToWx();
                 }
              });

      RxView
              .clicks(ivVideoRecorderUploadShareWxq)
              .throttleFirst(500, TimeUnit.MILLISECONDS)
              .subscribe(new Consumer<Object>() {
                 @Override
                 public void accept(Object o) throws Exception {
                    shareToWxq();
                 }
              });

      RxView
              .clicks(ivVideoRecorderUploadShareWeibo)
              .throttleFirst(500, TimeUnit.MILLISECONDS)
              .subscribe(new Consumer<Object>() {
                 @Override
                 public void accept(Object o) throws Exception {
                    shareToWeibo();
                 }
              });
   }

   private void initDefaultState() {
      changeVisibility(false);
      setState(STATE_UPLOADING);
   }

   /**
    * updateProgress(0) also rewrites the text to the 0% message, not just the bar.
    */
   private void clearAll() {
      updateProgress(0);
      ivCoverPath = "";
      UgcUploadManager.INSTANCE.setUploadingOrFailed(false);
   }

   /**
    * Hides all four optional controls first so each case only has to reveal its own; for example
    * STATE_FAILED ends with the text, close and reupload visible and the progress bar gone. The
    * cover image is not touched here.
    */
   private void setState(@STATE int state) {
      llVideoRecorderUploadShareMain.setVisibility(View.GONE);
      stvVideoRecorderUploadReupload.setVisibility(View.GONE);
      ivVideoRecorderUploadClose.setVisibility(View.GONE);
      pbVideoRecorderUploadProgress.setVisibility(View.GONE);

      switch (state) {
         case STATE_UPLOADING:
            // The text always starts at 0%; the public overload overwrites it with the real
            // percentage right after.
            tvVideoRecorderUploadContent.setText("视频上传中：0%...");
            pbVideoRecorderUploadProgress.setVisibility(View.VISIBLE);
            break;
         case STATE_SUCCESS:
            tvVideoRecorderUploadContent.setText("上传成功！分享到：");
            ivVideoRecorderUploadClose.setVisibility(View.VISIBLE);
            llVideoRecorderUploadShareMain.setVisibility(View.VISIBLE);
            break;
         case STATE_FAILED:
            tvVideoRecorderUploadContent.setText("视频上传失败！");
            ivVideoRecorderUploadClose.setVisibility(View.VISIBLE);
            stvVideoRecorderUploadReupload.setVisibility(View.VISIBLE);
            break;
      }
   }

   /**
    * Writes the value unchanged into both the text and the bar; for example 42 gives a 42% message
    * and a bar position of 42.
    */
   private void updateProgress(int progress) {
      LogUtils.d(TAG, "update progress");
      tvVideoRecorderUploadContent.setText("视频上传中：" + progress + "%...");
      pbVideoRecorderUploadProgress.setProgress(progress);
   }

   /**
    * Public entry point that always shows the banner first. Progress is used only for
    * STATE_UPLOADING: setState(STATE_UPLOADING, 30) shows the bar at 30, while
    * setState(STATE_FAILED, 30) ignores the 30.
    */
   public void setState(@STATE int state, int progress) {
      changeVisibility(true);
      LogUtils.d(TAG, "set progress");
      setState(state);
      if (state == STATE_UPLOADING) {
         updateProgress(progress);
      }
   }

   private void changeVisibility(boolean show) {
      if (show) {
         flVideoRecorderUploadMain.setVisibility(View.VISIBLE);
      } else {
         flVideoRecorderUploadMain.setVisibility(View.GONE);
      }
   }

   /**
    * A cover that is GONE becomes visible, but an INVISIBLE one stays as it is. The image is
    * center-cropped and loaded without Glide's disk cache, so the file is not read from or written
    * to a disk cache entry.
    */
   public void checkCover() {
      if (ivVideoRecorderUploadCover.getVisibility() == View.GONE) {
         ivVideoRecorderUploadCover.setVisibility(View.VISIBLE);
      }
      GlideApp
              .with(getContext())
              .load(UgcUploadManager.INSTANCE.getLocalCoverPath())
              .centerCrop()
              .diskCacheStrategy(DiskCacheStrategy.NONE)
              .into(ivVideoRecorderUploadCover);
   }

   /**
    * Builds the feed-detail share link from type 3 and the manager's tweet id as subjectId, then
    * passes it through NavigationHelper.getMSiteUrl.
    */
   private String getTweetShareUrl() {
      return NavigationHelper
              .getMSiteUrl("https://m.tickets.example/discover/feedDetail.html?channel=pn_share" +
                      "&type=3" +
                      "&subjectId=" + UgcUploadManager.INSTANCE.getTweetId());
   }

   /**
    * Alternative share link that passes the same tweet id as its id parameter.
    */
   private String getPgcTweetShareUrl() {
      return NavigationHelper
              .getMSiteUrl("https://m.tickets.example/discover/pgc-video.html?channel=pn_share" +
                      "&id=" + UgcUploadManager.INSTANCE.getTweetId());
   }

   /**
    * A profile level of 95 or more swaps in the alternative link, and no profile keeps the default
    * one. The image is decoded as ARGB_8888 and center-cropped to a square with a side equal to
    * its shorter edge, so 720x1280 becomes 720x720. OPTIONS_RECYCLE_INPUT frees the decoded source
    * bitmap. The call to WXUtils ends with false here.
    */
   private void shareToWx() {
      final String shareContent = UgcUploadManager.INSTANCE.getTvContent();
      String tweetShareUrl = getTweetShareUrl();
      if (AccountService.getInstance().profile() != null && AccountService.getInstance().profile().getLevel() >= 95) {
         tweetShareUrl = getPgcTweetShareUrl();
      }

      BitmapFactory.Options opts = new BitmapFactory.Options();
      opts.inPreferredConfig = Bitmap.Config.ARGB_8888;
      Bitmap bmp = BitmapFactory.decodeFile(UgcUploadManager.INSTANCE.getUploadMediaItem().imagePath, opts);

      int nDim = Math.min(bmp.getWidth(), bmp.getHeight());
      Bitmap shareImage = ThumbnailUtils.extractThumbnail(bmp, nDim, nDim, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);

      WXUtils.shareWithSomeBodyWithVideo(getContext(),
              "我在示例应用发布了一个视频",
              shareContent,
              shareImage,
              tweetShareUrl,
              false);
   }

   /**
    * Same link choice and square cover as shareToWx; the only difference is that the final flag
    * passed to WXUtils is true.
    */
   private void shareToWxq() {
      final String shareContent = UgcUploadManager.INSTANCE.getTvContent();
      String tweetShareUrl = getTweetShareUrl();
      if (AccountService.getInstance().profile() != null && AccountService.getInstance().profile().getLevel() >= 95) {
         tweetShareUrl = getPgcTweetShareUrl();
      }

      BitmapFactory.Options opts = new BitmapFactory.Options();
      opts.inPreferredConfig = Bitmap.Config.ARGB_8888;
      Bitmap bmp = BitmapFactory.decodeFile(UgcUploadManager.INSTANCE.getUploadMediaItem().imagePath, opts);

      int nDim = Math.min(bmp.getWidth(), bmp.getHeight());
      Bitmap shareImage = ThumbnailUtils.extractThumbnail(bmp, nDim, nDim, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);

      WXUtils.shareWithSomeBodyWithVideo(getContext(),
              "我在示例应用发布了一个视频",
              shareContent,
              shareImage,
              tweetShareUrl,
              true);
   }

   /**
    * Shows a short toast and shares nothing.
    */
   private void shareToWeibo() {
      ToastUtils.showShortSafe("功能维护中");
   }
}
