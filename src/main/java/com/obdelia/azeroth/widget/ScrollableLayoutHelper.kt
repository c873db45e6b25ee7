/*
 * Holds the arithmetic behind ScrollableLayout's positions. It works in top-edge coordinates,
 * where a target height h above a bottom b becomes a top of b - h. Each method copies the list
 * before converting it, so the caller's ascending height list is not modified. returnValidHeight
 * clamps a top to the min and max bounds. The other methods pick a target top by index, by nearest
 * distance, or by stepping on from the nearest target.
 */
package com.obdelia.azeroth.widget

import kotlin.math.max
import kotlin.math.min

internal class ScrollableLayoutHelper {
    companion object {
        /**
         * 根据最值处理滑动的距离
         *
         * @param minScrollHeight
         * @param maxScrollHeight
         * @param originHeight
         * @param currentBottom
         * @return
         */
        fun returnValidHeight(minScrollHeight: Int, maxScrollHeight: Int, originHeight: Int, currentBottom: Int): Int {
            var currentTop = originHeight
            // Example: bottom 1000 with min 200 and max 800 keeps the top within 200..800, so an
            // input of 100 becomes 200; a negative bound is skipped, and the max check runs last,
            // so it wins if the two bounds conflict.
            if (minScrollHeight >= 0) {
                currentTop = min(currentBottom - minScrollHeight, currentTop)
            }
            if (maxScrollHeight >= 0) {
                currentTop = max(currentBottom - maxScrollHeight, currentTop)
            }
            return currentTop
        }

        /**
         * 获取目标index的高度
         *
         * @param distanceHeightList
         * @param currentBottom
         * @param targetIndex
         * @return
         */
        fun getTargetHeightByIndex(distanceHeightList: ArrayList<Int>, currentBottom: Int, targetIndex: Int): Int {
            val tempList = ArrayList<Int>(distanceHeightList)
            // Stays -1 when targetIndex is outside the list.
            var targetHeight = -1
            for (i in tempList.indices) {
                tempList[i] = currentBottom - tempList[i]
                if (i == targetIndex) {
                    targetHeight = tempList[i]
                }
            }
            return targetHeight
        }

        /**
         * 获取距离当前top位置最近的目标高度
         *
         * @param distanceHeightList
         * @param currentTop
         * @param currentBottom
         * @return
         */
        fun getNearestTargetHeight(distanceHeightList: ArrayList<Int>, currentTop: Int, currentBottom: Int): Int {
            if (distanceHeightList.size <= 0) {
                return currentTop
            }
            val tempList = ArrayList<Int>(distanceHeightList)

            for (i in tempList.indices) {
                tempList[i] = currentBottom - tempList[i]
            }

            tempList.sort()

            // A top that already equals a target skips this block and is returned as is.
            if (!tempList.contains(currentTop) && tempList.size > 0) {
                if (tempList.size == 1) {
                    return tempList[0]
                }
                // Inserting currentTop and sorting places it between its two neighbours; at either
                // end, the only neighbour is returned.
                tempList.add(currentTop)
                tempList.sort()
                val index = tempList.indexOf(currentTop)
                if (index == 0) {
                    return tempList[index + 1]
                } else if (index == tempList.size - 1) {
                    return tempList[index - 1]
                }
                // Example: tops [400, 700, 900] with currentTop 520 give gaps of 120 below and 180
                // above, so 400 wins; a tie goes to the smaller top.
                return if (tempList[index] - tempList[index - 1] > tempList[index + 1] - tempList[index]) {
                    tempList[index + 1]
                } else {
                    tempList[index - 1]
                }
            }
            return currentTop
        }

        /**
         * 获取从当前Top下一个目标高度
         *
         * @param distanceHeightList
         * @param currentTop
         * @param currentBottom
         * @return
         */
        fun getNextTargetHeight(distanceHeightList: ArrayList<Int>, currentTop: Int, currentBottom: Int): Int {
            val tempList = ArrayList<Int>(distanceHeightList)
            // With an empty list this is currentTop; indexOf then gives -1, and currentTop is
            // returned unchanged.
            var targetHeight = getNearestTargetHeight(tempList, currentTop, currentBottom)

            for (i in tempList.indices) {
                tempList[i] = currentBottom - tempList[i]
            }

            tempList.sort()

            val index = tempList.indexOf(targetHeight)
            if (index >= 0) {
                // Steps to the next smaller top, which means a taller visible height, and wraps
                // from the smallest top to the largest. Example: with tops [400, 700, 900],
                // starting at 900 goes to 700, then 400, then back to 900.
                targetHeight = if (index - 1 < 0) {
                    tempList[tempList.size - 1]
                } else {
                    tempList[index - 1]
                }
            }
            return targetHeight
        }
    }
}
