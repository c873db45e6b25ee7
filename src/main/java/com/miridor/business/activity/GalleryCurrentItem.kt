/*
 * A single shared instance, so every reader and writer in the process sees the same position and
 * tag.
 */
package com.miridor.business.activity

/**
 * 记录画廊当前图片的位置和标记
 */
object GalleryCurrentItem {
    var pos: Int = 0
    var tag: String = ""
}
