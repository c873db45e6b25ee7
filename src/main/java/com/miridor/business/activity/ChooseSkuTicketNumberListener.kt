package com.miridor.business.activity

/**
 * Receives clicks on the increase and decrease icons of ChooseSkuTicketNumView.
 */
interface ChooseSkuTicketNumberListener {

    /**
     * on increase icon click
     */
    fun onIncreaseIconClick()

    /**
     * on decrease icon click
     */
    fun onDecreaseIconClick()

}
