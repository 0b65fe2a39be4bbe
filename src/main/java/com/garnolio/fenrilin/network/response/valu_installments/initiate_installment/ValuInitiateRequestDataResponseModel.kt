package com.garnolio.fenrilin.network.response.valu_installments.initiate_installment

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.garnolio.fenrilin.network.response.BaseResponse

/**
 * Response payload for an initiated installment request; "id" may be absent, so it travels through
 * a Parcel behind a presence flag.
 */
data class ValuInitiateRequestDataResponseModel(
    @SerializedName("id")
    var id: Long? = null
) : BaseResponse(), Parcelable {

    /**
     * Describes the kinds of special objects contained in this Parcelable's
     * marshaled representation
     */
    override fun describeContents(): Int = 0

    /**
     * Flatten this object in to a Parcel
     *
     * @param dest  The Parcel in which the object should be written.
     * @param flags Additional flags about how the object should be written. May be 0 or PARCELABLE_WRITE_RETURN_VALUE.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Writes a 0 flag for a null id, or a 1 flag followed by the long; createFromParcel reads
        // the flag first, so both sides must keep this order.
        id.let { id ->
            if (id == null) dest.writeInt(0)
            else {
                dest.writeInt(1)
                dest.writeLong(id)
            }
        }
    }

    companion object {

        /**
         * Interface that must be implemented and provided as a public CREATOR
         * field that generates instances of your Parcelable class from a Parcel.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ValuInitiateRequestDataResponseModel> =
            object : Parcelable.Creator<ValuInitiateRequestDataResponseModel> {
                // A flag of 0 yields a null id without reading further; any other value reads the
                // following long.
                override fun createFromParcel(parcel: Parcel) =
                    ValuInitiateRequestDataResponseModel(
                        id = if (parcel.readInt() == 0) null else parcel.readLong()
                    )

                override fun newArray(size: Int): Array<ValuInitiateRequestDataResponseModel?> =
                    arrayOfNulls(size)
            }
    }
}
