package com.valratro.imagebrowser.models;

import java.io.Serializable;

/**
 * One picture of the album: a local file path or a URL.
 */
public class Pic implements Serializable {
    public String localPath;

    public Pic(String localPath) {
        this.localPath = localPath;
    }
}
