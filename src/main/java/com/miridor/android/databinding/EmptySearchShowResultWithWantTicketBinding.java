/*
 * Binds the empty_search_show_result_with_want_ticket layout, a LinearLayout root that holds one
 * required Button. Both inflate overloads build the view tree and pass it to bind, which looks the
 * button up by ID. If the button is absent, bind fails at once with the resource name, so a
 * returned binding never holds a null button.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;

public final class EmptySearchShowResultWithWantTicketBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Never null once bind returns, because bind throws instead of constructing when
   * R.id.btn_search_result_want_ticket is not found under the root.
   */
  @NonNull
  public final Button btnSearchResultWantTicket;

  private EmptySearchShowResultWithWantTicketBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnSearchResultWantTicket) {
    this.rootView = rootView;
    this.btnSearchResultWantTicket = btnSearchResultWantTicket;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptySearchShowResultWithWantTicketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptySearchShowResultWithWantTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout params come from parent, but the view is attached only through the explicit
    // addView, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.empty_search_show_result_with_want_ticket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptySearchShowResultWithWantTicketBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup jump to the shared error path below while id still
    // holds the ID that was being searched.
    missingId: {
      View view = rootView;

      id = R.id.btn_search_result_want_ticket;
      Button btnSearchResultWantTicket = ViewBindings.findChildViewById(view, id);
      if (btnSearchResultWantTicket == null) {
        break missingId;
      }

      return new EmptySearchShowResultWithWantTicketBinding((LinearLayout) rootView, btnSearchResultWantTicket
          );
    }
    // getResourceName turns the numeric ID into its full resource name, ending in
    // id/btn_search_result_want_ticket, so the message points at the missing view rather than at a
    // bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
