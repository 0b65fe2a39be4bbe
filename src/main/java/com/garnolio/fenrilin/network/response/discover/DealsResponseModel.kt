/*
 * Holds a single listing record that Gson fills from the JSON keys named in each @SerializedName,
 * with paired Arabic text fields, contact data, an image list, an optional logo and an optional
 * nested DealResponseModel. It also implements Parcelable, so an instance can be written into an
 * Android Parcel and rebuilt from it. writeToParcel flattens the fields in a fixed order. The
 * private Parcel constructor, reached through CREATOR.createFromParcel, reads them back in exactly
 * that order. Adding, removing or reordering a field means changing both sides together, or every
 * later read picks up the wrong value.
 */
package com.garnolio.fenrilin.network.response.discover

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.garnolio.fenrilin.network.response.BaseResponse
import com.garnolio.fenrilin.network.response.common.ImagesObjectResponseModel
import java.util.ArrayList

/* DealsResponseModel - body fields marked with @SerializedName are deserialized by Gson */
data class DealsResponseModel(
    @SerializedName("_id") var id:                  String?                               = null,
    @SerializedName("category_ar") var category_ar: String?                          = null,
    @SerializedName("img_size") var imgSize:           String?                                 = null,
    @SerializedName("category") var category:            String?                               = null,
    @SerializedName("description") var description:       String?                    = null,
    @SerializedName("description_ar") var descriptionAr: String?                         = null,
    @SerializedName("working_days") var workingDays:      String?                          = null,
    @SerializedName("working_days_ar") var workingDaysAr: String?                   = null,
    @SerializedName("working_hours") var workingHours:    String?                          = null,
    @SerializedName("working_hours_ar") var workingHoursAr: String?                 = null,
    @SerializedName("location") var location:          String?                               = null,
    @SerializedName("images") var images:              ArrayList<ImagesObjectResponseModel> = arrayListOf(),
    @SerializedName("logo") var logo:                  ImagesObjectResponseModel?            = null,
    @SerializedName("featured_flag") var featuredFlag:     Boolean?                         = null,
    @SerializedName("new_flag") var newFlag:           Boolean?                         = null,
    @SerializedName("sort_order") var sortOrder:          Int?                              = null,
    @SerializedName("favorite") var favorite:           Boolean?                        = null,
    @SerializedName("title") var title:               String?                            = null,
    @SerializedName("title_ar") var titleAr:             String?                              = null,
    @SerializedName("category_id") var categoryId:          String?                         = null,
    @SerializedName("contact_number") var contactNumber:     String?                         = null,
    @SerializedName("contact_number2") var contactNumber2:    String?                      = null,
    @SerializedName("contact_number3") var contactNumber3:    String?                      = null,
    @SerializedName("website") var website:            String?                              = null,
    @SerializedName("email") var email:              String?                                = null,
    @SerializedName("location_link") var locationLink:      String?                              = null,
    @SerializedName("comm_id") var commId:               String?                             = null,
    @SerializedName("deal") var deal:                 DealResponseModel? = null


): BaseResponse(), Parcelable{
    // Nullable values are preceded by an int marker: 0 = null, 1 = present
    private constructor(parcel: Parcel): this(parcel.readString(), parcel.readString(), parcel.readString(),
        parcel.readString(),
        parcel.readString(), parcel.readString(), parcel.readString(),
        parcel.readString(), parcel.readString(), parcel.readString(),
        parcel.readString(), parcel.readInt().let { count -> ArrayList<ImagesObjectResponseModel>(count).apply { repeat(count) { add(ImagesObjectResponseModel.CREATOR.createFromParcel(parcel)) } } },
        if (parcel.readInt() != 0) ImagesObjectResponseModel.CREATOR.createFromParcel(parcel) else null,
        if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
        if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
        if (parcel.readInt() != 0) parcel.readInt() else null,
        if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
        parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
        if (parcel.readInt() != 0) DealResponseModel.CREATOR.createFromParcel(parcel) else null
        )

    // The return value is fixed at 0, so no special content flags are reported for this object.
    override fun describeContents(): Int {
        return 0
    }

    // The write order mirrors the constructor's read order: eleven strings, the image list, logo,
    // four nullable primitives, ten strings, then deal. A Parcel carries no field names, so any
    // mismatch silently shifts every value after it.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(category_ar)
        parcel.writeString(imgSize)
        parcel.writeString(category)
        parcel.writeString(description)
        parcel.writeString(descriptionAr)
        parcel.writeString(workingDays)
        parcel.writeString(workingDaysAr)
        parcel.writeString(workingHours)
        parcel.writeString(workingHoursAr)
        parcel.writeString(location)
        // The list is prefixed with its size so the reader knows how many images to rebuild. For
        // example, two images write 2 followed by each image's own data, and the constructor then
        // calls ImagesObjectResponseModel.CREATOR.createFromParcel twice. An empty list writes
        // only 0 and reads back as an empty list, not null.
        parcel.writeInt(images.size)
        for (image in images) {
            image.writeToParcel(parcel, flags)
        }
        // The image data follows only when the marker is 1, so on 0 the reader must not call
        // createFromParcel.
        parcel.writeInt(if (logo != null) 1 else 0)
        logo?.writeToParcel(parcel, flags)
        // Each nullable Boolean takes two ints when present. For example, false writes 1 then 0,
        // true writes 1 then 1, and null writes only 0. The reader turns each int back into a
        // Boolean with != 0.
        parcel.writeInt(if (featuredFlag != null) 1 else 0)
        featuredFlag?.let { parcel.writeInt(if (it) 1 else 0) }
        parcel.writeInt(if (newFlag != null) 1 else 0)
        newFlag?.let { parcel.writeInt(if (it) 1 else 0) }
        // sortOrder uses the same marker scheme but writes the raw Int, so 5 becomes 1 then 5.
        parcel.writeInt(if (sortOrder != null) 1 else 0)
        sortOrder?.let { parcel.writeInt(it) }
        parcel.writeInt(if (favorite != null) 1 else 0)
        favorite?.let { parcel.writeInt(if (it) 1 else 0) }
        // These ten strings need no marker because writeString accepts null. They must stay in the
        // same order as the constructor's trailing readString calls.
        parcel.writeString(title)
        parcel.writeString(titleAr)
        parcel.writeString(categoryId)
        parcel.writeString(contactNumber)
        parcel.writeString(contactNumber2)
        parcel.writeString(contactNumber3)
        parcel.writeString(website)
        parcel.writeString(email)
        parcel.writeString(locationLink)
        parcel.writeString(commId)
        // deal is written last and read last. Its body comes from DealResponseModel's own
        // writeToParcel and is rebuilt through DealResponseModel.CREATOR.
        parcel.writeInt(if (deal != null) 1 else 0)
        deal?.writeToParcel(parcel, flags)
    }
    // The companion is named CREATOR so that it appears as the static CREATOR field that
    // Parcelable classes must expose.
    companion object CREATOR: Parcelable.Creator<DealsResponseModel> {
        override fun createFromParcel(parcel: Parcel): DealsResponseModel {
            // This delegates to the private constructor, which consumes the parcel from its
            // current position.
            return DealsResponseModel(parcel)
        }

        override fun newArray(size: Int): Array<DealsResponseModel?> {
            // This returns an array of the requested size with every slot null.
            return arrayOfNulls(size)
        }
    }
}
