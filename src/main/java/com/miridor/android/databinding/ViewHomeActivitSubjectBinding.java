/*
 * Gives typed access to a RecyclerView (rvList) and a TextView (tvMore) inside the
 * view_home_activit_subject layout, whose root is a HomeActivitySubjectView. inflate builds the
 * tree detached, optionally attaches it to parent, and hands it to bind. bind resolves both
 * children by id and returns a binding only when both exist; otherwise it throws with the name of
 * the first missing id.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;
import com.miridor.home.entrance.HomeActivitySubjectView;

public final class ViewHomeActivitSubjectBinding implements ViewBinding {
  @NonNull
  private final HomeActivitySubjectView rootView;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvMore;

  private ViewHomeActivitSubjectBinding(@NonNull HomeActivitySubjectView rootView,
      @NonNull RecyclerView rvList, @NonNull TextView tvMore) {
    this.rootView = rootView;
    this.rvList = rvList;
    this.tvMore = tvMore;
  }

  @Override
  @NonNull
  public HomeActivitySubjectView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHomeActivitSubjectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHomeActivitSubjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_home_activit_subject, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHomeActivitSubjectBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found, for the error message.
    int id;
    missingId: {
      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      // The root is not looked up by id but cast, so bind needs the HomeActivitySubjectView
      // itself; any other view throws ClassCastException here.
      return new ViewHomeActivitSubjectBinding((HomeActivitySubjectView) rootView, rvList, tvMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
