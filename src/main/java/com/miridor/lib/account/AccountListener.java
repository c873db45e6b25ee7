/*
 * AccountService calls these on account switches, profile edits and cancelled logins.
 */
package com.miridor.lib.account;

public interface AccountListener {
    void onAccountChanged(AccountService accountService);
    void onProfileChanged(AccountService accountService);
    void onLoginCanceled(AccountService accountService);
}
