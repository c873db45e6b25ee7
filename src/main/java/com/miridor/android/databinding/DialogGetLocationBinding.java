/*
 * Binds the dialog_get_location layout: cancel and submit buttons, two guidelines, a rounded
 * poster image, a button row, a bottom spacer and title and content text under a ConstraintLayout
 * root. Callers inflate the layout or pass a root to bind, which resolves the nine children in
 * order and builds the instance only if all are present. A missing child ends binding with a
 * NullPointerException naming its id. The buttons use a third-party text view class and the poster
 * a third-party rounded image class, so the layout must declare those exact types.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;
import com.miridor.android.R;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * A view binding class for the resource {@code dialog_get_location.xml}.
 */
public final class DialogGetLocationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the library's SuperTextView, so the element with this id must be that class for bind
   * to succeed.
   */
  @NonNull
  public final SuperTextView btnCancel;

  @NonNull
  public final SuperTextView btnSubmit;

  /**
   * A Guideline is a View subclass, so it is found by id like the visible children even though it
   * draws nothing.
   */
  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final RoundedImageView ivPoster;

  @NonNull
  public final LinearLayout layoutBtns;

  /**
   * Typed as plain View, so any view class under this id satisfies the lookup.
   */
  @NonNull
  public final View spaceBottom;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  private DialogGetLocationBinding(@NonNull ConstraintLayout rootView,
      @NonNull SuperTextView btnCancel, @NonNull SuperTextView btnSubmit,
      @NonNull Guideline guidelineLeft, @NonNull Guideline guidelineRight,
      @NonNull RoundedImageView ivPoster, @NonNull LinearLayout layoutBtns,
      @NonNull View spaceBottom, @NonNull TextView tvContent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSubmit = btnSubmit;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.ivPoster = ivPoster;
    this.layoutBtns = layoutBtns;
    this.spaceBottom = spaceBottom;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGetLocationBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root gets no container layout params and is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGetLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; it receives the root only when attachToParent is
    // true, and must then be non-null.
    View root = inflater.inflate(R.layout.dialog_get_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGetLocationBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Nine lookups run in declaration order; if several ids are absent, the exception names the
    // earliest, so btn_cancel would be reported before tv_title.
    missingId: {
      id = R.id.btn_cancel;
      SuperTextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      SuperTextView btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.guideline_left;
      Guideline guidelineLeft = ViewBindings.findChildViewById(rootView, id);
      if (guidelineLeft == null) {
        break missingId;
      }

      id = R.id.guideline_right;
      Guideline guidelineRight = ViewBindings.findChildViewById(rootView, id);
      if (guidelineRight == null) {
        break missingId;
      }

      id = R.id.iv_poster;
      RoundedImageView ivPoster = ViewBindings.findChildViewById(rootView, id);
      if (ivPoster == null) {
        break missingId;
      }

      id = R.id.layout_btns;
      LinearLayout layoutBtns = ViewBindings.findChildViewById(rootView, id);
      if (layoutBtns == null) {
        break missingId;
      }

      id = R.id.space_bottom;
      View spaceBottom = ViewBindings.findChildViewById(rootView, id);
      if (spaceBottom == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null; the root cast throws ClassCastException
      // if the top element is not a ConstraintLayout.
      return new DialogGetLocationBinding((ConstraintLayout) rootView, btnCancel, btnSubmit,
          guidelineLeft, guidelineRight, ivPoster, layoutBtns, spaceBottom, tvContent, tvTitle);
    }
    // Converts the failing numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
