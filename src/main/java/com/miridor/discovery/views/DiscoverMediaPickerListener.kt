/*
 * Receives focus changes of the video title, relayed by DiscoverMediaPicker.
 */
package com.miridor.discovery.views

interface DiscoverMediaPickerListener {
    /**
     * 失去视频标题焦点的回调
     */
    fun lostTitleFocus();

    /**
     * 获得视频标题焦点的回调
     */
    fun getTitleFocus();
}
