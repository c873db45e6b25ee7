/*
 * Binds the not-on-sale panel: a ConstraintLayout root with a SuperTextView remind button, a
 * CountdownView, a constraint Group and a description TextView. inflate builds the root detached,
 * attaches it only on request and hands it to bind. bind resolves the four children in order and
 * throws, naming the first one that is absent.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;
import com.obdelia.azeroth.widget.countdown.CountdownView;
import com.miridor.android.R;

public final class ViewNotOnSaleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SuperTextView btnRemind;

  @NonNull
  public final CountdownView countdownView;

  /**
   * A ConstraintLayout Group is a helper view that applies its visibility to the views it
   * references, so changing groupCountdown's visibility changes all of those views together.
   */
  @NonNull
  public final Group groupCountdown;

  @NonNull
  public final TextView tvNoSaleDesc;

  private ViewNotOnSaleBinding(@NonNull ConstraintLayout rootView,
      @NonNull SuperTextView btnRemind, @NonNull CountdownView countdownView,
      @NonNull Group groupCountdown, @NonNull TextView tvNoSaleDesc) {
    this.rootView = rootView;
    this.btnRemind = btnRemind;
    this.countdownView = countdownView;
    this.groupCountdown = groupCountdown;
    this.tvNoSaleDesc = tvNoSaleDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNotOnSaleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes have no parent to build params from; the caller
    // must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNotOnSaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_not_on_sale, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNotOnSaleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.btn_remind;
      SuperTextView btnRemind = ViewBindings.findChildViewById(rootView, id);
      if (btnRemind == null) {
        break missingId;
      }

      id = R.id.countdown_view;
      CountdownView countdownView = ViewBindings.findChildViewById(rootView, id);
      if (countdownView == null) {
        break missingId;
      }

      id = R.id.group_countdown;
      Group groupCountdown = ViewBindings.findChildViewById(rootView, id);
      if (groupCountdown == null) {
        break missingId;
      }

      id = R.id.tv_no_sale_desc;
      TextView tvNoSaleDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvNoSaleDesc == null) {
        break missingId;
      }

      return new ViewNotOnSaleBinding((ConstraintLayout) rootView, btnRemind, countdownView,
          groupCountdown, tvNoSaleDesc);
    }
    // Example: with btn_remind and countdown_view present but group_countdown absent, the break
    // leaves id as R.id.group_countdown and the NullPointerException names that resource;
    // tv_no_sale_desc is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
