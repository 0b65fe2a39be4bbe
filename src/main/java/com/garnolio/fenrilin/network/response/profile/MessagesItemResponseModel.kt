/*
 * Holds one entry parsed from JSON, with an optional nested last message, a list of members, two
 * ids and a seen flag, and flattens it into a Parcel to pass between Android components.
 * writeToParcel and CREATOR.createFromParcel must walk the fields in the same order: last message,
 * members, id, msgId, seen. Nested objects hand off to their own writeToParcel and CREATOR, so
 * each nested reader has to consume exactly what its writer produced, or every later field is
 * misread.
 */
package com.garnolio.fenrilin.network.response.profile

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.garnolio.fenrilin.network.response.common.MemberItemResponseModel

data class MessagesItemResponseModel(
    @SerializedName("last_msg")
    val lastMsgResponseModel: LastMsgResponseModel? = null,

    @SerializedName("members")
    val members: List<MemberItemResponseModel?>? = null,

    @SerializedName("_id")
    val id: String? = null,

    @SerializedName("msg_id")
    val msgId: String? = null,

    @SerializedName("seen")
    val seen: Boolean? = null
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<MessagesItemResponseModel> {
        override fun createFromParcel(parcel: Parcel): MessagesItemResponseModel {
            // Each nullable value is preceded by an int flag: 0 = null, otherwise present
            val lastMsgResponseModel = if (parcel.readInt() == 0) null
            else LastMsgResponseModel.CREATOR.createFromParcel(parcel)
            // The members layout is a presence flag, then the size, then for each element a flag
            // followed by its payload when the flag is nonzero. For example, [a, null] is written
            // as 1, 2, 1, <a>, 0.
            val members: ArrayList<MemberItemResponseModel?>?
            if (parcel.readInt() == 0) {
                members = null
            } else {
                val size = parcel.readInt()
                members = ArrayList(size)
                var i = 0
                while (i != size) {
                    members.add(
                        if (parcel.readInt() == 0) null
                        else MemberItemResponseModel.CREATOR.createFromParcel(parcel)
                    )
                    i++
                }
            }
            val id = parcel.readString()
            val msgId = parcel.readString()
            // seen uses two ints: a presence flag, then 1 or 0. false is written as 1, 0 and read
            // back as false, while null is a single 0.
            val seen = if (parcel.readInt() != 0) parcel.readInt() != 0 else null
            return MessagesItemResponseModel(lastMsgResponseModel, members, id, msgId, seen)
        }

        override fun newArray(size: Int): Array<MessagesItemResponseModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val lastMsgResponseModel = this.lastMsgResponseModel
        if (lastMsgResponseModel == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            lastMsgResponseModel.writeToParcel(parcel, flags)
        }
        val members = this.members
        if (members == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The size goes before the elements so the reader can set the list's capacity and
            // knows when to stop looping.
            parcel.writeInt(members.size)
            for (member in members) {
                if (member == null) {
                    parcel.writeInt(0)
                    continue
                }
                parcel.writeInt(1)
                member.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(id)
        parcel.writeString(msgId)
        val seen = this.seen
        if (seen == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (seen) 1 else 0)
        }
    }
}
