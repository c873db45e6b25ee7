/*
 * Tab ids that the pager factory matches within the default and recommend tab types.
 */
package com.miridor.home.entrance

class HomeWaterFallRecommandIdType {
    companion object {
        const val ID_ALL: Int = 0
        const val ID_NEW_ACTIVITY: Int = 1
        const val ID_OVERSEA: Int = 2
    }
}
