/*
 * Holds typed references to the views of the view_detal_share_pn_picture layout, whose root is a
 * DetailShareScrollView. Both inflate overloads end in bind, which resolves eight children by id
 * and passes them with the root to the private constructor. Every field is set once there and
 * never reassigned, so an instance is only a fixed view lookup with no other state.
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
import com.miridor.share.common.CommonShareQCodeView;
import com.miridor.share.view.DetailShareScrollView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ViewDetalSharePnPictureBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type is narrowed to
   * DetailShareScrollView so callers need no cast.
   */
  @NonNull
  private final DetailShareScrollView rootView;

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
  public final CommonShareQCodeView viewQcode;

  @NonNull
  public final View wvDashLine;

  private ViewDetalSharePnPictureBinding(@NonNull DetailShareScrollView rootView,
      @NonNull CircleImageView ivAvatar, @NonNull ImageView ivPoster, @NonNull TextView tvDate,
      @NonNull TextView tvName, @NonNull TextView tvUserName, @NonNull TextView tvVenue,
      @NonNull CommonShareQCodeView viewQcode, @NonNull View wvDashLine) {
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
  public DetailShareScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDetalSharePnPictureBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container and is never attached, so
    // the caller must add getRoot() to a view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDetalSharePnPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so LayoutInflater can size the root's layout params for it;
    // attaching happens in the addView below, so attachToParent true with a null parent throws a
    // NullPointerException there.
    View root = inflater.inflate(R.layout.view_detal_share_pn_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDetalSharePnPictureBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names it in the exception below.
    int id;
    // Children are checked in this fixed order and the first absent one is reported; a child with
    // a matching id but another class throws ClassCastException at its assignment instead.
    missingId: {
      id = R.id.iv_avatar;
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
      CommonShareQCodeView viewQcode = ViewBindings.findChildViewById(rootView, id);
      if (viewQcode == null) {
        break missingId;
      }

      id = R.id.wv_dash_line;
      View wvDashLine = ViewBindings.findChildViewById(rootView, id);
      if (wvDashLine == null) {
        break missingId;
      }

      // The cast needs the layout root itself to be a DetailShareScrollView, or a
      // ClassCastException is thrown after all lookups succeed.
      return new ViewDetalSharePnPictureBinding((DetailShareScrollView) rootView, ivAvatar,
          ivPoster, tvDate, tvName, tvUserName, tvVenue, viewQcode, wvDashLine);
    }
    // If tv_date is absent, id still holds R.id.tv_date, so the message names its
    // package-qualified resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
