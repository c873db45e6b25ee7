/*
 * Int codes for image kind, 0 normal and 1 GIF, plus an empty SuffixType annotation.
 */
package com.miridor.picker.mediaPickerBean;

public class ImageSuffixType {
    //普通图片
    public final static int NORMAL = 0;
    //GIF图
    public final static int GIF = 1;

    public @interface SuffixType {

    }
}
