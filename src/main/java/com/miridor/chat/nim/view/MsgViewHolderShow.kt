/*
 * Shows a ShowAttachment message as a card with a title, a poster image and key/value description
 * rows, and turns taps into navigation. inflateContentView looks up the three views, and the bind
 * and click methods use them, so it has to run first. bindContentView and onItemClick both read
 * attachmentBean and do nothing when the attachment is not a ShowAttachment or the bean is null.
 * Taps choose their target from the attachment's type code: show-detail and feed codes open the
 * bean's schema as a VIEW intent, and transfer opens FeedDetailActivity with the bean's subjectId.
 */
package com.miridor.chat.nim.view

import android.content.Intent
import android.net.Uri
import androidx.core.content.ContextCompat
import android.text.TextUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.miridor.chat.nim.attachment.NimAttachmentType
import com.miridor.chat.nim.attachment.ShowAttachment
import com.miridor.chat.nim.attachment.ShowAttachmentBean
import com.miridor.feed.FeedDetailActivity
import com.miridor.lib.R
import com.miridor.lib.enums.FeedType

import soltebex.nimuikit.business.session.viewholder.MsgViewHolderBase
import soltebex.nimuikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter

class MsgViewHolderShow(adapter: BaseMultiItemFetchLoadAdapter<*, *>) :
    MsgViewHolderBase(adapter) {
    private lateinit var ivPoster: ImageView
    private lateinit var tvTitle: TextView
    private lateinit var layoutDesc: LinearLayout

    override fun inflateContentView() {
        tvTitle = findViewById<TextView>(R.id.tv_title)
        // The poster id comes from a different R class than the title and description views.
        ivPoster = findViewById<ImageView>(com.obdelia.chat.R.id.iv_poster)
        layoutDesc = findViewById<LinearLayout>(R.id.layout_desc)
    }

    override fun getContentResId(): Int {
        return com.miridor.android.R.layout.item_nim_viewholder_message_show
    }

    override fun rightBackground(): Int {
        return R.drawable.nim_message_item_right_share_selector
    }

    override fun bindContentView() {
        val imMessage = message
        imMessage.attachment.let {
            if (it is ShowAttachment) {
                val message = it.attachmentBean
                if (message != null) {
                    tvTitle.text = message.title
                    Glide.with(context)
                        .load(message.poster)
                        .into(ivPoster)
                    bindDescView(message.desc)
                }
            }
        }

    }

    private fun bindDescView(desc: List<ShowAttachmentBean.DescBean>?) {
        // The holder is reused for other messages, so the old rows are cleared first; otherwise
        // rows from the previous message would pile up. When desc is null the layout is left
        // empty.
        layoutDesc.removeAllViews()
        if (desc == null) return
        for (it in desc) {
            val textView = TextView(context)
            textView.textSize = 11f
            textView.setTextColor(ContextCompat.getColor(context, R.color.text_3))
            // A full-width colon joins key and value; key "Time" and value "8pm" show as
            // "Time：8pm", kept to one line and cut with an ellipsis at the end.
            textView.text = it.key + "：" + it.value
            textView.setLines(1)
            textView.ellipsize = TextUtils.TruncateAt.END
            layoutDesc.addView(textView)
        }
    }

    override fun onItemClick() {
        val imMessage = message
        imMessage.attachment.let {
            if (it is ShowAttachment) {
                val message = it.attachmentBean
                if (message != null) {
                    // A type code outside the three constants falls through, so the tap does
                    // nothing.
                    when (it.type) {
                        NimAttachmentType.SHOW_DETAIL -> {//演出详情
                            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(message.schema)))
                        }
                        NimAttachmentType.TRANSFER -> {//转让
                            FeedDetailActivity.actionStart(context, FeedType.TRANSFORM.value, message.subjectId)
                        }
                        NimAttachmentType.FEED -> {
                            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(message.schema)))
                        }
                    }
                }
            }
        }
    }
}
