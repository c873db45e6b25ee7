/*
 * Gives typed access to the views of the layout resource R.layout.layout_order_pay so callers
 * never look views up by id themselves. inflate builds the view tree, optionally adds it to a
 * parent, and hands the root to bind. bind looks up each required child by id, stops at the first
 * one not found and throws a NullPointerException naming that id; otherwise it passes every view
 * to the private constructor. The resulting object holds final references only, with the network
 * error area held as a nested NetworkErrorViewBinding instead of a raw view.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;
import com.miridor.android.R;

/**
 * Implements ViewBinding, so generic code can reach the inflated tree through getRoot without
 * knowing the concrete field set.
 */
public final class LayoutOrderPayBinding implements ViewBinding {
    /**
     * Top of the inflated tree; bind casts it to ConstraintLayout, so a layout whose top view is
     * another class fails there with ClassCastException, and only after all child lookups have
     * passed.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView btnClose;

    /**
     * Typed as SuperTextView, the class from com.coorchice.library, so that class's own methods
     * are available on it without a cast; stvProxyTt has the same type.
     */
    @NonNull
    public final SuperTextView btnPay;

    /**
     * The eight CheckBox fields are separate views, and nothing in this binding links their
     * checked states, so any one-of-many selection has to be enforced by the code that uses them.
     */
    @NonNull
    public final CheckBox checkAlipay;

    @NonNull
    public final CheckBox checkBalance;

    @NonNull
    public final CheckBox checkHuabei;

    @NonNull
    public final CheckBox checkHuifuAlipay;

    @NonNull
    public final CheckBox checkHuifuWxpay;

    @NonNull
    public final CheckBox checkHzbankWxpay;

    @NonNull
    public final CheckBox checkWxpay;

    @NonNull
    public final CheckBox checkXqhf;

    /**
     * Divider fields are typed as plain View, so only View methods such as setVisibility are
     * available without a cast; each shares its suffix with a check box field.
     */
    @NonNull
    public final View dividerAlipay;

    @NonNull
    public final View dividerBalance;

    @NonNull
    public final View dividerHuabei;

    @NonNull
    public final View dividerHuifuAlipay;

    @NonNull
    public final View dividerHuifuWxpay;

    @NonNull
    public final View dividerHzbankWxpay;

    @NonNull
    public final View dividerWxpay;

    @NonNull
    public final View dividerXqhf;

    @NonNull
    public final FrameLayout layBalance;

    @NonNull
    public final FrameLayout layoutAlipay;

    /**
     * Declared as View, unlike the other layout fields, so any View subclass under
     * layout_bottom_bar satisfies the lookup in bind.
     */
    @NonNull
    public final View layoutBottomBar;

    @NonNull
    public final ConstraintLayout layoutContent;

    @NonNull
    public final LinearLayout layoutHuabei;

    @NonNull
    public final FrameLayout layoutHuifuAlipay;

    @NonNull
    public final FrameLayout layoutHuifuWxpay;

    @NonNull
    public final FrameLayout layoutHzbankWxpay;

    @NonNull
    public final LinearLayout layoutMorePay;

    @NonNull
    public final LinearLayout layoutPayAmount;

    @NonNull
    public final LinearLayout layoutPayCard;

    @NonNull
    public final LinearLayout layoutPayChannelTip;

    @NonNull
    public final LinearLayout layoutPayLeftTime;

    @NonNull
    public final FrameLayout layoutWxpay;

    @NonNull
    public final FrameLayout layoutXqhf;

    /**
     * Holds the binding that NetworkErrorViewBinding.bind made from the view found under
     * network_error_view, not that view itself.
     */
    @NonNull
    public final NetworkErrorViewBinding networkErrorView;

    /**
     * bind only looks this list up; no adapter is attached to it here.
     */
    @NonNull
    public final RecyclerView rvHuabeiInstallment;

    @NonNull
    public final LinearLayout scrollPayContent;

    @NonNull
    public final SuperTextView stvProxyTt;

    @NonNull
    public final TextView tvAlipayTip;

    @NonNull
    public final TextView tvBalance;

    @NonNull
    public final TextView tvBalanceTip;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvHuifuAlipayTip;

    @NonNull
    public final TextView tvHuifuWxpayTip;

    @NonNull
    public final TextView tvHzbankWxpayTip;

    @NonNull
    public final TextView tvPayAmount;

    @NonNull
    public final TextView tvPayChannelTip;

    @NonNull
    public final TextView tvPayLeftTime;

    @NonNull
    public final TextView tvPayTitle;

    @NonNull
    public final TextView tvWxpayTip;

    private LayoutOrderPayBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView btnClose,
            @NonNull SuperTextView btnPay, @NonNull CheckBox checkAlipay, @NonNull CheckBox checkBalance,
            @NonNull CheckBox checkHuabei, @NonNull CheckBox checkHuifuAlipay, @NonNull CheckBox checkHuifuWxpay,
            @NonNull CheckBox checkHzbankWxpay, @NonNull CheckBox checkWxpay, @NonNull CheckBox checkXqhf,
            @NonNull View dividerAlipay, @NonNull View dividerBalance, @NonNull View dividerHuabei,
            @NonNull View dividerHuifuAlipay, @NonNull View dividerHuifuWxpay, @NonNull View dividerHzbankWxpay,
            @NonNull View dividerWxpay, @NonNull View dividerXqhf, @NonNull FrameLayout layBalance,
            @NonNull FrameLayout layoutAlipay, @NonNull View layoutBottomBar, @NonNull ConstraintLayout layoutContent,
            @NonNull LinearLayout layoutHuabei, @NonNull FrameLayout layoutHuifuAlipay,
            @NonNull FrameLayout layoutHuifuWxpay, @NonNull FrameLayout layoutHzbankWxpay,
            @NonNull LinearLayout layoutMorePay, @NonNull LinearLayout layoutPayAmount,
            @NonNull LinearLayout layoutPayCard, @NonNull LinearLayout layoutPayChannelTip,
            @NonNull LinearLayout layoutPayLeftTime, @NonNull FrameLayout layoutWxpay, @NonNull FrameLayout layoutXqhf,
            @NonNull NetworkErrorViewBinding networkErrorView, @NonNull RecyclerView rvHuabeiInstallment,
            @NonNull LinearLayout scrollPayContent, @NonNull SuperTextView stvProxyTt, @NonNull TextView tvAlipayTip,
            @NonNull TextView tvBalance, @NonNull TextView tvBalanceTip, @NonNull TextView tvContent,
            @NonNull TextView tvHuifuAlipayTip, @NonNull TextView tvHuifuWxpayTip, @NonNull TextView tvHzbankWxpayTip,
            @NonNull TextView tvPayAmount, @NonNull TextView tvPayChannelTip, @NonNull TextView tvPayLeftTime,
            @NonNull TextView tvPayTitle, @NonNull TextView tvWxpayTip) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.btnPay = btnPay;
        this.checkAlipay = checkAlipay;
        this.checkBalance = checkBalance;
        this.checkHuabei = checkHuabei;
        this.checkHuifuAlipay = checkHuifuAlipay;
        this.checkHuifuWxpay = checkHuifuWxpay;
        this.checkHzbankWxpay = checkHzbankWxpay;
        this.checkWxpay = checkWxpay;
        this.checkXqhf = checkXqhf;
        this.dividerAlipay = dividerAlipay;
        this.dividerBalance = dividerBalance;
        this.dividerHuabei = dividerHuabei;
        this.dividerHuifuAlipay = dividerHuifuAlipay;
        this.dividerHuifuWxpay = dividerHuifuWxpay;
        this.dividerHzbankWxpay = dividerHzbankWxpay;
        this.dividerWxpay = dividerWxpay;
        this.dividerXqhf = dividerXqhf;
        this.layBalance = layBalance;
        this.layoutAlipay = layoutAlipay;
        this.layoutBottomBar = layoutBottomBar;
        this.layoutContent = layoutContent;
        this.layoutHuabei = layoutHuabei;
        this.layoutHuifuAlipay = layoutHuifuAlipay;
        this.layoutHuifuWxpay = layoutHuifuWxpay;
        this.layoutHzbankWxpay = layoutHzbankWxpay;
        this.layoutMorePay = layoutMorePay;
        this.layoutPayAmount = layoutPayAmount;
        this.layoutPayCard = layoutPayCard;
        this.layoutPayChannelTip = layoutPayChannelTip;
        this.layoutPayLeftTime = layoutPayLeftTime;
        this.layoutWxpay = layoutWxpay;
        this.layoutXqhf = layoutXqhf;
        // Stores the nested binding built in bind rather than the raw included view.
        this.networkErrorView = networkErrorView;
        this.rvHuabeiInstallment = rvHuabeiInstallment;
        this.scrollPayContent = scrollPayContent;
        this.stvProxyTt = stvProxyTt;
        this.tvAlipayTip = tvAlipayTip;
        this.tvBalance = tvBalance;
        this.tvBalanceTip = tvBalanceTip;
        this.tvContent = tvContent;
        this.tvHuifuAlipayTip = tvHuifuAlipayTip;
        this.tvHuifuWxpayTip = tvHuifuWxpayTip;
        this.tvHzbankWxpayTip = tvHzbankWxpayTip;
        this.tvPayAmount = tvPayAmount;
        this.tvPayChannelTip = tvPayChannelTip;
        this.tvPayLeftTime = tvPayLeftTime;
        this.tvPayTitle = tvPayTitle;
        this.tvWxpayTip = tvWxpayTip;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the same ConstraintLayout that was passed to bind, narrowing the View return
        // type of ViewBinding so callers get a ConstraintLayout without casting.
        return rootView;
    }

    @NonNull
    public static LayoutOrderPayBinding inflate(@NonNull LayoutInflater inflater) {
        // Builds a detached tree: with no parent, the root gets no layout params from a container,
        // and the caller must add getRoot() to a view group itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutOrderPayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToRoot false even when attaching lets parent supply layout params
        // for the root while the addView below controls attachment; inflate then returns the
        // layout's own root instead of parent, which is the view bind must receive.
        View root = inflater.inflate(R.layout.layout_order_pay, parent, false);
        // attachToParent true with a null parent reaches parent.addView and throws
        // NullPointerException, so callers passing true must also pass a parent.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after addView, so when a view is missing the exception is thrown with root
        // already attached to parent.
        return bind(root);
    }

    /**
     * Accepts any already inflated tree, provided every id below exists beneath rootView and
     * rootView is a ConstraintLayout.
     */
    @NonNull
    public static LayoutOrderPayBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so that a missing view can be named in the exception.
        int id;
        // The labeled block lets a failed lookup jump past the return straight to the single throw
        // at the end. Only a break reaches that throw, so the reported id is the first missing one
        // in the order below; for example, if both btn_pay and tv_pay_title are absent, btn_pay is
        // named.
        missingId: {
            id = R.id.btnClose;
            // findChildViewById is generic, so assigning its result to AppCompatImageView casts
            // the found view; a view of another class under this id throws ClassCastException
            // instead of being reported as missing, and the same holds for every typed lookup
            // below.
            AppCompatImageView btnClose = ViewBindings.findChildViewById(rootView, id);
            if (btnClose == null) {
                break missingId;
            }

            id = R.id.btn_pay;
            SuperTextView btnPay = ViewBindings.findChildViewById(rootView, id);
            if (btnPay == null) {
                break missingId;
            }

            id = R.id.check_alipay;
            CheckBox checkAlipay = ViewBindings.findChildViewById(rootView, id);
            if (checkAlipay == null) {
                break missingId;
            }

            id = R.id.check_balance;
            CheckBox checkBalance = ViewBindings.findChildViewById(rootView, id);
            if (checkBalance == null) {
                break missingId;
            }

            id = R.id.check_huabei;
            CheckBox checkHuabei = ViewBindings.findChildViewById(rootView, id);
            if (checkHuabei == null) {
                break missingId;
            }

            id = R.id.check_huifu_alipay;
            CheckBox checkHuifuAlipay = ViewBindings.findChildViewById(rootView, id);
            if (checkHuifuAlipay == null) {
                break missingId;
            }

            id = R.id.check_huifu_wxpay;
            CheckBox checkHuifuWxpay = ViewBindings.findChildViewById(rootView, id);
            if (checkHuifuWxpay == null) {
                break missingId;
            }

            id = R.id.check_hzbank_wxpay;
            CheckBox checkHzbankWxpay = ViewBindings.findChildViewById(rootView, id);
            if (checkHzbankWxpay == null) {
                break missingId;
            }

            id = R.id.check_wxpay;
            CheckBox checkWxpay = ViewBindings.findChildViewById(rootView, id);
            if (checkWxpay == null) {
                break missingId;
            }

            id = R.id.check_xqhf;
            CheckBox checkXqhf = ViewBindings.findChildViewById(rootView, id);
            if (checkXqhf == null) {
                break missingId;
            }

            id = R.id.divider_alipay;
            View dividerAlipay = ViewBindings.findChildViewById(rootView, id);
            if (dividerAlipay == null) {
                break missingId;
            }

            id = R.id.divider_balance;
            View dividerBalance = ViewBindings.findChildViewById(rootView, id);
            if (dividerBalance == null) {
                break missingId;
            }

            id = R.id.divider_huabei;
            View dividerHuabei = ViewBindings.findChildViewById(rootView, id);
            if (dividerHuabei == null) {
                break missingId;
            }

            id = R.id.divider_huifu_alipay;
            View dividerHuifuAlipay = ViewBindings.findChildViewById(rootView, id);
            if (dividerHuifuAlipay == null) {
                break missingId;
            }

            id = R.id.divider_huifu_wxpay;
            View dividerHuifuWxpay = ViewBindings.findChildViewById(rootView, id);
            if (dividerHuifuWxpay == null) {
                break missingId;
            }

            id = R.id.divider_hzbank_wxpay;
            View dividerHzbankWxpay = ViewBindings.findChildViewById(rootView, id);
            if (dividerHzbankWxpay == null) {
                break missingId;
            }

            id = R.id.divider_wxpay;
            View dividerWxpay = ViewBindings.findChildViewById(rootView, id);
            if (dividerWxpay == null) {
                break missingId;
            }

            id = R.id.divider_xqhf;
            View dividerXqhf = ViewBindings.findChildViewById(rootView, id);
            if (dividerXqhf == null) {
                break missingId;
            }

            id = R.id.lay_balance;
            FrameLayout layBalance = ViewBindings.findChildViewById(rootView, id);
            if (layBalance == null) {
                break missingId;
            }

            id = R.id.layout_alipay;
            FrameLayout layoutAlipay = ViewBindings.findChildViewById(rootView, id);
            if (layoutAlipay == null) {
                break missingId;
            }

            id = R.id.layout_bottom_bar;
            View layoutBottomBar = ViewBindings.findChildViewById(rootView, id);
            if (layoutBottomBar == null) {
                break missingId;
            }

            id = R.id.layoutContent;
            ConstraintLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
            if (layoutContent == null) {
                break missingId;
            }

            id = R.id.layout_huabei;
            LinearLayout layoutHuabei = ViewBindings.findChildViewById(rootView, id);
            if (layoutHuabei == null) {
                break missingId;
            }

            id = R.id.layout_huifu_alipay;
            FrameLayout layoutHuifuAlipay = ViewBindings.findChildViewById(rootView, id);
            if (layoutHuifuAlipay == null) {
                break missingId;
            }

            id = R.id.layout_huifu_wxpay;
            FrameLayout layoutHuifuWxpay = ViewBindings.findChildViewById(rootView, id);
            if (layoutHuifuWxpay == null) {
                break missingId;
            }

            id = R.id.layout_hzbank_wxpay;
            FrameLayout layoutHzbankWxpay = ViewBindings.findChildViewById(rootView, id);
            if (layoutHzbankWxpay == null) {
                break missingId;
            }

            id = R.id.layout_more_pay;
            LinearLayout layoutMorePay = ViewBindings.findChildViewById(rootView, id);
            if (layoutMorePay == null) {
                break missingId;
            }

            id = R.id.layout_pay_amount;
            LinearLayout layoutPayAmount = ViewBindings.findChildViewById(rootView, id);
            if (layoutPayAmount == null) {
                break missingId;
            }

            id = R.id.layout_pay_card;
            LinearLayout layoutPayCard = ViewBindings.findChildViewById(rootView, id);
            if (layoutPayCard == null) {
                break missingId;
            }

            id = R.id.layout_pay_channel_tip;
            LinearLayout layoutPayChannelTip = ViewBindings.findChildViewById(rootView, id);
            if (layoutPayChannelTip == null) {
                break missingId;
            }

            id = R.id.layout_pay_left_time;
            LinearLayout layoutPayLeftTime = ViewBindings.findChildViewById(rootView, id);
            if (layoutPayLeftTime == null) {
                break missingId;
            }

            id = R.id.layout_wxpay;
            FrameLayout layoutWxpay = ViewBindings.findChildViewById(rootView, id);
            if (layoutWxpay == null) {
                break missingId;
            }

            id = R.id.layout_xqhf;
            FrameLayout layoutXqhf = ViewBindings.findChildViewById(rootView, id);
            if (layoutXqhf == null) {
                break missingId;
            }

            id = R.id.network_error_view;
            // Found as a plain View because it is handed straight to NetworkErrorViewBinding.bind;
            // this null check reports network_error_view itself before that nested bind runs.
            View networkErrorView = ViewBindings.findChildViewById(rootView, id);
            if (networkErrorView == null) {
                break missingId;
            }
            // If the nested bind throws, the exception leaves this method directly, since only
            // null results in this block break to the missingId throw.
            NetworkErrorViewBinding binding_networkErrorView = NetworkErrorViewBinding.bind(networkErrorView);

            id = R.id.rv_huabei_installment;
            RecyclerView rvHuabeiInstallment = ViewBindings.findChildViewById(rootView, id);
            if (rvHuabeiInstallment == null) {
                break missingId;
            }

            id = R.id.scroll_pay_content;
            LinearLayout scrollPayContent = ViewBindings.findChildViewById(rootView, id);
            if (scrollPayContent == null) {
                break missingId;
            }

            id = R.id.stvProxyTt;
            SuperTextView stvProxyTt = ViewBindings.findChildViewById(rootView, id);
            if (stvProxyTt == null) {
                break missingId;
            }

            id = R.id.tv_alipay_tip;
            TextView tvAlipayTip = ViewBindings.findChildViewById(rootView, id);
            if (tvAlipayTip == null) {
                break missingId;
            }

            id = R.id.tv_balance;
            TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
            if (tvBalance == null) {
                break missingId;
            }

            id = R.id.tv_balance_tip;
            TextView tvBalanceTip = ViewBindings.findChildViewById(rootView, id);
            if (tvBalanceTip == null) {
                break missingId;
            }

            id = R.id.tvContent;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_huifu_alipay_tip;
            TextView tvHuifuAlipayTip = ViewBindings.findChildViewById(rootView, id);
            if (tvHuifuAlipayTip == null) {
                break missingId;
            }

            id = R.id.tv_huifu_wxpay_tip;
            TextView tvHuifuWxpayTip = ViewBindings.findChildViewById(rootView, id);
            if (tvHuifuWxpayTip == null) {
                break missingId;
            }

            id = R.id.tv_hzbank_wxpay_tip;
            TextView tvHzbankWxpayTip = ViewBindings.findChildViewById(rootView, id);
            if (tvHzbankWxpayTip == null) {
                break missingId;
            }

            id = R.id.tv_pay_amount;
            TextView tvPayAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvPayAmount == null) {
                break missingId;
            }

            id = R.id.tv_pay_channel_tip;
            TextView tvPayChannelTip = ViewBindings.findChildViewById(rootView, id);
            if (tvPayChannelTip == null) {
                break missingId;
            }

            id = R.id.tv_pay_left_time;
            TextView tvPayLeftTime = ViewBindings.findChildViewById(rootView, id);
            if (tvPayLeftTime == null) {
                break missingId;
            }

            id = R.id.tv_pay_title;
            TextView tvPayTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvPayTitle == null) {
                break missingId;
            }

            id = R.id.tv_wxpay_tip;
            TextView tvWxpayTip = ViewBindings.findChildViewById(rootView, id);
            if (tvWxpayTip == null) {
                break missingId;
            }

            // The cast to ConstraintLayout runs only after every lookup succeeded. The arguments
            // are positional and many share a type, so swapping two of the same type still
            // compiles but binds fields to the wrong views; this order must follow the
            // constructor's parameter list.
            return new LayoutOrderPayBinding((ConstraintLayout) rootView, btnClose, btnPay, checkAlipay, checkBalance,
                    checkHuabei, checkHuifuAlipay, checkHuifuWxpay, checkHzbankWxpay, checkWxpay, checkXqhf,
                    dividerAlipay, dividerBalance, dividerHuabei, dividerHuifuAlipay, dividerHuifuWxpay,
                    dividerHzbankWxpay, dividerWxpay, dividerXqhf, layBalance, layoutAlipay, layoutBottomBar,
                    layoutContent, layoutHuabei, layoutHuifuAlipay, layoutHuifuWxpay, layoutHzbankWxpay,
                    layoutMorePay, layoutPayAmount, layoutPayCard, layoutPayChannelTip, layoutPayLeftTime, layoutWxpay,
                    layoutXqhf, binding_networkErrorView, rvHuabeiInstallment, scrollPayContent, stvProxyTt,
                    tvAlipayTip, tvBalance, tvBalanceTip, tvContent, tvHuifuAlipayTip, tvHuifuWxpayTip,
                    tvHzbankWxpayTip, tvPayAmount, tvPayChannelTip, tvPayLeftTime, tvPayTitle, tvWxpayTip);
        }
        // getResourceName turns the numeric id held in id into its package:type/entry name, so a
        // missing btn_pay is reported as ...:id/btn_pay rather than as a number.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here means bind never returns a binding with an unset field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
