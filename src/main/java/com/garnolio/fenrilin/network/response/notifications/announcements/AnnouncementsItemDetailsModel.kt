/*
 * Holds one announcement parsed from JSON, with every field non-null, and flattens it into a
 * Parcel. The nested image and author models write their own fields inline through their
 * writeToParcel. Their CREATORs rebuild them at the same position, with no size or presence marker
 * in between. Reading back therefore works only if each nested model reads exactly as many values
 * as it wrote.
 */
package com.garnolio.fenrilin.network.response.notifications.announcements

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.garnolio.fenrilin.network.response.BaseResponse
import com.garnolio.fenrilin.network.response.common.AuthorResponseModel
import com.garnolio.fenrilin.network.response.common.ImagesObjectResponseModel

data class AnnouncementsItemDetailsModel(
    @SerializedName("title")
    var title: String,
    @SerializedName("content")
    var content: String,
    @SerializedName("images")
    var Image: ImagesObjectResponseModel,
    @SerializedName("_id")
    var announcementItemId: String,
    @SerializedName("comm_id")
    var communityId: String,
    @SerializedName("author")
    var author: AuthorResponseModel
) : BaseResponse(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(content)
        // Image is non-null and goes inline, so no null flag precedes it.
        Image.writeToParcel(parcel, flags)
        parcel.writeString(announcementItemId)
        parcel.writeString(communityId)
        // The author comes last, so its fields end this item's span in a surrounding Parcel.
        author.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AnnouncementsItemDetailsModel> {
        override fun createFromParcel(parcel: Parcel): AnnouncementsItemDetailsModel {
            // The !! checks expect the strings that writeToParcel wrote from non-null fields. A
            // null string at these positions would throw here instead.
            return AnnouncementsItemDetailsModel(
                parcel.readString()!!,
                parcel.readString()!!,
                ImagesObjectResponseModel.CREATOR.createFromParcel(parcel),
                parcel.readString()!!,
                parcel.readString()!!,
                AuthorResponseModel.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<AnnouncementsItemDetailsModel?> {
            return arrayOfNulls(size)
        }
    }
}
