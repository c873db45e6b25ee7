/*
 * Builds the sheet's content in code: a white vertical layout in which the list takes the
 * remaining height and a cancel row of fixed base_high height sits below it. Rows come from a
 * PlatformSelectAdapter set later. Taps on either part go to one listener, which can be set or
 * replaced at any time. With no listener set, taps do nothing, and neither tap dismisses the
 * window here.
 */
package com.obdelia.chat.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obdelia.chat.R;

/**
 * A bottom sheet of options with a "取消" row under them. A tap on an option reports its position to
 * the OnOptionListener, a tap on cancel reports onCancel.
 */
public class MultiSelectPopupWindow extends PopupWindow {

    public interface OnOptionListener {
        void onCancel();

        void onItemClick(int position);
    }

    private final ListView listView;
    private OnOptionListener onOptionListener;

    public MultiSelectPopupWindow(Activity activity) {
        super(activity);
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        listView = new ListView(activity);
        // The position is the row's index in the adapter's list.
        listView.setOnItemClickListener((parent, view, position, id) -> {
            if (onOptionListener != null) {
                onOptionListener.onItemClick(position);
            }
        });
        // Weight 1 with zero height lets the list fill what the cancel row leaves.
        content.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        TextView cancel = new TextView(activity);
        cancel.setText("取消");
        cancel.setGravity(Gravity.CENTER);
        cancel.setOnClickListener(v -> {
            if (onOptionListener != null) {
                onOptionListener.onCancel();
            }
        });
        content.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                activity.getResources().getDimensionPixelOffset(R.dimen.base_high)));
        setContentView(content);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Focusable and outside-touchable with a background set, the window can be closed by a
        // touch outside it or by back. The transparent drawable leaves only the white content
        // visible.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Replaces any earlier adapter; the list stays empty until one is set.
     */
    public void setAdapter(PlatformSelectAdapter adapter) {
        listView.setAdapter(adapter);
    }

    public void setOnOptionListener(OnOptionListener onOptionListener) {
        this.onOptionListener = onOptionListener;
    }
}
