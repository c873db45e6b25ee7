/*
 * Serializable container holding a list of TicketGroup objects, a single TicketGroup and an int
 * type. Nothing in the class reads type or ties it to which of the two fields is filled.
 */
package com.miridor.lib.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class TicketPackage implements Serializable {

    /**
     * These annotations tell fastjson to leave the two static constants out when it writes the
     * object.
     */
    @JSONField(serialize = false)
    public static int TYPE_TICKETGROUP = 2;
    @JSONField(serialize = false)
    public static int TYPE_RANDOMTICKET = 1;

    private int type;
    //随机票组列表
    private List<TicketGroup> randomTicket;
    //普通票组
    private TicketGroup ticket;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public TicketGroup getTicket() {
        return ticket;
    }

    public void setTicket(TicketGroup ticket) {
        this.ticket = ticket;
    }

    public List<TicketGroup> getRandomTicket() {
        return randomTicket;
    }

    public void setRandomTicket(List<TicketGroup> randomTicket) {
        this.randomTicket = randomTicket;
    }
}
