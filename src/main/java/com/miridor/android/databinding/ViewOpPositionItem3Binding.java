/*
 * Binds the view_op_position_item_3 layout to typed references. inflate builds the view tree and
 * hands it to bind, which looks up the four required children by ID and wraps them, with the
 * LinearLayout root, in one immutable holder. Callers can inflate a fresh tree or bind an existing
 * one. Both paths end in the same lookups and throw the same exception when a child is absent.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;

public final class ViewOpPositionItem3Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView innerTitle;

  @NonNull
  public final ImageView poster;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView title;

  /**
   * Private, so instances only come from bind, which has already checked every view for null.
   */
  private ViewOpPositionItem3Binding(@NonNull LinearLayout rootView,
      @NonNull TextView innerTitle, @NonNull ImageView poster, @NonNull TextView subTitle,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.innerTitle = innerTitle;
    this.poster = poster;
    this.subTitle = subTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOpPositionItem3Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the inflated root gets no layout params from
    // a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOpPositionItem3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching. The inflater still uses parent to build layout params, but
    // the addView below does the attaching. That means parent must be non-null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.view_op_position_item_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOpPositionItem3Binding bind(@NonNull View rootView) {
    // Leaves the block as soon as a required child view is missing.
    int id;
    // id is overwritten before each lookup, so after a break it holds the ID that failed. For
    // example, if poster is absent, id is R.id.poster and subTitle and title are never searched.
    missingId: {
      id = R.id.innerTitle;
      TextView innerTitle = ViewBindings.findChildViewById(rootView, id);
      if (innerTitle == null) {
        break missingId;
      }

      id = R.id.poster;
      ImageView poster = ViewBindings.findChildViewById(rootView, id);
      if (poster == null) {
        break missingId;
      }

      id = R.id.subTitle;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new ViewOpPositionItem3Binding((LinearLayout) rootView, innerTitle, poster, subTitle,
          title);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
