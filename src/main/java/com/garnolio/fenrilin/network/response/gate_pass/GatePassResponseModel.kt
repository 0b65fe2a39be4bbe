/*
 * Holds one gate pass record parsed by Gson from the server's JSON and makes it Parcelable so it
 * can be passed between Android components. writeToParcel and the Parcel constructor form a pair:
 * the constructor reads fields in exactly the order they were written. Adding, removing or
 * reordering a field therefore means changing both. Strings are written directly, while the
 * nullable Ints and the nested invitee and inviter carry a leading 0/1 marker so that null
 * survives the round trip.
 */
package com.garnolio.fenrilin.network.response.gate_pass

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.garnolio.fenrilin.network.response.BaseResponse

/**
 * The JSON key "used" maps to isInvitationUsed and "parking_info" maps to entry, so in those two
 * places the property names differ from the wire names.
 */
data class GatePassResponseModel(
    @SerializedName("_id") var id: String? = null,
    @SerializedName("unit_id") var unit_id: String? = null,
    @SerializedName("unit_name") var unit_name: String? = null,
    @SerializedName("end_date") var end_date: String? = null,
    @SerializedName("MaximumUse") var MaximumUse: String? = null,
    @SerializedName("comm_id") var comm_id: String? = null,
    @SerializedName("__v") var __v: Int? = 0,
    @SerializedName("img_deleted") var img_deleted: Int? = 0,
    @SerializedName("user_type") var user_type: String? = null,
    @SerializedName("used") var isInvitationUsed: Int? = 0,
    @SerializedName("code") var code: String? = null,
    @SerializedName("qr_url") var qr_url: String? = null,
    @SerializedName("qrCode") var qrCode: String? = null,
    @SerializedName("invitee") var invitee: InviteeResponseModel? = null,
    @SerializedName("inviter") var inviter: InviterResponseModel? = null,
    @SerializedName("parking_info") var entry: String? = null
) : BaseResponse(), Parcelable {
    /**
     * Reads six strings, then __v, img_deleted, user_type, the used flag, three more strings,
     * invitee, inviter and finally entry, in the order writeToParcel writes them.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().let {
            // A marker of 0 means null was written and no value follows; any other marker means
            // the next int is the value, so marker 1 followed by 3 restores __v = 3.
            if (it == 0) null else {
                parcel.readInt()
            }
        },
        parcel.readInt().let {
            if (it == 0) null else {
                parcel.readInt()
            }
        },
        parcel.readString(),
        parcel.readInt().let {
            if (it == 0) null else {
                parcel.readInt()
            }
        },
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().let {
            // The nested invitee is rebuilt by its own CREATOR, which must consume exactly the
            // bytes its writeToParcel produced, or every later field here is misread.
            if (it == 0) null else {
                InviteeResponseModel.CREATOR.createFromParcel(parcel)
            }
        },
        parcel.readInt().let {
            if (it == 0) null else {
                InviterResponseModel.CREATOR.createFromParcel(parcel)
            }
        },
        parcel.readString()
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(id)
            writeString(unit_id)
            writeString(unit_name)
            writeString(end_date)
            writeString(MaximumUse)
            writeString(comm_id)
            if (__v == null) writeInt(0) else {
                writeInt(1)
                writeInt(__v ?: 0)
            }
            if (img_deleted == null) writeInt(0) else {
                writeInt(1)
                writeInt(img_deleted ?: 0)
            }
            writeString(user_type)
            if (isInvitationUsed == null) writeInt(0) else {
                writeInt(1)
                writeInt(isInvitationUsed ?: 0)
            }
            writeString(code)
            writeString(qr_url)
            writeString(qrCode)
            // Nested objects are written inline after a 1 marker rather than with their own
            // framing, so the reader has to call the matching CREATOR directly at this point.
            if (invitee == null) writeInt(0) else {
                writeInt(1)
                invitee?.writeToParcel(parcel, flags)
            }
            if (inviter == null) writeInt(0) else {
                writeInt(1)
                inviter?.writeToParcel(parcel, flags)
            }
            writeString(entry)
        }
    }

    companion object CREATOR : Parcelable.Creator<GatePassResponseModel> {
        override fun createFromParcel(parcel: Parcel): GatePassResponseModel {
            return GatePassResponseModel(parcel)
        }

        override fun newArray(size: Int): Array<GatePassResponseModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun toString(): String {
        return "GatePassResponseModel(id=$id, unit_id=$unit_id, unit_name=$unit_name, end_date=$end_date, MaximumUse=$MaximumUse, comm_id=$comm_id, __v=$__v, img_deleted=$img_deleted, user_type=$user_type, isInvitationUsed=$isInvitationUsed, code=$code, qr_url=$qr_url, qrCode=$qrCode, invitee=$invitee, inviter=$inviter, entry=$entry)"
    }


}
