/*
 * Sets mStatus to 0 before BaseLoginActivity.onCreate runs, so the base sees it.
 */
package com.miridor.account;

import android.os.Bundle;

public class LoginActivity extends BaseLoginActivity {

    @Override
    public void onCreate(Bundle savedInstance) {
        mStatus = 0;
        super.onCreate(savedInstance);
    }
}
