/*
 * Binds the view_home_show_floor layout, which carries two LinearLayouts and three TextViews under
 * a HomeShowListView root. bind looks the five children up one after another and stops at the
 * first one missing. Only after all five are found does it cast the root and pass everything to
 * the private constructor. The inflate overloads differ only in whether the root is handed to a
 * parent; both finish in bind, so a returned binding always has all five views.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;
import com.miridor.home.entrance.HomeShowListView;

/**
 * Exposes five child views as public final fields next to the private root. Once built, callers
 * can read them but not swap them.
 */
public final class ViewHomeShowFloorBinding implements ViewBinding {
  @NonNull
  private final HomeShowListView rootView;

  @NonNull
  public final LinearLayout llHomeShowList;

  @NonNull
  public final LinearLayout llHomeShowListMore;

  @NonNull
  public final TextView tvHomeShowListDesc;

  @NonNull
  public final TextView tvHomeShowListMore;

  @NonNull
  public final TextView tvHotActorSiteTitle;

  /**
   * Private, so the only way to get an instance is through bind, which guarantees each argument
   * was found under the root before this runs.
   */
  private ViewHomeShowFloorBinding(@NonNull HomeShowListView rootView,
      @NonNull LinearLayout llHomeShowList, @NonNull LinearLayout llHomeShowListMore,
      @NonNull TextView tvHomeShowListDesc, @NonNull TextView tvHomeShowListMore,
      @NonNull TextView tvHotActorSiteTitle) {
    this.rootView = rootView;
    this.llHomeShowList = llHomeShowList;
    this.llHomeShowListMore = llHomeShowListMore;
    this.tvHomeShowListDesc = tvHomeShowListDesc;
    this.tvHomeShowListMore = tvHomeShowListMore;
    this.tvHotActorSiteTitle = tvHotActorSiteTitle;
  }

  @Override
  @NonNull
  public HomeShowListView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHomeShowFloorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHomeShowFloorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so that the returned view is the layout root. The optional
    // addView then places it, and bind receives that same root either way.
    View root = inflater.inflate(R.layout.view_home_show_floor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order is ll_home_show_list, ll_home_show_list_more, tv_home_show_list_desc,
   * tv_home_show_list_more, tv_hot_actor_site_title. Reordering the checks changes which id is
   * named when several are absent.
   */
  @NonNull
  public static ViewHomeShowFloorBinding bind(@NonNull View rootView) {
    // 1. Define the variables to be used when constructing the result object.
    LinearLayout llHomeShowListValue;
    LinearLayout llHomeShowListMoreValue;
    TextView tvHomeShowListDescValue;
    TextView tvHomeShowListMoreValue;
    TextView tvHotActorSiteTitleValue;

    // 2. Find all of the views, using their IDs; the first missing one is reported by its ID.
    llHomeShowListValue = ViewBindings.findChildViewById(rootView, R.id.ll_home_show_list);
    if (llHomeShowListValue == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.ll_home_show_list)));
    }

    // Example: if ll_home_show_list_more and tv_hot_actor_site_title are both absent, the first
    // check passes and this second one throws, naming ll_home_show_list_more; the last id is never
    // reached.
    llHomeShowListMoreValue = ViewBindings.findChildViewById(rootView, R.id.ll_home_show_list_more);
    if (llHomeShowListMoreValue == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.ll_home_show_list_more)));
    }

    tvHomeShowListDescValue = ViewBindings.findChildViewById(rootView, R.id.tv_home_show_list_desc);
    if (tvHomeShowListDescValue == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.tv_home_show_list_desc)));
    }

    tvHomeShowListMoreValue = ViewBindings.findChildViewById(rootView, R.id.tv_home_show_list_more);
    if (tvHomeShowListMoreValue == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.tv_home_show_list_more)));
    }

    // Last lookup. Reaching the constructor means all five children were found, and the remaining
    // risk is a root that is not a HomeShowListView.
    tvHotActorSiteTitleValue = ViewBindings.findChildViewById(rootView, R.id.tv_hot_actor_site_title);
    if (tvHotActorSiteTitleValue == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.tv_hot_actor_site_title)));
    }

    // 3. Create and return the new, populated results object.
    return new ViewHomeShowFloorBinding((HomeShowListView) rootView, llHomeShowListValue,
        llHomeShowListMoreValue, tvHomeShowListDescValue, tvHomeShowListMoreValue,
        tvHotActorSiteTitleValue);
  }
}
