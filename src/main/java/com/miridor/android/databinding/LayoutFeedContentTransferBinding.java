/*
 * Binds layout_feed_content_transfer, a FrameLayout root, to typed fields for a delete text, a
 * content container, ticket info, price and action texts and two included layouts: an activity
 * block and the older author header. bind walks the IDs in a fixed order and passes each include's
 * view to its own binding class, so one call validates the nested tree as well. Instances come
 * only from bind, reached directly or through either inflate overload.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;

public final class LayoutFeedContentTransferBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnDelete;

  @NonNull
  public final LinearLayout layContent;

  @NonNull
  public final LayoutFeedActivityBinding layFeedActivity;

  @NonNull
  public final LayoutFeedAuthorDetailOldBinding layFeedAuthor;

  @NonNull
  public final RelativeLayout layTicketInfo;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvTicketInfo;

  private LayoutFeedContentTransferBinding(@NonNull FrameLayout rootView,
      @NonNull TextView btnDelete, @NonNull LinearLayout layContent,
      @NonNull LayoutFeedActivityBinding layFeedActivity,
      @NonNull LayoutFeedAuthorDetailOldBinding layFeedAuthor,
      @NonNull RelativeLayout layTicketInfo, @NonNull TextView tvAction, @NonNull TextView tvPrice,
      @NonNull TextView tvTicketInfo) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.layContent = layContent;
    this.layFeedActivity = layFeedActivity;
    this.layFeedAuthor = layFeedAuthor;
    this.layTicketInfo = layTicketInfo;
    this.tvAction = tvAction;
    this.tvPrice = tvPrice;
    this.tvTicketInfo = tvTicketInfo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFeedContentTransferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFeedContentTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes layout params only; when attachToParent is true, addView below needs it to
    // be non-null.
    View root = inflater.inflate(R.layout.layout_feed_content_transfer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFeedContentTransferBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the ID of the first missing view.
    int id;
    // Eight direct lookups run in order; a break leaves id at the first one that returned null.
    missingId: {
      id = R.id.btn_delete;
      TextView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.lay_content;
      LinearLayout layContent = ViewBindings.findChildViewById(rootView, id);
      if (layContent == null) {
        break missingId;
      }

      id = R.id.lay_feed_activity;
      View layFeedActivity = ViewBindings.findChildViewById(rootView, id);
      if (layFeedActivity == null) {
        break missingId;
      }
      // Runs after btn_delete and lay_content are found; a failure inside the activity include
      // throws from that class's bind.
      LayoutFeedActivityBinding binding_layFeedActivity = LayoutFeedActivityBinding.bind(layFeedActivity);

      id = R.id.lay_feed_author;
      View layFeedAuthor = ViewBindings.findChildViewById(rootView, id);
      if (layFeedAuthor == null) {
        break missingId;
      }
      // Can throw naming a child of the author header, such as iv_more, instead of
      // lay_feed_author.
      LayoutFeedAuthorDetailOldBinding binding_layFeedAuthor = LayoutFeedAuthorDetailOldBinding.bind(layFeedAuthor);

      id = R.id.lay_ticket_info;
      RelativeLayout layTicketInfo = ViewBindings.findChildViewById(rootView, id);
      if (layTicketInfo == null) {
        break missingId;
      }

      id = R.id.tv_action;
      TextView tvAction = ViewBindings.findChildViewById(rootView, id);
      if (tvAction == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_ticket_info;
      TextView tvTicketInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvTicketInfo == null) {
        break missingId;
      }

      // The root must be a FrameLayout; the cast throws ClassCastException for any other type even
      // after every lookup has passed.
      return new LayoutFeedContentTransferBinding((FrameLayout) rootView, btnDelete, layContent,
          binding_layFeedActivity, binding_layFeedAuthor, layTicketInfo, tvAction, tvPrice,
          tvTicketInfo);
    }
    // Example: if tv_price is missing, the six lookups before it pass, id is left at
    // R.id.tv_price, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
