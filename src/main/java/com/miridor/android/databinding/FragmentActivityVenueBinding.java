/*
 * Binds fragment_activity_venue, a FrameLayout root that holds a RecyclerView, a NestedScrollView,
 * two custom venue views, a footer View and an included title bar. Most children are looked up and
 * stored directly. The title bar is found as a plain View and wrapped in its own
 * MergeTitleBarBinding, so callers reach its children through titleBar. bind resolves six IDs in a
 * fixed order and throws on the first one that is absent.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;
import com.miridor.business.venue.VenueHeader;
import com.miridor.business.venue.VenueInfoView;

public final class FragmentActivityVenueBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final VenueInfoView shadowVenueInfo;

  /**
   * Holds a nested binding rather than a View; the view found under title_bar is not stored in
   * this class directly.
   */
  @NonNull
  public final MergeTitleBarBinding titleBar;

  @NonNull
  public final VenueHeader venueHeader;

  /**
   * Typed as plain View, so any view type placed under view_foot in the layout is accepted.
   */
  @NonNull
  public final View viewFoot;

  private FragmentActivityVenueBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull NestedScrollView scrollView,
      @NonNull VenueInfoView shadowVenueInfo, @NonNull MergeTitleBarBinding titleBar,
      @NonNull VenueHeader venueHeader, @NonNull View viewFoot) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
    this.shadowVenueInfo = shadowVenueInfo;
    this.titleBar = titleBar;
    this.venueHeader = venueHeader;
    this.viewFoot = viewFoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentActivityVenueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentActivityVenueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is attached to parent only through the explicit addView below, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_activity_venue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentActivityVenueBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id before searching, so a break reports the exact ID that was missing.
    missingId: {
      View view = rootView;

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(view, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.shadow_venue_info;
      VenueInfoView shadowVenueInfo = ViewBindings.findChildViewById(view, id);
      if (shadowVenueInfo == null) {
        break missingId;
      }

      id = R.id.title_bar;
      // Looked up as a plain View because it is wrapped in the next step rather than stored as is.
      View titleBar = ViewBindings.findChildViewById(view, id);
      if (titleBar == null) {
        break missingId;
      }
      // The nested bind runs before venue_header and view_foot are looked up; if it throws, that
      // exception leaves this method and the later IDs are never checked.
      MergeTitleBarBinding binding_titleBar = MergeTitleBarBinding.bind(titleBar);

      id = R.id.venue_header;
      VenueHeader venueHeader = ViewBindings.findChildViewById(view, id);
      if (venueHeader == null) {
        break missingId;
      }

      id = R.id.view_foot;
      View viewFoot = ViewBindings.findChildViewById(view, id);
      if (viewFoot == null) {
        break missingId;
      }

      // Reached only when all six lookups and the nested bind succeeded; the root must be a
      // FrameLayout for the cast to pass.
      return new FragmentActivityVenueBinding((FrameLayout) rootView, recyclerView, scrollView, shadowVenueInfo, binding_titleBar, venueHeader, viewFoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name for the ID left in id, for example the name of
    // view_foot if only the footer view was missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
