// Stand-in for StatusLayoutManager (me.bakumon.statuslayoutmanager.library.StatusLayoutManager), which is not
// served: swaps a content view in its parent for an empty or error layout (the given layouts, or plain ones
// built in code) and back, and reports taps on their click views.
package me.bakumon.statuslayoutmanager.library;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public class StatusLayoutManager {

    private final View contentLayout;
    private final int emptyLayoutID;
    private final int errorLayoutID;
    private final int errorClickViewId;
    private final OnStatusChildClickListener onStatusChildClickListener;

    private View emptyLayout;
    private View errorLayout;
    private View currentLayout;

    private StatusLayoutManager(Builder builder) {
        this.contentLayout = builder.contentLayout;
        this.emptyLayoutID = builder.emptyLayoutID;
        this.errorLayoutID = builder.errorLayoutID;
        this.errorClickViewId = builder.errorClickViewId;
        this.onStatusChildClickListener = builder.onStatusChildClickListener;
        this.currentLayout = contentLayout;
    }

    public void showSuccessLayout() {
        show(contentLayout);
    }

    public void showEmptyLayout() {
        show(getEmptyLayout());
    }

    public void showErrorLayout() {
        show(getErrorLayout());
    }

    public View getEmptyLayout() {
        if (emptyLayout == null) {
            emptyLayout = emptyLayoutID != 0 ? inflate(emptyLayoutID) : plain("暂无数据");
            // a given empty layout names no click view; the plain one is tapped as a whole
            View click = emptyLayoutID != 0 ? null : emptyLayout;
            // In the library a given empty layout can name its click view through the builder's
            // setEmptyClickViewID, which has a default id. This stub has no such setting, so taps
            // on an inflated empty layout are never reported.
            if (click != null) {
                click.setOnClickListener(v -> {
                    if (onStatusChildClickListener != null) {
                        onStatusChildClickListener.onEmptyChildClick(v);
                    }
                });
            }
        }
        return emptyLayout;
    }

    public View getErrorLayout() {
        if (errorLayout == null) {
            errorLayout = errorLayoutID != 0 ? inflate(errorLayoutID) : plain("加载失败，点击重试");
            View click = errorClickViewId != 0 ? errorLayout.findViewById(errorClickViewId)
                    : errorLayoutID != 0 ? null : errorLayout;
            if (click != null) {
                click.setOnClickListener(v -> {
                    if (onStatusChildClickListener != null) {
                        onStatusChildClickListener.onErrorChildClick(v);
                    }
                });
            }
        }
        return errorLayout;
    }

    private View inflate(int layoutId) {
        return LayoutInflater.from(contentLayout.getContext()).inflate(layoutId, null);
    }

    private View plain(String text) {
        Context context = contentLayout.getContext();
        LinearLayout layout = new LinearLayout(context);
        layout.setGravity(Gravity.CENTER);
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextColor(0xff666666);
        layout.addView(textView);
        return layout;
    }

    /** Puts view where the current one stands in the content's parent, with the content's layout params. */
    private void show(View view) {
        if (view == currentLayout) {
            return;
        }
        ViewGroup parent = (ViewGroup) currentLayout.getParent();
        if (parent == null) {
            return;
        }
        int index = parent.indexOfChild(currentLayout);
        parent.removeViewAt(index);
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        ViewGroup.LayoutParams params = contentLayout.getLayoutParams();
        if (params != null) {
            parent.addView(view, index, params);
        } else {
            parent.addView(view, index);
        }
        currentLayout = view;
    }

    public static final class Builder {

        private final View contentLayout;
        private int emptyLayoutID;
        private int errorLayoutID;
        private int errorClickViewId;
        private OnStatusChildClickListener onStatusChildClickListener;

        public Builder(View contentLayout) {
            this.contentLayout = contentLayout;
        }

        public Builder setEmptyLayout(int emptyLayoutResId) {
            this.emptyLayoutID = emptyLayoutResId;
            return this;
        }

        public Builder setErrorLayout(int errorLayoutResId) {
            this.errorLayoutID = errorLayoutResId;
            return this;
        }

        public Builder setErrorClickViewID(int errorClickViewId) {
            this.errorClickViewId = errorClickViewId;
            return this;
        }

        public Builder setOnStatusChildClickListener(OnStatusChildClickListener listener) {
            this.onStatusChildClickListener = listener;
            return this;
        }

        public StatusLayoutManager build() {
            return new StatusLayoutManager(this);
        }
    }
}
