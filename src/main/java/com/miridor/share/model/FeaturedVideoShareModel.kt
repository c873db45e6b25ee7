/*
 * Serializable payload carrying the featured video list id for a share.
 */
package com.miridor.share.model

import java.io.Serializable

class FeaturedVideoShareModel : Serializable {

    var featuredVideoListId : Int? = 0

}
