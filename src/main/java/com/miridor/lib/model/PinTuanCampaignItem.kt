/*
 * Pairs a name, defaulting to an empty string, with a required TicketGroup.
 */
package com.miridor.lib.model

data class PinTuanCampaignItem(
        var name: String? = "",
        var pinTuanCampaignItem: TicketGroup
)
