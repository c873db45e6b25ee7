/*
 * Shows picked review media as a grid of images or a single video, keeps them in mediaList, and
 * uploads them through UploadTask. Items arrive from the picker callback or from setMedias. Every
 * query (videos, imageURLs, imagePaths, hasVideo, hasImg) is recomputed from mediaList, and an
 * item counts as a video when it has a videoPath or a videoPoster. updateList must run after each
 * change to mediaList so the column count and PicAdapter's cell count follow. Once a video is
 * present the limit drops from MAX_COUNT to one, and the trailing add cell asks the picker for
 * only the remaining slots.
 */
package com.miridor.discovery.views

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import com.afollestad.materialdialogs.MaterialDialog
import com.valratro.imagebrowser.ImagesAlbumActivity
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.annimon.stream.Collectors
import com.annimon.stream.Stream
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.obdelia.azeroth.widget.SquareGifImageView
import com.miridor.android.R
import com.miridor.discovery.UploadMediaItem
import com.miridor.discovery.UploadTask
import com.miridor.discovery.UploadTaskHandler
import com.miridor.helpers.NavigationHelper
import com.miridor.lib.model.ImageInfo
import com.miridor.lib.model.VideoItemBean
import com.miridor.lib.view.VideoRatioCoverImageView
import com.miridor.lib.view.WrapGridView
import com.miridor.main.GlideApp
import com.miridor.picker.Event.MediaPickerEvent
import com.miridor.picker.config.MediaPickerType
import com.miridor.video.VideoPlayerActivity
import java.io.File
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Acts as a MediaPicker built on a LinearLayout; the constructors inflate the layout and wire up
 * the grid and the add button.
 */
class ReviewMediaPicker : LinearLayout, MediaPicker {
    private var mInflater: LayoutInflater? = null
    private var mPicGridView: WrapGridView? = null
    private var mPicAdapter: PicAdapter? = null
    /**
     * Shared by the adapter, the click listeners, the query methods and UploadTask;
     * onReceiveMediaList and setMedias append to it, and the delete button removes from it.
     */
    private val mediaList = ArrayList<UploadMediaItem>()
    private var mBtnAddImage: ImageView? = null
    /**
     * Limit for images; maxItemSize replaces it with one whenever mediaList holds any video.
     */
    private val MAX_COUNT = 9
    /**
     * Created lazily by uploadAll and reused by later calls; a cached pool runs each upload on a
     * worker thread rather than the UI thread.
     */
    private var mUploadExecutors: ExecutorService? = null
    private var mProgressDialog: MaterialDialog? = null
    /**
     * Shows UploadTask's own progress dialog, then runs the task on the pool; both callbacks
     * dismiss that dialog before passing the result to the caller's handler. An exception while
     * building or starting the task is only logged, and handler then gets neither callback.
     */
    override fun uploadAll(handler: UploadHandler) {
        // Recreates the pool when none exists yet or an earlier one has been shut down.
        if (mUploadExecutors == null || mUploadExecutors!!.isShutdown || mUploadExecutors == null) {
            mUploadExecutors = Executors.newCachedThreadPool()
        }

        try {
            val uploadTask = UploadTask(context, mediaList, object : UploadTaskHandler {
                override fun onUploadTaskDone() {
                    mProgressDialog?.dismiss()
                    handler.uploadSuccess()
                }

                override fun onUploadTaskFail(message: String) {
                    mProgressDialog?.dismiss()
                    handler.uploadFail(message)
                }

            })
            // The dialog is kept in a field so the callbacks, which capture this view rather than
            // the task, can dismiss it.
            mProgressDialog = uploadTask.progressDialog
            mProgressDialog?.show()
            mUploadExecutors?.execute(uploadTask)
        } catch (e: Exception) {
            Log.e("CreateReviewRequestBody", "startUpload err:" + e.toString())
        }

    }

    /**
     * Builds poster/url pairs only for video items whose url is set, so a freshly picked video
     * with a null url is left out.
     */
    override fun videos(): JSONArray {
        val videos = JSONArray()

        for (item in mediaList) {
            if ((item.videoPath != null || item.videoPoster != null) && item.url != null) {
                val videoItem = JSONObject()
                videoItem["poster"] = item.videoPoster
                videoItem["url"] = item.url

                videos.add(videoItem)
            }
        }

        return videos
    }

    /**
     * Returns true only when every item has a url; an empty mediaList gives true.
     */
    override fun allUploaded(): Boolean {
        for (item in mediaList) {
            if (item.url == null) {
                return false
            }
        }
        return true
    }

    override fun imageURLs(): List<String> {
        var urls = ArrayList<String>()

        for (item in mediaList) {
            // An item counts as an image here when it has no local videoPath, no video poster and
            // already has a url.
            if (item.videoPath == null && item.videoPoster == null && item.url != null) {
                urls.add(item.url!!)
            }
        }

        return urls
    }

    /**
     * Example: with one video in the list this gives 1, so the picker is asked for 1 - 1 = 0 more
     * items; with three images it is asked for 9 - 3 = 6.
     */
    private fun maxItemSize():Int {
        return if (hasVideo()) 1 else MAX_COUNT
    }

    constructor(context: Context) :
            this(context, null)

    constructor(context: Context, attrs: AttributeSet?) :
            this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) :
            super(context, attrs, defStyle) {
        // Inflation with attachToRoot true must come before the findViewById calls, which search
        // inside this layout.
        mInflater = LayoutInflater.from(context)
        mInflater?.inflate(R.layout.view_discover_media_picker, this, true)
        mPicAdapter = PicAdapter()
        mPicGridView = findViewById(R.id.gridview_image)
        mPicGridView?.adapter = mPicAdapter
        mBtnAddImage = findViewById(R.id.btn_add_image)
        mBtnAddImage?.setOnClickListener(object : OnClickListener {
            override fun onClick(v: View?) {
                // The free slot count is computed at click time, so it reflects the current list.
                NavigationHelper.startMediaPicker(context,
                        MediaPickerType.TYPE_ALL,
                        maxItemSize() - mediaList.size)
            }
        })
    }

    /**
     * Counts only local videos; hasVideo pairs it with videos() so that restored videos with a url
     * also count.
     */
    private fun videoPaths(): JSONArray {
        val videoPaths = JSONArray()

        for (item in mediaList) {
            if (item.videoPath != null) {
                videoPaths.add(item.videoPath)
            }
        }

        return videoPaths
    }

    private fun imagePaths(): JSONArray {
        val imagePaths = JSONArray()

        for (item in mediaList) {
            // Any item without a local videoPath or a video poster is treated as an image,
            // including images restored by setMedias.
            if (item.videoPath == null && item.videoPoster == null) {
                imagePaths.add(item.imagePath)
            }
        }

        return imagePaths
    }

    /**
     * Converts picker results into UploadMediaItems and appends them to the existing list, never
     * replacing it. Images with an empty path are dropped; videos are added unconditionally and
     * carry their cover bitmap, which bindData shows directly. The local val shadows the field,
     * hence this.mediaList for the target.
     */
    override fun onReceiveMediaList(mediaPickerEvent: MediaPickerEvent) {
        val mediaList = mediaPickerEvent.localMediaBeanList
        if (mediaList.size > 0) {
            for (mediaBean in mediaList) {
                if (mediaBean.mediaPickerType == MediaPickerType.TYPE_IMAGE) {
                    val imagePath = mediaBean.imagePath
                    if (!TextUtils.isEmpty(imagePath)) {
                        var item = UploadMediaItem()
                        item.imagePath = imagePath
                        item.format = mediaBean.format
                        this.mediaList.add(item)
                    }

                } else if (mediaBean.mediaPickerType == MediaPickerType.TYPE_VIDEO) {
                    var item = UploadMediaItem()
                    item.image = mediaBean.videoCoverBitmap
                    item.videoPath = mediaBean.videoPath
                    item.duration = mediaBean.videoDuration
                    this.mediaList.add(item)
                }
            }
            // The refresh runs only when the event carried at least one item.
            updateList()
        }

    }

    override fun start() {
        // Existing image paths take precedence over a video when choosing the picker type
        var mediaType = MediaPickerType.TYPE_ALL
        if (hasVideo()) {
            mediaType = MediaPickerType.TYPE_VIDEO
        }
        if (imagePaths().size > 0) {
            mediaType = MediaPickerType.TYPE_IMAGE
        }
        // Uses the same type selection as the add cell in PicOnClickListener, so the two should
        // change together.
        NavigationHelper.startMediaPicker(context,
                mediaType,
                maxItemSize() - mediaList.size)
    }

    /**
     * A video counts when it is local (videoPath) or restored with a url (videos()); a restored
     * video whose url is null is counted by neither.
     */
    override fun hasVideo(): Boolean {
        return videoPaths().size > 0 || videos().size > 0
    }

    /**
     * imagePaths already includes url-backed images restored by setMedias, so the two checks
     * overlap.
     */
    override fun hasImg(): Boolean {
        return imagePaths().size > 0 || imageURLs().size > 0
    }

    /**
     * Video mode uses one full-width column and images a three-column grid.
     */
    fun updateList() {

        if (hasVideo()) {
            mPicGridView?.setNumColumns(1)
        } else {
            mPicGridView?.setNumColumns(3)
        }

        mPicAdapter?.notifyDataSetChanged()
    }

    /**
     * Restores saved media, and videos take precedence: when any video is given, images are
     * ignored. Each restored item reuses its remote poster or url as imagePath, so bindData loads
     * it over http and the album viewer receives a usable path.
     */
    override fun setMedias(images: List<ImageInfo>, videos: List<VideoItemBean>) {
        if (!videos.isEmpty()) {
            for (video in videos) {
                val uploadMediaItem = UploadMediaItem()
                uploadMediaItem.videoPoster = video.poster
                uploadMediaItem.url = video.url
                uploadMediaItem.imagePath = uploadMediaItem.videoPoster
                mediaList.add(uploadMediaItem)
            }
        } else if (!images.isEmpty()) {
            for (img in images) {
                val uploadMediaItem = UploadMediaItem()
                uploadMediaItem.url = img.url
                uploadMediaItem.imagePath = uploadMediaItem.url
                uploadMediaItem.format = img.format
                mediaList.add(uploadMediaItem)
            }
        }
        updateList()
    }

    override fun title(): String {
        return ""
    }

    /**
     * Positions below mediaList.size are media cells; the position equal to it, when shown, is the
     * add cell.
     */
    inner class PicAdapter : BaseAdapter() {
        override fun getCount(): Int {
            // One extra cell for the "add" button until the limit is reached
            val maxCount = maxItemSize()
            // Example: 4 images give 5 cells; 9 images give 9 cells with no add cell; one video
            // gives 1.
            if (mediaList.size < maxCount) {
                return mediaList.size + 1
            } else {
                return maxCount
            }
        }

        /**
         * Returns null for the add cell position.
         */
        override fun getItem(position: Int): UploadMediaItem? {
            return if (position + 1 <= mediaList.size) {
                mediaList[position]
            } else null
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View? {
            var convertView = convertView
            val holder: ViewHolder
            // A new view gets a ViewHolder that its init block stores in the tag; a recycled view
            // reads it back.
            if (convertView == null) {
                convertView = mInflater?.inflate(R.layout.item_upload_pic, parent, false)
                holder = ViewHolder(convertView!!)
            } else {
                holder = convertView.tag as ViewHolder
            }
            if (position < mediaList.size) {
                holder.imgDelete.visibility = View.VISIBLE
                val item = mediaList.get(position)
                holder.bindData(item)

            } else {
                // Resets every state that bindData may have left on a recycled view, so the add
                // cell shows only the upload icon.
                holder.playButton.visibility = View.GONE
                holder.imgContent.visibility = View.VISIBLE
                holder.videoImageContent.visibility = View.GONE
                holder.imgDelete.visibility = View.INVISIBLE
                Glide.with(context).load(R.drawable.upload_pic).into(holder.imgContent)
                holder.imgContent.enableGif(false)
            }
            // A new listener on each bind captures the current position, so recycled views do not
            // act on an old index.
            val onClickListener = PicOnClickListener(position)
            holder.videoImageContent.setOnClickListener(onClickListener)
            holder.playButton.setOnClickListener(onClickListener)
            holder.imgContent.setOnClickListener(onClickListener)
            holder.imgDelete.setOnClickListener(onClickListener)
            return convertView
        }
    }

    /**
     * Caches the four child views; init must run on every inflated cell because getView reads the
     * holder back from the tag.
     */
    inner class ViewHolder(convertView: View) {
        var videoImageContent: VideoRatioCoverImageView
        var imgContent: SquareGifImageView
        var imgDelete: ImageView
        var playButton: ImageView

        init {
            videoImageContent = convertView.findViewById(R.id.videoImageContent)
            imgContent = convertView.findViewById(R.id.img_content)
            imgDelete = convertView.findViewById(R.id.img_delete)
            playButton = convertView.findViewById(R.id.playButton)
            convertView.tag = this
        }

        /**
         * Switches between the video cover view and the square image view, then fills the visible
         * one. A cover bitmap from the picker is used first; otherwise a path starting with http
         * loads remotely, and any other path loads as a file only if it exists, leaving the view
         * as it was when the file is missing.
         */
        fun bindData(item: UploadMediaItem) {
            val videoImage = item.image
            val imgUri = item.imagePath
            var targetView: ImageView
            if (item.videoPath != null || item.videoPoster != null) {
                playButton.visibility = View.VISIBLE
                videoImageContent.visibility = View.VISIBLE
                imgContent.visibility = View.GONE
                targetView = videoImageContent
            } else {
                if (item.isGif == true) {
                    imgContent.enableGif(true)
                } else {
                    imgContent.enableGif(false)
                }
                playButton.visibility = View.GONE
                videoImageContent.visibility = View.GONE
                imgContent.visibility = View.VISIBLE
                targetView = imgContent
            }

            if (videoImage != null) {
                targetView.setImageBitmap(videoImage)
            } else {
                if (imgUri.startsWith("http")) {
                    GlideApp.with(context)
                            .asBitmap()
                            .load(imgUri)
                            .apply(RequestOptions().centerCrop())
                            .into(targetView)
                } else {
                    val imgFile = File(imgUri)

                    if (imgFile.exists()) {
                        GlideApp.with(context)
                                .asBitmap()
                                .load(imgFile)
                                .apply(RequestOptions().centerCrop())
                                .into(targetView)
                    }
                }
            }
        }
    }

    /**
     * Handles taps on media cells and on the add cell, dispatching on the tapped view's id.
     */
    internal inner class PicOnClickListener : View.OnClickListener {
        private var position: Int = 0

        constructor(position: Int) {
            this.position = position
        }

        override fun onClick(v: View) {
            if (this.position < mediaList.size) {
                // All imagePaths go to the album together with the tapped position, so it opens on
                // that item and can page through the rest.
                val ids = Stream.of(mediaList).map { it.imagePath }.collect(Collectors.toList<String>())
                val item = mediaList.get(this.position)
                when (v.id) {
                    R.id.img_delete -> {
                        // Removal shifts later positions down; updateList rebinds the cells, so
                        // every listener is rebuilt with current positions.
                        mediaList.removeAt(this.position)
                        updateList()
                    }
                    R.id.img_content -> {
                        ImagesAlbumActivity.actionStartAlbum(context, ids, this.position, true)
                    }
                    R.id.videoImageContent,
                    R.id.playButton -> {
                        startActivityWithItem(item)
                    }
                    else -> {
                    }
                }
            } else {
                // A list holding images limits the picker to images, a video-only list to videos,
                // and an empty list allows both.
                var mediaType = MediaPickerType.TYPE_ALL
                if (hasVideo()) {
                    mediaType = MediaPickerType.TYPE_VIDEO
                }
                if (imagePaths().size > 0) {
                    mediaType = MediaPickerType.TYPE_IMAGE
                }
                NavigationHelper.startMediaPicker(context,
                        mediaType,
                        maxItemSize() - mediaList.size)
            }
        }

        /**
         * Prefers the local videoPath and falls back to the uploaded url, so both picked and
         * restored videos can play.
         */
        private fun startActivityWithItem(item: UploadMediaItem) {
            val videoIntent = Intent(context, VideoPlayerActivity::class.java)
            var url = item.videoPath
            if (url == null) {
                url = item.url
            }
            videoIntent.putExtra("url", url)
            context.startActivity(videoIntent)
        }
    }
}
