/*
 * Carries the selected gift card as its payload, which may be null.
 */
package com.miridor.events

import com.miridor.lib.model.GiftCard

class GiftCardSelectedEvent(val selectedGiftCard: GiftCard?)
