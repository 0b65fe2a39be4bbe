/*
 * Holds one banner entry parsed from JSON and parcels it for passing between Android components.
 * The layout is a presence flag plus an int for maxCapacity (filled from the "sort_order" key),
 * the id and title strings, a presence flag plus the nested images data, then the url and
 * communityId strings. createFromParcel reads these in the same sequence, so both methods must
 * change together.
 */
package com.garnolio.fenrilin.network.response.social

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.garnolio.fenrilin.network.response.BaseResponse
import com.garnolio.fenrilin.network.response.common.ImagesObjectResponseModel

data class BannerResponseModel(
	@SerializedName("sort_order") var maxCapacity : Int? = null,
	@SerializedName("_id") var id : String? = null,
    @SerializedName("title")  var title : String? = null,
	@SerializedName("image") var images : ImagesObjectResponseModel? = null,
    @SerializedName("url")  var url : String? = null,
    @SerializedName("comm_id")  var communityId : String? = null
): BaseResponse(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nullable values are written as a presence flag followed by the value
        val maxCapacity = this.maxCapacity
        if (maxCapacity == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // For example, a maxCapacity of 5 writes 1 and then 5, while null writes only 0. The
            // reader therefore reads the second int only after a nonzero flag.
            parcel.writeInt(maxCapacity)
        }
        parcel.writeString(id)
        parcel.writeString(title)
        val images = this.images
        if (images == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The nested object appends its own fields directly after the flag of 1.
            images.writeToParcel(parcel, flags)
        }
        parcel.writeString(url)
        parcel.writeString(communityId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BannerResponseModel> {
        override fun createFromParcel(parcel: Parcel): BannerResponseModel {
            // Each conditional reads its flag first and reads the value only when the flag is
            // nonzero. This keeps the read position aligned with what writeToParcel produced.
            return BannerResponseModel(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) ImagesObjectResponseModel.CREATOR.createFromParcel(parcel) else null,
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<BannerResponseModel?> {
            return arrayOfNulls(size)
        }
    }
}
