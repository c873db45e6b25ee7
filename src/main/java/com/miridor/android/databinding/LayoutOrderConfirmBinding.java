/*
 * Gives the order-confirmation screen typed access to its views without repeated id lookups. The
 * inflate methods build the layout_order_confirm layout and hand its root to bind. Bind finds each
 * required descendant by id, wraps included sub-layouts in their own binding classes, and passes
 * everything to the private constructor. The first id not found stops binding with a
 * NullPointerException naming that id, so a caller gets either a complete object or none. The root
 * is cast to CoordinatorLayout and is exposed both through getRoot and through the
 * coordinatorLayout field.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;
import com.miridor.business.orderconfirm.OrderConfirmExtraInfoView;

/**
 * Instances come only from bind, so once one exists every field refers to a view that was present
 * when it was bound; the fields are final and never re-resolved, so views added or replaced later
 * are not reflected here.
 */
public final class LayoutOrderConfirmBinding implements ViewBinding {
  /**
   * The layout's top view; getRoot returns it, and it is the object a caller places in a window or
   * container.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Fields typed as other binding classes stand for included sub-layouts; their children are
   * reached through them, and their getRoot() gives the included view itself.
   */
  @NonNull
  public final OrderConfirmActivityInfoBinding activityInfoView;

  @NonNull
  public final ViewCancelableTipBinding cancelableTip;

  /**
   * Same object as rootView: bind casts the root into this field rather than looking it up, so
   * code may use either.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final ViewCreditPayInfoBinding creditPayInfo;

  @NonNull
  public final LayoutOrderConfirmDeductionViewBinding deductionView;

  @NonNull
  public final OrderConfirmDeliverContentViewBinding deliverContentView;

  @NonNull
  public final OrderConfirmDeliverSelectionViewBinding deliverSelectionView;

  @NonNull
  public final DialogPintuanGuaranteeBinding dialogPintuanGuarantee;

  @NonNull
  public final DialogPintuanRuleBinding dialogPintuanRule;

  @NonNull
  public final DialogProxyBuyRuleBinding dialogProxyBuyRule;

  @NonNull
  public final DialogServiceDescBinding dialogServiceDesc;

  @NonNull
  public final ImageView ivArgeementCheck;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ConstraintLayout layoutDirectBuyAgreement;

  /**
   * A custom view class found and cast like the platform widgets, with no nested binding of its
   * own.
   */
  @NonNull
  public final OrderConfirmExtraInfoView layoutExtraInfo;

  @NonNull
  public final LinearLayout llTips;

  @NonNull
  public final LinearLayout llXqhfError;

  @NonNull
  public final View maskExpendClickCbAgreement;

  @NonNull
  public final LayoutOrderConfirmPurchaseBinding purchase;

  @NonNull
  public final RecyclerView rvGoodPackage;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final FrameLayout titleBar;

  @NonNull
  public final AppCompatTextView tvProxyBuyAgreement;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTradeDesc;

  @NonNull
  public final TextView tvTradeTip;

  @NonNull
  public final TextView tvXqhfError;

  @NonNull
  public final OrderConfirmRealnameViewBinding viewRealName;

  @NonNull
  public final ProxyBuyConfirmTicketXqhfBinding viewTicketXqhf;

  @NonNull
  public final ConstraintLayout xqhfContainer;

  /**
   * The argument order must match the call at the end of bind exactly, since many parameters share
   * a type and a swap would still compile.
   */
  private LayoutOrderConfirmBinding(@NonNull CoordinatorLayout rootView,
      @NonNull OrderConfirmActivityInfoBinding activityInfoView,
      @NonNull ViewCancelableTipBinding cancelableTip,
      @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull ViewCreditPayInfoBinding creditPayInfo,
      @NonNull LayoutOrderConfirmDeductionViewBinding deductionView,
      @NonNull OrderConfirmDeliverContentViewBinding deliverContentView,
      @NonNull OrderConfirmDeliverSelectionViewBinding deliverSelectionView,
      @NonNull DialogPintuanGuaranteeBinding dialogPintuanGuarantee,
      @NonNull DialogPintuanRuleBinding dialogPintuanRule,
      @NonNull DialogProxyBuyRuleBinding dialogProxyBuyRule,
      @NonNull DialogServiceDescBinding dialogServiceDesc, @NonNull ImageView ivArgeementCheck,
      @NonNull ImageView ivBack, @NonNull ConstraintLayout layoutDirectBuyAgreement,
      @NonNull OrderConfirmExtraInfoView layoutExtraInfo, @NonNull LinearLayout llTips,
      @NonNull LinearLayout llXqhfError, @NonNull View maskExpendClickCbAgreement,
      @NonNull LayoutOrderConfirmPurchaseBinding purchase, @NonNull RecyclerView rvGoodPackage,
      @NonNull NestedScrollView scrollView, @NonNull FrameLayout titleBar,
      @NonNull AppCompatTextView tvProxyBuyAgreement, @NonNull TextView tvTitle,
      @NonNull TextView tvTradeDesc, @NonNull TextView tvTradeTip, @NonNull TextView tvXqhfError,
      @NonNull OrderConfirmRealnameViewBinding viewRealName,
      @NonNull ProxyBuyConfirmTicketXqhfBinding viewTicketXqhf,
      @NonNull ConstraintLayout xqhfContainer) {
    // Only assigns; no lookup or check happens here, so everything passed must already be resolved
    // and non-null.
    this.rootView = rootView;
    this.activityInfoView = activityInfoView;
    this.cancelableTip = cancelableTip;
    this.coordinatorLayout = coordinatorLayout;
    this.creditPayInfo = creditPayInfo;
    this.deductionView = deductionView;
    this.deliverContentView = deliverContentView;
    this.deliverSelectionView = deliverSelectionView;
    this.dialogPintuanGuarantee = dialogPintuanGuarantee;
    this.dialogPintuanRule = dialogPintuanRule;
    this.dialogProxyBuyRule = dialogProxyBuyRule;
    this.dialogServiceDesc = dialogServiceDesc;
    this.ivArgeementCheck = ivArgeementCheck;
    this.ivBack = ivBack;
    this.layoutDirectBuyAgreement = layoutDirectBuyAgreement;
    this.layoutExtraInfo = layoutExtraInfo;
    this.llTips = llTips;
    this.llXqhfError = llXqhfError;
    this.maskExpendClickCbAgreement = maskExpendClickCbAgreement;
    this.purchase = purchase;
    this.rvGoodPackage = rvGoodPackage;
    this.scrollView = scrollView;
    this.titleBar = titleBar;
    this.tvProxyBuyAgreement = tvProxyBuyAgreement;
    this.tvTitle = tvTitle;
    this.tvTradeDesc = tvTradeDesc;
    this.tvTradeTip = tvTradeTip;
    this.tvXqhfError = tvXqhfError;
    this.viewRealName = viewRealName;
    this.viewTicketXqhf = viewTicketXqhf;
    this.xqhfContainer = xqhfContainer;
  }

  /**
   * Returns the root as its concrete CoordinatorLayout type, narrowing the View return of the
   * ViewBinding interface.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false). With no parent, the root's layout_ attributes
   * have nothing to build layout params from, and the caller must add getRoot() to a container
   * itself.
   */
  @NonNull
  public static LayoutOrderConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true a parent must be given, because addView is then called on it.
   */
  @NonNull
  public static LayoutOrderConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return the layout's own root rather
    // than the parent, which bind needs, while a non-null parent still supplies layout params for
    // that root.
    View root = inflater.inflate(R.layout.layout_order_confirm, parent, false);
    if (attachToParent) {
      // Attached by hand after inflation so that root still refers to the layout's own top view.
      parent.addView(root);
    }
    // All lookups happen in bind, so a layout inflated here fails in the same way as one bound
    // directly.
    return bind(root);
  }

  /**
   * Can bind a root inflated elsewhere, such as by an activity's setContentView; rootView must be
   * a CoordinatorLayout or the cast below throws ClassCastException.
   */
  @NonNull
  public static LayoutOrderConfirmBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in `id` for the error below.
    int id;
    missingId: {
      // Lookups run in a fixed order and stop at the first miss, so when several views are absent
      // only the earliest one in this sequence is named in the exception.
      id = R.id.activity_info_view;
      // findChildViewById searches the subtrees below rootView, not rootView itself, and returns
      // null when no descendant has the id.
      View activityInfoView = ViewBindings.findChildViewById(rootView, id);
      if (activityInfoView == null) {
        break missingId;
      }
      // The nested bind resolves the included layout's own children; if one of those is missing,
      // its NullPointerException names that inner id and propagates out of this method unchanged.
      OrderConfirmActivityInfoBinding binding_activityInfoView = OrderConfirmActivityInfoBinding.bind(activityInfoView);

      id = R.id.cancelable_tip;
      View cancelableTip = ViewBindings.findChildViewById(rootView, id);
      if (cancelableTip == null) {
        break missingId;
      }
      ViewCancelableTipBinding binding_cancelableTip = ViewCancelableTipBinding.bind(cancelableTip);

      // Taken from the root by cast because the lookup helper never matches the root itself.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.credit_pay_info;
      View creditPayInfo = ViewBindings.findChildViewById(rootView, id);
      if (creditPayInfo == null) {
        break missingId;
      }
      ViewCreditPayInfoBinding binding_creditPayInfo = ViewCreditPayInfoBinding.bind(creditPayInfo);

      id = R.id.deduction_view;
      View deductionView = ViewBindings.findChildViewById(rootView, id);
      if (deductionView == null) {
        break missingId;
      }
      // Hands the included view to LayoutOrderConfirmDeductionViewBinding.bind, which needs it to
      // be a LinearLayout that contains all of that binding's required children.
      LayoutOrderConfirmDeductionViewBinding binding_deductionView = LayoutOrderConfirmDeductionViewBinding.bind(deductionView);

      id = R.id.deliver_content_view;
      View deliverContentView = ViewBindings.findChildViewById(rootView, id);
      if (deliverContentView == null) {
        break missingId;
      }
      OrderConfirmDeliverContentViewBinding binding_deliverContentView = OrderConfirmDeliverContentViewBinding.bind(deliverContentView);

      id = R.id.deliver_selection_view;
      View deliverSelectionView = ViewBindings.findChildViewById(rootView, id);
      if (deliverSelectionView == null) {
        break missingId;
      }
      OrderConfirmDeliverSelectionViewBinding binding_deliverSelectionView = OrderConfirmDeliverSelectionViewBinding.bind(deliverSelectionView);

      id = R.id.dialog_pintuan_guarantee;
      View dialogPintuanGuarantee = ViewBindings.findChildViewById(rootView, id);
      if (dialogPintuanGuarantee == null) {
        break missingId;
      }
      DialogPintuanGuaranteeBinding binding_dialogPintuanGuarantee = DialogPintuanGuaranteeBinding.bind(dialogPintuanGuarantee);

      id = R.id.dialog_pintuan_rule;
      View dialogPintuanRule = ViewBindings.findChildViewById(rootView, id);
      if (dialogPintuanRule == null) {
        break missingId;
      }
      DialogPintuanRuleBinding binding_dialogPintuanRule = DialogPintuanRuleBinding.bind(dialogPintuanRule);

      id = R.id.dialog_proxy_buy_rule;
      View dialogProxyBuyRule = ViewBindings.findChildViewById(rootView, id);
      if (dialogProxyBuyRule == null) {
        break missingId;
      }
      DialogProxyBuyRuleBinding binding_dialogProxyBuyRule = DialogProxyBuyRuleBinding.bind(dialogProxyBuyRule);

      id = R.id.dialog_service_desc;
      View dialogServiceDesc = ViewBindings.findChildViewById(rootView, id);
      if (dialogServiceDesc == null) {
        break missingId;
      }
      DialogServiceDescBinding binding_dialogServiceDesc = DialogServiceDescBinding.bind(dialogServiceDesc);

      id = R.id.iv_argeement_check;
      // For plain views the lookup's generic return is cast to the declared variable type at
      // assignment, so a view of another class under this id throws ClassCastException instead of
      // being reported as missing.
      ImageView ivArgeementCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivArgeementCheck == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.layout_direct_buy_agreement;
      ConstraintLayout layoutDirectBuyAgreement = ViewBindings.findChildViewById(rootView, id);
      if (layoutDirectBuyAgreement == null) {
        break missingId;
      }

      id = R.id.layout_extra_info;
      OrderConfirmExtraInfoView layoutExtraInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutExtraInfo == null) {
        break missingId;
      }

      id = R.id.ll_tips;
      LinearLayout llTips = ViewBindings.findChildViewById(rootView, id);
      if (llTips == null) {
        break missingId;
      }

      id = R.id.llXqhfError;
      LinearLayout llXqhfError = ViewBindings.findChildViewById(rootView, id);
      if (llXqhfError == null) {
        break missingId;
      }

      id = R.id.mask_expend_click_cb_agreement;
      View maskExpendClickCbAgreement = ViewBindings.findChildViewById(rootView, id);
      if (maskExpendClickCbAgreement == null) {
        break missingId;
      }

      id = R.id.purchase;
      View purchase = ViewBindings.findChildViewById(rootView, id);
      if (purchase == null) {
        break missingId;
      }
      LayoutOrderConfirmPurchaseBinding binding_purchase = LayoutOrderConfirmPurchaseBinding.bind(purchase);

      id = R.id.rv_good_package;
      RecyclerView rvGoodPackage = ViewBindings.findChildViewById(rootView, id);
      if (rvGoodPackage == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.title_bar;
      FrameLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_proxy_buy_agreement;
      AppCompatTextView tvProxyBuyAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvProxyBuyAgreement == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_trade_desc;
      TextView tvTradeDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvTradeDesc == null) {
        break missingId;
      }

      id = R.id.tv_trade_tip;
      TextView tvTradeTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTradeTip == null) {
        break missingId;
      }

      id = R.id.tvXqhfError;
      TextView tvXqhfError = ViewBindings.findChildViewById(rootView, id);
      if (tvXqhfError == null) {
        break missingId;
      }

      id = R.id.viewRealName;
      View viewRealName = ViewBindings.findChildViewById(rootView, id);
      if (viewRealName == null) {
        break missingId;
      }
      OrderConfirmRealnameViewBinding binding_viewRealName = OrderConfirmRealnameViewBinding.bind(viewRealName);

      id = R.id.viewTicketXqhf;
      View viewTicketXqhf = ViewBindings.findChildViewById(rootView, id);
      if (viewTicketXqhf == null) {
        break missingId;
      }
      ProxyBuyConfirmTicketXqhfBinding binding_viewTicketXqhf = ProxyBuyConfirmTicketXqhfBinding.bind(viewTicketXqhf);

      id = R.id.xqhf_container;
      ConstraintLayout xqhfContainer = ViewBindings.findChildViewById(rootView, id);
      if (xqhfContainer == null) {
        break missingId;
      }

      // rootView is passed twice, once as the private root and once for the coordinatorLayout
      // field, both as the same CoordinatorLayout.
      return new LayoutOrderConfirmBinding((CoordinatorLayout) rootView, binding_activityInfoView,
          binding_cancelableTip, coordinatorLayout, binding_creditPayInfo, binding_deductionView,
          binding_deliverContentView, binding_deliverSelectionView, binding_dialogPintuanGuarantee,
          binding_dialogPintuanRule, binding_dialogProxyBuyRule, binding_dialogServiceDesc,
          ivArgeementCheck, ivBack, layoutDirectBuyAgreement, layoutExtraInfo, llTips, llXqhfError,
          maskExpendClickCbAgreement, binding_purchase, rvGoodPackage, scrollView, titleBar,
          tvProxyBuyAgreement, tvTitle, tvTradeDesc, tvTradeTip, tvXqhfError, binding_viewRealName,
          binding_viewTicketXqhf, xqhfContainer);
    }
    // Only reached through a break, so id always holds the failing lookup. getResourceName gives
    // the full name, for example "com.miridor.android:id/purchase" for R.id.purchase.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so callers of bind and inflate declare nothing, and the exception reaches whoever
    // inflated or bound the layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
