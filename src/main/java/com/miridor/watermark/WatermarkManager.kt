/*
 * Places a small, non-interactive watermark icon over the display cutout of an activity's window,
 * and removes it again. attach takes the first cutout rectangle from the decor view's window
 * insets and centers a fixed 14dp icon on it, shifted down by a manufacturer-dependent offset. The
 * icon is found again only by its view tag.
 */
package com.miridor.watermark

import android.app.Activity
import android.graphics.Rect
import android.os.Build
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.miridor.android.R
import java.util.Locale

/**
 * 全局异形屏水印管理器
 * - attach: 在 Activity 的 decorView 上添加一个 ImageView，放置于异形屏挖孔/刘海（cutout）区域
 * - remove: 移除水印
 */
object WatermarkManager {
    private const val TAG = "WatermarkManager"
    private const val WATERMARK_TAG = "global_screen_watermark"

    fun attach(activity: Activity) {
        val decorView = activity.window.decorView as? ViewGroup ?: return
        // The tag check means repeated calls add at most one icon per decor view.
        if (decorView.findViewWithTag<View>(WATERMARK_TAG) != null) return

        // Below API 28, with null insets, or with no cutout rectangle, nothing is added.
        val cutoutRect = getCutoutRect(activity) ?: run {
            Log.d(TAG, "no cutout found")
            return
        }

        val imageView = ImageView(activity).apply {
            tag = WATERMARK_TAG
            setImageResource(R.drawable.icon_watermark)
            scaleType = ImageView.ScaleType.FIT_CENTER
            isClickable = false
            isFocusable = false
            isEnabled = false
        }

        // 以刘海区域中心定位固定尺寸的图标
        val lp = createLayoutParams(activity, cutoutRect)
        decorView.addView(imageView, lp)
    }

    fun remove(activity: Activity) {
        val decorView = activity.window.decorView as? ViewGroup ?: return
        val watermark = decorView.findViewWithTag<ImageView>(WATERMARK_TAG)
        if (watermark != null) {
            decorView.removeView(watermark)
        }
    }

    private fun getCutoutRect(activity: Activity): Rect? {
        val decorView = activity.window.decorView
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Only the first rectangle is used; an empty list yields null.
            decorView.rootWindowInsets?.displayCutout?.boundingRects?.let { rects ->
                return rects.firstOrNull()
            }
        }
        return null
    }

    private fun createLayoutParams(activity: Activity, rect: Rect): FrameLayout.LayoutParams {
        val baseSize = dp(activity, 14)
        val vendor = getManufacturer()
        val verticalOffset = getVendorOffset(activity, vendor)

        val centerX = rect.centerX()
        // With density 2 on "xiaomi", baseSize is 28 and the offset is 8. A rect centered at (540,
        // 40) gives leftMargin 526 and topMargin 34; negative margins clamp to 0.
        val centerY = rect.centerY() - baseSize / 2 + verticalOffset

        return FrameLayout.LayoutParams(baseSize, baseSize).apply {
            width = baseSize
            height = baseSize
            leftMargin = (centerX - baseSize / 2).coerceAtLeast(0)
            topMargin = centerY.coerceAtLeast(0)
        }
    }

    private fun getManufacturer(): String = Build.MANUFACTURER.lowercase(Locale.ROOT)

    /**
     * Any unlisted manufacturer gets 2dp.
     */
    private fun getVendorOffset(activity: Activity, vendor: String): Int = when (vendor) {
        "huawei" -> dp(activity, 3)
        "xiaomi" -> dp(activity, 4)
        "oppo" -> dp(activity, 4)
        "vivo" -> dp(activity, 5)
        else -> dp(activity, 2)
    }

    private fun dp(activity: Activity, value: Int): Int {
        val density = activity.resources.displayMetrics.density
        // toInt truncates: 14dp at density 2.75 gives 38 pixels.
        return (value * density).toInt()
    }
}
