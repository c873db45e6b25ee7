/*
 * Serializable container for two lists of gift cards, where reading the second list also marks
 * every card in it as disabled, so a card's disabled flag depends on which getter last returned
 * it.
 */
package com.miridor.lib.model;

import java.io.Serializable;
import java.util.List;

public class UserGiftCardsBean implements Serializable{
    private List<GiftCardBean> giftCards;
    private List<GiftCardBean> disableGiftCards;

    public List<GiftCardBean> getGiftCards() {
        return giftCards;
    }

    public void setGiftCards(List<GiftCardBean> giftCards) {
        this.giftCards = giftCards;
    }

    public List<GiftCardBean> getDisableGiftCards() {
        // The flag is set on the stored card objects at every read, so it stays set even if a card
        // is later placed in giftCards; a null list skips the loop and is returned as null.
        if (disableGiftCards != null) {
            for (GiftCardBean disableGiftCard : disableGiftCards) {
                disableGiftCard.setDisable(true);
            }
        }
        return disableGiftCards;
    }

    public void setDisableGiftCards(List<GiftCardBean> disableGiftCards) {
        this.disableGiftCards = disableGiftCards;
    }
}
