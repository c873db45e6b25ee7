package com.miridor.lib.log

import android.content.Context

class PnEventLog {

    companion object {

        // 点击埋点日志(通过 context 获取 schema)
        // context: view 的 context，用于从 BaseActivity 里获取 scheme
        // action: 默认为 "点击"
        @JvmOverloads
        fun onClickLog(event: String, context: Context, action: String = "点击") {
            PNLogUploader.INSTANCE.uploadLog(action, event, SchemeHelper.getScheme(context))
        }

        // 点击埋点日志 （直接设置 schema）
        // action: 默认为 "点击"
        @JvmOverloads
        fun onClickLog(event: String, schema: String, action: String = "点击") {
            PNLogUploader.INSTANCE.uploadLog(action, event, schema)
        }
    }

}
