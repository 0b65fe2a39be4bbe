/*
 * Carries an optional LastMsgDataModel, a MemberItem list, two id strings and a seen flag through
 * an Android Parcel. Nested objects write themselves into the same parcel, and the constructor
 * reads each field back in the order writeToParcel wrote it, so the two must change together.
 */
package com.garnolio.fenrilin.domain.profile

import android.os.Parcel
import android.os.Parcelable

import com.garnolio.fenrilin.domain.common.MemberItem

data class MessagesItemDataModel(
    val lastMsgDataModel: LastMsgDataModel? = null,
    val members: List<MemberItem>? = null,
    val id: String? = null,
    val msgId: String? = null,
    val seen: Boolean? = null
): Parcelable {
    // Nullable values are preceded by a presence flag (0 = null, 1 = present)
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else LastMsgDataModel.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else List(parcel.readInt()) { MemberItem.CREATOR.createFromParcel(parcel) },
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (lastMsgDataModel == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The nested object is written inline into the same parcel, so its three strings sit
            // directly after the flag 1.
            lastMsgDataModel.writeToParcel(parcel, flags)
        }
        if (members == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The size goes before the items so the reader knows how many MemberItem records to
            // consume; the items carry no null flag of their own.
            parcel.writeInt(members.size)
            for (item in members) {
                item.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(id)
        parcel.writeString(msgId)
        if (seen == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The Boolean is stored as an int, with true as 1 and false as 0; for example, seen =
            // false writes 1 then 0.
            parcel.writeInt(if (seen) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MessagesItemDataModel> {
        override fun createFromParcel(parcel: Parcel): MessagesItemDataModel {
            return MessagesItemDataModel(parcel)
        }

        override fun newArray(size: Int): Array<MessagesItemDataModel?> {
            return arrayOfNulls(size)
        }
    }
}
