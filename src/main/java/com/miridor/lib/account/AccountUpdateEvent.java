/*
 * Empty marker that AccountService posts on the default EventBus when the user logs out.
 */
package com.miridor.lib.account;

public class AccountUpdateEvent {
}
