/*
 * Wraps the activity_select_ticket_normal layout in an object with typed fields for its views.
 * inflate builds the views and passes the root to bind. bind casts the root to ConstraintLayout,
 * looks up fifteen required children in a fixed order, and hands three of them to the bind methods
 * of nested binding classes. The constructor then stores plain views and nested bindings side by
 * side. contentView and rootView refer to the same object. Any absent child makes bind throw
 * instead of returning a partial object.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;
import com.miridor.android.R;
import com.miridor.business.ticket.view.SelectTicketNavigationView;

public final class ActivitySelectTicketNormalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * contentView is set from the cast root in bind, so it is the same instance that getRoot
   * returns, exposed as a public field.
   */
  @NonNull
  public final ConstraintLayout contentView;

  @NonNull
  public final ImageView ivNoTicketTips;

  @NonNull
  public final AppCompatImageView ivSeatMap;

  @NonNull
  public final AppCompatImageView ivSeatMapPreview;

  @NonNull
  public final LinearLayout layoutListView;

  @NonNull
  public final ConstraintLayout layoutPriceConfirm;

  @NonNull
  public final FrameLayout layoutSeatMap;

  @NonNull
  public final SelectTicketNavigationView navigationView;

  @NonNull
  public final RecyclerView rvTicketCategory;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * This field and the two other binding-typed fields hold wrapper objects, not views. Reach their
   * inner views through those objects, and reach the included root through their own getRoot.
   */
  @NonNull
  public final SelectEventPickerBinding selectEventPicker;

  @NonNull
  public final SelectTicketNumberPickerBinding selectTicketNumberPicker;

  @NonNull
  public final SuperTextView tvConfirm;

  @NonNull
  public final TextView tvSalePrice;

  @NonNull
  public final TextView tvSelectTicketTitle;

  @NonNull
  public final LayoutPageErrorViewBinding viewPageError;

  /**
   * The constructor is private, so instances come only from bind, after every lookup and nested
   * bind has succeeded.
   */
  private ActivitySelectTicketNormalBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentView, @NonNull ImageView ivNoTicketTips,
      @NonNull AppCompatImageView ivSeatMap, @NonNull AppCompatImageView ivSeatMapPreview,
      @NonNull LinearLayout layoutListView, @NonNull ConstraintLayout layoutPriceConfirm,
      @NonNull FrameLayout layoutSeatMap, @NonNull SelectTicketNavigationView navigationView,
      @NonNull RecyclerView rvTicketCategory, @NonNull NestedScrollView scrollView,
      @NonNull SelectEventPickerBinding selectEventPicker,
      @NonNull SelectTicketNumberPickerBinding selectTicketNumberPicker,
      @NonNull SuperTextView tvConfirm, @NonNull TextView tvSalePrice,
      @NonNull TextView tvSelectTicketTitle, @NonNull LayoutPageErrorViewBinding viewPageError) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.ivNoTicketTips = ivNoTicketTips;
    this.ivSeatMap = ivSeatMap;
    this.ivSeatMapPreview = ivSeatMapPreview;
    this.layoutListView = layoutListView;
    this.layoutPriceConfirm = layoutPriceConfirm;
    this.layoutSeatMap = layoutSeatMap;
    this.navigationView = navigationView;
    this.rvTicketCategory = rvTicketCategory;
    this.scrollView = scrollView;
    this.selectEventPicker = selectEventPicker;
    this.selectTicketNumberPicker = selectTicketNumberPicker;
    this.tvConfirm = tvConfirm;
    this.tvSalePrice = tvSalePrice;
    this.tvSelectTicketTitle = tvSelectTicketTitle;
    this.viewPageError = viewPageError;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectTicketNormalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectTicketNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only. A true attachToParent with a null parent fails at
    // addView after the inflate has already run.
    View root = inflater.inflate(R.layout.activity_select_ticket_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectTicketNormalBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups follow the order of the assignments below. If tv_confirm and tv_sale_price are both
    // absent, id is R.id.tv_confirm when the block is left, and tv_sale_price is never checked.
    missingId: {
      // The cast runs before any lookup. A root that is not a ConstraintLayout throws
      // ClassCastException, not the missing-view NullPointerException below.
      ConstraintLayout contentView = (ConstraintLayout) rootView;

      id = R.id.iv_no_ticket_tips;
      ImageView ivNoTicketTips = ViewBindings.findChildViewById(rootView, id);
      if (ivNoTicketTips == null) {
        break missingId;
      }

      id = R.id.iv_seat_map;
      AppCompatImageView ivSeatMap = ViewBindings.findChildViewById(rootView, id);
      if (ivSeatMap == null) {
        break missingId;
      }

      id = R.id.iv_seat_map_preview;
      AppCompatImageView ivSeatMapPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivSeatMapPreview == null) {
        break missingId;
      }

      id = R.id.layout_list_view;
      LinearLayout layoutListView = ViewBindings.findChildViewById(rootView, id);
      if (layoutListView == null) {
        break missingId;
      }

      id = R.id.layout_price_confirm;
      ConstraintLayout layoutPriceConfirm = ViewBindings.findChildViewById(rootView, id);
      if (layoutPriceConfirm == null) {
        break missingId;
      }

      id = R.id.layout_seat_map;
      FrameLayout layoutSeatMap = ViewBindings.findChildViewById(rootView, id);
      if (layoutSeatMap == null) {
        break missingId;
      }

      id = R.id.navigationView;
      SelectTicketNavigationView navigationView = ViewBindings.findChildViewById(rootView, id);
      if (navigationView == null) {
        break missingId;
      }

      id = R.id.rv_ticket_category;
      RecyclerView rvTicketCategory = ViewBindings.findChildViewById(rootView, id);
      if (rvTicketCategory == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.select_event_picker;
      // This child is fetched as a plain View because it is handed whole to
      // SelectEventPickerBinding.bind. If that call throws, the exception leaves this method and
      // the later ids are never checked.
      View selectEventPicker = ViewBindings.findChildViewById(rootView, id);
      if (selectEventPicker == null) {
        break missingId;
      }
      // The nested bind runs only after the null check, so it never receives null.
      SelectEventPickerBinding binding_selectEventPicker = SelectEventPickerBinding.bind(selectEventPicker);

      id = R.id.select_ticket_number_picker;
      // The number picker follows the same pattern as the event picker: a plain View lookup, a
      // null check, then SelectTicketNumberPickerBinding.bind.
      View selectTicketNumberPicker = ViewBindings.findChildViewById(rootView, id);
      if (selectTicketNumberPicker == null) {
        break missingId;
      }
      SelectTicketNumberPickerBinding binding_selectTicketNumberPicker = SelectTicketNumberPickerBinding.bind(selectTicketNumberPicker);

      id = R.id.tv_confirm;
      SuperTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_sale_price;
      TextView tvSalePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvSalePrice == null) {
        break missingId;
      }

      id = R.id.tv_select_ticket_title;
      TextView tvSelectTicketTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectTicketTitle == null) {
        break missingId;
      }

      // view_page_error is the last id checked. An absent view_page_error is reported only when
      // every earlier lookup succeeded.
      id = R.id.view_page_error;
      View viewPageError = ViewBindings.findChildViewById(rootView, id);
      if (viewPageError == null) {
        break missingId;
      }
      // LayoutPageErrorViewBinding.bind wraps the error view. Its result, not the raw View, goes
      // to the constructor.
      LayoutPageErrorViewBinding binding_viewPageError = LayoutPageErrorViewBinding.bind(viewPageError);

      // The root is cast a second time for the rootView argument. Both it and contentView point to
      // the one view given to bind.
      return new ActivitySelectTicketNormalBinding((ConstraintLayout) rootView, contentView,
          ivNoTicketTips, ivSeatMap, ivSeatMapPreview, layoutListView, layoutPriceConfirm,
          layoutSeatMap, navigationView, rvTicketCategory, scrollView, binding_selectEventPicker,
          binding_selectTicketNumberPicker, tvConfirm, tvSalePrice, tvSelectTicketTitle,
          binding_viewPageError);
    }
    // id still holds the lookup that failed. getResourceName turns it into a readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
