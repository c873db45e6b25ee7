/*
 * Binds the video detail reply list layout, a LinearLayout root holding a reply-count TextView.
 * inflate builds R.layout.layout_video_detail_reply_list and passes it to bind, which needs only
 * one lookup.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;

public final class LayoutVideoDetailReplyListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as getRoot, because bind assigns the root view to this field as well.
   */
  @NonNull
  public final LinearLayout llVideoDetailReplyListMain;

  @NonNull
  public final TextView tvReplyCount;

  private LayoutVideoDetailReplyListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llVideoDetailReplyListMain, @NonNull TextView tvReplyCount) {
    this.rootView = rootView;
    this.llVideoDetailReplyListMain = llVideoDetailReplyListMain;
    this.tvReplyCount = tvReplyCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVideoDetailReplyListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVideoDetailReplyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Calling with attachToParent true and a null parent reaches addView on null. The one-argument
    // inflate avoids this by passing false.
    View root = inflater.inflate(R.layout.layout_video_detail_reply_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVideoDetailReplyListBinding bind(@NonNull View rootView) {
    // The root is cast directly, with no lookup, so a root of another class throws
    // ClassCastException rather than the missing-view exception.
    LinearLayout llVideoDetailReplyListMain = (LinearLayout) rootView;

    // With a single required child there is no labeled block, and the failure path builds its
    // message inline from the same id.
    int id = R.id.tv_reply_count;
    TextView tvReplyCount = ViewBindings.findChildViewById(rootView, id);
    if (tvReplyCount == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new LayoutVideoDetailReplyListBinding((LinearLayout) rootView,
        llVideoDetailReplyListMain, tvReplyCount);
  }
}
