/*
 * Holds one page of a ticket listing as plain public fields with getters. totalNum counts tickets
 * across all pages, while data holds only this page's entries. Each DataBean describes one ticket
 * group: its group, area and row ids, area and seller names, delivery notice, sale and origin
 * prices, and an addition object typed by the library's TicketGroup. Both classes are
 * Serializable, so a page can be put into an Intent or Bundle whole.
 */
package com.miridor.model;

import com.miridor.lib.model.TicketGroup;

import java.io.Serializable;
import java.util.List;

/**
 * A page of the tickets the seat map lists: the total count and the tickets (ticket groups on sale) of the page.
 */
public class TicketV2 implements Serializable {
    /**
     * The total over all pages, so it can be larger than data.size(); paging logic compares loaded
     * entries against it.
     */
    public int totalNum;
    public List<DataBean> data;

    public int getTotalNum() { return totalNum; }
    public List<DataBean> getData() { return data; }

    public static class DataBean implements Serializable {
        public int ticketGroupId;
        public int ticketAreaId;
        public int ticketRowId;
        public String areaName;
        public String salerName;
        public String promiseDeliverNotice;
        /**
         * Sale and origin prices are doubles, as parsed; callers do any rounding or formatting.
         */
        public double salePrice;
        public double originPrice;
        public int saling;
        public TicketGroup.AdditionBean addition;

        public int getTicketGroupId() { return ticketGroupId; }
        public int getTicketAreaId() { return ticketAreaId; }
        public int getTicketRowId() { return ticketRowId; }
        public String getAreaName() { return areaName; }
        public String getSalerName() { return salerName; }
        public String getPromiseDeliverNotice() { return promiseDeliverNotice; }
        public double getSalePrice() { return salePrice; }
        public double getOriginPrice() { return originPrice; }
        public int getSaling() { return saling; }
        public TicketGroup.AdditionBean getAddition() { return addition; }
    }
}
