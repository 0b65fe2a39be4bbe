/*
 * Carries the server's list of invoices and lets it pass through an Android Parcel. writeToParcel
 * writes a presence flag, the count and then each invoice's own fields. The private Parcel
 * constructor, reached through CREATOR, reads them back in the same order, so the two must change
 * together.
 */
package com.garnolio.fenrilin.network.response.bills

import android.os.Parcel
import kotlinx.parcelize.parcelableCreator
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.garnolio.fenrilin.network.response.BaseResponse

/**
 * Defines the schema of invoice response from the server.
 */
data class InvoicesResponseModel(
    @SerializedName("invoices")
    var invoices: ArrayList<InvoiceResponseModel>? = null
) : BaseResponse(), Parcelable {

    // A null list is written as 0; otherwise 1, the size and then each item.
    private constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) {
            // A 0 flag gives back null rather than an empty list, so null and empty stay distinct
            // after a round trip.
            null
        } else {
            val size = parcel.readInt()
            ArrayList<InvoiceResponseModel>(size).apply {
                // Each item is rebuilt by InvoiceResponseModel's own creator, which must read
                // exactly what that class's writeToParcel wrote, or every later item shifts.
                repeat(size) { add(parcelableCreator<InvoiceResponseModel>().createFromParcel(parcel)) }
            }
        }
    )

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<InvoicesResponseModel> = object :
            Parcelable.Creator<InvoicesResponseModel> {

            override fun createFromParcel(parcel: Parcel): InvoicesResponseModel {
                return InvoicesResponseModel(parcel)
            }

            override fun newArray(size: Int): Array<InvoicesResponseModel?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Copied to a local because the var property cannot be smart cast, so the null check and
        // the loop use the same list.
        val invoices = this.invoices
        if (invoices == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(invoices.size)
            for (invoice in invoices) {
                invoice.writeToParcel(parcel, flags)
            }
        }
    }
}
