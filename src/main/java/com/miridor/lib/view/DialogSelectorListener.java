/*
 * Generic callback with a single method that receives a selected value of type T.
 */
package com.miridor.lib.view;

public interface DialogSelectorListener<T> {
    void onDialogSelected(T data);
}
