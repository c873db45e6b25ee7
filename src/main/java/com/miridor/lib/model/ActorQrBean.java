/*
 * Carries an actor id with two QR values, one for pre-sales and one for after-sales, as a
 * BaseModel subclass with plain accessors.
 */
package com.miridor.lib.model;

import com.miridor.lib.base.BaseModel;

public class ActorQrBean extends BaseModel {

    /**
     * The id is kept as a String here, while HotTourBean holds the actor id as an int.
     */
    private String actorId;
    private String preSalesQr;
    private String afterSalesQr;

    public String getActorId() {
        return actorId;
    }

    public void setActorId(String actorId) {
        this.actorId = actorId;
    }

    public String getPreSalesQr() {
        return preSalesQr;
    }

    public void setPreSalesQr(String preSalesQr) {
        this.preSalesQr = preSalesQr;
    }

    public String getAfterSalesQr() {
        return afterSalesQr;
    }

    public void setAfterSalesQr(String afterSalesQr) {
        this.afterSalesQr = afterSalesQr;
    }
}
