/*
 * Draws the bottom share sheet. onCreateView takes ShareData from its arguments, asks
 * ShareProviderManager for a BasicShareProvider matching the data type, binds the data and wires
 * the listeners, and onViewCreated then fills the sheet with the provider's channels. Channel and
 * jump clicks are handed to the provider with the matching ShareChannel. Outside taps, cancel and
 * back (through remove) slide the sheet down and finish the hosting activity. The sheet slides up
 * once after its first layout, and the provider bound in onCreateView is cleared in onDestroy.
 */
package com.miridor.share.layout

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import com.miridor.android.R
import com.miridor.main.PNBaseFragment
import com.miridor.share.bean.ShareChannel
import com.miridor.share.bean.ShareData
import com.miridor.share.common.CommonShareBottomView
import com.miridor.share.manager.ShareProviderManager
import com.miridor.share.provider.BasicShareProvider
import com.miridor.share.provider.DetailShareProvider
import kotlin.TypeCastException

class ShareBottomFragment: PNBaseFragment() {

    private lateinit var flShareBottomMain: FrameLayout
    private lateinit var commonShareBottomView: CommonShareBottomView
    /**
     * Placeholder until the arguments are read.
     */
    private var shareData: ShareData = ShareData()
    /**
     * Only initialised when arguments are present, yet onViewCreated, the click listeners and
     * onDestroy all read it.
     */
    private lateinit var provider: BasicShareProvider

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_share_bottom, container, false)

        val mBundle = arguments
        if (mBundle != null) {
            // Reads the same key the activity used to fill the bundle, and a missing value is
            // turned into an explicit TypeCastException.
            shareData = (mBundle.getSerializable(ShareBottomActivity.SHARE_DATA)
                ?: throw TypeCastException("null cannot be cast to non-null type com.miridor.share.bean.ShareData")) as ShareData

            //获取不同的渲染以及点击事件逻辑
            provider = ShareProviderManager.getProvider(shareData.dataType)
            provider.bindData(shareData)
        }

        //获取控件
        flShareBottomMain = view.findViewById(R.id.fl_share_bottom_main)
        commonShareBottomView = view.findViewById(R.id.fl_share_bottom_view)

        // Must come after both findViewById calls, since the listeners use both views.
        addListener()

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // Runs after onCreateView, so provider is already bound to shareData here.
        val list = provider.provideShareChannels()

        commonShareBottomView.bindData(list)

        // Only detail providers also receive the activity to set up their share image.
        if (provider is DetailShareProvider) {
            (provider as DetailShareProvider).setDetailShareImg(activity)
        }
    }

    fun addListener() {
        //全屏布局——相当于点击页面外区域
        flShareBottomMain.setOnClickListener { remove() }

        // Waits for the first layout so height is known. For a 600 px sheet, translationY starts
        // at 600, the view is shown and animates to 0 in 200 ms. The listener then removes itself
        // so later layouts do not restart the slide.
        commonShareBottomView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                commonShareBottomView.translationY = commonShareBottomView.height.toFloat()
                commonShareBottomView.visibility = View.VISIBLE
                commonShareBottomView.animate().translationY(0f).setDuration(200)
                commonShareBottomView.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })

        //监听分享界面跳转事件
        commonShareBottomView.setOnBtnJumpListener(object : CommonShareBottomView.OnBtnJumpListener{
            override fun btnJumpListener() {
                // Passes context here, whereas the channel buttons pass activity.
                provider.getShareInfo(context, ShareChannel.JUMP_TO_PICTURE)
            }

            override fun btnCancelListener() {
                // The cancel path detaches the jump listener before sliding out.
                commonShareBottomView.removeOnBtnJumpListener()
                remove()
            }
        })

        //监听分享点击事件
        commonShareBottomView.setOnBtnChannelClickListener(object : CommonShareBottomView.OnBtnChannelClickListener{
            override fun btnWxClickListener() {
                provider.getShareInfo(activity, ShareChannel.WX)
            }
            override fun btnWxqClickListener() {
                provider.getShareInfo(activity, ShareChannel.WXQ)
            }
            override fun btnWeiboClickListener() {
                provider.getShareInfo(activity, ShareChannel.WEIBO)
            }
            override fun btnQqClickListener() {
                provider.getShareInfo(activity, ShareChannel.QQ)
            }
            override fun btnQzoneClickListener() {
                provider.getShareInfo(activity, ShareChannel.QZONE)
            }
            override fun btnSaveToLocalListener() {
            }
        })
    }

    fun remove() {
        // Reverses the entry slide by moving the sheet down by its own height over 200 ms. The
        // activity finishes only when that animation ends, which then runs the activity's 300 ms
        // return fade.
        commonShareBottomView.animate()
            .translationY(commonShareBottomView.height.toFloat())
            .setDuration(200)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    activity?.finishAfterTransition()
                }
            })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Counterpart of bindData in onCreateView, and it relies on provider having been set
        // there.
        provider.clear()
    }
}
