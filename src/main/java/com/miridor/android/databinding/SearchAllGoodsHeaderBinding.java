/*
 * Binds the search_all_goods_header layout and exposes nothing but its LinearLayout root. Both
 * inflate overloads end in bind, which needs no child views and only checks the root for null and
 * casts it.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.miridor.android.R;

public final class SearchAllGoodsHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private SearchAllGoodsHeaderBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchAllGoodsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchAllGoodsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching lets the root take layout params from that
    // container. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.search_all_goods_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchAllGoodsHeaderBinding bind(@NonNull View rootView) {
    // The annotation does not stop a null at run time, so this explicit check throws
    // NullPointerException("rootView") instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout fails here with ClassCastException.
    return new SearchAllGoodsHeaderBinding((LinearLayout) rootView);
  }
}
