/*
 * Carries one open rent request's fields through an Android Parcel. writeToParcel lays down each
 * field in a fixed order, and the nested Creator reads them back in that same order, so any field
 * change must be made on both sides together. Images go as a count followed by each ImagesObject's
 * own parcel block.
 */
package com.garnolio.fenrilin.domain.brokerage

import android.os.Parcel
import android.os.Parcelable

import com.garnolio.fenrilin.domain.common.ImagesObject

/**
 * Holds together all the values of a single open rent request.
 */
data class RentOpenRequestItem(
    val altPhoneNumber: String? = null,
    val bathrooms: String? = null,
    val bedrooms: String? = null,
    val communityId: String? = null,
    val communityName: String? = null,
    val contactNumber: String? = null,
    val creationDate: String? = null,
    val formattedDate: String? = null,
    val description: String? = null,
    val email: String? = null,
    val endDate: String? = null,
    val estimatedPrice: String? = null,
    val features: ArrayList<String> = arrayListOf(),
    val images: ArrayList<ImagesObject> = arrayListOf(),
    val inspectionDates: String? = null,
    val memberId: String? = null,
    val name: String? = null,
    val rentTerm: String? = null,
    val startDate: String? = null,
    val status: String? = null,
    val type: String? = null,
    val unitId: String? = null,
    val unitName: String? = null,
    val unitType: String? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * This sequence is the whole wire format, since a Parcel stores no field names; one missing or
     * misplaced read in createFromParcel shifts every later value onto the wrong field.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(altPhoneNumber)
        writeString(bathrooms)
        writeString(bedrooms)
        writeString(communityId)
        writeString(communityName)
        writeString(contactNumber)
        writeString(creationDate)
        writeString(formattedDate)
        writeString(description)
        writeString(email)
        writeString(endDate)
        writeString(estimatedPrice)
        writeStringList(features)
        // Images are written as a count followed by each item's own parcel data
        writeInt(images.size)
        // Each image block is written by ImagesObject's own writeToParcel with the same flags, so
        // its layout belongs to that class.
        images.forEach { it.writeToParcel(this, flags) }
        writeString(inspectionDates)
        writeString(memberId)
        writeString(name)
        writeString(rentTerm)
        writeString(startDate)
        writeString(status)
        writeString(type)
        writeString(unitId)
        writeString(unitName)
        writeString(unitType)
    }

    class Creator : Parcelable.Creator<RentOpenRequestItem> {
        /**
         * Named arguments tie each read to its field, but Kotlin evaluates them in the order they
         * appear here, so that order is what must match writeToParcel.
         */
        override fun createFromParcel(source: Parcel): RentOpenRequestItem = RentOpenRequestItem(
            altPhoneNumber = source.readString(),
            bathrooms = source.readString(),
            bedrooms = source.readString(),
            communityId = source.readString(),
            communityName = source.readString(),
            contactNumber = source.readString(),
            creationDate = source.readString(),
            formattedDate = source.readString(),
            description = source.readString(),
            email = source.readString(),
            endDate = source.readString(),
            estimatedPrice = source.readString(),
            features = source.createStringArrayList(),
            images = source.readInt().let { size ->
                ArrayList<ImagesObject>(size).apply {
                    // For a parcel holding two images, readInt gives 2, the list is presized to 2
                    // and ImagesObject.CREATOR runs twice, leaving the read position at
                    // inspectionDates.
                    repeat(size) { add(ImagesObject.CREATOR.createFromParcel(source)) }
                }
            },
            inspectionDates = source.readString(),
            memberId = source.readString(),
            name = source.readString(),
            rentTerm = source.readString(),
            startDate = source.readString(),
            status = source.readString(),
            type = source.readString(),
            unitId = source.readString(),
            unitName = source.readString(),
            unitType = source.readString()
        )

        /**
         * Parcel calls this when unpacking typed arrays, and every slot starts as null.
         */
        override fun newArray(size: Int): Array<RentOpenRequestItem?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which the Android framework looks up by name
         * when it rebuilds this type from a Parcel.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<RentOpenRequestItem> = Creator()
    }
}
