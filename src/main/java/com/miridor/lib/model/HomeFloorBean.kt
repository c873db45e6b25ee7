/*
 * Holds one home-page floor: an integer type plus nullable content fields, all null by default, so
 * readers must null-check whichever field they use.
 */
package com.miridor.lib.model

import com.alibaba.fastjson.annotation.JSONType
import com.miridor.lib.deserializer.HomeDataDeserializer

/**
 * Fastjson builds this class through HomeDataDeserializer instead of default field mapping, so new
 * fields need handling there.
 */
@JSONType(deserializer = HomeDataDeserializer::class)
class HomeFloorBean {
    var type = 0//首页数据楼层对应类型
    var banners: List<Banner>? = null
    var recommendWordList: List<SchemaKeywordBean>? = null
    var shortcuts: List<IconsBean>? = null
    var choiceness: HomeChoicenessBean? = null
    var themeRecommend: HomeThemeRecommend? = null
    var homeShowList: HomeShow? = null
    var centerOp: HomeCenterOpBean? = null
    var actors: HomeActorsBean? = null
    var guarantee: HomeGuaranteeBean? = null
    var op: List<HomeOpbean>? = null
    var venues: HomeVenuesBean? = null
    var waterfall: HomeWaterfall? = null
    var data: String? = null
    var hotActorSites: List<HomeHotActorSite>? = null
    var recommends: List<HomeWaterfallItem>? = null
    var hotSearchKeywords: List<String>? = null
    var hotTourList: List<HotTourBean>? = null
}
