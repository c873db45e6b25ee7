/*
 * A pull-to-refresh container that builds its own header and registers it twice: once as the
 * header view and once as a UI handler, so it gets both layout and refresh-state callbacks.
 * Refreshes may also start again at once, as isEnabledNextPtrAtOnce returns true.
 */
package com.miridor.lib.view.ptr;

import android.content.Context;
import android.util.AttributeSet;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

public class PtrPnHomeFrameLayout extends PtrFrameLayout {

    public PtrPnHomeHeader mPtrClassicHeader;

    public PtrPnHomeFrameLayout(Context context) {
        super(context);
        initViews();
    }

    public PtrPnHomeFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public PtrPnHomeFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    /**
     * Each constructor calls this, so the header exists however the layout is created.
     */
    private void initViews() {
        // The header is exposed by getHeader and by the public field.
        mPtrClassicHeader = new PtrPnHomeHeader(getContext());
        setHeaderView(mPtrClassicHeader);
        addPtrUIHandler(mPtrClassicHeader);
    }

    public PtrPnHomeHeader getHeader() {
        return mPtrClassicHeader;
    }

    @Override
    public void setPtrHandler(PtrHandler ptrHandler) {
        // Adds no behaviour; it only passes the handler to the base class.
        super.setPtrHandler(ptrHandler);
    }

    @Override
    public boolean isEnabledNextPtrAtOnce() {
        return true;
    }
}
