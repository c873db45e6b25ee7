/*
 * Serializable delivery data: a type code, a tip, postage, an optional address and contact, and
 * name-value additions. Every nested class is serializable too, so the whole object can be
 * serialized.
 */
package com.miridor.lib.model

import java.io.Serializable

class Deliver : Serializable {

    var type: Int = 0
    var tip = ""
    var postage: Postage = Postage()
    /**
     * Nullable, though both address and contact start as empty objects.
     */
    var address: Address? = Address()
    var contact: Contact? = Contact()
    var additions: MutableList<Addition> = mutableListOf()

    class Postage : Serializable {
        var amount: Double = 0.0
        var desc = ""
    }

    class Address : Serializable {
        var id: Int = 0
        var name = ""
        var phone = ""
        var district = ""
        var address = ""
    }

    class Contact : Serializable {
        var phone = ""
        var name = ""
    }

    class Addition : Serializable {
        var name = ""
        var value = ""
    }
}
