/*
 * Gives typed access to the item_promotion layout: a LinearLayout root and the single TextView
 * tvPromotionDesc under it. inflate builds the view tree and hands it to bind. bind looks the text
 * view up by id and either returns a holder with both references or throws an exception naming the
 * missing id.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;

public final class ItemPromotionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvPromotionDesc;

  private ItemPromotionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvPromotionDesc) {
    this.rootView = rootView;
    this.tvPromotionDesc = tvPromotionDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPromotionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPromotionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_promotion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPromotionBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup leaves the labeled block through break, and id still holds the id that failed.
    // The code after the block turns that id into a readable name. Only a full run of lookups
    // reaches the return.
    missingId: {
      id = R.id.tv_promotion_desc;
      TextView tvPromotionDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvPromotionDesc == null) {
        break missingId;
      }

      return new ItemPromotionBinding((LinearLayout) rootView, tvPromotionDesc);
    }
    // getResourceName yields the full resource name, so a missing tv_promotion_desc shows up by
    // name in the message, not as a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
