/*
 * A generic base for dialogs that deliver a chosen value of type T. The constructors only pass
 * through to Dialog. Subclasses reach the listener given to setSelectedListener through the
 * protected selectedListener field.
 */
package com.miridor.lib.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 选择器
 */
public abstract class SelectorDialog<T> extends Dialog {

    /**
     * Stays null until setSelectedListener runs, and nothing in this class checks it.
     */
    protected DialogSelectorListener<T> selectedListener;

    public SelectorDialog(Context context) {
        super(context);
    }

    protected SelectorDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public SelectorDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public void setSelectedListener(DialogSelectorListener<T> selectedListener) {
        this.selectedListener = selectedListener;
    }
}
