/*
 * Contract for a selectable item view: its name, a clicked flag, a dot badge with a count, and a
 * combined update taking a TabState and optional data.
 */
package com.miridor.lib.view

interface IMultiTypeView {
    /**
     * 设置名称
     */
    fun setName(name: String?)

    /**
     * 设置是否被点击
     */
    fun setClicked(isClicked: Boolean)

    /**
     * 设置小圆点是否展示
     */
    fun setDotPoint(isShow: Boolean)

    /**
     * 设置小圆点数字
     */
    fun setDotNum(num: Int)

    /**
     * 如果需要设置状态
     */
    fun setState(
        isClicked: Boolean,
        state: TabState,
        data: Any? = null
    )
}
