/*
 * Hosts an AtPersonSearchFragment with no default title bar. actionStart opens it by firing an
 * ACTION_VIEW intent on a custom-scheme URI instead of naming this class.
 */
package com.miridor.feed

import android.content.Context
import android.content.Intent

import androidx.fragment.app.Fragment

import com.miridor.lib.network.HttpURL
import com.miridor.lib.titlebar.BaseTitleBar
import com.miridor.main.PNBaseActivity

class AtPersonSearchActivity : PNBaseActivity() {


    override fun getBaseFragment(): Fragment {
        return AtPersonSearchFragment.newInstance()
    }

    override fun createDefaultTitleBar(): BaseTitleBar? {
        // Returning null means the base activity adds no default title bar.
        return null
    }

    companion object {
        fun actionStart(context: Context) {
            val httpUrl = HttpURL("soltebex://at_search")
            context.startActivity(Intent(Intent.ACTION_VIEW, httpUrl.toUri()))
        }
    }

}
