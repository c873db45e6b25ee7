/*
 * Binds a footer layout whose LinearLayout root holds one required TextView, tvCount. inflate
 * builds item_actor_horizontal_footer and passes the root to bind. bind looks for tv_count among
 * the root's descendants and either wraps both in a new instance or throws a NullPointerException
 * carrying tv_count's resource name.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;

public final class ItemActorHorizontalFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCount;

  private ItemActorHorizontalFooterBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvCount) {
    this.rootView = rootView;
    this.tvCount = tvCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemActorHorizontalFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemActorHorizontalFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here; attachment happens below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_actor_horizontal_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemActorHorizontalFooterBinding bind(@NonNull View rootView) {
    // The required child is looked up; if missing it is reported by its ID.
    int id;
    missingId: {
      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      // Reached only when tvCount was found; the cast throws ClassCastException if the root is not
      // a LinearLayout.
      return new ItemActorHorizontalFooterBinding((LinearLayout) rootView, tvCount);
    }
    // id can only be R.id.tv_count here, since that is the only lookup that breaks out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
