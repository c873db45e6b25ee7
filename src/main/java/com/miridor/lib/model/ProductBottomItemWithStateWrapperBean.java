/*
 * Keeps a list of indexes, a total count and a flag for showing index numbers, all read and
 * written through plain accessors.
 */
package com.miridor.lib.model;

import java.io.Serializable;
import java.util.List;

/**
 * 产品列表批构造类，底部item
 */
public class ProductBottomItemWithStateWrapperBean implements Serializable {

    private List<Integer> indexList;
    private int totalNum;
    /**
     * Starts true, so a new instance shows index numbers until the flag is set false; indexList
     * stays null until set.
     */
    private boolean showIndexNumState = true;


    public List<Integer> getIndexList() {
        return indexList;
    }

    public void setIndexList(List<Integer> indexList) {
        this.indexList = indexList;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public boolean isShowIndexNumState() {
        return showIndexNumState;
    }

    public void setShowIndexNumState(boolean showIndexNumState) {
        this.showIndexNumState = showIndexNumState;
    }
}
