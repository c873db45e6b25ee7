/*
 * Base click listener that uploads the action and a subclass-defined event on each click.
 */
package com.miridor.lib.log

import android.text.TextUtils
import android.view.View

import com.alibaba.fastjson.JSONObject

abstract class TrackOnClickListener : View.OnClickListener {

    var params: JSONObject = JSONObject()

    var action: String = "点击"
    open var schema: String = ""

    abstract val event: String

    override fun onClick(v: View) {
        // An empty schema falls back to the scheme of the view's hosting BaseActivity.
        if (!TextUtils.isEmpty(schema)) {
            PNLogUploader.INSTANCE.uploadLog(action, event, schema)
        } else {
            PNLogUploader.INSTANCE.uploadLog(action, event, SchemeHelper.getScheme(v.context))
        }
    }
}
