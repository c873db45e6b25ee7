/*
 * Times repeated intervals with a TimeCounter and feeds each duration into an Averager. average
 * then gives the mean of all end or endAndRestart results since the last clear.
 */
package com.miridor.lib.assist;

/**
 * 记录平均时间
 *
 * 使用方法：
 * start
 *
 * end / endAndRestart (可循环执行)
 *
 */
public class TimeAverager {

    private TimeCounter tc;
    private Averager av;

    public TimeAverager() {
        tc = new TimeCounter();
        av = new Averager();
    }

    public long start() {
        return tc.start();
    }

    public long end() {
        long time = tc.duration();
        av.add(time);
        return time;
    }

    public long endAndRestart() {
        long time = tc.durationRestart();
        av.add(time);
        return time;
    }

    public Number average() {
        return av.getAverage();
    }

    public void print() {
        av.print();
    }

    /**
     * Drops only the collected samples and leaves the TimeCounter untouched.
     */
    public void clear() {
        av.clear();
    }

}
