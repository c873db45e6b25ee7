/*
 * Parses the query string of a payment return and reports the outcome to one shared listener. STT,
 * Msg and TokenID are read through a UrlQuerySanitizer and kept in fields until the next parse.
 * listener must be assigned before parseCallBack runs, or the result is dropped.
 */
package com.miridor.lib.pay

import android.net.UrlQuerySanitizer

object AbcPayCallbackInstance {

    private const val CODE_SUCCESS = "0000"

    private const val STT = "STT"

    private const val MSG = "Msg"

    private const val TOKEN_ID = "TokenID"

    private var stt: String = ""

    private var msg: String = ""

    private var tokenId: String = ""

    var listener: AbcPayResultListener? = null

    private val sanitizer: UrlQuerySanitizer =
        UrlQuerySanitizer().apply {
            registerParameter(STT, UrlQuerySanitizer.IllegalCharacterValueSanitizer(2047))
            registerParameter(MSG, UrlQuerySanitizer.IllegalCharacterValueSanitizer(2047))
            registerParameter(TOKEN_ID, UrlQuerySanitizer.IllegalCharacterValueSanitizer(2047))
        }

    /**
     * A null param returns without calling the listener. Only an STT of exactly 0000 counts as
     * success. Any other value, including a missing STT read as an empty string, goes to onFail
     * with the STT and message.
     */
    fun parseCallBack(param: String?) {
        if (param == null) {
            return
        }
        sanitizer.parseQuery(param)
        stt = sanitizer.getValue(STT) ?: ""
        msg = sanitizer.getValue(MSG) ?: ""
        tokenId = sanitizer.getValue(TOKEN_ID) ?: ""
        if (stt.contentEquals(CODE_SUCCESS)) {
            listener?.onSuccess()
        } else {
            listener?.onFail(stt, msg)
        }
    }
}
