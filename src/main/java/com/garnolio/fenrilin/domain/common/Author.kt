/*
 * Carries an account's user and admin ids, username, email, member type, phone numbers and images,
 * and makes the account Parcelable. writeToParcel and createFromParcel handle the fields in the
 * same fixed order: five strings, then the mobile list, then the images object with a presence
 * flag in front of it.
 */
package com.garnolio.fenrilin.domain.common

import android.os.Parcel
import android.os.Parcelable

data class Author( var userId: String?=null,
                   var adminId: String?=null,
                   var username: String?= null,
                   var email: String?= null,
                   var memberType: String?= null,
                   var mobile: ArrayList<String>? = null,
                   var images: ImagesObject? = null
                 ): Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(userId)
        parcel.writeString(adminId)
        parcel.writeString(username)
        parcel.writeString(email)
        parcel.writeString(memberType)
        // The string-list writer is paired with createStringArrayList on the read side, so a null
        // list is restored as null rather than as an empty list.
        parcel.writeStringList(mobile)
        // A 0 or 1 marker tells the reader whether image data follows.
        if (images == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            images!!.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Author> {
        override fun createFromParcel(parcel: Parcel): Author {
            // Fields are read by position; moving any field in writeToParcel without moving it
            // here would shift every value after it.
            return Author(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.createStringArrayList(),
                if (parcel.readInt() == 0) null else ImagesObject.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<Author?> {
            return arrayOfNulls(size)
        }
    }
}
