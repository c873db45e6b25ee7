/*
 * Binds the view_show_detail_header_proxy_buy_info layout to typed fields. inflate builds the tree
 * and hands its root to bind, which resolves ten required children by ID in a fixed order and
 * casts the root to ShowDetailProxyBuyInfoView. There are no nested bindings here, so every field
 * refers directly to a view in this tree. The constructor is private and runs only after all
 * lookups succeed; the first missing ID makes bind throw, and no binding is produced.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;
import com.miridor.business.activity.detailview.ShowDetailProxyBuyInfoView;

public final class ViewShowDetailHeaderProxyBuyInfoBinding implements ViewBinding {
  /**
   * Private and typed as the custom view class; getRoot returns it with that narrower type.
   */
  @NonNull
  private final ShowDetailProxyBuyInfoView rootView;

  @NonNull
  public final AppCompatTextView btnProxyBuyRule;

  @NonNull
  public final AppCompatImageView ivProxyBuySlogan;

  @NonNull
  public final AppCompatImageView ivProxyBuyStep;

  @NonNull
  public final ConstraintLayout layoutProxyService;

  @NonNull
  public final TextView tvGuaranteeProxy;

  @NonNull
  public final TextView tvGuaranteeRefund;

  @NonNull
  public final TextView tvGuaranteeTicket;

  @NonNull
  public final AppCompatTextView tvProxyBuyStepTitle;

  @NonNull
  public final TextView tvProxyService;

  /**
   * Declared as a plain View, so any view class is accepted under vProxyBuyStepDivider.
   */
  @NonNull
  public final View vProxyBuyStepDivider;

  private ViewShowDetailHeaderProxyBuyInfoBinding(@NonNull ShowDetailProxyBuyInfoView rootView,
      @NonNull AppCompatTextView btnProxyBuyRule,
      @NonNull AppCompatImageView ivProxyBuySlogan, @NonNull AppCompatImageView ivProxyBuyStep,
      @NonNull ConstraintLayout layoutProxyService, @NonNull TextView tvGuaranteeProxy,
      @NonNull TextView tvGuaranteeRefund, @NonNull TextView tvGuaranteeTicket,
      @NonNull AppCompatTextView tvProxyBuyStepTitle, @NonNull TextView tvProxyService,
      @NonNull View vProxyBuyStepDivider) {
    // bind calls this only after all ten lookups have returned non-null, passing them in field
    // declaration order.
    this.rootView = rootView;
    this.btnProxyBuyRule = btnProxyBuyRule;
    this.ivProxyBuySlogan = ivProxyBuySlogan;
    this.ivProxyBuyStep = ivProxyBuyStep;
    this.layoutProxyService = layoutProxyService;
    this.tvGuaranteeProxy = tvGuaranteeProxy;
    this.tvGuaranteeRefund = tvGuaranteeRefund;
    this.tvGuaranteeTicket = tvGuaranteeTicket;
    this.tvProxyBuyStepTitle = tvProxyBuyStepTitle;
    this.tvProxyService = tvProxyService;
    this.vProxyBuyStepDivider = vProxyBuyStepDivider;
  }

  @Override
  @NonNull
  public ShowDetailProxyBuyInfoView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewShowDetailHeaderProxyBuyInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the returned root has no LayoutParams
    // from a container until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewShowDetailHeaderProxyBuyInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind always receives the layout's own root. Passing parent
    // still lets the inflater derive LayoutParams for that root.
    View root = inflater.inflate(R.layout.view_show_detail_header_proxy_buy_info, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewShowDetailHeaderProxyBuyInfoBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      id = R.id.btnProxyBuyRule;
      // Each local's declared type sets the generic cast inside findChildViewById. A view found
      // under this ID but of another class throws ClassCastException rather than taking the break.
      AppCompatTextView btnProxyBuyRule = ViewBindings.findChildViewById(rootView, id);
      if (btnProxyBuyRule == null) {
        break missingId;
      }

      id = R.id.ivProxyBuySlogan;
      AppCompatImageView ivProxyBuySlogan = ViewBindings.findChildViewById(rootView, id);
      if (ivProxyBuySlogan == null) {
        break missingId;
      }

      id = R.id.ivProxyBuyStep;
      AppCompatImageView ivProxyBuyStep = ViewBindings.findChildViewById(rootView, id);
      if (ivProxyBuyStep == null) {
        break missingId;
      }

      id = R.id.layoutProxyService;
      ConstraintLayout layoutProxyService = ViewBindings.findChildViewById(rootView, id);
      if (layoutProxyService == null) {
        break missingId;
      }

      id = R.id.tvGuaranteeProxy;
      TextView tvGuaranteeProxy = ViewBindings.findChildViewById(rootView, id);
      if (tvGuaranteeProxy == null) {
        break missingId;
      }

      id = R.id.tvGuaranteeRefund;
      TextView tvGuaranteeRefund = ViewBindings.findChildViewById(rootView, id);
      if (tvGuaranteeRefund == null) {
        break missingId;
      }

      id = R.id.tvGuaranteeTicket;
      TextView tvGuaranteeTicket = ViewBindings.findChildViewById(rootView, id);
      if (tvGuaranteeTicket == null) {
        break missingId;
      }

      id = R.id.tvProxyBuyStepTitle;
      AppCompatTextView tvProxyBuyStepTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvProxyBuyStepTitle == null) {
        break missingId;
      }

      id = R.id.tvProxyService;
      TextView tvProxyService = ViewBindings.findChildViewById(rootView, id);
      if (tvProxyService == null) {
        break missingId;
      }

      id = R.id.vProxyBuyStepDivider;
      // Final lookup. Passing this check means all ten IDs were found, and construction follows.
      View vProxyBuyStepDivider = ViewBindings.findChildViewById(rootView, id);
      if (vProxyBuyStepDivider == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a ShowDetailProxyBuyInfoView.
      return new ViewShowDetailHeaderProxyBuyInfoBinding((ShowDetailProxyBuyInfoView) rootView,
          btnProxyBuyRule, ivProxyBuySlogan, ivProxyBuyStep, layoutProxyService, tvGuaranteeProxy,
          tvGuaranteeRefund, tvGuaranteeTicket, tvProxyBuyStepTitle, tvProxyService,
          vProxyBuyStepDivider);
    }
    // Reached only through break. If, say, tvGuaranteeRefund and tvProxyService were both absent,
    // id still holds R.id.tvGuaranteeRefund, and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
