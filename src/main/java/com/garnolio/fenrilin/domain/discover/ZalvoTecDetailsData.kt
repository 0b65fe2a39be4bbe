/*
 * Moves a record of strings, image objects, flags and an optional Deal through an Android Parcel
 * and back. writeToParcel emits the fields in one fixed order, and CREATOR.createFromParcel reads
 * them back in that same order, so the two methods form a single layout that must be changed
 * together. Strings go through writeString/readString, which carry null on their own. Every other
 * nullable field is prefixed by an int flag, 0 for null and 1 for present. Nested ImagesObject and
 * Deal values write themselves inline at their slot.
 */
package com.garnolio.fenrilin.domain.discover

import android.os.Parcel
import android.os.Parcelable
import com.garnolio.fenrilin.domain.common.ImagesObject

/**
 * All parameters have defaults, so ZalvoTecDetailsData() builds an instance with every field null
 * except favorite, which is false.
 */
data class ZalvoTecDetailsData(
        var id: String? = null,
        var favoriteItemId: String? = null,
        var title: String? = null,
        var category: String? = null,
        var description: String? = null,
        var images: ArrayList<ImagesObject>? = null,
        var logoImages: ImagesObject? = null,
        var img_size: String? = null,
        var contact_number: String? = null,
        var contact_number2: String? = null,
        var contact_number3: String? = null,
        var location: String? = null,
        var locationLink: String? = null,
        var website: String? = null,
        var working_days: String? = null,
        var working_hours: String? = null,
        var favorite: Boolean = false,
        var new_flag: Boolean? = null,
        var featured_flag: Boolean? = null,
        var deal: Deal? = null,
        val postRandomID: Int? = null,
        var tempLogo: ImagesObject? = null
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<ZalvoTecDetailsData> {
        override fun createFromParcel(parcel: Parcel): ZalvoTecDetailsData {
            // Arguments are evaluated top to bottom, which matches the write order; moving one
            // read shifts every later field onto the wrong bytes.
            return ZalvoTecDetailsData(
                    id = parcel.readString(),
                    favoriteItemId = parcel.readString(),
                    title = parcel.readString(),
                    category = parcel.readString(),
                    description = parcel.readString(),
                    images = if (parcel.readInt() == 0) null else {
                        // Presence flag, then the item count, then each item
                        val size = parcel.readInt()
                        // For a list of two images the stream holds 1, 2, then two ImagesObject
                        // records; an empty list gives 1, 0 and comes back as an empty list, not
                        // null.
                        ArrayList<ImagesObject>(size).apply {
                            repeat(size) { add(ImagesObject.CREATOR.createFromParcel(parcel)) }
                        }
                    },
                    logoImages = if (parcel.readInt() != 0) ImagesObject.CREATOR.createFromParcel(parcel) else null,
                    img_size = parcel.readString(),
                    contact_number = parcel.readString(),
                    contact_number2 = parcel.readString(),
                    contact_number3 = parcel.readString(),
                    location = parcel.readString(),
                    locationLink = parcel.readString(),
                    website = parcel.readString(),
                    working_days = parcel.readString(),
                    working_hours = parcel.readString(),
                    favorite = parcel.readInt() != 0,
                    new_flag = if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                    featured_flag = if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                    deal = if (parcel.readInt() != 0) Deal.CREATOR.createFromParcel(parcel) else null,
                    postRandomID = if (parcel.readInt() != 0) parcel.readInt() else null,
                    tempLogo = if (parcel.readInt() != 0) ImagesObject.CREATOR.createFromParcel(parcel) else null
            )
        }

        override fun newArray(size: Int): Array<ZalvoTecDetailsData?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Any field added here needs a matching read at the same position in createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(id)
            writeString(favoriteItemId)
            writeString(title)
            writeString(category)
            writeString(description)
            if (images == null) writeInt(0)
            else {
                writeInt(1)
                writeInt(images!!.size)
                for (image in images!!) {
                    image.writeToParcel(parcel, flags)
                }
            }
            if (logoImages == null) writeInt(0)
            else {
                writeInt(1)
                logoImages!!.writeToParcel(parcel, flags)
            }
            writeString(img_size)
            writeString(contact_number)
            writeString(contact_number2)
            writeString(contact_number3)
            writeString(location)
            writeString(locationLink)
            writeString(website)
            writeString(working_days)
            writeString(working_hours)
            // favorite is non-null, so it is a single 0/1 int with no presence flag.
            writeInt(if (favorite) 1 else 0)
            // A nullable Boolean takes one or two ints: null writes 0, false writes 1 then 0, true
            // writes 1 then 1.
            if (new_flag == null) writeInt(0)
            else {
                writeInt(1)
                writeInt(if (new_flag!!) 1 else 0)
            }
            if (featured_flag == null) writeInt(0)
            else {
                writeInt(1)
                writeInt(if (featured_flag!!) 1 else 0)
            }
            if (deal == null) writeInt(0)
            else {
                writeInt(1)
                deal!!.writeToParcel(parcel, flags)
            }
            // A present postRandomID of 7 writes 1 then 7; null writes only 0.
            if (postRandomID == null) writeInt(0)
            else {
                writeInt(1)
                writeInt(postRandomID!!)
            }
            if (tempLogo == null) writeInt(0)
            else {
                writeInt(1)
                tempLogo!!.writeToParcel(parcel, flags)
            }
        }
    }

    /**
     * Returning 0 reports that no file descriptors are among the parcelled contents.
     */
    override fun describeContents(): Int {
        return 0
    }
}
