package com.google.vr.widgets.common;

/**
 * The Android assigned resource identifiers.
 */
public final class R {

  private R() {}

  /**
   * The {@code R.layout} class provides identifiers for layout files.
   */
  public static final class layout {
    public static final int back_button = 2131492924;
    public static final int settings_button = 2131493563;
    public static final int transition_view = 2131493589;
    public static final int ui_layer = 2131493590;
    public static final int ui_layer_with_portrait_support = 2131493591;
    public static final int ui_view_embed;

    static {
      ui_view_embed = 2131493592;
    }

    private layout() {}
  }

  /**
   * The {@code R.id} class provides identifiers for widgets in layout files.
   */
  public static final class id {
    public static final int back_button = 2131296348;
    public static final int control_layout;
    public static final int divider = 2131296661;
    public static final int fullscreen_back_button;
    public static final int fullscreen_button;
    public static final int info_button;
    public static final int transition_bottom_frame = 2131297866;
    public static final int transition_frame = 2131297868;
    public static final int transition_icon = 2131297869;
    public static final int transition_question_text = 2131297872;
    public static final int transition_switch_action = 2131297874;
    public static final int transition_text = 2131297875;
    public static final int transition_top_frame = 2131297876;
    public static final int ui_alignment_marker = 2131298367;
    public static final int ui_back_button = 2131298368;
    public static final int ui_back_button_holder = 2131298369;
    public static final int ui_settings_button = 2131298370;
    public static final int ui_settings_button_holder = 2131298371;
    public static final int vr_mode_button;
    public static final int vrwidget_inner_view;

    static {
      control_layout = 2131296591;
      fullscreen_back_button = 2131296815;
      fullscreen_button = 2131296816;
      info_button = 2131296877;
      vr_mode_button = 2131298479;
      vrwidget_inner_view = 2131298480;
    }

    private id() {}
  }

  /**
   * The {@code R.dimen} class provides identifiers for dimension constants.
   */
  public static final class dimen {
    public static final int button_padding = 2131165269;
    public static final int alignment_marker_thickness = 2131165266;
    public static final int alignment_marker_height = 2131165265;
    public static final int transition_bottom_bar_height = 2131165616;

    private dimen() {}
  }

  /**
   * The {@code R.drawable} class provides identifiers for drawables.
   */
  public static final class drawable {
    public static final int quantum_ic_cardboard_white_24 = 2131231555;
    public static final int quantum_ic_close_white_24 = 2131231556;
    public static final int quantum_ic_fullscreen_white_24 = 2131231557;
    public static final int quantum_ic_info_white_24 = 2131231558;
    public static final int quantum_ic_settings_white_24 = 2131231559;
    public static final int rippleable = 2131231568;
    public static final int transition = 2131231720;

    private drawable() {}
  }

  /**
   * The {@code R.string} class provides identifiers for strings of text.
   */
  public static final class string {
    public static final int back_button_content_description = 2131820709;
    public static final int cancel_button = 2131820735;
    public static final int dialog_button_got_it = 2131820793;
    public static final int dialog_button_open_help_center = 2131820794;
    public static final int dialog_message_incompatible_phone = 2131820796;
    public static final int dialog_message_no_cardboard = 2131820797;
    public static final int dialog_title = 2131820798;
    public static final int dialog_title_incompatible_phone = 2131820800;
    public static final int dialog_title_vr_core_not_enabled = 2131820801;
    public static final int dialog_title_vr_core_not_installed = 2131820802;
    public static final int dialog_title_warning = 2131820803;
    public static final int dialog_vr_core_not_enabled = 2131820804;
    public static final int dialog_vr_core_not_installed = 2131820805;
    public static final int go_to_playstore_button = 2131820893;
    public static final int go_to_vr_listeners_settings_button = 2131820894;
    public static final int gvr_vr_mode_component = 2131820906;
    public static final int no_browser_text = 2131821017;
    public static final int place_your_phone_into_cardboard = 2131821052;
    public static final int place_your_viewer_into_viewer_format = 2131821053;
    public static final int settings_button_content_description = 2131821107;
    public static final int setup_button = 2131821108;
    public static final int switch_viewer_action = 2131821131;
    public static final int switch_viewer_prompt = 2131821132;

    private string() {}
  }

  /**
   * The {@code R.color} class provides identifiers for colors.
   */
  public static final class color {
    public static final int alignment_marker_color = 2131099675;
    public static final int white_transparent = 2131100263;

    private color() {}
  }

  /**
   * The {@code R.style} class provides identifiers for styles.
   */
  public static final class style {
    public static final int VrActivityTheme = 2131886643;
    public static final int GvrDialogTheme = 2131886330;
    public static final int NoSystemUI = 2131886352;
    public static final int ControlButton = 2131886312;
    public static final int UiButton = 2131886642;

    private style() {}
  }
}
