/*
 * Holds one Discover item's details, with titles, descriptions, working days and working hours in
 * two language variants, plus contacts, images, flags and an optional deal, all filled by Gson
 * from the JSON keys named in @SerializedName. It also implements Parcelable so it can be passed
 * between Android components. writeToParcel emits the fields in a fixed order, and
 * CREATOR.createFromParcel reads them back in that same order. Nullable non-string fields carry an
 * extra presence int ahead of their value.
 */
package com.garnolio.fenrilin.network.response.discover

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.garnolio.fenrilin.network.response.BaseResponse
import com.garnolio.fenrilin.network.response.common.ImagesObjectResponseModel

/**
 * The JSON key "_id" maps to id, and the key "id" maps to favoriteItemId, so these two are easy to
 * swap by mistake. Every parameter has a default, so Kotlin also generates a no-argument
 * constructor.
 */
data class ZalvoTecDetailsDataResponseModel(
    @SerializedName("_id")
    var id: String? = null,
    @SerializedName("id")
    var favoriteItemId: String? = null,
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("title_ar")
    var title_ar: String? = null,
    @SerializedName("category")
    var category: String? = null,
    @SerializedName("category_ar")
    var category_ar: String? = null,
    @SerializedName("description")
    var description: String? = null,
    @SerializedName("description_ar")
    var description_ar: String? = null,
    @SerializedName("images")
    var images: ArrayList<ImagesObjectResponseModel>? = null,
    @SerializedName("logo")
    var logoImages: ImagesObjectResponseModel? = null,
    @SerializedName("img_size")
    var img_size: String? = null,
    @SerializedName("contact_number")
    var contact_number: String? = null,
    @SerializedName("contact_number2")
    var contact_number2: String? = null,
    @SerializedName("contact_number3")
    var contact_number3: String? = null,
    @SerializedName("location")
    var location: String? = null,
    @SerializedName("location_link")
    var locationLink: String? = null,
    @SerializedName("website")
    var website: String? = null,
    @SerializedName("working_days")
    var working_days: String? = null,
    @SerializedName("working_days_ar")
    var working_days_ar: String? = null,
    @SerializedName("working_hours")
    var working_hours: String? = null,
    @SerializedName("working_hours_ar")
    var working_hours_ar: String? = null,
    @SerializedName("favorite")
    var favorite: Boolean = false,
    @SerializedName("new_flag")
    var new_flag: Boolean? = null,
    @SerializedName("featured_flag")
    var featured_flag: Boolean? = null,
    @SerializedName("deal")
    var deal: DealResponseModel? = null
) : BaseResponse(), Parcelable {
    // Android looks up a static CREATOR field to rebuild this class from a Parcel.
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ZalvoTecDetailsDataResponseModel> =
            object : Parcelable.Creator<ZalvoTecDetailsDataResponseModel> {
                // Builds the object by passing the constructor arguments by position, so each read
                // must match the order of writeToParcel exactly. Any field added or moved must
                // change both methods together.
                override fun createFromParcel(parcel: Parcel): ZalvoTecDetailsDataResponseModel {
                    // The images argument reads a presence int, then a count, then that many image
                    // records. A stored list of 2 reads as 1, 2, image, image, while a stored null
                    // reads only 0.
                    return ZalvoTecDetailsDataResponseModel(
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        // presence flag, then element count
                        if (parcel.readInt() == 0) null else parcel.readInt().let { count -> ArrayList<ImagesObjectResponseModel>(count).apply { repeat(count) { add(ImagesObjectResponseModel.CREATOR.createFromParcel(parcel)) } } },
                        if (parcel.readInt() == 0) null else ImagesObjectResponseModel.CREATOR.createFromParcel(parcel),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readInt() != 0,
                        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                        if (parcel.readInt() == 0) null else DealResponseModel.CREATOR.createFromParcel(parcel)
                    )
                }

                // Returns an array of the requested size with every slot null.
                override fun newArray(size: Int): Array<ZalvoTecDetailsDataResponseModel?> {
                    return arrayOfNulls(size)
                }
            }
    }

    // Field order here is the wire format that createFromParcel depends on.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(favoriteItemId)
        parcel.writeString(title)
        parcel.writeString(title_ar)
        parcel.writeString(category)
        parcel.writeString(category_ar)
        parcel.writeString(description)
        parcel.writeString(description_ar)
        // Example: a list of 3 images writes 1, 3, then each image's own record in list order. A
        // null list writes a single 0.
        images.let { if (it == null) parcel.writeInt(0) else { parcel.writeInt(1); parcel.writeInt(it.size); it.forEach { image -> image.writeToParcel(parcel, flags) } } }
        // Writes 1 then the logo's record, or just 0 when logoImages is null, matching the single
        // presence check on the reading side.
        parcel.writeInt(if (logoImages != null) 1 else 0); logoImages?.writeToParcel(parcel, flags)
        parcel.writeString(img_size)
        parcel.writeString(contact_number)
        parcel.writeString(contact_number2)
        parcel.writeString(contact_number3)
        parcel.writeString(location)
        parcel.writeString(locationLink)
        parcel.writeString(website)
        parcel.writeString(working_days)
        parcel.writeString(working_days_ar)
        parcel.writeString(working_hours)
        parcel.writeString(working_hours_ar)
        // favorite is non-null, so it is one int with no presence flag.
        parcel.writeInt(if (favorite) 1 else 0)
        // A nullable Boolean takes up to two ints. null writes 0, true writes 1, 1, and false
        // writes 1, 0.
        new_flag.let { if (it == null) parcel.writeInt(0) else { parcel.writeInt(1); parcel.writeInt(if (it) 1 else 0) } }
        featured_flag.let { if (it == null) parcel.writeInt(0) else { parcel.writeInt(1); parcel.writeInt(if (it) 1 else 0) } }
        // deal is the last field written, and the reader also consumes it last.
        parcel.writeInt(if (deal != null) 1 else 0); deal?.writeToParcel(parcel, flags)
    }

    // Returns 0 because no file descriptors are written into the parcel.
    override fun describeContents(): Int = 0
}
