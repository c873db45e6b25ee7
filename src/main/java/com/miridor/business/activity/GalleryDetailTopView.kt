/*
 * Shows a position title and two icon buttons at the top of a media viewer, and reports button
 * taps to an OnItemClickListener. Child views are looked up once inflation finishes. bindData then
 * wires the observer and the click handlers and posts the position pair, which the observer turns
 * into the title text.
 */
package com.miridor.business.activity

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.miridor.lib.R

/**
 * 活动详情媒体浏览器 top view
 *
 */
class GalleryDetailTopView @JvmOverloads constructor(context: Context, set: AttributeSet? = null, defStyle: Int = 0) : FrameLayout(context, set, defStyle) {

    private var btnBack: ImageView? = null
    private var tvTitle: TextView? = null

    private var btnShare: ImageView? = null

    /**
     * Holds the (first, second) pair shown as the title; postValue hands it to the main thread for
     * the observer added in setListener.
     */
    private val dataOfTitle: MutableLiveData<Pair<Int, Int>> = MutableLiveData()

    //这个控件的事件只上报点击情况, 不做实际的跳回上页/分享等操作
    var listener: OnItemClickListener? = null

    override fun onFinishInflate() {
        super.onFinishInflate()
        btnBack = findViewById(R.id.btn_back)
        tvTitle = findViewById(R.id.tv_title)
        btnShare = findViewById(com.miridor.android.R.id.btn_share)
    }

    /**
     * A null pair returns before anything is registered, so the buttons report no clicks until a
     * non-null pair is bound.
     */
    fun bindData(owner: LifecycleOwner, pair: Pair<Int, Int>?) {
        pair?.let {
            //设置监听
            setListener(owner)
            dataOfTitle.postValue(pair)
        }
    }

    private fun setListener(owner: LifecycleOwner) {
        dataOfTitle.observe(owner, object : Observer<Pair<Int, Int>> {
            override fun onChanged(t: Pair<Int, Int>?) {
                // For Pair(3, 10) the title reads "3/10".
                val content = "${t?.first}/${t?.second}"
                tvTitle?.text = content
            }
        })
        btnBack?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                listener?.onLeftIconClick()
            }
        })
        btnShare?.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                listener?.onRightIconClick()
            }
        })
    }
}
