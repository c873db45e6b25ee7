package com.miridor.lib.model;

/**
 * Ticket groups of a price tier.
 */
public class TicketPagination extends Pagination<TicketGroup> {
}
