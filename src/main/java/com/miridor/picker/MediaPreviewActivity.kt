/*
 * Shows a full-screen pager of the MediaItem list passed in under the "medias" intent extra, with
 * a horizontal strip of thumbnails below it that follows the current page. mCurrentPosition is the
 * shared cursor: page changes and thumbnail taps both move it, re-bind the old and new thumbnails
 * so the frame follows, and scroll the strip. Every item starts selected; the check button toggles
 * the current one and updateBottomUI refreshes the count. Finishing posts the selected images as a
 * MediaPickerEvent and opens the picker, while back or home posts the whole list as a
 * MediaPreviewEvent.
 */
package com.miridor.picker

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obdelia.azeroth.utils.Tinter
import com.obdelia.azeroth.widget.GifImageView
import com.obdelia.azeroth.widget.layoutManager.ScrollSpeedLinearLayoutManager
import com.github.chrisbanes.photoview.PhotoView
import com.github.rubensousa.gravitysnaphelper.GravitySnapHelper
import com.miridor.android.R
import com.miridor.helpers.NavigationHelper
import com.miridor.main.GlideApp
import com.miridor.picker.Event.MediaPickerEvent
import com.miridor.picker.Event.MediaPreviewEvent
import com.miridor.picker.config.MediaPickerType
import com.miridor.picker.mediaPickerBean.LocalMediaBean
import com.miridor.picker.mediaPickerBean.MediaItem

import kotlinx.android.synthetic.main.layout_media_preview.*

import org.greenrobot.eventbus.EventBus

class MediaPreviewActivity : AppCompatActivity() {


    /**
     * Null until getData reads the intent, and every reader treats null as empty. isSelected is
     * flipped on these items in place.
     */
    private var mMediaItems: List<MediaItem>? = null

    private val mMiniPictureAdapter = MiniPictureAdapter()

    private val mLeftSnapHelper = GravitySnapHelper(Gravity.START)

    /**
     * Index of the shown page, used to frame the matching thumbnail. It starts at 0, which matches
     * the pager's first page.
     */
    private var mCurrentPosition = 0

    companion object {
        /**
         * The "medias" key must match the one getData reads.
         */
        fun actionStart(context: Context, mediaItemList: ArrayList<MediaItem>) {
            val intent = Intent(context, MediaPreviewActivity::class.java)
            intent.putParcelableArrayListExtra("medias", mediaItemList)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Tinter.enableIfSupport(this)
        Tinter.setLightStatusBar(this)

        setContentView(R.layout.layout_media_preview)

        // setListener runs before updateView, so the click and page listeners exist when the data
        // is shown. getData must come before updateView, which returns early when the list is
        // null.
        initView()
        setListener()
        getData()
        updateView()
    }

    private fun initView() {
        toolbar.title = ""
        setSupportActionBar(toolbar)

        // Pads the toolbar by the top system inset so its content sits below the status bar, then
        // consumes the insets so other views do not apply them again.
        ViewCompat.setOnApplyWindowInsetsListener(toolbar) { _, windowInsetsCompat ->
            toolbar.setPadding(0, windowInsetsCompat.systemWindowInsetTop, 0, 0)
            windowInsetsCompat.consumeSystemWindowInsets()
        }

        rv_mini.layoutManager = ScrollSpeedLinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        // Snaps the strip so that after a fling a thumbnail lines up with the start edge.
        mLeftSnapHelper.attachToRecyclerView(rv_mini)
        mMiniPictureAdapter.bindToRecyclerView(rv_mini)
    }

    private fun getData() {
        mMediaItems = intent.getParcelableArrayListExtra<MediaItem>("medias")
    }

    private fun updateView() {
        // With no extra, the screen stays empty.
        val mediaItems = mMediaItems ?: return
        // Every item passed in counts as chosen at first, so finishing at once returns them all.
        mediaItems.forEach { mediaItem ->
            mediaItem.isSelected = true
        }

        mMiniPictureAdapter.setNewData(mediaItems)
        tv_selected_number.text = mediaItems.size.toString()

        vp_picture.adapter = PictureAdapter()
        // ViewPager does not call onPageSelected for its first page, so the frame, strip scroll
        // and check state are set by hand here. This is skipped on an empty list because
        // onPageSelected reads data at index 0.
        if (mediaItems.isNotEmpty()) mOnPageChangeListener.onPageSelected(0)
    }

    private fun setListener() {
        // Consume clicks so they don't reach the views below the bottom bar
        view_bottom_bar.setOnClickListener {

        }

        mMiniPictureAdapter.setOnItemClickListener { _, _, position ->
            mMediaItems ?: return@setOnItemClickListener

            // Re-binds the framed thumbnail and then the tapped one, so the frame moves. For
            // example, tapping 3 while on 1 redraws 1 without the frame and 3 with it.
            mMiniPictureAdapter.notifyItemChanged(mCurrentPosition, mMiniPictureAdapter.data[mCurrentPosition])
            mCurrentPosition = position
            mMiniPictureAdapter.notifyItemChanged(mCurrentPosition, mMiniPictureAdapter.data[mCurrentPosition])
            rv_mini.smoothScrollToPosition(mCurrentPosition)

            // The jump has no animation, and the page listener it fires sets btn_check for the new
            // item.
            vp_picture.setCurrentItem(mCurrentPosition, false)
        }

        vp_picture.addOnPageChangeListener(mOnPageChangeListener)

        // Toggles only the current item. It mirrors the new state on the button, redraws that
        // thumbnail's cover and refreshes the count.
        btn_check.setOnClickListener {
            val mediaItem = mMediaItems?.get(mCurrentPosition)
            if (mediaItem != null) {
                mediaItem.isSelected = !mediaItem.isSelected
                btn_check.isSelected = mediaItem.isSelected
                mMiniPictureAdapter.notifyItemChanged(mCurrentPosition, mMiniPictureAdapter.data[mCurrentPosition])
                updateBottomUI()
            }
        }

        // Shared by the done button and the counter. It does nothing when no item is selected.
        // Otherwise it copies each selected item's path and format, in list order, into a
        // LocalMediaBean typed as an image, posts the list and opens the picker. The activity is
        // not finished here.
        val onFinishBtn = View.OnClickListener {
            //获取选中项数据
            if ((mMediaItems?.count { it.isSelected } ?: 0) > 0) {
                mMediaItems?.let {
                    val localMediaBeanList = java.util.ArrayList<LocalMediaBean>()
                    it.forEach { mediaItem ->
                        if (mediaItem.isSelected) {
                            val imageItem = mediaItem.imageItem

                            val localMediaBean = LocalMediaBean()
                            localMediaBean.mediaPickerType = MediaPickerType.TYPE_IMAGE
                            localMediaBean.imagePath = imageItem.imagePath
                            localMediaBean.format = imageItem.format
                            localMediaBeanList.add(localMediaBean)
                        }
                    }
                    EventBus.getDefault().post(MediaPickerEvent(localMediaBeanList))
                    NavigationHelper.startMediaPicker(this@MediaPreviewActivity, true)
                }
            }
        }

        btn_check_done.setOnClickListener(onFinishBtn)
        tv_selected_number.setOnClickListener(onFinishBtn)
    }

    fun updateBottomUI() {
        // The done button uses one text color when at least one item is chosen. With zero chosen,
        // the count is hidden and the other color is used. For example, with 3 items and one
        // unchecked, the counter shows 2.
        val count = mMediaItems?.count{ it.isSelected } ?: 0
        if (count > 0) {
            tv_selected_number.visibility = View.VISIBLE
            tv_selected_number.text = count.toString()
            btn_check_done.setTextColor(Color.parseColor("#FFFF2661"))
        } else {
            tv_selected_number.visibility = View.GONE
            btn_check_done.setTextColor(Color.parseColor("#FFBACD"))
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {

                // Home and back both post the full list, unchecked items included, so the receiver
                // can sync each item's selection. A null list posts an empty one.
                EventBus.getDefault().post(MediaPreviewEvent(mMediaItems ?: emptyList()))
                finish()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onBackPressed() {
        EventBus.getDefault().post(MediaPreviewEvent(mMediaItems ?: emptyList()))
        super.onBackPressed()
    }

    /**
     * Inflates one PhotoView page per position when the pager asks for it and removes that page
     * when the pager drops it.
     */
    inner class PictureAdapter: PagerAdapter() {

        private val layoutInflater = LayoutInflater.from(this@MediaPreviewActivity)

        override fun instantiateItem(container: ViewGroup, position: Int): View {
            val view = layoutInflater.inflate(R.layout.layout_media_preview_item_detail, container, false)
            val photoView = view.findViewById<PhotoView>(R.id.pv_picture)
            val path = "file://${mMediaItems?.get(position)?.imageItem?.imagePath}"

            GlideApp
                .with(this@MediaPreviewActivity)
                .load(path)
                .error(R.drawable.default_error)
                .into(photoView)

            container.addView(view)
            return view
        }

        override fun destroyItem(container: ViewGroup, position: Int, itemView: Any) {
            container.removeView(itemView as View)
        }

        /**
         * instantiateItem returns the page view itself as the key, so an identity match is enough.
         */
        override fun isViewFromObject(view: View, obj: Any): Boolean {
            return view == obj
        }

        override fun getCount(): Int {
            return mMediaItems?.size ?: 0
        }

    }

    /**
     * Binds the thumbnail strip, reading mCurrentPosition from the activity to decide which cell
     * gets the frame.
     */
    inner class MiniPictureAdapter: BaseQuickAdapter<MediaItem, BaseViewHolder>(R.layout.layout_media_preview_item_mini) {

        override fun convert(helper: BaseViewHolder, item: MediaItem) {
            val path = "file://${item.imageItem?.imagePath}"

            GlideApp
                .with(this@MediaPreviewActivity)
                .asBitmap()
                .load(path)
                .centerCrop()
                .into(helper.itemView.findViewById<GifImageView>(R.id.iv_picture))

            // Only the cell at mCurrentPosition gets the frame, and the others clear their
            // background. This is why both the old and new positions must be re-bound whenever the
            // cursor moves.
            helper.itemView.setBackgroundResource(if (helper.layoutPosition == mCurrentPosition)
                R.drawable.shape_media_selector_picture_frame else 0)

            // The cover is shown over unselected items and hidden over selected ones.
            helper.itemView.findViewById<View>(R.id.cover).visibility = if (item.isSelected) View.GONE else View.VISIBLE
        }

    }

    /**
     * Held as a property so updateView can call onPageSelected directly for the first page.
     */
    private val mOnPageChangeListener = object : ViewPager.OnPageChangeListener {
        override fun onPageScrollStateChanged(state: Int) {}

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

        override fun onPageSelected(position: Int) {
            // The old index is saved before mCurrentPosition changes, so that thumbnail loses its
            // frame when re-bound.
            val pre = mCurrentPosition
            mCurrentPosition = position
            mMiniPictureAdapter.notifyItemChanged(pre, mMiniPictureAdapter.data[pre])
            mMiniPictureAdapter.notifyItemChanged(mCurrentPosition, mMiniPictureAdapter.data[mCurrentPosition])
            rv_mini.smoothScrollToPosition(mCurrentPosition)

            // The check button takes the state of the newly shown item, or unchecked if the list
            // is null.
            btn_check.isSelected = mMediaItems?.get(mCurrentPosition)?.isSelected ?: false
        }

    }

}
