// Stand-in for PlayerBase (com.kk.taurus.playerbase, not served): a decoder the player can use, by the
// class name of its implementation.
package com.kk.taurus.playerbase.entity;

public class DecoderPlan {
    private final int id;
    private final String classPath;
    private final String desc;

    public DecoderPlan(int id, String classPath, String desc) {
        this.id = id;
        this.classPath = classPath;
        this.desc = desc;
    }

    public int getId() {
        return id;
    }
}
