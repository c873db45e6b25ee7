/*
 * Binds item_community, a ConstraintLayout root holding a detail Button, a RoundedImageView icon
 * and a name TextView. Inflation passes through bind, which finds btn_community_detail, iv_icon
 * and tv_name in that order and throws naming the first one absent. clBackground is not a child:
 * it is the root itself, exposed under a second name.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemCommunityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCommunityDetail;

  /**
   * Refers to the same ConstraintLayout as rootView.
   */
  @NonNull
  public final ConstraintLayout clBackground;

  @NonNull
  public final RoundedImageView ivIcon;

  @NonNull
  public final TextView tvName;

  private ItemCommunityBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnCommunityDetail, @NonNull ConstraintLayout clBackground,
      @NonNull RoundedImageView ivIcon, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.btnCommunityDetail = btnCommunityDetail;
    this.clBackground = clBackground;
    this.ivIcon = ivIcon;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommunityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommunityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. addView below attaches the root and so requires
    // parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_community, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommunityBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress. A missing iv_icon therefore yields a message with
    // iv_icon's resource name, even though btn_community_detail was found first.
    missingId: {
      id = R.id.btn_community_detail;
      Button btnCommunityDetail = ViewBindings.findChildViewById(rootView, id);
      if (btnCommunityDetail == null) {
        break missingId;
      }

      // Taken from the root by a cast, so it can never be the missing view. A root that is not a
      // ConstraintLayout throws ClassCastException here.
      ConstraintLayout clBackground = (ConstraintLayout) rootView;

      id = R.id.iv_icon;
      RoundedImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemCommunityBinding((ConstraintLayout) rootView, btnCommunityDetail,
          clBackground, ivIcon, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
