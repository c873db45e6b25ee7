/*
 * Holds the views of item_home_op_activity_small, rooted at a HomeOpActivitySmallView, with the
 * same three child ids as the activity item: activities_container, tv_main_title and tv_sub_title.
 * bind finds them in that order. It either returns a fully populated holder or throws for the
 * first absent id.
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
import com.miridor.home.entrance.HomeOpActivitySmallView;

public final class ItemHomeOpActivitySmallBinding implements ViewBinding {
  /**
   * getRoot returns this exact object, the view inflated from the layout or passed to bind.
   */
  @NonNull
  private final HomeOpActivitySmallView rootView;

  @NonNull
  public final FrameLayout activitiesContainer;

  @NonNull
  public final TextView tvMainTitle;

  @NonNull
  public final TextView tvSubTitle;

  private ItemHomeOpActivitySmallBinding(@NonNull HomeOpActivitySmallView rootView,
      @NonNull FrameLayout activitiesContainer, @NonNull TextView tvMainTitle,
      @NonNull TextView tvSubTitle) {
    this.rootView = rootView;
    this.activitiesContainer = activitiesContainer;
    this.tvMainTitle = tvMainTitle;
    this.tvSubTitle = tvSubTitle;
  }

  @Override
  @NonNull
  public HomeOpActivitySmallView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeOpActivitySmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent lets the inflater build layout params for the root even when it is not
   * attached.
   */
  @NonNull
  public static ItemHomeOpActivitySmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_home_op_activity_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeOpActivitySmallBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the constructor and falls through to the exception, with id
    // naming the lookup that failed.
    missingId: {
      id = R.id.activities_container;
      FrameLayout activitiesContainer = ViewBindings.findChildViewById(rootView, id);
      if (activitiesContainer == null) {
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

      return new ItemHomeOpActivitySmallBinding((HomeOpActivitySmallView) rootView,
          activitiesContainer, tvMainTitle, tvSubTitle);
    }
    // For instance, a layout lacking tv_sub_title passes the first two checks, then lands here
    // with id set to R.id.tv_sub_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
