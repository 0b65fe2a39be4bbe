/*
 * Holds one comment entry with its author fields, two optional image objects, a status and a time
 * string, and lets it travel inside an Android Parcel. writeToParcel and the Parcel constructor
 * work as a pair. The constructor must read values in exactly the order writeToParcel writes them,
 * so adding, removing or reordering a field means changing both together. Each optional image
 * object is written as an int flag followed, only when the flag is 1, by its own parcel data.
 */
package com.garnolio.fenrilin.domain.common

import android.os.Parcel
import android.os.Parcelable

data class CommentsItem(
    var id: String? = null,

    var user_id: String? = null,

    var user_email: String? = null,

    var comment: String? = null,

    var userName: String? = null,

    var index: Int = 0,

    var memberType: String? = null,

    var imagesObject: ImagesObject? = null,

    var userImagesObject: ImagesObject? = null,

    val status: String? = null,

    var commentTime: String = "",

    ) : Parcelable {

    /**
     * Rebuilds an item by reading values back in write order. A flag of 0 yields null for either
     * image object. commentTime is asserted non-null because writeToParcel always writes that
     * non-nullable field.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else ImagesObject.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() != 0) ImagesObject.CREATOR.createFromParcel(parcel) else null,
        parcel.readString(),
        parcel.readString()!!,
    ) {
    }

    companion object CREATOR : Parcelable.Creator<CommentsItem> {
        override fun createFromParcel(parcel: Parcel): CommentsItem {
            return CommentsItem(parcel)
        }

        override fun newArray(size: Int): Array<CommentsItem?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(user_id)
        parcel.writeString(user_email)
        parcel.writeString(comment)
        parcel.writeString(userName)
        parcel.writeInt(index)
        parcel.writeString(memberType)
        // Nullable values are preceded by a presence flag
        val imagesObject = this.imagesObject
        if (imagesObject == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            imagesObject.writeToParcel(parcel, flags)
        }
        val userImagesObject = this.userImagesObject
        if (userImagesObject == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            userImagesObject.writeToParcel(parcel, flags)
        }
        parcel.writeString(status)
        parcel.writeString(commentTime)
    }
}
