/*
 * Binds the views of the layout_debug layout to typed final fields, so callers can reach them
 * without their own lookups. A binding comes from one of the inflate methods, which inflate the
 * layout and pass its root to bind, or from calling bind directly on a root that is already
 * inflated. bind looks up each of the twelve child views by id in a fixed order. It stops at the
 * first one absent and throws with that id's resource name; otherwise it builds the binding with
 * every field set. All fields are final, so a binding holds the same view references for its whole
 * life.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;

public final class LayoutDebugBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; it is the same view passed to bind, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCustomMockUrl;

  @NonNull
  public final Button btnPushUrl;

  @NonNull
  public final EditText etCustomMockUrl;

  @NonNull
  public final EditText etPushUrl;

  @NonNull
  public final LinearLayout scan;

  @NonNull
  public final Switch switchApiBeta;

  @NonNull
  public final Switch switchApiDemo;

  @NonNull
  public final Switch switchApiMock;

  @NonNull
  public final Switch switchApiWxPreview;

  @NonNull
  public final Switch switchWebviewDebug;

  @NonNull
  public final ImageView tvBack;

  @NonNull
  public final TextView tvRestart;

  /**
   * Private, so a binding is only made by bind after every view has been found non-null.
   */
  private LayoutDebugBinding(@NonNull LinearLayout rootView, @NonNull Button btnCustomMockUrl,
      @NonNull Button btnPushUrl, @NonNull EditText etCustomMockUrl, @NonNull EditText etPushUrl,
      @NonNull LinearLayout scan, @NonNull Switch switchApiBeta, @NonNull Switch switchApiDemo,
      @NonNull Switch switchApiMock, @NonNull Switch switchApiWxPreview,
      @NonNull Switch switchWebviewDebug, @NonNull ImageView tvBack, @NonNull TextView tvRestart) {
    this.rootView = rootView;
    this.btnCustomMockUrl = btnCustomMockUrl;
    this.btnPushUrl = btnPushUrl;
    this.etCustomMockUrl = etCustomMockUrl;
    this.etPushUrl = etPushUrl;
    this.scan = scan;
    this.switchApiBeta = switchApiBeta;
    this.switchApiDemo = switchApiDemo;
    this.switchApiMock = switchApiMock;
    this.switchApiWxPreview = switchApiWxPreview;
    this.switchWebviewDebug = switchWebviewDebug;
    this.tvBack = tvBack;
    this.tvRestart = tvRestart;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a parent and is not attached
   * anywhere.
   */
  @NonNull
  public static LayoutDebugBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when attaching is wanted: the parent still supplies
    // layout params, and the call returns the layout root rather than the parent, which is the
    // view bind needs.
    View root = inflater.inflate(R.layout.layout_debug, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout, or the cast at the end throws ClassCastException after all
   * lookups succeed.
   */
  @NonNull
  public static LayoutDebugBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Any failed lookup breaks out of this block with id still holding the id of that lookup; only
    // the first missing view in this order is reported, even if several are absent.
    missingId: {
      id = R.id.btn_custom_mock_url;
      Button btnCustomMockUrl = ViewBindings.findChildViewById(rootView, id);
      if (btnCustomMockUrl == null) {
        break missingId;
      }

      id = R.id.btn_push_url;
      Button btnPushUrl = ViewBindings.findChildViewById(rootView, id);
      if (btnPushUrl == null) {
        break missingId;
      }

      id = R.id.et_custom_mock_url;
      EditText etCustomMockUrl = ViewBindings.findChildViewById(rootView, id);
      if (etCustomMockUrl == null) {
        break missingId;
      }

      id = R.id.et_push_url;
      EditText etPushUrl = ViewBindings.findChildViewById(rootView, id);
      if (etPushUrl == null) {
        break missingId;
      }

      id = R.id.scan;
      LinearLayout scan = ViewBindings.findChildViewById(rootView, id);
      if (scan == null) {
        break missingId;
      }

      id = R.id.switch_api_beta;
      Switch switchApiBeta = ViewBindings.findChildViewById(rootView, id);
      if (switchApiBeta == null) {
        break missingId;
      }

      id = R.id.switch_api_demo;
      Switch switchApiDemo = ViewBindings.findChildViewById(rootView, id);
      if (switchApiDemo == null) {
        break missingId;
      }

      id = R.id.switch_api_mock;
      Switch switchApiMock = ViewBindings.findChildViewById(rootView, id);
      if (switchApiMock == null) {
        break missingId;
      }

      id = R.id.switch_api_wx_preview;
      Switch switchApiWxPreview = ViewBindings.findChildViewById(rootView, id);
      if (switchApiWxPreview == null) {
        break missingId;
      }

      id = R.id.switch_webview_debug;
      Switch switchWebviewDebug = ViewBindings.findChildViewById(rootView, id);
      if (switchWebviewDebug == null) {
        break missingId;
      }

      id = R.id.tv_back;
      ImageView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tv_restart;
      TextView tvRestart = ViewBindings.findChildViewById(rootView, id);
      if (tvRestart == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned non-null.
      return new LayoutDebugBinding((LinearLayout) rootView, btnCustomMockUrl, btnPushUrl,
          etCustomMockUrl, etPushUrl, scan, switchApiBeta, switchApiDemo, switchApiMock,
          switchApiWxPreview, switchWebviewDebug, tvBack, tvRestart);
    }
    // Example: if btn_push_url is absent, id holds R.id.btn_push_url here and the message ends
    // with its resource name, in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
