/*
 * Binds the other-settings layout, exposing its clean-cache and close-account rows as typed
 * fields. Either inflate overload inflates the layout and passes its root to bind. bind looks up
 * both rows in a fixed order and builds an instance only when both exist; otherwise it throws,
 * naming the first ID it failed to find.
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

public final class LayoutOtherSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layCleanCache;

  @NonNull
  public final LinearLayout layCloseAccount;

  /**
   * Private, so every instance comes from bind, where both rows have already been found.
   */
  private LayoutOtherSettingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layCleanCache, @NonNull LinearLayout layCloseAccount) {
    this.rootView = rootView;
    this.layCleanCache = layCleanCache;
    this.layCloseAccount = layCloseAccount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOtherSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent, so the root stays detached and has no container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOtherSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent fails in addView, so it needs a real container.
    View root = inflater.inflate(R.layout.layout_other_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOtherSettingBinding bind(@NonNull View rootView) {
    // Looks up each required child view; a missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.lay_clean_cache;
      LinearLayout layCleanCache = ViewBindings.findChildViewById(rootView, id);
      if (layCleanCache == null) {
        break missingId;
      }

      // Checked only after lay_clean_cache is found; if both rows are missing, the exception names
      // lay_clean_cache.
      id = R.id.lay_close_account;
      LinearLayout layCloseAccount = ViewBindings.findChildViewById(rootView, id);
      if (layCloseAccount == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new LayoutOtherSettingBinding((LinearLayout) rootView, layCleanCache, layCloseAccount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
