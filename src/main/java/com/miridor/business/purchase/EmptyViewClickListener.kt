/*
 * A click listener that takes no action on click.
 */
package com.miridor.business.purchase

import android.view.View

private object EmptyViewClickListener : View.OnClickListener {
    override fun onClick(view: View?) {

    }
}
