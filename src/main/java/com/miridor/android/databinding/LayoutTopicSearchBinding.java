/*
 * Binds layout_topic_search, a LinearLayout root with six required descendants of mixed types.
 * Both inflate overloads end in bind, the only path that builds an instance. bind resolves each id
 * in the order of the fields and throws NullPointerException on the first miss. The constructor
 * only stores the views, so the binding keeps no state beyond those references.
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
import com.miridor.lib.view.EditTextHasIconAndClear;

public final class LayoutTopicSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final EditTextHasIconAndClear etTopic;

  /**
   * A nested LinearLayout found by id. It must be a descendant, because findChildViewById searches
   * only the children below rootView and never matches rootView itself.
   */
  @NonNull
  public final LinearLayout layoutTopicEdited;

  @NonNull
  public final RecyclerView rvTopicList;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTopicEdited;

  private LayoutTopicSearchBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCancel,
      @NonNull EditTextHasIconAndClear etTopic, @NonNull LinearLayout layoutTopicEdited,
      @NonNull RecyclerView rvTopicList, @NonNull TextView tvDesc,
      @NonNull TextView tvTopicEdited) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.etTopic = etTopic;
    this.layoutTopicEdited = layoutTopicEdited;
    this.rvTopicList = rvTopicList;
    this.tvDesc = tvDesc;
    this.tvTopicEdited = tvTopicEdited;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTopicSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // For callers that will add getRoot() to a container themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTopicSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, because with true the inflater would return parent
    // instead of the layout's root, and bind would then search the wrong view. Adding to the
    // parent happens in the next step.
    View root = inflater.inflate(R.layout.layout_topic_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTopicSearchBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      // The lookup result is typed by the assignment, so a view with this id but of another class
      // throws ClassCastException rather than returning null.
      id = R.id.et_topic;
      EditTextHasIconAndClear etTopic = ViewBindings.findChildViewById(rootView, id);
      if (etTopic == null) {
        break missingId;
      }

      id = R.id.layout_topic_edited;
      LinearLayout layoutTopicEdited = ViewBindings.findChildViewById(rootView, id);
      if (layoutTopicEdited == null) {
        break missingId;
      }

      id = R.id.rv_topic_list;
      RecyclerView rvTopicList = ViewBindings.findChildViewById(rootView, id);
      if (rvTopicList == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_topic_edited;
      TextView tvTopicEdited = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicEdited == null) {
        break missingId;
      }

      // The arguments must follow the constructor's parameter order; all six children are non-null
      // at this point.
      return new LayoutTopicSearchBinding((LinearLayout) rootView, btnCancel, etTopic,
          layoutTopicEdited, rvTopicList, tvDesc, tvTopicEdited);
    }
    // For example, if only tv_desc is absent, the first four lookups succeed, id is R.id.tv_desc
    // when the block is left, and the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
