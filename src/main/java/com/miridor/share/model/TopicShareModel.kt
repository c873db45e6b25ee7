/*
 * Serializable payload pairing an optional topic with an optional feed; both start null.
 */
package com.miridor.share.model

import com.miridor.lib.model.FeedBean
import com.miridor.lib.model.TopicBean

import java.io.Serializable

class TopicShareModel : Serializable {

    var topicBean: TopicBean? = null

    var feedBean: FeedBean? = null

}
