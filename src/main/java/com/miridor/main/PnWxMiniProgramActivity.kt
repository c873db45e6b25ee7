/*
 * Handles the open_wx_miniprogram scheme as a pass-through screen. It reads name and path from the
 * scheme, URI-decodes the path and asks WXUtils to open that mini program, then finishes itself.
 */
package com.miridor.main

import android.net.Uri
import android.os.Bundle
import com.obdelia.azeroth.utils.LogUtils
import com.miridor.lib.helpers.DebugHelper
import com.miridor.sso.wx.WXUtils

class PnWxMiniProgramActivity: PNBaseActivity() {

	companion object {
		const val TAG = "PnWxMiniProgramActivity"
	}

	override fun scheme(): String {
		return "open_wx_miniprogram"
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		try {
			val name = getValueFromScheme("name")
			val path = getValueFromScheme("path")
			LogUtils.i(TAG, "name is $name, path is $path")
			WXUtils.openWxMiniProgram(getContext(), name, Uri.decode(path), DebugHelper.INSTANCE.isMiniProgramPreviewApi())
		} catch (e: Exception) {
			e.printStackTrace()
		} finally {
			// This runs in finally, so the screen closes even when reading the scheme or opening
			// the mini program throws.
			finish()
		}
	}
}
