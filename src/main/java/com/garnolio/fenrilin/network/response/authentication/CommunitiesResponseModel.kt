/*
 * Gson reads a message and a list of communities from JSON, and the class also writes itself into
 * an Android Parcel and reads itself back. writeToParcel writes the message, then a presence flag
 * for the list, then the list size and each element through CommunityResponseModel's own writer.
 * The CREATOR reads these in the same order. A Parcel stores no field names, so the reader and
 * writer must stay in step.
 */
package com.garnolio.fenrilin.network.response.authentication

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.garnolio.fenrilin.network.response.BaseResponse

data class CommunitiesResponseModel(@SerializedName("message")
                                    var message: String? = null,
                                    @SerializedName("communities")
                                    var communities: ArrayList<CommunityResponseModel>? = null): BaseResponse(), Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) = out.run {
        writeString(message)
        // Presence marker, then the size and each element
        val list = communities
        if (list == null) {
            // A null list writes only this 0, so createFromParcel reads no size after it and
            // returns null rather than an empty list.
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(list.size)
            list.forEach { it.writeToParcel(this, flags) }
        }
    }
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CommunitiesResponseModel> =
            object :
                Parcelable.Creator<CommunitiesResponseModel> {

                override fun createFromParcel(parcel: Parcel) =
                    CommunitiesResponseModel(
                        parcel.readString(),
                        if (parcel.readInt() == 0) {
                            null
                        } else {
                            // For two communities the Parcel holds 1, 2, then two community
                            // records; size presets the list capacity, and repeat reads exactly
                            // that many records.
                            val size = parcel.readInt()
                            val list = ArrayList<CommunityResponseModel>(size)
                            repeat(size) { list.add(CommunityResponseModel.CREATOR.createFromParcel(parcel)) }
                            list
                        }
                    )

                override fun newArray(size: Int): Array<CommunitiesResponseModel?> = arrayOfNulls(size)
            }
    }
}
