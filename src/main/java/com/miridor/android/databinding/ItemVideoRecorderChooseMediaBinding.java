/*
 * Binds the views of the item_video_recorder_choose_media layout to typed fields, so callers reach
 * them without doing their own lookups. Either inflate overload builds the view tree and hands it
 * to bind. bind finds each child by id, checks that it is present and passes all of them to the
 * private constructor. The resulting object only holds these references and keeps no other state.
 * The root is a SquareRelativeLayout and is exposed both through getRoot and as mainLayout.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdelia.azeroth.widget.GifImageView;
import com.obdelia.azeroth.widget.SquareRelativeLayout;
import com.miridor.android.R;

public final class ItemVideoRecorderChooseMediaBinding implements ViewBinding {
  /**
   * Root of the inflated layout and the object getRoot returns; bind passes the same object for
   * mainLayout.
   */
  @NonNull
  private final SquareRelativeLayout rootView;

  @NonNull
  public final GifImageView itemMediapickerChooseThumb;

  @NonNull
  public final TextView itemMediapickerChooseVideoDuration;

  @NonNull
  public final ImageView ivMediapickerChoooseImagePicker;

  @NonNull
  public final ImageView ivMediapickerShade;

  /**
   * Not looked up by id: bind casts the root itself to this type, so this field and rootView are
   * the same view.
   */
  @NonNull
  public final SquareRelativeLayout mainLayout;

  @NonNull
  public final RelativeLayout rlMediapickerChooseImagePicker;

  @NonNull
  public final TextView tvMediapickerChoooseImagePicker;

  /**
   * Private, so instances come only from bind, which has already checked that every child it
   * looked up is non-null.
   */
  private ItemVideoRecorderChooseMediaBinding(@NonNull SquareRelativeLayout rootView,
      @NonNull GifImageView itemMediapickerChooseThumb,
      @NonNull TextView itemMediapickerChooseVideoDuration,
      @NonNull ImageView ivMediapickerChoooseImagePicker, @NonNull ImageView ivMediapickerShade,
      @NonNull SquareRelativeLayout mainLayout,
      @NonNull RelativeLayout rlMediapickerChooseImagePicker,
      @NonNull TextView tvMediapickerChoooseImagePicker) {
    this.rootView = rootView;
    this.itemMediapickerChooseThumb = itemMediapickerChooseThumb;
    this.itemMediapickerChooseVideoDuration = itemMediapickerChooseVideoDuration;
    this.ivMediapickerChoooseImagePicker = ivMediapickerChoooseImagePicker;
    this.ivMediapickerShade = ivMediapickerShade;
    this.mainLayout = mainLayout;
    this.rlMediapickerChooseImagePicker = rlMediapickerChooseImagePicker;
    this.tvMediapickerChoooseImagePicker = tvMediapickerChoooseImagePicker;
  }

  @Override
  @NonNull
  public SquareRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoRecorderChooseMediaBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the XML layout params of the root have no container to be resolved against,
    // and the view is left unattached.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent without letting the inflater attach, so parent only supplies layout
   * params; when attachToParent is true the root is then added by hand, which requires a non-null
   * parent.
   */
  @NonNull
  public static ItemVideoRecorderChooseMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_video_recorder_choose_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoRecorderChooseMediaBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup first stores its id in id, so a break leaves that id for the error message and
    // the first missing view in order is the one reported; for example, if the thumb and duration
    // are found but the shade is absent, the message names iv_mediapicker_shade.
    missingId: {
      id = R.id.item_mediapicker_choose_thumb;
      GifImageView itemMediapickerChooseThumb = ViewBindings.findChildViewById(rootView, id);
      if (itemMediapickerChooseThumb == null) {
        break missingId;
      }

      id = R.id.item_mediapicker_choose_video_duration;
      TextView itemMediapickerChooseVideoDuration = ViewBindings.findChildViewById(rootView, id);
      if (itemMediapickerChooseVideoDuration == null) {
        break missingId;
      }

      id = R.id.iv_mediapicker_chooose_image_picker;
      ImageView ivMediapickerChoooseImagePicker = ViewBindings.findChildViewById(rootView, id);
      if (ivMediapickerChoooseImagePicker == null) {
        break missingId;
      }

      id = R.id.iv_mediapicker_shade;
      ImageView ivMediapickerShade = ViewBindings.findChildViewById(rootView, id);
      if (ivMediapickerShade == null) {
        break missingId;
      }

      // No id lookup happens here, so id still holds the shade id; a root that is not a
      // SquareRelativeLayout throws ClassCastException rather than reaching the missing-view
      // error.
      SquareRelativeLayout mainLayout = (SquareRelativeLayout) rootView;

      id = R.id.rl_mediapicker_choose_image_picker;
      RelativeLayout rlMediapickerChooseImagePicker = ViewBindings.findChildViewById(rootView, id);
      if (rlMediapickerChooseImagePicker == null) {
        break missingId;
      }

      id = R.id.tv_mediapicker_chooose_image_picker;
      TextView tvMediapickerChoooseImagePicker = ViewBindings.findChildViewById(rootView, id);
      if (tvMediapickerChoooseImagePicker == null) {
        break missingId;
      }

      return new ItemVideoRecorderChooseMediaBinding((SquareRelativeLayout) rootView,
          itemMediapickerChooseThumb, itemMediapickerChooseVideoDuration,
          ivMediapickerChoooseImagePicker, ivMediapickerShade,
          (SquareRelativeLayout) rootView, rlMediapickerChooseImagePicker,
          tvMediapickerChoooseImagePicker);
    }
    // Reached only through a break; it turns the numeric id into its resource name so that the
    // exception says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
