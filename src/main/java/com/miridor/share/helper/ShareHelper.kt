/*
 * Dispatches a ShareModel to WeChat chat, WeChat Moments, QQ, Qzone or saving to local storage.
 * Each public entry picks a share variant by testing which model fields are non-empty, in a fixed
 * priority order. Most variants first obtain a thumbnail through an ImgObserverUtils observable,
 * move to the main thread with observeOn, and only then hand title, desc, url and that image to
 * WXUtils or QQShareHelper. The thumbnail source falls back from linkIconUrl to imageURL to a
 * built-in default.
 */
package com.miridor.share.helper

import android.app.Activity
import android.content.Context
import android.text.TextUtils

import com.miridor.lib.helpers.DebugHelper
import com.miridor.lib.model.ShareModel
import com.miridor.lib.util.PnToastUtils
import com.miridor.share.channel.qq.QQShareHelper
import com.miridor.sso.wx.WXUtils
import com.obdelia.azeroth.utils.FileUtils

import io.reactivex.android.schedulers.AndroidSchedulers

object ShareHelper {
    var shareModel: ShareModel? = null
    //channel
    /**
     * weixin
     */
    fun shareToWechat(shareModel: ShareModel, context: Context){
        // When WXUtils.isSupportShare returns false the method returns at once and nothing is
        // shared or fetched.
        if (!WXUtils.isSupportShare(context!!,true)){
            return
        }
        // Priority is shareImageUrl, then mpUrl, then videoUrl, then plain link. For example, a
        // model with both shareImageUrl and mpUrl set is shared as an image and the mini program
        // is ignored.
        if (!TextUtils.isEmpty(shareModel.shareImageUrl)){
            shareToWechatWithImage(shareModel,context)
        }else if (!TextUtils.isEmpty(shareModel.mpUrl)){// weixin_share_miniprogram
            shareToWechatWithMiniPrograms(shareModel,context)
        }else if (!TextUtils.isEmpty(shareModel.videoUrl)){
            shareToWechatWithVideoLink(shareModel,context)
        }else{
            shareToWechatWithCommonLink(shareModel,context)
        }

    }

    fun shareToMoments(shareModel: ShareModel, context: Context){
        // Moments has only two branches, so mpUrl and videoUrl are never consulted here; anything
        // without shareImageUrl goes out as a link.
        if(!WXUtils.isSupportShareFriends(context!!, true)){
            return
        }
        if(!TextUtils.isEmpty(shareModel.shareImageUrl)){
            shareToMomentsWithImage(shareModel,context)
        }else{
            shareToMomentsWithLink(shareModel,context)
        }
    }

    /**
     * qq
     */
    fun shareToQQ(shareModel: ShareModel, context: Activity){
        // Unlike the WeChat entries, there is no support check before the QQ share starts.
        if(!TextUtils.isEmpty(shareModel.shareImageUrl)){
            shareToQQWithImage(shareModel,context)
        }else{
            shareToQQWithLink(shareModel,context)
        }
    }

    /**
     * qzone
     */
    fun shareToQzone(shareModel: ShareModel, context: Activity){
        // Qzone always shares a link, even when shareImageUrl is set.
        shareToQzoneWithLink(shareModel,context)
    }

    /**
     * local
     */
    fun shareToLocal(shareModel: ShareModel, context: Context){
        // There is no observeOn here, so the toast and FileUtils.notifyFile run on whatever thread
        // saveToLocal emits on. The emitted value is used both in the toast text and as the file
        // argument to notifyFile.
        ImgObserverUtils.saveToLocal(shareModel?.shareImageUrl,context).subscribe {
            PnToastUtils.showCenterLong("保存到"+it)
            FileUtils.notifyFile(context,it)
        }
    }


    private fun shareToWechatWithMiniPrograms(shareModel: ShareModel, context: Context) {
        // Read once per call and passed unchanged to shareMiniProgram in both branches below.
        val isMiniAPIFormat = DebugHelper.INSTANCE.isMiniProgramPreviewApi()
        // The cover comes from mpImageUrl first, then imageURL, then the default cover when both
        // are empty.
        if(!TextUtils.isEmpty(shareModel?.mpImageUrl)){
            ImgObserverUtils.getAutoSideImageWithLinkObserableWithDefaultMiniProgramPic(shareModel?.mpImageUrl,context)
                    .flatMap({
                        // flatMap chains compression after the image fetch, so shareMiniProgram
                        // receives the compressed result, not the fetched image.
                        ImgObserverUtils.getCompressedImgForMiniprogram(it,context)//压缩小程序的缩略图
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        // share
                        WXUtils.shareMiniProgram(shareModel.title,shareModel.desc,shareModel.url, shareModel?.mpUrl, it, isMiniAPIFormat, context)
                    })
        }else{
            if(!TextUtils.isEmpty(shareModel?.imageURL)){
                ImgObserverUtils.getAutoSideImageWithLinkObserableWithDefaultMiniProgramPic(shareModel?.imageURL,context)
                        .flatMap({
                            ImgObserverUtils.getCompressedImgForMiniprogram(it,context)//压缩小程序的缩略图
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            // share
                            WXUtils.shareMiniProgram(shareModel.title,shareModel.desc,shareModel.url, shareModel?.mpUrl, it, isMiniAPIFormat, context)
                        })
            }else{
                shareToWechatWithMiniProgramsWithDefaultCover(shareModel,context)
            }
        }
    }

    /**
     * Uses getDefaultBitmap without the compression step. Being public, it can be called directly,
     * skipping the support check in shareToWechat.
     */
    fun shareToWechatWithMiniProgramsWithDefaultCover(shareModel: ShareModel, context: Context) {
        val isMiniAPIFormat = DebugHelper.INSTANCE.isMiniProgramPreviewApi()
        ImgObserverUtils.getDefaultBitmap(context).observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    WXUtils.shareMiniProgram(shareModel?.title,shareModel?.desc,shareModel?.url, shareModel?.mpUrl, it, isMiniAPIFormat, context)
                })
    }

    private fun shareToWechatWithImage(shareModel: ShareModel, context: Context) {
        // Repeats the caller's emptiness check, so an empty shareImageUrl never reaches
        // shareSinglePicture.
        if(!TextUtils.isEmpty(shareModel?.shareImageUrl)){
            // The false flag is the only difference from the call in shareToMomentsWithImage,
            // which passes true.
            WXUtils.shareSinglePicture(context,shareModel?.shareImageUrl,false)
        }
    }


    /**
     * Icon fallback runs linkIconUrl, then imageURL, then getDefaultBitmapIcon. Every branch
     * passes an empty string as the sixth argument and true as the last.
     */
    private fun shareToWechatWithCommonLink(shareModel: ShareModel, context: Context) {
        //weixin_share_link
        if(!TextUtils.isEmpty(shareModel?.linkIconUrl)){
            ImgObserverUtils.getRemoteIconWithLinkObservable(shareModel?.linkIconUrl,context)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        WXUtils.shareWithFriend(context,shareModel.title,shareModel.desc,it,shareModel.url,"", true)
                    })
        }else{
            if(!TextUtils.isEmpty(shareModel?.imageURL)){
                ImgObserverUtils.getRemoteIconWithLinkObservable(shareModel?.imageURL,context)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            WXUtils.shareWithFriend(context,shareModel.title,shareModel.desc,it,shareModel.url,"", true)
                        })
            }else{
                ImgObserverUtils.getDefaultBitmapIcon(context).observeOn(AndroidSchedulers.mainThread()).subscribe({
                    WXUtils.shareWithFriend(context,shareModel.title,shareModel.desc,it,shareModel.url,"", true)
                })
            }
        }
    }

    /**
     * Same three-level icon fallback as the common link, but the result goes to
     * shareWithSomeBodyWithVideo with a false flag.
     */
    private fun shareToWechatWithVideoLink(shareModel: ShareModel, context: Context) {
        // weixin_share_video
        if(!TextUtils.isEmpty(shareModel?.linkIconUrl)){
            ImgObserverUtils.getRemoteIconWithLinkObservable(shareModel?.linkIconUrl,context)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        WXUtils.shareWithSomeBodyWithVideo(context,shareModel?.title,shareModel?.desc,it,shareModel?.url,false)
                    })
        }else{
            if(!TextUtils.isEmpty(shareModel?.imageURL)){
                ImgObserverUtils.getRemoteIconWithLinkObservable(shareModel?.imageURL,context)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            WXUtils.shareWithSomeBodyWithVideo(context,shareModel?.title,shareModel?.desc,it,shareModel?.url,false)
                        })
            }else{
                ImgObserverUtils.getDefaultBitmapIcon(context).observeOn(AndroidSchedulers.mainThread()).subscribe({
                    WXUtils.shareWithSomeBodyWithVideo(context,shareModel?.title,shareModel?.desc,it,shareModel?.url,false)
                })
            }
        }
    }

    private fun shareToMomentsWithImage(shareModel: ShareModel, context: Context){
        if(!TextUtils.isEmpty(shareModel?.shareImageUrl)){
            //weixin_share_pengyouquan_image
            WXUtils.shareSinglePicture(context,shareModel?.shareImageUrl,true)
        }
    }

    /**
     * Mirrors shareToWechatWithCommonLink step for step but calls shareWithFriends instead of
     * shareWithFriend.
     */
    private fun shareToMomentsWithLink(shareModel: ShareModel, context: Context) {
        // weixin_share_pengyouquan_link
        if(!TextUtils.isEmpty(shareModel?.linkIconUrl)){
            ImgObserverUtils.getRemoteIconWithLinkObservable(shareModel?.linkIconUrl,context)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        WXUtils.shareWithFriends(context,shareModel.title,shareModel.desc,it,shareModel.url,"", true)
                    })
        }else{
            if(!TextUtils.isEmpty(shareModel?.imageURL)){
                ImgObserverUtils.getRemoteIconWithLinkObservable(shareModel?.imageURL,context)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            WXUtils.shareWithFriends(context,shareModel.title,shareModel.desc,it,shareModel.url,"", true)
                        })
            }else{
                ImgObserverUtils.getDefaultBitmapIcon(context).observeOn(AndroidSchedulers.mainThread()).subscribe({
                    WXUtils.shareWithFriends(context,shareModel.title,shareModel.desc,it,shareModel.url,"", true)
                })
            }
        }
    }

    /**
     * Only shareImageUrl is passed, so title, desc and url do not reach QQ in an image share.
     */
    private fun shareToQQWithImage(shareModel: ShareModel, context: Activity) {
        if(!TextUtils.isEmpty(shareModel?.shareImageUrl)){
            QQShareHelper.sharePictureToQQ(context, shareModel?.shareImageUrl)
        }
    }

    /**
     * getLocalLinkWithRemoteLink emits a value that becomes the image argument of shareLinkToQQ.
     * When neither linkIconUrl nor imageURL is set, the share runs synchronously with an empty
     * string in that position rather than loading a default image.
     */
    private fun shareToQQWithLink(shareModel: ShareModel, context: Activity) {
        if(!TextUtils.isEmpty(shareModel?.linkIconUrl)){
            ImgObserverUtils.getLocalLinkWithRemoteLink(shareModel?.linkIconUrl,context)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        QQShareHelper.shareLinkToQQ(context, shareModel?.title,shareModel?.desc,shareModel.url, it)
                    })
        }else{
            if(!TextUtils.isEmpty(shareModel?.imageURL)){
                ImgObserverUtils.getLocalLinkWithRemoteLink(shareModel?.imageURL,context)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            QQShareHelper.shareLinkToQQ(context, shareModel?.title,shareModel?.desc,shareModel?.url, it)
                        })
            }else{
                QQShareHelper.shareLinkToQQ(context, shareModel?.title,shareModel?.desc,shareModel?.url, "")
            }
        }
    }

    /**
     * linkIconUrl goes through getLocalLinkWithRemoteLink first, but imageURL is passed to
     * shareLinkToQzone directly without that conversion. When both are empty,
     * getDefaultBitmapLocalLink supplies the value. For example, a model with only imageURL set
     * shares immediately, with no observable and no thread switch.
     */
    private fun shareToQzoneWithLink(shareModel: ShareModel, context: Activity) {
        if (!TextUtils.isEmpty(shareModel?.linkIconUrl)) {
            ImgObserverUtils.getLocalLinkWithRemoteLink(shareModel?.linkIconUrl, context)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        QQShareHelper.shareLinkToQzone(context, shareModel.title, shareModel.desc, shareModel.url, it)
                    })
        } else {
            if (!TextUtils.isEmpty(shareModel?.imageURL)) {
                QQShareHelper.shareLinkToQzone(context, shareModel.title, shareModel.desc, shareModel.url, shareModel?.imageURL)
            } else {
                ImgObserverUtils.getDefaultBitmapLocalLink(context)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            QQShareHelper.shareLinkToQzone(context, shareModel.title, shareModel.desc, shareModel.url, it)
                        })
            }
        }
    }

}
