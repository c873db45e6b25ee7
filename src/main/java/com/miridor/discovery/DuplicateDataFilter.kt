/*
 * Removes duplicates from successive lists by key. It remembers every key it has passed, so an
 * item is dropped if its key was already seen in this call or in any earlier call since the last
 * clearCache.
 */
package com.miridor.discovery

class DuplicateDataFilter<T> {

    private var dataKeys: HashMap<String, Boolean>
    private val mKeyGetter: KeyGetter<T>

    constructor(keyGetter: KeyGetter<T>) {
        this.dataKeys = HashMap()
        this.mKeyGetter = keyGetter
    }

    /**
     * 过滤重复的数据
     */
    fun filter(items: List<T>): List<T> {
        var data = ArrayList<T>()
        var key: String?=null
        for(i in 0 until items.size){
            key=mKeyGetter.keyFromItem(items[i])
            // The first occurrence wins. With keys a, b, a the result keeps a and b; a later call
            // with b, c returns only c.
            if (this.dataKeys[key]==null) {
                dataKeys.put(key, true)
                data.add(items[i])
            }
        }
        return data
    }
    /**
     * clearCache data
     */
     fun clearCache() {
        // Replacing the map forgets every key seen so far.
        dataKeys = HashMap()
    }
}
