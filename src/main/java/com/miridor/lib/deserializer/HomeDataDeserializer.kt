/*
 * Turns one home-page floor object from fastjson input into a HomeFloorBean. It reads the integer
 * type and the raw data text, then parses that text into the single bean field matching the type.
 * Codes 1, 2, 3 and 12 expect a JSON array and the rest expect one object. Codes 8 and 11 both
 * fill waterfall. An unknown type leaves every typed field unset but keeps type and data.
 */
package com.miridor.lib.deserializer

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.alibaba.fastjson.parser.DefaultJSONParser
import com.alibaba.fastjson.parser.deserializer.ObjectDeserializer
import com.miridor.lib.model.Banner
import com.miridor.lib.model.HomeActorsBean
import com.miridor.lib.model.HomeCenterOpBean
import com.miridor.lib.model.HomeChoicenessBean
import com.miridor.lib.model.HomeFloorBean
import com.miridor.lib.model.HomeGuaranteeBean
import com.miridor.lib.model.HomeOpbean
import com.miridor.lib.model.HomeShow
import com.miridor.lib.model.HomeThemeRecommend
import com.miridor.lib.model.HomeVenuesBean
import com.miridor.lib.model.HomeWaterfall
import com.miridor.lib.model.IconsBean
import com.miridor.lib.model.SchemaKeywordBean

import java.lang.reflect.Type

class HomeDataDeserializer : ObjectDeserializer {

    override fun <T : Any?> deserialze(parser: DefaultJSONParser, type: Type?, fieldName: Any?): T {
        val bean = HomeFloorBean()
        // The cast assumes the next parsed value is a JSON object; any other shape throws
        // ClassCastException here.
        val jsonObject = parser.parse(fieldName) as JSONObject
        // getIntValue yields 0 when the key is absent, and 0 matches no branch below.
        bean.type = jsonObject.getIntValue("type")
        bean.data = jsonObject.getString("data")
        when (bean.type) {
            1 -> bean.banners = JSON.parseArray<Banner>(bean.data, Banner::class.java)
            2 -> bean.shortcuts = JSON.parseArray<IconsBean>(bean.data, IconsBean::class.java)
            3 -> bean.op = JSON.parseArray<HomeOpbean>(bean.data, HomeOpbean::class.java)
            4 -> bean.guarantee = JSON.parseObject<HomeGuaranteeBean>(bean.data, HomeGuaranteeBean::class.java)
            5 -> bean.choiceness = JSON.parseObject<HomeChoicenessBean>(bean.data, HomeChoicenessBean::class.java)
            6 -> bean.themeRecommend = JSON.parseObject<HomeThemeRecommend>(bean.data, HomeThemeRecommend::class.java)
            7 -> bean.actors = JSON.parseObject<HomeActorsBean>(bean.data, HomeActorsBean::class.java)
            8 -> bean.waterfall = JSON.parseObject<HomeWaterfall>(bean.data, HomeWaterfall::class.java)
            9 -> bean.venues = JSON.parseObject<HomeVenuesBean>(bean.data, HomeVenuesBean::class.java)
            10 -> bean.centerOp = JSON.parseObject<HomeCenterOpBean>(bean.data, HomeCenterOpBean::class.java)
            11 -> bean.waterfall = JSON.parseObject<HomeWaterfall>(bean.data, HomeWaterfall::class.java)
            12 -> bean.recommendWordList = JSON.parseArray<SchemaKeywordBean>(bean.data, SchemaKeywordBean::class.java)
            13 -> bean.homeShowList = JSON.parseObject<HomeShow>(bean.data, HomeShow::class.java)
        }
        // The cast is unchecked, so the caller always receives a HomeFloorBean whatever T it
        // declared.
        return bean as T
    }

    override fun getFastMatchToken(): Int {
        return 0
    }
}
