package com.miridor.lib.model

/**
 * 证件信息
 */
data class IdInfo (
    /** 证件id */
    var id: Int,
    /** 证件号 */
    var idCardNo: String,
    /** 证件类型 */
    var idCardType: String,
    /** 姓名 */
    var name: String,
    /** 国家/地区id */
    var countryAreaId: Int?,
    /** 国家/地区名称 */
    var countryAreaName: String?
)
