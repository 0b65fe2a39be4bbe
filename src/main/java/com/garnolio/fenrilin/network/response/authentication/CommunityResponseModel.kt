/*
 * Describes one community entry that Gson reads from JSON: identifiers, status, names and two
 * nullable non-string fields. The class parcels the entry field by field. Strings go straight
 * through writeString, while verified and terms_flag are each written as a presence int followed
 * by the value, so null survives the round trip. The CREATOR rebuilds the object by reading in
 * exactly the writer's order. CommunitiesResponseModel relies on this class to parcel each element
 * of its list.
 */
package com.garnolio.fenrilin.network.response.authentication

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.garnolio.fenrilin.network.response.BaseResponse

data class CommunityResponseModel(@SerializedName("community_id")
                                  var community_id: String? = null,
                                  @SerializedName("member_id")
                                  var member_id: String? = null,
                                  @SerializedName("status")
                                  var status: String? = null,
                                  @SerializedName("community_name")
                                  var community_name: String? = null,
                                  @SerializedName("verified")
                                  var verified: Boolean? = null,
                                  @SerializedName("_id")
                                  var id: String? = null,
                                  @SerializedName("name")
                                  var name: String? = null,
                                  @SerializedName("name_ar")
                                  var name_ar: String? = null,
                                  @SerializedName("terms_flag")
                                  var terms_flag: Int? = null

): BaseResponse(), Parcelable {

    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) = out.run {
        writeString(community_id)
        writeString(member_id)
        writeString(status)
        writeString(community_name)
        // Copying the var into a local lets the null check smart-cast it. True writes 1 then 1,
        // false writes 1 then 0, and null writes just 0.
        val verified = verified
        if (verified == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(if (verified) 1 else 0)
        }
        // The id field maps the JSON "_id" key and is stored separately from community_id.
        writeString(id)
        writeString(name)
        writeString(name_ar)
        // This uses the same presence-then-value layout as verified, so a terms_flag of 2 writes 1
        // then 2.
        val terms_flag = terms_flag
        if (terms_flag == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(terms_flag)
        }
    }
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CommunityResponseModel> =
            object :
                Parcelable.Creator<CommunityResponseModel> {

                override fun createFromParcel(parcel: Parcel) =
                    CommunityResponseModel(
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else parcel.readInt()
                    )

                override fun newArray(size: Int): Array<CommunityResponseModel?> = arrayOfNulls(size)
            }
    }
}
