/*
 * A plain holder with public mutable fields; the constructor fills all four and does not check for
 * null.
 */
package com.miridor.web;

/**
 * 网页提供的分享内容。
 */
public class ShareInfo {

    public String title;
    public String desc;
    public String imgUrl;
    public String link;

    public ShareInfo(String title, String desc, String imgUrl, String link) {
        this.title = title;
        this.desc = desc;
        this.imgUrl = imgUrl;
        this.link = link;
    }
}
