/*
 * Gift card event with a public pickId that stays zero until assigned.
 */
package com.miridor.events;

/**
 * 礼品卡event
 */
public class GiftCardEvent {
   public int pickId;
}
