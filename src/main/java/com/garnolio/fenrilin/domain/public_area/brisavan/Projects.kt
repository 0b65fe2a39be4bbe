/*
 * Writes a project record into a Parcel and rebuilds it from one. The record holds plain, _ar and
 * Text variants of five text fields, lists of images and subprojects, and a version number. The
 * strings go first in a fixed order, then each nullable list as a presence flag, a count and its
 * elements, then a flagged version. createFromParcel must mirror writeToParcel exactly, because
 * reordering or adding a field on one side only shifts every later read.
 */
package com.garnolio.fenrilin.domain.public_area.brisavan

import android.os.Parcel
import android.os.Parcelable
import com.garnolio.fenrilin.domain.common.ImagesObject

data class Projects(
    var _id: String? = null,
    var title: String? = null,
    var title_ar: String? = null,
    var titleText: String? = null,
    var subtitle: String? = null,
    var subtitle_ar: String? = null,
    var subtitleText: String? = null,
    var description: String? = null,
    var description_ar: String? = null,
    var descriptionText: String? = null,
    var second_title: String? = null,
    var second_title_ar: String? = null,
    var second_titleText: String? = null,
    var second_description: String? = null,
    var second_description_ar: String? = null,
    var second_descriptionText: String? = null,
    var images: ArrayList<ImagesObject>? = null,
    var subproject: ArrayList<SubProjects>? = null,
    var __v: Int? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Parcel.writeString records null by itself, so the strings need no separate presence
        // flag.
        parcel.writeString(_id)
        parcel.writeString(title)
        parcel.writeString(title_ar)
        parcel.writeString(titleText)
        parcel.writeString(subtitle)
        parcel.writeString(subtitle_ar)
        parcel.writeString(subtitleText)
        parcel.writeString(description)
        parcel.writeString(description_ar)
        parcel.writeString(descriptionText)
        parcel.writeString(second_title)
        parcel.writeString(second_title_ar)
        parcel.writeString(second_titleText)
        parcel.writeString(second_description)
        parcel.writeString(second_description_ar)
        parcel.writeString(second_descriptionText)
        // Nullable values are prefixed with a 0/1 presence flag
        val images = images
        if (images == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The element count comes before the elements; for example, two images write 1, then
            // 2, then each image's bytes.
            parcel.writeInt(images.size)
            for (image in images) {
                // The read side depends on ImagesObject.CREATOR consuming exactly the bytes this
                // call writes for each element.
                image.writeToParcel(parcel, flags)
            }
        }
        val subproject = subproject
        if (subproject == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(subproject.size)
            for (item in subproject) {
                item.writeToParcel(parcel, flags)
            }
        }
        // A local copy lets the check smart-cast the var to Int; for example, __v = 0 writes 1 and
        // then 0, while null writes only 0.
        val version = __v
        if (version == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(version)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Projects> {
        override fun createFromParcel(parcel: Parcel): Projects {
            // The reads follow the write order exactly, and these locals map one-to-one onto the
            // constructor parameters below.
            val id = parcel.readString()
            val title = parcel.readString()
            val titleAr = parcel.readString()
            val titleText = parcel.readString()
            val subtitle = parcel.readString()
            val subtitleAr = parcel.readString()
            val subtitleText = parcel.readString()
            val description = parcel.readString()
            val descriptionAr = parcel.readString()
            val descriptionText = parcel.readString()
            val secondTitle = parcel.readString()
            val secondTitleAr = parcel.readString()
            val secondTitleText = parcel.readString()
            val secondDescription = parcel.readString()
            val secondDescriptionAr = parcel.readString()
            val secondDescriptionText = parcel.readString()
            val images: ArrayList<ImagesObject>?
            if (parcel.readInt() == 0) {
                images = null
            } else {
                val size = parcel.readInt()
                // The list is presized to the read count; a count of 0 gives an empty list, which
                // stays distinct from the null case.
                images = ArrayList(size)
                for (i in 0 until size) {
                    images.add(ImagesObject.CREATOR.createFromParcel(parcel))
                }
            }
            val subproject: ArrayList<SubProjects>?
            if (parcel.readInt() == 0) {
                subproject = null
            } else {
                val size = parcel.readInt()
                subproject = ArrayList(size)
                for (i in 0 until size) {
                    // SubProjects.CREATOR rebuilds each subproject in the order the write loop
                    // emitted them.
                    subproject.add(SubProjects.CREATOR.createFromParcel(parcel))
                }
            }
            // The flag is consumed before the value, so the result is null only when the flag is
            // 0.
            val version = if (parcel.readInt() == 0) null else parcel.readInt()
            return Projects(
                id, title, titleAr, titleText, subtitle, subtitleAr, subtitleText,
                description, descriptionAr, descriptionText, secondTitle, secondTitleAr,
                secondTitleText, secondDescription, secondDescriptionAr, secondDescriptionText,
                images, subproject, version
            )
        }

        /**
         * Returns an all-null array of the requested size for the Parcelable framework to fill
         * when reading arrays.
         */
        override fun newArray(size: Int): Array<Projects?> {
            return arrayOfNulls(size)
        }
    }
}
