/*
 * Binds the channel bar layout, rooted at a UserHomeChannelBar with three BottomTagTextView
 * children, to typed fields. Callers either inflate the layout, which ends in bind, or call bind
 * on a root view they already hold. bind looks up every child by id before creating the binding,
 * so a returned binding has all three views set.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdelia.azeroth.widget.BottomTagTextView;
import com.miridor.android.R;
import com.miridor.ui.views.UserHomeChannelBar;

public final class ViewUserHomeChannelBarBinding implements ViewBinding {
  @NonNull
  private final UserHomeChannelBar rootView;

  @NonNull
  public final BottomTagTextView tvAll;

  @NonNull
  public final BottomTagTextView tvInterested;

  @NonNull
  public final BottomTagTextView tvReview;

  private ViewUserHomeChannelBarBinding(@NonNull UserHomeChannelBar rootView,
      @NonNull BottomTagTextView tvAll, @NonNull BottomTagTextView tvInterested,
      @NonNull BottomTagTextView tvReview) {
    this.rootView = rootView;
    this.tvAll = tvAll;
    this.tvInterested = tvInterested;
    this.tvReview = tvReview;
  }

  @Override
  @NonNull
  public UserHomeChannelBar getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewUserHomeChannelBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewUserHomeChannelBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent but false lets the parent supply the root's layout params without
    // attaching it; the addView below then attaches it once, only when asked.
    View root = inflater.inflate(R.layout.view_user_home_channel_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewUserHomeChannelBarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      id = R.id.tv_all;
      BottomTagTextView tvAll = ViewBindings.findChildViewById(rootView, id);
      if (tvAll == null) {
        break missingId;
      }

      id = R.id.tv_interested;
      BottomTagTextView tvInterested = ViewBindings.findChildViewById(rootView, id);
      if (tvInterested == null) {
        break missingId;
      }

      id = R.id.tv_review;
      BottomTagTextView tvReview = ViewBindings.findChildViewById(rootView, id);
      if (tvReview == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a UserHomeChannelBar, even when all
      // three children were found.
      return new ViewUserHomeChannelBarBinding((UserHomeChannelBar) rootView, tvAll, tvInterested,
          tvReview);
    }
    // Reached only through a break: if tv_all is found but tv_interested is not, id still holds
    // R.id.tv_interested and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
