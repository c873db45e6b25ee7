/*
 * Groups PinTuanCampaignItem lists under Int keys in a mutable HashMap.
 */
package com.miridor.lib.model

data class PinTuanCampaignMap(
        var pinTuanCampaignItems: HashMap<Int, List<PinTuanCampaignItem>>
)
