/*
 * Serializable holder for an article detail response: the article itself, related activities and
 * related user articles as FeedBean entries. Getters return the stored fields as they are, so each
 * can be null when the source did not set it.
 */
package com.miridor.lib.model;

import java.io.Serializable;
import java.util.List;

public class ArticleDetailBean implements Serializable {
    private ArticleBean userArticle;

    private List<ActivityBean> relatedActivies;

    private List<FeedBean> relatedUserArticle;

    public ArticleBean getUserArticle() {
        return userArticle;
    }

    public void setUserArticle(ArticleBean userArticle) {
        this.userArticle = userArticle;
    }

    public List<FeedBean> getRelatedUserArticle() {
        return relatedUserArticle;
    }

    public void setRelatedUserArticle(List<FeedBean> relatedUserArticle) {
        this.relatedUserArticle = relatedUserArticle;
    }

    public List<ActivityBean> getRelatedActivies() {
        return relatedActivies;
    }

    public void setRelatedActivies(List<ActivityBean> relatedActivies) {
        this.relatedActivies = relatedActivies;
    }
}
