/*
 * Binds the view_home_calendar layout, rooted at a HomeCalendarShowView, to its RecyclerView
 * rvCalendarShow and its TextViews tvCalendarName and tvMore. Both inflate overloads inflate the
 * layout with attachToRoot false, optionally add the result to parent, and pass it to bind. bind
 * resolves the three children in the order rv_calendar_show, tv_calendar_name, tv_more and stops
 * at the first that is missing, so only one id is ever reported.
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
import com.miridor.home.entrance.HomeCalendarShowView;

/**
 * 时间日历
 */
public final class ViewHomeCalendarBinding implements ViewBinding {
  @NonNull
  private final HomeCalendarShowView rootView;

  @NonNull
  public final RecyclerView rvCalendarShow;

  @NonNull
  public final TextView tvCalendarName;

  @NonNull
  public final TextView tvMore;

  private ViewHomeCalendarBinding(@NonNull HomeCalendarShowView rootView,
      @NonNull RecyclerView rvCalendarShow, @NonNull TextView tvCalendarName,
      @NonNull TextView tvMore) {
    this.rootView = rootView;
    this.rvCalendarShow = rvCalendarShow;
    this.tvCalendarName = tvCalendarName;
    this.tvMore = tvMore;
  }

  @Override
  @NonNull
  public HomeCalendarShowView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHomeCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent leaves the root without LayoutParams from the layout file; a later
    // addView falls back to the container's default params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHomeCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_home_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHomeCalendarBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found, for the error message.
    int id;
    missingId: {
      id = R.id.rv_calendar_show;
      RecyclerView rvCalendarShow = ViewBindings.findChildViewById(rootView, id);
      if (rvCalendarShow == null) {
        break missingId;
      }

      id = R.id.tv_calendar_name;
      TextView tvCalendarName = ViewBindings.findChildViewById(rootView, id);
      if (tvCalendarName == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed to bind is not a
      // HomeCalendarShowView, for example when bind is given a child view instead of the layout
      // root.
      return new ViewHomeCalendarBinding((HomeCalendarShowView) rootView, rvCalendarShow,
          tvCalendarName, tvMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
