/*
 * Builds the share preview and the channel buttons from the ShareData passed in the arguments. A
 * provider chosen by the data's dataType is bound to that data and then supplies both the channel
 * list for the bottom view and the preview content inflated into the two containers. Every channel
 * button asks the provider for picture share info for that channel, passing the host activity.
 * Cancel finishes the host activity, and onDestroy clears the provider.
 */
package com.miridor.share.layout

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.miridor.android.R
import com.miridor.main.PNBaseFragment
import com.miridor.share.bean.ShareChannel
import com.miridor.share.bean.ShareData
import com.miridor.share.common.CommonShareBottomView
import com.miridor.share.manager.ShareProviderManager
import com.miridor.share.provider.BasicShareProvider

/**
 * 展示分享图片预览信息以及分享底部view
 */
class SharePnPictureFragment : PNBaseFragment() {

    private lateinit var pictureContainer: FrameLayout
    private lateinit var commonShareBottomView: CommonShareBottomView
    private lateinit var backgroundContainer : FrameLayout
    /**
     * Only assigned when arguments exist; without them the use on the bound-channel line and in
     * onDestroy throws UninitializedPropertyAccessException.
     */
    private lateinit var provider: BasicShareProvider

    private var shareData = ShareData()
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_share_pn_picture, container, false)
        arguments?.let {
            // The key must match the activity's SHAREDATA value, or the cast fails on null.
            shareData = it.getSerializable("shareData") as ShareData
            provider = ShareProviderManager.getProvider(shareData.dataType)
            provider.bindData(shareData)
        }

        pictureContainer = view.findViewById(R.id.fl_share_picture_preview_container) as FrameLayout
        commonShareBottomView = view.findViewById(R.id.fl_share_bottom_view) as CommonShareBottomView
        // Depends on the provider having been bound above, since the channel list comes from it.
        commonShareBottomView.bindData(provider.providePictureShareChannels())
        backgroundContainer = view.findViewById(R.id.background_container) as FrameLayout
        provider.addPnPicture(inflater, pictureContainer, backgroundContainer)
        addListener()
        return view
    }

    fun addListener() {
        //取消按钮回调
        commonShareBottomView.setOnBtnJumpListener(object : CommonShareBottomView.OnBtnJumpListener {
            override fun btnCancelListener() {
                // The listener is detached before the activity finishes.
                commonShareBottomView.removeOnBtnJumpListener()
                remove()
            }

            override fun btnJumpListener() {

            }
        })
        //图标点击回调
        commonShareBottomView.setOnBtnChannelClickListener(object : CommonShareBottomView.OnBtnChannelClickListener {
            override fun btnWxClickListener() {
                // The fragment's activity is passed as is, so it is null if the fragment has
                // already been detached.
                provider.getPnPictureShareInfo(activity, ShareChannel.WX)
            }

            override fun btnWxqClickListener() {
                provider.getPnPictureShareInfo(activity, ShareChannel.WXQ)
            }

            override fun btnWeiboClickListener() {
                provider.getPnPictureShareInfo(activity, ShareChannel.WEIBO)
            }

            override fun btnQqClickListener() {
                provider.getPnPictureShareInfo(activity, ShareChannel.QQ)
            }

            override fun btnQzoneClickListener() {
                provider.getPnPictureShareInfo(activity, ShareChannel.QZONE)
            }

            override fun btnSaveToLocalListener() {
                provider.getPnPictureShareInfo(activity, ShareChannel.SAVE_TO_LOCAL)
            }

        })
    }

    fun remove() {
        // Finishes the host rather than removing only this fragment; both cancel and the
        // activity's back handling end here.
        activity?.finish()
    }

    override fun onDestroy() {
        // The provider is cleared before the superclass teardown, and this needs the provider to
        // have been initialized in onCreateView.
        provider.clear()
        super.onDestroy()
    }
}
