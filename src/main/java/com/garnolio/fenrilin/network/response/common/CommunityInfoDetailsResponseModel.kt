/*
 * Carries community detail fields filled from JSON by Gson, and copies them through an Android
 * Parcel. writeToParcel writes the four strings and then the flag. CREATOR.createFromParcel reads
 * them back by position in the same order, so a change to one side must be matched on the other.
 */
package com.garnolio.fenrilin.network.response.common

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.garnolio.fenrilin.network.response.BaseResponse

data class CommunityInfoDetailsResponseModel(
        @SerializedName("template_url") var template_url: String? = null,
        @SerializedName("terms_url") var termsURL: String? = null,
        @SerializedName("template") var template: String? = null,
        @SerializedName("content") var content: String? = null,
        @SerializedName("terms_flag") var termsFlag: Int? = 0
) : BaseResponse(), Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(template_url)
        out.writeString(termsURL)
        out.writeString(template)
        out.writeString(content)
        // A leading 0/1 marks whether the nullable value follows
        val termsFlag = termsFlag
        // For termsFlag = 3 the parcel gets 1 and then 3. For null it gets only 0, and a null
        // comes back as null, not as the constructor default 0.
        if (termsFlag == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(termsFlag)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CommunityInfoDetailsResponseModel> {
        override fun createFromParcel(parcel: Parcel): CommunityInfoDetailsResponseModel {
            // Each argument is read in constructor order. The flag's marker is read first, and the
            // value is read only when the marker is non-zero.
            return CommunityInfoDetailsResponseModel(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt())
        }

        override fun newArray(size: Int): Array<CommunityInfoDetailsResponseModel?> {
            return arrayOfNulls(size)
        }
    }

}
