/*
 * Opens IdListFragment inside the PNSlideActivity shell and requires a logged-in user.
 * REQUEST_CODE holds the request code 1001.
 */
package com.miridor.id

import android.os.Bundle

import androidx.fragment.app.Fragment

import com.miridor.main.PNSlideActivity

class IdListActivity: PNSlideActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun getBaseFragment(): Fragment {
        return IdListFragment.newInstance()
    }

    override fun isNeedLogin(): Boolean {
        return true
    }

    companion object {
        const val REQUEST_CODE = 1001
    }
}
