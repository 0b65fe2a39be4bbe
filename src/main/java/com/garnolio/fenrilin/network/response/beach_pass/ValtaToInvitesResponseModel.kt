/*
 * Holds one invite record parsed from JSON, with the @SerializedName keys mapping response fields
 * onto properties, and lets it travel between Android components as a Parcelable. writeToParcel
 * and the Parcel constructor must handle the same twelve fields in the same order, because the
 * parcel carries no field names. CREATOR is the entry point that sends reading to that
 * constructor.
 */
package com.garnolio.fenrilin.network.response.beach_pass

import android.os.Parcel
import kotlinx.parcelize.parcelableCreator
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.garnolio.fenrilin.network.response.BaseResponse
import com.garnolio.fenrilin.network.response.common.PropertyItemResponseModel
import com.garnolio.fenrilin.network.response.gate_pass.InviteeResponseModel
import com.garnolio.fenrilin.network.response.gate_pass.InviterResponseModel

data class ValtaToInvitesResponseModel(
    @SerializedName("date")
    var date: String? = null,
    @SerializedName("_id")
    var id: String? = null,
    @SerializedName("uses")
    var numberOfUses: Int = 0,
    @SerializedName("used")
    var isUsed: Boolean = false,
    @SerializedName("code")
    var code: String? = null,
    @SerializedName("qrCode")
    var qrCode: String? = null,
    @SerializedName("qr_url")
    var qrUrl: String? = null,
    @SerializedName("invitee")
    var invitee: InviteeResponseModel? = null,
    @SerializedName("inviter")
    var inviter: InviterResponseModel? = null,
    @SerializedName("bp_maxInvites")
    var maxInvites: Int = 0,
    @SerializedName("type")
    var type: String? = null,
    @SerializedName("unit")
    var unit: PropertyItemResponseModel? = null
) : BaseResponse(), Parcelable {
    /**
     * Reads fields in exactly the order writeToParcel wrote them. Each nested object is preceded
     * by an int flag: 0 means null and nothing else was written for it, and any other value means
     * the object's own fields follow.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else InviteeResponseModel.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else InviterResponseModel.CREATOR.createFromParcel(
            parcel
        ),
        parcel.readInt(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcelableCreator<PropertyItemResponseModel>().createFromParcel(
            parcel
        )
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(date)
        parcel.writeString(id)
        parcel.writeInt(numberOfUses)
        // Booleans travel as ints, and the reader treats any nonzero value as true, so true is
        // written as 1 and read back as true.
        parcel.writeInt(if (isUsed) 1 else 0)
        parcel.writeString(code)
        parcel.writeString(qrCode)
        parcel.writeString(qrUrl)
        // For a null invitee only the 0 flag is written, so the next int in the parcel is the
        // inviter flag. With a value, 1 is followed by the invitee's own fields.
        invitee?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: run {
            parcel.writeInt(0)
        }
        inviter?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: run {
            parcel.writeInt(0)
        }
        parcel.writeInt(maxInvites)
        parcel.writeString(type)
        unit?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: run {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ValtaToInvitesResponseModel> {
            override fun createFromParcel(parcel: Parcel) = ValtaToInvitesResponseModel(parcel)

            override fun newArray(size: Int) = arrayOfNulls<ValtaToInvitesResponseModel>(size)
        }
    }
}
