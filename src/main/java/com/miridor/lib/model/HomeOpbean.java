/*
 * Describes one home operations floor: several display strings, a poster, a background text, an
 * integer position id and a list of item entries. Each HomeOpItemData holds a name, a performer
 * name, a poster, a lowest price and a sold-out flag. The floor and its items are filled
 * independently, and no field is computed or validated here.
 */
package com.miridor.lib.model;

import java.io.Serializable;
import java.util.List;

/**
 * An operations floor of the home page.
 */
public class HomeOpbean implements Serializable {
    private String title;
    /**
     * title, mainTitle and subTitle are three independent strings, and none falls back to another
     * when null.
     */
    private String mainTitle;
    private String subTitle;
    private String schema;
    private String poster;
    private String backgroundText;
    /**
     * An int stored as given; no method in this class reads it.
     */
    private int logOpPositionId;
    /**
     * Held by reference as set and may be null or empty.
     */
    private List<HomeOpItemData> items;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMainTitle() {
        return mainTitle;
    }

    public void setMainTitle(String mainTitle) {
        this.mainTitle = mainTitle;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getSchema() {
        return schema;
    }

    public void setSchema(String schema) {
        this.schema = schema;
    }

    public String getPoster() {
        return poster;
    }

    public void setPoster(String poster) {
        this.poster = poster;
    }

    public String getBackgroundText() {
        return backgroundText;
    }

    public void setBackgroundText(String backgroundText) {
        this.backgroundText = backgroundText;
    }

    public int getLogOpPositionId() {
        return logOpPositionId;
    }

    public void setLogOpPositionId(int logOpPositionId) {
        this.logOpPositionId = logOpPositionId;
    }

    public List<HomeOpItemData> getItems() {
        return items;
    }

    public void setItems(List<HomeOpItemData> items) {
        this.items = items;
    }

    /**
     * A static nested entry holding plain data with no checks.
     */
    public static class HomeOpItemData implements Serializable {
        private String name;
        private String actorName;
        private String poster;
        /**
         * A double that reads 0.0 when unset, so a missing price and a zero price look the same.
         */
        private double lowPrice;
        /**
         * Defaults to false, so an item whose flag was never set reads as not sold out.
         */
        private boolean soldOut;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getActorName() {
            return actorName;
        }

        public void setActorName(String actorName) {
            this.actorName = actorName;
        }

        public String getPoster() {
            return poster;
        }

        public void setPoster(String poster) {
            this.poster = poster;
        }

        public double getLowPrice() {
            return lowPrice;
        }

        public void setLowPrice(double lowPrice) {
            this.lowPrice = lowPrice;
        }

        public boolean isSoldOut() {
            return soldOut;
        }

        public void setSoldOut(boolean soldOut) {
            this.soldOut = soldOut;
        }
    }
}
