/*
 * Hosts ProxyBuyChooseTicketFragment as the base fragment of a PNSlideActivity screen.
 */
package com.miridor.business.proxybuy

import androidx.fragment.app.Fragment
import com.miridor.main.PNSlideActivity

class ProxyBuyChooseTicketActivity : PNSlideActivity() {

    override fun getBaseFragment(): Fragment {
        return ProxyBuyChooseTicketFragment()
    }
}
