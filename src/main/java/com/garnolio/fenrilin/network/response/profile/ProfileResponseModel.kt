/*
 * Holds a profile response parsed from JSON: a status string, an optional nested
 * ProfileUserResponseModel and an optional list of CommunityItemResponseModel entries, and writes
 * it to a Parcel. writeToParcel emits the status, then the flagged nested profile, then a flagged,
 * size-prefixed list in which each element carries its own null flag. createFromParcel reads the
 * same sequence back, so any change to the order on one side must be made on the other side too.
 */
package com.garnolio.fenrilin.network.response.profile

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.garnolio.fenrilin.network.response.common.CommunityItemResponseModel

data class ProfileResponseModel(
    @SerializedName("profile_status")
    val profileStatus: String? = null,

    @SerializedName("profile")
    val profileUserResponseModel: ProfileUserResponseModel? = null,

    @SerializedName("communities")
    val communities: List<CommunityItemResponseModel?>? = null
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<ProfileResponseModel> {
        override fun createFromParcel(parcel: Parcel): ProfileResponseModel {
            // The status is a plain string, so readString's own null handling is enough and no
            // flag comes before it.
            val profileStatus = parcel.readString()
            // Each nullable value is preceded by an int flag: 0 = null, otherwise present
            val profileUserResponseModel = if (parcel.readInt() == 0) null
            else ProfileUserResponseModel.CREATOR.createFromParcel(parcel)
            // The list stays null when its flag is 0. An empty list is still written with flag 1
            // and size 0, so it comes back empty rather than null.
            var communities: ArrayList<CommunityItemResponseModel?>? = null
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                communities = ArrayList(size)
                var i = 0
                while (i != size) {
                    communities.add(
                        if (parcel.readInt() == 0) null
                        else CommunityItemResponseModel.CREATOR.createFromParcel(parcel)
                    )
                    i++
                }
            }
            return ProfileResponseModel(profileStatus, profileUserResponseModel, communities)
        }

        override fun newArray(size: Int): Array<ProfileResponseModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(profileStatus)
        val profileUserResponseModel = this.profileUserResponseModel
        if (profileUserResponseModel == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            profileUserResponseModel.writeToParcel(parcel, flags)
        }
        val communities = this.communities
        if (communities == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(communities.size)
            for (community in communities) {
                // A null element keeps its slot as a lone 0, so positions and size are the same
                // after reading.
                if (community == null) {
                    parcel.writeInt(0)
                    continue
                }
                parcel.writeInt(1)
                community.writeToParcel(parcel, flags)
            }
        }
    }
}
