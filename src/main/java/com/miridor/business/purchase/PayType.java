/*
 * Source-retained int constants for payment types; the annotation is dropped after compilation.
 */
package com.miridor.business.purchase;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface PayType {
    int PAY_TYPE_PLUS_MEMBER = 6;
    int PAY_TYPE_SPEED = 7;
    int PAY_TYPE_NORMAL = 9;
}
