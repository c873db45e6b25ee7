/*
 * Binds the ticket number layout, a LinearLayout root holding one RecyclerView, and gives callers
 * that list as a final field. bind searches for this single child and throws with its resource
 * name if it is absent; both inflate overloads go through it.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;

public final class ViewChooseTicketNumberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The binding sets no adapter or layout manager on this list.
   */
  @NonNull
  public final RecyclerView rvTicketNum;

  private ViewChooseTicketNumberBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvTicketNum) {
    this.rootView = rootView;
    this.rvTicketNum = rvTicketNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewChooseTicketNumberBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is returned detached and gets no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewChooseTicketNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_choose_ticket_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewChooseTicketNumberBinding bind(@NonNull View rootView) {
    // The first missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.rv_ticket_num;
      RecyclerView rvTicketNum = ViewBindings.findChildViewById(rootView, id);
      if (rvTicketNum == null) {
        break missingId;
      }

      // The root is cast to LinearLayout after the lookup succeeds, so a root of another type
      // throws ClassCastException, not the missing-view error.
      return new ViewChooseTicketNumberBinding((LinearLayout) rootView, rvTicketNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
