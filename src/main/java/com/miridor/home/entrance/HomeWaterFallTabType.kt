/*
 * Tab type codes 0 to 4 that the pager factory switches on. Their setters are private, so code
 * outside cannot change the values.
 */
package com.miridor.home.entrance

class HomeWaterFallTabType {
    companion object {
        val TYPE_DEFAULT = 0
        var TYPE_RECOMMAND = 1
            private set
        var TYPE_ACTOR = 2
            private set
        var TYPE_COLLECTION = 3
            private set
        var TYPE_LIST = 4
            private set
    }
}
