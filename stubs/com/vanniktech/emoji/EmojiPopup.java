// Stand-in for vanniktech emoji 0.6 (served as com.vanniktech:emoji:0.6.0 + emoji-ios, but built on the old
// support library, whose resources Debian's aapt can't compile together with AndroidX's). A popup along the bottom
// of the root view with the installed provider's emojis in a grid; a tap puts one into the edit text.
package com.vanniktech.emoji;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.vanniktech.emoji.listeners.OnEmojiPopupDismissListener;
import com.vanniktech.emoji.listeners.OnEmojiPopupShownListener;

public final class EmojiPopup {
    private static final int COLUMNS = 8;

    private final View rootView;
    private final PopupWindow popupWindow;
    private final OnEmojiPopupShownListener shownListener;

    EmojiPopup(Builder builder, final EmojiEditText editText) {
        this.rootView = builder.rootView;
        this.shownListener = builder.shownListener;
        GridLayout grid = new GridLayout(rootView.getContext());
        grid.setColumnCount(COLUMNS);
        for (final String emoji : EmojiManager.emojis()) {
            TextView item = new TextView(rootView.getContext());
            item.setText(emoji);
            item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
            item.setGravity(Gravity.CENTER);
            item.setOnClickListener(v -> editText.input(emoji));
            grid.addView(item);
        }
        ScrollView scroll = new ScrollView(rootView.getContext());
        scroll.addView(grid);
        int height = (int) (250 * rootView.getResources().getDisplayMetrics().density);
        popupWindow = new PopupWindow(scroll, ViewGroup.LayoutParams.MATCH_PARENT, height);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        final OnEmojiPopupDismissListener dismissListener = builder.dismissListener;
        popupWindow.setOnDismissListener(() -> {
            if (dismissListener != null) {
                dismissListener.onEmojiPopupDismiss();
            }
        });
    }

    /**
     * Shows the popup at once along the bottom of the root view at a fixed 250 dp height; the
     * library's popup instead takes the soft keyboard's place and height, and opens the keyboard
     * first when it is closed.
     */
    public void toggle() {
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            popupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
            if (shownListener != null) {
                shownListener.onEmojiPopupShown();
            }
        }
    }

    public static final class Builder {
        private final View rootView;
        private OnEmojiPopupShownListener shownListener;
        private OnEmojiPopupDismissListener dismissListener;

        private Builder(View rootView) {
            this.rootView = rootView;
        }

        public static Builder fromRootView(View rootView) {
            return new Builder(rootView);
        }

        public Builder setOnEmojiPopupShownListener(OnEmojiPopupShownListener listener) {
            shownListener = listener;
            return this;
        }

        public Builder setOnEmojiPopupDismissListener(OnEmojiPopupDismissListener listener) {
            dismissListener = listener;
            return this;
        }

        public EmojiPopup build(EmojiEditText editText) {
            return new EmojiPopup(this, editText);
        }
    }
}
