/*
 * Holds typed references to the views of layout_choose_ticket_ordinary_pop_view, whose root is a
 * LinearLayout. inflate builds the tree and passes its root to bind. bind finds ten required
 * descendants by id and wraps the one included sub-layout in LayoutChooseTicketSelectNumBinding
 * before calling the private constructor. LayoutChooseTicketOrdinaryBinding.bind also calls this
 * bind for its ll_ordinary_pop_view child, so an id missing here aborts that outer bind too.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;
import com.miridor.android.R;

public final class LayoutChooseTicketOrdinaryPopViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SuperTextView btnOrdinarySeatFirst;

  @NonNull
  public final SuperTextView btnOrdinarySortDefault;

  @NonNull
  public final SuperTextView btnOrdinarySortPriceFirst;

  @NonNull
  public final ConstraintLayout clOrdinaryFooterHeader;

  @NonNull
  public final ImageView ivOrdinaryTicketCategoryClose;

  @NonNull
  public final LinearLayout llOrdinarySort;

  @NonNull
  public final RecyclerView rvOrdinaryTicketList;

  @NonNull
  public final SuperTextView stvOrdinaryTicketSelectedBackground;

  @NonNull
  public final TextView tvOrdinaryTicketCategory;

  /**
   * Nested binding over the child under wv_number_ordinary_mini; bind builds it only after
   * confirming that child exists.
   */
  @NonNull
  public final LayoutChooseTicketSelectNumBinding wvNumberOrdinaryMini;

  /**
   * Only bind reaches this constructor, and only once all ten lookups have succeeded, so no field
   * can be null.
   */
  private LayoutChooseTicketOrdinaryPopViewBinding(@NonNull LinearLayout rootView,
      @NonNull SuperTextView btnOrdinarySeatFirst,
      @NonNull SuperTextView btnOrdinarySortDefault,
      @NonNull SuperTextView btnOrdinarySortPriceFirst,
      @NonNull ConstraintLayout clOrdinaryFooterHeader,
      @NonNull ImageView ivOrdinaryTicketCategoryClose, @NonNull LinearLayout llOrdinarySort,
      @NonNull RecyclerView rvOrdinaryTicketList,
      @NonNull SuperTextView stvOrdinaryTicketSelectedBackground,
      @NonNull TextView tvOrdinaryTicketCategory,
      @NonNull LayoutChooseTicketSelectNumBinding wvNumberOrdinaryMini) {
    this.rootView = rootView;
    this.btnOrdinarySeatFirst = btnOrdinarySeatFirst;
    this.btnOrdinarySortDefault = btnOrdinarySortDefault;
    this.btnOrdinarySortPriceFirst = btnOrdinarySortPriceFirst;
    this.clOrdinaryFooterHeader = clOrdinaryFooterHeader;
    this.ivOrdinaryTicketCategoryClose = ivOrdinaryTicketCategoryClose;
    this.llOrdinarySort = llOrdinarySort;
    this.rvOrdinaryTicketList = rvOrdinaryTicketList;
    this.stvOrdinaryTicketSelectedBackground = stvOrdinaryTicketSelectedBackground;
    this.tvOrdinaryTicketCategory = tvOrdinaryTicketCategory;
    this.wvNumberOrdinaryMini = wvNumberOrdinaryMini;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChooseTicketOrdinaryPopViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent the root's layout_ attributes are ignored, so whoever adds the returned root
    // to a container must supply its LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChooseTicketOrdinaryPopViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; parent only shapes the LayoutParams, and
    // attaching happens in the branch below.
    View root = inflater.inflate(R.layout.layout_choose_ticket_ordinary_pop_view, parent, false);
    // Passing true with a null parent reaches addView on null and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChooseTicketOrdinaryPopViewBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first missing one is reported by its id.
    int id;
    // Each lookup first records its id, so a break leaves exactly the failing id for the error
    // message after the block.
    missingId: {
      id = R.id.btn_ordinary_seat_first;
      SuperTextView btnOrdinarySeatFirst = ViewBindings.findChildViewById(rootView, id);
      if (btnOrdinarySeatFirst == null) {
        break missingId;
      }

      id = R.id.btn_ordinary_sort_default;
      SuperTextView btnOrdinarySortDefault = ViewBindings.findChildViewById(rootView, id);
      if (btnOrdinarySortDefault == null) {
        break missingId;
      }

      id = R.id.btn_ordinary_sort_price_first;
      SuperTextView btnOrdinarySortPriceFirst = ViewBindings.findChildViewById(rootView, id);
      if (btnOrdinarySortPriceFirst == null) {
        break missingId;
      }

      id = R.id.cl_ordinary_footer_header;
      ConstraintLayout clOrdinaryFooterHeader = ViewBindings.findChildViewById(rootView, id);
      if (clOrdinaryFooterHeader == null) {
        break missingId;
      }

      id = R.id.iv_ordinary_ticket_category_close;
      ImageView ivOrdinaryTicketCategoryClose = ViewBindings.findChildViewById(rootView, id);
      if (ivOrdinaryTicketCategoryClose == null) {
        break missingId;
      }

      id = R.id.ll_ordinary_sort;
      LinearLayout llOrdinarySort = ViewBindings.findChildViewById(rootView, id);
      if (llOrdinarySort == null) {
        break missingId;
      }

      id = R.id.rv_ordinary_ticket_list;
      RecyclerView rvOrdinaryTicketList = ViewBindings.findChildViewById(rootView, id);
      if (rvOrdinaryTicketList == null) {
        break missingId;
      }

      id = R.id.stv_ordinary_ticket_selected_background;
      SuperTextView stvOrdinaryTicketSelectedBackground = ViewBindings.findChildViewById(rootView, id);
      if (stvOrdinaryTicketSelectedBackground == null) {
        break missingId;
      }

      id = R.id.tv_ordinary_ticket_category;
      TextView tvOrdinaryTicketCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvOrdinaryTicketCategory == null) {
        break missingId;
      }

      id = R.id.wv_number_ordinary_mini;
      View wvNumberOrdinaryMini = ViewBindings.findChildViewById(rootView, id);
      if (wvNumberOrdinaryMini == null) {
        break missingId;
      }
      // A failure inside this nested bind names an id from the included layout, not
      // wv_number_ordinary_mini, because that child was already found.
      LayoutChooseTicketSelectNumBinding binding_wvNumberOrdinaryMini = LayoutChooseTicketSelectNumBinding.bind(wvNumberOrdinaryMini);

      // The cast happens last, so a missing child is always reported before a wrong root type
      // would be.
      return new LayoutChooseTicketOrdinaryPopViewBinding((LinearLayout) rootView,
          btnOrdinarySeatFirst, btnOrdinarySortDefault, btnOrdinarySortPriceFirst,
          clOrdinaryFooterHeader, ivOrdinaryTicketCategoryClose, llOrdinarySort, rvOrdinaryTicketList,
          stvOrdinaryTicketSelectedBackground, tvOrdinaryTicketCategory, binding_wvNumberOrdinaryMini);
    }
    // If only tv_ordinary_ticket_category is absent, the nine lookups before it succeed, id is
    // left at that resource, and the message ends in ":id/tv_ordinary_ticket_category".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
