/*
 * Registration screen whose content is a new RegisterFragment. When the account changes and the
 * sender has a profile, it shows a success toast and closes itself.
 */
package com.miridor.account;

import android.widget.Toast;

import com.miridor.lib.account.AccountService;
import com.miridor.lib.base.BaseFragment;
import com.miridor.lib.base.SlideActivity;

/**
 * 用户注册页面
 */
public class RegisterActivity extends SlideActivity{

    @Override
    public BaseFragment getBaseFragment() {
        return new RegisterFragment();
    }

    @Override
    public void onAccountChanged(AccountService sender) {
        if(sender.profile() != null) {
            Toast.makeText(this, "注册成功!", Toast.LENGTH_SHORT).show();
            this.finish();
        }
    }
}
