package com.miridor.address

import androidx.fragment.app.Fragment

import com.miridor.main.PNSlideActivity

/**
 * Hosts AddressListFragment for soltebex://address_manage (the user's addresses) and
 * soltebex://address_select (pick one for an order); requires a logged-in user.
 */
class AddressListActivity : PNSlideActivity() {

    override fun getBaseFragment(): Fragment {
        return AddressListFragment()
    }

    override fun isNeedLogin(): Boolean {
        return true
    }
}
