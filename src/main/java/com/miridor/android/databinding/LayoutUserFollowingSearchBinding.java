/*
 * Binds layout_user_following_search, a LinearLayout root with a cancel TextView, a clearable
 * input and a RecyclerView. Inflating passes the new tree straight into bind, which checks the
 * three ids in a fixed sequence. bind either builds the binding or throws NullPointerException
 * naming the first missing view. No other state is kept.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;
import com.miridor.lib.view.EditTextHasIconAndClear;

public final class LayoutUserFollowingSearchBinding implements ViewBinding {
  /**
   * The bound root, cast in bind; getRoot returns it unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final EditTextHasIconAndClear etUserFollowing;

  @NonNull
  public final RecyclerView rvUserFollowingList;

  private LayoutUserFollowingSearchBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnCancel, @NonNull EditTextHasIconAndClear etUserFollowing,
      @NonNull RecyclerView rvUserFollowingList) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.etUserFollowing = etUserFollowing;
    this.rvUserFollowingList = rvUserFollowingList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUserFollowingSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves attaching to the caller. With no parent, the root's layout_ attributes are not turned
    // into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUserFollowingSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return this layout's root rather than parent, which is the view
    // bind must receive.
    View root = inflater.inflate(R.layout.layout_user_following_search, parent, false);
    // If this is true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUserFollowingSearchBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      // A missing et_user_following is reported only when btn_cancel was found, because the
      // earlier check exits first.
      id = R.id.et_user_following;
      EditTextHasIconAndClear etUserFollowing = ViewBindings.findChildViewById(rootView, id);
      if (etUserFollowing == null) {
        break missingId;
      }

      id = R.id.rv_user_following_list;
      RecyclerView rvUserFollowingList = ViewBindings.findChildViewById(rootView, id);
      if (rvUserFollowingList == null) {
        break missingId;
      }

      // Every required view is present here, but the root cast can still throw ClassCastException.
      return new LayoutUserFollowingSearchBinding((LinearLayout) rootView, btnCancel,
          etUserFollowing, rvUserFollowingList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
