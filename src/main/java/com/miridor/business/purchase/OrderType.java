/*
 * Source-retained int constants naming order kinds; -1 marks an unknown type and the other values
 * are not consecutive.
 */
package com.miridor.business.purchase;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface OrderType {
    int ORDER_TYPE_UNKNOWN = -1;
    int ORDER_TYPE_TICKET = 1;
    int ORDER_TYPE_PINTUAN = 2;
    int ORDER_TYPE_GRAB_TICKET = 5;
    int ORDER_TYPE_PLUS_MEMBER = 60;
    int ORDER_TYPE_SPEED_PACK = 70;
}
