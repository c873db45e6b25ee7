/*
 * Holds an id, title, description and discount amount; reading an empty description returns the
 * title instead.
 */
package com.miridor.lib.model

import android.text.TextUtils

class Campaign {

    var id: Int? = 0
    var title: String = ""
    var desc: String = ""
        get() = if (TextUtils.isEmpty(field)) title else field
    var discountAmount: Double = 0.0

}
