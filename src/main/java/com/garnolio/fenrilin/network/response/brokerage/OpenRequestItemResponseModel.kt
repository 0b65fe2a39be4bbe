/*
 * Holds one request item as parsed from JSON by Gson using the @SerializedName keys: unit,
 * community, room, price, contact, date, feature and image details, mostly as nullable strings. It
 * also implements Android's Parcelable so an item can travel through a Parcel. writeToParcel
 * writes the fields in a fixed order, and CREATOR.createFromParcel reads them back in exactly that
 * order, so any field added, removed or reordered must change in both. Images are nested inline: a
 * count, then each ImagesObjectResponseModel's own parcel data, read back through that class's
 * CREATOR.
 */
package com.garnolio.fenrilin.network.response.brokerage

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.garnolio.fenrilin.network.response.common.ImagesObjectResponseModel

/**
 * Every constructor parameter has a default, so Kotlin also generates a no-argument constructor,
 * and keys missing from the JSON keep these defaults.
 */
data class OpenRequestItemResponseModel(
    @SerializedName("alternative_mobile_number")
    val altPhoneNumber: String? = null,
    @SerializedName("bathrooms")
    val bathrooms: String? = null,
    @SerializedName("bedrooms")
    val bedrooms: String? = null,
    @SerializedName("comm_id")
    val communityId: String? = null,
    @SerializedName("comm_name")
    val communityName: String? = null,
    @SerializedName("contact_number")
    val contactNumber: String? = null,
    @SerializedName("creation_date")
    val creationDate: String? = null,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("email")
    val email: String? = null,
    @SerializedName("end_date")
    val endDate: String? = null,
    @SerializedName("estimated_price")
    val estimatedPrice: String? = null,
    @SerializedName("features")
    val features: ArrayList<String> = arrayListOf(),
    @SerializedName("images")
    var images: ArrayList<ImagesObjectResponseModel> = arrayListOf(),
    @SerializedName("inspection_dates")
    val inspectionDates: String? = null,
    @SerializedName("member_id")
    val memberId: String? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("price_per")
    val rentTerm: String? = null,
    @SerializedName("start_date")
    val startDate: String? = null,
    @SerializedName("status")
    val status: String? = null,
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("unit_id")
    val unitId: String? = null,
    @SerializedName("unit_name")
    val unitName: String? = null,
    @SerializedName("unit_type")
    val unitType: String? = null
) : Parcelable {

    // writeString accepts null, so each nullable String field round-trips as null without a
    // separate flag.
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(altPhoneNumber)
        writeString(bathrooms)
        writeString(bedrooms)
        writeString(communityId)
        writeString(communityName)
        writeString(contactNumber)
        writeString(creationDate)
        writeString(description)
        writeString(email)
        writeString(endDate)
        writeString(estimatedPrice)
        // The feature list is read back with createStringArrayList, which gives null only for a
        // list written as null. Because features is non-null here, the !! in createFromParcel
        // holds for parcels written by this method.
        writeStringList(features)
        // Images are written as a count followed by each item's own parcel data
        writeInt(images.size)
        for (image in images) {
            // Each image writes its fields directly rather than through writeParcelable, so no
            // class name goes into the parcel. That is why the reader must call
            // ImagesObjectResponseModel.CREATOR itself.
            image.writeToParcel(parcel, flags)
        }
        // The fields after the images stay aligned only if each image's write and read use the
        // same number of values.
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

    // No file descriptors are written, so no content flags are reported.
    override fun describeContents(): Int {
        return 0
    }

    // Naming the companion object CREATOR gives the class the static CREATOR field that Android
    // looks up when unparceling.
    companion object CREATOR : Parcelable.Creator<OpenRequestItemResponseModel> {
        override fun createFromParcel(parcel: Parcel): OpenRequestItemResponseModel = with(parcel) {
            OpenRequestItemResponseModel(
                altPhoneNumber = readString(),
                bathrooms = readString(),
                bedrooms = readString(),
                communityId = readString(),
                communityName = readString(),
                contactNumber = readString(),
                creationDate = readString(),
                description = readString(),
                email = readString(),
                endDate = readString(),
                estimatedPrice = readString(),
                features = createStringArrayList()!!,
                images = run {
                    // For example, a stored count of 3 sizes the list to 3 and runs three reads,
                    // each consuming one image's data, before inspectionDates is read.
                    val imageCount = readInt()
                    val imageList = ArrayList<ImagesObjectResponseModel>(imageCount)
                    repeat(imageCount) {
                        imageList.add(ImagesObjectResponseModel.CREATOR.createFromParcel(parcel))
                    }
                    imageList
                },
                inspectionDates = readString(),
                memberId = readString(),
                name = readString(),
                rentTerm = readString(),
                startDate = readString(),
                status = readString(),
                type = readString(),
                unitId = readString(),
                unitName = readString(),
                unitType = readString()
            )
        }

        /**
         * newArray returns a null-filled array of the requested size, which Android fills when it
         * reads typed arrays.
         */
        override fun newArray(size: Int): Array<OpenRequestItemResponseModel?> {
            return arrayOfNulls(size)
        }
    }
}
