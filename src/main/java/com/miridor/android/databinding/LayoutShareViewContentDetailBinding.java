/*
 * Binds the layout_share_view_content_detail layout: a cancel TextView, seven LinearLayout rows
 * and a RealtimeBlurView, all under a RelativeLayout root. Callers either inflate the layout
 * through one of the two inflate methods or pass an already inflated tree to bind. Both routes end
 * in bind, which checks every view before the binding is constructed. After that the public final
 * fields are read directly, and getRoot supplies the view to place on screen.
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

public final class LayoutShareViewContentDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final LinearLayout llPnShareChat;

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
   * Receives views that bind has already checked for null and performs no checks of its own.
   */
  private LayoutShareViewContentDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnCancel, @NonNull LinearLayout llPnShareChat,
      @NonNull LinearLayout llPnSharePicture, @NonNull LinearLayout llPnShareQq,
      @NonNull LinearLayout llPnShareQzone, @NonNull LinearLayout llPnShareWeibo,
      @NonNull LinearLayout llPnShareWx, @NonNull LinearLayout llPnShareWxq,
      @NonNull RealtimeBlurView viewBlur) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.llPnShareChat = llPnShareChat;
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
  public static LayoutShareViewContentDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached form, the same as calling inflate(inflater, null, false).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShareViewContentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when a parent is given, so the parent only shapes layout
    // params. The explicit addView below performs the attach, which means attachToParent true with
    // a null parent throws there.
    View root = inflater.inflate(R.layout.layout_share_view_content_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShareViewContentDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in field declaration order, from btn_cancel through view_blur. When several
    // views are absent the first break wins: a layout lacking both btn_cancel and view_blur
    // reports only btn_cancel.
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.ll_pn_share_chat;
      LinearLayout llPnShareChat = ViewBindings.findChildViewById(rootView, id);
      if (llPnShareChat == null) {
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

      // All nine lookups succeeded at this point; the cast requires the inflated root to be a
      // RelativeLayout, otherwise it throws ClassCastException.
      return new LayoutShareViewContentDetailBinding((RelativeLayout) rootView, btnCancel,
          llPnShareChat, llPnSharePicture, llPnShareQq, llPnShareQzone, llPnShareWeibo, llPnShareWx,
          llPnShareWxq, viewBlur);
    }
    // Every break happens right after its id assignment, so id names exactly the view that came
    // back null.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is an unchecked exception thrown at bind time, so a mismatched layout never
    // yields a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
