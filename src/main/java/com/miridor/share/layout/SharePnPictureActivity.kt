/*
 * Hosts the picture-share screen: it reads a ShareData from the launching intent, places a
 * SharePnPictureFragment into the share container with the same data, and listens on the default
 * EventBus for ShareActionEvent. For each event it calls the ShareHelper method for the chosen
 * channel, posts a sticky ShareEvent carrying a numeric channel code, and then closes itself
 * through onBackPressed. EventBus registration in onCreate is paired with unregistration in
 * onDestroy, so events are only handled while the activity exists.
 */
package com.miridor.share.layout

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.Fragment

import com.obdelia.azeroth.utils.ToastUtils
import com.gyf.barlibrary.BarHide
import com.gyf.barlibrary.ImmersionBar
import com.miridor.android.R
import com.miridor.lib.titlebar.BaseTitleBar
import com.miridor.main.PNBaseActivity
import com.miridor.share.bean.ShareChannel
import com.miridor.share.bean.ShareData
import com.miridor.share.event.ShareActionEvent
import com.miridor.share.event.ShareEvent
import com.miridor.share.helper.ShareHelper

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * 票生活内部分享图片类型分享界面
 */
class SharePnPictureActivity : PNBaseActivity() {

    companion object {
        /**
         * The same key is used for the intent extra and the fragment argument, and the fragment
         * reads the literal "shareData", so this value must keep that text.
         */
        var SHAREDATA = "shareData"

        fun startAction(context: Activity, shareData: ShareData) {
            val intent  = Intent(context, SharePnPictureActivity::class.java)
            intent.putExtra(SHAREDATA, shareData)
            context.startActivity(intent)
        }
    }

    var shareData = ShareData()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_share_bottom)
        // The check keeps a second register call from throwing if onCreate runs again on the same
        // registered instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // If the extra is missing, the cast of null to the non-null ShareData throws here and
        // onCreate fails.
        shareData = intent?.extras?.get(SHAREDATA) as ShareData
        val pnPictureFragment = SharePnPictureFragment()
        val bundle = Bundle()
        bundle.putSerializable(SHAREDATA, shareData)
        val transaction = supportFragmentManager.beginTransaction()
        pnPictureFragment.arguments = bundle
        // On recreation the fragment manager restores the old fragment, so adding again would
        // stack a duplicate; commit then runs on an empty transaction.
        if (savedInstanceState == null) transaction.add(R.id.share_container, pnPictureFragment, "PnPictureFragment")
        transaction.commit()
        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_STATUS_BAR).init()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * With no thread mode given, EventBus calls this on whatever thread posted the event.
     */
    @Subscribe
    fun doShareAction(shareActionEvent: ShareActionEvent) {
        try {
            when (shareActionEvent.channel) {
                ShareChannel.WX -> {
                    ShareHelper.shareToWechat(shareActionEvent.shareModel, this)
                    // Sticky posting keeps the latest ShareEvent so subscribers that register
                    // later still receive it; the codes used are 1 for WX, 2 for WXQ, 4 for QQ, 5
                    // for QZONE and 7 for SAVE_TO_LOCAL.
                    EventBus.getDefault().postSticky(
                        ShareEvent(
                            1,
                            true
                        )
                    )
                }
                ShareChannel.WXQ -> {
                    ShareHelper.shareToMoments(shareActionEvent.shareModel, this)
                    EventBus.getDefault().postSticky(
                        ShareEvent(
                            2,
                            true
                        )
                    )
                }
                // Weibo only shows a toast and posts no ShareEvent, but the screen is still closed
                // below.
                ShareChannel.WEIBO -> ToastUtils.showShortSafe("功能维护中")
                ShareChannel.QQ -> {
                    ShareHelper.shareToQQ(shareActionEvent.shareModel, this)
                    EventBus.getDefault().postSticky(
                        ShareEvent(
                            4,
                            true
                        )
                    )
                }
                ShareChannel.QZONE -> {
                    ShareHelper.shareToQzone(shareActionEvent.shareModel, this)
                    EventBus.getDefault().postSticky(
                        ShareEvent(
                            5,
                            true
                        )
                    )
                }
                ShareChannel.SAVE_TO_LOCAL -> {
                    ShareHelper.shareToLocal(shareActionEvent.shareModel, this)
                    EventBus.getDefault().postSticky(
                        ShareEvent(
                            7,
                            true
                        )
                    )
                }
                else -> {
                }
            }
            // Runs for every channel, including Weibo and unmatched ones; if a helper throws, the
            // catch skips this and the screen stays open.
            onBackPressed()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onBackPressed() {
        val fragment: Fragment? =
            supportFragmentManager.findFragmentById(R.id.share_container)
        // When the share fragment is present, its remove finishes the whole activity instead of
        // popping the fragment.
        if(fragment is SharePnPictureFragment) {
            fragment.remove()
        } else {
            super.onBackPressed()
        }
    }

    override fun createDefaultTitleBar(): BaseTitleBar? {
        return null
    }
}
