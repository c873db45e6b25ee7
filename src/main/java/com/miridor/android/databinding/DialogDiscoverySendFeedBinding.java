/*
 * Binds the dialog_discovery_send_feed layout: a close image and two LinearLayout entries under a
 * ConstraintLayout root. The inflate overloads create the tree and pass it to bind, which resolves
 * the three children in order and builds the instance only if every one is present. Otherwise it
 * throws a NullPointerException naming the first missing id. The class sets no listeners; callers
 * attach click handling to the exposed fields.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;

/**
 * A view binding class for the resource {@code dialog_discovery_send_feed.xml}.
 */
public final class DialogDiscoverySendFeedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  /**
   * Exposed as a LinearLayout container, so taps are typically handled on the whole row rather
   * than on an inner child.
   */
  @NonNull
  public final LinearLayout layPost;

  @NonNull
  public final LinearLayout layVideoUgc;

  private DialogDiscoverySendFeedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull LinearLayout layPost,
      @NonNull LinearLayout layVideoUgc) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.layPost = layPost;
    this.layVideoUgc = layVideoUgc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDiscoverySendFeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDiscoverySendFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true the parent must be non-null, since addView is then called on it.
    View root = inflater.inflate(R.layout.dialog_discovery_send_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDiscoverySendFeedBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each failed check breaks out of this block, skipping the constructor call; id keeps the
    // value of the lookup that failed.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.lay_post;
      LinearLayout layPost = ViewBindings.findChildViewById(rootView, id);
      if (layPost == null) {
        break missingId;
      }

      id = R.id.lay_video_ugc;
      LinearLayout layVideoUgc = ViewBindings.findChildViewById(rootView, id);
      if (layVideoUgc == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new DialogDiscoverySendFeedBinding((ConstraintLayout) rootView, ivClose, layPost,
          layVideoUgc);
    }
    // Only reached after a break, so id always refers to a view that was searched for and not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
