/*
 * Binds the profile editing form: a LinearLayout root with an avatar image, row containers for
 * avatar, birthday, gender and nickname, EditText fields for nickname and bio, TextViews for
 * birthday and gender, and a hint label. inflate turns fragment_edit_profile into a view tree, and
 * bind resolves ten children in alphabetical id order, building the holder only when all are
 * present. Row containers and the views inside them are separate fields, so a caller can reach a
 * row and its text independently.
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

import de.hdodenhof.circleimageview.CircleImageView;

public final class FragmentEditProfileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView hint;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final LinearLayout layoutAvatar;

  @NonNull
  public final LinearLayout layoutBirthday;

  @NonNull
  public final LinearLayout layoutGender;

  @NonNull
  public final LinearLayout layoutNickname;

  @NonNull
  public final EditText tvBio;

  @NonNull
  public final TextView tvBirthday;

  @NonNull
  public final TextView tvGender;

  @NonNull
  public final EditText tvNickname;

  private FragmentEditProfileBinding(@NonNull LinearLayout rootView, @NonNull TextView hint,
      @NonNull CircleImageView ivAvatar, @NonNull LinearLayout layoutAvatar,
      @NonNull LinearLayout layoutBirthday, @NonNull LinearLayout layoutGender,
      @NonNull LinearLayout layoutNickname, @NonNull EditText tvBio, @NonNull TextView tvBirthday,
      @NonNull TextView tvGender, @NonNull EditText tvNickname) {
    // Fields are assigned once here and are final, so a holder never changes which views it points
    // to.
    this.rootView = rootView;
    this.hint = hint;
    this.ivAvatar = ivAvatar;
    this.layoutAvatar = layoutAvatar;
    this.layoutBirthday = layoutBirthday;
    this.layoutGender = layoutGender;
    this.layoutNickname = layoutNickname;
    this.tvBio = tvBio;
    this.tvBirthday = tvBirthday;
    this.tvGender = tvGender;
    this.tvNickname = tvNickname;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_edit_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the root even when it was just added to parent, so lookups stay scoped to this
    // layout and never reach the parent's other children.
    return bind(root);
  }

  @NonNull
  public static FragmentEditProfileBinding bind(@NonNull View rootView) {
    int id;
    // Ten lookups share one id variable; whichever fails first leaves its id there for the message
    // below.
    missingId: {
      id = R.id.hint;
      TextView hint = ViewBindings.findChildViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      CircleImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.layout_avatar;
      LinearLayout layoutAvatar = ViewBindings.findChildViewById(rootView, id);
      if (layoutAvatar == null) {
        break missingId;
      }

      id = R.id.layout_birthday;
      LinearLayout layoutBirthday = ViewBindings.findChildViewById(rootView, id);
      if (layoutBirthday == null) {
        break missingId;
      }

      id = R.id.layout_gender;
      LinearLayout layoutGender = ViewBindings.findChildViewById(rootView, id);
      if (layoutGender == null) {
        break missingId;
      }

      id = R.id.layout_nickname;
      LinearLayout layoutNickname = ViewBindings.findChildViewById(rootView, id);
      if (layoutNickname == null) {
        break missingId;
      }

      id = R.id.tv_bio;
      // tv_bio must be an EditText despite its tv prefix; a plain TextView under this id would
      // fail the cast at assignment.
      EditText tvBio = ViewBindings.findChildViewById(rootView, id);
      if (tvBio == null) {
        break missingId;
      }

      id = R.id.tv_birthday;
      TextView tvBirthday = ViewBindings.findChildViewById(rootView, id);
      if (tvBirthday == null) {
        break missingId;
      }

      id = R.id.tv_gender;
      TextView tvGender = ViewBindings.findChildViewById(rootView, id);
      if (tvGender == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      // The same holds for tv_nickname, the last check; passing it means every field is set.
      EditText tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      // Argument order mirrors the constructor; several LinearLayout and TextView parameters share
      // types, so a swap would compile and silently bind the wrong views.
      return new FragmentEditProfileBinding((LinearLayout) rootView, hint, ivAvatar, layoutAvatar,
          layoutBirthday, layoutGender, layoutNickname, tvBio, tvBirthday, tvGender, tvNickname);
    }
    // Example: a layout without tv_gender gets past eight lookups and fails at the ninth, and the
    // message ends with that entry's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
