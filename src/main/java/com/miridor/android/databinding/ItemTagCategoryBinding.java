/*
 * Binds the item_tag_category layout to typed fields. inflate builds the view tree and hands its
 * root to bind, which requires the tv_tag child and otherwise throws with that id's resource name.
 * The root RelativeLayout is exposed twice, as getRoot and as rlLayoutTag.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;
import com.miridor.android.R;

public final class ItemTagCategoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlLayoutTag;

  @NonNull
  public final SuperTextView tvTag;

  private ItemTagCategoryBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlLayoutTag, @NonNull SuperTextView tvTag) {
    this.rootView = rootView;
    this.rlLayoutTag = rlLayoutTag;
    this.tvTag = tvTag;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTagCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTagCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater fit the root's layout params to the
    // parent without adding the root to it. Adding happens next, and only when attachToParent is
    // set.
    View root = inflater.inflate(R.layout.item_tag_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTagCategoryBinding bind(@NonNull View rootView) {
    // This cast runs before any lookup, so a root that is not a RelativeLayout fails with
    // ClassCastException, not with the missing-view error. The same object becomes both rootView
    // and rlLayoutTag.
    RelativeLayout rlLayoutTag = (RelativeLayout) rootView;

    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.tv_tag;
      SuperTextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      return new ItemTagCategoryBinding((RelativeLayout) rootView, rlLayoutTag, tvTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
