/*
 * Supplies the view to show at a given position index.
 */
package com.obdelia.azeroth.layout.ninegridlayout;

import android.view.View;

public interface ViewGetter {
    View getView(int position);
}
