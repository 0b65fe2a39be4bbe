/*
 * Holds one advertisement record that Gson fills from the JSON keys named in SerializedName, and
 * lets it pass between Android components as a Parcelable. writeToParcel writes the seven strings
 * in declaration order, then a presence flag and, when present, the nested image object. The
 * Parcel constructor reads them back in that same order, so the two must always be edited
 * together. The CREATOR companion is what the platform calls to rebuild instances.
 */
package com.garnolio.fenrilin.network.response.common

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.garnolio.fenrilin.network.response.BaseResponse

data class AdsItemResponseModel(
    @SerializedName("_id")
    var id: String? = null,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("client_name")
    var client_name: String? = null,
    @SerializedName("start_date")
    var startDate: String? = null,
    @SerializedName("end_date")
    var endDate: String? = null,
    @SerializedName("website")
    var webSite: String? = null,
    @SerializedName("location")
    var locationOnApp: String? = null,
    @SerializedName("images")
    var imagesObjects: ImagesObjectResponseModel? = null
) : BaseResponse(), Parcelable {
    /**
     * Each read consumes the next value in the parcel, so this order must match writeToParcel
     * exactly; one swapped line shifts every later field.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().let {
            // A flag of 0 yields null and reads nothing more; any other value means the image
            // object's bytes follow and are decoded next.
            if (it == 0)
                null
            else
                ImagesObjectResponseModel.createFromParcel(parcel)
        }
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(client_name)
        parcel.writeString(startDate)
        parcel.writeString(endDate)
        parcel.writeString(webSite)
        parcel.writeString(locationOnApp)
        // 0 marks a missing image object, 1 is followed by its contents
        if (imagesObjects == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            imagesObjects!!.writeToParcel(parcel, flags)
        }
    }

    /**
     * Returning 0 declares that the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so the platform can find it when unparcelling; newArray only allocates null
     * slots for typed arrays.
     */
    companion object CREATOR : Parcelable.Creator<AdsItemResponseModel> {
        override fun createFromParcel(parcel: Parcel): AdsItemResponseModel {
            return AdsItemResponseModel(parcel)
        }

        override fun newArray(size: Int): Array<AdsItemResponseModel?> {
            return arrayOfNulls(size)
        }
    }
}
