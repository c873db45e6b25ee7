package com.miridor.share.provider

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.miridor.share.bean.ShareChannel
import com.miridor.share.bean.ShareData

/**
 * 分享模态框的基类，提供各类分享的基本数据
 */
abstract class BasicShareProvider {

    /**
     * 绑定传过来的分享数据，以便后续分享能使用正确的数据
     */
    abstract fun bindData(shareData: ShareData)

    /**
     * 提供图文模态框的展示
     */
    abstract fun addPnPicture(inflater: LayoutInflater, viewGroup: ViewGroup?, backgroundViewGroup: ViewGroup?)

    /**
     * 提供选择分享渠道列表
     */
    abstract fun provideShareChannels(): ArrayList<ShareChannel>

    /**
     * 获取所选渠道的分享信息
     */
    abstract fun getShareInfo(context: Context?, channel: ShareChannel)

    /**
     * 获取所选渠道的图文分享信息
     */
    abstract fun getPnPictureShareInfo(context: Context?, channel: ShareChannel)

    /**
     * 提供图文模态框的分享渠道
     */
    abstract fun providePictureShareChannels(): ArrayList<ShareChannel>

    /**
     * 关闭模态框的时候需要释放资源
     */
    abstract fun clear()

}
