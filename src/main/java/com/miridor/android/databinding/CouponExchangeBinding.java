/*
 * Binds the coupon_exchange layout, a LinearLayout root with one required BasicItemView child.
 * inflate builds the tree and calls bind, which throws NullPointerException naming basic_exchange
 * if that child is absent, then wraps both views.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;
import com.miridor.util.widget.BasicItemView;

public final class CouponExchangeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only child exposed; it is found among the root's descendants by basic_exchange.
   */
  @NonNull
  public final BasicItemView basicExchange;

  private CouponExchangeBinding(@NonNull LinearLayout rootView,
      @NonNull BasicItemView basicExchange) {
    this.rootView = rootView;
    this.basicExchange = basicExchange;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CouponExchangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CouponExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives the LinearLayout root. Attachment, if requested,
    // happens through addView and then requires a non-null parent.
    View root = inflater.inflate(R.layout.coupon_exchange, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CouponExchangeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.basic_exchange;
      BasicItemView basicExchange = ViewBindings.findChildViewById(rootView, id);
      if (basicExchange == null) {
        break missingId;
      }

      // Casting after the lookup means a non-LinearLayout root fails with ClassCastException only
      // once the child is known to exist.
      return new CouponExchangeBinding((LinearLayout) rootView, basicExchange);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
