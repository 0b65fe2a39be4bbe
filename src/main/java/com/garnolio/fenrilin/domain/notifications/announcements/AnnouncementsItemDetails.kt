/*
 * Carries one announcement's fields and flattens them into an Android Parcel and back again.
 * writeToParcel and CREATOR.createFromParcel must handle the fields in the same order, because a
 * Parcel stores values by position, not by name. The image and the optional author are written
 * inline by their own parcel methods, so their layouts become part of this one.
 */
package com.garnolio.fenrilin.domain.notifications.announcements

import android.os.Parcel
import android.os.Parcelable

import com.garnolio.fenrilin.domain.common.Author
import com.garnolio.fenrilin.domain.common.ImagesObject

data class AnnouncementsItemDetails(
    var randomID: Int,
    var title: String,
    var content: String,
    var Image: ImagesObject,
    var announcementItemId: String,
    var communityId: String,
    var announcementTime: String,
    var author: Author? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(randomID)
        parcel.writeString(title)
        parcel.writeString(content)
        // The image is written inline, not through writeParcelable, so the reader must call
        // ImagesObject.CREATOR at exactly this position.
        Image.writeToParcel(parcel, flags)
        parcel.writeString(announcementItemId)
        parcel.writeString(communityId)
        parcel.writeString(announcementTime)
        // A leading 0/1 marks whether an author follows
        val author = this.author
        if (author == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            author.writeToParcel(parcel, flags)
        }
    }

    /**
     * Returns 0, so no file descriptors are flagged in this object's contents.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AnnouncementsItemDetails> {
        override fun createFromParcel(parcel: Parcel): AnnouncementsItemDetails {
            // Reads in the writer's order, and the author flag is read just before the author
            // itself. Each !! throws if a string slot comes back null.
            return AnnouncementsItemDetails(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                ImagesObject.CREATOR.createFromParcel(parcel),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else Author.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<AnnouncementsItemDetails?> {
            return arrayOfNulls(size)
        }
    }

}
