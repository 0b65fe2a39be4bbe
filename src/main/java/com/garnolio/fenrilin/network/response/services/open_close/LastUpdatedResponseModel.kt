/*
 * Holds the "by" and "ts" strings read from JSON by Gson, and lets them be sent through an Android
 * Parcel. writeToParcel writes by and then ts, and CREATOR reads them back in that same order, so
 * the two must change together.
 */
package com.garnolio.fenrilin.network.response.services.open_close

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName
import com.garnolio.fenrilin.network.response.BaseResponse

@Keep
data class LastUpdatedResponseModel(

    @field:SerializedName("by") val by: String? = null,
    @field:SerializedName("ts") val ts: String? = null
) : BaseResponse(), Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(by)
        out.writeString(ts)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LastUpdatedResponseModel> {
            override fun createFromParcel(parcel: Parcel): LastUpdatedResponseModel {
                // Reads the two strings by position, by first and then ts; if this order differed
                // from writeToParcel, the fields would be swapped without any error.
                return LastUpdatedResponseModel(
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<LastUpdatedResponseModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
