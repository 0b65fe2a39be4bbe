/*
 * Holds one community membership record. It extends BaseResponse and implements Parcelable, so it
 * can also be passed between Android components. writeToParcel writes the ten fields in a fixed
 * order, and CREATOR.createFromParcel reads them back in exactly that order. Any field that is
 * added, removed or reordered must change in both places, or every later field is read from the
 * wrong bytes.
 */
package com.garnolio.fenrilin.domain.common

import android.os.Parcel
import android.os.Parcelable
import com.garnolio.fenrilin.network.response.BaseResponse

data class CommunityItem(
    var community_id:String? = null,
    var member_id:String? = null,
    var status:String? = null,
    var community_name:String? = null,
    var community_name_ar:String? = null,
    var verified : Boolean = false,
    var id:String? = null,
    var name:String? = null,
    var verified_id: Int? = null,
    var first_login: Boolean? = null,
) : BaseResponse(), Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CommunityItem> = object : Parcelable.Creator<CommunityItem> {
            override fun createFromParcel(parcel: Parcel) = CommunityItem(
                community_id = parcel.readString(),
                member_id = parcel.readString(),
                status = parcel.readString(),
                community_name = parcel.readString(),
                community_name_ar = parcel.readString(),
                verified = parcel.readInt() != 0,
                id = parcel.readString(),
                name = parcel.readString(),
                verified_id = if (parcel.readInt() == 0) null else parcel.readInt(),
                first_login = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )
            override fun newArray(size: Int) = arrayOfNulls<CommunityItem>(size)
        }
    }
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(community_id)
        out.writeString(member_id)
        out.writeString(status)
        out.writeString(community_name)
        out.writeString(community_name_ar)
        // verified is non-null, so it takes a single int, 1 or 0, and is read back as true for any
        // nonzero value.
        out.writeInt(if (verified) 1 else 0)
        out.writeString(id)
        out.writeString(name)
        // Nullable values are written as a presence flag followed by the value
        val verified_id = verified_id
        if (verified_id == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(verified_id)
        }
        // first_login uses two ints when set: true becomes 1, 1 and false becomes 1, 0, while null
        // takes only the single 0 flag.
        val first_login = first_login
        if (first_login == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (first_login) 1 else 0)
        }
    }
}
