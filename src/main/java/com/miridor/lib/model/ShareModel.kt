/*
 * Holds share data as mutable strings, all empty by default; it is open and Serializable so
 * subclasses and serialized copies keep these fields.
 */
package com.miridor.lib.model

import java.io.Serializable

open class ShareModel : Serializable{
    //单独的分享链接
    var url : String = ""
    var title : String = ""
    var desc: String = ""
    //单独的图片链接
    var imageURL: String = ""
    val videoUrl: String = ""
    val linkIconUrl: String = ""
    var shareImageUrl: String = ""
    var mpUrl: String = ""
    var mpImageUrl: String = ""
}
