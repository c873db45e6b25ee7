/*
 * Gives typed access to the views of item_video_recorder_edit_filter: a CircleImageView avatar, a
 * tick ImageView and a name TextView inside a LinearLayout root. inflate creates the view tree,
 * and bind resolves each child by id. If any child is missing, bind throws a NullPointerException
 * that names the first absent one. The root also serves as llVideoRecorderEditFilterItemMain, so
 * getRoot and that field return the same object.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemVideoRecorderEditFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView ivVideoRecorderEditFilterItemAvatar;

  @NonNull
  public final ImageView ivVideoRecorderEditFilterItemTick;

  /**
   * Same object as rootView; bind takes it from the cast root rather than by an id lookup.
   */
  @NonNull
  public final LinearLayout llVideoRecorderEditFilterItemMain;

  @NonNull
  public final TextView tvVideoRecorderEditFilterItemName;

  private ItemVideoRecorderEditFilterBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView ivVideoRecorderEditFilterItemAvatar,
      @NonNull ImageView ivVideoRecorderEditFilterItemTick,
      @NonNull LinearLayout llVideoRecorderEditFilterItemMain,
      @NonNull TextView tvVideoRecorderEditFilterItemName) {
    this.rootView = rootView;
    this.ivVideoRecorderEditFilterItemAvatar = ivVideoRecorderEditFilterItemAvatar;
    this.ivVideoRecorderEditFilterItemTick = ivVideoRecorderEditFilterItemTick;
    this.llVideoRecorderEditFilterItemMain = llVideoRecorderEditFilterItemMain;
    this.tvVideoRecorderEditFilterItemName = tvVideoRecorderEditFilterItemName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoRecorderEditFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the XML layout params of the root are not resolved against any
    // container, and the view stays unattached.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with parent only for layout params, then adds the root itself when asked; if
   * attachToParent is true and parent is null, the call fails at addView.
   */
  @NonNull
  public static ItemVideoRecorderEditFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_video_recorder_edit_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoRecorderEditFilterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order avatar, tick, name, and id is set before each one, so a break
    // leaves id on the missing view; for example, a missing tick makes the message name
    // iv_video_recorder_edit_filter_item_tick even though the avatar was found.
    missingId: {
      id = R.id.iv_video_recorder_edit_filter_item_avatar;
      CircleImageView ivVideoRecorderEditFilterItemAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoRecorderEditFilterItemAvatar == null) {
        break missingId;
      }

      id = R.id.iv_video_recorder_edit_filter_item_tick;
      ImageView ivVideoRecorderEditFilterItemTick = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoRecorderEditFilterItemTick == null) {
        break missingId;
      }

      // No lookup happens here, so id keeps the tick id; a root that is not a LinearLayout throws
      // ClassCastException.
      LinearLayout llVideoRecorderEditFilterItemMain = (LinearLayout) rootView;

      id = R.id.tv_video_recorder_edit_filter_item_name;
      TextView tvVideoRecorderEditFilterItemName = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoRecorderEditFilterItemName == null) {
        break missingId;
      }

      return new ItemVideoRecorderEditFilterBinding((LinearLayout) rootView,
          ivVideoRecorderEditFilterItemAvatar, ivVideoRecorderEditFilterItemTick,
          llVideoRecorderEditFilterItemMain, tvVideoRecorderEditFilterItemName);
    }
    // getResourceName maps the numeric id back to its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
