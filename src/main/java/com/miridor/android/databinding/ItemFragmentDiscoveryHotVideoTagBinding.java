/*
 * Binds the item_fragment_discovery_hot_video_tag layout, whose root ConstraintLayout is exposed
 * twice: as getRoot and as rlItemFragmentDiscoveryHotVideoTag. The inflate overloads inflate the
 * layout and pass the root to bind. bind casts the root and looks up the title TextView and the
 * plain indicator View, failing with a NullPointerException that names the first missing id.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;

public final class ItemFragmentDiscoveryHotVideoTagBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout rlItemFragmentDiscoveryHotVideoTag;

  @NonNull
  public final TextView tvTagTitle;

  @NonNull
  public final View wvIndicator;

  private ItemFragmentDiscoveryHotVideoTagBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rlItemFragmentDiscoveryHotVideoTag,
      @NonNull TextView tvTagTitle, @NonNull View wvIndicator) {
    this.rootView = rootView;
    this.rlItemFragmentDiscoveryHotVideoTag = rlItemFragmentDiscoveryHotVideoTag;
    this.tvTagTitle = tvTagTitle;
    this.wvIndicator = wvIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFragmentDiscoveryHotVideoTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFragmentDiscoveryHotVideoTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_fragment_discovery_hot_video_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFragmentDiscoveryHotVideoTagBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root itself carries this id, so it is taken by a cast rather than searched for among
      // the children. A root of another type throws ClassCastException before any lookup.
      ConstraintLayout rlItemFragmentDiscoveryHotVideoTag = (ConstraintLayout) rootView;

      // Lookups run in field order, so when both children are missing the error names
      // tv_tag_title, because id was last set to it.
      id = R.id.tv_tag_title;
      TextView tvTagTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTagTitle == null) {
        break missingId;
      }

      id = R.id.wv_indicator;
      View wvIndicator = ViewBindings.findChildViewById(rootView, id);
      if (wvIndicator == null) {
        break missingId;
      }

      return new ItemFragmentDiscoveryHotVideoTagBinding((ConstraintLayout) rootView,
          rlItemFragmentDiscoveryHotVideoTag, tvTagTitle, wvIndicator);
    }
    // getResourceName turns the numeric id into a name of the form package:id/entry, for example
    // one ending in id/wv_indicator when only the indicator is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
