/*
 * Binds the team chat item layout to typed fields: a rounded team photo, title and description
 * text, a joined label and a join tag, under a FrameLayout root. inflate hands the new tree to
 * bind, which finds the five children by id and builds the instance only if all of them are
 * present.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;
import com.miridor.android.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemAboutTeamChatBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RoundedImageView ivTeamPhoto;

  @NonNull
  public final TextView tvJoined;

  @NonNull
  public final SuperTextView tvTagJoin;

  @NonNull
  public final TextView tvTeamDec;

  @NonNull
  public final TextView tvTeamTitle;

  /**
   * Private, so instances come only from bind after every child was found.
   */
  private ItemAboutTeamChatBinding(@NonNull FrameLayout rootView,
      @NonNull RoundedImageView ivTeamPhoto, @NonNull TextView tvJoined,
      @NonNull SuperTextView tvTagJoin, @NonNull TextView tvTeamDec,
      @NonNull TextView tvTeamTitle) {
    this.rootView = rootView;
    this.ivTeamPhoto = ivTeamPhoto;
    this.tvJoined = tvJoined;
    this.tvTagJoin = tvTagJoin;
    this.tvTeamDec = tvTeamDec;
    this.tvTeamTitle = tvTeamTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAboutTeamChatBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAboutTeamChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root here. With attachToParent true, parent must be non-null
    // for addView.
    View root = inflater.inflate(R.layout.item_about_team_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAboutTeamChatBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    // Lookups follow the order photo, joined, tag, description, title. For example, a missing
    // tv_tag_join leaves id at R.id.tv_tag_join, and the last two lookups are skipped.
    missingId: {
      id = R.id.iv_team_photo;
      RoundedImageView ivTeamPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivTeamPhoto == null) {
        break missingId;
      }

      id = R.id.tv_joined;
      TextView tvJoined = ViewBindings.findChildViewById(rootView, id);
      if (tvJoined == null) {
        break missingId;
      }

      id = R.id.tv_tag_join;
      SuperTextView tvTagJoin = ViewBindings.findChildViewById(rootView, id);
      if (tvTagJoin == null) {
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

      // The cast throws ClassCastException if the root is not a FrameLayout.
      return new ItemAboutTeamChatBinding((FrameLayout) rootView, ivTeamPhoto, tvJoined, tvTagJoin,
          tvTeamDec, tvTeamTitle);
    }
    // The numeric id is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
