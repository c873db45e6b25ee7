/*
 * Collects the views of item_video_recorder_upload_state: a FrameLayout root with close and cover
 * images, three share images, a share LinearLayout, a ProgressBar, a SuperTextView and a content
 * TextView. inflate builds the tree and passes it to bind. bind resolves each child by id in a
 * fixed order and constructs the binding only once all nine are found. The root is reachable both
 * through getRoot and as flVideoRecorderUploadMain. Nothing here sets text, progress or listeners;
 * callers work on the exposed fields.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;
import com.miridor.android.R;

public final class ItemVideoRecorderUploadStateBinding implements ViewBinding {
  /**
   * Root returned by getRoot; bind passes the same object for flVideoRecorderUploadMain.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flVideoRecorderUploadMain;

  @NonNull
  public final ImageView ivVideoRecorderUploadClose;

  @NonNull
  public final ImageView ivVideoRecorderUploadCover;

  @NonNull
  public final ImageView ivVideoRecorderUploadShareWeibo;

  @NonNull
  public final ImageView ivVideoRecorderUploadShareWx;

  @NonNull
  public final ImageView ivVideoRecorderUploadShareWxq;

  @NonNull
  public final LinearLayout llVideoRecorderUploadShareMain;

  @NonNull
  public final ProgressBar pbVideoRecorderUploadProgress;

  @NonNull
  public final SuperTextView stvVideoRecorderUploadReupload;

  @NonNull
  public final TextView tvVideoRecorderUploadContent;

  /**
   * Private; bind is its only caller and supplies the root twice, once as rootView and once as
   * flVideoRecorderUploadMain.
   */
  private ItemVideoRecorderUploadStateBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flVideoRecorderUploadMain,
      @NonNull ImageView ivVideoRecorderUploadClose, @NonNull ImageView ivVideoRecorderUploadCover,
      @NonNull ImageView ivVideoRecorderUploadShareWeibo,
      @NonNull ImageView ivVideoRecorderUploadShareWx,
      @NonNull ImageView ivVideoRecorderUploadShareWxq,
      @NonNull LinearLayout llVideoRecorderUploadShareMain,
      @NonNull ProgressBar pbVideoRecorderUploadProgress,
      @NonNull SuperTextView stvVideoRecorderUploadReupload,
      @NonNull TextView tvVideoRecorderUploadContent) {
    this.rootView = rootView;
    this.flVideoRecorderUploadMain = flVideoRecorderUploadMain;
    this.ivVideoRecorderUploadClose = ivVideoRecorderUploadClose;
    this.ivVideoRecorderUploadCover = ivVideoRecorderUploadCover;
    this.ivVideoRecorderUploadShareWeibo = ivVideoRecorderUploadShareWeibo;
    this.ivVideoRecorderUploadShareWx = ivVideoRecorderUploadShareWx;
    this.ivVideoRecorderUploadShareWxq = ivVideoRecorderUploadShareWxq;
    this.llVideoRecorderUploadShareMain = llVideoRecorderUploadShareMain;
    this.pbVideoRecorderUploadProgress = pbVideoRecorderUploadProgress;
    this.stvVideoRecorderUploadReupload = stvVideoRecorderUploadReupload;
    this.tvVideoRecorderUploadContent = tvVideoRecorderUploadContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoRecorderUploadStateBinding inflate(@NonNull LayoutInflater inflater) {
    // Overload with no parent: the view is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attachToRoot false lets parent shape the layout params of the root while this
   * method does the adding. When attachToParent is true, the returned root is already in parent,
   * and parent must then be non-null.
   */
  @NonNull
  public static ItemVideoRecorderUploadStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_video_recorder_upload_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoRecorderUploadStateBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The root cast comes first and needs no id, so it can only fail with ClassCastException and
    // never reaches the error below; each of the nine lookups after it stores its id before
    // searching.
    missingId: {
      FrameLayout flVideoRecorderUploadMain = (FrameLayout) rootView;

      id = R.id.iv_video_recorder_upload_close;
      ImageView ivVideoRecorderUploadClose = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoRecorderUploadClose == null) {
        break missingId;
      }

      id = R.id.iv_video_recorder_upload_cover;
      ImageView ivVideoRecorderUploadCover = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoRecorderUploadCover == null) {
        break missingId;
      }

      id = R.id.iv_video_recorder_upload_share_weibo;
      ImageView ivVideoRecorderUploadShareWeibo = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoRecorderUploadShareWeibo == null) {
        break missingId;
      }

      id = R.id.iv_video_recorder_upload_share_wx;
      ImageView ivVideoRecorderUploadShareWx = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoRecorderUploadShareWx == null) {
        break missingId;
      }

      id = R.id.iv_video_recorder_upload_share_wxq;
      ImageView ivVideoRecorderUploadShareWxq = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoRecorderUploadShareWxq == null) {
        break missingId;
      }

      id = R.id.ll_video_recorder_upload_share_main;
      // The share container is looked up like any other child; the three share images are found by
      // their own ids anywhere below rootView, not through this container.
      LinearLayout llVideoRecorderUploadShareMain = ViewBindings.findChildViewById(rootView, id);
      if (llVideoRecorderUploadShareMain == null) {
        break missingId;
      }

      id = R.id.pb_video_recorder_upload_progress;
      ProgressBar pbVideoRecorderUploadProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbVideoRecorderUploadProgress == null) {
        break missingId;
      }

      id = R.id.stv_video_recorder_upload_reupload;
      // The result type comes from the assignment, so a view of another class under this id fails
      // with ClassCastException rather than returning null.
      SuperTextView stvVideoRecorderUploadReupload = ViewBindings.findChildViewById(rootView, id);
      if (stvVideoRecorderUploadReupload == null) {
        break missingId;
      }

      id = R.id.tv_video_recorder_upload_content;
      TextView tvVideoRecorderUploadContent = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoRecorderUploadContent == null) {
        break missingId;
      }

      return new ItemVideoRecorderUploadStateBinding((FrameLayout) rootView, flVideoRecorderUploadMain,
          ivVideoRecorderUploadClose, ivVideoRecorderUploadCover, ivVideoRecorderUploadShareWeibo,
          ivVideoRecorderUploadShareWx, ivVideoRecorderUploadShareWxq,
          llVideoRecorderUploadShareMain, pbVideoRecorderUploadProgress,
          stvVideoRecorderUploadReupload, tvVideoRecorderUploadContent);
    }
    // Reached only through a break; for example, if every view up to the progress bar is found but
    // stv_video_recorder_upload_reupload is absent, id still holds that id and the message names
    // it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
