/*
 * Declares an empty public class with no fields or methods.
 */
package com.miridor.messages;

public class UserMsgBiz {
}
