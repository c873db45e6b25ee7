/*
 * Enabled and disabled gift card lists, with a usability flag and error text.
 */
package com.miridor.lib.model

import java.io.Serializable

class GiftCardInfo : Serializable {

    var canUse:Boolean = false
    var error:String = ""
    var enableGiftCards:MutableList<GiftCard> = mutableListOf()
    var disableGiftCards:MutableList<GiftCard> = mutableListOf()
        get() {
            field.forEach {
                it.isDisable = true
            }
            return field
        }

}
