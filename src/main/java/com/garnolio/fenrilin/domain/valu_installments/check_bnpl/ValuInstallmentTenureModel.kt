/*
 * Carries one installment tenure option (admin fees, down payment, emi, tenor months) plus a
 * selection flag and randomID, and lets Android pass it as a Parcelable. writeToParcel writes each
 * nullable Int as a presence int (1 or 0) followed by the value only when present, and the private
 * constructor reads the same fields back in the same order through CREATOR. The two sides must be
 * changed together, or every later field is misread.
 */
package com.garnolio.fenrilin.domain.valu_installments.check_bnpl

import android.os.Parcel
import android.os.Parcelable

data class ValuInstallmentTenureModel(
    var randomID: Int? = null,
    var selected: Boolean = false,
    val adminFees: Int? = null,
    val downPayment: Int? = null,
    val emi: Int? = null,
    val tenorMonth: Int? = null
): Parcelable {
    /**
     * Mirrors writeToParcel: a null randomID consumes one int (0), while randomID 7 consumes two
     * (1, 7).
     */
    private constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt()
    )

    /**
     * One object takes from 6 ints, when all nullable fields are null, up to 11, when all are set.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (randomID == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(randomID!!)
        }
        // selected has no presence int, and any nonzero value reads back as true.
        parcel.writeInt(if (selected) 1 else 0)
        if (adminFees == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(adminFees)
        }
        if (downPayment == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(downPayment)
        }
        if (emi == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(emi)
        }
        if (tenorMonth == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(tenorMonth)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ValuInstallmentTenureModel> {
        override fun createFromParcel(parcel: Parcel): ValuInstallmentTenureModel {
            return ValuInstallmentTenureModel(parcel)
        }

        override fun newArray(size: Int): Array<ValuInstallmentTenureModel?> {
            return arrayOfNulls(size)
        }
    }
}
