/*
 * Binds the layout_actor_psts_tab layout: a ConstraintLayout root that holds a title TextView and
 * a sub-title TextView. inflate builds the tree, and bind finds both children by id, sub-title
 * first, before calling the private constructor. getRoot returns the root.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;

public final class LayoutActorPstsTabBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView pstsTabSubTitle;

  @NonNull
  public final TextView pstsTabTitle;

  private LayoutActorPstsTabBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView pstsTabSubTitle, @NonNull TextView pstsTabTitle) {
    this.rootView = rootView;
    this.pstsTabSubTitle = pstsTabSubTitle;
    this.pstsTabTitle = pstsTabTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutActorPstsTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent supplies layout params during inflation; the root is added to it afterwards only when
   * attachToParent is true, so parent must then be non-null.
   */
  @NonNull
  public static LayoutActorPstsTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_actor_psts_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutActorPstsTabBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Because id is set before each search, a break leaves it on the first absent view; if
    // psts_tab_sub_title is missing, psts_tab_title is never searched for.
    missingId: {
      id = R.id.psts_tab_sub_title;
      TextView pstsTabSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (pstsTabSubTitle == null) {
        break missingId;
      }

      id = R.id.psts_tab_title;
      TextView pstsTabTitle = ViewBindings.findChildViewById(rootView, id);
      if (pstsTabTitle == null) {
        break missingId;
      }

      return new LayoutActorPstsTabBinding((ConstraintLayout) rootView, pstsTabSubTitle,
          pstsTabTitle);
    }
    // Converts the numeric id into its resource name so that the exception names the view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
