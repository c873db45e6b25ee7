/*
 * Binds item_community_adapter, whose root view is itself a RelatedCommunityItem. The root and the
 * communityItem field refer to the same object, so bind does no id lookups.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.miridor.android.R;
import com.miridor.discovery.RelatedCommunityItem;

public final class ItemCommunityAdapterBinding implements ViewBinding {
  @NonNull
  private final RelatedCommunityItem rootView;

  @NonNull
  public final RelatedCommunityItem communityItem;

  private ItemCommunityAdapterBinding(@NonNull RelatedCommunityItem rootView,
      @NonNull RelatedCommunityItem communityItem) {
    this.rootView = rootView;
    this.communityItem = communityItem;
  }

  @Override
  @NonNull
  public RelatedCommunityItem getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommunityAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommunityAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the next step, which calls addView on parent and so needs it non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_community_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommunityAdapterBinding bind(@NonNull View rootView) {
    // With no child lookups there is no missing-id path, so a null root is the only case rejected
    // here, by name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a RelatedCommunityItem makes this cast throw ClassCastException.
    RelatedCommunityItem communityItem = (RelatedCommunityItem) rootView;

    return new ItemCommunityAdapterBinding((RelatedCommunityItem) rootView, communityItem);
  }
}
