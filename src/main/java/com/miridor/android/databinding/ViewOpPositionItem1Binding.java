/*
 * Binds the first op-position item layout: a LinearLayout root with a poster, a hot image, title
 * and subtitle text, and countdown-related views (a CountdownView, a LinearLayout and a
 * description TextView). inflate produces the root, and bind resolves the seven children in a
 * fixed order. bind returns a holder only when all seven exist; otherwise it throws with the first
 * missing id.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdelia.azeroth.widget.countdown.CountdownView;
import com.miridor.android.R;

public final class ViewOpPositionItem1Binding implements ViewBinding {
  /**
   * The root is stored as a LinearLayout because bind casts it; getRoot returns it with that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CountdownView countdownView;

  @NonNull
  public final ImageView hotImage;

  /**
   * layoutCountdown is typed LinearLayout, so the view with the id layout_countdown must be a
   * LinearLayout or the lookup in bind throws a ClassCastException.
   */
  @NonNull
  public final LinearLayout layoutCountdown;

  @NonNull
  public final ImageView poster;

  @NonNull
  public final TextView tvCountdownDesc;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  private ViewOpPositionItem1Binding(@NonNull LinearLayout rootView,
      @NonNull CountdownView countdownView, @NonNull ImageView hotImage,
      @NonNull LinearLayout layoutCountdown, @NonNull ImageView poster,
      @NonNull TextView tvCountdownDesc, @NonNull TextView tvSubTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.countdownView = countdownView;
    this.hotImage = hotImage;
    this.layoutCountdown = layoutCountdown;
    this.poster = poster;
    this.tvCountdownDesc = tvCountdownDesc;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOpPositionItem1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOpPositionItem1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout params can be made for the root. It is attached
    // separately below and only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.view_op_position_item_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOpPositionItem1Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.countdown_view;
      CountdownView countdownView = ViewBindings.findChildViewById(rootView, id);
      if (countdownView == null) {
        break missingId;
      }

      // The id R.id.hotImage must match the layout's id exactly. The check order here, not the
      // order of views in the layout, decides which missing id is reported.
      id = R.id.hotImage;
      ImageView hotImage = ViewBindings.findChildViewById(rootView, id);
      if (hotImage == null) {
        break missingId;
      }

      id = R.id.layout_countdown;
      LinearLayout layoutCountdown = ViewBindings.findChildViewById(rootView, id);
      if (layoutCountdown == null) {
        break missingId;
      }

      id = R.id.poster;
      ImageView poster = ViewBindings.findChildViewById(rootView, id);
      if (poster == null) {
        break missingId;
      }

      id = R.id.tv_countdown_desc;
      TextView tvCountdownDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvCountdownDesc == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ViewOpPositionItem1Binding((LinearLayout) rootView, countdownView, hotImage,
          layoutCountdown, poster, tvCountdownDesc, tvSubTitle, tvTitle);
    }
    // Example: a layout lacking both poster and tv_title reports only poster, since poster is
    // checked fourth and tv_title seventh.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
