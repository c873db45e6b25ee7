/*
 * Collects numbers and reports their mean as a float. Only add is synchronized, so clear, size,
 * getAverage and print are not guarded against a concurrent add.
 */
package com.miridor.lib.assist;

import android.util.Log;

import java.util.ArrayList;

/**
 * please sync invoke this class
 *
 * */
public class Averager {

    private static final String TAG = "Averager";
    private ArrayList<Number> numList;

    public Averager() {
        numList = new ArrayList<Number>();
    }

    public synchronized void add(Number num) {
        numList.add(num);
    }

    public void clear() {
        numList.clear();
    }

    public Number size() {
        return numList.size();
    }

    /**
     * Sums every value as a float and divides by the count. For example, 1, 2 and 4 give 7.0f / 3
     * ≈ 2.33f. An empty list returns the integer 0, not a float.
     */
    public Number getAverage() {
        int size = numList.size();
        if (size == 0)
            return 0;
        Number ret = 0.0f;
        for (int i = 0; i < numList.size(); i++) {
            ret = ret.floatValue() + numList.get(i).floatValue();
        }
        ret = ret.floatValue() / numList.size();
        return ret;
    }

    public String print() {
        String str = "PrintList(" + size() + "): " + numList;
        Log.i(TAG, str);
        return str;
    }

}
