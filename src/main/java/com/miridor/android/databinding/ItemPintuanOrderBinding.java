/*
 * Holds typed references to the views of the item_pintuan_order layout, whose root must be a
 * LinearLayout. Both inflate methods inflate that layout and pass its root to bind, which looks up
 * eleven children by ID in a fixed order and passes them to the private constructor. Each public
 * field is therefore set once, and never null, in any binding that is returned. If a child is
 * missing, bind throws a NullPointerException naming the first absent ID, so a partly built
 * binding is never handed out.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;
import com.miridor.android.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemPintuanOrderBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The view with ID btn_share must be a SuperTextView, since bind casts the lookup result to this
   * type.
   */
  @NonNull
  public final SuperTextView btnShare;

  @NonNull
  public final RoundedImageView ivPoster;

  /**
   * A FrameLayout holding its own ID; it is checked like the other children and may contain any of
   * them.
   */
  @NonNull
  public final FrameLayout layoutShare;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOrderId;

  @NonNull
  public final TextView tvOrderInfo;

  @NonNull
  public final TextView tvOrderStatus;

  @NonNull
  public final TextView tvPostage;

  @NonNull
  public final TextView tvTime;

  /**
   * Private, so a binding is created only by bind, after all eleven lookups succeed.
   */
  private ItemPintuanOrderBinding(@NonNull LinearLayout rootView,
      @NonNull SuperTextView btnShare, @NonNull RoundedImageView ivPoster,
      @NonNull FrameLayout layoutShare, @NonNull TextView tvAmount, @NonNull TextView tvLocation,
      @NonNull TextView tvName, @NonNull TextView tvOrderId, @NonNull TextView tvOrderInfo,
      @NonNull TextView tvOrderStatus, @NonNull TextView tvPostage, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.btnShare = btnShare;
    this.ivPoster = ivPoster;
    this.layoutShare = layoutShare;
    this.tvAmount = tvAmount;
    this.tvLocation = tvLocation;
    this.tvName = tvName;
    this.tvOrderId = tvOrderId;
    this.tvOrderInfo = tvOrderInfo;
    this.tvOrderStatus = tvOrderStatus;
    this.tvPostage = tvPostage;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPintuanOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's XML layout parameters are not resolved, and the view is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPintuanOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflater returns the new root, not the parent; addView attaches it
    // when asked.
    View root = inflater.inflate(R.layout.item_pintuan_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPintuanOrderBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // The lookups run in this order, and the first null one decides which ID the exception
    // reports.
    missingId: {
      id = R.id.btn_share;
      // findChildViewById searches the root's descendants; a view under this ID with an unexpected
      // class fails here with ClassCastException rather than the missing-view message.
      SuperTextView btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.iv_poster;
      RoundedImageView ivPoster = ViewBindings.findChildViewById(rootView, id);
      if (ivPoster == null) {
        break missingId;
      }

      id = R.id.layout_share;
      FrameLayout layoutShare = ViewBindings.findChildViewById(rootView, id);
      if (layoutShare == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_order_id;
      TextView tvOrderId = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderId == null) {
        break missingId;
      }

      id = R.id.tv_order_info;
      TextView tvOrderInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderInfo == null) {
        break missingId;
      }

      id = R.id.tv_order_status;
      TextView tvOrderStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderStatus == null) {
        break missingId;
      }

      id = R.id.tv_postage;
      TextView tvPostage = ViewBindings.findChildViewById(rootView, id);
      if (tvPostage == null) {
        break missingId;
      }

      // Last check: if only tv_time is missing, all ten earlier lookups pass and the break leaves
      // id equal to R.id.tv_time.
      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The root's cast to LinearLayout happens only after every child was found.
      return new ItemPintuanOrderBinding((LinearLayout) rootView, btnShare, ivPoster, layoutShare,
          tvAmount, tvLocation, tvName, tvOrderId, tvOrderInfo, tvOrderStatus, tvPostage, tvTime);
    }
    // getResourceName gives the full package:type/entry name of the ID that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
