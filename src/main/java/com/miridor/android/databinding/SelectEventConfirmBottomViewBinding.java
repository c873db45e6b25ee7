/*
 * Binds the confirm bar layout, whose root is the custom SelectEventConfirmBottomView, and exposes
 * its one SuperTextView, tv_confirm. inflate produces the tree and passes it to bind. bind
 * requires tv_confirm, casts the root to the custom view type and returns the two together.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;
import com.miridor.android.R;
import com.miridor.business.ticket.view.SelectEventConfirmBottomView;

public final class SelectEventConfirmBottomViewBinding implements ViewBinding {
  @NonNull
  private final SelectEventConfirmBottomView rootView;

  @NonNull
  public final SuperTextView tvConfirm;

  private SelectEventConfirmBottomViewBinding(@NonNull SelectEventConfirmBottomView rootView,
      @NonNull SuperTextView tvConfirm) {
    this.rootView = rootView;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public SelectEventConfirmBottomView getRoot() {
    // Returns the custom view type itself, so callers reach its own methods without a cast.
    return rootView;
  }

  @NonNull
  public static SelectEventConfirmBottomViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectEventConfirmBottomViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached. When attachToParent is true it is added after parent's
    // existing children, and parent must then be non-null.
    View root = inflater.inflate(R.layout.select_event_confirm_bottom_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectEventConfirmBottomViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_confirm;
      SuperTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is handed a root of any other class, such as
      // the root of a different layout.
      return new SelectEventConfirmBottomViewBinding((SelectEventConfirmBottomView) rootView,
          tvConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
