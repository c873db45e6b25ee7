/*
 * Binds the activity_immersive_video layout, whose root is a FrameLayout, to an ImageView, two
 * popup views, a RecyclerView and a reference to the root. Both inflate overloads inflate the
 * layout without attaching and then hand the root to bind, and bind can also be called directly on
 * an existing root. Lookups run in a fixed order, and the first id not found is named in the
 * thrown NullPointerException, so a binding that is returned has every field set.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;
import com.miridor.video.MentionedActivitiesPopup;
import com.miridor.video.ReplyPopup;

public final class ActivityImmersiveVideoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivBackArrow;

  @NonNull
  public final MentionedActivitiesPopup mentionedPopup;

  @NonNull
  public final ReplyPopup replyPopup;

  /**
   * Refers to the same object as rootView, because bind fills it from the root cast, not from a
   * child lookup.
   */
  @NonNull
  public final FrameLayout replyRootView;

  @NonNull
  public final RecyclerView rvImmersiveVideo;

  private ActivityImmersiveVideoBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivBackArrow, @NonNull MentionedActivitiesPopup mentionedPopup,
      @NonNull ReplyPopup replyPopup, @NonNull FrameLayout replyRootView,
      @NonNull RecyclerView rvImmersiveVideo) {
    this.rootView = rootView;
    this.ivBackArrow = ivBackArrow;
    this.mentionedPopup = mentionedPopup;
    this.replyPopup = replyPopup;
    this.replyRootView = replyRootView;
    this.rvImmersiveVideo = rvImmersiveVideo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImmersiveVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImmersiveVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and calling addView separately means root is the inflated layout itself;
    // attachToParent true with a null parent fails with a NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_immersive_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImmersiveVideoBinding bind(@NonNull View rootView) {
    // Breaking out of the block leaves id set to the first missing view.
    int id;
    missingId: {
      id = R.id.iv_back_arrow;
      ImageView ivBackArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivBackArrow == null) {
        break missingId;
      }

      id = R.id.mentioned_popup;
      MentionedActivitiesPopup mentionedPopup = ViewBindings.findChildViewById(rootView, id);
      if (mentionedPopup == null) {
        break missingId;
      }

      id = R.id.reply_popup;
      ReplyPopup replyPopup = ViewBindings.findChildViewById(rootView, id);
      if (replyPopup == null) {
        break missingId;
      }

      // No lookup or null check is done for this field, because the root itself serves as it; a
      // root that is not a FrameLayout throws ClassCastException here, before rv_immersive_video
      // is checked.
      FrameLayout replyRootView = (FrameLayout) rootView;

      id = R.id.rv_immersive_video;
      RecyclerView rvImmersiveVideo = ViewBindings.findChildViewById(rootView, id);
      if (rvImmersiveVideo == null) {
        break missingId;
      }

      return new ActivityImmersiveVideoBinding((FrameLayout) rootView, ivBackArrow, mentionedPopup,
          replyPopup, replyRootView, rvImmersiveVideo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
