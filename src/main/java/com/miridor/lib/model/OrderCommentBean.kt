package com.miridor.lib.model

import com.alibaba.fastjson.JSONObject

import java.io.Serializable

/**
 * 评价请求参数
 */
data class OrderCommentBean(
    var reviews: List<Review>,
    var schema: List<CommentSchemeBean>,
    var comment: JSONObject
) : Serializable
