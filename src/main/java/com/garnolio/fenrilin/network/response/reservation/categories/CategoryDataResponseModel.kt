/*
 * Holds one reservation category decoded from JSON, where each field's JSON key comes from its
 * SerializedName annotation, and lets it be passed between Android components as a Parcelable.
 * writeToParcel writes the fields one by one in constructor order, and the Parcel constructor
 * reads them back in that same order, so both lists must change together. Nullable Ints and nested
 * objects are preceded by an int presence flag, while strings are written directly.
 */
package com.garnolio.fenrilin.network.response.reservation.categories

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.garnolio.fenrilin.network.response.common.AuthorResponseModel
import com.garnolio.fenrilin.network.response.common.ImagesObjectResponseModel

/**
 * Property names do not always match the JSON keys: for example, location maps to "location_link"
 * and category_id maps to "_id". assetsName and assetsNameAr are non-null, and the Parcel
 * constructor applies !! to them, so reading a null string at either position throws.
 */
data class CategoryDataResponseModel(
    @field:SerializedName("__v")
    val __v: Int? = null,

    @field:SerializedName("_id")
    val category_id: String? = null,

    @field:SerializedName("asset_name")
    val assetsName: String = "",

    @field:SerializedName("asset_name_ar")
    val assetsNameAr: String = "",

    @field:SerializedName("author")
    val author: AuthorResponseModel? = null,

    @field:SerializedName("comm_id")
    val comm_id: String? = null,

    @field:SerializedName("contact_number")
    val contact_number: String? = null,

    @field:SerializedName("days_advance")
    val days_advance: Int? = null,

    @field:SerializedName("description")
    val description: String? = null,

    @field:SerializedName("description_ar")
    val description_ar: String? = null,

    @field:SerializedName("images")
    val images: ImagesObjectResponseModel? = null,

    @field:SerializedName("max_reservationDay")
    val max_reservationDay: Int? = null,

    @field:SerializedName("max_timeSlots")
    val max_timeSlots: Int? = null,

    @field:SerializedName("pdf_link")
    val pdf_link: String? = null,

    @field:SerializedName("location_link")
    var location: String? = null,

    @field:SerializedName("sort_order")
    val sort_order: Int? = null,

    @field:SerializedName("title")
    val title: String? = null,

    @field:SerializedName("title_ar")
    val title_ar: String? = null,

    @field:SerializedName("limited_cancellation")
    val limitedCancellation: String? = null,

    @field:SerializedName("reservations_tc")
    val reservationTC: String? = null
    ) : Parcelable {

    // Nullable values are preceded by a 0/1 presence flag
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString()!!,
        if (parcel.readInt() == 0) null else AuthorResponseModel.CREATOR.createFromParcel(parcel),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else ImagesObjectResponseModel.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    // The write order must match the read order in the Parcel constructor exactly, because Parcel
    // stores values by position and not by name, so one misplaced write shifts every later read.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Worked example: when __v is 3, this writes 1 and then 3; when __v is null, it writes
        // only 0, and the reader skips the second readInt.
        if (__v == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(__v)
        }
        // Strings need no flag of their own because Parcel.writeString accepts null and readString
        // returns it.
        parcel.writeString(category_id)
        parcel.writeString(assetsName)
        parcel.writeString(assetsNameAr)
        if (author == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The author's fields are written inline after the flag, and the constructor reads
            // them back through AuthorResponseModel.CREATOR, so that class's write and read order
            // must also agree.
            author.writeToParcel(parcel, flags)
        }
        parcel.writeString(comm_id)
        parcel.writeString(contact_number)
        if (days_advance == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(days_advance)
        }
        parcel.writeString(description)
        parcel.writeString(description_ar)
        if (images == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The images object is handled the same way, read back through
            // ImagesObjectResponseModel.CREATOR.
            images.writeToParcel(parcel, flags)
        }
        if (max_reservationDay == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(max_reservationDay)
        }
        if (max_timeSlots == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(max_timeSlots)
        }
        parcel.writeString(pdf_link)
        // Although location is a var, its value at write time is what the receiving side gets.
        parcel.writeString(location)
        if (sort_order == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(sort_order)
        }
        parcel.writeString(title)
        parcel.writeString(title_ar)
        parcel.writeString(limitedCancellation)
        parcel.writeString(reservationTC)
    }

    // Returning 0 declares that the parcel holds no file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // Android locates the creator through a static field named CREATOR, which this named companion
    // object provides.
    companion object CREATOR : Parcelable.Creator<CategoryDataResponseModel> {
        override fun createFromParcel(parcel: Parcel): CategoryDataResponseModel {
            return CategoryDataResponseModel(parcel)
        }

        /**
         * Returns an array of the requested size with every slot null, ready for Parcel to fill.
         */
        override fun newArray(size: Int): Array<CategoryDataResponseModel?> {
            return arrayOfNulls(size)
        }
    }
}
