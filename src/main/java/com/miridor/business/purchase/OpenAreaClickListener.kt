/*
 * On click, hides the activity's mask view and then calls singleArea on the OpenAreaTask's
 * fragment.
 */
package com.miridor.business.purchase

import android.view.View

internal class OpenAreaClickListener(
    private val openAreaTask: OpenAreaTask,
    private val chooseActivity: ChooseTicketB2CActivity
) : View.OnClickListener {
    override fun onClick(view: View?) {
        chooseActivity.hideMaskView()
        openAreaTask.fragment.singleArea()
    }
}
