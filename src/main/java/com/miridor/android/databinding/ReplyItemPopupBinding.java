/*
 * Binds the reply_item_popup layout: a LinearLayout root holding three TextView actions found by
 * ID. The inflate overloads inflate the layout and delegate to bind. bind checks btn_copy, then
 * btn_remove, then btn_report, and constructs the binding only when all three exist. Otherwise it
 * throws NullPointerException with the resource name of the first one missing.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;

public final class ReplyItemPopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCopy;

  @NonNull
  public final TextView btnRemove;

  @NonNull
  public final TextView btnReport;

  private ReplyItemPopupBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCopy,
      @NonNull TextView btnRemove, @NonNull TextView btnReport) {
    this.rootView = rootView;
    this.btnCopy = btnCopy;
    this.btnRemove = btnRemove;
    this.btnReport = btnReport;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReplyItemPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReplyItemPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root even when attachToParent is false. When it is
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.reply_item_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReplyItemPopupBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required child view that is missing.
    int id;
    missingId: {
      // Unlike the picker bindings, the root is not cast first, so a wrong root type surfaces only
      // after all three children are found.
      id = R.id.btn_copy;
      TextView btnCopy = ViewBindings.findChildViewById(rootView, id);
      if (btnCopy == null) {
        break missingId;
      }

      id = R.id.btn_remove;
      TextView btnRemove = ViewBindings.findChildViewById(rootView, id);
      if (btnRemove == null) {
        break missingId;
      }

      id = R.id.btn_report;
      TextView btnReport = ViewBindings.findChildViewById(rootView, id);
      if (btnReport == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a LinearLayout.
      return new ReplyItemPopupBinding((LinearLayout) rootView, btnCopy, btnRemove, btnReport);
    }
    // id holds the ID of the lookup that broke out; with btn_copy present and btn_remove absent,
    // it is btn_remove's ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
