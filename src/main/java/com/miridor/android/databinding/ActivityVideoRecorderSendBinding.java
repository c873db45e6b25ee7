/*
 * Wraps the views of the activity_video_recorder_send layout so callers reach them through typed
 * final fields instead of repeated id lookups. Control runs inflate, then bind, then the private
 * constructor: inflate builds the view tree and may attach it, bind looks up fourteen child views
 * by id and fails on the first one it cannot find, and the constructor only stores what bind
 * found. The binding holds no other state and its fields are final, so one instance stays tied to
 * the single tree it was built from.
 */
package com.miridor.android.databinding;

import android.opengl.GLSurfaceView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdelia.azeroth.widget.TweetEditText;
import com.miridor.android.R;
import com.miridor.discovery.views.PublishBottomBar;

public final class ActivityVideoRecorderSendBinding implements ViewBinding {
  /**
   * The view bind was given, kept private and exposed only through getRoot with its RelativeLayout
   * type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout clVideoRecorderSendVideoPreview;

  @NonNull
  public final TweetEditText etVideoRecorderContent;

  @NonNull
  public final EditText etVideoSendTitle;

  @NonNull
  public final ImageView ivVideoRecorderSendBack;

  @NonNull
  public final ImageView ivVideoRecorderSendPreviewBackground;

  @NonNull
  public final ImageView ivVideoRecorderSendSaveToLocal;

  @NonNull
  public final LinearLayout llVideoRecorderSendHeader;

  @NonNull
  public final LinearLayout llVideoRecorderSendSaveToLocal;

  @NonNull
  public final PublishBottomBar publishBottomBar;

  @NonNull
  public final RelativeLayout rlVideoRecorderSendVideoPreview;

  @NonNull
  public final ScrollView svVideoRecorderSendMain;

  @NonNull
  public final TextView tvVideoRecorderSendHeaderNext;

  @NonNull
  public final TextView tvVideoRecorderSendSaveToLocal;

  /**
   * If the view under this id is not a GLSurfaceView, the implicit cast on the generic lookup in
   * bind throws ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final GLSurfaceView vvVideoRecorderSendPreview;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null; the constructor stores them and checks nothing itself.
   */
  private ActivityVideoRecorderSendBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout clVideoRecorderSendVideoPreview,
      @NonNull TweetEditText etVideoRecorderContent, @NonNull EditText etVideoSendTitle,
      @NonNull ImageView ivVideoRecorderSendBack,
      @NonNull ImageView ivVideoRecorderSendPreviewBackground,
      @NonNull ImageView ivVideoRecorderSendSaveToLocal,
      @NonNull LinearLayout llVideoRecorderSendHeader,
      @NonNull LinearLayout llVideoRecorderSendSaveToLocal,
      @NonNull PublishBottomBar publishBottomBar,
      @NonNull RelativeLayout rlVideoRecorderSendVideoPreview,
      @NonNull ScrollView svVideoRecorderSendMain, @NonNull TextView tvVideoRecorderSendHeaderNext,
      @NonNull TextView tvVideoRecorderSendSaveToLocal,
      @NonNull GLSurfaceView vvVideoRecorderSendPreview) {
    this.rootView = rootView;
    this.clVideoRecorderSendVideoPreview = clVideoRecorderSendVideoPreview;
    this.etVideoRecorderContent = etVideoRecorderContent;
    this.etVideoSendTitle = etVideoSendTitle;
    this.ivVideoRecorderSendBack = ivVideoRecorderSendBack;
    this.ivVideoRecorderSendPreviewBackground = ivVideoRecorderSendPreviewBackground;
    this.ivVideoRecorderSendSaveToLocal = ivVideoRecorderSendSaveToLocal;
    this.llVideoRecorderSendHeader = llVideoRecorderSendHeader;
    this.llVideoRecorderSendSaveToLocal = llVideoRecorderSendSaveToLocal;
    this.publishBottomBar = publishBottomBar;
    this.rlVideoRecorderSendVideoPreview = rlVideoRecorderSendVideoPreview;
    this.svVideoRecorderSendMain = svVideoRecorderSendMain;
    this.tvVideoRecorderSendHeaderNext = tvVideoRecorderSendHeaderNext;
    this.tvVideoRecorderSendSaveToLocal = tvVideoRecorderSendSaveToLocal;
    this.vvVideoRecorderSendPreview = vvVideoRecorderSendPreview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same root on every call, which is the view a caller puts on screen.
    return rootView;
  }

  @NonNull
  public static ActivityVideoRecorderSendBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoRecorderSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root and not the parent, which is
    // what bind needs; a given parent only supplies layout params here.
    View root = inflater.inflate(R.layout.activity_video_recorder_send, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    // bind runs after attaching, so if a view is missing the exception comes with the root already
    // added to the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityVideoRecorderSendBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Any failed lookup breaks out of this labeled block to the code that throws; reaching the
    // return means all fourteen views were found.
    missingId: {
      id = R.id.cl_video_recorder_send_video_preview;
      // The result is cast to the declared local type, so a wrong view type under this id stops
      // bind here with a ClassCastException, while a missing one breaks out below.
      ConstraintLayout clVideoRecorderSendVideoPreview = ViewBindings.findChildViewById(rootView, id);
      if (clVideoRecorderSendVideoPreview == null) {
        break missingId;
      }

      id = R.id.et_video_recorder_content;
      TweetEditText etVideoRecorderContent = ViewBindings.findChildViewById(rootView, id);
      if (etVideoRecorderContent == null) {
        break missingId;
      }

      id = R.id.et_video_send_title;
      EditText etVideoSendTitle = ViewBindings.findChildViewById(rootView, id);
      if (etVideoSendTitle == null) {
        break missingId;
      }

      id = R.id.iv_video_recorder_send_back;
      ImageView ivVideoRecorderSendBack = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoRecorderSendBack == null) {
        break missingId;
      }

      id = R.id.iv_video_recorder_send_preview_background;
      ImageView ivVideoRecorderSendPreviewBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoRecorderSendPreviewBackground == null) {
        break missingId;
      }

      id = R.id.iv_video_recorder_send_save_to_local;
      ImageView ivVideoRecorderSendSaveToLocal = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoRecorderSendSaveToLocal == null) {
        break missingId;
      }

      id = R.id.ll_video_recorder_send_header;
      LinearLayout llVideoRecorderSendHeader = ViewBindings.findChildViewById(rootView, id);
      if (llVideoRecorderSendHeader == null) {
        break missingId;
      }

      id = R.id.ll_video_recorder_send_save_to_local;
      LinearLayout llVideoRecorderSendSaveToLocal = ViewBindings.findChildViewById(rootView, id);
      if (llVideoRecorderSendSaveToLocal == null) {
        break missingId;
      }

      id = R.id.publish_bottom_bar;
      PublishBottomBar publishBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (publishBottomBar == null) {
        break missingId;
      }

      id = R.id.rl_video_recorder_send_video_preview;
      RelativeLayout rlVideoRecorderSendVideoPreview = ViewBindings.findChildViewById(rootView, id);
      if (rlVideoRecorderSendVideoPreview == null) {
        break missingId;
      }

      id = R.id.sv_video_recorder_send_main;
      ScrollView svVideoRecorderSendMain = ViewBindings.findChildViewById(rootView, id);
      if (svVideoRecorderSendMain == null) {
        break missingId;
      }

      id = R.id.tv_video_recorder_send_header_next;
      TextView tvVideoRecorderSendHeaderNext = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoRecorderSendHeaderNext == null) {
        break missingId;
      }

      id = R.id.tv_video_recorder_send_save_to_local;
      TextView tvVideoRecorderSendSaveToLocal = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoRecorderSendSaveToLocal == null) {
        break missingId;
      }

      id = R.id.vv_video_recorder_send_preview;
      GLSurfaceView vvVideoRecorderSendPreview = ViewBindings.findChildViewById(rootView, id);
      if (vvVideoRecorderSendPreview == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a RelativeLayout throws
      // ClassCastException here even after every child was found.
      return new ActivityVideoRecorderSendBinding((RelativeLayout) rootView,
          clVideoRecorderSendVideoPreview, etVideoRecorderContent, etVideoSendTitle,
          ivVideoRecorderSendBack, ivVideoRecorderSendPreviewBackground,
          ivVideoRecorderSendSaveToLocal, llVideoRecorderSendHeader, llVideoRecorderSendSaveToLocal,
          publishBottomBar, rlVideoRecorderSendVideoPreview, svVideoRecorderSendMain,
          tvVideoRecorderSendHeaderNext, tvVideoRecorderSendSaveToLocal, vvVideoRecorderSendPreview);
    }
    // id still holds the lookup that failed, so the message names it in package:type/entry form,
    // e.g. "Missing required view with ID: com.miridor.android:id/et_video_send_title".
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException, so code that wants to handle a failed
    // bind has to catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
