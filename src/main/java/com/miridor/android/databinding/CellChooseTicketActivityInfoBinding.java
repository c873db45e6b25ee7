/*
 * Binds the cell_choose_ticket_activity_info layout, a LinearLayout root with a name text and a
 * rank text. inflate creates the tree and calls bind, which finds tv_activity_name and then
 * tv_activity_rank, throwing a NullPointerException with the id's resource name for the first one
 * missing. The binding keeps only these final references.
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

public final class CellChooseTicketActivityInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvActivityName;

  @NonNull
  public final TextView tvActivityRank;

  private CellChooseTicketActivityInfoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvActivityName, @NonNull TextView tvActivityRank) {
    this.rootView = rootView;
    this.tvActivityName = tvActivityName;
    this.tvActivityRank = tvActivityRank;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout passed to bind, the view to add to a list or container.
    return rootView;
  }

  @NonNull
  public static CellChooseTicketActivityInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellChooseTicketActivityInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind gets the layout root; a parent, if given, only supplies layout
    // params.
    View root = inflater.inflate(R.layout.cell_choose_ticket_activity_info, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent fails here, since addView is called directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellChooseTicketActivityInfoBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.tv_activity_name;
      TextView tvActivityName = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityName == null) {
        break missingId;
      }

      // Checked only after tv_activity_name succeeds, so a missing name hides whether the rank
      // view is present.
      id = R.id.tv_activity_rank;
      TextView tvActivityRank = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityRank == null) {
        break missingId;
      }

      // Reached only with both views non-null; the root must be a LinearLayout for the cast.
      return new CellChooseTicketActivityInfoBinding((LinearLayout) rootView, tvActivityName,
          tvActivityRank);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
