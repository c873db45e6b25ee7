/*
 * Shares a user profile. The UserBean itself is converted by fastjson into a JSONObject and
 * wrapped in ShareData tagged PERSON, with no separate share model in between. showShare requests
 * storage read and write permissions and opens ShareBottomActivity, on the activity resolved from
 * the context, only after they are granted. On denial it shows a toast asking the user to enable
 * storage permission.
 */
package com.miridor.share.navigator

import android.content.Context

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.gun0912.tedpermission.PermissionListener
import com.obdelia.azeroth.utils.ActivityUtils
import com.obdelia.azeroth.utils.ToastUtils
import com.miridor.lib.domain.UserBean
import com.miridor.lib.helpers.PermissionManager
import com.miridor.share.bean.ShareData
import com.miridor.share.bean.ShareItemType
import com.miridor.share.layout.ShareBottomActivity

class UserShareNavigator {
    companion object {
        fun share(context: Context, userBean: UserBean) {
            val shareData = ShareData()
            shareData.dataType = ShareItemType.PERSON.value
            shareData.data = JSON.toJSON(userBean) as JSONObject
            showShare(context, shareData)
        }

        /**
         * The permission listener is attached inside apply before setPermissions and check run on
         * the same manager, so the result always has a callback to reach.
         */
        private fun showShare(context: Context, shareData: ShareData) {
            PermissionManager(context).apply {
                setPermissionListener(object : PermissionListener {
                    override fun onPermissionGranted() {
                        ShareBottomActivity.startAction(
                            ActivityUtils.findActivity(context),
                            shareData
                        )
                    }

                    override fun onPermissionDenied(arrayList: ArrayList<String>) {
                        ToastUtils.showShort("请打开存储权限")
                    }
                })
            }.setPermissions("android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE").check()

        }
    }
}
