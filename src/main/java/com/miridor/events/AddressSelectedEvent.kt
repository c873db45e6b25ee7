/*
 * Wraps one chosen AddressBean so it travels as a single event object.
 */
package com.miridor.events

import com.miridor.lib.model.AddressBean

class AddressSelectedEvent(val address: AddressBean)
