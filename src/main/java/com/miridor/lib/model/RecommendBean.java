/*
 * Serializable bean holding an int type code and an untyped Object content; fastjson builds it
 * through RecommendTypeAdapter, named in the JSONType annotation, rather than by default field
 * mapping.
 */
package com.miridor.lib.model;

import com.alibaba.fastjson.annotation.JSONType;
import com.miridor.lib.adapter.RecommendTypeAdapter;

import java.io.Serializable;

/**
 * A recommended item: a show (type 1) or a feed item (type 2).
 */
@JSONType(deserializer = RecommendTypeAdapter.class)
public class RecommendBean implements Serializable {
    private int recommendType;
    /**
     * Declared as Object, so readers check recommendType before casting.
     */
    private Object recommendContent;

    public int getRecommendType() {
        return recommendType;
    }

    public void setRecommendType(int recommendType) {
        this.recommendType = recommendType;
    }

    public Object getRecommendContent() {
        return recommendContent;
    }

    public void setRecommendContent(Object recommendContent) {
        this.recommendContent = recommendContent;
    }
}
