/*
 * A pull-to-refresh frame that builds its own PtrPnHeader in every constructor. It installs that
 * header as the header view and registers it as a UI handler, so the header receives the refresh
 * lifecycle callbacks. getHeader exposes that instance, and setPtrHandler only delegates to the
 * library.
 */
package com.miridor.lib.view.ptr;

import android.content.Context;
import android.util.AttributeSet;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

public class PtrPnFrameLayout extends PtrFrameLayout {
    public PtrPnHeader mPtrClassicHeader;

    public PtrPnFrameLayout(Context context) {
        super(context);
        initViews();
    }

    public PtrPnFrameLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initViews();
    }

    public PtrPnFrameLayout(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        initViews();
    }

    private void initViews() {
        mPtrClassicHeader = new PtrPnHeader(getContext());
        setHeaderView(mPtrClassicHeader);
        addPtrUIHandler(mPtrClassicHeader);
    }

    public PtrPnHeader getHeader() {
        return mPtrClassicHeader;
    }

    @Override
    public void setPtrHandler(PtrHandler ptrHandler) {
        super.setPtrHandler(ptrHandler);
    }

    /**
     * Fixed to true for every instance of this layout.
     */
    @Override
    public boolean isEnabledNextPtrAtOnce() {
        return true;
    }

}
