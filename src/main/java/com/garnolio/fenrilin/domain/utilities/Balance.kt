/*
 * Makes a record of balance amounts and meter and service details parcelable, with every field
 * nullable. writeToParcel writes the nine fields in declaration order, and the Parcel constructor
 * reads them back in that same order. Any field added, removed or reordered on one side must be
 * changed on the other, or every later read takes the wrong bytes.
 */
package com.garnolio.fenrilin.domain.utilities

import android.os.Parcel
import android.os.Parcelable

import java.math.BigDecimal

data class Balance(
    var balance: BigDecimal? = null,
    var actualBalance: BigDecimal? = null,
    var meterSerial: String? = null,
    var meterAddress: String? = null,
    var meterType: String? = null,
    var serviceType: String? = null,
    var isTotalDue: Boolean? = null,
    var isBalance: Boolean? = null,
    var lastReadingDate: String? = null
) : Parcelable {
    /**
     * Each Boolean is read as a presence int and then a value int. For example, false comes back
     * from 1, 0 and null from a lone 0, after which the next read goes on to the following field.
     */
    constructor(source: Parcel) : this(
        source.readSerializable() as BigDecimal?,
        source.readSerializable() as BigDecimal?,
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        if (source.readInt() == 0) null else source.readInt() != 0,
        if (source.readInt() == 0) null else source.readInt() != 0,
        source.readString()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // BigDecimal goes through Java serialization, which also records null and gives back null
        // on read.
        dest.writeSerializable(balance)
        dest.writeSerializable(actualBalance)
        dest.writeString(meterSerial)
        dest.writeString(meterAddress)
        dest.writeString(meterType)
        dest.writeString(serviceType)
        // Nullable booleans: a presence flag, then the value as 0/1
        val isTotalDue = this.isTotalDue
        // The property is copied to a local first because a mutable property cannot be smart-cast
        // after the null check.
        if (isTotalDue == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isTotalDue) 1 else 0)
        }
        val isBalance = this.isBalance
        if (isBalance == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isBalance) 1 else 0)
        }
        // The date string is written last, matching the final argument the constructor reads.
        dest.writeString(lastReadingDate)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Balance> =
            object : Parcelable.Creator<Balance> {
                override fun createFromParcel(source: Parcel): Balance = Balance(source)
                override fun newArray(size: Int): Array<Balance?> = arrayOfNulls(size)
            }
    }
}
