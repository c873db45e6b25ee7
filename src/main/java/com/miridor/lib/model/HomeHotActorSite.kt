/*
 * Serializable actor record linking an actor to related tours and goods; the nested Tour and Goods
 * classes are Serializable too, and every list property may be null.
 */
package com.miridor.lib.model

import java.io.Serializable

data class HomeHotActorSite(
    val actorId: Int,
    val actorName: String?,
    val actorPoster: String?,
    val actorRelationTour: List<Tour>?,
    val actorRelationGoods: List<Goods>?
) : Serializable {

    data class Goods(
        val goodsId: Int,
        val goodsName: String?,
        val goodsPoster: String?
    ) : Serializable

    data class Tour(
        val tourId: Int,
        val tourName: String?,
        val poster: String?,
        val cityList: List<String>?,
        val activityIds: List<Int>?
    ) : Serializable
}
