/*
 * Offers stateless lookups over ticket data, held in a companion object. Three filters build a new
 * list from a list of TicketGroup, keeping the input order and leaving the input unchanged: by a
 * wanted quantity, by area id, or by having any positive quantity. The break in each quantity loop
 * adds a group at most once. Three lookups find the first TicketCategory with a given id and
 * return its seat color, a price label built from originPrice, or the object itself.
 */
package com.miridor.business.purchase

import com.miridor.lib.base.Utils
import com.miridor.lib.model.TicketCategory
import com.miridor.lib.model.TicketGroup

class ChooseTicketSeatMapTicketFilterHelper {

    companion object {

        /**
         * 按照关键数量过滤出票组
         */
        fun filterActiveTicketsWithNumber(mTickets: MutableList<TicketGroup>, ticketNumber: Int?): MutableList<TicketGroup> {
            return mutableListOf<TicketGroup>().apply {
                mTickets.forEach {
                    for (number in it.availableNumbers) {
                        // A null ticketNumber never matches, so the result is then empty.
                        if (ticketNumber != null && number == ticketNumber) {
                            add(it)
                            break
                        }
                    }
                }
            }
        }

        /**
         * 按照区域id过滤出票组
         */
        fun filterActiveTicketsByAreaId(mTickets: MutableList<TicketGroup>, selectedAreaId: Int): MutableList<TicketGroup> {
            return mutableListOf<TicketGroup>().apply {
                // area id 不合法，返回空
                if (selectedAreaId <= 0) {
                    return@apply
                }
                mTickets.forEach {
                    if (selectedAreaId == it.ticketAreaId) {
                        add(it)
                    }
                }
            }
        }

        /**
         * 过滤出存在可售数量的票组
         */
        fun filterActiveTicketsWithPositiveNumber(mTickets: MutableList<TicketGroup>): MutableList<TicketGroup> {
            return mutableListOf<TicketGroup>().apply {
                // 过滤掉 总票数为0的票组
                mTickets.forEach {
                    // Groups with an empty availableNumbers list, or with only zero or negative
                    // quantities, are dropped.
                    for (number in it.availableNumbers) {
                        if (number > 0) {
                            add(it)
                            break
                        }
                    }
                }
            }
        }

        /**
         * Returns the color of the first category with a matching id; an empty string means either
         * no match or a null color.
         */
        fun getColorByTicketCategoryId(mTicketCategory: List<TicketCategory>, ticketCategoryId: Int): String {
            mTicketCategory.forEach {
                if (ticketCategoryId == it.id) {
                    return it.getSeatColor() ?: ""
                }
            }
            return ""
        }

        fun getPriceNameByTicketCategoryId(mTicketCategory: List<TicketCategory>, ticketCategoryId: Int): String {
            mTicketCategory.forEach {
                if (ticketCategoryId == it.id) {
                    // The label is the originPrice formatted by Utils.valueOf, followed by a fixed
                    // suffix.
                    return "${Utils.valueOf(it.originPrice)}票档"
                }
            }
            return ""
        }

        /**
         * Returns null when no category has the id.
         */
        fun getCurrentTicketCategory(mTicketCategory: List<TicketCategory>, ticketCategoryId: Int): TicketCategory? {
            mTicketCategory.forEach {
                if (ticketCategoryId == it.id) {
                    return it
                }
            }
            return null
        }
    }
}
