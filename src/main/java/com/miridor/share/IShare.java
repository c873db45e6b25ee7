/*
 * Describes one share target: the label and icon to display, and a share action that pulls content
 * from the handler and reports back to it.
 */
package com.miridor.share;

import android.content.Context;

public interface IShare {

    public String getLabel();
    public int getIcon();
    public boolean share(Context context, IShareHandler shareHandler);

}
