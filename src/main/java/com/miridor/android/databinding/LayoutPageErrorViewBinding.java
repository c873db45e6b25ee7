/*
 * Binds the page error view layout: an image, a title, a description and a reload text under a
 * LinearLayout root. Inflation always goes through bind, which resolves the four children one
 * after another and stops at the first one absent. The resulting object holds direct references,
 * so callers set text or click handlers without searching the hierarchy again.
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

public final class LayoutPageErrorViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvReload;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this, after each of the four children has been found.
   */
  private LayoutPageErrorViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivPic,
      @NonNull TextView tvDesc, @NonNull TextView tvReload, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivPic = ivPic;
    this.tvDesc = tvDesc;
    this.tvReload = tvReload;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPageErrorViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to provide layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPageErrorViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent when one is given; the view joins it only through addView
    // below, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_page_error_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPageErrorViewBinding bind(@NonNull View rootView) {
    // Looks up each required child view; a missing one breaks out to report its ID.
    int id;
    missingId: {
      // Lookup order decides the error: with tv_desc and tv_title both absent, tv_desc is found
      // missing first and reported.
      id = R.id.iv_pic;
      ImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_reload;
      TextView tvReload = ViewBindings.findChildViewById(rootView, id);
      if (tvReload == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root and throws ClassCastException otherwise.
      return new LayoutPageErrorViewBinding((LinearLayout) rootView, ivPic, tvDesc, tvReload,
          tvTitle);
    }
    // The id still holds the last looked-up resource, the one that failed, so its name goes into
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
