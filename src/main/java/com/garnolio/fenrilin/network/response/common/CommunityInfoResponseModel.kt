/*
 * Wraps an optional detail model under the "content" key. It parcels the model as a presence
 * marker, followed by the detail model's own values written inline into the same Parcel.
 */
package com.garnolio.fenrilin.network.response.common

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.garnolio.fenrilin.network.response.BaseResponse

data class CommunityInfoResponseModel(
    @SerializedName("content") var content: CommunityInfoDetailsResponseModel? = null
) : BaseResponse(), Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        // A leading 0/1 marks whether the nested model follows
        val content = content
        if (content == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The nested values go straight into this parcel with no wrapper. Reading must
            // therefore pass the same parcel to the detail CREATOR right after the marker, as
            // createFromParcel does.
            content.writeToParcel(out, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CommunityInfoResponseModel> {
        override fun createFromParcel(parcel: Parcel): CommunityInfoResponseModel {
            return CommunityInfoResponseModel(
                if (parcel.readInt() == 0) null
                else CommunityInfoDetailsResponseModel.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<CommunityInfoResponseModel?> {
            return arrayOfNulls(size)
        }
    }
}
