/*
 * Hosts the fragment from ChatListFragment.newInstance() in a PNSlideActivity, supplies no default
 * title bar, and answers true to isNeedLogin.
 */
package com.miridor.messages

import androidx.fragment.app.Fragment
import com.miridor.lib.titlebar.BaseTitleBar
import com.miridor.main.PNSlideActivity

class ChatListActivity : PNSlideActivity() {

    override fun getBaseFragment(): Fragment {
        return ChatListFragment.newInstance()
    }

    override fun createDefaultTitleBar(): BaseTitleBar? {
        return null
    }


    override fun isNeedLogin(): Boolean {
        return true
    }

}
