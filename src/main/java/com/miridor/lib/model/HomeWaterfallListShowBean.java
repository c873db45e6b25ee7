/*
 * Holds one show's display values: id, name, poster, time range and venue text, plus an optional
 * discount tag, sale price and rank. Every getter returns its raw field with no defaults.
 */
package com.miridor.lib.model;

import java.io.Serializable;

public class HomeWaterfallListShowBean implements Serializable {
        private int id;
        private String name;
        private String poster;
        private String timeRange;
        private String venueName;

        private String discountTag;//折扣标签
        /**
         * A boxed Double, so it is null when no sale price was set. Unboxing getSalePrice() into a
         * double then throws a NullPointerException, so check for null first.
         */
        private Double salePrice;//折后价

        /**
         * A primitive int defaults to 0, so an unset rank and a rank of 0 cannot be told apart.
         */
        private int rank;//角标
        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPoster() {
            return poster;
        }

        public void setPoster(String poster) {
            this.poster = poster;
        }

        public String getTimeRange() {
            return timeRange;
        }

        public void setTimeRange(String timeRange) {
            this.timeRange = timeRange;
        }

        public String getVenueName() {
            return venueName;
        }

        public void setVenueName(String venueName) {
            this.venueName = venueName;
        }

        public String getDiscountTag() {
            return discountTag;
        }

        public void setDiscountTag(String discountTag) {
            this.discountTag = discountTag;
        }

        public Double getSalePrice() {
            return salePrice;
        }

        public void setSalePrice(Double salePrice) {
            this.salePrice = salePrice;
        }

        public int getRank() {
            return rank;
        }

        public void setRank(int rank) {
            this.rank = rank;
        }
}
