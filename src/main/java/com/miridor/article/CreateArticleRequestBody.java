package com.miridor.article;

import java.util.List;

/**
 * Body of POST/PUT v1/userArticles: title, head image and the ordered pieces (text, image, show).
 */
public class CreateArticleRequestBody {
    private String title;
    private String headImg;
    private List<ArticlePieceModel> content;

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

    public List<ArticlePieceModel> getContent() {
        return content;
    }

    public void setContent(List<ArticlePieceModel> content) {
        this.content = content;
    }
}
