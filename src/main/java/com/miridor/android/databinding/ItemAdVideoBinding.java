/*
 * Binds the item_ad_video layout: a RelativeLayout root with an avatar, a name and content text,
 * and a video player area. It also holds an embedded footer layout, which gets its own nested
 * binding. Both inflate overloads feed bind. bind resolves each id in a fixed order, wraps the
 * footer view with LayoutDiscoveryFooterFullBinding.bind, and throws with the resource name of the
 * first id it cannot find.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;
import com.miridor.lib.view.UserAvatarView;

public final class ItemAdVideoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final UserAvatarView ivAvatar;

  @NonNull
  public final ImageView ivVideoPlayer;

  /**
   * A nested binding rather than a view. Its own child views are reached through this object, and
   * its root is the view found under layout_footer.
   */
  @NonNull
  public final LayoutDiscoveryFooterFullBinding layoutFooter;

  @NonNull
  public final RelativeLayout rlVideoPlayer;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvName;

  private ItemAdVideoBinding(@NonNull RelativeLayout rootView, @NonNull UserAvatarView ivAvatar,
      @NonNull ImageView ivVideoPlayer, @NonNull LayoutDiscoveryFooterFullBinding layoutFooter,
      @NonNull RelativeLayout rlVideoPlayer, @NonNull TextView tvContent,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivVideoPlayer = ivVideoPlayer;
    this.layoutFooter = layoutFooter;
    this.rlVideoPlayer = rlVideoPlayer;
    this.tvContent = tvContent;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAdVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, because the view is added with addView after
    // inflation.
    View root = inflater.inflate(R.layout.item_ad_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdVideoBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup, so a missing view is reported by its resource name. The order
    // avatar, player image, footer, player container, content, name decides which id is reported
    // first.
    missingId: {
      id = R.id.iv_avatar;
      UserAvatarView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_video_player;
      ImageView ivVideoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoPlayer == null) {
        break missingId;
      }

      id = R.id.layout_footer;
      // The footer is fetched as a plain View because its typed access comes from the nested
      // binding built just below.
      View layoutFooter = ViewBindings.findChildViewById(rootView, id);
      if (layoutFooter == null) {
        break missingId;
      }
      // The nested bind runs before rl_video_player, tv_content and tv_name are looked up, so its
      // lookups happen first.
      LayoutDiscoveryFooterFullBinding binding_layoutFooter = LayoutDiscoveryFooterFullBinding.bind(layoutFooter);

      id = R.id.rl_video_player;
      RelativeLayout rlVideoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (rlVideoPlayer == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new ItemAdVideoBinding((RelativeLayout) rootView, ivAvatar, ivVideoPlayer,
          binding_layoutFooter, rlVideoPlayer, tvContent, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
