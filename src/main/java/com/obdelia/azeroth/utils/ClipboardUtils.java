/*
 * Reads the first clipboard item as text through the global context.
 */
package com.obdelia.azeroth.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * 剪贴板。
 */
@SuppressWarnings("deprecation")
public final class ClipboardUtils {

    private ClipboardUtils() {
    }

    /**
     * 剪贴板第一项的文本，没有时为 null
     */
    public static CharSequence getText() {
        ClipboardManager cm = (ClipboardManager) Utils.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm == null) return null;
        ClipData clip = cm.getPrimaryClip();
        if (clip != null && clip.getItemCount() > 0) {
            // coerceToText turns a non-text item, such as a URI or intent, into text rather than
            // giving null.
            return clip.getItemAt(0).coerceToText(Utils.getContext());
        }
        return null;
    }
}
