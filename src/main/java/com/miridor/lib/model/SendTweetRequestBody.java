/*
 * Carries a post to send through public fields: group id, text, image and tag lists, a raw
 * fastjson video array and related activity ids.
 */
package com.miridor.lib.model;

import com.alibaba.fastjson.JSONArray;

import java.io.Serializable;
import java.util.List;

public class SendTweetRequestBody implements Serializable {
    public int groupId;
    public String content;
    public List<String> images;
    public List<String> tags;
    public JSONArray videos;
    public List<Integer> relativeActivityIds;
}
