/*
 * Wraps a list of LocalMediaBean in one event object and keeps the list as passed.
 */
package com.miridor.picker.Event;

import com.miridor.picker.mediaPickerBean.LocalMediaBean;

import java.util.List;

public class MediaPickerEvent {
    public List<LocalMediaBean> localMediaBeanList;

    public MediaPickerEvent(List<LocalMediaBean> mediaBeanList) {
        localMediaBeanList = mediaBeanList;
    }
}
