/*
 * Binds the layout_share_view_single_line layout, whose views are inflated straight into a
 * caller-supplied parent rather than under a root of their own. The single inflate method attaches
 * the layout to the parent and then binds the parent itself. So getRoot returns that parent, and
 * the four views are looked up beneath it. bind fails with a NullPointerException naming the first
 * absent id.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mmin18.widget.RealtimeBlurView;
import com.miridor.android.R;

public final class LayoutShareViewSingleLineBinding implements ViewBinding {
  /**
   * Typed as plain View because it is whatever container was passed in: the parent from inflate,
   * or the view given to bind.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final RecyclerView rvShareChannelList;

  @NonNull
  public final RealtimeBlurView viewBlur;

  @NonNull
  public final View viewDivider;

  private LayoutShareViewSingleLineBinding(@NonNull View rootView, @NonNull TextView btnCancel,
      @NonNull RecyclerView rvShareChannelList, @NonNull RealtimeBlurView viewBlur,
      @NonNull View viewDivider) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.rvShareChannelList = rvShareChannelList;
    this.viewBlur = viewBlur;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShareViewSingleLineBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // There is no detached form of inflate here, so a null parent is rejected up front with the
    // message parent before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, this two-argument inflate attaches the inflated views to parent.
    inflater.inflate(R.layout.layout_share_view_single_line, parent);
    // The parent itself is bound, so lookups search the parent's tree and the parent becomes the
    // stored root.
    return bind(parent);
  }

  @NonNull
  public static LayoutShareViewSingleLineBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Checks run from btn_cancel to view_divider; the first absent view breaks out with id set to
    // it, and the later ones are never looked up.
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.rv_share_channel_list;
      RecyclerView rvShareChannelList = ViewBindings.findChildViewById(rootView, id);
      if (rvShareChannelList == null) {
        break missingId;
      }

      id = R.id.view_blur;
      RealtimeBlurView viewBlur = ViewBindings.findChildViewById(rootView, id);
      if (viewBlur == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // No cast is applied: rootView is stored as given, so any View type is accepted as the root.
      return new LayoutShareViewSingleLineBinding(rootView, btnCancel, rvShareChannelList, viewBlur,
          viewDivider);
    }
    // Only a break reaches here, and id then names the view whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
