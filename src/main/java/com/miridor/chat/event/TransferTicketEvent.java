package com.miridor.chat.event;

/**
 * Posted after a ticket transfer post was created; id is the new transfer's id.
 */
public class TransferTicketEvent {
    public int id;

    public TransferTicketEvent(int id) {
        this.id = id;
    }
}
