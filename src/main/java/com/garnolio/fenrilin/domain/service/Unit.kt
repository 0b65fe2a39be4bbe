/*
 * Holds a set of nullable properties as a data class that Android can pass between components
 * inside a Parcel. The serialization is written by hand. writeToParcel emits every constructor
 * field in declaration order, and the nested Creator rebuilds the object by reading the same
 * sequence back as positional constructor arguments. A Parcel stores no field names, so the two
 * sides agree only on order and per-value encoding. Any field added, removed or reordered must
 * change both methods identically. The companion CREATOR is what the platform looks up to reach
 * that Creator.
 */
package com.garnolio.fenrilin.domain.service

import android.os.Parcel
import kotlinx.parcelize.parcelableCreator
import android.os.Parcelable

data class Unit(
    val financialBlockHistory: FinancialBlockHistory? = null,

    val gatePassMaxInvites: Int? = null,

    val rentStatus: Int? = null,

    val externalId: String? = null,

    val phaseId: String? = null,

    val commId: String? = null,

    val type: String? = null,

    val specs: String? = null,

    val V: Int? = null,

    val warranty: Boolean? = null,

    val bpMaxInvites: Int? = null,

    val startDate: String? = null,

    val owner: ArrayList<OwnerItem>? = null,

    val address: String? = null,

    val isActive: String? = null,

    val rentStartDate: String? = null,

    val rentEndDate: String? = null,

    val numberUserInUnit: Int? = null,

    val financialBlock: Int? = null,

    val unitNo: String? = null,

    val financeUser: String? = null,

    val rentValue: String? = null,

    val assigned: Int? = null,

    val id: String? = null,

    val status: String? = null,

    var latitude: String? = null,

    var longitude: String? = null,

    var unitDeliveryStatus : String? = null,
) : Parcelable {

    // Nullable non-string values are written with a leading 0/1 presence flag.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The nested object is written inline, with no length prefix. The reader depends on
        // FinancialBlockHistory consuming exactly the bytes its own writeToParcel produced.
        if (financialBlockHistory == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            financialBlockHistory.writeToParcel(parcel, flags)
        }
        if (gatePassMaxInvites == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(gatePassMaxInvites)
        }
        if (rentStatus == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(rentStatus)
        }
        // Strings need no presence flag because Parcel.writeString and readString carry null
        // themselves.
        parcel.writeString(externalId)
        parcel.writeString(phaseId)
        parcel.writeString(commId)
        parcel.writeString(type)
        parcel.writeString(specs)
        if (V == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(V)
        }
        if (warranty == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The Boolean is stored as a second int after the flag. For example, false becomes 1
            // then 0, and null becomes just 0. The reader treats any nonzero second int as true.
            parcel.writeInt(if (warranty) 1 else 0)
        }
        if (bpMaxInvites == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(bpMaxInvites)
        }
        parcel.writeString(startDate)
        // Here a null list and an empty list stay distinct. Null writes only 0, while an empty
        // list writes 1 then a size of 0.
        if (owner == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The size precedes the items so the reader knows how many OwnerItem records to
            // consume. With two owners the stream holds 1, 2, then both records back to back.
            parcel.writeInt(owner.size)
            for (item in owner) {
                item.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(address)
        parcel.writeString(isActive)
        parcel.writeString(rentStartDate)
        parcel.writeString(rentEndDate)
        if (numberUserInUnit == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(numberUserInUnit)
        }
        if (financialBlock == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(financialBlock)
        }
        parcel.writeString(unitNo)
        parcel.writeString(financeUser)
        parcel.writeString(rentValue)
        if (assigned == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(assigned)
        }
        parcel.writeString(id)
        parcel.writeString(status)
        parcel.writeString(latitude)
        parcel.writeString(longitude)
        parcel.writeString(unitDeliveryStatus)
    }

    /**
     * Returns 0, meaning this object reports no special contents such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Unit> {
        override fun createFromParcel(parcel: Parcel): Unit {
            // Each argument consumes the parcel in the exact order writeToParcel wrote it. A flag
            // int of 0 yields null without reading a value, and any other flag reads the value
            // that follows. One misplaced read shifts every later field.
            return Unit(
                if (parcel.readInt() == 0) null else parcelableCreator<FinancialBlockHistory>().createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    // The size read here is used as the initial capacity and as the loop count. It
                    // therefore must match what writeToParcel wrote for this list.
                    val size = parcel.readInt()
                    val list = ArrayList<OwnerItem>(size)
                    repeat(size) { list.add(parcelableCreator<OwnerItem>().createFromParcel(parcel)) }
                    list
                },
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        /**
         * newArray returns an array of nulls, which Parcel fills when it unmarshals arrays of this
         * type.
         */
        override fun newArray(size: Int): Array<Unit?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Unit> = Creator()
    }
}
