/*
 * A compound view that holds the user's chosen images or single video, shows them, and uploads
 * them. All of its state is in mediaList. Any change to that list (setMedias, onReceiveMediaList,
 * the delete tile) is followed by updateList, which sets the grid columns, visibility and video
 * panel. uploadAll hands the same list to an UploadTask on an executor. Afterwards items carry
 * url, which videos, imageURLs and allUploaded read. An item counts as a video when videoPath or
 * videoPoster is set, and as an image otherwise.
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
import com.miridor.video.VideoPickerView
import com.miridor.video.VideoPickerViewClickListener
import com.miridor.video.VideoPlayerActivity
import java.io.File
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class DiscoverMediaPicker : LinearLayout, MediaPicker, VideoPickerViewClickListener {
    /**
     * Image limit: maxItemSize drops it to 1 as soon as a video is present.
     */
    private val MAX_COUNT = 9; // 最大上传图片数
    constructor(context: Context) : this(context, null) {
    }
    private var mPicGridView: WrapGridView?=null;
    /**
     * Video-related reads (uploadAll, updateList) take the video from index 0.
     */
    private var mediaList: ArrayList<UploadMediaItem> = ArrayList(); // 待上传的媒体items
    private var mVideoPickerView: VideoPickerView?=null;
    private var createVideo:Boolean? = false;
    private var mListener: DiscoverMediaPickerListener?=null;
    private var mBtnAddImage:ImageView?=null;
    private var mInflater: LayoutInflater?=null;
    private var mPicAdapter: PicAdapter?=null
    /**
     * Created lazily by uploadAll and replaced with a new cached pool whenever it has been shut
     * down.
     */
    private var mUploadExecutors: ExecutorService?=null
    private var mProgressDialog:MaterialDialog?=null

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {

    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        // 初始化view
        mInflater =  LayoutInflater.from(context);
        // attachToRoot is true, so the layout's children become children of this LinearLayout and
        // the findViewById calls below can find them.
        mInflater?.inflate(R.layout.view_discover_media_picker, this, true);
        mPicAdapter = PicAdapter()
        mPicGridView = findViewById(R.id.gridview_image);
        mVideoPickerView = findViewById(R.id.pickerview_video);
        mVideoPickerView?.setVideoPickerViewClickListener(this);
        mPicGridView?.adapter = mPicAdapter
        mBtnAddImage = findViewById(R.id.btn_add_image)
        // Requests only the remaining slots: with 3 images that is 9 - 3 = 6, and with a video it
        // is 1 - 1 = 0.
        mBtnAddImage?.setOnClickListener({ NavigationHelper.startMediaPicker(context, MediaPickerType.TYPE_ALL, maxItemSize() - mediaList.size) })
        // With an empty list, imagePaths is empty, so this hides the grid and the video panel at
        // startup.
        updateList()
    }

    /**
     * Emits only uploaded video entries (url set), each as poster/url plus an optional title.
     * Before upload, local videos are skipped, so the result is empty.
     */
    override fun videos(): JSONArray {
        var videos = mutableListOf<JSONObject>();
        for (item in mediaList) {
            if (item.videoPath != null || item.videoPoster != null) {
                if (item.url != null) {
                    val video = JSONObject();
                    video.put("poster", item.videoPoster);
                    video.put("url", item.url);
                    if (item.title != null) {
                        video.put("title", item.title);
                    }
                    videos.add(video);
                }
            }
        }
        return JSONArray(videos as List<Any>);
    }

    /**
     * Returns true for an empty list, because the loop never finds a missing url.
     */
    override fun allUploaded(): Boolean {
        for (t in mediaList) {
            if (t.url == null) {
                return false;
            }
        }
        return true;
    }

    /**
     * Collects the urls of image entries only; images not uploaded yet are left out.
     */
    override fun imageURLs(): List<String> {
        var urls = mutableListOf<String>();
        for (t in mediaList) {
            if (t.videoPath == null && t.videoPoster == null && t.url != null) {
                urls.add(t.url!!);
            }
        }
        return urls;
    }

    /**
     * Restores remote media. If any videos are given, the images are ignored. Items are appended
     * without clearing and already carry url, so allUploaded stays true for them. imagePath is set
     * to the poster or url, so the grid loads it over http.
     */
    override fun setMedias(images: List<ImageInfo>, videos: List<VideoItemBean>) {
        if (!videos.isEmpty()){
            for (bean in videos) {
                val upload = UploadMediaItem()
                upload.videoPoster = bean.poster
                upload.url = bean.url
                upload.imagePath = upload.videoPoster
                mediaList.add(upload)
            }
        }else if (!images.isEmpty()){
            for (bean in images) {
                val upload = UploadMediaItem()
                upload.url = bean.url
                upload.imagePath = upload.url
                upload.format = bean.format
                mediaList.add(upload)
            }
        }
        updateList()
    }

    override fun deleteListener() {
        mediaList.clear()
        updateList()
    }

    override fun uploadAll(handler: UploadHandler) {
        // The title typed in the video panel is copied onto item 0 before the task runs; the task
        // receives the list after this step.
        if (hasVideo() && !TextUtils.isEmpty(mVideoPickerView?.title)) {
            mediaList.get(0).title = mVideoPickerView?.title;
        }
        // A new pool is needed when none exists or the previous one was shut down; execute on a
        // shut-down pool would be rejected.
        val hasNoExecutor = (mUploadExecutors != null && mUploadExecutors!!.isShutdown) || (mUploadExecutors == null)
        if (hasNoExecutor) {
            mUploadExecutors = Executors.newCachedThreadPool()
        }
        try {
            val task = UploadTask(context, mediaList, object : UploadTaskHandler {

                override fun onUploadTaskDone() {
                    mProgressDialog?.dismiss()
                    handler.uploadSuccess()
                }

                override fun onUploadTaskFail(msg: String) {
                    mProgressDialog?.dismiss()
                    handler.uploadFail(msg)
                }
            })
            // The dialog comes from the task. It is shown before the task is submitted and
            // dismissed in both the success and failure callbacks.
            this.mProgressDialog = task.progressDialog
            this.mProgressDialog?.show()
            this?.mUploadExecutors?.execute(task)
        } catch (err: java.lang.Exception) {
            Log.e("CreateReviewRequestBody", "startUpload err:" + err.toString())
        }
    }

    /**
     * Images are appended only when their path is non-empty. A video clears the list first, so it
     * replaces any earlier images or video.
     */
    override fun onReceiveMediaList(mediaPickerEvent: MediaPickerEvent) {
        // This local shadows the field; the field is reached as this.mediaList below.
        val mediaList = mediaPickerEvent!!.localMediaBeanList
        if (mediaList.size > 0) {
            for (bean in mediaList) {
                if (bean.mediaPickerType ==  MediaPickerType.TYPE_IMAGE) {
                    val upload = UploadMediaItem()
                    val path = bean.imagePath
                    if (!TextUtils.isEmpty(path)) {
                        upload.imagePath = path
                        upload.format = bean.format
                        this.mediaList.add(upload)
                    }
                } else if (bean.mediaPickerType ==  MediaPickerType.TYPE_VIDEO) {
                    this.mediaList.clear() // 只能支持一个视频
                    val upload = UploadMediaItem()
                    upload.image = bean.videoCoverBitmap
                    upload.videoPath = bean.videoPath
                    upload.duration = bean.videoDuration
                    this.mediaList.add(upload);
                }
            }
            updateList()
        }
    }

    /**
     * A video gives TYPE_VIDEO and images give TYPE_IMAGE. Images are checked last, so they win if
     * both are present. An empty list keeps TYPE_ALL.
     */
    override fun start() {
        var type = MediaPickerType.TYPE_ALL
        if (hasVideo()) {
            type = MediaPickerType.TYPE_VIDEO
        }
        if (imagePaths().size > 0) {
            type = MediaPickerType.TYPE_IMAGE
        }
        NavigationHelper.startMediaPicker(context, type, maxItemSize() - mediaList.size)

    }

    /**
     * 返回当前已选择的视频上传地址
     */
    private fun videoPaths(): JSONArray {
        var paths = mutableListOf<String>();
        for (t in mediaList) {
            if (t.videoPath != null) {
                paths.add(t.videoPath!!);
            }
        }
        return JSONArray(paths as List<Any?>);
    }

    /**
     * 返回当前已选择的图片上传地址
     */
    private fun imagePaths(): JSONArray {
        // Includes image entries whose imagePath is null, so the count matches the image items.
        var paths = mutableListOf<String?>();
        for (t in mediaList) {
            if (t.videoPath == null && t.videoPoster == null) {
                paths.add(t.imagePath);
            }
        }
        return JSONArray(paths as List<Any?>);
    }

    override fun hasVideo(): Boolean {
        // True for a local video (videoPath) or an uploaded one; a video restored by setMedias has
        // poster and url, so it counts through videos().
        return videoPaths().size > 0 || videos().size > 0;
    }

    override fun hasImg(): Boolean {
        return imagePaths().size > 0 || imageURLs().isNotEmpty();
    }

    override fun title(): String {
        return mVideoPickerView?.title ?: "";
    }

    private fun maxItemSize(): Int {
        return if (hasVideo()) 1 else MAX_COUNT
    }

    override fun lostTitleFocus() {
        mListener?.lostTitleFocus();
    }

    override fun getTitleFocus() {
        mListener?.getTitleFocus();
    }

    /**
     * 更新界面
     */
    public fun updateList() {

        // A video uses one column and images use three; the adapter is then told to redraw with
        // the new count.
        if (hasVideo()) {
            mPicGridView?.numColumns = 1;
        } else {
            mPicGridView?.numColumns = 3;
        }
        mPicAdapter?.notifyDataSetChanged();


        // The grid appears only when image entries exist, so it is hidden both when empty and when
        // showing a video.
        mPicGridView?.visibility = if (imagePaths().size > 0) View.VISIBLE else View.GONE;
        mVideoPickerView?.visibility = if (hasVideo()) View.VISIBLE else View.GONE;
        if (hasVideo()) {
            mVideoPickerView?.bindData(mediaList[0]);
        }
    }

    public fun setDiscoverMediaPickerListener(discoverMediaPickerListener: DiscoverMediaPickerListener) {
        this.mListener = discoverMediaPickerListener;
    }

    /**
     * Stored as the row view's tag, so getView can reuse it when the grid recycles the row.
     */
    inner class ViewHolder(view: View?) {
        var imgContent: SquareGifImageView
        var videoImageContent: VideoRatioCoverImageView
        var imgDelete: ImageView
        var playButton: ImageView
        fun bindData(item: UploadMediaItem) {
            val bitmap = item.image
            val imagePath = item.imagePath;
            var imgView:ImageView;
            if (item.videoPath == null && item.videoPoster == null) {
                playButton.visibility = View.GONE;
                videoImageContent.visibility = View.GONE;
                imgContent.visibility = View.VISIBLE;
                imgView = imgContent;
            } else {
                playButton.visibility = View.VISIBLE;
                videoImageContent.visibility = View.VISIBLE;
                imgContent.visibility = View.GONE;
                imgView = videoImageContent;
            }
            // Order of sources: an in-memory bitmap (a picked video cover), then an http path
            // through Glide, then a local file. If the file does not exist, the view is left
            // unchanged.
            if (bitmap != null) {
                imgView?.setImageBitmap(bitmap);
            } else if (imagePath!!.startsWith("http")) {
                GlideApp.with(context).asBitmap().load(imagePath).apply(RequestOptions().centerCrop()).into(imgView);
            } else {
                val file = File(imagePath)
                if (file.exists()) {
                    GlideApp.with(context).asBitmap().load(file).apply(RequestOptions().centerCrop()).into(imgView);
                    // GIF playback is toggled only for local files shown in the image view.
                    if (imgView is SquareGifImageView) {
                        if (item.isGif) {
                            imgView?.enableGif(true);
                        } else {
                            imgView?.enableGif(false);

                        }
                    }
                }
            }
        }

        init {
            // Each cast throws if the view is null or an id is absent from item_upload_pic.
            videoImageContent = view?.findViewById(R.id.img_content_video) as VideoRatioCoverImageView
            imgContent = view?.findViewById(R.id.img_content) as SquareGifImageView
            imgDelete = view?.findViewById(R.id.img_delete) as ImageView
            playButton = view?.findViewById(R.id.playButton) as ImageView
            view?.tag = this
        }
    }

    /**
     * 图片的onClick被点击事件
     */
    inner class PicOnClickListener : View.OnClickListener {
        /**
         * An index into mediaList; an index at or past its size is the trailing add tile.
         */
        private var position = 0

        constructor(position: Int) {
            this.position = position
        }

        override fun onClick(v: View) {
            if (position < mediaList.size) {
                // Gathers imagePath for every item, video entries included, so the album index
                // matches position.
                val imagePaths: MutableList<String>? = Stream.of<UploadMediaItem>(mediaList).map<String> { item ->
                    item.imagePath }.collect(Collectors.toList<String>())
                val item = mediaList[position]
                when (v.getId()) {
                    R.id.img_content -> {
                        ImagesAlbumActivity.actionStartAlbum(this@DiscoverMediaPicker.context, imagePaths!!, position,true)
                    }
                    R.id.img_delete -> {
                        // After removal, updateList makes the adapter rebuild its rows with new
                        // listeners, so the later items get their shifted positions.
                        mediaList.removeAt(position)
                        updateList()
                    }
                    R.id.img_content_video, R.id.playButton->{
                            startActivityWithItem(item);
                    }
                }
            } else {
                // Same type choice as start(): images override video, and the request asks only
                // for the remaining slots.
                var type = MediaPickerType.TYPE_ALL
                if (hasVideo()) {
                    type = MediaPickerType.TYPE_VIDEO
                }
                if (imagePaths().size > 0) {
                    type = MediaPickerType.TYPE_IMAGE
                }
                NavigationHelper.startMediaPicker(context, type, maxItemSize() - mediaList.size)
            }
        }

        private fun startActivityWithItem(item:UploadMediaItem){
            // A local video path is preferred; an uploaded video falls back to its url.
            val videoURL = item.videoPath ?: item.url
            val it =  Intent(this@DiscoverMediaPicker.context, VideoPlayerActivity::class.java)
            it.putExtra("url", videoURL)
            this@DiscoverMediaPicker.context.startActivity(it)
        }
    }

    /**
     * GridViewAdapter
     */
    inner class PicAdapter : BaseAdapter() {

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        override fun getItem(position: Int): UploadMediaItem? {
            // Returns null for the add-tile position, which has no item.
            return if (position + 1 <= mediaList.size) mediaList[position] else null
        }

        override fun getCount(): Int {
            val max = maxItemSize()
            // Adds one add tile while there is room: 2 images give 3 cells, 9 images give 9, and 1
            // video gives 1 with no add tile.
            return if (mediaList.size < max) mediaList.size + 1 else max
            //TODO 这里需要处理更多数量的问题
        }

        override fun getView(position: Int, cv: View?, parent: ViewGroup): View? {
            var convertView = cv
            var holder: ViewHolder
            if (convertView == null) {
                convertView = mInflater?.inflate(R.layout.item_upload_pic, parent, false)
                holder = ViewHolder(convertView)
            } else {
                holder = convertView!!.tag as ViewHolder
            }
            if (position < mediaList.size) {
                holder.imgDelete.visibility = View.VISIBLE
                val item = mediaList[position]
                holder.bindData(item)
            } else {
                // A recycled view may have shown a video or delete button, so every child is reset
                // for the add tile.
                holder.playButton.visibility = View.GONE;
                holder.imgContent.visibility = View.VISIBLE;
                holder.videoImageContent.visibility = View.GONE;
                holder.imgDelete.visibility = View.INVISIBLE
                Glide.with(context).load(R.drawable.upload_pic).into(holder.imgContent)
                holder.imgContent.enableGif(false);
            }
            // A new listener is made on each bind because a reused view can sit at a different
            // position.
            val listener = PicOnClickListener(position)
            holder.videoImageContent.setOnClickListener(listener)
            holder.playButton.setOnClickListener(listener)
            holder.imgContent.setOnClickListener(listener)
            holder.imgDelete.setOnClickListener(listener)
            return convertView
        }
    }

}
