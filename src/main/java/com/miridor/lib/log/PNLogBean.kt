/*
 * A process-wide singleton that assembles one tracking-log record. Device, app, city and screen
 * values are read once in init, on first access. Callers set per-event fields through the public
 * vars. refreshData stamps a new request id, time, user id and channel, then toDic flattens every
 * non-null field into dc. Each field lands at the top level, under "params", or under "params" →
 * "properties". dc itself is never cleared, so a top-level key from an earlier refresh stays when
 * its field later becomes null.
 */
package com.miridor.lib.log

import android.os.Build
import com.obdelia.azeroth.utils.DisplayUtils
import com.miridor.lib.account.AccountService
import com.miridor.lib.base.Utils
import com.miridor.lib.city.CityHelper
import com.miridor.lib.model.CityBean
import java.io.Serializable
import java.util.UUID

object PNLogBean : Serializable {
    var url: String? = null

    /**
     * Output map read after refreshData. Its "params" entry is replaced by a fresh map on every
     * toDic call.
     */
    var dc = HashMap<String, Any>()
    /**
     * Caller-supplied map, nested as dc["params"]["params"].
     */
    var params: Map<String, Any>? = null
    private var requestid: String = ""
    private var dvid: String? = null
    private var ua: String = ""
    var ip: String? = null
    var action: String? = null
    var type: String? = null
    var referer: Any? = null
    private var channel: Any? = null
    private var time: Any? = null
    private var userid: Any? = null
    private var clienttype: Int // 11
    private var appversion: String? = null
    /**
     * cityid and cityname are only set in init; refreshData does not reread them.
     */
    private var cityid = 0
    private var cityname: CityBean? = null
    var distinctid: String? = null
    var url_host: String? = null

    var loghubEnabled = false

    var schema: String? = null
    var schemaname: String? = null
    var key: String? = null
    var keyname: String? = null
    private var devicebrand: String? = null
    private var devicemodel: String? = null
    private var os: String? = null
    private var osversion: String? = null
    private var screen_height = 0
    private var screen_width = 0


    private var referer_model: String? = null
    private var referer_modelID: String? = null

    init {
        // Replaced by a new UUID on every refreshData, so each record gets its own id.
        requestid = UUID.randomUUID().toString()
        dvid = AccountService.getInstance().getDeviceId()
        ua = "PNApi (com.miridor.android/1.0.0 null null Android/" + Build.VERSION.RELEASE + ")"
        clienttype = 11
        appversion = Utils.getVersionName()
        cityid = CityHelper.instance().getCurrentCityId()
        cityname = CityHelper.instance().getCurrentCity()
        devicebrand = Build.PRODUCT
        devicemodel = Build.MODEL
        os = "Android"
        osversion = Build.VERSION.RELEASE
        screen_height = DisplayUtils.getScreenHeight()
        screen_width = DisplayUtils.getScreenWidth()
    }

    private fun toDic() {
        // Built first because checkNilData casts dc["params"] and its "properties" entry to maps.
        // Any isparams call made before this would fail the cast.
        val gg = HashMap<String, Any>()
        gg["properties"] = HashMap<Any, Any>()
        dc["params"] = gg


        checkNilData("requestId", requestid)
        checkNilData("action", action)
        checkNilData("key", key)
        checkNilData("keyname", keyname, true)
        checkNilData("schema", schema)
        checkNilData("schemaname", schemaname, true)
        checkNilData("url", url)
        checkNilData("url_host", url_host, true)
        checkNilData("params", params, true)
        checkNilData("time", time)
        checkNilData("dvid", dvid)
        checkNilData("ua", ua)
        checkNilData("ip", ip)
        checkNilData("type", type)
        checkNilData("referer", referer)
        checkNilData("referer_model", referer_model, true)
        checkNilData("referer_modelID", referer_modelID, true)
        checkNilData("channel", channel)
        checkNilData("clientType", clienttype)
        checkNilData("appVersion", appversion)
        // cityid is an Int that is never null, so it is always written, 0 included.
        checkNilData("cityId", cityid)
        checkNilData("cityName", cityname)
        checkNilData("userId", userid)
        checkNilData("distinctId", distinctid)
        checkNilData("devicebrand", devicebrand, true, true)
        checkNilData("devicemodel", devicemodel, true, true)
        checkNilData("os", os, true, true)
        checkNilData("osversion", osversion, true, true)
        checkNilData("screen_height", screen_height, true, true)
        checkNilData("screen_width", screen_width, true, true)
    }

    /**
     * action here is the output key name, not the action field. Null values are skipped.
     * isproperties only has effect when isparams is true.
     */
    private fun checkNilData(action: String, value: Any?, isparams: Boolean = false, isproperties: Boolean = false) {
        value?.let { obj ->
            if (isparams) {
                val params = dc["params"] as HashMap<String, Any>
                if (isproperties) {
                    (params["properties"] as HashMap<String, Any>)[action] = obj
                } else {
                    params[action] = obj
                }
            } else {
                dc[action] = obj
            }
        }
    }

    /**
     * Must be called before reading dc. A userId of -1 is stored as 0, while any other id, such as
     * 42, is stored as is.
     */
    fun refreshData() {
        val userid = AccountService.getInstance().userId()
        requestid = UUID.randomUUID().toString()
        time = System.currentTimeMillis()
        this.userid = if (userid == -1) 0 else userid
        channel = PNTrackRecoder.channel
        toDic()
    }
}
