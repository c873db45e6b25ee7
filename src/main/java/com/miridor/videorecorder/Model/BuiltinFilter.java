/*
 * Pairs a built-in filter from the short-video library with a selection flag, so a list of filters
 * can mark the chosen one; the flag starts false.
 */
package com.miridor.videorecorder.Model;

import com.qiniu.pili.droid.shortvideo.PLBuiltinFilter;

public class BuiltinFilter {
    PLBuiltinFilter plBuiltinFilter;
    boolean isSelected = false;

    public PLBuiltinFilter getPlBuiltinFilter() {
        return plBuiltinFilter;
    }

    public void setPlBuiltinFilter(PLBuiltinFilter plBuiltinFilter) {
        this.plBuiltinFilter = plBuiltinFilter;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
