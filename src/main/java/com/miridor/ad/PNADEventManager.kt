/*
 * Links an ad click to this install and reports ad events to the ad event service. updateClickId
 * starts the chain: it fetches a certificate, hands it to OAIDHelper, and gets the OAID back
 * through onOaidValid. It then posts the OAID with user agent, IPv4 and device ids to fetch click
 * data, and reports an ACTIVE event. The click fields are shared state that getADEventBaseData
 * reads, so any event tracked before that lookup succeeds carries null click values. Every network
 * failure is silently ignored.
 */
package com.miridor.ad

import android.webkit.WebSettings
import com.alibaba.fastjson.JSONObject
import com.obdelia.azeroth.utils.DeviceUtils
import com.obdelia.azeroth.utils.Utils
import com.miridor.lib.analytics.JsonGenerator
import com.miridor.lib.network.OkHttpUtil
import com.miridor.lib.services.ADEventService
import java.net.Inet4Address
import java.net.InetAddress
import java.net.NetworkInterface
import java.util.Collections
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object PNADEventManager : OAIDHelper.AppIdsUpdater {

    /**
     * This object is passed as the AppIdsUpdater, so the helper's results come back to onOaidValid
     * and onIdsValid below.
     */
    private var mOAIDHelper = OAIDHelper(this)
    private val mAdEventService = OkHttpUtil.createService(ADEventService::class.java)

    private var mOaid: String? = null
    private var mCert: String? = null
    /**
     * mClickId, mSourceChannelType and mMatchRule stay null until a click id response succeeds;
     * only that response writes them.
     */
    internal var mClickId: String? = null
    internal var mSourceChannelType: String? = null
    internal var mMatchRule: String? = null

    @JvmStatic
    fun updateClickId() {
        // If getOAIDCert returns null, or the request fails, no OAID lookup happens and the chain
        // stops here.
        mAdEventService.getOAIDCert()?.enqueue(object : Callback<JSONObject> {
            override fun onFailure(call: Call<JSONObject>, t: Throwable) {}

            override fun onResponse(call: Call<JSONObject>, response: Response<JSONObject>) {
                if (response.isSuccessful && response.body() != null) {
                    mCert = response.body()?.getString("data")
                    mOAIDHelper.getOAID(Utils.getContext(), mCert)
                }
            }
        })
    }

    /**
     * Keeps the OAID and immediately moves to the click id lookup.
     */
    override fun onOaidValid(oaid: String?) {
        mOaid = oaid
        getClickIdWithOAID(oaid)
    }

    override fun onIdsValid(ids: String?) {
    }

    private fun getClickIdWithOAID(oaid: String?) {
        // A null OAID ends the chain, so no click data is fetched and no ACTIVE event is sent.
        oaid ?: return

        mAdEventService.getClickId(JSONObject().apply {
            put("packageName", Utils.getContext().packageName)
            put("clientType", "android")
            put("oaid", oaid)
            put("ua", getUserAgent())
            put("ipv4", getIpv4())
            put("androidId", DeviceUtils.getAndroidID())
        })?.enqueue(object : Callback<JSONObject> {
            override fun onFailure(call: Call<JSONObject>, t: Throwable) {}
            override fun onResponse(call: Call<JSONObject>, response: Response<JSONObject>) {
                if (response.isSuccessful && response.body() != null) {
                    val success = response.body()!!.getBoolean("success")
                    val data = response.body()!!.getJSONObject("data")
                    if (success!! && data != null) {
                        mClickId = data.getString("clickId")
                        mSourceChannelType = data.getString("sourceChannelType")
                        mMatchRule = data.getString("matchRule")

                        // This runs only after the three click fields are set. The base data
                        // therefore carries them, both at the top level and again inside bizParam,
                        // because the same map is passed as the parameters.
                        trackADEvent(ADEventBizType.ACTIVE, getADEventBaseData())
                    }
                }
            }

        })
    }

    /**
     * Returns "" on any exception, including the !! on a null result, so the request still goes
     * out with an empty ua.
     */
    private fun getUserAgent(): String {
        return try {
            WebSettings.getDefaultUserAgent(Utils.getContext())!!
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * Flattens the addresses of all interfaces into one list. Any exception during enumeration
     * yields an empty list, which makes getIpv4 return "".
     */
    private fun getLocalInetAddresses(): List<InetAddress> {
        return try {
            (NetworkInterface.getNetworkInterfaces()?.let { Collections.list(it) } ?: emptyList())
                    .flatMap { ni -> ni.inetAddresses?.let { Collections.list(it) } ?: emptyList() }
        } catch (e: Exception) {
            listOf()
        }
    }

    // First non-loopback IPv4 address of this device, or "" when none is found
    private fun getIpv4(): String {
        // Order follows the interface enumeration, so with several active interfaces the first one
        // listed wins.
        return getLocalInetAddresses().firstOrNull {
            it is Inet4Address && !it.isLoopbackAddress
        }?.hostAddress ?: ""
    }

    @JvmStatic
    fun trackADEvent(bizType: ADEventBizType) {
        // Passing an empty map means bizParam carries no entries.
        return trackADEvent(bizType, mapOf())
    }

    @JvmStatic
    fun trackADEvent(bizType: ADEventBizType, bizParam: Map<String, Any?>) {
        // Each entry is copied into a JsonGenerator; its get() result is later sent as a string,
        // not as a nested object.
        val param = JsonGenerator().apply {
            bizParam.forEach {
                put(it.key, it.value)
            }
        }

        // The base data is copied first and bizType and bizParam are added after it. Any base key
        // with one of those names would be replaced.
        mAdEventService.trackADEvent(JSONObject(getADEventBaseData().toMutableMap().apply {
            put("bizType", bizType.type)
            put("bizParam", param.get().toString())
        }))?.enqueue(object : Callback<JSONObject> {
            // Fire-and-forget: neither outcome is handled and nothing is retried.
            override fun onFailure(call: Call<JSONObject>, t: Throwable) {}
            override fun onResponse(call: Call<JSONObject>, response: Response<JSONObject>) {
            }
        })
    }

    @JvmStatic
    fun getADEventBaseData(): Map<String, Any?> {
        // clickid and outBizId both carry mClickId, so both are null before a successful click
        // lookup.
        return mapOf(
                "androidId" to DeviceUtils.getAndroidID(),
                "packageName" to Utils.getContext().packageName,
                "clickid" to mClickId,
                "outBizId" to mClickId,
                "sourceChannelType" to mSourceChannelType,
                "matchRule" to mMatchRule)
    }
}
