/*
 * Wraps the view_show_detail_intro layout, whose root is a ShowDetailIntroView, and exposes its
 * TextView tvIntroMore and its PnJsBridgeWebView webView as fields. Both inflate overloads build
 * the view tree and hand it to bind. bind looks up each child by id and either constructs the
 * binding or throws, naming the first id it could not find.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;
import com.miridor.business.activity.detailview.ShowDetailIntroView;
import com.miridor.web.PnJsBridgeWebView;

public final class ViewShowDetailIntroBinding implements ViewBinding {
  @NonNull
  private final ShowDetailIntroView rootView;

  @NonNull
  public final TextView tvIntroMore;

  @NonNull
  public final PnJsBridgeWebView webView;

  private ViewShowDetailIntroBinding(@NonNull ShowDetailIntroView rootView,
      @NonNull TextView tvIntroMore, @NonNull PnJsBridgeWebView webView) {
    this.rootView = rootView;
    this.tvIntroMore = tvIntroMore;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ShowDetailIntroView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewShowDetailIntroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewShowDetailIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater take layout params from parent
    // without adding the root to it. The explicit addView below does the attaching, so
    // attachToParent true with a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.view_show_detail_intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewShowDetailIntroBinding bind(@NonNull View rootView) {
    // Remembers the id currently being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.tv_intro_more;
      TextView tvIntroMore = ViewBindings.findChildViewById(rootView, id);
      if (tvIntroMore == null) {
        break missingId;
      }

      id = R.id.web_view;
      PnJsBridgeWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ShowDetailIntroView; any other root type fails
      // here with ClassCastException.
      return new ViewShowDetailIntroBinding((ShowDetailIntroView) rootView, tvIntroMore, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
