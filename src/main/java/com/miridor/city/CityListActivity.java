package com.miridor.city;

import com.miridor.lib.base.BaseFragment;
import com.miridor.main.PNSlideActivity;

/**
 * Hosts a new NewCityListFragment each time the fragment is requested.
 */
public class CityListActivity extends PNSlideActivity {

    @Override
    public BaseFragment getBaseFragment() {
        return new NewCityListFragment();
    }
}
