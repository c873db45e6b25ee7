/*
 * Extension helpers shared across the app. They cover dp and px conversion through ConvertUtils,
 * wrapping a fragment transaction, turning null into text, typed Gson parsing, enlarging a view's
 * touch area through its parent, ordering calendar dates, and saving a remote image to the media
 * store after a storage permission check.
 */
package com.obdelia.azeroth.utils

import android.Manifest
import android.graphics.Bitmap
import android.graphics.Rect
import android.provider.MediaStore
import android.text.TextUtils
import android.content.Context
import android.view.TouchDelegate
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.obdelia.azeroth.TouchDelegateComposite
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.gun0912.tedpermission.PermissionListener
import com.gun0912.tedpermission.TedPermission
import com.haibin.calendarview.Calendar
import java.io.File

/**
 * Int扩展函数
 */
fun Int.toPx(): Int {
    // Treats the receiver as dp and leaves the conversion and rounding to ConvertUtils.
    return ConvertUtils.dp2px(this)
}

fun Int.toDp(): Int {
    return ConvertUtils.px2dp(this)
}


/**
 * Float扩展函数
 */
fun Float.toPx(): Int {
    return ConvertUtils.dp2px(this)
}

fun Float.toDp(): Int {
    return ConvertUtils.px2dp(this)
}


/**
 * FragmentManager extend function
 */
fun FragmentManager.transaction(func: FragmentTransaction.() -> Unit) {
    val transaction = beginTransaction()
    transaction.func()
    // The commit runs after the lambda, so every operation queued in func goes into one
    // transaction, committed with the plain asynchronous commit.
    transaction.commit()
}


/**
 * Any? extend function
 */
fun Any?.string(): String {
    // A null receiver gives the text "null" instead of a null reference.
    return this?.toString() ?: "null"
}

/**
 * Gson extend function
 */
inline fun <reified T> Gson.fromJson(json: String) =
    fromJson<T>(json, object : TypeToken<T>() {}.type)


/**
 * view.expandTouchArea() increases the click area
 */
fun View.expandTouchArea(expandSize: Int = 40f.toPx()) {
    // Does nothing when the view has no parent, because the enlarged area is handled by the
    // parent's touch delegate.
    val parentView = this.parent as View? ?: return
    // Posted so the hit rect is read after layout, when it reflects the view's final position.
    parentView.post {
        val rect = Rect()
        this.getHitRect(rect)
        // Grows every side by expandSize; e.g. a 100x50 hit rect grown by 40 becomes 180x130.
        rect.top -= expandSize
        rect.bottom += expandSize
        rect.left -= expandSize
        rect.right += expandSize
        val expandTouchDelegate = TouchDelegateComposite(this)
        val touchDelegate = TouchDelegate(rect, this)
        // A composite already on the parent is extended, so several children of one parent can
        // each keep an enlarged area; otherwise a new composite replaces the parent's delegate.
        if (parentView.touchDelegate is TouchDelegateComposite) {
            val currentTouchDelagate = parentView.touchDelegate as TouchDelegateComposite
            currentTouchDelagate.addDelegate(touchDelegate)
        } else {
            expandTouchDelegate.addDelegate(touchDelegate)
            parentView.touchDelegate = expandTouchDelegate
        }
    }
}


fun Calendar.before(calendar: Calendar): Boolean {
    // Compares year, then month, then day; equal dates return false.
    if (year != calendar.year) return year < calendar.year
    if (month != calendar.month) return month < calendar.month
    return day < calendar.day
}


fun Context.saveImage(url: String) {
    // The name is the text after the last separator in the URL and serves as both the title and
    // the description of the saved image.
    val imageName = url.substring(url.lastIndexOf(File.separator) + 1)
    // Write permission is checked first, and the download starts only in the granted callback.
    TedPermission(this)
        .setPermissionListener(object : PermissionListener {
            override fun onPermissionGranted() {
                Glide.with(this@saveImage).asBitmap().load(url).into(object : SimpleTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        // The media store insert runs on a new thread, and the showShortSafe toast
                        // is used from there.
                        Thread(Runnable {
                            try {
                                val url = MediaStore.Images.Media.insertImage(
                                    this@saveImage.contentResolver,
                                    resource,
                                    imageName,
                                    imageName
                                )
                                // insertImage returns the new image's URI string, so an empty or
                                // null result is reported as a failure.
                                if (!TextUtils.isEmpty(url)) {
                                    ToastUtils.showShortSafe("已保存到相册里")
                                } else {
                                    ToastUtils.showShortSafe("保存失败")
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                                ToastUtils.showShortSafe("保存失败")
                            }
                        }).start()
                    }
                })
            }
            // On denial only a prompt asking for the permission is shown, and nothing is saved.
            override fun onPermissionDenied(arrayList: ArrayList<String>) {
                ToastUtils.showShortSafe("请授予权限")
            }
        })
        .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        .check()
}
