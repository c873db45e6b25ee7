/*
 * Binds the cell_footer_button layout, a FrameLayout root with two text buttons, a LinearLayout
 * and an included not-on-sale layout. inflate builds the tree and hands it to bind, which resolves
 * the four children by id in order and throws a NullPointerException naming the first missing one.
 * The included layout is not stored as a raw view: bind wraps it in its own ViewNotOnSaleBinding,
 * so callers reach its children through that nested binding.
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

import com.miridor.android.R;

public final class CellFooterButtonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnSeatMap;

  @NonNull
  public final TextView btnSubmit;

  @NonNull
  public final LinearLayout layKefu;

  /**
   * A nested binding and not a View; its root view is reached through its own getRoot.
   */
  @NonNull
  public final ViewNotOnSaleBinding layoutNotOnSale;

  private CellFooterButtonBinding(@NonNull FrameLayout rootView, @NonNull TextView btnSeatMap,
      @NonNull TextView btnSubmit, @NonNull LinearLayout layKefu,
      @NonNull ViewNotOnSaleBinding layoutNotOnSale) {
    this.rootView = rootView;
    this.btnSeatMap = btnSeatMap;
    this.btnSubmit = btnSubmit;
    this.layKefu = layKefu;
    this.layoutNotOnSale = layoutNotOnSale;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // The FrameLayout given to bind, returned unchanged on each call.
    return rootView;
  }

  @NonNull
  public static CellFooterButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellFooterButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the FrameLayout root; a parent only supplies layout
    // params.
    View root = inflater.inflate(R.layout.cell_footer_button, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellFooterButtonBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.btn_seat_map;
      TextView btnSeatMap = ViewBindings.findChildViewById(rootView, id);
      if (btnSeatMap == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      TextView btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.lay_kefu;
      LinearLayout layKefu = ViewBindings.findChildViewById(rootView, id);
      if (layKefu == null) {
        break missingId;
      }

      id = R.id.layout_not_on_sale;
      // Looked up as a plain View because only the included layout's root is needed here; its
      // typed children are resolved by the nested bind.
      View layoutNotOnSale = ViewBindings.findChildViewById(rootView, id);
      if (layoutNotOnSale == null) {
        break missingId;
      }
      // Runs only after the include's root was found, so a missing layout_not_on_sale is reported
      // by this method rather than by the nested bind.
      ViewNotOnSaleBinding binding_layoutNotOnSale = ViewNotOnSaleBinding.bind(layoutNotOnSale);

      // The cast assumes a FrameLayout root; the nested binding is passed in place of the raw
      // included view.
      return new CellFooterButtonBinding((FrameLayout) rootView, btnSeatMap, btnSubmit, layKefu,
          binding_layoutNotOnSale);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
