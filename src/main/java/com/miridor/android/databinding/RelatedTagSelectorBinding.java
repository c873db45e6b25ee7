/*
 * Binds the related_tag_selector layout, whose root must be a RelatedTagPicker. The inflate
 * overloads create the view tree and forward the root to bind. bind looks up a RecyclerView and
 * two TextViews by ID, in that order, before building the binding. The first absent child stops
 * binding with a NullPointerException that carries its resource name. relatedTagPicker and
 * getRoot() refer to the same view.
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
import com.miridor.discovery.RelatedTagPicker;

public final class RelatedTagSelectorBinding implements ViewBinding {
  @NonNull
  private final RelatedTagPicker rootView;

  /**
   * Same object as rootView, assigned from the single cast in bind.
   */
  @NonNull
  public final RelatedTagPicker relatedTagPicker;

  @NonNull
  public final RecyclerView rvRelatedTag;

  @NonNull
  public final TextView tvDefaultDesc;

  @NonNull
  public final TextView tvDefaultTitle;

  private RelatedTagSelectorBinding(@NonNull RelatedTagPicker rootView,
      @NonNull RelatedTagPicker relatedTagPicker, @NonNull RecyclerView rvRelatedTag,
      @NonNull TextView tvDefaultDesc, @NonNull TextView tvDefaultTitle) {
    this.rootView = rootView;
    this.relatedTagPicker = relatedTagPicker;
    this.rvRelatedTag = rvRelatedTag;
    this.tvDefaultDesc = tvDefaultDesc;
    this.tvDefaultTitle = tvDefaultTitle;
  }

  @Override
  @NonNull
  public RelatedTagPicker getRoot() {
    return rootView;
  }

  @NonNull
  public static RelatedTagSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RelatedTagSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root layout params that match the
    // container. Attaching happens below only on request, and a true flag with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.related_tag_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RelatedTagSelectorBinding bind(@NonNull View rootView) {
    // A root that is not a RelatedTagPicker throws ClassCastException here, before any child is
    // searched.
    RelatedTagPicker relatedTagPicker = (RelatedTagPicker) rootView;

    // Breaks out with the ID of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.rv_related_tag;
      // rv_related_tag must resolve to a RecyclerView. The result of findChildViewById is typed by
      // this assignment, so a view of another class under this ID would fail with a
      // ClassCastException rather than the missing-view error.
      RecyclerView rvRelatedTag = ViewBindings.findChildViewById(rootView, id);
      if (rvRelatedTag == null) {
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

      return new RelatedTagSelectorBinding((RelatedTagPicker) rootView, relatedTagPicker,
          rvRelatedTag, tvDefaultDesc, tvDefaultTitle);
    }
    // Only a break from the block above reaches this line, with id naming the child that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
