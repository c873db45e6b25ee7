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

/**
 * Reads one home floor. It keeps the raw data string and also parses it into the field chosen by
 * the type code.
 */
class HomeDataDeserializer : ObjectDeserializer {

    override fun <T : Any?> deserialze(parser: DefaultJSONParser, type: Type?, fieldName: Any?): T {
        val bean = HomeFloorBean()
        // A value that is not a JSON object makes this cast throw.
        val jsonObject = parser.parse(fieldName) as JSONObject
        bean.setType(jsonObject.getIntValue("type"))
        bean.setData(jsonObject.getString("data"))
        // A missing type reads as 0 and matches no branch; an unmatched type leaves only type and
        // data set. Types 1, 2, 3 and 12 parse arrays, the rest single objects. Types 8 and 11
        // both fill the waterfall field.
        when (bean.getType()) {
            1 -> bean.setBanners(JSON.parseArray<Banner>(bean.getData(), Banner::class.java));
            2 -> bean.setShortcuts(JSON.parseArray<IconsBean>(bean.getData(), IconsBean::class.java));
            3 -> bean.setOp(JSON.parseArray<HomeOpbean>(bean.getData(), HomeOpbean::class.java));
            4 -> bean.setGuarantee(JSON.parseObject<HomeGuaranteeBean>(bean.getData(), HomeGuaranteeBean::class.java));
            5 -> bean.setChoiceness(JSON.parseObject<HomeChoicenessBean>(bean.getData(), HomeChoicenessBean::class.java));
            6 -> bean.setThemeRecommend(JSON.parseObject<HomeThemeRecommend>(bean.getData(), HomeThemeRecommend::class.java));
            7 -> bean.setActors(JSON.parseObject<HomeActorsBean>(bean.getData(), HomeActorsBean::class.java))
            8 -> bean.setWaterfall(JSON.parseObject<HomeWaterfall>(bean.getData(), HomeWaterfall::class.java))
            9 -> bean.setVenues(JSON.parseObject<HomeVenuesBean>(bean.getData(), HomeVenuesBean::class.java))
            10 -> bean.setCenterOp(JSON.parseObject<HomeCenterOpBean>(bean.getData(), HomeCenterOpBean::class.java))
            11 -> bean.setWaterfall(JSON.parseObject<HomeWaterfall>(bean.getData(), HomeWaterfall::class.java))
            12 -> bean.setRecommendWordList(JSON.parseArray<SchemaKeywordBean>(bean.getData(), SchemaKeywordBean::class.java))
            13 -> bean.setHomeShowList(JSON.parseObject<HomeShow>(bean.getData(), HomeShow::class.java))
        }
        return bean as T
    }

    override fun getFastMatchToken(): Int {
        return 0
    }
}
