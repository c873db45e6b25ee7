package com.miridor.lib.model;

/** The gift card as the order and user-card answers name it: the same record as {@link GiftCard}. */
public class GiftCardBean extends GiftCard {
}
