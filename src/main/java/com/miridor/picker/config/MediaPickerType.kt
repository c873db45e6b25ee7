/*
 * Names three media kinds: all, image-only and video-only.
 */
package com.miridor.picker.config

/**
 *类型
 */
enum class MediaPickerType {
    TYPE_ALL, TYPE_IMAGE, TYPE_VIDEO
}
