/*
 * Gives typed access to the four required children of view_show_detail_refund_content_view and to
 * its root as a ShowDetailRefundContentView. The inflate overloads feed bind, which checks the
 * children in a fixed order before constructing the object. ViewShowDetailRefundPolicyBinding also
 * calls bind directly on an included view, so this class serves both a layout inflated on its own
 * and one nested inside the refund policy layout.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;
import com.miridor.business.activity.detailview.ShowDetailRefundContentView;

public final class ViewShowDetailRefundContentViewBinding implements ViewBinding {
  @NonNull
  private final ShowDetailRefundContentView rootView;

  @NonNull
  public final LinearLayout layoutTableContainer;

  @NonNull
  public final AppCompatTextView tvRefundContentTitle;

  @NonNull
  public final AppCompatTextView tvRefundRemark;

  @NonNull
  public final View vLine;

  /**
   * Stores the references bind found; each field is set once and never reassigned.
   */
  private ViewShowDetailRefundContentViewBinding(@NonNull ShowDetailRefundContentView rootView,
      @NonNull LinearLayout layoutTableContainer,
      @NonNull AppCompatTextView tvRefundContentTitle, @NonNull AppCompatTextView tvRefundRemark,
      @NonNull View vLine) {
    this.rootView = rootView;
    this.layoutTableContainer = layoutTableContainer;
    this.tvRefundContentTitle = tvRefundContentTitle;
    this.tvRefundRemark = tvRefundRemark;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ShowDetailRefundContentView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewShowDetailRefundContentViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewShowDetailRefundContentViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns this layout's root for bind; attaching happens
    // on the next lines and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_show_detail_refund_content_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewShowDetailRefundContentViewBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    // The lookup order is layout_table_container, tv_refund_content_title, tv_refund_remark,
    // v_line; if both the title and v_line are missing, only tv_refund_content_title is reported,
    // since the break comes before v_line is searched.
    missingId: {
      id = R.id.layout_table_container;
      LinearLayout layoutTableContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutTableContainer == null) {
        break missingId;
      }

      id = R.id.tv_refund_content_title;
      AppCompatTextView tvRefundContentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRefundContentTitle == null) {
        break missingId;
      }

      id = R.id.tv_refund_remark;
      AppCompatTextView tvRefundRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvRefundRemark == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // The cast runs only after all four children are found, and fails with ClassCastException if
      // the root is another class.
      return new ViewShowDetailRefundContentViewBinding((ShowDetailRefundContentView) rootView,
          layoutTableContainer, tvRefundContentTitle, tvRefundRemark, vLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
