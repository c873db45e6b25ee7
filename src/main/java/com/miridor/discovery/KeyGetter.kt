package com.miridor.discovery

/**
 * 实体类中含关键字的接口
 *
 */
interface KeyGetter<T> {

    /**
     * 获取关键字
     *
     * @param item 实体类
     * @return 关键字
     */
    fun keyFromItem(item: T) : String
}
