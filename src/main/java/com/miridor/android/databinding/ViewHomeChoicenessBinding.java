/*
 * Binds the view_home_choiceness layout, rooted at a HomeChoicenessView, to a RecyclerView, a
 * material TabLayout and a TextView. The inflate overloads end in bind, which looks the three
 * children up by id in the order recycler_view, tab_layout, tv_choiceness. It builds the binding
 * only when every lookup returns a view. The fields are final and assigned once, so a binding
 * refers to one inflated tree for its whole lifetime.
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

import com.google.android.material.tabs.TabLayout;
import com.miridor.android.R;
import com.miridor.home.entrance.HomeChoicenessView;

public final class ViewHomeChoicenessBinding implements ViewBinding {
  @NonNull
  private final HomeChoicenessView rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvChoiceness;

  private ViewHomeChoicenessBinding(@NonNull HomeChoicenessView rootView,
      @NonNull RecyclerView recyclerView, @NonNull TabLayout tabLayout,
      @NonNull TextView tvChoiceness) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.tabLayout = tabLayout;
    this.tvChoiceness = tvChoiceness;
  }

  @Override
  @NonNull
  public HomeChoicenessView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHomeChoicenessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHomeChoicenessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_home_choiceness, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so it sees the same tree whether or not the root was attached.
    return bind(root);
  }

  @NonNull
  public static ViewHomeChoicenessBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found, for the error message.
    int id;
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      // The generic call casts its result to TabLayout, so a view with this id of another class
      // throws ClassCastException instead of returning null.
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_choiceness;
      TextView tvChoiceness = ViewBindings.findChildViewById(rootView, id);
      if (tvChoiceness == null) {
        break missingId;
      }

      return new ViewHomeChoicenessBinding((HomeChoicenessView) rootView, recyclerView, tabLayout,
          tvChoiceness);
    }
    // The name comes back in package:type/entry form; for example, the tab_layout entry is
    // reported when only that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
