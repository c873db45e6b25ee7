/*
 * Pagination type fixed to nullable ChooseTicketBean items, adding no members of its own.
 */
package com.miridor.lib.model

class ChooseTicketPagination : Pagination<ChooseTicketBean?>()
