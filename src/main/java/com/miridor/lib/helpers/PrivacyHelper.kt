/*
 * Keeps the privacy-agreement flag in memory, loaded once from SPUtils when the object
 * initializes, and writes every change back to storage.
 */
package com.miridor.lib.helpers

import com.obdelia.azeroth.utils.SPUtils

object PrivacyHelper {

    private const val PRIVACY_AGREEMENT = "privacyAgreement"

    private var hasAgree = SPUtils.getInstance().getBoolean(PRIVACY_AGREEMENT, false)

    fun hasAgreePrivacyAgreement() =
            hasAgree

    fun agreePrivacyAgreement() {
        hasAgree = true
        SPUtils.getInstance().put(PRIVACY_AGREEMENT, true)
    }

    fun disagreePrivacyAgreement() {
        hasAgree = false
        SPUtils.getInstance().put(PRIVACY_AGREEMENT, false)
    }
}
