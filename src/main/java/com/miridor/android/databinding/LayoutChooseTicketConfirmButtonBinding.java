/*
 * Binds the layout_choose_ticket_confirm_button layout, whose root is a
 * ChooseTicketConfirmButtonView. bind finds four required children below the root and throws a
 * NullPointerException naming the first one missing. The layoutContainer field is the root itself,
 * so getRoot() and layoutContainer return the same object.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;
import com.miridor.android.R;
import com.miridor.business.purchase.view.ChooseTicketConfirmButtonView;

public final class LayoutChooseTicketConfirmButtonBinding implements ViewBinding {
  @NonNull
  private final ChooseTicketConfirmButtonView rootView;

  @NonNull
  public final AppCompatImageView ivCompensateTag;

  /**
   * Same object as rootView; the root gets no lookup of its own because the child search never
   * examines the root.
   */
  @NonNull
  public final ChooseTicketConfirmButtonView layoutContainer;

  @NonNull
  public final FrameLayout lyDirectBuySubmit;

  @NonNull
  public final AppCompatTextView tvPrice;

  @NonNull
  public final SuperTextView tvSubmit;

  /**
   * Receives the root twice, as rootView and as layoutContainer, both coming from casts of the
   * same view in bind.
   */
  private LayoutChooseTicketConfirmButtonBinding(@NonNull ChooseTicketConfirmButtonView rootView,
      @NonNull AppCompatImageView ivCompensateTag,
      @NonNull ChooseTicketConfirmButtonView layoutContainer,
      @NonNull FrameLayout lyDirectBuySubmit, @NonNull AppCompatTextView tvPrice,
      @NonNull SuperTextView tvSubmit) {
    this.rootView = rootView;
    this.ivCompensateTag = ivCompensateTag;
    this.layoutContainer = layoutContainer;
    this.lyDirectBuySubmit = lyDirectBuySubmit;
    this.tvPrice = tvPrice;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public ChooseTicketConfirmButtonView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChooseTicketConfirmButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChooseTicketConfirmButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the custom root view itself is returned; attachToParent true requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.layout_choose_ticket_confirm_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChooseTicketConfirmButtonBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its ID kept for the error message.
    int id;
    missingId: {
      // iv_compensate_tag is checked before the root cast, so when it is missing the missing-view
      // error is raised even if the root has the wrong type.
      id = R.id.iv_compensate_tag;
      AppCompatImageView ivCompensateTag = ViewBindings.findChildViewById(rootView, id);
      if (ivCompensateTag == null) {
        break missingId;
      }

      // Taken by cast rather than lookup, since findChildViewById skips the root; if
      // iv_compensate_tag was found but the root is another type, ClassCastException is thrown
      // here.
      ChooseTicketConfirmButtonView layoutContainer = (ChooseTicketConfirmButtonView) rootView;

      id = R.id.ly_direct_buy_submit;
      FrameLayout lyDirectBuySubmit = ViewBindings.findChildViewById(rootView, id);
      if (lyDirectBuySubmit == null) {
        break missingId;
      }

      id = R.id.tv_price;
      AppCompatTextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      SuperTextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      // This second cast of the same root cannot fail once the one above has passed.
      return new LayoutChooseTicketConfirmButtonBinding((ChooseTicketConfirmButtonView) rootView,
          ivCompensateTag, layoutContainer, lyDirectBuySubmit, tvPrice, tvSubmit);
    }
    // The reported ID is always one of the four child IDs; id is never set for the root, so a
    // wrong root type never reaches this message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
