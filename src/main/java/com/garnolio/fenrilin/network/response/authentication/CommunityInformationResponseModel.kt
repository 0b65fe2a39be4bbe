/*
 * Holds two URL strings and an integer flag filled by Gson, and parcels them in a fixed order:
 * template_url, termsURL, then a presence flag followed by the flag value. The CREATOR reads them
 * back in the same order, so adding or reordering a field needs matching changes on both sides.
 * CommunityDetailsResponseModel embeds this class by calling these methods directly.
 */
package com.garnolio.fenrilin.network.response.authentication

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.garnolio.fenrilin.network.response.BaseResponse

data class CommunityInformationResponseModel(@SerializedName("template_url")
                                             var template_url: String? = null,
                                             @SerializedName("terms_url")
                                             var termsURL: String? = null,
                                             @SerializedName("terms_flag")
                                             var termsFlag: Int? = 0): BaseResponse(), Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) = out.run {
        writeString(template_url)
        writeString(termsURL)
        val termsFlag = termsFlag
        // A null termsFlag writes only 0; a termsFlag of 3 writes 1 and then 3, and the reader
        // returns 3.
        if (termsFlag == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(termsFlag)
        }
    }
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CommunityInformationResponseModel> =
            object :
                Parcelable.Creator<CommunityInformationResponseModel> {

                override fun createFromParcel(parcel: Parcel) =
                    CommunityInformationResponseModel(
                        parcel.readString(),
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else parcel.readInt()
                    )

                override fun newArray(size: Int): Array<CommunityInformationResponseModel?> = arrayOfNulls(size)
            }
    }
}
