/*
 * A name/value pair, both empty by default.
 */
package com.obdelia.chat.been

class ExtraInfoBeen {
    var name: String = ""
    var value: String = ""
}
