/*
 * Binds footer_item_search_suggest, whose root is a single TextView exposed twice: through getRoot
 * and as btnSearch. No child lookup happens. bind null-checks the view and casts it to fill both
 * roles.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.miridor.android.R;

public final class FooterItemSearchSuggestBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * btnSearch and rootView are the same object, so setting text or a listener on one affects the
   * other.
   */
  @NonNull
  public final TextView btnSearch;

  private FooterItemSearchSuggestBinding(@NonNull TextView rootView, @NonNull TextView btnSearch) {
    this.rootView = rootView;
    this.btnSearch = btnSearch;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static FooterItemSearchSuggestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FooterItemSearchSuggestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand below, and only when attachToParent is true, which then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.footer_item_search_suggest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FooterItemSearchSuggestBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself plays this role, so no findChildViewById search is made; a root that is not
    // a TextView fails here with ClassCastException.
    TextView btnSearch = (TextView) rootView;

    return new FooterItemSearchSuggestBinding((TextView) rootView, btnSearch);
  }
}
