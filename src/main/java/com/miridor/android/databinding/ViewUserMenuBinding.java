/*
 * Binds the user menu layout, rooted at a UserMenuView, to seven LinearLayout children found by
 * id. The inflate overloads create the root view and always finish in bind, which either returns a
 * binding with every field set or throws a NullPointerException naming the first id it could not
 * find. The checks run in the order the fields are declared, and that order decides which id the
 * error reports.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;
import com.miridor.user.buyer.UserMenuView;

public final class ViewUserMenuBinding implements ViewBinding {
  @NonNull
  private final UserMenuView rootView;

  @NonNull
  public final LinearLayout btnMember;

  @NonNull
  public final LinearLayout btnMyRights;

  @NonNull
  public final LinearLayout layBusinesses;

  @NonNull
  public final LinearLayout layMenu;

  @NonNull
  public final LinearLayout layOrderAddressDiy;

  @NonNull
  public final LinearLayout layRealNameInfo;

  @NonNull
  public final LinearLayout layService;

  /**
   * Called only from bind after all seven lookups succeeded, so no field is ever null.
   */
  private ViewUserMenuBinding(@NonNull UserMenuView rootView, @NonNull LinearLayout btnMember,
      @NonNull LinearLayout btnMyRights, @NonNull LinearLayout layBusinesses,
      @NonNull LinearLayout layMenu, @NonNull LinearLayout layOrderAddressDiy,
      @NonNull LinearLayout layRealNameInfo, @NonNull LinearLayout layService) {
    this.rootView = rootView;
    this.btnMember = btnMember;
    this.btnMyRights = btnMyRights;
    this.layBusinesses = layBusinesses;
    this.layMenu = layMenu;
    this.layOrderAddressDiy = layOrderAddressDiy;
    this.layRealNameInfo = layRealNameInfo;
    this.layService = layService;
  }

  @Override
  @NonNull
  public UserMenuView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewUserMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no parent layout params; the caller is responsible for placing
    // it in a view hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewUserMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the root even when a parent is given; the parent is
    // used only to build layout params.
    View root = inflater.inflate(R.layout.view_user_menu, parent, false);
    if (attachToParent) {
      // Attaches only on request, and requires a non-null parent in that case.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewUserMenuBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      // Each lookup stores its id in id before searching, so a break leaves id naming exactly the
      // view that was not found.
      id = R.id.btn_member;
      LinearLayout btnMember = ViewBindings.findChildViewById(rootView, id);
      if (btnMember == null) {
        break missingId;
      }

      id = R.id.btn_my_rights;
      LinearLayout btnMyRights = ViewBindings.findChildViewById(rootView, id);
      if (btnMyRights == null) {
        break missingId;
      }

      id = R.id.lay_businesses;
      LinearLayout layBusinesses = ViewBindings.findChildViewById(rootView, id);
      if (layBusinesses == null) {
        break missingId;
      }

      id = R.id.lay_menu;
      LinearLayout layMenu = ViewBindings.findChildViewById(rootView, id);
      if (layMenu == null) {
        break missingId;
      }

      id = R.id.lay_order_address_diy;
      LinearLayout layOrderAddressDiy = ViewBindings.findChildViewById(rootView, id);
      if (layOrderAddressDiy == null) {
        break missingId;
      }

      id = R.id.layRealNameInfo;
      LinearLayout layRealNameInfo = ViewBindings.findChildViewById(rootView, id);
      if (layRealNameInfo == null) {
        break missingId;
      }

      id = R.id.lay_service;
      LinearLayout layService = ViewBindings.findChildViewById(rootView, id);
      if (layService == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a UserMenuView, even with every child
      // present.
      return new ViewUserMenuBinding((UserMenuView) rootView, btnMember, btnMyRights, layBusinesses,
          layMenu, layOrderAddressDiy, layRealNameInfo, layService);
    }
    // For example, if btn_member and btn_my_rights are found but lay_businesses is not, the
    // message names lay_businesses and no later id is checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
