/*
 * Keeps typed references to the view_share_activity layout, whose root is a ShareActivityView. Its
 * children are a CircleImageView avatar, a poster ImageView, four TextViews, a ShareQCodeView and
 * a plain View. bind looks up all eight children by id and builds the binding only when every one
 * exists; both inflate overloads inflate the layout and hand the root to bind. A missing child, or
 * a root of another class, makes bind throw instead of returning a binding.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;
import com.miridor.share.ShareActivityView;
import com.miridor.share.ShareQCodeView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ViewShareActivityBinding implements ViewBinding {
  @NonNull
  private final ShareActivityView rootView;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final ImageView ivPoster;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvVenue;

  @NonNull
  public final ShareQCodeView viewQcode;

  /**
   * Declared as plain View, so any view class under wv_dash_line satisfies it and only its absence
   * can fail.
   */
  @NonNull
  public final View wvDashLine;

  private ViewShareActivityBinding(@NonNull ShareActivityView rootView,
      @NonNull CircleImageView ivAvatar, @NonNull ImageView ivPoster, @NonNull TextView tvDate,
      @NonNull TextView tvName, @NonNull TextView tvUserName, @NonNull TextView tvVenue,
      @NonNull ShareQCodeView viewQcode, @NonNull View wvDashLine) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivPoster = ivPoster;
    this.tvDate = tvDate;
    this.tvName = tvName;
    this.tvUserName = tvUserName;
    this.tvVenue = tvVenue;
    this.viewQcode = viewQcode;
    this.wvDashLine = wvDashLine;
  }

  @Override
  @NonNull
  public ShareActivityView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewShareActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewShareActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, parent only supplies LayoutParams, so the returned view is the layout root that
    // bind expects.
    View root = inflater.inflate(R.layout.view_share_activity, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewShareActivityBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      id = R.id.iv_avatar;
      // CircleImageView comes from the de.hdodenhof.circleimageview library; a view of another
      // class under iv_avatar throws ClassCastException on this assignment.
      CircleImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_poster;
      ImageView ivPoster = ViewBindings.findChildViewById(rootView, id);
      if (ivPoster == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tv_venue;
      TextView tvVenue = ViewBindings.findChildViewById(rootView, id);
      if (tvVenue == null) {
        break missingId;
      }

      id = R.id.view_qcode;
      // The ShareQCodeView type also casts the result, so a view_qcode that is not a
      // ShareQCodeView throws ClassCastException.
      ShareQCodeView viewQcode = ViewBindings.findChildViewById(rootView, id);
      if (viewQcode == null) {
        break missingId;
      }

      id = R.id.wv_dash_line;
      View wvDashLine = ViewBindings.findChildViewById(rootView, id);
      if (wvDashLine == null) {
        break missingId;
      }

      return new ViewShareActivityBinding((ShareActivityView) rootView, ivAvatar, ivPoster, tvDate,
          tvName, tvUserName, tvVenue, viewQcode, wvDashLine);
    }
    // If the first six children are found but view_qcode is not, wv_dash_line is never looked up
    // and the message names view_qcode.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
