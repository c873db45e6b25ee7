/*
 * Binds the layout_share_view_multi_line layout: a cancel TextView, six LinearLayout rows and a
 * RealtimeBlurView under a RelativeLayout root. Its views match those of the content-detail
 * binding except that it has no llPnShareChat field. Inflation goes through inflate, which creates
 * the tree and then hands it to bind. bind either builds the binding with all eight views present
 * or throws naming the first absent one.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mmin18.widget.RealtimeBlurView;
import com.miridor.android.R;

public final class LayoutShareViewMultiLineBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final LinearLayout llPnSharePicture;

  @NonNull
  public final LinearLayout llPnShareQq;

  @NonNull
  public final LinearLayout llPnShareQzone;

  @NonNull
  public final LinearLayout llPnShareWeibo;

  @NonNull
  public final LinearLayout llPnShareWx;

  @NonNull
  public final LinearLayout llPnShareWxq;

  @NonNull
  public final RealtimeBlurView viewBlur;

  /**
   * Only bind calls this, so all eight view arguments have already been checked for null.
   */
  private LayoutShareViewMultiLineBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnCancel, @NonNull LinearLayout llPnSharePicture,
      @NonNull LinearLayout llPnShareQq, @NonNull LinearLayout llPnShareQzone,
      @NonNull LinearLayout llPnShareWeibo, @NonNull LinearLayout llPnShareWx,
      @NonNull LinearLayout llPnShareWxq, @NonNull RealtimeBlurView viewBlur) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.llPnSharePicture = llPnSharePicture;
    this.llPnShareQq = llPnShareQq;
    this.llPnShareQzone = llPnShareQzone;
    this.llPnShareWeibo = llPnShareWeibo;
    this.llPnShareWx = llPnShareWx;
    this.llPnShareWxq = llPnShareWxq;
    this.viewBlur = viewBlur;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShareViewMultiLineBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflate(inflater, null, false); the returned root is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShareViewMultiLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so its layout params apply to the root while
    // adding stays under the caller's control below; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_share_view_multi_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShareViewMultiLineBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this block to the error path, leaving id at the failed
    // view; with btn_cancel checked first, a tree missing everything reports btn_cancel.
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.ll_pn_share_picture;
      LinearLayout llPnSharePicture = ViewBindings.findChildViewById(rootView, id);
      if (llPnSharePicture == null) {
        break missingId;
      }

      id = R.id.ll_pn_share_qq;
      LinearLayout llPnShareQq = ViewBindings.findChildViewById(rootView, id);
      if (llPnShareQq == null) {
        break missingId;
      }

      id = R.id.ll_pn_share_qzone;
      LinearLayout llPnShareQzone = ViewBindings.findChildViewById(rootView, id);
      if (llPnShareQzone == null) {
        break missingId;
      }

      id = R.id.ll_pn_share_weibo;
      LinearLayout llPnShareWeibo = ViewBindings.findChildViewById(rootView, id);
      if (llPnShareWeibo == null) {
        break missingId;
      }

      id = R.id.ll_pn_share_wx;
      LinearLayout llPnShareWx = ViewBindings.findChildViewById(rootView, id);
      if (llPnShareWx == null) {
        break missingId;
      }

      id = R.id.ll_pn_share_wxq;
      LinearLayout llPnShareWxq = ViewBindings.findChildViewById(rootView, id);
      if (llPnShareWxq == null) {
        break missingId;
      }

      id = R.id.view_blur;
      RealtimeBlurView viewBlur = ViewBindings.findChildViewById(rootView, id);
      if (viewBlur == null) {
        break missingId;
      }

      // The cast assumes the root view is a RelativeLayout and throws ClassCastException for any
      // other type.
      return new LayoutShareViewMultiLineBinding((RelativeLayout) rootView, btnCancel,
          llPnSharePicture, llPnShareQq, llPnShareQzone, llPnShareWeibo, llPnShareWx, llPnShareWxq,
          viewBlur);
    }
    // Converts the numeric id into its resource name for the message, for example a missing blur
    // view is reported by its view_blur entry name rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
