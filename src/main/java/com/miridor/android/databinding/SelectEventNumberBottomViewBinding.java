/*
 * Binds the number-selection bottom panel, whose root is the custom SelectEventNumberBottomView.
 * It holds a continuous-seat row layout with its text, a RecyclerView rv_numbers, a confirm
 * SuperTextView, a description and a selected-number text. inflate loads
 * R.layout.select_event_number_bottom_view and always finishes in bind. bind checks the six
 * children in field order and throws a NullPointerException naming the first one absent, so
 * callers get either a full binding or none.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;
import com.miridor.android.R;
import com.miridor.business.ticket.view.SelectEventNumberBottomView;

public final class SelectEventNumberBottomViewBinding implements ViewBinding {
  @NonNull
  private final SelectEventNumberBottomView rootView;

  /**
   * Found and held separately from tvContinuousSeat. bind checks both ids, so a layout that has
   * the text but not its row still fails.
   */
  @NonNull
  public final LinearLayout layoutContinuousSeat;

  @NonNull
  public final RecyclerView rvNumbers;

  @NonNull
  public final SuperTextView tvConfirm;

  @NonNull
  public final TextView tvContinuousSeat;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvSelectNum;

  private SelectEventNumberBottomViewBinding(@NonNull SelectEventNumberBottomView rootView,
      @NonNull LinearLayout layoutContinuousSeat, @NonNull RecyclerView rvNumbers,
      @NonNull SuperTextView tvConfirm, @NonNull TextView tvContinuousSeat,
      @NonNull TextView tvDesc, @NonNull TextView tvSelectNum) {
    this.rootView = rootView;
    this.layoutContinuousSeat = layoutContinuousSeat;
    this.rvNumbers = rvNumbers;
    this.tvConfirm = tvConfirm;
    this.tvContinuousSeat = tvContinuousSeat;
    this.tvDesc = tvDesc;
    this.tvSelectNum = tvSelectNum;
  }

  @Override
  @NonNull
  public SelectEventNumberBottomView getRoot() {
    // Returned as the custom view type, not as a plain View.
    return rootView;
  }

  @NonNull
  public static SelectEventNumberBottomViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectEventNumberBottomViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent adds the root as parent's last child and needs a non-null parent.
    // False leaves attaching to the caller.
    View root = inflater.inflate(R.layout.select_event_number_bottom_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectEventNumberBottomViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order decides which id is reported. For example, with tv_confirm and tv_desc both
    // absent, the break happens at tv_confirm, and the message names it.
    missingId: {
      id = R.id.layout_continuous_seat;
      LinearLayout layoutContinuousSeat = ViewBindings.findChildViewById(rootView, id);
      if (layoutContinuousSeat == null) {
        break missingId;
      }

      id = R.id.rv_numbers;
      RecyclerView rvNumbers = ViewBindings.findChildViewById(rootView, id);
      if (rvNumbers == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      SuperTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_continuous_seat;
      TextView tvContinuousSeat = ViewBindings.findChildViewById(rootView, id);
      if (tvContinuousSeat == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_select_num;
      TextView tvSelectNum = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectNum == null) {
        break missingId;
      }

      // The cast throws ClassCastException when bind gets a root that is not a
      // SelectEventNumberBottomView, and no binding is created in that case.
      return new SelectEventNumberBottomViewBinding((SelectEventNumberBottomView) rootView,
          layoutContinuousSeat, rvNumbers, tvConfirm, tvContinuousSeat, tvDesc, tvSelectNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
