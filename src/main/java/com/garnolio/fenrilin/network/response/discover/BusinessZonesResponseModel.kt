/*
 * Holds a discover response made of an optional message and a list of zones, filled by Gson from
 * the "message" and "zones" keys and passed between Android components as a Parcelable.
 * writeToParcel writes the message, the zone count and then each zone, and
 * CREATOR.createFromParcel reads them back in that same order, so the two methods must change
 * together.
 */
package com.garnolio.fenrilin.network.response.discover

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.garnolio.fenrilin.network.response.BaseResponse

data class BusinessZonesResponseModel(
    @SerializedName("message")
    var message: String? = null,
    @SerializedName("zones")
    var zones: ArrayList<ZonesResponseModel> = ArrayList(),
) : BaseResponse(), Parcelable {

    companion object CREATOR : Parcelable.Creator<BusinessZonesResponseModel> {
        override fun createFromParcel(parcel: Parcel): BusinessZonesResponseModel {
            val message = parcel.readString()
            // Zones are stored as a size followed by the items, with no per-item null marker.
            val size = parcel.readInt()
            val zones = ArrayList<ZonesResponseModel>(size)
            repeat(size) {
                // Each zone reads from the current parcel position, so ZonesResponseModel must
                // read exactly what its own writeToParcel wrote, or every later zone is misread.
                zones.add(ZonesResponseModel.CREATOR.createFromParcel(parcel))
            }
            return BusinessZonesResponseModel(
                message,
                zones
            )
        }

        override fun newArray(size: Int): Array<BusinessZonesResponseModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(message)
        out.writeInt(zones.size)
        zones.forEach { it.writeToParcel(out, flags) }
    }
}
