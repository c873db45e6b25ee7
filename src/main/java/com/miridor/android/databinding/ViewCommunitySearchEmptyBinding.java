/*
 * Binds the community search empty-state layout, a ConstraintLayout root with one button,
 * btnEmptyJumpToFeedback. inflate hands the new tree to bind, which finds the button by id and
 * throws a NullPointerException with the id's resource name when the button is missing.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;

public final class ViewCommunitySearchEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The binding attaches no listener to this button.
   */
  @NonNull
  public final Button btnEmptyJumpToFeedback;

  private ViewCommunitySearchEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnEmptyJumpToFeedback) {
    this.rootView = rootView;
    this.btnEmptyJumpToFeedback = btnEmptyJumpToFeedback;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCommunitySearchEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the caller must attach the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCommunitySearchEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_community_search_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCommunitySearchEmptyBinding bind(@NonNull View rootView) {
    // The first missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.btn_empty_jump_to_feedback;
      Button btnEmptyJumpToFeedback = ViewBindings.findChildViewById(rootView, id);
      if (btnEmptyJumpToFeedback == null) {
        break missingId;
      }

      return new ViewCommunitySearchEmptyBinding((ConstraintLayout) rootView,
          btnEmptyJumpToFeedback);
    }
    // getResourceName turns the int id into its package:type/name form for the message. Here id
    // can only be R.id.btn_empty_jump_to_feedback, the one id checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
