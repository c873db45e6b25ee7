/*
 * Binds the item_search_brand layout, whose root is a LinearLayout, to four typed views: an avatar
 * image, a SuperTextView and two AppCompatTextView fields. inflate builds the tree, attaches it
 * when asked, and calls bind. bind looks each id up in turn and throws for the first one missing,
 * so every field is non-null once construction succeeds.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;
import com.miridor.android.R;

public final class ItemSearchBrandBinding implements ViewBinding {
  /**
   * Returned by getRoot as LinearLayout. bind casts the root to that class, so any other root type
   * throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivAvatar;

  @NonNull
  public final SuperTextView tvGo;

  @NonNull
  public final AppCompatTextView tvIpNum;

  @NonNull
  public final AppCompatTextView tvName;

  private ItemSearchBrandBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivAvatar, @NonNull SuperTextView tvGo,
      @NonNull AppCompatTextView tvIpNum, @NonNull AppCompatTextView tvName) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.tvGo = tvGo;
    this.tvIpNum = tvIpNum;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchBrandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchBrandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that bind always receives this layout's root. If
    // attachToParent is true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.item_search_brand, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchBrandBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Each lookup sets id first. If, say, tv_ip_num is missing, the two earlier lookups succeed,
    // id is left as R.id.tv_ip_num, and the block exits to the throw.
    missingId: {
      id = R.id.iv_avatar;
      AppCompatImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_go;
      SuperTextView tvGo = ViewBindings.findChildViewById(rootView, id);
      if (tvGo == null) {
        break missingId;
      }

      id = R.id.tv_ip_num;
      AppCompatTextView tvIpNum = ViewBindings.findChildViewById(rootView, id);
      if (tvIpNum == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Only reached when all four views were found.
      return new ItemSearchBrandBinding((LinearLayout) rootView, ivAvatar, tvGo, tvIpNum, tvName);
    }
    // getResourceName gives a readable name such as com.miridor.android:id/tv_go for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
