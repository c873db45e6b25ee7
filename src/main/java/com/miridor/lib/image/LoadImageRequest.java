/*
 * Value object that names an image by url plus a target width and height. equals and hashCode
 * cover all three fields, so two requests for the same url at different sizes are distinct keys.
 */
package com.miridor.lib.image;

import com.miridor.lib.async.Request;

import java.util.Objects;

/**
 * A picture to load from disk, scaled to fit width x height.
 */
public class LoadImageRequest implements Request {
    private final String url;
    private final int width;
    private final int height;

    public LoadImageRequest(String url, int width, int height) {
        this.url = url;
        this.width = width;
        this.height = height;
    }

    @Override
    public String url() {
        return url;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof LoadImageRequest)) {
            return false;
        }
        LoadImageRequest other = (LoadImageRequest) o;
        // A null url equals only another null url, through Objects.equals.
        return width == other.width && height == other.height && Objects.equals(url, other.url);
    }

    @Override
    public int hashCode() {
        return Objects.hash(url, width, height);
    }
}
