/*
 * Binds layout_agreement_dialog to typed fields: a FrameLayout root holding a BaseWebView and two
 * TextViews. Both inflate overloads lead to bind, which finds the three children by id and either
 * returns a complete binding or throws a NullPointerException naming the first id it could not
 * find.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;
import com.miridor.web.BaseWebView;

public final class LayoutAgreementDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BaseWebView bwContent;

  @NonNull
  public final TextView tvAgree;

  @NonNull
  public final TextView tvDisagree;

  private LayoutAgreementDialogBinding(@NonNull FrameLayout rootView,
      @NonNull BaseWebView bwContent, @NonNull TextView tvAgree, @NonNull TextView tvDisagree) {
    this.rootView = rootView;
    this.bwContent = bwContent;
    this.tvAgree = tvAgree;
    this.tvDisagree = tvDisagree;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAgreementDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAgreementDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params. Attaching is done by hand so root is the inflated
    // layout itself, and this needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_agreement_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAgreementDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.bw_content;
      BaseWebView bwContent = ViewBindings.findChildViewById(rootView, id);
      if (bwContent == null) {
        break missingId;
      }

      id = R.id.tv_agree;
      TextView tvAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvAgree == null) {
        break missingId;
      }

      // Example: if only tv_disagree is absent, id holds R.id.tv_disagree when the block is left,
      // and that name ends the message.
      id = R.id.tv_disagree;
      TextView tvDisagree = ViewBindings.findChildViewById(rootView, id);
      if (tvDisagree == null) {
        break missingId;
      }

      // The cast needs the layout's root element to be a FrameLayout.
      return new LayoutAgreementDialogBinding((FrameLayout) rootView, bwContent, tvAgree,
          tvDisagree);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
