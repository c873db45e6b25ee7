/*
 * A dialog with no title bar that plays a campaign Lottie animation once and offers two ways out.
 * Tapping the animation opens the campaign page, on the beta or production host as DebugHelper
 * reports, logs the click and closes; the close button only closes. show() stores a "channel"
 * cookie with value "10th_campaign" and logs the entry. Both buttons close through the overridden
 * dismiss(), which overwrites that cookie with the text "null" and runs the callback from
 * onDismissed before the window goes away.
 */
package com.miridor.campaign

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.Window

import androidx.appcompat.widget.AppCompatImageView

import com.airbnb.lottie.LottieAnimationView
import com.miridor.android.R
import com.miridor.helpers.NavigationHelper
import com.miridor.lib.helpers.DebugHelper
import com.miridor.lib.log.PNLogger
import com.miridor.lib.network.OkHttpUtil

import okhttp3.Cookie

class TenthAnniversaryPopup(context: Context) : Dialog(context) {

    /**
     * Set through onDismissed; while null, dismissing runs no extra code.
     */
    private var onDismissCallback: (() -> Unit)? = null

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_10th_anniversary_popup, null)
        setContentView(view)

        val lottieView = view.findViewById<LottieAnimationView>(R.id.lottieView)
        lottieView.setImageAssetsFolder("10th-pop-lottie/images")
        lottieView.setAnimation("10th-pop-lottie/data.json")
        // A repeat count of 0 plays the animation once and stops on its last frame.
        lottieView.repeatCount = 0
        lottieView.playAnimation()

        lottieView.setOnClickListener {
            NavigationHelper.goTo(context,
                "${if (DebugHelper.INSTANCE.isBetaApi()) "https://mbeta.ticketsite.example/" else "https://m.ticketsite.example/"}campaign/10th-anniversary/main.html?fullscreen=1")

            PNLogger.click10thCampaignHomePopBox()
            dismiss()
        }

        view.findViewById<AppCompatImageView>(R.id.btnClose).setOnClickListener {
            dismiss()
        }

        // Makes the window itself transparent, so only the inflated layout is drawn.
        window?.setBackgroundDrawableResource(android.R.color.transparent)
    }

    /**
     * Returns this so a caller can chain it, as in TenthAnniversaryPopup(ctx).onDismissed { ...
     * }.show().
     */
    fun onDismissed(callback: () -> Unit): TenthAnniversaryPopup {
        onDismissCallback = callback
        return this
    }

    override fun show() {
        super.show()
        OkHttpUtil.addCookie(
            Cookie.Builder().name("channel").value("10th_campaign").domain("ticketsite.example").expiresAt(Long.MAX_VALUE)
                .build()
        )
        PNLogger.enter10thCampaignHomePopBox()
    }

    override fun dismiss() {
        OkHttpUtil.addCookie(
            Cookie.Builder().name("channel").value("null").domain("ticketsite.example").expiresAt(Long.MAX_VALUE).build()
        )
        // The callback runs before super.dismiss(), while the dialog is still showing.
        onDismissCallback?.invoke()
        super.dismiss()
    }
}
