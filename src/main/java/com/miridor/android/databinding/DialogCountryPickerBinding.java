/*
 * Binds the dialog_country_picker layout, a LinearLayout root with an IndexBar, a close image, a
 * RecyclerView and a title TextView. Inflate builds the tree and forwards it to bind, which
 * resolves the four children by id in a fixed order. A binding is returned only when all four
 * exist; otherwise the first missing id is reported by resource name in a NullPointerException.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdelia.azeroth.widget.IndexBar;
import com.miridor.android.R;

public final class DialogCountryPickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IndexBar indexBar;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleText;

  /**
   * Private; bind is the only caller and passes children already found.
   */
  private DialogCountryPickerBinding(@NonNull LinearLayout rootView,
      @NonNull IndexBar indexBar, @NonNull AppCompatImageView ivClose,
      @NonNull RecyclerView recyclerView, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.indexBar = indexBar;
    this.ivClose = ivClose;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCountryPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCountryPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here; attaching is left to the addView call below,
    // which runs only when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_country_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCountryPickerBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      id = R.id.indexBar;
      // IndexBar is the assignment target type, so a view of another class with this id throws
      // ClassCastException rather than breaking out.
      IndexBar indexBar = ViewBindings.findChildViewById(rootView, id);
      if (indexBar == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the root must be a LinearLayout for the
      // cast.
      return new DialogCountryPickerBinding((LinearLayout) rootView, indexBar, ivClose, recyclerView,
          titleText);
    }
    // Example: indexBar found but ivClose missing leaves id at R.id.ivClose, recyclerView and
    // titleText are skipped, and the message ends in a name of the form package:id/ivClose.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
