/*
 * Wraps the inflated notice-item layout and hands out its three child views as typed, non-null
 * fields. Both inflate overloads create the view tree and pass it to bind, which looks up each
 * child by id; bind can also take a tree inflated elsewhere. Callers set the icon and texts
 * through the fields and add getRoot() to their own container.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;

/**
 * Binds dialog_show_detail_more_purchase_notice_item: a flag icon, a title and a description.
 */
public final class DialogShowDetailMorePurchaseNoticeItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivFlag;

  @NonNull
  public final AppCompatTextView tvDesc;

  @NonNull
  public final AppCompatTextView tvTitle;

  private DialogShowDetailMorePurchaseNoticeItemBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivFlag,
      @NonNull AppCompatTextView tvDesc,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.ivFlag = ivFlag;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShowDetailMorePurchaseNoticeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShowDetailMorePurchaseNoticeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params for the root's width and height.
    // Attaching is left to the next step, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_show_detail_more_purchase_notice_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShowDetailMorePurchaseNoticeItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before the null check. Breaking out of this block therefore
    // leaves id at the first missing view, e.g. tv_desc when the icon exists but the description
    // does not.
    missingId: {
      id = R.id.iv_flag;
      AppCompatImageView ivFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivFlag == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      AppCompatTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a tree whose root is another type fails here with a
      // cast error even when all three children exist.
      return new DialogShowDetailMorePurchaseNoticeItemBinding((LinearLayout) rootView, ivFlag, tvDesc, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
