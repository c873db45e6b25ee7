/*
 * Binds the layout_location_notice view tree, whose root is a LocationNoticeView, exposing its
 * close icon, triangle image and open-setting text as fields. This bind runs both after inflate
 * and from LayoutHomeBinding, which passes in the notice view it found in the home layout. A
 * missing child here therefore also stops home binding.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;
import com.miridor.android.R;
import com.miridor.home.location.LocationNoticeView;

public final class LayoutLocationNoticeBinding implements ViewBinding {
  /**
   * Typed as LocationNoticeView rather than a general ViewGroup, so getRoot() gives callers that
   * class's own methods without a cast.
   */
  @NonNull
  private final LocationNoticeView rootView;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final ImageView ivTriangle;

  @NonNull
  public final SuperTextView tvOpenSetting;

  private LayoutLocationNoticeBinding(@NonNull LocationNoticeView rootView,
      @NonNull AppCompatImageView ivClose, @NonNull ImageView ivTriangle,
      @NonNull SuperTextView tvOpenSetting) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivTriangle = ivTriangle;
    this.tvOpenSetting = tvOpenSetting;
  }

  @Override
  @NonNull
  public LocationNoticeView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLocationNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLocationNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens on the next line, so the notice
    // root itself reaches bind.
    View root = inflater.inflate(R.layout.layout_location_notice, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLocationNoticeBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id at the lookup that failed, which the code after the block turns into a
    // readable name.
    missingId: {
      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_triangle;
      ImageView ivTriangle = ViewBindings.findChildViewById(rootView, id);
      if (ivTriangle == null) {
        break missingId;
      }

      id = R.id.tv_open_setting;
      SuperTextView tvOpenSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenSetting == null) {
        break missingId;
      }

      // If the view passed in is not a LocationNoticeView, this cast throws ClassCastException
      // even though all three children were found.
      return new LayoutLocationNoticeBinding((LocationNoticeView) rootView, ivClose, ivTriangle,
          tvOpenSetting);
    }
    // A missing tv_open_setting, for example, gives a message naming that id, and the exception
    // propagates to any caller binding a parent layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
