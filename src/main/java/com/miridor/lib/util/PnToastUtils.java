/*
 * Shows toasts whose view is inflated from layout_pn_toast, putting a string or string resource
 * into its R.id.text view, and hands that view to ToastUtils for short or long display. Every call
 * inflates a fresh view through the application context from Utils.getApp(), so no view is kept
 * between toasts.
 */
package com.miridor.lib.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.obdelia.azeroth.utils.ToastUtils;
import com.obdelia.azeroth.utils.Utils;
import com.miridor.lib.R;

public final class PnToastUtils {

    public static void showCenterShort(CharSequence text){
        ToastUtils.showCustomShort(getPnToastView(text));
    }

    public static void showCenterShort(int resId){
        ToastUtils.showCustomShort(getPnToastView(resId));
    }

    public static void showCenterLong(CharSequence text){
        ToastUtils.showCustomLong(getPnToastView(text));
    }

    public static void showCenterLong(int resId){
        ToastUtils.showCustomLong(getPnToastView(resId));
    }

    private static View getPnToastView(CharSequence text){
        View toastView = getView(R.layout.layout_pn_toast);
        TextView textView = toastView.findViewById(R.id.text);
        // If the layout has no text view with that id, the toast still shows, only without the
        // message.
        if (textView != null) {
            textView.setText(text);
        }
        return toastView;
    }

    private static View getPnToastView(int resId){
        View toastView = getView(R.layout.layout_pn_toast);
        TextView textView = toastView.findViewById(R.id.text);
        if (textView != null) {
            textView.setText(resId);
        }
        return toastView;
    }

    private static View getView(int id){
        LayoutInflater inflate = (LayoutInflater)
                Utils.getApp().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With a null parent, the layout_* attributes on the layout's root element are dropped.
        return inflate.inflate(id, null);
    }

}
