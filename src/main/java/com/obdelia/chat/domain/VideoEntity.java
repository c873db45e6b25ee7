/*
 * Mutable holder of public fields describing one video file, with no behavior.
 */
package com.obdelia.chat.domain;

public class VideoEntity {
    public int ID;
    public int duration;
    /**
     * 文件路徑
     */
    public String filePath;
    /**
     * 標題
     */
    public String title;
    public int size;
}
