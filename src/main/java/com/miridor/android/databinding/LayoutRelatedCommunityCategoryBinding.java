/*
 * Binds the community-category layout to its category RecyclerView and a DisableScrollViewPager.
 * The root is a PtrPnFrameLayout that also serves as layRefresh. bind casts the root first, then
 * looks up the two children, and builds the binding only when both exist.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;
import com.miridor.lib.view.DisableScrollViewPager;
import com.miridor.lib.view.ptr.PtrPnFrameLayout;

public final class LayoutRelatedCommunityCategoryBinding implements ViewBinding {
  @NonNull
  private final PtrPnFrameLayout rootView;

  /**
   * Same object as rootView; it comes from the root cast in bind rather than from an id lookup.
   */
  @NonNull
  public final PtrPnFrameLayout layRefresh;

  @NonNull
  public final RecyclerView rvCommunityCategoryList;

  @NonNull
  public final DisableScrollViewPager vpCommunityList;

  private LayoutRelatedCommunityCategoryBinding(@NonNull PtrPnFrameLayout rootView,
      @NonNull PtrPnFrameLayout layRefresh, @NonNull RecyclerView rvCommunityCategoryList,
      @NonNull DisableScrollViewPager vpCommunityList) {
    this.rootView = rootView;
    this.layRefresh = layRefresh;
    this.rvCommunityCategoryList = rvCommunityCategoryList;
    this.vpCommunityList = vpCommunityList;
  }

  @NonNull
  @Override
  public PtrPnFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRelatedCommunityCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving the returned root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRelatedCommunityCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attachToRoot false makes the inflater return the layout root itself. Attaching is
    // then done by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_related_community_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRelatedCommunityCategoryBinding bind(@NonNull View rootView) {
    // Stops at the first missing child and reports its resource name.
    PtrPnFrameLayout layRefresh = (PtrPnFrameLayout) rootView;

    int id;
    // If rv_community_category_list is found but vp_community_list is not, id equals
    // R.id.vp_community_list when the break exits, and that name ends up in the exception.
    missingId: {
      id = R.id.rv_community_category_list;
      RecyclerView rvCommunityCategoryList = ViewBindings.findChildViewById(rootView, id);
      if (rvCommunityCategoryList == null) {
        break missingId;
      }

      id = R.id.vp_community_list;
      DisableScrollViewPager vpCommunityList = ViewBindings.findChildViewById(rootView, id);
      if (vpCommunityList == null) {
        break missingId;
      }

      return new LayoutRelatedCommunityCategoryBinding((PtrPnFrameLayout) rootView, layRefresh,
          rvCommunityCategoryList, vpCommunityList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
