/*
 * Binds the dialog_list_filter_item layout: an indicator image and two text views under a
 * LinearLayout root. The inflate overloads create the tree and hand it to bind, which resolves the
 * three children in order and constructs the instance only if all are present. A missing child
 * ends binding with a NullPointerException naming its id. The class holds references only; what
 * each row shows is set by the caller through the fields.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;

/**
 * A view binding class for the resource {@code dialog_list_filter_item.xml}.
 */
public final class DialogListFilterItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIndicator;

  @NonNull
  public final TextView tvFilterText;

  @NonNull
  public final TextView tvSpText;

  private DialogListFilterItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivIndicator, @NonNull TextView tvFilterText, @NonNull TextView tvSpText) {
    this.rootView = rootView;
    this.ivIndicator = ivIndicator;
    this.tvFilterText = tvFilterText;
    this.tvSpText = tvSpText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogListFilterItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root with no container layout params, so the caller must add it to a
    // parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogListFilterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; it receives the root only when attachToParent is
    // true, and must then be non-null.
    View root = inflater.inflate(R.layout.dialog_list_filter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogListFilterItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break from any failed lookup skips the constructor; with iv_indicator present and
    // tv_filter_text absent, the exception names tv_filter_text.
    missingId: {
      id = R.id.iv_indicator;
      ImageView ivIndicator = ViewBindings.findChildViewById(rootView, id);
      if (ivIndicator == null) {
        break missingId;
      }

      id = R.id.tv_filter_text;
      TextView tvFilterText = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterText == null) {
        break missingId;
      }

      id = R.id.tv_sp_text;
      TextView tvSpText = ViewBindings.findChildViewById(rootView, id);
      if (tvSpText == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; the cast requires the layout's top element
      // to be a LinearLayout.
      return new DialogListFilterItemBinding((LinearLayout) rootView, ivIndicator, tvFilterText,
          tvSpText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
