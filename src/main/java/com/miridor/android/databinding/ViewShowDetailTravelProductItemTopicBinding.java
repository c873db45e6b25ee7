/*
 * Binds view_show_detail_travel_product_item_topic, a ConstraintLayout root with one
 * SuperTextView, to typed fields. inflate builds the layout and calls bind, which requires the
 * stv_topic child or throws with its resource name.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;
import com.miridor.android.R;

/** @noinspection ALL*/
public final class ViewShowDetailTravelProductItemTopicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Set once by the constructor and never null once bind returns.
   */
  @NonNull
  public final SuperTextView stvTopic;

  private ViewShowDetailTravelProductItemTopicBinding(@NonNull ConstraintLayout rootView,
      @NonNull SuperTextView stvTopic) {
    this.rootView = rootView;
    this.stvTopic = stvTopic;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewShowDetailTravelProductItemTopicBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewShowDetailTravelProductItemTopicBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached so that attachment stays under the attachToParent flag; the
    // parent only supplies layout params.
    View root = inflater.inflate(R.layout.view_show_detail_travel_product_item_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewShowDetailTravelProductItemTopicBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Only one id is checked, so any missing-view exception from this method names stv_topic.
      id = R.id.stv_topic;
      SuperTextView stvTopic = ViewBindings.findChildViewById(rootView, id);
      if (stvTopic == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; a different root class throws ClassCastException.
      return new ViewShowDetailTravelProductItemTopicBinding((ConstraintLayout) rootView, stvTopic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
