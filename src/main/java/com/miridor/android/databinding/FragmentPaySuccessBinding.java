/*
 * Inflates fragment_pay_success and collects four children of a ConstraintLayout root: an
 * AppCompatImageView, two SuperTextViews and an AppCompatTextView. inflate creates a detached tree
 * and, when asked, appends it to the given parent before calling bind. bind looks up iv_success,
 * tv_detail, tvPayAmount and tv_roam in that order and builds the binding once all four are found.
 * Otherwise it throws a NullPointerException that names the first missing ID.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;
import com.miridor.android.R;

public final class FragmentPaySuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivSuccess;

  @NonNull
  public final SuperTextView tvDetail;

  @NonNull
  public final AppCompatTextView tvPayAmount;

  @NonNull
  public final SuperTextView tvRoam;

  /**
   * tvDetail and tvRoam share the SuperTextView type, so exchanging their positions here or at the
   * call in bind still compiles and binds each field to the other view.
   */
  private FragmentPaySuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivSuccess, @NonNull SuperTextView tvDetail,
      @NonNull AppCompatTextView tvPayAmount, @NonNull SuperTextView tvRoam) {
    this.rootView = rootView;
    this.ivSuccess = ivSuccess;
    this.tvDetail = tvDetail;
    this.tvPayAmount = tvPayAmount;
    this.tvRoam = tvRoam;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaySuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaySuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_pay_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaySuccessBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_success;
      AppCompatImageView ivSuccess = ViewBindings.findChildViewById(rootView, id);
      if (ivSuccess == null) {
        break missingId;
      }

      id = R.id.tv_detail;
      SuperTextView tvDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvDetail == null) {
        break missingId;
      }

      // Unlike the other IDs, this one is spelled in camel case, so the layout must use exactly
      // tvPayAmount for the lookup to succeed.
      id = R.id.tvPayAmount;
      AppCompatTextView tvPayAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvPayAmount == null) {
        break missingId;
      }

      id = R.id.tv_roam;
      SuperTextView tvRoam = ViewBindings.findChildViewById(rootView, id);
      if (tvRoam == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException when it is not a ConstraintLayout.
      return new FragmentPaySuccessBinding((ConstraintLayout) rootView, ivSuccess, tvDetail,
          tvPayAmount, tvRoam);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
