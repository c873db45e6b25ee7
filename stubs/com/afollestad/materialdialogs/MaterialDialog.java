// Stand-in for material-dialogs 0.9 (com.afollestad.material-dialogs:core:0.9.6.0 is served, but it needs
// the old support library: its 28.0.0 resources clash with AndroidX's in Debian's aapt, "already defined
// with incompatible format"). The same Builder API on a platform Dialog: title, content, a custom view,
// a list of items, a progress bar with its number and percent labels, and negative / positive buttons
// that call their callbacks and close the dialog.
package com.afollestad.materialdialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Builds the whole view tree in code from the Builder's fields: title, content, an optional custom
 * view (inside a ScrollView if asked), item rows, a horizontal progress bar with percent and count
 * labels, then the negative and positive buttons. The library instead inflates its own XML
 * layouts. This stub has no neutral button, although DialogAction has NEUTRAL.
 */
public class MaterialDialog extends Dialog {
    public interface SingleButtonCallback {
        void onClick(MaterialDialog dialog, DialogAction which);
    }

    public interface ListCallback {
        void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text);
    }

    private final Builder builder;
    private final TextView titleView;
    private final TextView contentView;
    private ProgressBar progressBar;
    private TextView progressLabel;
    private TextView progressMinMax;

    protected MaterialDialog(Builder builder) {
        super(builder.context);
        this.builder = builder;
        Context context = builder.context;
        boolean light = builder.theme != Theme.DARK;
        int textColor = light ? 0xDE000000 : Color.WHITE;
        int padding = dp(24);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(light ? Color.WHITE : 0xFF424242);
        root.setPadding(0, padding, 0, dp(8));

        titleView = text(context, builder.title, 20, textColor);
        titleView.setPadding(padding, 0, padding, dp(16));
        titleView.setVisibility(builder.title == null ? View.GONE : View.VISIBLE);
        root.addView(titleView);

        contentView = text(context, builder.content, 16, light ? 0x8A000000 : 0xB3FFFFFF);
        contentView.setPadding(padding, 0, padding, dp(16));
        contentView.setVisibility(builder.content == null ? View.GONE : View.VISIBLE);
        root.addView(contentView);

        if (builder.customView != null) {
            View custom = builder.customView;
            if (builder.wrapInScroll) {
                ScrollView scroll = new ScrollView(context);
                scroll.addView(custom);
                custom = scroll;
            }
            root.addView(custom, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        for (int i = 0; i < builder.items.size(); i++) {
            final int position = i;
            final CharSequence item = builder.items.get(i);
            TextView itemView = text(context, item, 16, textColor);
            itemView.setPadding(padding, dp(12), padding, dp(12));
            // Dismisses after every item click, with no way to turn it off; the library dismisses
            // only while the Builder's autoDismiss is true, which is its default.
            itemView.setOnClickListener(v -> {
                if (builder.listCallback != null) {
                    builder.listCallback.onSelection(this, v, position, item);
                }
                dismiss();
            });
            root.addView(itemView);
        }

        if (builder.showProgress) {
            progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
            progressBar.setIndeterminate(builder.indeterminate);
            progressBar.setMax(builder.progressMax);
            LinearLayout.LayoutParams barParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            barParams.setMargins(padding, 0, padding, 0);
            root.addView(progressBar, barParams);
            if (!builder.indeterminate) {
                LinearLayout labels = new LinearLayout(context);
                labels.setPadding(padding, dp(4), padding, dp(8));
                progressLabel = text(context, null, 12, textColor);
                progressMinMax = text(context, null, 12, textColor);
                progressMinMax.setGravity(Gravity.END);
                labels.addView(progressLabel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
                labels.addView(progressMinMax, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
                root.addView(labels);
                updateProgressLabels();
            }
        }

        if (builder.negativeText != null || builder.positiveText != null) {
            LinearLayout buttons = new LinearLayout(context);
            buttons.setGravity(Gravity.END);
            buttons.setPadding(dp(8), 0, dp(8), 0);
            if (builder.negativeText != null) {
                buttons.addView(button(context, builder.negativeText, builder.negativeColor, textColor,
                        DialogAction.NEGATIVE, builder.onNegative));
            }
            if (builder.positiveText != null) {
                buttons.addView(button(context, builder.positiveText, builder.positiveColor, textColor,
                        DialogAction.POSITIVE, builder.onPositive));
            }
            root.addView(buttons);
        }

        setContentView(root);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        setCancelable(builder.cancelable);
        setCanceledOnTouchOutside(builder.canceledOnTouchOutside);
    }

    private Button button(Context context, CharSequence label, Integer color, int defaultColor,
                          final DialogAction action, final SingleButtonCallback callback) {
        Button button = new Button(context);
        button.setText(label);
        button.setAllCaps(false);
        button.setBackgroundColor(Color.TRANSPARENT);
        button.setTextColor(color != null ? color : defaultColor);
        // Each button always dismisses after its callback; the library does so only while
        // autoDismiss is true, its default.
        button.setOnClickListener(v -> {
            if (callback != null) {
                callback.onClick(this, action);
            }
            dismiss();
        });
        return button;
    }

    private static TextView text(Context context, CharSequence text, int sp, int color) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        view.setTextColor(color);
        return view;
    }

    private int dp(int value) {
        return (int) (value * builder.context.getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);
        titleView.setVisibility(title == null ? View.GONE : View.VISIBLE);
    }

    public void setContent(CharSequence content) {
        contentView.setText(content);
        contentView.setVisibility(content == null ? View.GONE : View.VISIBLE);
    }

    public void setProgress(int progress) {
        if (progressBar == null) {
            return;
        }
        progressBar.setProgress(progress);
        updateProgressLabels();
    }

    private void updateProgressLabels() {
        if (progressLabel == null) {
            return;
        }
        int progress = progressBar.getProgress();
        int max = progressBar.getMax();
        progressLabel.setText(builder.progressPercentFormat.format(max == 0 ? 0 : (float) progress / max));
        progressMinMax.setText(String.format(builder.progressNumberFormat, progress, max));
    }

    public static class Builder {
        protected final Context context;
        private Theme theme = Theme.LIGHT;
        private CharSequence title;
        private CharSequence content;
        private CharSequence positiveText;
        private CharSequence negativeText;
        private Integer positiveColor;
        private Integer negativeColor;
        private SingleButtonCallback onPositive;
        private SingleButtonCallback onNegative;
        private boolean cancelable = true;
        private boolean canceledOnTouchOutside = true;
        private View customView;
        private boolean wrapInScroll;
        private final List<CharSequence> items = new ArrayList<>();
        private ListCallback listCallback;
        private boolean showProgress;
        private boolean indeterminate;
        private int progressMax;
        private NumberFormat progressPercentFormat = NumberFormat.getPercentInstance();
        private String progressNumberFormat = "%1d/%2d";

        /**
         * The theme stays LIGHT unless theme() is called; the library's Builder picks dark or
         * light from the context's theme attributes.
         */
        public Builder(Context context) {
            this.context = context;
        }

        public Builder theme(Theme theme) {
            this.theme = theme;
            return this;
        }

        public Builder title(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder content(CharSequence content) {
            this.content = content;
            return this;
        }

        public Builder positiveText(CharSequence text) {
            this.positiveText = text;
            return this;
        }

        public Builder negativeText(CharSequence text) {
            this.negativeText = text;
            return this;
        }

        public Builder positiveColorRes(int colorRes) {
            this.positiveColor = context.getResources().getColor(colorRes, context.getTheme());
            return this;
        }

        public Builder negativeColorRes(int colorRes) {
            this.negativeColor = context.getResources().getColor(colorRes, context.getTheme());
            return this;
        }

        public Builder onPositive(SingleButtonCallback callback) {
            this.onPositive = callback;
            return this;
        }

        public Builder onNegative(SingleButtonCallback callback) {
            this.onNegative = callback;
            return this;
        }

        public Builder cancelable(boolean cancelable) {
            this.cancelable = cancelable;
            this.canceledOnTouchOutside = cancelable;
            return this;
        }

        public Builder canceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public Builder customView(View view, boolean wrapInScrollView) {
            this.customView = view;
            this.wrapInScroll = wrapInScrollView;
            return this;
        }

        public Builder items(Collection<? extends CharSequence> items) {
            this.items.clear();
            this.items.addAll(items);
            return this;
        }

        public Builder itemsCallback(ListCallback callback) {
            this.listCallback = callback;
            return this;
        }

        public Builder progress(boolean indeterminate, int max) {
            this.showProgress = true;
            this.indeterminate = indeterminate;
            this.progressMax = max;
            return this;
        }

        public Builder progressPercentFormat(NumberFormat format) {
            this.progressPercentFormat = format;
            return this;
        }

        public Builder progressNumberFormat(String format) {
            this.progressNumberFormat = format;
            return this;
        }

        public MaterialDialog build() {
            return new MaterialDialog(this);
        }

        public MaterialDialog show() {
            MaterialDialog dialog = build();
            dialog.show();
            return dialog;
        }
    }
}
