/*
 * Shows a horizontal bar and a percentage label, both built in code. updateProgress stores the
 * value and, once the views exist, posts show to redraw them. A value set before onCreateView is
 * applied when the views are built.
 */
package com.miridor.recorder.view;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Progress (0-100) of making the final video.
 */
public class RecorderGenerationDialog extends DialogFragment {
    private ProgressBar progressBar;
    private TextView percent;
    /**
     * The latest value, kept so that progress reported before the view exists is shown once it is
     * created.
     */
    private int progress;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout content = new LinearLayout(inflater.getContext());
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        int padding = (int) (20 * inflater.getContext().getResources().getDisplayMetrics().density);
        content.setPadding(padding, padding, padding, padding);
        progressBar = new ProgressBar(inflater.getContext(), null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        content.addView(progressBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        percent = new TextView(inflater.getContext());
        content.addView(percent);
        // Shows the stored progress right away, so the dialog does not open at 0 after updates
        // have come in.
        show();
        return content;
    }

    public void updateProgress(int progress) {
        this.progress = progress;
        if (progressBar != null) {
            // Posting runs show on the view's UI thread, so updates from other threads never touch
            // the views directly.
            progressBar.post(this::show);
        }
    }

    private void show() {
        progressBar.setProgress(progress);
        // For example, a progress of 42 shows "视频生成中 42%".
        percent.setText("视频生成中 " + progress + "%");
    }
}
