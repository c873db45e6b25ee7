/*
 * Picker defaults: at most one video and one image, a minimum video duration of 1000, and TYPE_ALL
 * as the type.
 */
package com.miridor.picker.config;

public final class MediaPickerDefaultConfig {
    public static final int DEFAULT_MAX_SELECT_VIDEO_NUMBER = 1;

    public static final int DEFAULT_MAX_SELECT_IMG_NUMBER = 1;

    public static final int MIN_VIDEO_DURATION = 1000;

    public static final MediaPickerType DEFAULT_MEDIA_PICKER_TYPE = MediaPickerType.TYPE_ALL;

}
