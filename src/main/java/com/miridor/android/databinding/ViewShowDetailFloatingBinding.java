/*
 * Binds the view_show_detail_floating layout, rooted at a ShowDetailFloatingView, to its single
 * button btnWantTicket. The inflate overloads inflate the layout and hand it to bind, which throws
 * a NullPointerException naming btn_want_ticket if that button is absent.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;
import com.miridor.business.activity.detailview.ShowDetailFloatingView;

public final class ViewShowDetailFloatingBinding implements ViewBinding {
  @NonNull
  private final ShowDetailFloatingView rootView;

  @NonNull
  public final Button btnWantTicket;

  private ViewShowDetailFloatingBinding(@NonNull ShowDetailFloatingView rootView,
      @NonNull Button btnWantTicket) {
    this.rootView = rootView;
    this.btnWantTicket = btnWantTicket;
  }

  @Override
  @NonNull
  public ShowDetailFloatingView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewShowDetailFloatingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewShowDetailFloatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached, so root is the layout's own root view; when attachToParent is true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.view_show_detail_floating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewShowDetailFloatingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_want_ticket;
      Button btnWantTicket = ViewBindings.findChildViewById(rootView, id);
      if (btnWantTicket == null) {
        break missingId;
      }

      // A root that is not a ShowDetailFloatingView fails this cast with a ClassCastException even
      // though the button was found.
      return new ViewShowDetailFloatingBinding((ShowDetailFloatingView) rootView, btnWantTicket);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
