/*
 * Builds sized variants of an image URL by appending an imageView2 query suffix for each display
 * size. All the getters except getOriginalUrl follow one pattern: a null or empty URL yields "", a
 * URL that already holds imageView2 is returned unchanged so a suffix is never doubled, and any
 * exception also yields "".
 */
package com.obdelia.azeroth;

import android.text.TextUtils;

public class ImgUrlHelper {
    /**
     * Matched as a plain substring, so it also matches inside a path or file name, not only in the
     * query.
     */
    private final static String KEY = "imageView2";

    public static String getListUrl(String url) {
        try {
            if (TextUtils.isEmpty(url)) {
                return "";
            }
            if (url.contains(KEY)) {
                return url;
            }
            return url + "?imageView2/2/w/300/h/300";
        } catch (Exception e) {
            return "";
        }
    }

    public static String getListImageUrl(String url) {
        try {
            if (TextUtils.isEmpty(url)) {
                return "";
            }
            if (url.contains(KEY)) {
                return url;
            }
            return url + "?imageView2/2/w/480/h/480/format/jpg/q/60";
        } catch (Exception e) {
            return "";
        }
    }

    public static String getPosterUrl(String url) {
        try {
            if (TextUtils.isEmpty(url)) {
                return "";
            }
            if (url.contains(KEY)) {
                return url;
            }
            // Same suffix as getListImageUrl, so the two methods return identical strings for the
            // same input.
            return url + "?imageView2/2/w/480/h/480/format/jpg/q/60";
        } catch (Exception e) {
            return "";
        }
    }

    public static String getAvatarUrl(String url) {
        try {
            if (TextUtils.isEmpty(url)) {
                return "";
            }

            if (url.contains(KEY)) {
                return url;
            }
            return url + "?imageView2/2/w/120/h/120/format/jpg/q/60";
        } catch (Exception e) {
            return "";
        }
    }
    
    public static String getBigAvatarUrl(String url) {
        try {
            if (TextUtils.isEmpty(url)) {
                return "";
            }
            if (url.contains(KEY)) {
                return url;
            }
            return url + "?imageView2/2/w/240/h/240/format/jpg/q/60";
        } catch (Exception e) {
            return "";
        }
    }

    public static String getDetailUrl(String url) {
        try {
            if (TextUtils.isEmpty(url)) {
                return "";
            }
            if (url.contains(KEY)) {
                return url;
            }
            // Unlike the smaller sizes, this and the panorama thumbnail add no format or quality
            // part to the suffix.
            return url + "?imageView2/2/w/1920/h/1080";
        } catch (Exception e) {
            return "";
        }
    }

    public static String getPanoramaThumbnailUrl(String url) {
        try {
            if (TextUtils.isEmpty(url)) {
                return "";
            }
            if (url.contains(KEY)) {
                return url;
            }
            return url + "?imageView2/2/w/360/h/228";
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Returns the input as is, including null, with none of the empty checks the other getters
     * apply.
     */
    public static String getOriginalUrl(String url) {
        return url;
    }
}
