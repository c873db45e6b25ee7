/*
 * Binds the cancelable tip layout, whose root is a CancelableTipView, and exposes its close icon
 * and description text. The root is exposed twice, through getRoot and through
 * layoutCancelableTipView, and both hold the same object. bind looks up the close icon and then
 * the description, and throws naming the first one that is absent.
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
import com.miridor.business.activity.CancelableTipView;

public final class ViewCancelableTipBinding implements ViewBinding {
  @NonNull
  private final CancelableTipView rootView;

  @NonNull
  public final ImageView ivCancelableTipClose;

  /**
   * This is the same instance as rootView, not a separate child; bind takes it from the root
   * instead of searching for it.
   */
  @NonNull
  public final CancelableTipView layoutCancelableTipView;

  @NonNull
  public final TextView tvCancelableTipDesc;

  private ViewCancelableTipBinding(@NonNull CancelableTipView rootView,
      @NonNull ImageView ivCancelableTipClose,
      @NonNull CancelableTipView layoutCancelableTipView,
      @NonNull TextView tvCancelableTipDesc) {
    this.rootView = rootView;
    this.ivCancelableTipClose = ivCancelableTipClose;
    this.layoutCancelableTipView = layoutCancelableTipView;
    this.tvCancelableTipDesc = tvCancelableTipDesc;
  }

  @Override
  @NonNull
  public CancelableTipView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCancelableTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCancelableTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true a null parent makes addView throw, so attaching needs a real
    // container.
    View root = inflater.inflate(R.layout.view_cancelable_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCancelableTipBinding bind(@NonNull View rootView) {
    // The first missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.iv_cancelable_tip_close;
      ImageView ivCancelableTipClose = ViewBindings.findChildViewById(rootView, id);
      if (ivCancelableTipClose == null) {
        break missingId;
      }

      // This cast comes before the description lookup, so a root of the wrong type throws
      // ClassCastException even if the description is missing. id is left unchanged because
      // nothing is searched here.
      CancelableTipView layoutCancelableTipView = (CancelableTipView) rootView;

      id = R.id.tv_cancelable_tip_desc;
      TextView tvCancelableTipDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelableTipDesc == null) {
        break missingId;
      }

      return new ViewCancelableTipBinding((CancelableTipView) rootView, ivCancelableTipClose,
          layoutCancelableTipView, tvCancelableTipDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
