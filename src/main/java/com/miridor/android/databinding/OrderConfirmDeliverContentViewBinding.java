/*
 * Binds the order_confirm_deliver_content_view layout, whose root is a DeliverContentView, to
 * typed fields for two EditTexts, two ConstraintLayouts, three Placeholders and seven TextViews.
 * inflate creates the root and hands it to bind. bind looks up those 14 children by id in a fixed
 * order and throws at the first missing one, so a built binding always has every field set. The
 * root appears twice, as the private rootView returned by getRoot and as the public
 * viewDeliverContent field.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Placeholder;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;
import com.miridor.business.orderconfirm.DeliverContentView;

public final class OrderConfirmDeliverContentViewBinding implements ViewBinding {
  @NonNull
  private final DeliverContentView rootView;

  @NonNull
  public final EditText etContactValue;

  @NonNull
  public final EditText etPhoneValue;

  @NonNull
  public final ConstraintLayout layoutContact;

  @NonNull
  public final ConstraintLayout layoutExpress;

  /**
   * The three Placeholder fields are ConstraintLayout Placeholder views, and bind requires them to
   * be present by id like any other view.
   */
  @NonNull
  public final Placeholder phContact;

  @NonNull
  public final Placeholder phExpress;

  @NonNull
  public final Placeholder phPhone;

  @NonNull
  public final TextView tvContactTitle;

  @NonNull
  public final TextView tvDeliverNotice;

  @NonNull
  public final TextView tvExpressDetail;

  @NonNull
  public final TextView tvExpressDsc;

  @NonNull
  public final TextView tvExpressTitle;

  @NonNull
  public final TextView tvExpressValue;

  @NonNull
  public final TextView tvPhoneTitle;

  /**
   * Not looked up by id: bind fills it with the root itself, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final DeliverContentView viewDeliverContent;

  private OrderConfirmDeliverContentViewBinding(@NonNull DeliverContentView rootView,
      @NonNull EditText etContactValue, @NonNull EditText etPhoneValue,
      @NonNull ConstraintLayout layoutContact, @NonNull ConstraintLayout layoutExpress,
      @NonNull Placeholder phContact, @NonNull Placeholder phExpress, @NonNull Placeholder phPhone,
      @NonNull TextView tvContactTitle, @NonNull TextView tvDeliverNotice,
      @NonNull TextView tvExpressDetail, @NonNull TextView tvExpressDsc,
      @NonNull TextView tvExpressTitle, @NonNull TextView tvExpressValue,
      @NonNull TextView tvPhoneTitle, @NonNull DeliverContentView viewDeliverContent) {
    this.rootView = rootView;
    this.etContactValue = etContactValue;
    this.etPhoneValue = etPhoneValue;
    this.layoutContact = layoutContact;
    this.layoutExpress = layoutExpress;
    this.phContact = phContact;
    this.phExpress = phExpress;
    this.phPhone = phPhone;
    this.tvContactTitle = tvContactTitle;
    this.tvDeliverNotice = tvDeliverNotice;
    this.tvExpressDetail = tvExpressDetail;
    this.tvExpressDsc = tvExpressDsc;
    this.tvExpressTitle = tvExpressTitle;
    this.tvExpressValue = tvExpressValue;
    this.tvPhoneTitle = tvPhoneTitle;
    this.viewDeliverContent = viewDeliverContent;
  }

  @Override
  @NonNull
  public DeliverContentView getRoot() {
    // Same instance as viewDeliverContent.
    return rootView;
  }

  @NonNull
  public static OrderConfirmDeliverContentViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must attach the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderConfirmDeliverContentViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so LayoutInflater returns the inflated root rather than the parent,
    // which bind needs.
    View root = inflater.inflate(R.layout.order_confirm_deliver_content_view, parent, false);
    if (attachToParent) {
      // attachToParent set to true requires a non-null parent, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderConfirmDeliverContentViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before each lookup, so when a break leaves the block it holds the first id
    // that was not found.
    missingId: {
      id = R.id.et_contact_value;
      EditText etContactValue = ViewBindings.findChildViewById(rootView, id);
      if (etContactValue == null) {
        break missingId;
      }

      id = R.id.et_phone_value;
      EditText etPhoneValue = ViewBindings.findChildViewById(rootView, id);
      if (etPhoneValue == null) {
        break missingId;
      }

      id = R.id.layout_contact;
      ConstraintLayout layoutContact = ViewBindings.findChildViewById(rootView, id);
      if (layoutContact == null) {
        break missingId;
      }

      id = R.id.layout_express;
      ConstraintLayout layoutExpress = ViewBindings.findChildViewById(rootView, id);
      if (layoutExpress == null) {
        break missingId;
      }

      id = R.id.ph_contact;
      Placeholder phContact = ViewBindings.findChildViewById(rootView, id);
      if (phContact == null) {
        break missingId;
      }

      id = R.id.ph_express;
      Placeholder phExpress = ViewBindings.findChildViewById(rootView, id);
      if (phExpress == null) {
        break missingId;
      }

      id = R.id.ph_phone;
      Placeholder phPhone = ViewBindings.findChildViewById(rootView, id);
      if (phPhone == null) {
        break missingId;
      }

      id = R.id.tv_contact_title;
      TextView tvContactTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvContactTitle == null) {
        break missingId;
      }

      id = R.id.tv_deliver_notice;
      TextView tvDeliverNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvDeliverNotice == null) {
        break missingId;
      }

      id = R.id.tv_express_detail;
      TextView tvExpressDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvExpressDetail == null) {
        break missingId;
      }

      id = R.id.tv_express_dsc;
      TextView tvExpressDsc = ViewBindings.findChildViewById(rootView, id);
      if (tvExpressDsc == null) {
        break missingId;
      }

      id = R.id.tv_express_title;
      TextView tvExpressTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvExpressTitle == null) {
        break missingId;
      }

      id = R.id.tv_express_value;
      TextView tvExpressValue = ViewBindings.findChildViewById(rootView, id);
      if (tvExpressValue == null) {
        break missingId;
      }

      id = R.id.tv_phone_title;
      TextView tvPhoneTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneTitle == null) {
        break missingId;
      }

      // The root is cast rather than searched for, so a layout whose root is not a
      // DeliverContentView fails here with a ClassCastException after all lookups have passed.
      DeliverContentView viewDeliverContent = (DeliverContentView) rootView;

      return new OrderConfirmDeliverContentViewBinding((DeliverContentView) rootView,
          etContactValue, etPhoneValue, layoutContact, layoutExpress, phContact, phExpress, phPhone,
          tvContactTitle, tvDeliverNotice, tvExpressDetail, tvExpressDsc, tvExpressTitle,
          tvExpressValue, tvPhoneTitle, viewDeliverContent);
    }
    // Example: if et_contact_value is missing, the first step breaks at once with id still
    // R.id.et_contact_value, so only that name is reported even if later ids are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
