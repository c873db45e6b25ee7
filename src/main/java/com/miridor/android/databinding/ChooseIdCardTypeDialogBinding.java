/*
 * Binds the choose_id_card_type_dialog layout: a FrameLayout root with a content LinearLayout, a
 * RecyclerView, a title TextView and a plain View. Callers either inflate a new tree or pass an
 * existing one to bind. bind looks up the four children in a fixed order and stops at the first
 * one missing, so later ones are never searched. The resulting object holds only these references.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;

public final class ChooseIdCardTypeDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View wvBackground;

  private ChooseIdCardTypeDialogBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout layoutContent, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvTitle, @NonNull View wvBackground) {
    this.rootView = rootView;
    this.layoutContent = layoutContent;
    this.recyclerView = recyclerView;
    this.tvTitle = tvTitle;
    this.wvBackground = wvBackground;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChooseIdCardTypeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChooseIdCardTypeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by the addView below rather than by the inflater, so bind always receives
    // the FrameLayout root. When attachToParent is true, a null parent makes addView throw.
    View root = inflater.inflate(R.layout.choose_id_card_type_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChooseIdCardTypeDialogBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order decides which id is reported when several are absent. If both recycler_view
    // and tv_title are missing, the exception names recycler_view, because that check runs first.
    missingId: {
      id = R.id.layout_content;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.wv_background;
      View wvBackground = ViewBindings.findChildViewById(rootView, id);
      if (wvBackground == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after all four children are found, so a root of another
      // type fails with ClassCastException instead of the missing-view message.
      return new ChooseIdCardTypeDialogBinding((FrameLayout) rootView, layoutContent, recyclerView,
          tvTitle, wvBackground);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
