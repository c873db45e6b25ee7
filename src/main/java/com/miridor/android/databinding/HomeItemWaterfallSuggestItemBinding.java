/*
 * Binds home_item_waterfall_suggest_item, a layout whose root is itself the single SuperTextView,
 * so tvSuggest and getRoot return the same view.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.coorchice.library.SuperTextView;
import com.miridor.android.R;

public final class HomeItemWaterfallSuggestItemBinding implements ViewBinding {
  @NonNull
  private final SuperTextView rootView;

  @NonNull
  public final SuperTextView tvSuggest;

  private HomeItemWaterfallSuggestItemBinding(@NonNull SuperTextView rootView,
      @NonNull SuperTextView tvSuggest) {
    this.rootView = rootView;
    this.tvSuggest = tvSuggest;
  }

  @Override
  @NonNull
  public SuperTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeItemWaterfallSuggestItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeItemWaterfallSuggestItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and attached by hand, so the return value stays the inflated
    // SuperTextView.
    View root = inflater.inflate(R.layout.home_item_waterfall_suggest_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeItemWaterfallSuggestItemBinding bind(@NonNull View rootView) {
    // There are no child lookups, so the only failure cases are a null root, caught here with the
    // message "rootView", and a root of another type.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the root is not a SuperTextView; the same object fills
    // both fields.
    SuperTextView tvSuggest = (SuperTextView) rootView;

    return new HomeItemWaterfallSuggestItemBinding((SuperTextView) rootView, tvSuggest);
  }
}
