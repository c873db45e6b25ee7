/*
 * Binds the activity_team_info layout, whose root is a NestedScrollView, and exposes thirteen of
 * its child views as public final fields. Data flows one way: inflate builds the tree and hands
 * the root to bind, bind resolves every child by id in a fixed order, and the private constructor
 * stores the results. Nothing is looked up after construction, so the fields keep pointing at the
 * views of this one tree.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;
import com.miridor.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Every field is final and set once in the constructor, so a binding always refers to the same set
 * of views.
 */
public final class ActivityTeamInfoBinding implements ViewBinding {
  /**
   * The root is kept private and returned through getRoot with its concrete NestedScrollView type,
   * so callers need no cast.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final ImageView ivInfoBg;

  @NonNull
  public final ImageView ivTeamArrow;

  @NonNull
  public final ConstraintLayout layoutConstraint;

  @NonNull
  public final LinearLayout layoutMember;

  @NonNull
  public final LinearLayout layoutTeamInfo;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwitchCompat scMessage;

  @NonNull
  public final SuperTextView tvJoinTeamChat;

  @NonNull
  public final TextView tvNotice;

  @NonNull
  public final TextView tvTeamDec;

  @NonNull
  public final TextView tvTeamMemberNum;

  @NonNull
  public final TextView tvTeamName;

  /**
   * The constructor takes the views in the same order bind finds them. It does no checks of its
   * own and relies on bind to pass only non-null views.
   */
  private ActivityTeamInfoBinding(@NonNull NestedScrollView rootView,
      @NonNull CircleImageView ivAvatar, @NonNull ImageView ivInfoBg, @NonNull ImageView ivTeamArrow,
      @NonNull ConstraintLayout layoutConstraint, @NonNull LinearLayout layoutMember,
      @NonNull LinearLayout layoutTeamInfo, @NonNull RecyclerView recyclerView,
      @NonNull SwitchCompat scMessage, @NonNull SuperTextView tvJoinTeamChat,
      @NonNull TextView tvNotice, @NonNull TextView tvTeamDec, @NonNull TextView tvTeamMemberNum,
      @NonNull TextView tvTeamName) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivInfoBg = ivInfoBg;
    this.ivTeamArrow = ivTeamArrow;
    this.layoutConstraint = layoutConstraint;
    this.layoutMember = layoutMember;
    this.layoutTeamInfo = layoutTeamInfo;
    this.recyclerView = recyclerView;
    this.scMessage = scMessage;
    this.tvJoinTeamChat = tvJoinTeamChat;
    this.tvNotice = tvNotice;
    this.tvTeamDec = tvTeamDec;
    this.tvTeamMemberNum = tvTeamMemberNum;
    this.tvTeamName = tvTeamName;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTeamInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTeamInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached so the inflater returns the layout root itself, not the
    // parent. bind needs that root for its lookups and its cast.
    View root = inflater.inflate(R.layout.activity_team_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTeamInfoBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its id first and breaks out on null. Reaching the return inside this
    // block means all thirteen views were found.
    missingId: {
      id = R.id.iv_avatar;
      CircleImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_info_bg;
      ImageView ivInfoBg = ViewBindings.findChildViewById(rootView, id);
      if (ivInfoBg == null) {
        break missingId;
      }

      id = R.id.iv_team_arrow;
      ImageView ivTeamArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivTeamArrow == null) {
        break missingId;
      }

      id = R.id.layout_constraint;
      ConstraintLayout layoutConstraint = ViewBindings.findChildViewById(rootView, id);
      if (layoutConstraint == null) {
        break missingId;
      }

      id = R.id.layout_member;
      LinearLayout layoutMember = ViewBindings.findChildViewById(rootView, id);
      if (layoutMember == null) {
        break missingId;
      }

      id = R.id.layout_team_info;
      LinearLayout layoutTeamInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutTeamInfo == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // findChildViewById is generic, so the cast happens at this assignment. A view of another
      // type under sc_message throws a ClassCastException here instead of being reported as
      // missing.
      id = R.id.sc_message;
      SwitchCompat scMessage = ViewBindings.findChildViewById(rootView, id);
      if (scMessage == null) {
        break missingId;
      }

      id = R.id.tv_join_team_chat;
      SuperTextView tvJoinTeamChat = ViewBindings.findChildViewById(rootView, id);
      if (tvJoinTeamChat == null) {
        break missingId;
      }

      id = R.id.tv_notice;
      TextView tvNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvNotice == null) {
        break missingId;
      }

      id = R.id.tv_team_dec;
      TextView tvTeamDec = ViewBindings.findChildViewById(rootView, id);
      if (tvTeamDec == null) {
        break missingId;
      }

      id = R.id.tv_team_member_num;
      TextView tvTeamMemberNum = ViewBindings.findChildViewById(rootView, id);
      if (tvTeamMemberNum == null) {
        break missingId;
      }

      id = R.id.tv_team_name;
      TextView tvTeamName = ViewBindings.findChildViewById(rootView, id);
      if (tvTeamName == null) {
        break missingId;
      }

      // The root is cast only after all lookups succeed. A root that is not a NestedScrollView
      // throws a ClassCastException here rather than the NullPointerException below.
      return new ActivityTeamInfoBinding((NestedScrollView) rootView, ivAvatar, ivInfoBg,
          ivTeamArrow, layoutConstraint, layoutMember, layoutTeamInfo, recyclerView, scMessage,
          tvJoinTeamChat, tvNotice, tvTeamDec, tvTeamMemberNum, tvTeamName);
    }
    // This line is reached only through a break, so id is the first missing view. For example, if
    // the nine earlier views exist but tv_notice does not, the message ends in id/tv_notice.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of bind and inflate never receive a partial
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
