/*
 * Plain holder for card content with default values; priceStyle starts as PriceStyleBeen's map and
 * extraInfo holds name/value pairs.
 */
package com.obdelia.chat.been

class CardBeen {
    var title: String = ""
    var subTitle: String = ""
    var description: String = ""
    var price: String = ""
    var priceStyle: Map<String, String> = PriceStyleBeen().toMap()
    var img: String = ""
    var url: String = ""
    var time: String = ""
    var buttonText: String = "发送"
    var tabMenuName: String = "自定义菜单"
    var appid: String = ""
    var pagepath: String = ""
    var extraInfo: ArrayList<ExtraInfoBeen> = ArrayList()

}
