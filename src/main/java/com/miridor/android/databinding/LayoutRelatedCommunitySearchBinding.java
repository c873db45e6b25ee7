/*
 * Binds the related-community search layout, rooted at a ConstraintLayout, to a back image, a
 * cancel text view, a search field, two FrameLayout containers and a toolbar view. Either inflate
 * overload builds the tree and calls bind. bind resolves the six children in order and hands them
 * to the private constructor, which is the only way a binding is created.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;
import com.miridor.lib.view.EditTextHasIconAndClear;

public final class LayoutRelatedCommunitySearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final EditTextHasIconAndClear etSearchCommunity;

  @NonNull
  public final FrameLayout flSearchCommunityList;

  @NonNull
  public final FrameLayout relatedCommunityContainer;

  /**
   * Typed as plain View, so any view class placed under the toolbar id satisfies the lookup.
   */
  @NonNull
  public final View toolbar;

  /**
   * Called only from bind after all six lookups succeeded, so none of the stored views is null.
   */
  private LayoutRelatedCommunitySearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnBack, @NonNull TextView btnCancel,
      @NonNull EditTextHasIconAndClear etSearchCommunity,
      @NonNull FrameLayout flSearchCommunityList,
      @NonNull FrameLayout relatedCommunityContainer, @NonNull View toolbar) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnCancel = btnCancel;
    this.etSearchCommunity = etSearchCommunity;
    this.flSearchCommunityList = flSearchCommunityList;
    this.relatedCommunityContainer = relatedCommunityContainer;
    this.toolbar = toolbar;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRelatedCommunitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is left detached and without container-supplied layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRelatedCommunitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root that bind needs. When
    // attachToParent is true, the root is added separately, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.layout_related_community_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRelatedCommunitySearchBinding bind(@NonNull View rootView) {
    // Stops at the first missing child and reports its resource name.
    int id;
    // Each failed lookup breaks out with id still naming it. For example, with btn_back and
    // btn_cancel present and et_search_community absent, the third check breaks and the exception
    // reports et_search_community.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.et_search_community;
      EditTextHasIconAndClear etSearchCommunity = ViewBindings.findChildViewById(rootView, id);
      if (etSearchCommunity == null) {
        break missingId;
      }

      id = R.id.fl_search_community_list;
      FrameLayout flSearchCommunityList = ViewBindings.findChildViewById(rootView, id);
      if (flSearchCommunityList == null) {
        break missingId;
      }

      id = R.id.related_community_container;
      FrameLayout relatedCommunityContainer = ViewBindings.findChildViewById(rootView, id);
      if (relatedCommunityContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only once all children are present, so a wrong root type
      // shows up here as ClassCastException.
      return new LayoutRelatedCommunitySearchBinding((ConstraintLayout) rootView, btnBack, btnCancel,
          etSearchCommunity, flSearchCommunityList, relatedCommunityContainer, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
