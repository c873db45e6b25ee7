/*
 * Binds the media preview layout, a ConstraintLayout root holding a toolbar, a FixViewPager, a
 * RecyclerView and several selection controls, to seven typed child fields. The inflate overloads
 * inflate R.layout.layout_media_preview and pass its root to bind. bind accepts any view whose
 * children carry these IDs and throws on the first one missing.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdelia.azeroth.widget.FixViewPager;
import com.miridor.android.R;

public final class LayoutMediaPreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnCheck;

  @NonNull
  public final TextView btnCheckDone;

  @NonNull
  public final RecyclerView rvMini;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvSelectedNumber;

  /**
   * Typed as plain View, so bind accepts any widget with the view_bottom_bar ID.
   */
  @NonNull
  public final View viewBottomBar;

  @NonNull
  public final FixViewPager vpPicture;

  /**
   * Private; bind is the only caller and has already rejected every null child.
   */
  private LayoutMediaPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnCheck, @NonNull TextView btnCheckDone, @NonNull RecyclerView rvMini,
      @NonNull Toolbar toolbar, @NonNull TextView tvSelectedNumber, @NonNull View viewBottomBar,
      @NonNull FixViewPager vpPicture) {
    this.rootView = rootView;
    this.btnCheck = btnCheck;
    this.btnCheckDone = btnCheckDone;
    this.rvMini = rvMini;
    this.toolbar = toolbar;
    this.tvSelectedNumber = tvSelectedNumber;
    this.viewBottomBar = viewBottomBar;
    this.vpPicture = vpPicture;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMediaPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and with no parent LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMediaPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout root rather than parent. attachToParent true then adds
    // it by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_media_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMediaPreviewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.btn_check;
      ImageView btnCheck = ViewBindings.findChildViewById(rootView, id);
      if (btnCheck == null) {
        break missingId;
      }

      id = R.id.btn_check_done;
      TextView btnCheckDone = ViewBindings.findChildViewById(rootView, id);
      if (btnCheckDone == null) {
        break missingId;
      }

      id = R.id.rv_mini;
      RecyclerView rvMini = ViewBindings.findChildViewById(rootView, id);
      if (rvMini == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // A view with this ID that is not an androidx Toolbar makes this assignment throw
      // ClassCastException rather than take the missing-ID path.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_selected_number;
      TextView tvSelectedNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedNumber == null) {
        break missingId;
      }

      id = R.id.view_bottom_bar;
      View viewBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomBar == null) {
        break missingId;
      }

      id = R.id.vp_picture;
      FixViewPager vpPicture = ViewBindings.findChildViewById(rootView, id);
      if (vpPicture == null) {
        break missingId;
      }

      // Reached only when all seven children were found; the root cast throws ClassCastException
      // if the root is not a ConstraintLayout.
      return new LayoutMediaPreviewBinding((ConstraintLayout) rootView, btnCheck, btnCheckDone,
          rvMini, toolbar, tvSelectedNumber, viewBottomBar, vpPicture);
    }
    // id is the first ID not found. With btn_check and btn_check_done present but rv_mini absent,
    // id is R.id.rv_mini and the message ends in ...:id/rv_mini.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
