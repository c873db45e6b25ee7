/*
 * Package-private enum of three states a permission can be reported in.
 */
package com.obdelia.chat.runtimepermissions;

enum Permissions {
    GRANTED,
    DENIED,
    NOT_FOUND
}
