package com.miridor.article;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

/**
 * An article as GET v1/userArticles/{id} returns it; each content piece is a JSON object with its
 * "type" (1 text, 2 image, 3 show) and the fields of that type.
 */
public class UserArticle {
    private String title;
    private String headImg;
    private List<JSONObject> content;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public List<JSONObject> getContent() {
        return content;
    }

    public void setContent(List<JSONObject> content) {
        this.content = content;
    }
}
