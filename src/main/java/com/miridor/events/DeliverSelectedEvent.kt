/*
 * Holds a mutable delivery type; the constructor argument replaces the UNKOWN default.
 */
package com.miridor.events

import com.miridor.lib.enums.DeliverType

class DeliverSelectedEvent(deliverType: DeliverType) {
    var deliverType: DeliverType = DeliverType.UNKOWN

    init {
        this.deliverType = deliverType
    }
}
