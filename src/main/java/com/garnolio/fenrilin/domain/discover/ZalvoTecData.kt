/*
 * Holds one listing record (titles, categories, zones and descriptions in base, English and Arabic
 * forms, plus images, contacts, hours, flags and an optional deal) and carries it between Android
 * components through a Parcel. writeToParcel writes every field in one fixed order, and the
 * private parcel constructor reads them back positionally in that same order, so adding, removing
 * or reordering a field means changing both together. Nullable non-string values go behind a 1/0
 * presence int, and CREATOR is how Android rebuilds the object.
 */
package com.garnolio.fenrilin.domain.discover

import android.os.Parcel
import android.os.Parcelable

import com.garnolio.fenrilin.domain.common.ImagesObject

/**
 * Every property defaults to null except favorite and inside, which default to false; postRandomID
 * is the only val, so it cannot be reassigned after construction.
 */
data class ZalvoTecData(
    var id: String? = null,
    var favoriteItemId: String? = null,
    var title: String? = null,
    var titleEn: String? = null,
    var titleAr: String? = null,
    var category: String? = null,
    var categoryEn: String? = null,
    var categoryAr: String? = null,
    var zone: String? = null,
    var zoneEn: String? = null,
    var zoneAr: String? = null,
    var description: String? = null,
    var descriptionEn: String? = null,
    var descriptionAr: String? = null,
    var images: ImagesObject? = null,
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
    var tempLogo: ImagesObject? = null,
    var category_id: String? = null,
    var email: String? = null,
    var comm_id: String? = null,
    var inside: Boolean? = false

) : Parcelable {

    /**
     * Arguments map by position to the primary constructor, so each read must match the write at
     * the same position. Each `if (parcel.readInt() != 0)` consumes the presence marker before the
     * value is read. For example, new_flag = true was written as 1, 1 and reads back as marker 1,
     * then 1 != 0, giving true. A null was written as a single 0, so the reader takes null and
     * consumes no second int.
     */
    private constructor(parcel: Parcel) : this(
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
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) ImagesObject.CREATOR.createFromParcel(parcel) else null,
        if (parcel.readInt() != 0) ImagesObject.CREATOR.createFromParcel(parcel) else null,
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
        if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
        if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
        if (parcel.readInt() != 0) Deal.CREATOR.createFromParcel(parcel) else null,
        if (parcel.readInt() != 0) parcel.readInt() else null,
        if (parcel.readInt() != 0) ImagesObject.CREATOR.createFromParcel(parcel) else null,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readInt() != 0 else null
    ) {
    }

    /**
     * Strings are written directly because writeString accepts null, while nullable objects,
     * booleans and ints get a presence marker first.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(favoriteItemId)
        parcel.writeString(title)
        parcel.writeString(titleEn)
        parcel.writeString(titleAr)
        parcel.writeString(category)
        parcel.writeString(categoryEn)
        parcel.writeString(categoryAr)
        parcel.writeString(zone)
        parcel.writeString(zoneEn)
        parcel.writeString(zoneAr)
        parcel.writeString(description)
        parcel.writeString(descriptionEn)
        parcel.writeString(descriptionAr)
        // Marker 1 is followed by the image object's own fields; the constructor rebuilds them
        // with ImagesObject.CREATOR at the same position.
        if (images == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            images!!.writeToParcel(parcel, flags)

        }
        if (logoImages == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            logoImages!!.writeToParcel(parcel, flags)

        }
        parcel.writeString(img_size)
        parcel.writeString(contact_number)
        parcel.writeString(contact_number2)
        parcel.writeString(contact_number3)
        parcel.writeString(location)
        parcel.writeString(locationLink)
        parcel.writeString(website)
        parcel.writeString(working_days)
        parcel.writeString(working_hours)
        // favorite is non-nullable, so it is written as a single int with no marker, and the
        // constructor reads exactly one int here.
        parcel.writeInt(if (favorite) 1 else 0)
        if (new_flag == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (new_flag!!) 1 else 0)
        }
        if (featured_flag == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (featured_flag!!) 1 else 0)
        }
        if (deal == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            deal!!.writeToParcel(parcel, flags)

        }
        // Because postRandomID is a val, Kotlin smart-casts it after the null check, so writeInt
        // needs no `!!`.
        if (postRandomID == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(postRandomID)

        }
        if (tempLogo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            tempLogo!!.writeToParcel(parcel, flags)

        }

        // These three strings follow tempLogo in both directions; inserting a field elsewhere
        // would shift every read after it.
        parcel.writeString(category_id)
        parcel.writeString(email)
        parcel.writeString(comm_id)
        // inside defaults to false but is nullable, so it uses the same marker-plus-value encoding
        // as new_flag.
        if (inside == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (inside!!) 1 else 0)
        }
    }

    /**
     * Returning 0 declares that the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ZalvoTecData> {
            override fun createFromParcel(parcel: Parcel): ZalvoTecData {
                return ZalvoTecData(parcel)
            }

            // Returns an array of the requested size with every slot null, for the framework to
            // fill when it unparcels arrays of this type.
            override fun newArray(size: Int): Array<ZalvoTecData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
