/*
 * Hosts the payment-success fragment in a slide activity. When the title bar button is tapped or
 * back is pressed, it sends the user to MainActivity and clears the activities above it.
 */
package com.miridor.business.pay

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.miridor.main.MainActivity
import com.miridor.main.PNSlideActivity

class PaySuccessActivity : PNSlideActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        titlebar.mButtonLL.setOnClickListener {
            val intent = Intent(context, MainActivity::class.java)
            // CLEAR_TOP removes the activities above an existing MainActivity, so the payment
            // screens leave the back stack.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(intent)
            finishAfterTransition()
        }
    }

    override fun getBaseFragment(): Fragment {
        return PaySuccessFragment.newInstance()
    }


    override fun scheme(): String {
        return "order_pay_success"
    }

    override fun setFinishAnim() {
        // no op
    }

    override fun setStartAnim() {
        // no op
    }

    override fun onBackPressed() {
        // super runs first, so this activity finishes before MainActivity is started.
        super.onBackPressed()

        val intent = Intent(context, MainActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
    }

    fun actionStart(context: Context) {

    }

}
