/*
 * Binds the search bar layout to typed fields, so callers reach its search button, divider, city
 * label, marquee and placeholder text without repeated lookups. Both inflate overloads build the
 * view tree and pass it to bind, which finds each child by id. bind also works on a view that
 * already holds this layout. bind throws if the root is not a HomeSearchBar or if any child id is
 * absent.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;
import com.miridor.android.R;
import com.miridor.home.entrance.HomeSearchBar;
import com.sunfusheng.marqueeview.MarqueeView;

public final class HomeSearchBarBinding implements ViewBinding {
  @NonNull
  private final HomeSearchBar rootView;

  @NonNull
  public final SuperTextView btnSearch;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatTextView tvCity;

  @NonNull
  public final MarqueeView tvMarquee;

  @NonNull
  public final TextView tvPlaceholder;

  private HomeSearchBarBinding(@NonNull HomeSearchBar rootView, @NonNull SuperTextView btnSearch,
      @NonNull View divider, @NonNull AppCompatTextView tvCity, @NonNull MarqueeView tvMarquee,
      @NonNull TextView tvPlaceholder) {
    this.rootView = rootView;
    this.btnSearch = btnSearch;
    this.divider = divider;
    this.tvCity = tvCity;
    this.tvMarquee = tvMarquee;
    this.tvPlaceholder = tvPlaceholder;
  }

  @Override
  @NonNull
  public HomeSearchBar getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeSearchBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeSearchBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and attaching is left to the addView below.
    // With attachToParent true, a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.home_search_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeSearchBarBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    // Lookups run in field order and stop at the first absent child. If btnSearch is found but
    // divider is not, id still holds R.id.divider when the block exits, and the last three views
    // are never searched for.
    missingId: {
      id = R.id.btnSearch;
      SuperTextView btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.tv_city;
      AppCompatTextView tvCity = ViewBindings.findChildViewById(rootView, id);
      if (tvCity == null) {
        break missingId;
      }

      id = R.id.tvMarquee;
      MarqueeView tvMarquee = ViewBindings.findChildViewById(rootView, id);
      if (tvMarquee == null) {
        break missingId;
      }

      id = R.id.tv_placeholder;
      TextView tvPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (tvPlaceholder == null) {
        break missingId;
      }

      return new HomeSearchBarBinding((HomeSearchBar) rootView, btnSearch, divider, tvCity,
          tvMarquee, tvPlaceholder);
    }
    // getResourceName turns the numeric id into its full resource name, so the message names the
    // missing view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
