/*
 * Binds the search suggestion layout: a LinearLayout root with one required RecyclerView for
 * suggestions. Inflating and binding an existing view both go through bind, which succeeds only
 * when the list is found below the root.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;

public final class LayoutSearchSuggestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvSuggestion;

  private LayoutSearchSuggestBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvSuggestion) {
    this.rootView = rootView;
    this.rvSuggestion = rvSuggestion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSearchSuggestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSearchSuggestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false at inflation. Attaching is done separately below and only on request, so
    // passing true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_search_suggest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSearchSuggestBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With a single lookup, a break here always reports rv_suggestion.
    missingId: {
      RecyclerView rvSuggestion = ViewBindings.findChildViewById(rootView, R.id.rv_suggestion);
      if (rvSuggestion == null) {
        id = R.id.rv_suggestion;
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new LayoutSearchSuggestBinding((LinearLayout) rootView, rvSuggestion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
