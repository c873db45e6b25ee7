/*
 * Shows a picked video's cover both sharp and as a blurred backdrop, with a title field and a
 * delete button. A text watcher caps the title at TITLE_MAX_LENGTH characters and shows a toast
 * once the cap is reached. Delete taps and title focus changes go to the
 * VideoPickerViewClickListener, which is set through setVideoPickerViewClickListener or the
 * listener property.
 */
package com.miridor.video

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import com.bumptech.glide.request.RequestOptions
import com.obdelia.azeroth.utils.ToastUtils
import com.miridor.android.R
import com.miridor.discovery.UploadMediaItem
import com.miridor.main.GlideApp
import jp.wasabeef.glide.transformations.BlurTransformation

class VideoPickerView @JvmOverloads internal constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : FrameLayout(context, attrs, defStyle) {

    lateinit var coverBluredImage: ImageView
    lateinit var coverImage: ImageView
    lateinit var imgDelete: ImageView
    lateinit var etVideoTitle: EditText

    /**
     * A title of exactly 24 characters triggers the toast, and anything longer is cut back to 24.
     */
    val TITLE_MAX_LENGTH = 24


    var listener: VideoPickerViewClickListener? = null

    val title: String
        get() = etVideoTitle.text.toString()

    init {
        val rootView = LayoutInflater.from(context).inflate(R.layout.view_video_picker, this, true)
        coverBluredImage = rootView.findViewById(R.id.video_cover_blured_image)
        coverImage = rootView.findViewById(R.id.video_cover_image)
        imgDelete = rootView.findViewById(R.id.img_delete)
        etVideoTitle = rootView.findViewById(R.id.et_video_title)

        setViewClickLisener()
    }

    private fun setViewClickLisener() {
        imgDelete.setOnClickListener {
            // The title is cleared before the listener is told about the delete.
            etVideoTitle.setText("")
            listener?.deleteListener()
        }

        etVideoTitle.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Because the check is >=, the toast also shows at exactly 24 characters,
                // including when afterTextChanged has just cut the text back to 24.
                if (s.toString().length >= TITLE_MAX_LENGTH) {
                    ToastUtils.showShort("标题最多" + TITLE_MAX_LENGTH + "个字哦")
                }
            }

            override fun afterTextChanged(s: Editable?) {
                // Pasting 30 characters keeps the first 24 and moves the cursor to the end.
                // setText runs the watcher again, but 24 is not over the cap, so the cutting stops
                // there.
                if (s.toString().length > TITLE_MAX_LENGTH) {
                    val seq = s.toString().subSequence(0, TITLE_MAX_LENGTH)
                    etVideoTitle.setText(seq)
                    etVideoTitle.setSelection(etVideoTitle.text.length)
                }
            }
        })

        // Gaining focus calls getTitleFocus, and losing it calls lostTitleFocus.
        etVideoTitle.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                listener?.getTitleFocus()
            } else {
                listener?.lostTitleFocus()
            }
        }

    }

    fun bindData(videoUrl: String?, poster: String?, duration: String?) {
        // Only the poster is loaded: sharp into coverImage and blurred into coverBluredImage.
        GlideApp.with(context).load(poster).into(coverImage)
        GlideApp.with(context).load(poster).apply(
                RequestOptions.bitmapTransform(BlurTransformation(25, 3))).into(coverBluredImage)
    }

    fun bindData(uploadMediaItem: UploadMediaItem) {
        // A non-null image is used instead of videoPoster, and both image views load the same
        // source.
        if (uploadMediaItem.image != null) {
            GlideApp.with(context).load(uploadMediaItem.image).into(coverImage)
            GlideApp.with(context).load(uploadMediaItem.image).apply(
                    RequestOptions.bitmapTransform(BlurTransformation(25, 3))).into(coverBluredImage)
        } else {
            GlideApp.with(context).load(uploadMediaItem.videoPoster).into(coverImage)
            GlideApp.with(context).load(uploadMediaItem.videoPoster).apply(
                    RequestOptions.bitmapTransform(BlurTransformation(25, 3))).into(coverBluredImage)
        }
    }

    fun setVideoPickerViewClickListener(videoPickerViewClickListener: VideoPickerViewClickListener) {
        this.listener = videoPickerViewClickListener
    }

}
