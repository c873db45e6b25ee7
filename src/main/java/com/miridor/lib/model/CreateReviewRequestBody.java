/*
 * Carries the data for a new review: the activity id, a star rating, an image list, a fastjson
 * video array and the text, as public mutable fields. Callers set them directly or through the
 * five-argument constructor.
 */
package com.miridor.lib.model;

import com.alibaba.fastjson.JSONArray;

import java.io.Serializable;
import java.util.List;

public class CreateReviewRequestBody implements Serializable {
    /** 活动 Id*/
    public int activityId;

    /** 评星 */
    public int rank;

    /** 图片 */
    public List<String> images;

    /** 视频 */
    public JSONArray videos;

    /** 文字 */
    public String content;

    public CreateReviewRequestBody(int activityId, int rank, List<String> images, JSONArray videos, String content) {
        this.activityId = activityId;
        this.rank = rank;
        // Keeps the caller's list and array references rather than copies, so later changes the
        // caller makes to them show up in this body.
        this.images = images;
        this.videos = videos;
        this.content = content;
    }

    public CreateReviewRequestBody() {
    }
}
