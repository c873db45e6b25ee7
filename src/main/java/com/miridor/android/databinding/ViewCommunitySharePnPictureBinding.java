/*
 * Binds the community share picture layout, a CommunityShareScrollView root holding background and
 * mask images, two head images (one of them rounded), several community text views and a
 * CommonShareQCodeView. bind finds the ten children in field order and fails on the first absent
 * one, giving its resource name. The root is cast and the binding built only after all ten are
 * found. Every reference is final, so a binding describes one inflated tree for its whole life.
 * Both inflate overloads go through bind and differ only in whether the root is placed in a
 * parent.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;
import com.miridor.share.common.CommonShareQCodeView;
import com.miridor.share.view.CommunityShareScrollView;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ViewCommunitySharePnPictureBinding implements ViewBinding {
  /**
   * Private and returned by getRoot with its concrete scroll view type, so callers get it without
   * casting.
   */
  @NonNull
  private final CommunityShareScrollView rootView;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ImageView ivBackgroundMask;

  /**
   * The lookup result is cast to RoundedImageView on assignment in bind, so a plain ImageView at
   * this id throws ClassCastException there.
   */
  @NonNull
  public final RoundedImageView ivCommunityHead;

  @NonNull
  public final ImageView ivCommunityHeadBlur;

  @NonNull
  public final TextView tvCommunityName;

  @NonNull
  public final TextView tvCommunityNumJoinEnd;

  @NonNull
  public final TextView tvCommunityNumJoinStart;

  @NonNull
  public final TextView tvCommunityParticipantNum;

  @NonNull
  public final TextView tvContent;

  /**
   * The same cast rule applies: the view at view_qcode must be a CommonShareQCodeView or bind
   * throws ClassCastException.
   */
  @NonNull
  public final CommonShareQCodeView viewQcode;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private ViewCommunitySharePnPictureBinding(@NonNull CommunityShareScrollView rootView,
      @NonNull ImageView ivBackground, @NonNull ImageView ivBackgroundMask,
      @NonNull RoundedImageView ivCommunityHead, @NonNull ImageView ivCommunityHeadBlur,
      @NonNull TextView tvCommunityName, @NonNull TextView tvCommunityNumJoinEnd,
      @NonNull TextView tvCommunityNumJoinStart, @NonNull TextView tvCommunityParticipantNum,
      @NonNull TextView tvContent, @NonNull CommonShareQCodeView viewQcode) {
    this.rootView = rootView;
    this.ivBackground = ivBackground;
    this.ivBackgroundMask = ivBackgroundMask;
    this.ivCommunityHead = ivCommunityHead;
    this.ivCommunityHeadBlur = ivCommunityHeadBlur;
    this.tvCommunityName = tvCommunityName;
    this.tvCommunityNumJoinEnd = tvCommunityNumJoinEnd;
    this.tvCommunityNumJoinStart = tvCommunityNumJoinStart;
    this.tvCommunityParticipantNum = tvCommunityParticipantNum;
    this.tvContent = tvContent;
    this.viewQcode = viewQcode;
  }

  @Override
  @NonNull
  public CommunityShareScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCommunitySharePnPictureBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the returned root is detached and gets no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCommunitySharePnPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the inflater size the root for that
    // container. A null parent together with attachToParent true makes addView throw.
    View root = inflater.inflate(R.layout.view_community_share_pn_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCommunitySharePnPictureBinding bind(@NonNull View rootView) {
    // The first missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Lookups follow field order, so when several views are missing the message names the
      // earliest one in this sequence.
      id = R.id.iv_background;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.iv_background_mask;
      ImageView ivBackgroundMask = ViewBindings.findChildViewById(rootView, id);
      if (ivBackgroundMask == null) {
        break missingId;
      }

      id = R.id.iv_community_head;
      RoundedImageView ivCommunityHead = ViewBindings.findChildViewById(rootView, id);
      if (ivCommunityHead == null) {
        break missingId;
      }

      id = R.id.iv_community_head_blur;
      ImageView ivCommunityHeadBlur = ViewBindings.findChildViewById(rootView, id);
      if (ivCommunityHeadBlur == null) {
        break missingId;
      }

      id = R.id.tv_community_name;
      TextView tvCommunityName = ViewBindings.findChildViewById(rootView, id);
      if (tvCommunityName == null) {
        break missingId;
      }

      id = R.id.tv_community_num_join_end;
      TextView tvCommunityNumJoinEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvCommunityNumJoinEnd == null) {
        break missingId;
      }

      id = R.id.tv_community_num_join_start;
      TextView tvCommunityNumJoinStart = ViewBindings.findChildViewById(rootView, id);
      if (tvCommunityNumJoinStart == null) {
        break missingId;
      }

      id = R.id.tv_community_participant_num;
      TextView tvCommunityParticipantNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCommunityParticipantNum == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // Example: a layout that has the first nine views but no view_qcode reaches this check with
      // id set to R.id.view_qcode, breaks out, and the thrown message names that resource.
      id = R.id.view_qcode;
      CommonShareQCodeView viewQcode = ViewBindings.findChildViewById(rootView, id);
      if (viewQcode == null) {
        break missingId;
      }

      // The cast runs only after all ten lookups succeed; a root that is not a
      // CommunityShareScrollView throws ClassCastException instead of the missing-view error.
      return new ViewCommunitySharePnPictureBinding((CommunityShareScrollView) rootView,
          ivBackground, ivBackgroundMask, ivCommunityHead, ivCommunityHeadBlur, tvCommunityName,
          tvCommunityNumJoinEnd, tvCommunityNumJoinStart, tvCommunityParticipantNum, tvContent,
          viewQcode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
