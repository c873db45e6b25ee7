/*
 * Exposes the root view of a waterfall pager page, which may be null.
 */
package com.miridor.home.entrance

import android.view.View

interface IHomeWaterfallPager {
    val view: View?
}
