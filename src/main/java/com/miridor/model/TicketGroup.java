/*
 * Plain Serializable data holder for one ticket group: prices, seller fields, delivery promise,
 * counts, location ids and a list of numbers, plus a nested AdditionBean of purchase options. Each
 * field has one getter and one setter that read or replace it directly, with no checks, no
 * defaults beyond Java's zero values and no links between fields. Any consistency, for example
 * between sold and saling or between numMin and numMax, is left to whoever fills the object.
 */
package com.miridor.model;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization writes every field here, so the object held in addition and the list held in
 * numbers must also be serializable at runtime; AdditionBean implements Serializable, which this
 * requires.
 */
public class TicketGroup implements Serializable{

    private int ticketGroupId;
    private int saler;
    private String salerName;
    private boolean recommended;
    private double salePrice;
    private double originPrice;
    private String desc;
    private String promiseDeliverNotice;
    private int promiseDeliverDay;
    private String ticketCategorySpecification;
    /**
     * sold and saling are two separate counters; no method here adjusts one when the other
     * changes.
     */
    private int sold;
    private int saling;
    private String areaName;
    private AdditionBean addition;
    private int ticketRowId;
    private int ticketAreaId;
    /**
     * Null until set; setNumbers keeps the caller's list itself rather than a copy, so later
     * changes to that list show through getNumbers.
     */
    private List<Integer> numbers;

    public int getTicketGroupId() {
        return ticketGroupId;
    }

    public void setTicketGroupId(int ticketGroupId) {
        this.ticketGroupId = ticketGroupId;
    }

    public int getSaler() {
        return saler;
    }

    public void setSaler(int saler) {
        this.saler = saler;
    }

    public String getSalerName() {
        return salerName;
    }

    public void setSalerName(String salerName) {
        this.salerName = salerName;
    }

    public boolean isRecommended() {
        return recommended;
    }

    public void setRecommended(boolean recommended) {
        this.recommended = recommended;
    }

    public double getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(double salePrice) {
        this.salePrice = salePrice;
    }

    public double getOriginPrice() {
        return originPrice;
    }

    public void setOriginPrice(double originPrice) {
        this.originPrice = originPrice;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getPromiseDeliverNotice() {
        return promiseDeliverNotice;
    }

    public void setPromiseDeliverNotice(String promiseDeliverNotice) {
        this.promiseDeliverNotice = promiseDeliverNotice;
    }

    public int getPromiseDeliverDay() {
        return promiseDeliverDay;
    }

    public void setPromiseDeliverDay(int promiseDeliverDay) {
        this.promiseDeliverDay = promiseDeliverDay;
    }

    public String getTicketCategorySpecification() {
        return ticketCategorySpecification;
    }

    public void setTicketCategorySpecification(String ticketCategorySpecification) {
        this.ticketCategorySpecification = ticketCategorySpecification;
    }

    public int getSold() {
        return sold;
    }

    public void setSold(int sold) {
        this.sold = sold;
    }

    public int getSaling() {
        return saling;
    }

    public void setSaling(int saling) {
        this.saling = saling;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public AdditionBean getAddition() {
        return addition;
    }

    public void setAddition(AdditionBean addition) {
        this.addition = addition;
    }

    public int getTicketRowId() {
        return ticketRowId;
    }

    public void setTicketRowId(int ticketRowId) {
        this.ticketRowId = ticketRowId;
    }

    public int getTicketAreaId() {
        return ticketAreaId;
    }

    public void setTicketAreaId(int ticketAreaId) {
        this.ticketAreaId = ticketAreaId;
    }

    public List<Integer> getNumbers() {
        return numbers;
    }

    public void setNumbers(List<Integer> numbers) {
        this.numbers = numbers;
    }

    /**
     * Options nested inside a ticket group. Like the outer class it only stores values and checks
     * nothing, so numMin may exceed numMax, or sellLimit may be zero, without any error.
     */
    public static class AdditionBean implements Serializable{

        private boolean isContinuousSeat;
        private boolean isDivide;
        private int sellLimit;
        private int numMax;
        private int numMin;

        /**
         * The accessors are named isIs... and setIs... because the boolean fields themselves begin
         * with is; renaming them changes the JavaBeans property names derived from these methods.
         */
        public boolean isIsContinuousSeat() {
            return isContinuousSeat;
        }

        public void setIsContinuousSeat(boolean isContinuousSeat) {
            this.isContinuousSeat = isContinuousSeat;
        }

        public boolean isIsDivide() {
            return isDivide;
        }

        public void setIsDivide(boolean isDivide) {
            this.isDivide = isDivide;
        }

        public int getSellLimit() {
            return sellLimit;
        }

        public void setSellLimit(int sellLimit) {
            this.sellLimit = sellLimit;
        }

        public int getNumMax() {
            return numMax;
        }

        public void setNumMax(int numMax) {
            this.numMax = numMax;
        }

        public int getNumMin() {
            return numMin;
        }

        public void setNumMin(int numMin) {
            this.numMin = numMin;
        }
    }
}
