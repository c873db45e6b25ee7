/*
 * Wraps the activity_tag_feed_list layout so callers can reach its refresh container and list
 * without doing their own lookups. The inflate overloads build the view tree and pass it to bind.
 * bind finds each required child by id and throws a NullPointerException naming the first one it
 * cannot find. The constructor only stores what bind found.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;
import com.miridor.lib.view.ptr.PtrPnFrameLayout;

public final class ActivityTagFeedListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PtrPnFrameLayout layRefresh;

  @NonNull
  public final RecyclerView rvTagFeedList;

  private ActivityTagFeedListBinding(@NonNull RelativeLayout rootView,
      @NonNull PtrPnFrameLayout layRefresh, @NonNull RecyclerView rvTagFeedList) {
    this.rootView = rootView;
    this.layRefresh = layRefresh;
    this.rvTagFeedList = rvTagFeedList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTagFeedListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTagFeedListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToParent false so the inflater can use it for layout
    // parameters, while attaching happens separately below. If attachToParent is true and the
    // parent is null, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_tag_feed_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTagFeedListBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the lookup in progress. A break therefore leaves it set to the first missing
    // view's id, which the message below reports.
    missingId: {
      id = R.id.lay_refresh;
      PtrPnFrameLayout layRefresh = ViewBindings.findChildViewById(rootView, id);
      if (layRefresh == null) {
        break missingId;
      }

      id = R.id.rv_tag_feed_list;
      RecyclerView rvTagFeedList = ViewBindings.findChildViewById(rootView, id);
      if (rvTagFeedList == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed. If the layout root is not a
      // RelativeLayout, this throws a ClassCastException.
      return new ActivityTagFeedListBinding((RelativeLayout) rootView, layRefresh,
          rvTagFeedList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
