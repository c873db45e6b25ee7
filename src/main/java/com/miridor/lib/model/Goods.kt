/*
 * Goods id and count, which can be written to and rebuilt from an Android Parcel.
 */
package com.miridor.lib.model

import android.os.Parcel
import android.os.Parcelable

data class Goods(
        var goodId: Int = 0,
        var count: Int = 0
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(goodId)
        parcel.writeInt(count)
    }

    class Creator : Parcelable.Creator<Goods> {
        override fun createFromParcel(parcel: Parcel): Goods {
            // Reads goodId and then count, the same order that writeToParcel writes them.
            return Goods(parcel.readInt(), parcel.readInt())
        }

        override fun newArray(size: Int): Array<Goods?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Goods> = Creator()
    }

}
