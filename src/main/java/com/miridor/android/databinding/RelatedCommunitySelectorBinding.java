/*
 * Binds the related_community_selector layout to typed view references. Both inflate overloads
 * build the view tree and pass its root to bind. bind looks up three TextView children by ID and
 * wraps them in a binding, or throws NullPointerException naming the first one it cannot find. The
 * root must itself be a RelatedCommunityPicker, and getRoot() and relatedCommunityPicker return
 * that same object.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;
import com.miridor.discovery.RelatedCommunityPicker;

public final class RelatedCommunitySelectorBinding implements ViewBinding {
  @NonNull
  private final RelatedCommunityPicker rootView;

  /**
   * Holds the same instance as rootView, because bind takes both from the one root view.
   */
  @NonNull
  public final RelatedCommunityPicker relatedCommunityPicker;

  @NonNull
  public final TextView rvRelatedCommunity;

  @NonNull
  public final TextView tvDefaultDesc;

  @NonNull
  public final TextView tvDefaultTitle;

  private RelatedCommunitySelectorBinding(@NonNull RelatedCommunityPicker rootView,
      @NonNull RelatedCommunityPicker relatedCommunityPicker,
      @NonNull TextView rvRelatedCommunity,
      @NonNull TextView tvDefaultDesc,
      @NonNull TextView tvDefaultTitle) {
    this.rootView = rootView;
    this.relatedCommunityPicker = relatedCommunityPicker;
    this.rvRelatedCommunity = rvRelatedCommunity;
    this.tvDefaultDesc = tvDefaultDesc;
    this.tvDefaultTitle = tvDefaultTitle;
  }

  @Override
  @NonNull
  public RelatedCommunityPicker getRoot() {
    return rootView;
  }

  @NonNull
  public static RelatedCommunitySelectorBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to derive layout params from, and the root is
    // left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RelatedCommunitySelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can size layout params from
    // it, while attaching is done by the next step. If attachToParent is true, parent must not be
    // null, or addView throws.
    View root = inflater.inflate(R.layout.related_community_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RelatedCommunitySelectorBinding bind(@NonNull View rootView) {
    // This cast runs before any child lookup, so a root of another type fails at once with
    // ClassCastException.
    RelatedCommunityPicker relatedCommunityPicker = (RelatedCommunityPicker) rootView;

    // Breaks out with the ID of the first required child view that is missing.
    int id;
    // Lookups run in field order. If tv_default_desc and tv_default_title are both absent, the
    // break happens with id set to tv_default_desc, so only that one is reported.
    missingId: {
      id = R.id.rv_related_community;
      TextView rvRelatedCommunity = ViewBindings.findChildViewById(rootView, id);
      if (rvRelatedCommunity == null) {
        break missingId;
      }

      id = R.id.tv_default_desc;
      TextView tvDefaultDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDefaultDesc == null) {
        break missingId;
      }

      id = R.id.tv_default_title;
      TextView tvDefaultTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDefaultTitle == null) {
        break missingId;
      }

      return new RelatedCommunitySelectorBinding((RelatedCommunityPicker) rootView,
          relatedCommunityPicker, rvRelatedCommunity, tvDefaultDesc, tvDefaultTitle);
    }
    // Reached only through a break. id still holds the lookup that failed, and getResourceName
    // turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
