/*
 * Binds the view_show_detail_pintuan layout, whose root is a ShowDetailPinTuanView containing a
 * single TextView, tvPinTuanDesc. inflate produces the tree, and bind either wraps it or throws
 * naming the missing id.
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
import com.miridor.business.activity.detailview.ShowDetailPinTuanView;

public final class ViewShowDetailPintuanBinding implements ViewBinding {
  @NonNull
  private final ShowDetailPinTuanView rootView;

  @NonNull
  public final TextView tvPinTuanDesc;

  private ViewShowDetailPintuanBinding(@NonNull ShowDetailPinTuanView rootView,
      @NonNull TextView tvPinTuanDesc) {
    this.rootView = rootView;
    this.tvPinTuanDesc = tvPinTuanDesc;
  }

  @Override
  @NonNull
  public ShowDetailPinTuanView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewShowDetailPintuanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewShowDetailPintuanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_show_detail_pintuan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewShowDetailPintuanBinding bind(@NonNull View rootView) {
    // Holds the id being resolved so the failure path after the labeled block can report it. With
    // only one lookup, that id can only ever be tv_pin_tuan_desc.
    int id;
    missingId: {
      id = R.id.tv_pin_tuan_desc;
      TextView tvPinTuanDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvPinTuanDesc == null) {
        break missingId;
      }

      // Reached only when the lookup succeeded; the cast requires the layout root to be a
      // ShowDetailPinTuanView.
      return new ViewShowDetailPintuanBinding((ShowDetailPinTuanView) rootView, tvPinTuanDesc);
    }
    // Any break lands here, so the exception is the only result when the child is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
