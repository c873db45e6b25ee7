/*
 * Holds a replaceable list of media items, empty by default.
 */
package com.miridor.picker.Event

import com.miridor.picker.mediaPickerBean.MediaItem

class MediaPreviewEvent(var mediaItemList: List<MediaItem> = ArrayList<MediaItem>())
{

}
