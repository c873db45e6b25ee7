/*
 * Binds the order_confirm_realname_view layout, whose root is an OrderConfirmIdInfoView, to the
 * TextView btnAddNewRealNameInfo, the RecyclerView rvRealNameInfo and two TextViews,
 * tvRealNameDesc and tvRealNameTitle. inflate loads the layout and always ends in bind. bind finds
 * each child by ID in order and throws, naming the first one not found. The IDs here are camelCase
 * and match the field names exactly, unlike the snake_case IDs bound by the other order-confirm
 * bindings.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;
import com.miridor.id.OrderConfirmIdInfoView;

public final class OrderConfirmRealnameViewBinding implements ViewBinding {
  @NonNull
  private final OrderConfirmIdInfoView rootView;

  /**
   * Declared as a TextView despite its name; bind requires a view with this ID, and the assignment
   * cast rejects one that is not a TextView.
   */
  @NonNull
  public final TextView btnAddNewRealNameInfo;

  @NonNull
  public final RecyclerView rvRealNameInfo;

  @NonNull
  public final TextView tvRealNameDesc;

  @NonNull
  public final TextView tvRealNameTitle;

  /**
   * Reached only from bind, after all four children have passed their null checks.
   */
  private OrderConfirmRealnameViewBinding(@NonNull OrderConfirmIdInfoView rootView,
      @NonNull TextView btnAddNewRealNameInfo, @NonNull RecyclerView rvRealNameInfo,
      @NonNull TextView tvRealNameDesc, @NonNull TextView tvRealNameTitle) {
    this.rootView = rootView;
    this.btnAddNewRealNameInfo = btnAddNewRealNameInfo;
    this.rvRealNameInfo = rvRealNameInfo;
    this.tvRealNameDesc = tvRealNameDesc;
    this.tvRealNameTitle = tvRealNameTitle;
  }

  @Override
  @NonNull
  public OrderConfirmIdInfoView getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderConfirmRealnameViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderConfirmRealnameViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so root is the layout root. It is added to parent only when
    // asked, and a null parent in that case throws at addView.
    View root = inflater.inflate(R.layout.order_confirm_realname_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderConfirmRealnameViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // btnAddNewRealNameInfo is searched first, so a layout lacking it reports that ID even if the
    // other three are also absent.
    missingId: {
      id = R.id.btnAddNewRealNameInfo;
      TextView btnAddNewRealNameInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnAddNewRealNameInfo == null) {
        break missingId;
      }

      id = R.id.rvRealNameInfo;
      RecyclerView rvRealNameInfo = ViewBindings.findChildViewById(rootView, id);
      if (rvRealNameInfo == null) {
        break missingId;
      }

      id = R.id.tvRealNameDesc;
      TextView tvRealNameDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvRealNameDesc == null) {
        break missingId;
      }

      id = R.id.tvRealNameTitle;
      TextView tvRealNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRealNameTitle == null) {
        break missingId;
      }

      // The OrderConfirmIdInfoView cast runs only after all four lookups succeed, so a root of
      // another type throws ClassCastException here.
      return new OrderConfirmRealnameViewBinding((OrderConfirmIdInfoView) rootView,
          btnAddNewRealNameInfo, rvRealNameInfo, tvRealNameDesc, tvRealNameTitle);
    }
    // Gives the exception the resource name of the ID that was left in id when the block was
    // broken.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
