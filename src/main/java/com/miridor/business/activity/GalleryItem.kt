/*
 * Renders one gallery entry as either a zoomable photo or a video poster inside a container that
 * can host a video. bindData stores the entry and loads its image at full size through Glide while
 * a progress bar shows. The auto-play framework hands over a player with bindPlayer and later
 * calls autoPlay, which adds or removes video in the container according to the stored entry's
 * type. Taps on the play button, the photo or the item frame go to the OnBtnClickListener.
 */
package com.miridor.business.activity

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.obdelia.azeroth.ImgUrlHelper
import com.github.chrisbanes.photoview.PhotoView
import com.miridor.android.R
import com.miridor.lib.model.ActivityGalleryBean
import com.miridor.main.GlideApp
import com.miridor.video.autoPlay.IAutoPlayItem
import com.miridor.video.autoPlay.IAutoPlayer
import com.miridor.video.autoPlay.VideoContainerFrameLayout

/**
 * 活动详情媒体浏览器 child view
 *
 */
class GalleryItem @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : FrameLayout(context, attrs, defStyle), IAutoPlayItem {

    /**
     * Set by bindData; autoPlay reads it, so autoPlay does nothing before the first bind.
     */
    var item: ActivityGalleryBean? = null

    var photoView: PhotoView? = null

    private var listener: OnBtnClickListener? = null

    fun setOnBtnClickListener(listener: OnBtnClickListener) {
        this.listener = listener
    }

    /**
     * Supplied by bindPlayer and passed unchanged to the container's addVideo and removeVideo.
     */
    private var player: IAutoPlayer? = null

    override fun onFinishInflate() {
        super.onFinishInflate()
        photoView = findViewById(R.id.iv_poster)
        // Caps zoom on the photo at a scale of 2.
        findViewById<PhotoView>(R.id.iv_poster).maximumScale = 2.0f

        findViewById<ImageView>(R.id.btn_play).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                listener?.onBtnPlayClick()
            }
        })
        findViewById<PhotoView>(R.id.iv_poster).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                listener?.onItemClick()
            }
        })
        // Taps on the fl_gallery_item view report onItemClick, the same event as tapping the
        // photo.
        findViewById<GalleryItem>(R.id.fl_gallery_item).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                listener?.onItemClick()
            }

        })
    }


    override fun bindPlayer(player: IAutoPlayer) {
        this.player = player
    }

    override fun autoPlay() {
        item?.let {
            // Video entries pass the player and the entry's url to the container's addVideo, and
            // image entries call removeVideo instead; any other type leaves the container
            // untouched.
            if (it.type == ActivityGalleryBean.TYPE_VIDEO) {
                findViewById<VideoContainerFrameLayout>(R.id.container).addVideo(player, it.url)
            }
            if (it.type == ActivityGalleryBean.TYPE_IMAGE) {
                findViewById<VideoContainerFrameLayout>(R.id.container).removeVideo(player)
            }
        }
    }

    override fun autoPause() {

    }

    fun bindData(item: ActivityGalleryBean) {
        this.item = item

        // 显示加载进度条
        val progressBar = findViewById<ProgressBar>(R.id.progress_bar)
        // The bar stays visible until one of Glide's callbacks below hides it; an entry whose type
        // is neither video nor image skips both branches, so the bar is never hidden.
        progressBar.visibility = View.VISIBLE

        if (item.type == ActivityGalleryBean.TYPE_VIDEO) {
            findViewById<PhotoView>(R.id.iv_poster).visibility = View.GONE
            findViewById<VideoContainerFrameLayout>(R.id.container).visibility = View.VISIBLE

            // SIZE_ORIGINAL asks Glide for the image at its own pixel size rather than the target
            // view's size, and the error drawable is shown if loading fails.
            val requestOption = RequestOptions().override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                    .error(R.drawable.place_holder_image)
            // The poster, not the video url, is loaded with disk caching off into the separate
            // video poster view, while the photo view is hidden.
            GlideApp.with(context).load(ImgUrlHelper.getOriginalUrl(item.poster))
                    .apply(requestOption).diskCacheStrategy(DiskCacheStrategy.NONE)
                    .listener(object : RequestListener<Drawable> {
                        override fun onLoadFailed(e: GlideException?, model: Any, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                            progressBar.visibility = View.GONE
                            // Returning false lets Glide still put the loaded image or the error
                            // drawable into the target; the callback only hides the progress bar.
                            return false
                        }

                        override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                            progressBar.visibility = View.GONE
                            return false
                        }
                    })
                    .into(findViewById<ImageView>(R.id.iv_video_poster))

        } else if (item.type == ActivityGalleryBean.TYPE_IMAGE) {
            findViewById<PhotoView>(R.id.iv_poster).visibility = View.VISIBLE
            findViewById<VideoContainerFrameLayout>(R.id.container).visibility = View.GONE
            // CENTER_CROP fills the photo view and crops the edges of images whose aspect ratio
            // differs from the view's.
            findViewById<PhotoView>(R.id.iv_poster).scaleType = ImageView.ScaleType.CENTER_CROP
            val requestOption = RequestOptions().override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                    .error(R.drawable.place_holder_image)
            // Images load the entry's url itself into the zoomable photo view, with the same
            // options and progress handling as the video poster.
            GlideApp.with(context).load(ImgUrlHelper.getOriginalUrl(item.url))
                    .apply(requestOption).diskCacheStrategy(DiskCacheStrategy.NONE)
                    .listener(object : RequestListener<Drawable> {
                        override fun onLoadFailed(e: GlideException?, model: Any, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                            progressBar.visibility = View.GONE
                            return false
                        }

                        override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                            progressBar.visibility = View.GONE
                            return false
                        }
                    })
                    .into(findViewById<PhotoView>(R.id.iv_poster))
        }
    }

}
