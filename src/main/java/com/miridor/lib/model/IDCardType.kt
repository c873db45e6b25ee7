/*
 * Parcelable pair of a text label and an integer code.
 */
package com.miridor.lib.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class IDCardType(
    var desc: String = "", // 身份证
    var value: Int = 1
) :
    Parcelable
