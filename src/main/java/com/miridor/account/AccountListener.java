/*
 * Callback contract through which AccountService reports account, profile and login-cancel events.
 */
package com.miridor.account;

public interface AccountListener {

	void onAccountChanged(AccountService service);

	void onProfileChanged(AccountService service);

    void onLoginCanceled(AccountService accountService);

}
