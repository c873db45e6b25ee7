/*
 * Header for a station detail screen that picks one of three banner layouts from the first poster
 * of a StationBean: a video preview, an image carousel, or a default image when there are no
 * posters. bindData must run before any click on the video banner, which reads the stored bean.
 * For a video poster, a single background thread grabs the first frame and posts it to the UI
 * thread. The executor is shut down on detach and rebuilt on the next video bind.
 */
package com.miridor.station

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import com.miridor.android.R
import com.miridor.lib.log.PNLogger
import com.miridor.lib.model.Banner
import com.miridor.lib.model.StationBean
import com.miridor.video.VideoPlayerActivity
import java.util.concurrent.Executors

class StationDetailHeaderView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs), View.OnClickListener {
    /**
     * Declared var so configVideoBanner can replace it after onDetachedFromWindow has shut it
     * down.
     */
    private var executor = Executors.newSingleThreadExecutor()
    private lateinit var mStationBean: StationBean
    private lateinit var mDefaultBanner: AppCompatImageView
    private lateinit var mImageBanner: View
    private lateinit var mVideoBanner: FrameLayout
    private lateinit var mActorInfoView: StationDetailActorInfoView

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        executor.shutdown()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        findView()
        setListener()
    }

    fun findView() {
        mDefaultBanner = findViewById(R.id.default_banner)
        mImageBanner = findViewById(R.id.image_banner)
        mVideoBanner = findViewById(R.id.video_banner)
        mActorInfoView = findViewById(R.id.view_station_detail_actor_info)

    }

    fun setListener() {
        mVideoBanner.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.video_banner -> {
                val intent = Intent(context, VideoPlayerActivity::class.java)
                // Plays the first poster's URL; bindData shows this view only when that poster's
                // type is VIDEO.
                intent.putExtra("url", mStationBean.getPosters().first().url)
                context.startActivity(intent)
                PNLogger.clickIpPageVideo()
            }
            else -> {}
        }
    }

    fun bindData(data: StationBean) {
        mStationBean = data
        mActorInfoView.bindData(mStationBean)
        // Only the first poster chooses the layout, and its type must be exactly "VIDEO" or
        // "PHOTO"; any other type leaves all three visibilities unchanged. A null or empty list
        // shows the default banner.
        data.posters?.firstOrNull()?.let {
            if (it.type == "VIDEO") {
                mDefaultBanner.visibility = GONE
                mImageBanner.visibility = GONE
                mVideoBanner.visibility = VISIBLE
                configVideoBanner(it)
            } else if (it.type == "PHOTO") {
                mDefaultBanner.visibility = GONE
                mImageBanner.visibility = VISIBLE
                mVideoBanner.visibility = GONE
                // All posters are passed, so when a PHOTO comes first, every later poster also
                // goes into the carousel, whatever its type.
                configImageBanner(data.getPosters())
            }
        } ?: run {
            mDefaultBanner.visibility = VISIBLE
            mImageBanner.visibility = GONE
            mVideoBanner.visibility = GONE
        }
    }

    private fun configImageBanner(posters: List<StationBean.Poster>) {
        // Each poster becomes a Banner that carries only its URL as the image source.
        val bannerList: MutableList<Banner?> = ArrayList(posters.size)
        for (poster in posters) {
            val banner = Banner()
            banner.poster = poster.url
            bannerList.add(banner)
        }
        mImageBanner.findViewById<StationDetailBannerView>(R.id.station_banner_view_carousel).bindData(bannerList)
    }

    private fun configVideoBanner(poster: StationBean.Poster) {
        if (executor.isShutdown) executor = Executors.newSingleThreadExecutor()
        executor.submit({
            val videoFrame = getVideoFrame(poster.url)
            if (videoFrame != null) {
                (context as Activity).runOnUiThread { findViewById<AppCompatImageView>(R.id.iv_poster_video).setImageBitmap(videoFrame) }
            }
        })
    }

    private fun getVideoFrame(videoPath: String): Bitmap? {
        var bitmap: Bitmap? = null
        val retriever = MediaMetadataRetriever()
        try {
            // Network URLs use the overload that takes request headers, here an empty map; other
            // paths use the plain setDataSource.
            if (videoPath.startsWith("http://") || videoPath.startsWith("https://")) retriever.setDataSource(videoPath, HashMap<String, String>()) else retriever.setDataSource(videoPath)
            // Time 0 with OPTION_CLOSEST_SYNC yields the sync frame nearest the start. If
            // setDataSource throws IllegalArgumentException, null is returned and no image is set.
            bitmap = retriever.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST_SYNC) //取得视频的第一帧
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        } finally {
            retriever.release()
        }
        return bitmap
    }
}
