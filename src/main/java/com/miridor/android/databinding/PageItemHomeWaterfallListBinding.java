/*
 * Binds the page_item_home_waterfall_list layout under a LinearLayout root. It holds two
 * ConstraintLayout sections, each with a description text, a background view and a triangle view,
 * plus a LinearLayout under rv_category and a RecyclerViewAtViewPager2 under rv_show_list. bind
 * looks up all ten by id in field order and builds the holder only when every lookup succeeds;
 * both inflate overloads go through it. The fields are final and public, so callers reach each
 * view straight from the holder, which keeps the views it was built with.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdelia.azeroth.widget.RecyclerViewAtViewPager2;
import com.miridor.android.R;

public final class PageItemHomeWaterfallListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clFame;

  @NonNull
  public final ConstraintLayout clSeller;

  @NonNull
  public final LinearLayout rvCategory;

  @NonNull
  public final RecyclerViewAtViewPager2 rvShowList;

  @NonNull
  public final TextView tvFameDesc;

  @NonNull
  public final TextView tvSellerDesc;

  /**
   * These four are typed as plain View, so bind only checks that they exist, not what kind of view
   * they are.
   */
  @NonNull
  public final View viewFameBackground;

  @NonNull
  public final View viewFameTriangle;

  @NonNull
  public final View viewSellerBackground;

  @NonNull
  public final View viewSellerTriangle;

  private PageItemHomeWaterfallListBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clFame, @NonNull ConstraintLayout clSeller,
      @NonNull LinearLayout rvCategory, @NonNull RecyclerViewAtViewPager2 rvShowList,
      @NonNull TextView tvFameDesc, @NonNull TextView tvSellerDesc,
      @NonNull View viewFameBackground, @NonNull View viewFameTriangle,
      @NonNull View viewSellerBackground, @NonNull View viewSellerTriangle) {
    this.rootView = rootView;
    this.clFame = clFame;
    this.clSeller = clSeller;
    this.rvCategory = rvCategory;
    this.rvShowList = rvShowList;
    this.tvFameDesc = tvFameDesc;
    this.tvSellerDesc = tvSellerDesc;
    this.viewFameBackground = viewFameBackground;
    this.viewFameTriangle = viewFameTriangle;
    this.viewSellerBackground = viewSellerBackground;
    this.viewSellerTriangle = viewSellerTriangle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageItemHomeWaterfallListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageItemHomeWaterfallListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with parent giving layout params; attachToParent true then adds the root
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.page_item_home_waterfall_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageItemHomeWaterfallListBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // Ten lookups run in the order of the fields; for example, if tv_seller_desc and
    // view_fame_triangle are both absent, the first five succeed and the message names
    // tv_seller_desc.
    missingId: {
      id = R.id.cl_fame;
      ConstraintLayout clFame = ViewBindings.findChildViewById(rootView, id);
      if (clFame == null) {
        break missingId;
      }

      id = R.id.cl_seller;
      ConstraintLayout clSeller = ViewBindings.findChildViewById(rootView, id);
      if (clSeller == null) {
        break missingId;
      }

      id = R.id.rv_category;
      // The generic lookup is cast to this variable's type, so a view with this id that is not a
      // LinearLayout throws ClassCastException rather than being reported as missing.
      LinearLayout rvCategory = ViewBindings.findChildViewById(rootView, id);
      if (rvCategory == null) {
        break missingId;
      }

      id = R.id.rv_show_list;
      RecyclerViewAtViewPager2 rvShowList = ViewBindings.findChildViewById(rootView, id);
      if (rvShowList == null) {
        break missingId;
      }

      id = R.id.tv_fame_desc;
      TextView tvFameDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvFameDesc == null) {
        break missingId;
      }

      id = R.id.tv_seller_desc;
      TextView tvSellerDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvSellerDesc == null) {
        break missingId;
      }

      id = R.id.view_fame_background;
      View viewFameBackground = ViewBindings.findChildViewById(rootView, id);
      if (viewFameBackground == null) {
        break missingId;
      }

      id = R.id.view_fame_triangle;
      View viewFameTriangle = ViewBindings.findChildViewById(rootView, id);
      if (viewFameTriangle == null) {
        break missingId;
      }

      id = R.id.view_seller_background;
      View viewSellerBackground = ViewBindings.findChildViewById(rootView, id);
      if (viewSellerBackground == null) {
        break missingId;
      }

      id = R.id.view_seller_triangle;
      View viewSellerTriangle = ViewBindings.findChildViewById(rootView, id);
      if (viewSellerTriangle == null) {
        break missingId;
      }

      // All ten views are non-null here; the root cast needs a LinearLayout, and the arguments
      // follow the constructor's field order.
      return new PageItemHomeWaterfallListBinding((LinearLayout) rootView, clFame, clSeller,
          rvCategory, rvShowList, tvFameDesc, tvSellerDesc, viewFameBackground, viewFameTriangle,
          viewSellerBackground, viewSellerTriangle);
    }
    // id holds the first failed lookup, for example view_seller_triangle when only that view is
    // missing; getResourceName turns it into the package:id/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
