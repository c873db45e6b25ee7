/*
 * Turns remote urls, the app icon or a given bitmap into share-ready images: a small thumbnail, a
 * 5:4 cover, a cover shrunk under 128KB, or a JPEG file whose path is emitted. Each public method
 * wraps blocking work in Observable.fromCallable on Schedulers.io. A download failure reaches the
 * subscriber as onError, except in the cover method, which falls back to the app icon.
 */
package com.miridor.share.helper

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Environment
import com.bumptech.glide.Glide
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream

/**
 * 分享用图片的准备：下载远程图片、生成缩略图、压缩小程序封面、保存到本地并给出路径。
 * 都在 io 线程执行，结果由调用方切回主线程。
 */
object ImgObserverUtils {

    /** 微信链接缩略图的边长（px），微信要求缩略图小于 32KB */
    private const val THUMB_SIZE = 150

    /** 小程序封面宽高比 5:4，大小不超过 128KB */
    private const val MINI_PROGRAM_MAX_BYTES = 128 * 1024

    /**
     * Subfolder of context.filesDir that holds the private copies.
     */
    private const val SHARE_DIR = "share"

    /**
     * Blocks on Glide's future until the image is decoded, and throws if loading fails; this is
     * why every caller runs inside fromCallable on the io scheduler.
     */
    private fun loadBitmap(context: Context, url: String): Bitmap =
        Glide.with(context.applicationContext).asBitmap().load(url).submit().get()

    private fun drawableToBitmap(drawable: Drawable): Bitmap {
        // Returns the drawable's own bitmap instead of drawing a copy.
        if (drawable is BitmapDrawable && drawable.bitmap != null) return drawable.bitmap
        // Drawables without an intrinsic size report a value of 0 or less; they are drawn at
        // 150x150 instead.
        val width = if (drawable.intrinsicWidth > 0) drawable.intrinsicWidth else THUMB_SIZE
        val height = if (drawable.intrinsicHeight > 0) drawable.intrinsicHeight else THUMB_SIZE
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, width, height)
        drawable.draw(canvas)
        return bitmap
    }

    /** 默认图：应用图标 */
    private fun defaultBitmap(context: Context): Bitmap =
        drawableToBitmap(context.packageManager.getApplicationIcon(context.applicationInfo))

    private fun saveBitmap(bitmap: Bitmap, dir: File, name: String): String {
        if (!dir.exists()) dir.mkdirs()
        val file = File(dir, name)
        // Writes a JPEG at quality 90, replacing any file of the same name; use closes the stream
        // even if compress throws.
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        return file.absolutePath
    }

    private fun shareDir(context: Context): File = File(context.filesDir, SHARE_DIR)

    private fun thumbnail(bitmap: Bitmap): Bitmap {
        // Scales the longer side to 150 and never enlarges. For example, 600x400 gives scale 0.25
        // and 150x100, while 100x80 gives 1.5 and is returned unchanged.
        val scale = THUMB_SIZE.toFloat() / Math.max(bitmap.width, bitmap.height)
        if (scale >= 1f) return bitmap
        // max(1, …) keeps very thin images valid: 3000x10 scales the height to 0.5, which
        // truncates to 0 and becomes 1.
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, (bitmap.width * scale).toInt()),
            Math.max(1, (bitmap.height * scale).toInt()), true)
    }

    /** 居中裁成 5:4 */
    private fun cropToMiniProgramRatio(bitmap: Bitmap): Bitmap {
        // If the image is tall enough, full-height rows are trimmed. For example, 500x500 gives
        // targetHeight 400 and keeps rows 50 to 449. Otherwise the sides are trimmed: 1000x500
        // gives targetWidth 625 and x offset (1000-625)/2 = 187.
        val targetHeight = bitmap.width * 4 / 5
        return if (targetHeight <= bitmap.height) {
            Bitmap.createBitmap(bitmap, 0, (bitmap.height - targetHeight) / 2, bitmap.width, Math.max(1, targetHeight))
        } else {
            val targetWidth = bitmap.height * 5 / 4
            Bitmap.createBitmap(bitmap, (bitmap.width - targetWidth) / 2, 0, Math.max(1, targetWidth), bitmap.height)
        }
    }

    /** 下载图片保存到相册目录（Pictures），发出保存的路径 */
    fun saveToLocal(url: String?, context: Context): Observable<String> =
        Observable.fromCallable {
            // A null url is loaded as "", which Glide fails to load, so the observable errors.
            val bitmap = loadBitmap(context, url ?: "")
            // getExternalFilesDir returns null when shared storage is unavailable; the private
            // share folder is used then.
            val dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) ?: shareDir(context)
            // The timestamp name makes each save a new file.
            saveBitmap(bitmap, dir, "share_" + System.currentTimeMillis() + ".jpg")
        }.subscribeOn(Schedulers.io())

    /** 下载图片并裁成小程序封面比例；下载失败时用默认图 */
    fun getAutoSideImageWithLinkObserableWithDefaultMiniProgramPic(url: String?, context: Context): Observable<Bitmap> =
        Observable.fromCallable {
            // Any exception from the download, including a null url, switches to the app icon, so
            // this observable does not fail on a bad url.
            val bitmap = try {
                loadBitmap(context, url ?: "")
            } catch (e: Exception) {
                defaultBitmap(context)
            }
            cropToMiniProgramRatio(bitmap)
        }.subscribeOn(Schedulers.io())

    /** 逐步缩小直到 JPEG 不超过 128KB */
    @Suppress("UNUSED_PARAMETER")
    fun getCompressedImgForMiniprogram(bitmap: Bitmap, context: Context): Observable<Bitmap> =
        Observable.fromCallable {
            var current = bitmap
            // Each pass shrinks both sides to 4/5, about 64% of the pixels, then re-encodes to
            // measure the size. For example, 1000x800 becomes 800x640, then 640x512. The loop
            // stops once the image is at most 128KB, or when a side is 10 or less, even if it is
            // still too large.
            while (jpegSize(current) > MINI_PROGRAM_MAX_BYTES && current.width > 10 && current.height > 10) {
                current = Bitmap.createScaledBitmap(current, current.width * 4 / 5, current.height * 4 / 5, true)
            }
            current
        }.subscribeOn(Schedulers.io())

    /**
     * Compresses the whole bitmap into memory at the same quality 90 that saveBitmap uses, so the
     * measured size matches a saved file.
     */
    private fun jpegSize(bitmap: Bitmap): Int {
        val out = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)
        return out.size()
    }

    fun getDefaultBitmap(context: Context): Observable<Bitmap> =
        Observable.fromCallable { cropToMiniProgramRatio(defaultBitmap(context)) }.subscribeOn(Schedulers.io())

    /** 链接分享的缩略图：下载后缩到 150px 以内 */
    fun getRemoteIconWithLinkObservable(url: String?, context: Context): Observable<Bitmap> =
        Observable.fromCallable { thumbnail(loadBitmap(context, url ?: "")) }.subscribeOn(Schedulers.io())

    fun getDefaultBitmapIcon(context: Context): Observable<Bitmap> =
        Observable.fromCallable { thumbnail(defaultBitmap(context)) }.subscribeOn(Schedulers.io())

    /** 下载图片存到应用私有目录，发出本地路径 */
    fun getLocalLinkWithRemoteLink(url: String?, context: Context): Observable<String> =
        Observable.fromCallable {
            // The name comes from the url's hashCode, so saving the same url again overwrites the
            // same file.
            saveBitmap(loadBitmap(context, url ?: ""), shareDir(context), "link_" + (url ?: "").hashCode() + ".jpg")
        }.subscribeOn(Schedulers.io())

    fun getDefaultBitmapLocalLink(context: Context): Observable<String> =
        Observable.fromCallable { saveBitmap(defaultBitmap(context), shareDir(context), "default_icon.jpg") }
            .subscribeOn(Schedulers.io())

    /** 把图片存到应用私有目录，发出本地路径 */
    fun getLocalLinkWithLocalImage(bitmap: Bitmap, context: Context): Observable<String> =
        Observable.fromCallable { saveBitmap(bitmap, shareDir(context), "local_" + System.currentTimeMillis() + ".jpg") }
            .subscribeOn(Schedulers.io())

    /** 下载图片（如底部导航图标）以 imgName 存到应用私有目录，并发出该图片 */
    fun getRemoteIconAndSaveToPrivatedir(context: Context, imgName: String, url: String): Observable<Bitmap> =
        Observable.fromCallable {
            // Errors are not caught here. The image is saved under filesDir/icons, not the share
            // folder, and is emitted only after the save succeeds.
            val bitmap = loadBitmap(context, url)
            saveBitmap(bitmap, File(context.filesDir, "icons"), imgName)
            bitmap
        }.subscribeOn(Schedulers.io())
}
