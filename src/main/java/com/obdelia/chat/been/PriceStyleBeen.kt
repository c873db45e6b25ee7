/*
 * Price styling whose toMap writes font_size under the hyphenated key "font-size".
 */
package com.obdelia.chat.been

import java.util.HashMap

class PriceStyleBeen {
    var font_size: String = "14px"
    var color: String = "#FF317B"
    fun toMap(): Map<String, String> {
        val map = HashMap<String, String>()
        map["font-size"] = font_size
        map["color"] = color
        return map
    }
}
