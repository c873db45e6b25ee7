/*
 * Binds the layout_add_giftcard layout to typed fields: a LinearLayout root holding a TextView and
 * an EditText. Both inflate overloads end in bind, which finds each child by id and either returns
 * a fully populated binding or throws, so callers never see a null field.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;

public final class LayoutAddGiftcardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnSubmit;

  @NonNull
  public final EditText etAddGiftcard;

  private LayoutAddGiftcardBinding(@NonNull LinearLayout rootView, @NonNull TextView btnSubmit,
      @NonNull EditText etAddGiftcard) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etAddGiftcard = etAddGiftcard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAddGiftcardBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, so the root's layout_ attributes are not turned into
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAddGiftcardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand afterwards so that root stays the inflated layout itself, and
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_add_giftcard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAddGiftcardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_submit;
      TextView btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.et_add_giftcard;
      EditText etAddGiftcard = ViewBindings.findChildViewById(rootView, id);
      if (etAddGiftcard == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout.
      return new LayoutAddGiftcardBinding((LinearLayout) rootView, btnSubmit, etAddGiftcard);
    }
    // Example: with btn_submit present but et_add_giftcard absent, id holds R.id.et_add_giftcard
    // here and its full resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
