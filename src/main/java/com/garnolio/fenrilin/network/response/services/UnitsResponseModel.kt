/*
 * Wraps a single UnitResponseModel and a message from a units response; Gson deserializes it and
 * it moves between components as a Parcelable. The unit is parceled first behind a presence int,
 * then the message, and the Parcel constructor must consume them in exactly that order.
 */
package com.garnolio.fenrilin.network.response.services

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class UnitsResponseModel(
    @SerializedName("unit")
    val unitResponseModel: UnitResponseModel? = null,
    @SerializedName("message")
    val message: String? = null
) : Parcelable {
    // The unit is preceded by a 0/1 presence flag
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else UnitResponseModel.CREATOR.createFromParcel(parcel),
        parcel.readString()
    ) {
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (unitResponseModel == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The nested unit writes its own fields inline right after the 1 flag. On reading,
            // UnitResponseModel.CREATOR takes over the parcel at that same position.
            unitResponseModel.writeToParcel(parcel, flags)
        }
        parcel.writeString(message)
    }

    companion object CREATOR : Parcelable.Creator<UnitsResponseModel> {
        override fun createFromParcel(parcel: Parcel): UnitsResponseModel {
            return UnitsResponseModel(parcel)
        }

        override fun newArray(size: Int): Array<UnitsResponseModel?> {
            return arrayOfNulls(size)
        }
    }

}
