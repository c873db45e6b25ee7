/*
 * Sets mStatus to 1, rather than LoginActivity's 0, before BaseLoginActivity.onCreate runs.
 */
package com.miridor.account;

import android.os.Bundle;

public class QuickLoginActivity extends BaseLoginActivity
{

    @Override
    public void onCreate(Bundle savedInstance)
    {
        mStatus = 1;
        super.onCreate(savedInstance);
    }

}
