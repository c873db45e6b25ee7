/*
 * Binds the view_show_detail_travel_choose_product layout, rooted at a
 * ShowDetailTravelChooseProductView, to a popup container, close icon, product list and title.
 * inflate creates the view tree and hands it to bind. bind searches for the four children in
 * declaration order and builds the binding only when all are present. The fields are final and set
 * once, so a binding stays tied to the views found at bind time.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;
import com.miridor.android.R;
import com.miridor.business.activity.detailview.travel.ShowDetailTravelChooseProductView;

/** @noinspection ALL*/
public final class ViewShowDetailTravelChooseProductBinding implements ViewBinding {
  @NonNull
  private final ShowDetailTravelChooseProductView rootView;

  /**
   * ConstraintLayout found by cl_travel_choose_ticket_pop_view inside the root; the root itself is
   * the custom view, not this container.
   */
  @NonNull
  public final ConstraintLayout clTravelChooseTicketPopView;

  @NonNull
  public final ImageView ivTravelChooseProductClose;

  @NonNull
  public final RecyclerView rvTravelChooseProductList;

  @NonNull
  public final SuperTextView tvTravelChooseProductTitle;

  private ViewShowDetailTravelChooseProductBinding(
      @NonNull ShowDetailTravelChooseProductView rootView,
      @NonNull ConstraintLayout clTravelChooseTicketPopView,
      @NonNull ImageView ivTravelChooseProductClose,
      @NonNull RecyclerView rvTravelChooseProductList,
      @NonNull SuperTextView tvTravelChooseProductTitle) {
    this.rootView = rootView;
    this.clTravelChooseTicketPopView = clTravelChooseTicketPopView;
    this.ivTravelChooseProductClose = ivTravelChooseProductClose;
    this.rvTravelChooseProductList = rvTravelChooseProductList;
    this.tvTravelChooseProductTitle = tvTravelChooseProductTitle;
  }

  @Override
  @NonNull
  public ShowDetailTravelChooseProductView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewShowDetailTravelChooseProductBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes from the XML are not turned into layout
    // params, so the caller must set them when adding it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewShowDetailTravelChooseProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent reaches addView on null, so callers that attach must
    // pass a parent.
    View root = inflater.inflate(R.layout.view_show_detail_travel_choose_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewShowDetailTravelChooseProductBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first failure: if the close icon is missing, id holds
    // iv_travel_choose_product_close at the break, and the list and title are never searched.
    missingId: {
      id = R.id.cl_travel_choose_ticket_pop_view;
      ConstraintLayout clTravelChooseTicketPopView = ViewBindings.findChildViewById(rootView, id);
      if (clTravelChooseTicketPopView == null) {
        break missingId;
      }

      id = R.id.iv_travel_choose_product_close;
      ImageView ivTravelChooseProductClose = ViewBindings.findChildViewById(rootView, id);
      if (ivTravelChooseProductClose == null) {
        break missingId;
      }

      id = R.id.rv_travel_choose_product_list;
      RecyclerView rvTravelChooseProductList = ViewBindings.findChildViewById(rootView, id);
      if (rvTravelChooseProductList == null) {
        break missingId;
      }

      id = R.id.tv_travel_choose_product_title;
      SuperTextView tvTravelChooseProductTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTravelChooseProductTitle == null) {
        break missingId;
      }

      // Argument order matches the constructor parameters; all four are non-null here because each
      // null check above would have broken out.
      return new ViewShowDetailTravelChooseProductBinding((ShowDetailTravelChooseProductView) rootView,
          clTravelChooseTicketPopView, ivTravelChooseProductClose, rvTravelChooseProductList,
          tvTravelChooseProductTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
