/*
 * Holds one instalment tenure's admin fees, down payment, EMI and month count as nullable Ints
 * read by Gson. It parcels itself by hand with a presence flag before each value.
 */
package com.garnolio.fenrilin.network.response.valu_installments.check_bnpl

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.garnolio.fenrilin.network.response.BaseResponse

data class ValuInstallmentTenureResponseModel(
    @SerializedName("adminFees")
    val adminFees: Int? = null,
    @SerializedName("downPayment")
    val downPayment: Int? = null,
    @SerializedName("emi")
    val emi: Int? = null,
    @SerializedName("tenorMonth")
    val tenorMonth: Int? = null,
) : BaseResponse(), Parcelable {

    // Each value is preceded by a presence flag (0 = null, 1 = value follows)
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt()
    )

    /**
     * Writes in constructor order, which the Parcel constructor reads back in the same order, so
     * both must change together; e.g. only emi null gives 1,fees,1,down,0,1,months.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The let block returns Unit, not null, so the elvis writes the 0 flag only when the field
        // is null.
        adminFees?.let { parcel.writeInt(1); parcel.writeInt(it) } ?: parcel.writeInt(0)
        downPayment?.let { parcel.writeInt(1); parcel.writeInt(it) } ?: parcel.writeInt(0)
        emi?.let { parcel.writeInt(1); parcel.writeInt(it) } ?: parcel.writeInt(0)
        tenorMonth?.let { parcel.writeInt(1); parcel.writeInt(it) } ?: parcel.writeInt(0)
    }

    /**
     * Zero because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR exposes the static field Android's Parcel looks up to rebuild
     * instances through the Parcel constructor.
     */
    companion object CREATOR : Parcelable.Creator<ValuInstallmentTenureResponseModel> {
        override fun createFromParcel(parcel: Parcel): ValuInstallmentTenureResponseModel {
            return ValuInstallmentTenureResponseModel(parcel)
        }

        /**
         * Slots start null and are filled by the caller.
         */
        override fun newArray(size: Int): Array<ValuInstallmentTenureResponseModel?> {
            return arrayOfNulls(size)
        }
    }
}
