/*
 * Wraps an optional community information object that Gson reads from the "content" key, and makes
 * it Parcelable. Writing puts a 1 or 0 presence flag first. When content is present, writing then
 * hands off to CommunityInformationResponseModel's own writer, and the CREATOR calls that class's
 * CREATOR on the same Parcel.
 */
package com.garnolio.fenrilin.network.response.authentication

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.garnolio.fenrilin.network.response.BaseResponse

data class CommunityDetailsResponseModel(@SerializedName("content")
                                         var content: CommunityInformationResponseModel? = null): BaseResponse(), Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) = out.run {
        // Copying the mutable property into a local lets the null check smart-cast it.
        val content = content
        if (content == null) {
            // Only the flag is written for null, so missing content comes back as null rather than
            // as a default object.
            writeInt(0)
        } else {
            writeInt(1)
            content.writeToParcel(this, flags)
        }
    }
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CommunityDetailsResponseModel> =
            object :
                Parcelable.Creator<CommunityDetailsResponseModel> {

                override fun createFromParcel(parcel: Parcel) =
                    CommunityDetailsResponseModel(
                        if (parcel.readInt() == 0) null
                        else CommunityInformationResponseModel.CREATOR.createFromParcel(parcel)
                    )

                override fun newArray(size: Int): Array<CommunityDetailsResponseModel?> = arrayOfNulls(size)
            }
    }
}
