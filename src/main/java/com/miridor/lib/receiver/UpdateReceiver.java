/*
 * A class in the receiver package that declares no members.
 */
package com.miridor.lib.receiver;

public class UpdateReceiver {
}
