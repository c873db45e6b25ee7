/*
 * Wraps the label_epass layout, which is a single SuperTextView root; bind needs no id lookups and
 * stores that root both as rootView and as labelEpass.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.coorchice.library.SuperTextView;
import com.miridor.android.R;

public final class LabelEpassBinding implements ViewBinding {
  @NonNull
  private final SuperTextView rootView;

  @NonNull
  public final SuperTextView labelEpass;

  private LabelEpassBinding(@NonNull SuperTextView rootView, @NonNull SuperTextView labelEpass) {
    this.rootView = rootView;
    this.labelEpass = labelEpass;
  }

  @Override
  @NonNull
  public SuperTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LabelEpassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LabelEpassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.label_epass, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LabelEpassBinding bind(@NonNull View rootView) {
    // Without this check, a null root would pass the cast without error and produce a binding
    // whose fields are both null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type throws ClassCastException here.
    SuperTextView stv = (SuperTextView) rootView;

    return new LabelEpassBinding((SuperTextView) rootView, stv);
  }
}
