/*
 * Carries one reservation category's settings and copies them through an Android Parcel so they
 * can move between components. writeToParcel flattens the fields in a fixed sequence, and
 * Creator.createFromParcel reads them back in that same sequence through the constructor, so the
 * two must always change together. Nested Author and ImagesObject values are written inline by
 * their own parcel code. CREATOR is the entry point Android uses to rebuild instances.
 */
package com.garnolio.fenrilin.domain.reservation.categories

import android.os.Parcel
import android.os.Parcelable
import com.garnolio.fenrilin.domain.common.Author
import com.garnolio.fenrilin.domain.common.ImagesObject

/**
 * Every property is nullable except assetsTitle, which defaults to an empty string. The
 * constructor's parameter order is the order in which createFromParcel supplies its values.
 */
data class CategoryData(
    val __v: Int? = null,
    val categoryId: String? = null,
    val assetsTitle: String = "",
    val author: Author? = null,
    val commId: String? = null,
    val contactNumber: String? = null,
    val daysAdvance: Int? = null,
    val descriptionData: String? = null,
    val description: String? = null,
    val descriptionAr: String? = null,
    val images: ImagesObject? = null,
    val maxReservationDay: Int? = null,
    val maxTimeSlots: Int? = null,
    val pdfLink: String? = null,
    val sortOrder: Int? = null,
    val location: String? = null,
    val title: String? = null,
    val titleAr: String? = null,
    val titleName: String? = null ,
    val limitedCancellation: String? = null,
    val reservationTCLink: String? = null
): Parcelable  {

    // Nullable non-string values are written with a leading presence flag (0 = null, 1 = present).
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (__v == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Example: __v = 5 writes 1 then 5, while a null __v writes only 0. The reader
            // therefore consumes one or two ints depending on the flag.
            parcel.writeInt(__v)
        }
        parcel.writeString(categoryId)
        // assetsTitle can never be null here, which is why the reader can assert the string back
        // with !!.
        parcel.writeString(assetsTitle)
        if (author == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Author writes its own fields inline right after the flag. The reader expects them at
            // this exact point, so Author's own write and read must agree.
            author.writeToParcel(parcel, flags)
        }
        parcel.writeString(commId)
        parcel.writeString(contactNumber)
        if (daysAdvance == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(daysAdvance)
        }
        parcel.writeString(descriptionData)
        parcel.writeString(description)
        parcel.writeString(descriptionAr)
        if (images == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Uses the same inline layout as author and is read back through ImagesObject.CREATOR.
            images.writeToParcel(parcel, flags)
        }
        if (maxReservationDay == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(maxReservationDay)
        }
        if (maxTimeSlots == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(maxTimeSlots)
        }
        parcel.writeString(pdfLink)
        if (sortOrder == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(sortOrder)
        }
        parcel.writeString(location)
        parcel.writeString(title)
        parcel.writeString(titleAr)
        parcel.writeString(titleName)
        parcel.writeString(limitedCancellation)
        parcel.writeString(reservationTCLink)
    }

    /**
     * Returning 0 declares that the parcel holds no special contents such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<CategoryData> {
        override fun createFromParcel(parcel: Parcel): CategoryData {
            // Arguments are evaluated left to right, so each read takes the next value in write
            // order. Adding or moving a field on only one side shifts every later read.
            return CategoryData(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else Author.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else ImagesObject.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString())
        }

        /**
         * Returns an array of nulls of the requested size for Android to fill.
         */
        override fun newArray(size: Int): Array<CategoryData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CategoryData> = Creator()
    }
}
