/*
 * Fills in one shared DirItem from a media file path, as a chained builder. setDirItem stores the
 * item, addMediaPath fills it and getDirItem returns it. The item lives in the companion object,
 * so every caller of the singleton reads and overwrites the same one. If no item was set first,
 * addMediaPath changes nothing.
 */
package com.miridor.picker.helper

import android.text.TextUtils
import com.miridor.picker.mediaPickerBean.DirItem
import java.io.File

class DirItemChecker private constructor() {

    /**
     * 获取文件夹
     */
    fun getDirItem(): DirItem? {
        return mDirItem
    }

    /**
     * 设置媒体目录
     */
    fun setDirItem(dirItem: DirItem): DirItemChecker {
        mDirItem = dirItem
        return this
    }

    /**
     * 增加路径
     */
    fun addMediaPath(mediaPath: String?): DirItemChecker {
        if (TextUtils.isEmpty(mediaPath)) {
            return this
        }
        val file = File(mediaPath!!)
        // Empty paths, missing files and files without a parent directory leave the item
        // untouched. Otherwise the file becomes the cover, its parent gives the full path and
        // name, and the count starts at 1.
        if (!file.exists() || file.parentFile == null) {
            return this
        }

        mDirItem?.setDirCoverPath(file.absolutePath)
        mDirItem?.setDirFullPath(file.parentFile.absolutePath)
        mDirItem?.setDirName(file.parentFile.name)
        mDirItem?.setHasMediaSelected(false)
        mDirItem?.setMediaCount(1)
        return this
    }

    /**
     * 配置创建
     */
    companion object {

        private var mDirMap: MutableMap<String, Int> = HashMap()

        private var mDirItem: DirItem? = null

        /**
         * 单例
         */
        val instance: DirItemChecker by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { DirItemChecker() }
    }
}
