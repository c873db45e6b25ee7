/*
 * Binds item_nim_viewholder_message_show: a ConstraintLayout root with an ImageView, a
 * LinearLayout and a TextView. Inflating goes through bind, which looks the three ids up in order
 * and throws on the first that is absent. Otherwise bind passes the views to the private
 * constructor, which fills the public final fields.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;

public final class ItemNimViewholderMessageShowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivPoster;

  /**
   * Only the LinearLayout itself is bound; any views inside it are not fields here and have to be
   * reached through this container.
   */
  @NonNull
  public final LinearLayout layoutDesc;

  @NonNull
  public final TextView tvTitle;

  private ItemNimViewholderMessageShowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivPoster, @NonNull LinearLayout layoutDesc, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivPoster = ivPoster;
    this.layoutDesc = layoutDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNimViewholderMessageShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNimViewholderMessageShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent lets its type build the root's LayoutParams, while attachToRoot
    // false keeps root as the inflated item.
    View root = inflater.inflate(R.layout.item_nim_viewholder_message_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNimViewholderMessageShowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_poster;
      // Lookup order decides which id is reported: iv_poster first, then layout_desc, then
      // tv_title. With both of the last two absent, the exception names layout_desc.
      ImageView ivPoster = ViewBindings.findChildViewById(rootView, id);
      if (ivPoster == null) {
        break missingId;
      }

      id = R.id.layout_desc;
      LinearLayout layoutDesc = ViewBindings.findChildViewById(rootView, id);
      if (layoutDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemNimViewholderMessageShowBinding((ConstraintLayout) rootView, ivPoster,
          layoutDesc, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
