/*
 * Inflates fragment_nsearch and binds five children under a LinearLayout root: a LinearLayout, an
 * ImageView, a SuperTextView, a FrameLayout and one view held only as a plain View. inflate builds
 * the tree unattached, adds it to the parent on request and passes it to bind. bind resolves the
 * IDs in field order and throws a NullPointerException naming the first one that is missing.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;
import com.miridor.android.R;

public final class FragmentNsearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnCancel;

  @NonNull
  public final ImageView btnClear;

  @NonNull
  public final SuperTextView btnSearch;

  /**
   * Declared as View, so the lookup accepts any view class under edit_keyword, and callers must
   * cast before using type-specific methods.
   */
  @NonNull
  public final View editKeyword;

  /**
   * A FrameLayout reference only; this binding adds nothing to it.
   */
  @NonNull
  public final FrameLayout fragmentSearchContainer;

  private FragmentNsearchBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout btnCancel,
      @NonNull ImageView btnClear, @NonNull SuperTextView btnSearch, @NonNull View editKeyword,
      @NonNull FrameLayout fragmentSearchContainer) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnClear = btnClear;
    this.btnSearch = btnSearch;
    this.editKeyword = editKeyword;
    this.fragmentSearchContainer = fragmentSearchContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNsearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNsearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_nsearch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNsearchBinding bind(@NonNull View rootView) {
    // Example: if btn_search is absent, id equals R.id.btn_search when the block breaks, and the
    // exception text is built from that resource name; edit_keyword and fragment_search_container
    // are never checked.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      LinearLayout btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_clear;
      ImageView btnClear = ViewBindings.findChildViewById(rootView, id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.btn_search;
      SuperTextView btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.edit_keyword;
      View editKeyword = ViewBindings.findChildViewById(rootView, id);
      if (editKeyword == null) {
        break missingId;
      }

      id = R.id.fragment_search_container;
      FrameLayout fragmentSearchContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSearchContainer == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when the view passed to bind is not a
      // LinearLayout.
      return new FragmentNsearchBinding((LinearLayout) rootView, btnCancel, btnClear, btnSearch,
          editKeyword, fragmentSearchContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
