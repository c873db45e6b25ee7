/*
 * Inflates fragment_share_bottom and binds a FrameLayout root plus one CommonShareBottomView found
 * by ID fl_share_bottom_view. The root itself is also exposed as flShareBottomMain, so two fields
 * refer to the same view. bind throws a NullPointerException with the resource name if the share
 * view is absent.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;
import com.miridor.share.common.CommonShareBottomView;

public final class FragmentShareBottomBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView and getRoot(); it is not looked up by ID.
   */
  @NonNull
  public final FrameLayout flShareBottomMain;

  @NonNull
  public final CommonShareBottomView flShareBottomView;

  private FragmentShareBottomBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flShareBottomMain, @NonNull CommonShareBottomView flShareBottomView) {
    this.rootView = rootView;
    this.flShareBottomMain = flShareBottomMain;
    this.flShareBottomView = flShareBottomView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShareBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShareBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so that root is the layout's own FrameLayout, which bind then casts and
    // reuses for two fields.
    View root = inflater.inflate(R.layout.fragment_share_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShareBottomBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root cast happens before any lookup, so a non-FrameLayout root throws
      // ClassCastException before id is assigned. The break below is reachable only after that
      // assignment.
      FrameLayout flShareBottomMain = (FrameLayout) rootView;

      id = R.id.fl_share_bottom_view;
      CommonShareBottomView flShareBottomView = ViewBindings.findChildViewById(rootView, id);
      if (flShareBottomView == null) {
        break missingId;
      }

      return new FragmentShareBottomBinding((FrameLayout) rootView, flShareBottomMain,
          flShareBottomView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
