/*
 * Country or area record; as a data class, its equality and copy cover all seven constructor
 * properties.
 */
package com.miridor.lib.model

data class CountryArea constructor(
    var countryAreaId: Int,
    var countryAreaName: String,
    var countryAreaEnName: String,
    var countryAreaCode: String,
    var countryAreaPinYin: String,
    var countryLevel: Int,

    var isCommon: Int
)
