/*
 * Lets an empty view be set either through the public setter or through an internal path.
 */
package com.miridor.pulltorefresh.internal;

import android.view.View;

public interface EmptyViewMethodAccessor {

    public void setEmptyView(View emptyView);

    public void setEmptyViewInternal(View emptyView);

}
