/*
 * Holds one beach record (localized titles and descriptions, status labels with optional icon ids,
 * an author and images) and converts it to and from an Android Parcel. writeToParcel writes the
 * fields in a fixed order, and readFromParcel in the companion reads them back in exactly that
 * order, reached through Creator. Each nullable Int, and the author, is preceded by a 0/1 presence
 * flag, and the images are preceded by their count. Any reorder or new field on one side must be
 * mirrored on the other, or every later read shifts onto the wrong bytes.
 */
package com.garnolio.fenrilin.domain.common

import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList

/**
 * Every property is a mutable var with a default, so an empty Beach() has a fresh Author and an
 * empty image list.
 */
data class Beach(
    var sortOrder: Int? = null,
    var Id: String? = null,
    var title: String?= null,
    var titleEn: String?= null,
    var titleAr: String?= null,
    var description: String?= null,
    var descriptionEn: String?= null,
    var descriptionAr: String?= null,
    var time: String?= null,
    var commId: String?= null,
    var conditions:String?= null,
    var conditionIcon:Int? = null,
    var traffic:String?= null,
    var trafficIcon:Int? = null,
    var visitors:String?= null,
    var visitorsIcon:Int? = null,
    var petStatus:String?= null,
    var petsIcon:Int? = null,
    var author: Author? = Author(),
    var images: ArrayList<ImagesObject> = arrayListOf(),
    var _v: Int? = null
) : Parcelable {


    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Beach> = Creator()

        private fun readFromParcel(parcel: Parcel): Beach {
            return parcel.run {
                // The flag comes first, then the value. A sortOrder of 5 is written as 1 then 5
                // and read back as 5; a null is written as a single 0, so the second readInt is
                // skipped and the next read is the id string.
                val sort = if (readInt() == 0) null else readInt()
                val id = readString()
                val title = readString()
                val titleEn = readString()
                val titleAr = readString()
                val description = readString()
                val descriptionEn = readString()
                val descriptionAr = readString()
                val time = readString()
                val commId = readString()
                val conditions = readString()
                val conditionIcon = if (readInt() == 0) null else readInt()
                val traffic = readString()
                val trafficIcon = if (readInt() == 0) null else readInt()
                val visitors = readString()
                val visitorsIcon = if (readInt() == 0) null else readInt()
                val petStatus = readString()
                val petsIcon = if (readInt() == 0) null else readInt()
                // When the flag is 1, Author's own creator reads its fields from the current
                // parcel position, so it must consume exactly what Author.writeToParcel wrote.
                val author = if (readInt() == 0) null else Author.CREATOR.createFromParcel(this)
                val images = ArrayList<ImagesObject>().apply {

                        // The count written before the images decides how many ImagesObject
                        // entries to read; a count of 0 leaves the list empty.
                        repeat(parcel.readInt()) {
                            add(ImagesObject.CREATOR.createFromParcel(parcel))
                        }
                    }
                    // The version is read last because it is written last.
                    val version = if (readInt() == 0) null else readInt()
                Beach(
                    sort,
                    id,
                    title,
                    titleEn,
                    titleAr,
                    description,
                    descriptionEn,
                    descriptionAr,
                    time,
                    commId,
                    conditions,
                    conditionIcon,
                    traffic,
                    trafficIcon,
                    visitors,
                    visitorsIcon,
                    petStatus,
                    petsIcon,
                    author,
                    images,
                    version
                )
            }
        }
    }

    class Creator : Parcelable.Creator<Beach> {
        override fun createFromParcel(source: Parcel): Beach =
            readFromParcel(parcel = source)

        override fun newArray(size: Int): Array<Beach?> =
            arrayOfNulls(size)
    }

    /**
     * Returning 0 declares that the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Any change to this order has to be made in readFromParcel as well.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            if (sortOrder == null) writeInt(0) else {
                writeInt(1)
                writeInt(sortOrder!!)
            }
            writeString(Id)
            writeString(title)
            writeString(titleEn)
            writeString(titleAr)
            writeString(description)
            writeString(descriptionEn)
            writeString(descriptionAr)
            writeString(time)
            writeString(commId)
            writeString(conditions)
            if (conditionIcon == null) writeInt(0) else {
                writeInt(1)
                writeInt(conditionIcon!!)
            }
            writeString(traffic)
            if (trafficIcon == null) writeInt(0) else {
                writeInt(1)
                writeInt(trafficIcon!!)
            }
            writeString(visitors)
            if (visitorsIcon == null) writeInt(0) else {
                writeInt(1)
                writeInt(visitorsIcon!!)
            }
            writeString(petStatus)
            if (petsIcon == null) writeInt(0) else {
                writeInt(1)
                writeInt(petsIcon!!)
            }
            if (author == null) writeInt(0) else {
                writeInt(1)
                author!!.writeToParcel(this, flags)
            }
            // The size goes first so the reader knows how many image records follow.
            writeInt(images.size)
            repeat(images.size) {
                images[it].writeToParcel(dest, flags)
            }

            if (_v == null)  writeInt(0) else {
                writeInt(1)
                writeInt(_v!!)
            }
        }
    }
}
