package com.miridor.lib.model;

/**
 * Ticket packages of a price tier.
 */
public class TicketPackagePagination extends Pagination<TicketPackage> {
}
