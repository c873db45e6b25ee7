/*
 * Hosts the bottom share panel as a full-screen activity. startAction passes a ShareData extra and
 * scene-transition options, and onCreate reads the extra back and adds ShareBottomFragment with
 * the same data in its arguments. While alive, the activity is registered on the default EventBus,
 * and doShareAction turns each ShareActionEvent's channel into a ShareHelper call plus a sticky
 * ShareEvent report. Back presses are routed to the fragment so the panel slides out before the
 * activity finishes.
 */
package com.miridor.share.layout

import android.app.Activity
import android.app.ActivityOptions
import android.content.Intent
import android.os.Bundle
import android.transition.Fade
import androidx.appcompat.app.AppCompatActivity
import com.miridor.android.R
import com.miridor.share.bean.ShareChannel
import com.miridor.share.bean.ShareData
import com.miridor.share.event.ShareActionEvent
import com.miridor.share.event.ShareEvent
import com.miridor.share.helper.ShareHelper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class ShareBottomActivity : AppCompatActivity() {

    /**
     * Replaced in onCreate by the extra and kept for gotoPnPictureActivity.
     */
    var shareData: ShareData = ShareData()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // These fades only run because startAction launches with makeSceneTransitionAnimation
        // options, and finishAfterTransition plays the return fade.
        window.enterTransition = Fade().setDuration(300)
        window.returnTransition = Fade().setDuration(300)
        setContentView(R.layout.activity_share_bottom)
        // The isRegistered check avoids the exception EventBus throws when the same subscriber
        // registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        // Requires the SHARE_DATA extra written by startAction, since the cast to a non-null
        // ShareData fails when it is missing.
        shareData = intent?.extras?.get(SHARE_DATA) as ShareData
        val fragment = ShareBottomFragment()
        val bundle = Bundle()
        bundle.putSerializable("shareData", shareData)
        val fragmentManager = this@ShareBottomActivity.supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        fragment.arguments = bundle
        // After recreation the FragmentManager restores the fragment itself, so it is only added
        // on a fresh start and the commit is then empty.
        if (savedInstanceState == null) transaction.add(R.id.share_container, fragment, "BottomFragment")
        transaction.commit()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Each branch makes the share call first and posts the sticky ShareEvent afterwards, so a
     * throwing share skips the report and lands in the catch. Each channel passes its own code to
     * ShareEvent. WEIBO and any other channel fall into else and do nothing. Because the post is
     * sticky, subscribers that register later still receive the last ShareEvent.
     */
    @Subscribe
    fun doShareAction(shareActionEvent: ShareActionEvent) {
        try {
            when (shareActionEvent.channel) {
                ShareChannel.WX -> {
                    ShareHelper.shareToWechat(shareActionEvent.shareModel, this)
                    //报告数据
                    EventBus.getDefault().postSticky(ShareEvent(1, true))
                }
                ShareChannel.WXQ -> {
                    ShareHelper.shareToMoments(shareActionEvent.shareModel, this)
                    //报告数据
                    EventBus.getDefault().postSticky(ShareEvent(2, true))
                }
                ShareChannel.QQ -> {
                    ShareHelper.shareToQQ(shareActionEvent.shareModel, this)
                    //报告数据
                    EventBus.getDefault().postSticky(ShareEvent(4, true))
                }
                ShareChannel.QZONE -> {
                    ShareHelper.shareToQzone(shareActionEvent.shareModel, this)
                    //报告数据
                    EventBus.getDefault().postSticky(ShareEvent(5, true))
                }
                // The report is posted before navigating because gotoPnPictureActivity finishes
                // this activity.
                ShareChannel.JUMP_TO_PICTURE -> {
                    //报告数据
                    EventBus.getDefault().postSticky(ShareEvent(6, true))
                    gotoPnPictureActivity()
                }
                ShareChannel.SAVE_TO_LOCAL -> {
                    ShareHelper.shareToLocal(shareActionEvent.shareModel, this)
                    //报告数据
                    EventBus.getDefault().postSticky(ShareEvent(7, true))
                }
                else -> {}
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun onBackPressed() {
        val fragment = supportFragmentManager.findFragmentById(R.id.share_container)
        //如果当前Fragment是shareBottomFragment, shareBottomFragment拦截掉返回事件，调用自身remove方法
        if (fragment is ShareBottomFragment) {
            fragment.remove()
        } else {
            // Any other fragment in the container gets the default back handling.
            super.onBackPressed()
        }
    }

    /**
     * Opens the picture page with the same ShareData and closes this panel with its return fade.
     */
    private fun gotoPnPictureActivity(){
        SharePnPictureActivity.startAction(this, shareData)
        finishAfterTransition()
    }

    companion object {

        const val SHARE_DATA = "shareData"

        /**
         * 跳转底部分享面板页面
         * context 上下文
         * shareData 分享数据实体类
         */

        fun startAction(context: Activity, shareData: ShareData) {
            // An Activity is required because makeSceneTransitionAnimation needs one. The
            // ShareData travels as a Serializable extra under SHARE_DATA.
            val intent = Intent(context, ShareBottomActivity::class.java)
            intent.putExtra(SHARE_DATA, shareData)
            context.startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(context).toBundle())
        }
    }

}
