/*
 * Binds the video recorder's controller overlay: a RelativeLayout root with a FocusIndicator, a
 * SectionProgressBar, a LottieAnimationView, six ImageView controls, a bottom-menu LinearLayout
 * and an album TextView. Both inflate overloads inflate the layout detached, add it to the parent
 * only on request, and pass the root to bind. bind looks up the eleven children one after another
 * and keeps the id of the first that fails. The binding is built only once every view is present,
 * so every field is non-null from then on.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.miridor.android.R;
import com.miridor.recorder.view.FocusIndicator;
import com.miridor.recorder.view.SectionProgressBar;

public final class ViewMyVideoRecorderControllerBinding implements ViewBinding {
  /**
   * The root is stored as a RelativeLayout, a type that bind enforces by casting, so callers get
   * it from getRoot without casting it themselves.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FocusIndicator fiRecorderFocusIndicator;

  @NonNull
  public final ImageView ivRecorderControllerBackspace;

  @NonNull
  public final ImageView ivRecorderControllerBeauty;

  @NonNull
  public final ImageView ivRecorderControllerClose;

  /**
   * Typed as SectionProgressBar; if the view with this id is of another class, the lookup in bind
   * throws a ClassCastException instead of breaking out.
   */
  @NonNull
  public final SectionProgressBar ivRecorderControllerProgressbar;

  @NonNull
  public final LottieAnimationView ivRecorderControllerRadioButton;

  @NonNull
  public final ImageView ivRecorderControllerSwitchCamera;

  @NonNull
  public final ImageView ivRecorderControllerTick;

  @NonNull
  public final ImageView ivRecorderControllerTimer;

  @NonNull
  public final LinearLayout llRecorderControllerBottomMenu;

  @NonNull
  public final TextView tvRecorderControllerAlbum;

  private ViewMyVideoRecorderControllerBinding(@NonNull RelativeLayout rootView,
      @NonNull FocusIndicator fiRecorderFocusIndicator,
      @NonNull ImageView ivRecorderControllerBackspace,
      @NonNull ImageView ivRecorderControllerBeauty, @NonNull ImageView ivRecorderControllerClose,
      @NonNull SectionProgressBar ivRecorderControllerProgressbar,
      @NonNull LottieAnimationView ivRecorderControllerRadioButton,
      @NonNull ImageView ivRecorderControllerSwitchCamera,
      @NonNull ImageView ivRecorderControllerTick, @NonNull ImageView ivRecorderControllerTimer,
      @NonNull LinearLayout llRecorderControllerBottomMenu,
      @NonNull TextView tvRecorderControllerAlbum) {
    this.rootView = rootView;
    this.fiRecorderFocusIndicator = fiRecorderFocusIndicator;
    this.ivRecorderControllerBackspace = ivRecorderControllerBackspace;
    this.ivRecorderControllerBeauty = ivRecorderControllerBeauty;
    this.ivRecorderControllerClose = ivRecorderControllerClose;
    this.ivRecorderControllerProgressbar = ivRecorderControllerProgressbar;
    this.ivRecorderControllerRadioButton = ivRecorderControllerRadioButton;
    this.ivRecorderControllerSwitchCamera = ivRecorderControllerSwitchCamera;
    this.ivRecorderControllerTick = ivRecorderControllerTick;
    this.ivRecorderControllerTimer = ivRecorderControllerTimer;
    this.llRecorderControllerBottomMenu = llRecorderControllerBottomMenu;
    this.tvRecorderControllerAlbum = tvRecorderControllerAlbum;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMyVideoRecorderControllerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach; the caller adds getRoot() to a container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMyVideoRecorderControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root from the parent while
    // attachToRoot is false. The addView below is the only place the root is attached, so
    // attachToParent true with a null parent throws there.
    View root = inflater.inflate(R.layout.view_my_video_recorder_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMyVideoRecorderControllerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // id is reassigned before every lookup, in the same order as the fields, so a break always
      // leaves it on the view whose lookup just returned null.
      id = R.id.fi_recorder_focus_indicator;
      FocusIndicator fiRecorderFocusIndicator = ViewBindings.findChildViewById(rootView, id);
      if (fiRecorderFocusIndicator == null) {
        break missingId;
      }

      id = R.id.iv_recorder_controller_backspace;
      ImageView ivRecorderControllerBackspace = ViewBindings.findChildViewById(rootView, id);
      if (ivRecorderControllerBackspace == null) {
        break missingId;
      }

      id = R.id.iv_recorder_controller_beauty;
      ImageView ivRecorderControllerBeauty = ViewBindings.findChildViewById(rootView, id);
      if (ivRecorderControllerBeauty == null) {
        break missingId;
      }

      id = R.id.iv_recorder_controller_close;
      ImageView ivRecorderControllerClose = ViewBindings.findChildViewById(rootView, id);
      if (ivRecorderControllerClose == null) {
        break missingId;
      }

      id = R.id.iv_recorder_controller_progressbar;
      // Assigning the result to SectionProgressBar checks the found view's class; a view with this
      // id of another class throws a ClassCastException rather than taking the missing-view path.
      SectionProgressBar ivRecorderControllerProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (ivRecorderControllerProgressbar == null) {
        break missingId;
      }

      id = R.id.iv_recorder_controller_radio_button;
      LottieAnimationView ivRecorderControllerRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (ivRecorderControllerRadioButton == null) {
        break missingId;
      }

      id = R.id.iv_recorder_controller_switch_camera;
      ImageView ivRecorderControllerSwitchCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivRecorderControllerSwitchCamera == null) {
        break missingId;
      }

      id = R.id.iv_recorder_controller_tick;
      ImageView ivRecorderControllerTick = ViewBindings.findChildViewById(rootView, id);
      if (ivRecorderControllerTick == null) {
        break missingId;
      }

      id = R.id.iv_recorder_controller_timer;
      ImageView ivRecorderControllerTimer = ViewBindings.findChildViewById(rootView, id);
      if (ivRecorderControllerTimer == null) {
        break missingId;
      }

      id = R.id.ll_recorder_controller_bottom_menu;
      LinearLayout llRecorderControllerBottomMenu = ViewBindings.findChildViewById(rootView, id);
      if (llRecorderControllerBottomMenu == null) {
        break missingId;
      }

      id = R.id.tv_recorder_controller_album;
      TextView tvRecorderControllerAlbum = ViewBindings.findChildViewById(rootView, id);
      if (tvRecorderControllerAlbum == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed; the cast of rootView to RelativeLayout
      // throws if the layout root is another type.
      return new ViewMyVideoRecorderControllerBinding((RelativeLayout) rootView,
          fiRecorderFocusIndicator, ivRecorderControllerBackspace, ivRecorderControllerBeauty,
          ivRecorderControllerClose, ivRecorderControllerProgressbar,
          ivRecorderControllerRadioButton, ivRecorderControllerSwitchCamera,
          ivRecorderControllerTick, ivRecorderControllerTimer, llRecorderControllerBottomMenu,
          tvRecorderControllerAlbum);
    }
    // Example: if the focus indicator and the five controls from backspace to the radio button are
    // found but iv_recorder_controller_switch_camera is not, id holds that id here and the message
    // names it. The later views, such as the tick and timer, are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
