/*
 * Gives typed access to fifteen views of the video-chooser layout. inflate creates the tree from
 * the layout resource, optionally adds it to a parent, and passes the root to bind. bind looks up
 * every public field by id in declaration order, and the constructor runs only once all fifteen
 * are found. Unlike the other bindings here, no public field is the root itself: the root
 * FrameLayout is kept privately and reached through getRoot. A missing view ends the lookups at
 * once and surfaces as a NullPointerException carrying that view's resource name.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;

public final class ActivityVideoRecorderChooseVideoBinding implements ViewBinding {
  /**
   * The inflated layout root; it is not among the public fields, and getRoot is the only way to
   * reach it.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Declared as plain View, so callers get only View methods without a cast; bind's lookup accepts
   * any view type with this id.
   */
  @NonNull
  public final View backgroundGray;

  @NonNull
  public final FrameLayout flMediaChooseBottom;

  @NonNull
  public final FrameLayout flVideoRecorderChooseTopbar;

  @NonNull
  public final ImageView ivChooseTitleArrow;

  @NonNull
  public final ImageView ivVideoRecorderChooseClose;

  @NonNull
  public final LinearLayout llChooseTitle;

  @NonNull
  public final LinearLayout llVideoRecorderChooseDone;

  @NonNull
  public final RelativeLayout rlPopupMediaPickerChooseDir;

  @NonNull
  public final RelativeLayout rlVideoRecorderChooseTotalSelectedNumber;

  @NonNull
  public final RecyclerView rvPopupMediaPickerChooseDir;

  @NonNull
  public final RecyclerView rvVideoRecorderVideoList;

  @NonNull
  public final TextView tvImagePreview;

  @NonNull
  public final TextView tvVideoRecorderChooseDone;

  @NonNull
  public final TextView tvVideoRecorderChooseTitle;

  @NonNull
  public final TextView tvVideoRecorderChooseTotalSelectedNumber;

  /**
   * Private, so instances come only from bind, which has checked every argument for null before
   * calling it. The argument order must match the positional call in bind: several parameters
   * share a type, such as two FrameLayouts, two ImageViews and four TextViews, so a swap would
   * still compile.
   */
  private ActivityVideoRecorderChooseVideoBinding(@NonNull FrameLayout rootView,
      @NonNull View backgroundGray, @NonNull FrameLayout flMediaChooseBottom,
      @NonNull FrameLayout flVideoRecorderChooseTopbar, @NonNull ImageView ivChooseTitleArrow,
      @NonNull ImageView ivVideoRecorderChooseClose, @NonNull LinearLayout llChooseTitle,
      @NonNull LinearLayout llVideoRecorderChooseDone,
      @NonNull RelativeLayout rlPopupMediaPickerChooseDir,
      @NonNull RelativeLayout rlVideoRecorderChooseTotalSelectedNumber,
      @NonNull RecyclerView rvPopupMediaPickerChooseDir,
      @NonNull RecyclerView rvVideoRecorderVideoList, @NonNull TextView tvImagePreview,
      @NonNull TextView tvVideoRecorderChooseDone, @NonNull TextView tvVideoRecorderChooseTitle,
      @NonNull TextView tvVideoRecorderChooseTotalSelectedNumber) {
    this.rootView = rootView;
    this.backgroundGray = backgroundGray;
    this.flMediaChooseBottom = flMediaChooseBottom;
    this.flVideoRecorderChooseTopbar = flVideoRecorderChooseTopbar;
    this.ivChooseTitleArrow = ivChooseTitleArrow;
    this.ivVideoRecorderChooseClose = ivVideoRecorderChooseClose;
    this.llChooseTitle = llChooseTitle;
    this.llVideoRecorderChooseDone = llVideoRecorderChooseDone;
    this.rlPopupMediaPickerChooseDir = rlPopupMediaPickerChooseDir;
    this.rlVideoRecorderChooseTotalSelectedNumber = rlVideoRecorderChooseTotalSelectedNumber;
    this.rvPopupMediaPickerChooseDir = rvPopupMediaPickerChooseDir;
    this.rvVideoRecorderVideoList = rvVideoRecorderVideoList;
    this.tvImagePreview = tvImagePreview;
    this.tvVideoRecorderChooseDone = tvVideoRecorderChooseDone;
    this.tvVideoRecorderChooseTitle = tvVideoRecorderChooseTitle;
    this.tvVideoRecorderChooseTotalSelectedNumber = tvVideoRecorderChooseTotalSelectedNumber;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the root gets no layout params from a container and nothing is attached.
   */
  @NonNull
  public static ActivityVideoRecorderChooseVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoRecorderChooseVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the view afterwards, which keeps the returned root equal
    // to the layout's own root; attachToParent true with a null parent throws NullPointerException
    // at addView.
    View root = inflater.inflate(R.layout.activity_video_recorder_choose_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoRecorderChooseVideoBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing view.
    int id;
    // Fifteen lookups follow one pattern: assign id, find the child, break if null. The id must be
    // assigned before each find so that after a break it names the view that failed; if
    // llChooseTitle were absent, the sixth check breaks with id equal to R.id.ll_choose_title and
    // the nine after it never run.
    missingId: {
      id = R.id.background_gray;
      View backgroundGray = ViewBindings.findChildViewById(rootView, id);
      if (backgroundGray == null) {
        break missingId;
      }

      id = R.id.fl_media_choose_bottom;
      FrameLayout flMediaChooseBottom = ViewBindings.findChildViewById(rootView, id);
      if (flMediaChooseBottom == null) {
        break missingId;
      }

      id = R.id.fl_video_recorder_choose_topbar;
      FrameLayout flVideoRecorderChooseTopbar = ViewBindings.findChildViewById(rootView, id);
      if (flVideoRecorderChooseTopbar == null) {
        break missingId;
      }

      id = R.id.iv_choose_title_arrow;
      ImageView ivChooseTitleArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivChooseTitleArrow == null) {
        break missingId;
      }

      id = R.id.iv_video_recorder_choose_close;
      ImageView ivVideoRecorderChooseClose = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoRecorderChooseClose == null) {
        break missingId;
      }

      id = R.id.ll_choose_title;
      LinearLayout llChooseTitle = ViewBindings.findChildViewById(rootView, id);
      if (llChooseTitle == null) {
        break missingId;
      }

      id = R.id.ll_video_recorder_choose_done;
      LinearLayout llVideoRecorderChooseDone = ViewBindings.findChildViewById(rootView, id);
      if (llVideoRecorderChooseDone == null) {
        break missingId;
      }

      id = R.id.rl_popup_media_picker_choose_dir;
      RelativeLayout rlPopupMediaPickerChooseDir = ViewBindings.findChildViewById(rootView, id);
      if (rlPopupMediaPickerChooseDir == null) {
        break missingId;
      }

      id = R.id.rl_video_recorder_choose_total_selected_number;
      RelativeLayout rlVideoRecorderChooseTotalSelectedNumber = ViewBindings.findChildViewById(rootView, id);
      if (rlVideoRecorderChooseTotalSelectedNumber == null) {
        break missingId;
      }

      id = R.id.rv_popup_media_picker_choose_dir;
      // The two RecyclerViews are found by different ids; the generic lookup casts to the declared
      // type, so a view with the right id but the wrong class throws ClassCastException at
      // assignment rather than breaking.
      RecyclerView rvPopupMediaPickerChooseDir = ViewBindings.findChildViewById(rootView, id);
      if (rvPopupMediaPickerChooseDir == null) {
        break missingId;
      }

      id = R.id.rv_video_recorder_video_list;
      RecyclerView rvVideoRecorderVideoList = ViewBindings.findChildViewById(rootView, id);
      if (rvVideoRecorderVideoList == null) {
        break missingId;
      }

      id = R.id.tv_image_preview;
      TextView tvImagePreview = ViewBindings.findChildViewById(rootView, id);
      if (tvImagePreview == null) {
        break missingId;
      }

      id = R.id.tv_video_recorder_choose_done;
      TextView tvVideoRecorderChooseDone = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoRecorderChooseDone == null) {
        break missingId;
      }

      id = R.id.tv_video_recorder_choose_title;
      TextView tvVideoRecorderChooseTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoRecorderChooseTitle == null) {
        break missingId;
      }

      id = R.id.tv_video_recorder_choose_total_selected_number;
      TextView tvVideoRecorderChooseTotalSelectedNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoRecorderChooseTotalSelectedNumber == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeed; the root is cast to FrameLayout here, so a
      // layout whose root is another type fails only at this last step, after every child was
      // found.
      return new ActivityVideoRecorderChooseVideoBinding((FrameLayout) rootView, backgroundGray,
          flMediaChooseBottom, flVideoRecorderChooseTopbar, ivChooseTitleArrow,
          ivVideoRecorderChooseClose, llChooseTitle, llVideoRecorderChooseDone,
          rlPopupMediaPickerChooseDir, rlVideoRecorderChooseTotalSelectedNumber,
          rvPopupMediaPickerChooseDir, rvVideoRecorderVideoList, tvImagePreview,
          tvVideoRecorderChooseDone, tvVideoRecorderChooseTitle,
          tvVideoRecorderChooseTotalSelectedNumber);
    }
    // Checks run in field order, so with several views missing only the first is named, e.g.
    // "Missing required view with ID: com.miridor.android:id/background_gray".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
