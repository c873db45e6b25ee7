/*
 * Hosts a new NSearchFragment without a default title bar; the fragment's own layout supplies the
 * back button.
 */
package com.miridor.business.search;

import com.miridor.util.base.BaseActivity;
import com.miridor.util.base.BaseFragment;
import com.miridor.util.titlebar.BaseTitleBar;

public class SearchAcitivity extends BaseActivity  {

    @Override
    public BaseFragment getBaseFragment() {
        return new NSearchFragment();
    }

    @Override
    public BaseTitleBar createDefaultTitleBar() {
        return null;
    }

}
