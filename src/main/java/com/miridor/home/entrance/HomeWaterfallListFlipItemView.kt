/*
 * Shows one entry of a flipping keyword broadcast. The child views are looked up once in
 * onFinishInflate, and bindData then writes a single styled line into the text view: the nickname
 * in the text_3 color, a space, then the plain description. If bindData is called with null, or
 * before inflation has found the text view, the text is left unchanged.
 */
package com.miridor.home.entrance

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.obdelia.azeroth.SpannyHelper
import com.miridor.android.R
import com.miridor.lib.model.HomeWaterfallListFliperBean
import com.miridor.lib.span.PnCustomSpan
import com.miridor.lib.R as LibR

/**
 *
 * 关键词播报框
 *
 */
class HomeWaterfallListFlipItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
        ConstraintLayout(context, attrs, defStyle){

    var ivAvatar: ImageView? = null
    private var tvAction : TextView ?= null

    override fun onFinishInflate() {
        super.onFinishInflate()
        this.ivAvatar = findViewById(R.id.iv_flip_avatar)
        this.tvAction = findViewById(R.id.tv_flip_text)
    }

    fun bindData(data: HomeWaterfallListFliperBean?){
        if (data == null)return
        tvAction?.text = SpannyHelper()
                .append(data.nickName, PnCustomSpan(textColor = ContextCompat.getColor(context, LibR.color.text_3)))
                .append(" ")
                .append(data.desc)
    }
}
