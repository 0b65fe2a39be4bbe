/*
 * Passes six optional comment and author strings through an Android Parcel as consecutive strings,
 * which createFromParcel reads back by position.
 */
package com.garnolio.fenrilin.domain.violations

import android.os.Parcel
import android.os.Parcelable

data class ViolationComment(
        var id:String? = null,
        var userId:String? =null,
        var userEmail:String? =null,
        var userName:String? =null,
        var comment:String? =null,
        var userMobile:String? =null
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<ViolationComment> {
        override fun createFromParcel(parcel: Parcel): ViolationComment {
            // Arguments bind by position, so this order must match writeToParcel: id, userId,
            // userEmail, userName, comment, userMobile.
            return ViolationComment(parcel.readString(), parcel.readString(), parcel.readString(),
                    parcel.readString(), parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<ViolationComment?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * A new field needs a write here and a read at the same position in createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(userId)
        parcel.writeString(userEmail)
        parcel.writeString(userName)
        parcel.writeString(comment)
        parcel.writeString(userMobile)
    }

    override fun describeContents(): Int {
        return 0
    }
}
