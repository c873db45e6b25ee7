/*
 * Binds the activity_p2p_chat layout: a LinearLayout root and a FrameLayout title bar container
 * found under it. bind makes one id lookup, for the title bar, and reuses the root itself as the
 * message fragment container; inflate inflates the layout unattached and hands it to bind.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;

public final class ActivityP2pChatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, because bind fills it by casting the root, not by looking up a child
   * id.
   */
  @NonNull
  public final LinearLayout messageFragmentContainer;

  @NonNull
  public final FrameLayout titleBarContainer;

  private ActivityP2pChatBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout messageFragmentContainer, @NonNull FrameLayout titleBarContainer) {
    this.rootView = rootView;
    this.messageFragmentContainer = messageFragmentContainer;
    this.titleBarContainer = titleBarContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityP2pChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityP2pChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_p2p_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityP2pChatBinding bind(@NonNull View rootView) {
    // Breaking out of the block leaves id set to the first missing view.
    int id;
    missingId: {
      // No lookup happens here, so id is still unassigned; it is set on the next statement before
      // the only break, which is what lets the error path read it. A root that is not a
      // LinearLayout throws ClassCastException at this cast, before title_bar_container is
      // checked.
      LinearLayout messageFragmentContainer = (LinearLayout) rootView;

      id = R.id.title_bar_container;
      FrameLayout titleBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleBarContainer == null) {
        break missingId;
      }

      return new ActivityP2pChatBinding((LinearLayout) rootView, messageFragmentContainer,
          titleBarContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
