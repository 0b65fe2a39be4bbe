/*
 * Carries a service listing between Android components by flattening it into a Parcel and
 * rebuilding it from one. writeToParcel writes the fields in a fixed sequence, and
 * Creator.createFromParcel reads them back in exactly that sequence, so the two methods define a
 * single layout and must change together. Nullable numbers, booleans, nested objects and lists
 * each get a leading int presence flag. Strings and the string list rely on Parcel's own null
 * handling instead. The static CREATOR field is what the Android framework looks up to unparcel
 * the class.
 */
package com.garnolio.fenrilin.domain.service

import android.os.Parcel
import kotlinx.parcelize.parcelableCreator
import android.os.Parcelable

import com.garnolio.fenrilin.domain.common.Author
import com.garnolio.fenrilin.domain.common.ImagesObject
import com.garnolio.fenrilin.domain.common.ScheduleItem
import com.garnolio.fenrilin.domain.requests.AttachDocs

/**
 * Data class for a service item.
 */
data class ServicesItem(
    val randomID: Int? = null,
    val images: ImagesObject? = null,
    val author: Author? = null,
    val description: String? = null,
    val commId: String? = null,
    val titleName: String? = null,
    val title: String? = null,
    val titleAr: String? = null,
    val schedule: ArrayList<ScheduleItem>? = null,
    val creditCardDelivery: Boolean? = null,
    val vendor: Vendor? = null,
    val V: Int? = null,
    val id: String? = null,
    val sortOrder: Int? = null,
    val email: String? = null,
    val categoryId: String? = null,
    val cost: String? = null,
    val workingDays: String? = null,
    val workingHours: String? = null,
    val contactNumber: String? = null,
    val serviceType: String? = null,
    val type: String? = null,
    val servicesTimeRanges: ArrayList<String>? = null,
    val warranty: Boolean? = null,
    val externalId: String? = null,
    var qty: Int = 0,
    var price: Double = 0.0,
    var attachedDocuments: ArrayList<AttachDocs>? = null,
    var code: String? = null,
    var terms: String? = null,
    var imageMandatory: Boolean? = null,
    val unitDeliveryFlag: String? = null
) : Parcelable {

    /**
     * Writes the data of the object to a Parcel.
     * Nullable values are preceded by a presence flag (0 = null, 1 = present).
     *
     * @param parcel The Parcel in which the object should be written.
     * @param flags Additional flags about how the object should be written.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Example: a randomID of 7 writes the ints 1 then 7, while null writes only 0, so the
        // reader knows whether a second int follows the flag.
        if (randomID == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(randomID)
        }
        if (images == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Nested objects write their own fields inline at this position, so the reader must
            // call the matching creator at the same point or every later field shifts.
            images.writeToParcel(parcel, flags)
        }
        if (author == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            author.writeToParcel(parcel, flags)
        }
        // writeString accepts null and records it itself, so plain strings need no separate
        // presence flag.
        parcel.writeString(description)
        parcel.writeString(commId)
        parcel.writeString(titleName)
        parcel.writeString(title)
        parcel.writeString(titleAr)
        if (schedule == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The count is written before the items so the reader knows how many to rebuild. An
            // empty list writes 1 then 0 and comes back as an empty list rather than null.
            parcel.writeInt(schedule.size)
            for (item in schedule) {
                item.writeToParcel(parcel, flags)
            }
        }
        if (creditCardDelivery == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // A non-null Boolean takes two ints: false writes 1 then 0, and true writes 1 then 1.
            parcel.writeInt(if (creditCardDelivery) 1 else 0)
        }
        if (vendor == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            vendor.writeToParcel(parcel, flags)
        }
        if (V == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(V)
        }
        parcel.writeString(id)
        if (sortOrder == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(sortOrder)
        }
        parcel.writeString(email)
        parcel.writeString(categoryId)
        parcel.writeString(cost)
        parcel.writeString(workingDays)
        parcel.writeString(workingHours)
        parcel.writeString(contactNumber)
        parcel.writeString(serviceType)
        parcel.writeString(type)
        // writeStringList records a null list itself, which pairs with createStringArrayList on
        // the reading side.
        parcel.writeStringList(servicesTimeRanges)
        if (warranty == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (warranty) 1 else 0)
        }
        parcel.writeString(externalId)
        // qty and price are non-nullable, so they are written directly with no flag and read back
        // with no flag check.
        parcel.writeInt(qty)
        parcel.writeDouble(price)
        // attachedDocuments is a var, so it is copied to a local val that the compiler can
        // smart-cast to non-null inside the else branch. The same is done for imageMandatory
        // below.
        val documents = attachedDocuments
        if (documents == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(documents.size)
            for (document in documents) {
                document.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(code)
        parcel.writeString(terms)
        val mandatory = imageMandatory
        if (mandatory == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (mandatory) 1 else 0)
        }
        // This is the last value written, so the reader must also consume it last.
        parcel.writeString(unitDeliveryFlag)
    }

    /**
     * Describes the kinds of special objects contained in the marshalled representation of this object.
     *
     * @return Always 0.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * A factory for creating instances of [ServicesItem] from a Parcel.
     */
    class Creator : Parcelable.Creator<ServicesItem> {
        /**
         * Creates a new instance of [ServicesItem] from a Parcel.
         *
         * @param parcel The Parcel containing the data to create the object.
         * @return A new instance of [ServicesItem].
         */
        override fun createFromParcel(parcel: Parcel): ServicesItem {
            // Kotlin evaluates named arguments in the order they appear at the call site, so each
            // readInt, readString and nested creator call consumes the Parcel in the sequence
            // writeToParcel produced. Reordering these arguments would misalign every field after
            // the moved one.
            return ServicesItem(
                randomID = if (parcel.readInt() == 0) null else parcel.readInt(),
                images = if (parcel.readInt() == 0) null else ImagesObject.CREATOR.createFromParcel(parcel),
                author = if (parcel.readInt() == 0) null else Author.CREATOR.createFromParcel(parcel),
                description = parcel.readString(),
                commId = parcel.readString(),
                titleName = parcel.readString(),
                title = parcel.readString(),
                titleAr = parcel.readString(),
                schedule = if (parcel.readInt() == 0) null else {
                    // This count is read only after a non-zero presence flag. It sizes the list up
                    // front and bounds the loop.
                    val size = parcel.readInt()
                    val list = ArrayList<ScheduleItem>(size)
                    for (i in 0 until size) {
                        // Each item reads its own fields from the current Parcel position, so
                        // items come back in the order they were written.
                        list.add(ScheduleItem.CREATOR.createFromParcel(parcel))
                    }
                    list
                },
                creditCardDelivery = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                vendor = if (parcel.readInt() == 0) null else parcelableCreator<Vendor>().createFromParcel(parcel),
                V = if (parcel.readInt() == 0) null else parcel.readInt(),
                id = parcel.readString(),
                sortOrder = if (parcel.readInt() == 0) null else parcel.readInt(),
                email = parcel.readString(),
                categoryId = parcel.readString(),
                cost = parcel.readString(),
                workingDays = parcel.readString(),
                workingHours = parcel.readString(),
                contactNumber = parcel.readString(),
                serviceType = parcel.readString(),
                type = parcel.readString(),
                servicesTimeRanges = parcel.createStringArrayList(),
                warranty = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                externalId = parcel.readString(),
                qty = parcel.readInt(),
                price = parcel.readDouble(),
                attachedDocuments = if (parcel.readInt() == 0) null else {
                    // Mirrors the schedule block: a flag of 1 is followed by the count and then
                    // each AttachDocs, in the order writeToParcel wrote them.
                    val size = parcel.readInt()
                    val list = ArrayList<AttachDocs>(size)
                    for (i in 0 until size) {
                        list.add(AttachDocs.CREATOR.createFromParcel(parcel))
                    }
                    list
                },
                code = parcel.readString(),
                terms = parcel.readString(),
                imageMandatory = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                unitDeliveryFlag = parcel.readString()
            )
        }

        /**
         * Creates a new array of [ServicesItem] with a given size.
         *
         * @param size The size of the new array.
         * @return A new array of [ServicesItem] with the specified size.
         */
        override fun newArray(size: Int): Array<ServicesItem?> {
            // Returns an array of the requested size with every slot null, typed so that it can
            // hold ServicesItem values.
            return arrayOfNulls(size)
        }
    }

    /**
     * Android finds a Parcelable's creator through a static field named CREATOR. The companion
     * holds one shared Creator instance for that purpose.
     */
    companion object {
        /**
         * JvmField exposes CREATOR as a plain static field rather than through a getter on the
         * companion, which is the form the lookup by field name needs.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ServicesItem> = Creator()
    }
}
