/*
 * Binds the view_user_campaign layout, whose root is a UserCampaignInfoView with no child views
 * bound by id, so the binding holds only that root. inflate builds the tree and passes it to bind,
 * which wraps the root after a null check.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.miridor.android.R;
import com.miridor.user.buyer.UserCampaignInfoView;

public final class ViewUserCampaignBinding implements ViewBinding {
  @NonNull
  private final UserCampaignInfoView rootView;

  private ViewUserCampaignBinding(@NonNull UserCampaignInfoView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public UserCampaignInfoView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewUserCampaignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewUserCampaignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_user_campaign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewUserCampaignBinding bind(@NonNull View rootView) {
    // With no child lookups that could fail, the only checks are this explicit null test, which
    // names the parameter in its message, and the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view passed in is not a UserCampaignInfoView.
    return new ViewUserCampaignBinding((UserCampaignInfoView) rootView);
  }
}
