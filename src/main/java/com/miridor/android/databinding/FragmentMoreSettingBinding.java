/*
 * Inflates fragment_more_setting and resolves sixteen child views by ID under a LinearLayout root:
 * eleven LinearLayouts, one ImageView, two Switch widgets and two TextViews. Callers reach them
 * through the public final fields once inflate or bind returns. bind looks up the IDs one after
 * another and builds the object only when every lookup succeeds. The first missing ID ends the
 * search and is reported in a NullPointerException. The instance holds references only and does no
 * work on the views.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;

public final class FragmentMoreSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layAbout;

  @NonNull
  public final LinearLayout layBusinessCooperation;

  @NonNull
  public final LinearLayout layFeedback;

  @NonNull
  public final LinearLayout layImageWatermark;

  @NonNull
  public final LinearLayout layLike;

  @NonNull
  public final LinearLayout layOtherSetting;

  @NonNull
  public final LinearLayout layPrivacySetting;

  @NonNull
  public final LinearLayout layToggleItems;

  @NonNull
  public final LinearLayout layVideoWatermark;

  @NonNull
  public final LinearLayout layoutPassword;

  @NonNull
  public final ImageView redDot;

  /**
   * Both switches are typed android.widget.Switch, so a view of another class under either ID
   * throws ClassCastException in bind.
   */
  @NonNull
  public final Switch switchImageWatermark;

  @NonNull
  public final Switch switchVideoWatermark;

  @NonNull
  public final TextView tvLogout;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final LinearLayout userInfo;

  /**
   * Parameter order must match the argument order at the call in bind. Eleven of the sixteen views
   * share the LinearLayout type, so swapping two of them still compiles and silently wires fields
   * to the wrong views.
   */
  private FragmentMoreSettingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layAbout, @NonNull LinearLayout layBusinessCooperation,
      @NonNull LinearLayout layFeedback, @NonNull LinearLayout layImageWatermark,
      @NonNull LinearLayout layLike, @NonNull LinearLayout layOtherSetting,
      @NonNull LinearLayout layPrivacySetting, @NonNull LinearLayout layToggleItems,
      @NonNull LinearLayout layVideoWatermark, @NonNull LinearLayout layoutPassword,
      @NonNull ImageView redDot, @NonNull Switch switchImageWatermark,
      @NonNull Switch switchVideoWatermark, @NonNull TextView tvLogout, @NonNull TextView tvPhone,
      @NonNull LinearLayout userInfo) {
    this.rootView = rootView;
    this.layAbout = layAbout;
    this.layBusinessCooperation = layBusinessCooperation;
    this.layFeedback = layFeedback;
    this.layImageWatermark = layImageWatermark;
    this.layLike = layLike;
    this.layOtherSetting = layOtherSetting;
    this.layPrivacySetting = layPrivacySetting;
    this.layToggleItems = layToggleItems;
    this.layVideoWatermark = layVideoWatermark;
    this.layoutPassword = layoutPassword;
    this.redDot = redDot;
    this.switchImageWatermark = switchImageWatermark;
    this.switchVideoWatermark = switchVideoWatermark;
    this.tvLogout = tvLogout;
    this.tvPhone = tvPhone;
    this.userInfo = userInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMoreSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree; the caller must add getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMoreSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the parent only informs layout parameters. Attachment
    // happens through addView when requested, and that call throws NullPointerException if parent
    // is null.
    View root = inflater.inflate(R.layout.fragment_more_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMoreSettingBinding bind(@NonNull View rootView) {
    // id always holds the ID of the lookup in progress, so after a break it names the view that
    // was not found. Example: if lay_feedback and tv_phone are both absent, the break occurs at
    // the lay_feedback check and the message names only lay_feedback.
    int id;
    missingId: {
      // Lookups run in this fixed order. Reordering them changes which ID is reported when several
      // are missing, but not the result on success.
      id = R.id.lay_about;
      LinearLayout layAbout = ViewBindings.findChildViewById(rootView, id);
      if (layAbout == null) {
        break missingId;
      }

      id = R.id.lay_business_cooperation;
      LinearLayout layBusinessCooperation = ViewBindings.findChildViewById(rootView, id);
      if (layBusinessCooperation == null) {
        break missingId;
      }

      id = R.id.lay_feedback;
      LinearLayout layFeedback = ViewBindings.findChildViewById(rootView, id);
      if (layFeedback == null) {
        break missingId;
      }

      id = R.id.lay_image_watermark;
      LinearLayout layImageWatermark = ViewBindings.findChildViewById(rootView, id);
      if (layImageWatermark == null) {
        break missingId;
      }

      id = R.id.lay_like;
      LinearLayout layLike = ViewBindings.findChildViewById(rootView, id);
      if (layLike == null) {
        break missingId;
      }

      id = R.id.lay_other_setting;
      LinearLayout layOtherSetting = ViewBindings.findChildViewById(rootView, id);
      if (layOtherSetting == null) {
        break missingId;
      }

      id = R.id.lay_privacy_setting;
      LinearLayout layPrivacySetting = ViewBindings.findChildViewById(rootView, id);
      if (layPrivacySetting == null) {
        break missingId;
      }

      id = R.id.lay_toggle_items;
      LinearLayout layToggleItems = ViewBindings.findChildViewById(rootView, id);
      if (layToggleItems == null) {
        break missingId;
      }

      id = R.id.lay_video_watermark;
      LinearLayout layVideoWatermark = ViewBindings.findChildViewById(rootView, id);
      if (layVideoWatermark == null) {
        break missingId;
      }

      id = R.id.layout_password;
      LinearLayout layoutPassword = ViewBindings.findChildViewById(rootView, id);
      if (layoutPassword == null) {
        break missingId;
      }

      id = R.id.red_dot;
      ImageView redDot = ViewBindings.findChildViewById(rootView, id);
      if (redDot == null) {
        break missingId;
      }

      id = R.id.switch_image_watermark;
      Switch switchImageWatermark = ViewBindings.findChildViewById(rootView, id);
      if (switchImageWatermark == null) {
        break missingId;
      }

      id = R.id.switch_video_watermark;
      Switch switchVideoWatermark = ViewBindings.findChildViewById(rootView, id);
      if (switchVideoWatermark == null) {
        break missingId;
      }

      id = R.id.tv_logout;
      TextView tvLogout = ViewBindings.findChildViewById(rootView, id);
      if (tvLogout == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.user_info;
      LinearLayout userInfo = ViewBindings.findChildViewById(rootView, id);
      if (userInfo == null) {
        break missingId;
      }

      // The root cast to LinearLayout throws ClassCastException when bind is handed a view of
      // another type, even after all children were found.
      return new FragmentMoreSettingBinding((LinearLayout) rootView, layAbout,
          layBusinessCooperation, layFeedback, layImageWatermark, layLike, layOtherSetting,
          layPrivacySetting, layToggleItems, layVideoWatermark, layoutPassword, redDot,
          switchImageWatermark, switchVideoWatermark, tvLogout, tvPhone, userInfo);
    }
    // Reached only by a break; this turns the numeric ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
