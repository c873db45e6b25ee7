/*
 * Carries the selected coupon as its payload, which may be null.
 */
package com.miridor.events

import com.miridor.lib.model.Coupon

class CouponSelectedEvent(val selectedCoupon: Coupon?)
