/*
 * Inflates the fragment_mall layout and keeps its FrameLayout root along with a nested binding for
 * the child with ID network_error_view. Both inflate overloads end in bind. bind finds that child
 * and binds it through NetworkErrorViewBinding. If the child is absent, bind throws a
 * NullPointerException naming the ID.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;

public final class FragmentMallBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Exposes a binding that wraps the child view, not the view itself; the binding's own fields
   * come from NetworkErrorViewBinding.bind on that child.
   */
  @NonNull
  public final NetworkErrorViewBinding networkErrorView;

  private FragmentMallBinding(@NonNull FrameLayout rootView,
      @NonNull NetworkErrorViewBinding networkErrorView) {
    this.rootView = rootView;
    this.networkErrorView = networkErrorView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the returned root is the layout's own top view. When
    // attachToParent is true, the view is added separately below, and a null parent then throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_mall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMallBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.network_error_view;
      View networkErrorView = ViewBindings.findChildViewById(rootView, id);
      if (networkErrorView == null) {
        break missingId;
      }
      NetworkErrorViewBinding binding_networkErrorView = NetworkErrorViewBinding.bind(networkErrorView);

      // The cast throws ClassCastException if the view passed to bind is not a FrameLayout.
      return new FragmentMallBinding((FrameLayout) rootView, binding_networkErrorView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
