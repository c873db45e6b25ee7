/*
 * Binds the view_home_toolbar_tips layout. bind finds its single TextView under tv_tip, throws
 * NullPointerException with the resolved id name if it is absent, casts the root to HomeTipView
 * and keeps both in a final binding. The inflate overloads only build the tree and delegate to
 * bind.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;
import com.miridor.home.entrance.HomeTipView;

/**
 * The smallest binding here: one root and one label, both fixed at construction.
 */
public final class ViewHomeToolbarTipsBinding implements ViewBinding {
  @NonNull
  private final HomeTipView rootView;

  @NonNull
  public final TextView tvTip;

  private ViewHomeToolbarTipsBinding(@NonNull HomeTipView rootView, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public HomeTipView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHomeToolbarTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHomeToolbarTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is this layout's root, which bind requires.
    // Attaching is done separately and only on request.
    View root = inflater.inflate(R.layout.view_home_toolbar_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With a single lookup there is one possible missing-view message, for tv_tip. A root of the
   * wrong class fails afterwards at the HomeTipView cast.
   */
  @NonNull
  public static ViewHomeToolbarTipsBinding bind(@NonNull View rootView) {
    // 1. Define the variables to be used when constructing the result object.
    TextView tvTipValue;

    // 2. Find all of the views, using their IDs.
    tvTipValue = ViewBindings.findChildViewById(rootView, R.id.tv_tip);
    if (tvTipValue == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.tv_tip)));
    }

    // 3. Create and return the new, populated results object.
    return new ViewHomeToolbarTipsBinding((HomeTipView) rootView, tvTipValue);
  }
}
