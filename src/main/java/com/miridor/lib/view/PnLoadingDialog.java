/*
 * A DialogFragment whose only content is a bare ProgressBar on a transparent window, which touches
 * outside it do not close. mShowing is set in show before the fragment transaction runs. It is
 * cleared by dismiss and by onDismiss, so callers can check isShowing and avoid adding the dialog
 * twice.
 */
package com.miridor.lib.view;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * The spinner a screen shows while it waits for the server. It counts as showing from the call
 * to show, before the fragment is committed, so two quick calls add it once.
 */
public class PnLoadingDialog extends DialogFragment {
    private boolean mShowing;

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        mShowing = true;
        super.show(manager, tag);
    }

    public boolean isShowing() {
        return mShowing;
    }

    @Override
    public void dismiss() {
        mShowing = false;
        // Dismissing with state loss allowed means a call after the activity has saved its state
        // does not throw IllegalStateException.
        super.dismissAllowingStateLoss();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // Clears the flag when the dialog closes any other way, such as the back key, which still
        // works because only outside touches are turned off.
        mShowing = false;
        super.onDismiss(dialog);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCanceledOnTouchOutside(false);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return new ProgressBar(inflater.getContext());
    }
}
