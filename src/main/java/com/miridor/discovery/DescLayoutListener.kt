/*
 * After the description view's first layout pass it removes itself, so it fires only once, and 500
 * ms later it has the activity re-initialize its app-bar behavior through RefreshBehaviorRunnable.
 */
package com.miridor.discovery

import android.view.ViewTreeObserver
import android.widget.TextView

import com.miridor.android.R

class DescLayoutListener(internal var activity: CommunityDetailActivity) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        activity.findViewById<TextView>(R.id.tv_desc).postDelayed(RefreshBehaviorRunnable(this), 500)
        activity.findViewById<TextView>(R.id.tv_desc).viewTreeObserver.removeOnGlobalLayoutListener(this)
    }
}
