/*
 * A status-layout child click listener whose error, empty and custom child handlers all take no
 * action.
 */
package com.miridor.business.purchase

import android.view.View
import me.bakumon.statuslayoutmanager.library.OnStatusChildClickListener

class StatusChildClickListener : OnStatusChildClickListener {
    override fun onErrorChildClick(view: View) {
    }

    override fun onEmptyChildClick(view: View) {
    }

    override fun onCustomerChildClick(view: View) {
    }
}
