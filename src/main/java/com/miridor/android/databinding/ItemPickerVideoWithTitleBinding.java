/*
 * Binds an EditText and a DiscoverPickerVideoItem from the item_picker_video_with_title layout,
 * whose root must be a ConstraintLayout. The inflate methods pass the inflated root to bind, which
 * finds edit_text, then video_item, and throws a NullPointerException naming whichever is missing
 * first.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;
import com.miridor.discovery.views.DiscoverPickerVideoItem;

public final class ItemPickerVideoWithTitleBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText editText;

  /**
   * The view under video_item must be a DiscoverPickerVideoItem or a subclass, or the cast in bind
   * fails.
   */
  @NonNull
  public final DiscoverPickerVideoItem videoItem;

  private ItemPickerVideoWithTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText editText, @NonNull DiscoverPickerVideoItem videoItem) {
    this.rootView = rootView;
    this.editText = editText;
    this.videoItem = videoItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPickerVideoWithTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's XML layout parameters are not resolved and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPickerVideoWithTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so root is the inflated layout; it is attached separately below when asked.
    View root = inflater.inflate(R.layout.item_picker_video_with_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPickerVideoWithTitleBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // Example: if edit_text is present and video_item absent, id ends as R.id.video_item when the
    // block is left.
    missingId: {
      id = R.id.edit_text;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.video_item;
      DiscoverPickerVideoItem videoItem = ViewBindings.findChildViewById(rootView, id);
      if (videoItem == null) {
        break missingId;
      }

      // Reached only when both children were found; the root is cast to ConstraintLayout here.
      return new ItemPickerVideoWithTitleBinding((ConstraintLayout) rootView, editText, videoItem);
    }
    // The int ID is turned into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
