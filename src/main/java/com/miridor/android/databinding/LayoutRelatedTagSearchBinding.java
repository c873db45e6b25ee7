/*
 * Binds the related-tag search layout, rooted at a LinearLayout, to its header row, its tag
 * RecyclerView and the cancel and save text views. The inflate overloads create the tree and call
 * bind, which builds the binding only after finding all four children.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;

public final class LayoutRelatedTagSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llRelatedTagHeader;

  @NonNull
  public final RecyclerView rvTagList;

  @NonNull
  public final TextView tvRelatedTagCancel;

  @NonNull
  public final TextView tvRelatedTagSave;

  private LayoutRelatedTagSearchBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llRelatedTagHeader, @NonNull RecyclerView rvTagList,
      @NonNull TextView tvRelatedTagCancel, @NonNull TextView tvRelatedTagSave) {
    this.rootView = rootView;
    this.llRelatedTagHeader = llRelatedTagHeader;
    this.rvTagList = rvTagList;
    this.tvRelatedTagCancel = tvRelatedTagCancel;
    this.tvRelatedTagSave = tvRelatedTagSave;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRelatedTagSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRelatedTagSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets the parent shape the layout params while
    // returning the layout root for bind. Setting attachToParent to true needs a non-null parent
    // for addView.
    View root = inflater.inflate(R.layout.layout_related_tag_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRelatedTagSearchBinding bind(@NonNull View rootView) {
    // Stops at the first missing child and reports its resource name.
    int id;
    // Checks run header, list, cancel, save, and the first null one breaks out. With both cancel
    // and save missing, only tv_related_tag_cancel is named.
    missingId: {
      id = R.id.ll_related_tag_header;
      LinearLayout llRelatedTagHeader = ViewBindings.findChildViewById(rootView, id);
      if (llRelatedTagHeader == null) {
        break missingId;
      }

      id = R.id.rv_tag_list;
      RecyclerView rvTagList = ViewBindings.findChildViewById(rootView, id);
      if (rvTagList == null) {
        break missingId;
      }

      id = R.id.tv_related_tag_cancel;
      TextView tvRelatedTagCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvRelatedTagCancel == null) {
        break missingId;
      }

      id = R.id.tv_related_tag_save;
      TextView tvRelatedTagSave = ViewBindings.findChildViewById(rootView, id);
      if (tvRelatedTagSave == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after all children were
      // found.
      return new LayoutRelatedTagSearchBinding((LinearLayout) rootView, llRelatedTagHeader,
          rvTagList, tvRelatedTagCancel, tvRelatedTagSave);
    }
    // Only a break reaches this point, and id then names the child that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
