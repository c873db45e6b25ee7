/*
 * Posted by DescLayoutListener; calls the activity's refreshBehavior when it runs.
 */
package com.miridor.discovery

class RefreshBehaviorRunnable(private var descListener: DescLayoutListener) : Runnable {
    override fun run() {
        descListener.activity.refreshBehavior()
    }
}
