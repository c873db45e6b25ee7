/*
 * Binds the item_home_recommend_word layout, a ConstraintLayout root with a single title text
 * view, to typed fields. inflate builds the view tree and passes it to bind. bind looks up the
 * title by id and either returns a complete binding or throws a NullPointerException naming the
 * missing id.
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

public final class ItemHomeRecommendWordBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout so getRoot returns the concrete root type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvWordTitle;

  private ItemHomeRecommendWordBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvWordTitle) {
    this.rootView = rootView;
    this.tvWordTitle = tvWordTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeRecommendWordBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attachment, so the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeRecommendWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, supplies layout params only; addView below needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_home_recommend_word, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeRecommendWordBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the exception.
    int id;
    // With only one lookup, the break path always reports tv_word_title.
    missingId: {
      id = R.id.tv_word_title;
      TextView tvWordTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWordTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new ItemHomeRecommendWordBinding((ConstraintLayout) rootView, tvWordTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
