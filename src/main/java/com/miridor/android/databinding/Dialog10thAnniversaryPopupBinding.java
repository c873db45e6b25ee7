/*
 * Gives typed access to the close button and Lottie animation view of the
 * dialog_10th_anniversary_popup layout, on top of its root LinearLayout. Both inflate overloads
 * end in bind, which looks up each required child by id in a fixed order. It either returns an
 * instance with every field set, or throws naming the first id it could not find.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.miridor.android.R;

public final class Dialog10thAnniversaryPopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView btnClose;

  @NonNull
  public final LottieAnimationView lottieView;

  /**
   * Private, so every instance comes from bind after both children were found.
   */
  private Dialog10thAnniversaryPopupBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView btnClose, @NonNull LottieAnimationView lottieView) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.lottieView = lottieView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Dialog10thAnniversaryPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Dialog10thAnniversaryPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the parent only supplies layout params; addView below attaches the
    // view when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_10th_anniversary_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Dialog10thAnniversaryPopupBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      id = R.id.btnClose;
      AppCompatImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.lottieView;
      LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        break missingId;
      }

      return new Dialog10thAnniversaryPopupBinding((LinearLayout) rootView, btnClose, lottieView);
    }
    // Example: btnClose is found but lottieView is not, so id still holds R.id.lottieView;
    // getResourceName turns it into a name of the form package:id/lottieView, which ends the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
