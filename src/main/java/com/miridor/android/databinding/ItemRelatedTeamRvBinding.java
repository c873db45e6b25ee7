/*
 * Binds item_related_team_rv, a ConstraintLayout root with a RoundedImageView for the team photo,
 * a SuperTextView tvJoin, and three TextViews: tvJoined, tvTeamDec and tvTeamTitle. inflate
 * produces the tree and delegates to bind. bind resolves the five ids one after another and
 * constructs the holder only when every lookup returns a view. Otherwise it throws a
 * NullPointerException carrying the name of the first id not found.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;
import com.miridor.android.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemRelatedTeamRvBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView ivTeamPhoto;

  /**
   * tvJoin is a SuperTextView while tvJoined is a plain TextView. The view found under tv_join
   * must be a SuperTextView or subclass, or bind's assignment throws ClassCastException.
   */
  @NonNull
  public final SuperTextView tvJoin;

  @NonNull
  public final TextView tvJoined;

  @NonNull
  public final TextView tvTeamDec;

  @NonNull
  public final TextView tvTeamTitle;

  private ItemRelatedTeamRvBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView ivTeamPhoto, @NonNull SuperTextView tvJoin,
      @NonNull TextView tvJoined, @NonNull TextView tvTeamDec, @NonNull TextView tvTeamTitle) {
    this.rootView = rootView;
    this.ivTeamPhoto = ivTeamPhoto;
    this.tvJoin = tvJoin;
    this.tvJoined = tvJoined;
    this.tvTeamDec = tvTeamDec;
    this.tvTeamTitle = tvTeamTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRelatedTeamRvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRelatedTeamRvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, is used only to build matching layout params. The addView below
    // attaches the view just when attachToParent is true.
    View root = inflater.inflate(R.layout.item_related_team_rv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRelatedTeamRvBinding bind(@NonNull View rootView) {
    int id;
    // The order is iv_team_photo, tv_join, tv_joined, tv_team_dec, tv_team_title. Each step
    // overwrites id before its lookup, so a break leaves id pointing at exactly the view that came
    // back null.
    missingId: {
      id = R.id.iv_team_photo;
      RoundedImageView ivTeamPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivTeamPhoto == null) {
        break missingId;
      }

      id = R.id.tv_join;
      SuperTextView tvJoin = ViewBindings.findChildViewById(rootView, id);
      if (tvJoin == null) {
        break missingId;
      }

      id = R.id.tv_joined;
      TextView tvJoined = ViewBindings.findChildViewById(rootView, id);
      if (tvJoined == null) {
        break missingId;
      }

      id = R.id.tv_team_dec;
      TextView tvTeamDec = ViewBindings.findChildViewById(rootView, id);
      if (tvTeamDec == null) {
        break missingId;
      }

      id = R.id.tv_team_title;
      TextView tvTeamTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTeamTitle == null) {
        break missingId;
      }

      // The ConstraintLayout cast of the root is the last step, done only when all five child
      // views were found.
      return new ItemRelatedTeamRvBinding((ConstraintLayout) rootView, ivTeamPhoto, tvJoin,
          tvJoined, tvTeamDec, tvTeamTitle);
    }
    // Example: if only tv_team_dec is absent, the first three lookups succeed and the fourth
    // breaks with id equal to R.id.tv_team_dec. The exception message then ends with that
    // resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
