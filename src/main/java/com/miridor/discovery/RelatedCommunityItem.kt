/*
 * A `FrameLayout` row that inflates the `item_community` layout into itself. `bindData` fills it
 * from a `CommunityBean`: it loads the icon with Glide and a default drawable for placeholder and
 * error, sets the name, and wires the detail button. The click handler opens the community detail
 * screen, or shows a toast when no usable id is present.
 */
package com.miridor.discovery

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import com.obdelia.azeroth.utils.ToastUtils
import com.miridor.android.R
import com.miridor.lib.log.PnEventLog
import com.miridor.lib.model.CommunityBean
import com.miridor.main.GlideApp
import com.makeramen.roundedimageview.RoundedImageView

class RelatedCommunityItem @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : FrameLayout(context, attrs, defStyle) {

    init {
        LayoutInflater.from(context).inflate(R.layout.item_community, this)
    }

    /**
     * The name is set only when it is non-null. A row rebound to an item without a name therefore
     * keeps the previous name text.
     */
    fun bindData(item: CommunityBean?) {
        GlideApp.with(context)
                .load(item?.icon)
                .placeholder(R.drawable.icon_community_default)
                .error(R.drawable.icon_community_default)
                .into(findViewById<RoundedImageView>(R.id.iv_icon))
        item?.name?.let {
            findViewById<TextView>(R.id.tv_name).text = it
        }
        setListener(item)
    }

    private fun setListener(item: CommunityBean?) {
        // A null item or null id becomes 0, and the click handler treats 0 as having no community
        // to open. Example: item null gives id 0, so a tap shows a toast and opens nothing.
        val id: Int = item?.id ?: 0
        findViewById<Button>(R.id.btn_community_detail).setOnClickListener(object : OnClickListener {
            override fun onClick(view: View?) {
                if (id == 0) {
                    ToastUtils.showShort("出错了")
                } else {
                    // After opening the detail screen for this id, it logs a click event named
                    // from a fixed prefix plus the community name.
                    CommunityDetailActivity.actionStart(context, id)
                    item?.let {
                        PnEventLog.onClickLog("详情_" + it.name, context)
                    }
                }
            }
        })
    }
}
