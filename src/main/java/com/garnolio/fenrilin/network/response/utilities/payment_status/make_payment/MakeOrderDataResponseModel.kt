/*
 * Holds a response with a message and an optional nested order model, which Gson fills from the
 * "message" and "data" keys, and copies it through an Android Parcel. The Parcel constructor must
 * read in the same order that writeToParcel writes: first the message string, then a 0/1 flag,
 * then the nested model's own fields only when the flag is 1.
 */
package com.garnolio.fenrilin.network.response.utilities.payment_status.make_payment

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.garnolio.fenrilin.network.response.BaseResponse

data class MakeOrderDataResponseModel(
        @SerializedName("message")
        var message: String? = null,
        @SerializedName("data")
        var data: MakeUtilityOrderResponseModel? = null
) : BaseResponse(), Parcelable {
        constructor(parcel: Parcel) : this(
                parcel.readString(),
                // a leading 0 marks a missing nested model
                if (parcel.readInt() == 0) null else MakeUtilityOrderResponseModel.CREATOR.createFromParcel(parcel)
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(message)
                // The value is copied to a local because data is a var, so Kotlin cannot
                // smart-cast the property to non-null inside the else branch.
                val data = this.data
                if (data == null) {
                        parcel.writeInt(0)
                } else {
                        parcel.writeInt(1)
                        data.writeToParcel(parcel, flags)
                }
        }

        override fun describeContents(): Int {
                return 0
        }

        /**
         * The object is named CREATOR so that it compiles to the static creator field, which the
         * framework looks up by that name when it unparcels this class.
         */
        companion object CREATOR : Parcelable.Creator<MakeOrderDataResponseModel> {
                override fun createFromParcel(parcel: Parcel): MakeOrderDataResponseModel {
                        return MakeOrderDataResponseModel(parcel)
                }

                override fun newArray(size: Int): Array<MakeOrderDataResponseModel?> {
                        return arrayOfNulls(size)
                }
        }
}
