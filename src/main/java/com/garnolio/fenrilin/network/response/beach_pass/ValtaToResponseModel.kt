/*
 * Wraps a response holding a list of invites plus the unit, owner and a few scalar fields, and
 * makes it Parcelable so it can pass between Android components. writeToParcel and the Parcel
 * constructor must mirror each other field for field. Nullable nested objects and nullable ints
 * are each preceded by a 1/0 presence flag, and list elements use ValtaToInvitesResponseModel's
 * own parcel code.
 */
package com.garnolio.fenrilin.network.response.beach_pass

import android.os.Parcel
import kotlinx.parcelize.parcelableCreator
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.garnolio.fenrilin.network.response.BaseResponse
import com.garnolio.fenrilin.network.response.common.PropertyItemResponseModel
import com.garnolio.fenrilin.network.response.services.OwnerItemResponseModel

data class ValtaToResponseModel(
    @SerializedName("invites")
    var valtaToInvites: ArrayList<ValtaToInvitesResponseModel?>? = null,
    @SerializedName("unit")
    var unit: PropertyItemResponseModel? = null,
    @SerializedName("comm_id")
    var commId: String? = null,
    @SerializedName("img_deleted")
    var imgDeleted: Int? = null,
    @SerializedName("owner")
    var owner: OwnerItemResponseModel? = OwnerItemResponseModel(),
    @SerializedName("__v")
    var _v: Int? = null
) : BaseResponse(), Parcelable {
    constructor(parcel: Parcel) : this(
        // Presence flag, then size, then each element with its own presence flag
        if (parcel.readInt() == 0) null else {
            // Example: the list [a, null] was written as 1, 2, 1, a's fields, 0, so size reads 2
            // and the loop yields a then null, keeping null slots rather than dropping them.
            val size = parcel.readInt()
            ArrayList<ValtaToInvitesResponseModel?>(size).apply {
                for (i in 0 until size) {
                    add(
                        if (parcel.readInt() == 0) null
                        else ValtaToInvitesResponseModel.CREATOR.createFromParcel(parcel)
                    )
                }
            }
        },
        if (parcel.readInt() == 0) null else parcelableCreator<PropertyItemResponseModel>().createFromParcel(
            parcel
        ),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcelableCreator<OwnerItemResponseModel>().createFromParcel(
            parcel
        ),
        if (parcel.readInt() == 0) null else parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        valtaToInvites?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            for (x in it) {
                x?.let {
                    parcel.writeInt(1)
                    it.writeToParcel(parcel, flags)
                } ?: run {
                    parcel.writeInt(0)
                }
            }
        } ?: run {
            parcel.writeInt(0)
        }

        unit?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: run {
            parcel.writeInt(0)
        }
        parcel.writeString(commId)
        // Nullable ints use a flag rather than a sentinel value, so null and 0 stay distinct: null
        // is written as 0 alone, and 0 is written as 1 then 0.
        imgDeleted?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: run {
            parcel.writeInt(0)
        }
        // owner defaults to a new OwnerItemResponseModel, but when it is null here only a 0 is
        // written and the reader passes null explicitly, so the default does not come back after a
        // round trip.
        owner?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: run {
            parcel.writeInt(0)
        }
        _v?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: run {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion named CREATOR is itself the creator and is exposed to Java as a static CREATOR
     * field, so unparcelling goes to the Parcel constructor.
     */
    companion object CREATOR : Parcelable.Creator<ValtaToResponseModel> {
        override fun createFromParcel(parcel: Parcel) = ValtaToResponseModel(parcel)

        override fun newArray(size: Int) = arrayOfNulls<ValtaToResponseModel>(size)
    }
}
