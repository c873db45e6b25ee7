/*
 * Shows a bottom share panel: a grid of channel icons plus a cancel button, with taps forwarded to
 * two listener interfaces. The constructor inflates the layout and reads the column count and icon
 * size from XML attributes. onFinishInflate then builds the grid adapter and wires the clicks, so
 * those attributes are already in place when it runs. bindData refills the integer list of channel
 * codes that the adapter is built on and the click handler indexes into. Taps on the regular
 * channels go to btnChannelListener, while the picture-card channel and the cancel button go to
 * btnJumpListener.
 */
package com.miridor.share.common

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.miridor.android.R
import com.miridor.share.bean.ShareChannel
import com.miridor.share.R as ShareR

/**
 * 通用分享弹框
 */
class CommonShareBottomView @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attr, defStyleAttr) {

    /**
     * Column count of the grid. Assigning it directly after initView does not change the existing
     * layout manager; only bindData with a spanCount does.
     */
    var spanCount: Int = DEFAULT_SPAN_COUNT

    /**
     * Handed to the adapter as a value when initView runs, so later changes do not alter the icons
     * of an existing adapter.
     */
    var useLittleIcon: Boolean = DEFAULT_USE_LITTLE_ICON

    /**
     * Holds ShareChannel codes rather than enum values. The adapter is built on this list, and the
     * click handler looks up tapped positions in it.
     */
    private var channelList: ArrayList<Int> = ArrayList()

    private var adapter: ShareChannelViewAdapter? = null

    companion object {
        const val DEFAULT_SPAN_COUNT = 4
        const val DEFAULT_USE_LITTLE_ICON = true
    }

    var iconJumpToPicture: LinearLayout? = null
    var btnCancel: TextView? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_share_view_single_line, this, true)

        if (attr != null) {
            val a = context.obtainStyledAttributes(attr, R.styleable.CommonShareBottomView)
            // 属性下标 0: 每行数量，1: 是否使用小图标
            if (a.hasValue(0)) {
                // Each attribute is read on its own; a missing one keeps its default.
                spanCount = a.getInt(0, DEFAULT_SPAN_COUNT)
            }
            useLittleIcon =
                a.getBoolean(1, DEFAULT_USE_LITTLE_ICON)
            a.recycle()
        }

        btnCancel = findViewById(ShareR.id.btn_cancel)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()


        // Runs after the constructor, so spanCount and useLittleIcon already hold their XML values
        // here. Until this runs, adapter is null and bindData only updates the list.
        initView()

        setListener()
    }

    /**
     * @param channelList 分享内容，必须为 ShareChannel 中定义的
     * @param spanCount 展示在一行中的数量
     */
    fun bindData(channelList: ArrayList<ShareChannel>, spanCount: Int? = null) {
        // Refilled in place rather than replaced, so the list given to the adapter is still the
        // one the click handler reads. For example, [WX, QQ] becomes [1, 4].
        this.channelList.clear()
        this.channelList.addAll(channelList.map {
            it.value
        })
        // A null spanCount keeps the current column count. A new count is applied to the grid only
        // if the list's layout manager is a GridLayoutManager.
        if (spanCount != null) {
            this.spanCount = spanCount
            (findViewById<RecyclerView>(R.id.rv_share_channel_list).layoutManager as? GridLayoutManager)?.spanCount = spanCount
        }

        adapter?.setNewData(this.channelList)
        adapter?.notifyDataSetChanged()
    }

    private fun initView() {
        adapter = ShareChannelViewAdapter(R.layout.item_share_view_channel, channelList, useLittleIcon)

        // The initial column count is taken from spanCount here; bindData updates it later.
        findViewById<RecyclerView>(R.id.rv_share_channel_list).layoutManager =
            GridLayoutManager(context, spanCount, GridLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(R.id.rv_share_channel_list).adapter = adapter
        adapter?.bindToRecyclerView(findViewById<RecyclerView>(R.id.rv_share_channel_list))
        adapter?.notifyDataSetChanged()
    }

    private fun setListener() {
        if (btnCancel != null) {
            btnCancel!!.setOnClickListener {
                btnJumpListener?.btnCancelListener()
            }
        }

        // The position indexes channelList, so a tap on the second cell of [1, 4] reads 4 and
        // calls btnQqClickListener. A code with no branch does nothing, and each call is skipped
        // while the matching listener is null.
        adapter?.setOnItemClickListener { adapter, view, position ->
            val channel = channelList[position]
            when (channel) {
                ShareChannel.WX.value -> {
                    btnChannelListener?.btnWxClickListener()
                }
                ShareChannel.WXQ.value -> {
                    btnChannelListener?.btnWxqClickListener()
                }
                ShareChannel.WEIBO.value -> {
                    btnChannelListener?.btnWeiboClickListener()
                }
                ShareChannel.QQ.value -> {
                    btnChannelListener?.btnQqClickListener()
                }
                ShareChannel.QZONE.value -> {
                    btnChannelListener?.btnQzoneClickListener()
                }
                ShareChannel.SAVE_TO_LOCAL.value -> {
                    btnChannelListener?.btnSaveToLocalListener()
                }
                // The picture-card channel is reported through the jump listener, not the channel
                // listener.
                ShareChannel.JUMP_TO_PICTURE.value -> {
                    btnJumpListener?.btnJumpListener()
                }
            }
        }
    }

    //region 设置监听事件
    var btnJumpListener: OnBtnJumpListener? = null

    fun setOnBtnJumpListener(onBtnJumpListener: OnBtnJumpListener) {
        btnJumpListener = onBtnJumpListener
    }

    /**
     * Clearing a listener makes its taps do nothing, since every call site uses a safe call.
     */
    fun removeOnBtnJumpListener() {
        btnJumpListener = null
    }

    interface OnBtnJumpListener {
        fun btnCancelListener()
        fun btnJumpListener()
    }

    var btnChannelListener: OnBtnChannelClickListener? = null

    fun setOnBtnChannelClickListener(onBtnChannelClickListener: OnBtnChannelClickListener) {
        btnChannelListener = onBtnChannelClickListener
    }

    fun removeOnBtnChannelClickListener() {
        btnChannelListener = null
    }

    /**
     * 各个按钮的点击回调事件
     */
    interface OnBtnChannelClickListener {
        /**
         * 微信对话
         */
        fun btnWxClickListener()

        /**
         * 微信朋友圈
         */
        fun btnWxqClickListener()

        /**
         * QQ
         */
        fun btnQqClickListener()

        /**
         * QQ空间
         */
        fun btnQzoneClickListener()

        /**
         * 微博
         */
        fun btnWeiboClickListener()

        /**
         * 保存到本地
         */
        fun btnSaveToLocalListener()
    }

    /**
     * 是否支持分享成卡片
     */
    fun setSupportPnSharePicture(isSupport: Boolean) {
        // Passing false leaves the visibility unchanged; it does not hide the view.
        if (isSupport) {
            iconJumpToPicture?.visibility = View.VISIBLE
        }
    }
    //endregion
}
