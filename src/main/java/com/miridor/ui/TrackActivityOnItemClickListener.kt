/*
 * Click callbacks for activity, banner and shop items, each given the data, view and position.
 */
package com.miridor.ui

import android.view.View

interface TrackActivityOnItemClickListener {
    fun trackClickActivity(data: Any?, view: View?, position: Int)
    fun trackClickBanner(data: Any?, view: View?, position: Int)
    fun trackClickShop(data: Any?, view: View?, position: Int)
}
