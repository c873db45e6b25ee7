/*
 * Short-lived activity for the payment return: on resume it forwards the extra to
 * AbcPayCallbackInstance and finishes at once, never setting any content.
 */
package com.miridor.lib.pay

import android.app.Activity
import android.os.Bundle
import android.view.Window

/**
 * pay callback
 *
 *
 * <pre>
 * data wrapped:
 * Activity.getIntent().getStringExtra("from_bankabc_param")
</pre> *
 */
class AbcPayEntryActivity : Activity() {
    companion object {

        private const val FROM_BANK_ABC = "from_bankabc_param"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
    }

    override fun onResume() {
        super.onResume()
        val param = intent.getStringExtra(FROM_BANK_ABC)
        AbcPayCallbackInstance.parseCallBack(param)
        finish()
    }
}
