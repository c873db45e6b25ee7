/*
 * Wraps the tab_interact_notice layout in typed references to its RelativeLayout root, a TextView
 * title and a SuperTextView notice. Both inflate overloads end in bind, and a caller that already
 * has the inflated view can call bind directly. bind looks up each required child by id and builds
 * the holder only when every child is present. Otherwise it throws, naming the first missing id.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;
import com.miridor.android.R;

public final class TabInteractNoticeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView pstsTabTitle;

  @NonNull
  public final SuperTextView tvNoticeInt;

  private TabInteractNoticeBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView pstsTabTitle, @NonNull SuperTextView tvNoticeInt) {
    this.rootView = rootView;
    this.pstsTabTitle = pstsTabTitle;
    this.tvNoticeInt = tvNoticeInt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabInteractNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabInteractNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflated root gets layout parameters from it, but attaching is
    // left false and done below by addView. A true attachToParent with a null parent therefore
    // fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.tab_interact_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabInteractNoticeBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with its id kept in 'id'.
    int id;
    missingId: {
      id = R.id.psts_tab_title;
      TextView pstsTabTitle = ViewBindings.findChildViewById(rootView, id);
      if (pstsTabTitle == null) {
        break missingId;
      }

      id = R.id.tv_notice_int;
      SuperTextView tvNoticeInt = ViewBindings.findChildViewById(rootView, id);
      if (tvNoticeInt == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; a root of any other type
      // throws ClassCastException here.
      return new TabInteractNoticeBinding((RelativeLayout) rootView, pstsTabTitle, tvNoticeInt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
