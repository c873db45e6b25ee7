/*
 * Binds fragment_about, a FrameLayout root with a RoundedImageView icon, an app-name TextView and
 * two LinearLayout containers. Inflating or binding an existing view both end in bind. bind looks
 * the four children up in order and throws a NullPointerException naming the first missing ID, so
 * a returned binding has every field set.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class FragmentAboutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RoundedImageView ivIcon;

  /**
   * One of two LinearLayout children; both are found by their own IDs, so swapping their IDs in
   * the layout would silently swap the fields.
   */
  @NonNull
  public final LinearLayout llReserved;

  @NonNull
  public final TextView tvAppName;

  /**
   * Typed as LinearLayout, so the layout element with v_list must be a LinearLayout or a subclass,
   * or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout vList;

  private FragmentAboutBinding(@NonNull FrameLayout rootView, @NonNull RoundedImageView ivIcon,
      @NonNull LinearLayout llReserved, @NonNull TextView tvAppName, @NonNull LinearLayout vList) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.llReserved = llReserved;
    this.tvAppName = tvAppName;
    this.vList = vList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; attaching is left to the addView call guarded by
    // attachToParent.
    View root = inflater.inflate(R.layout.fragment_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAboutBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this block with id still set to the ID it searched for,
    // which the error path then reports.
    missingId: {
      View view = rootView;

      id = R.id.iv_icon;
      RoundedImageView ivIcon = ViewBindings.findChildViewById(view, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ll_reserved;
      LinearLayout llReserved = ViewBindings.findChildViewById(view, id);
      if (llReserved == null) {
        break missingId;
      }

      id = R.id.tv_app_name;
      TextView tvAppName = ViewBindings.findChildViewById(view, id);
      if (tvAppName == null) {
        break missingId;
      }

      // The last lookup; if only v_list is missing, the three earlier views are found but
      // discarded, and the message names v_list.
      id = R.id.v_list;
      LinearLayout vList = ViewBindings.findChildViewById(view, id);
      if (vList == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after all children are found, so a wrong root type
      // surfaces as ClassCastException rather than as a missing ID.
      return new FragmentAboutBinding((FrameLayout) rootView, ivIcon, llReserved, tvAppName, vList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
