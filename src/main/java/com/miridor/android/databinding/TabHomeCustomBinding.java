/*
 * Turns a tab_home_custom tree, rooted at a RelativeLayout, into typed references to a background
 * image and a title text. Both inflate overloads end in bind, which checks tab_background and then
 * tab_title and throws a NullPointerException naming the first one absent.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;

public final class TabHomeCustomBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView tabBackground;

  @NonNull
  public final TextView tabTitle;

  private TabHomeCustomBinding(@NonNull RelativeLayout rootView, @NonNull ImageView tabBackground,
      @NonNull TextView tabTitle) {
    this.rootView = rootView;
    this.tabBackground = tabBackground;
    this.tabTitle = tabTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabHomeCustomBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root gets no container layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabHomeCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root itself, and the parent only
    // shapes its layout params.
    View root = inflater.inflate(R.layout.tab_home_custom, parent, false);
    if (attachToParent) {
      // Only when attachToParent is true, which requires parent to be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabHomeCustomBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // If tab_background is missing, tab_title is never looked up and id still names tab_background
    // in the thrown message.
    missingId: {
      id = R.id.tab_background;
      ImageView tabBackground = ViewBindings.findChildViewById(rootView, id);
      if (tabBackground == null) {
        break missingId;
      }

      id = R.id.tab_title;
      TextView tabTitle = ViewBindings.findChildViewById(rootView, id);
      if (tabTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout, even with both children
      // present.
      return new TabHomeCustomBinding((RelativeLayout) rootView, tabBackground, tabTitle);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
