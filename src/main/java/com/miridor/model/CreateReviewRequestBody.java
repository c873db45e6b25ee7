/*
 * Serializable holder of an activity id, a rank, an image list and text. Its public fields are set
 * directly or through the four-argument constructor.
 */
package com.miridor.model;

import java.io.Serializable;
import java.util.List;

public class CreateReviewRequestBody implements Serializable {
    public int activityId;
    public int rank;
    public List<String> images;
    public String content;

    public CreateReviewRequestBody(int activityId, int rank, List<String> images, String content) {
        this.activityId = activityId;
        this.rank = rank;
        this.images = images;
        this.content = content;
    }

    /**
     * Leaves every field at its default: zero for the ints and null for the list and the text.
     */
    public CreateReviewRequestBody() {
    }
}
