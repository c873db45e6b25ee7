// Stand-in for PlayerBase (com.kk.taurus.playerbase.entity.DataSource), which is not served: what to play.
package com.kk.taurus.playerbase.entity;

import java.io.Serializable;

public class DataSource implements Serializable {

    private String data;

    public DataSource(String data) {
        this.data = data;
    }

    /** The url or path to play. */
    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
