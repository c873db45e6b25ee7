/*
 * PNSlideActivity subclass whose base fragment comes from ForgetFragment.newInstance().
 */
package com.miridor.account;

import androidx.fragment.app.Fragment;

import com.miridor.main.PNSlideActivity;

public class ForgetActivity extends PNSlideActivity {
	@Override
	public Fragment getBaseFragment() {
		return ForgetFragment.newInstance();
	}
}
