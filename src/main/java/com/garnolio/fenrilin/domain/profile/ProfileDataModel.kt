/*
 * Carries a profileStatus string, an optional ProfileUserDataModel and a list of optional
 * CommunityItem values through an Android Parcel. Nested objects write themselves inline, and the
 * constructor reads the fields back in exactly the order writeToParcel emits them.
 */
package com.garnolio.fenrilin.domain.profile

import android.os.Parcel
import android.os.Parcelable

import com.garnolio.fenrilin.domain.common.CommunityItem

data class ProfileDataModel(
    val profileStatus:String?=null,
    val profileUserDataModel: ProfileUserDataModel? = null,
    val communities: List<CommunityItem?>? = null
) : Parcelable {
    // Nullable values and list items are preceded by a presence flag (0 = null, 1 = present)
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() == 0) null else ProfileUserDataModel.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else List(parcel.readInt()) {
            // Each element has its own flag, so a null community keeps its position: [a, null]
            // writes 1, then 2, then 1 followed by a's data, then 0.
            if (parcel.readInt() == 0) null else CommunityItem.CREATOR.createFromParcel(parcel)
        }
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // This is written first and has no flag, because writeString already encodes null; the
        // constructor reads it before any int.
        parcel.writeString(profileStatus)
        if (profileUserDataModel == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            profileUserDataModel.writeToParcel(parcel, flags)
        }
        if (communities == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(communities.size)
            for (item in communities) {
                if (item == null) {
                    parcel.writeInt(0)
                    // Skipping here writes only the 0 flag, which matches the reader: it then
                    // consumes no CommunityItem data for that slot.
                    continue
                }
                parcel.writeInt(1)
                item.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ProfileDataModel> {
        override fun createFromParcel(parcel: Parcel): ProfileDataModel {
            return ProfileDataModel(parcel)
        }

        override fun newArray(size: Int): Array<ProfileDataModel?> {
            return arrayOfNulls(size)
        }
    }
}
