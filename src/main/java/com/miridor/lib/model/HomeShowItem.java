/*
 * Serializable, mutable bean for one show entry: an int id, text name, poster and category, a tag
 * image, two price-related doubles and a sold-out flag, each read and written through a plain
 * getter and setter with no checks.
 */
package com.miridor.lib.model;

import java.io.Serializable;

public class HomeShowItem implements Serializable {
    private int id;
    private String name;
    private String poster;
    private String categoryName;
    private String tagImage;
    /**
     * Primitive double, so an unset price reads as 0.0 rather than null; a caller cannot tell a
     * missing value from a zero one.
     */
    private double lowPrice;
    private double discountRate;
    /**
     * Defaults to false until set.
     */
    private boolean soldOut;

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

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getTagImage() {
        return tagImage;
    }

    public void setTagImage(String tagImage) {
        this.tagImage = tagImage;
    }

    public double getLowPrice() {
        return lowPrice;
    }

    public void setLowPrice(double lowPrice) {
        this.lowPrice = lowPrice;
    }

    public double getDiscountRate() {
        return discountRate;
    }

    public void setDiscountRate(double discountRate) {
        this.discountRate = discountRate;
    }

    public boolean isSoldOut() {
        return soldOut;
    }

    public void setSoldOut(boolean soldOut) {
        this.soldOut = soldOut;
    }
}
