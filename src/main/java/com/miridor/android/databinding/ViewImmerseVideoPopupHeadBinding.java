/*
 * Binds a close image and a title text inside a container that the popup head layout is inflated
 * straight into. inflate adds the layout's views to the given parent and then has bind look both
 * views up under that same parent, so the binding's root is the caller's container, not a newly
 * created view.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;

public final class ViewImmerseVideoPopupHeadBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView txtTitle;

  private ViewImmerseVideoPopupHeadBinding(@NonNull View rootView, @NonNull ImageView ivClose,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewImmerseVideoPopupHeadBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is required because the layout is attached to it and it becomes the root; a null
    // parent fails at once with a NullPointerException whose message is "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_immerse_video_popup_head, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewImmerseVideoPopupHeadBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      return new ViewImmerseVideoPopupHeadBinding(rootView, ivClose, txtTitle);
    }
    // Turns the id left by the failed check into its resource name for the message; if both views
    // are missing, only iv_close is reported because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
