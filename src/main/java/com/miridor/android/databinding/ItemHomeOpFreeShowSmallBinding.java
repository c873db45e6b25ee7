/*
 * Binds the views of the item_home_op_free_show_small layout to typed fields, so callers reach the
 * poster container and the two title text views without their own id lookups. Both inflate
 * overloads end in bind. bind finds each required child by id in a fixed order and builds the
 * instance through the private constructor. The layout's root must be a HomeOpFreeShowView, and
 * the binding holds references only to views inside that inflated hierarchy.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;
import com.miridor.home.entrance.HomeOpFreeShowView;

public final class ItemHomeOpFreeShowSmallBinding implements ViewBinding {
  /**
   * Private and typed as the custom root view, so getRoot can return a HomeOpFreeShowView rather
   * than a plain View.
   */
  @NonNull
  private final HomeOpFreeShowView rootView;

  @NonNull
  public final FrameLayout posterContainer;

  @NonNull
  public final TextView tvMainTitle;

  @NonNull
  public final TextView tvSubTitle;

  private ItemHomeOpFreeShowSmallBinding(@NonNull HomeOpFreeShowView rootView,
      @NonNull FrameLayout posterContainer, @NonNull TextView tvMainTitle,
      @NonNull TextView tvSubTitle) {
    this.rootView = rootView;
    this.posterContainer = posterContainer;
    this.tvMainTitle = tvMainTitle;
    this.tvSubTitle = tvSubTitle;
  }

  @Override
  @NonNull
  public HomeOpFreeShowView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeOpFreeShowSmallBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and stays detached
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeOpFreeShowSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the parent supply layout params while
    // leaving attachment to addView below, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_home_op_free_show_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeOpFreeShowSmallBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the exception.
    int id;
    // The first lookup that returns null jumps past the return to the exception code. For example,
    // a missing tv_main_title leaves id at R.id.tv_main_title, so the message names that entry and
    // skips tv_sub_title.
    missingId: {
      id = R.id.poster_container;
      FrameLayout posterContainer = ViewBindings.findChildViewById(rootView, id);
      if (posterContainer == null) {
        break missingId;
      }

      id = R.id.tv_main_title;
      TextView tvMainTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMainTitle == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a HomeOpFreeShowView; any other root type fails
      // here with ClassCastException.
      return new ItemHomeOpFreeShowSmallBinding((HomeOpFreeShowView) rootView, posterContainer,
          tvMainTitle, tvSubTitle);
    }
    // getResourceName returns the full package:type/entry name for the id whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
