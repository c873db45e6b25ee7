/*
 * Binds the layout_choose_ticket_b2c_toolbar layout, a RelativeLayout root holding two ImageViews
 * and two TextViews. bind looks them up in the order back button, right button, subtitle, title.
 * The first one missing ends the search with a NullPointerException naming its ID. On success
 * every field is non-null, and the root is reached through getRoot().
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;

public final class LayoutChooseTicketB2cToolbarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnRight;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  private LayoutChooseTicketB2cToolbarBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnBack, @NonNull ImageView btnRight, @NonNull TextView tvSubTitle,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnRight = btnRight;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChooseTicketB2cToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is inflated unattached and its own layout_ attributes get no
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChooseTicketB2cToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the RelativeLayout root is returned for bind; attaching
    // happens only through the explicit addView below.
    View root = inflater.inflate(R.layout.layout_choose_ticket_b2c_toolbar, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChooseTicketB2cToolbarBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its ID kept for the error message.
    int id;
    missingId: {
      // Children are searched below the root only, so a view whose ID sits on the root itself
      // counts as missing.
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_right;
      ImageView btnRight = ViewBindings.findChildViewById(rootView, id);
      if (btnRight == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; the RelativeLayout cast then raises
      // ClassCastException if the layout root has another type.
      return new LayoutChooseTicketB2cToolbarBinding((RelativeLayout) rootView, btnBack, btnRight,
          tvSubTitle, tvTitle);
    }
    // With btn_right absent, for example, id still holds R.id.btn_right at the break, so the
    // message names btn_right, and tv_sub_title and tv_title are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
