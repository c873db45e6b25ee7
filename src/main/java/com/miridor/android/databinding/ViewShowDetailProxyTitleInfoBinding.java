/*
 * Binds the view_show_detail_proxy_title_info layout: a ConstraintLayout root holding a
 * SuperTextView, btnProxyBuyRule, and two TextViews, tvProxyBuyGuarantee and tvProxyBuyTitle.
 * inflate builds the tree, and bind resolves the three children in order. bind throws with the
 * name of the first missing id.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;
import com.miridor.android.R;

public final class ViewShowDetailProxyTitleInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the third-party SuperTextView, so the layout must use that widget under
   * btnProxyBuyRule. The generic lookup in bind casts without checking, so a mismatched widget
   * would surface as a ClassCastException at the assignment.
   */
  @NonNull
  public final SuperTextView btnProxyBuyRule;

  @NonNull
  public final TextView tvProxyBuyGuarantee;

  @NonNull
  public final TextView tvProxyBuyTitle;

  private ViewShowDetailProxyTitleInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull SuperTextView btnProxyBuyRule, @NonNull TextView tvProxyBuyGuarantee,
      @NonNull TextView tvProxyBuyTitle) {
    this.rootView = rootView;
    this.btnProxyBuyRule = btnProxyBuyRule;
    this.tvProxyBuyGuarantee = tvProxyBuyGuarantee;
    this.tvProxyBuyTitle = tvProxyBuyTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewShowDetailProxyTitleInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewShowDetailProxyTitleInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater only uses parent for layout params. When
    // attachToParent is true, the addView below attaches the root and requires parent to be
    // non-null.
    View root = inflater.inflate(R.layout.view_show_detail_proxy_title_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewShowDetailProxyTitleInfoBinding bind(@NonNull View rootView) {
    // Remembers the id currently being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btnProxyBuyRule;
      SuperTextView btnProxyBuyRule = ViewBindings.findChildViewById(rootView, id);
      if (btnProxyBuyRule == null) {
        break missingId;
      }

      id = R.id.tvProxyBuyGuarantee;
      TextView tvProxyBuyGuarantee = ViewBindings.findChildViewById(rootView, id);
      if (tvProxyBuyGuarantee == null) {
        break missingId;
      }

      id = R.id.tvProxyBuyTitle;
      TextView tvProxyBuyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvProxyBuyTitle == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; the cast requires the root to be a
      // ConstraintLayout, matching getRoot.
      return new ViewShowDetailProxyTitleInfoBinding((ConstraintLayout) rootView, btnProxyBuyRule,
          tvProxyBuyGuarantee, tvProxyBuyTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
