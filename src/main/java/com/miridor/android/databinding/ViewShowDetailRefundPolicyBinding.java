/*
 * Binds view_show_detail_refund_policy, whose single required child,
 * show_detail_refund_policy_content, is handed to ViewShowDetailRefundContentViewBinding.bind.
 * Callers reach the refund content's title, remark, table container and line through the one
 * nested binding field, while getRoot returns the outer ShowDetailRefundPolicyView.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;
import com.miridor.business.activity.detailview.ShowDetailRefundPolicyView;

public final class ViewShowDetailRefundPolicyBinding implements ViewBinding {
  @NonNull
  private final ShowDetailRefundPolicyView rootView;

  /**
   * A nested binding, not a view; the content view itself is that binding's getRoot.
   */
  @NonNull
  public final ViewShowDetailRefundContentViewBinding showDetailRefundPolicyContent;

  private ViewShowDetailRefundPolicyBinding(@NonNull ShowDetailRefundPolicyView rootView,
      @NonNull ViewShowDetailRefundContentViewBinding showDetailRefundPolicyContent) {
    this.rootView = rootView;
    this.showDetailRefundPolicyContent = showDetailRefundPolicyContent;
  }

  @Override
  @NonNull
  public ShowDetailRefundPolicyView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewShowDetailRefundPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewShowDetailRefundPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_show_detail_refund_policy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewShowDetailRefundPolicyBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.show_detail_refund_policy_content;
      // Fetched as a plain View because the nested bind does its own cast to
      // ShowDetailRefundContentView.
      View showDetailRefundPolicyContent = ViewBindings.findChildViewById(rootView, id);
      if (showDetailRefundPolicyContent == null) {
        break missingId;
      }
      // If the content view lacks one of its four children, the exception comes from the nested
      // bind and names that inner id, for example tv_refund_remark, not
      // show_detail_refund_policy_content.
      ViewShowDetailRefundContentViewBinding binding_showDetailRefundPolicyContent = ViewShowDetailRefundContentViewBinding.bind(showDetailRefundPolicyContent);

      return new ViewShowDetailRefundPolicyBinding((ShowDetailRefundPolicyView) rootView,
          binding_showDetailRefundPolicyContent);
    }
    // Reached only when show_detail_refund_policy_content itself is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
