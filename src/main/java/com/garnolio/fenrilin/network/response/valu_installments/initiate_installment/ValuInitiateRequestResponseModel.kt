package com.garnolio.fenrilin.network.response.valu_installments.initiate_installment

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.garnolio.fenrilin.network.response.BaseResponse

/**
 * Wrapper for the initiate-installment response, holding the optional "data" payload and the
 * server "message".
 */
data class ValuInitiateRequestResponseModel(
    @SerializedName("data")
    var data: ValuInitiateRequestDataResponseModel? = null,
    @SerializedName("message")
    var message: String? = null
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
        // Nested data is written inline after a presence flag instead of through writeParcelable,
        // so the reader has to call the nested CREATOR directly at the same position.
        data.let { data ->
            if (data == null) dest.writeInt(0)
            else {
                dest.writeInt(1)
                data.writeToParcel(dest, flags)
            }
        }
        // The message comes after the nested data here, so createFromParcel must read it last as
        // well.
        dest.writeString(message)
    }

    companion object {

        /**
         * Interface that must be implemented and provided as a public CREATOR
         * field that generates instances of your Parcelable class from a Parcel.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ValuInitiateRequestResponseModel> =
            object : Parcelable.Creator<ValuInitiateRequestResponseModel> {
                override fun createFromParcel(parcel: Parcel) =
                    ValuInitiateRequestResponseModel(
                        data = if (parcel.readInt() == 0) null else {
                            // Reads the nested fields straight from this parcel, consuming exactly
                            // what data.writeToParcel wrote.
                            ValuInitiateRequestDataResponseModel.CREATOR.createFromParcel(parcel)
                        },
                        message = parcel.readString()
                    )

                override fun newArray(size: Int): Array<ValuInitiateRequestResponseModel?> =
                    arrayOfNulls(size)
            }
    }
}
