/*
 * Carries an activity's id, name and pop-up box, all nullable and without defaults.
 */
package com.miridor.lib.model

data class PaySuccessDetail(
        var activityId: Int?,
        var activityName: String?,
        var popBox: PopBoxBean?
)
