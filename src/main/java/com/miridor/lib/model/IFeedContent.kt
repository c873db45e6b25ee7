/*
 * Shared mutable contract for feed items' identity and interaction counters.
 */
package com.miridor.lib.model

interface IFeedContent {
    var id: Int
    var likes: Int
    var isLiked: Boolean
    var replyCount: Int
    var shares: Int
}
