/*
 * Binds the item_article_activity_piece layout: a LinearLayout root with a remove control and an
 * embedded activity card. bind finds the embedded view by id and wraps it with
 * ItemArticleActivityBinding.bind. It then looks up remove, and throws with the resource name of
 * whichever required id is absent.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;

public final class ItemArticleActivityPieceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding whose root is the view found under lay_feed_activity, giving typed access to
   * that card's poster, name and time range.
   */
  @NonNull
  public final ItemArticleActivityBinding layFeedActivity;

  @NonNull
  public final RelativeLayout remove;

  private ItemArticleActivityPieceBinding(@NonNull LinearLayout rootView,
      @NonNull ItemArticleActivityBinding layFeedActivity, @NonNull RelativeLayout remove) {
    this.rootView = rootView;
    this.layFeedActivity = layFeedActivity;
    this.remove = remove;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemArticleActivityPieceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemArticleActivityPieceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_article_activity_piece, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemArticleActivityPieceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.lay_feed_activity;
      // Found as a plain View, then handed to the nested bind below. That bind casts it to
      // RelativeLayout and throws on its own if the poster, name or time range is missing, before
      // remove is checked here.
      View layFeedActivity = ViewBindings.findChildViewById(rootView, id);
      if (layFeedActivity == null) {
        break missingId;
      }
      ItemArticleActivityBinding binding_layFeedActivity = ItemArticleActivityBinding.bind(layFeedActivity);

      id = R.id.remove;
      RelativeLayout remove = ViewBindings.findChildViewById(rootView, id);
      if (remove == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout.
      return new ItemArticleActivityPieceBinding((LinearLayout) rootView, binding_layFeedActivity,
          remove);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
