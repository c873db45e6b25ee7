/*
 * Holds typed references to the views of the item_discovery_feed layout, so callers can reach them
 * without repeated lookups. Either inflate overload builds the view tree and hands its root to
 * bind. bind looks up each required child by id in a fixed order, wraps the footer and group-name
 * children in their own binding classes, and then builds the instance. All fields are final and
 * set once in the private constructor, so a binding always reflects the tree it was bound to. A
 * missing child makes bind throw instead of returning a partial object.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;
import com.miridor.lib.view.LeftVideoAutoSizeCoverLayout;
import com.miridor.ui.views.ImageNineGridView;

public final class ItemDiscoveryFeedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not a view but a nested binding built by LayoutDiscoveryFooterFullBinding.bind from the
   * layout_footer child, so its inner views are reached through it.
   */
  @NonNull
  public final LayoutDiscoveryFooterFullBinding layoutFooter;

  @NonNull
  public final FrameLayout layoutMedia;

  @NonNull
  public final ImageNineGridView layoutPhoto;

  @NonNull
  public final ItemFeedGroupNameBinding llFeedGroupName;

  @NonNull
  public final LeftVideoAutoSizeCoverLayout rlVideoPlayerImmersive;

  @NonNull
  public final TextView tvContent;

  private ItemDiscoveryFeedBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutDiscoveryFooterFullBinding layoutFooter, @NonNull FrameLayout layoutMedia,
      @NonNull ImageNineGridView layoutPhoto, @NonNull ItemFeedGroupNameBinding llFeedGroupName,
      @NonNull LeftVideoAutoSizeCoverLayout rlVideoPlayerImmersive, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.layoutFooter = layoutFooter;
    this.layoutMedia = layoutMedia;
    this.layoutPhoto = layoutPhoto;
    this.llFeedGroupName = llFeedGroupName;
    this.rlVideoPlayerImmersive = rlVideoPlayerImmersive;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDiscoveryFeedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDiscoveryFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root, but attachment is
    // always false here. Attaching is done by addView below, so the root bound is the item itself
    // and not the parent. If attachToParent is true while parent is null, addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_discovery_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDiscoveryFeedBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is rewritten before every lookup so that, on any break, it holds the id that was not
      // found and the error below can name it.
      id = R.id.layout_footer;
      View layoutFooter = ViewBindings.findChildViewById(rootView, id);
      if (layoutFooter == null) {
        break missingId;
      }
      LayoutDiscoveryFooterFullBinding binding_layoutFooter = LayoutDiscoveryFooterFullBinding.bind(layoutFooter);

      id = R.id.layout_media;
      FrameLayout layoutMedia = ViewBindings.findChildViewById(rootView, id);
      if (layoutMedia == null) {
        break missingId;
      }

      id = R.id.layout_photo;
      ImageNineGridView layoutPhoto = ViewBindings.findChildViewById(rootView, id);
      if (layoutPhoto == null) {
        break missingId;
      }

      id = R.id.ll_feed_group_name;
      View llFeedGroupName = ViewBindings.findChildViewById(rootView, id);
      if (llFeedGroupName == null) {
        break missingId;
      }
      ItemFeedGroupNameBinding binding_llFeedGroupName = ItemFeedGroupNameBinding.bind(llFeedGroupName);

      id = R.id.rl_video_player_immersive;
      LeftVideoAutoSizeCoverLayout rlVideoPlayerImmersive = ViewBindings.findChildViewById(rootView, id);
      if (rlVideoPlayerImmersive == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // The cast assumes the root passed in is a LinearLayout; any other root type throws
      // ClassCastException.
      return new ItemDiscoveryFeedBinding((LinearLayout) rootView, binding_layoutFooter, layoutMedia,
          layoutPhoto, binding_llFeedGroupName, rlVideoPlayerImmersive, tvContent);
    }
    // Reached only through a break. For example, if tv_content is absent, id still equals
    // R.id.tv_content, getResourceName turns it into its full resource name, and the message ends
    // with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
