/*
 * Binds each grid cell to a share channel code by loading the matching icon into its image view.
 * The five social channels pick a small or a large drawable depending on useLittleIcon. The
 * picture-card and save-to-gallery channels each have a single drawable.
 */
package com.miridor.share.common

import android.widget.ImageView

import com.chad.library.adapter.base.BaseViewHolder
import com.obdelia.azeroth.utils.toPx
import com.miridor.adapter.AbstractPnLoadingQuickAdapter
import com.miridor.android.R
import com.miridor.main.GlideApp
import com.miridor.share.bean.ShareChannel
import com.miridor.share.R as ShareR

/**
 * 分享渠道
 */
class ShareChannelViewAdapter(
    layoutResId: Int, data: MutableList<Int>,
    useLittleIcon: Boolean? = false
) : AbstractPnLoadingQuickAdapter<Int, BaseViewHolder>(layoutResId, data) {

    /**
     * A null constructor argument is treated as false.
     */
    private var useLittleIcon: Boolean = useLittleIcon ?: false

    override fun convert(helper: BaseViewHolder?, item: Int) {
        if (helper == null)
            return

        val ivShareChannel = helper.getView<ImageView?>(R.id.iv_share_channel)
            ?: return

        // Stays null for a code no branch knows, such as 9, and convert then returns without
        // touching the padding or the image.
        var icon: Int? = null

        if (item == ShareChannel.WX.value) {
            if (useLittleIcon) {
                icon = ShareR.drawable.icon_share_little_wx
            } else {
                icon = ShareR.drawable.icon_share_large_wx
            }
        } else if (item == ShareChannel.WXQ.value) {
            if (useLittleIcon) {
                icon = ShareR.drawable.icon_share_little_wxq
            } else {
                icon = ShareR.drawable.icon_share_large_wxq
            }
        } else if (item == ShareChannel.WEIBO.value) {
            if (useLittleIcon) {
                icon = ShareR.drawable.icon_share_little_weibo
            } else {
                icon = ShareR.drawable.icon_share_large_weibo
            }
        } else if (item == ShareChannel.QQ.value) {
            if (useLittleIcon) {
                icon = ShareR.drawable.icon_share_little_qq
            } else {
                icon = ShareR.drawable.icon_share_large_qq
            }
        } else if (item == ShareChannel.QZONE.value) {
            if (useLittleIcon) {
                icon = ShareR.drawable.icon_share_little_qzone
            } else {
                icon = ShareR.drawable.icon_share_large_qzone
            }
        } else if (item == ShareChannel.JUMP_TO_PICTURE.value) {
            icon = ShareR.drawable.icon_share_large_pnpicture_with_corner
        } else if (item == ShareChannel.SAVE_TO_LOCAL.value) {
            icon = ShareR.drawable.icon_share_little_save2gallery
        }

        if (icon == null)
            return

        // Padding is set on every bind, including back to zero, because holders are reused. A cell
        // that once showed the picture card would otherwise keep its left inset.
        if (item == ShareChannel.JUMP_TO_PICTURE.value) {
            ivShareChannel.setPadding(18.toPx(), 0, 0, 0)
        } else {
            ivShareChannel.setPadding(0, 0, 0, 0)
        }

        GlideApp.with(mContext).load(icon).into(ivShareChannel)
    }
}
