/*
 * Binds the title_bar_transprent layout by inflating it straight into a caller-supplied parent
 * instead of into a root of its own. inflate adds the layout's views under the parent and then
 * binds against the parent, so getRoot returns that parent. The back and right ImageViews and the
 * title TextView are looked up beneath it.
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

public final class TitleBarTransprentBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnRight;

  @NonNull
  public final TextView title;

  private TitleBarTransprentBinding(@NonNull View rootView, @NonNull ImageView btnBack,
      @NonNull ImageView btnRight, @NonNull TextView title) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnRight = btnRight;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleBarTransprentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is only an annotation; this check makes a null parent fail with a named exception
    // before any inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, the inflater attaches the inflated views to parent,
    // which is why parent, not a new view, is what gets bound.
    inflater.inflate(R.layout.title_bar_transprent, parent);
    return bind(parent);
  }

  @NonNull
  public static TitleBarTransprentBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with its id kept in 'id'.
    int id;
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_right;
      ImageView btnRight = ViewBindings.findChildViewById(rootView, id);
      if (btnRight == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // No cast is made, because the root is held as a plain View, so any container passed to bind
      // is accepted.
      return new TitleBarTransprentBinding(rootView, btnBack, btnRight, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
