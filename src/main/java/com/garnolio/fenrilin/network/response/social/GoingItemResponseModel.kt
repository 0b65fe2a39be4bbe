/*
 * Holds one attendee-style record of six nullable strings parsed from JSON, and parcels it.
 * writeToParcel writes the strings in declaration order, and createFromParcel passes them back
 * positionally to the constructor in that same order. Moving any field in one method without the
 * other would silently swap values, because every entry has the same type.
 */
package com.garnolio.fenrilin.network.response.social

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.garnolio.fenrilin.network.response.BaseResponse

data class GoingItemResponseModel(
    @SerializedName("_id") var posId : String? = null,
    @SerializedName("user_id") var user_id : String? = null,
    @SerializedName("email") var user_email : String? = null,
    @SerializedName("name") var userName : String? = null,
    @SerializedName("event_id") val eventId : String? = null,
    @SerializedName("title") val title : String? = null
): BaseResponse(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeString accepts null and readString returns it, so these strings need no separate
        // presence flag.
        parcel.writeString(posId)
        parcel.writeString(user_id)
        parcel.writeString(user_email)
        parcel.writeString(userName)
        parcel.writeString(eventId)
        parcel.writeString(title)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GoingItemResponseModel> {
        override fun createFromParcel(parcel: Parcel): GoingItemResponseModel {
            // These positional reads must stay in the same order as the writes above, from posId
            // through title.
            return GoingItemResponseModel(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<GoingItemResponseModel?> {
            return arrayOfNulls(size)
        }
    }
}
