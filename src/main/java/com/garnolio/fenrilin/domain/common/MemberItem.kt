/*
 * Holds one member's record and lets Android pass it between components as a Parcelable. The
 * record holds names, identifiers, community and unit references and four optional nested objects.
 * writeToParcel flattens the fields into a fixed sequence, and the nested Creator rebuilds an
 * instance by reading that sequence back in the same order.
 */
package com.garnolio.fenrilin.domain.common

import android.os.Parcel
import android.os.Parcelable
import com.garnolio.fenrilin.network.response.BaseResponse

data class MemberItem(

    var firstname: String?=null,
    var _Id: String?=null,
    var lastname: String?=null,
    var primary_id: PrimaryIdItem? = null,
    var properties: PropertiesData?=null,
    var contactDetails: ContactDetailsData?=null,

    var images: ImagesObject?=null,
    var type: String?=null,

    val name: String?=null,
    var communityId: String?=null,
    var communityName: String?=null,
    var memberType: String?=null,
    var unitId: String? = null,
    var memberId: String? = null,
    var userId: String? = null
) : BaseResponse(), Parcelable {

    /**
     * Writes three strings, then four flagged nested objects, then eight strings. Parcel values
     * carry no names and are matched only by position, so any change here must be made the same
     * way in createFromParcel.
     */
    override fun writeToParcel(p: Parcel, flags: Int) {
        p.writeString(firstname)
        p.writeString(_Id)
        p.writeString(lastname)

        // Each nested object is preceded by a flag: 0 when it is null, 1 when it follows
        if (primary_id == null) {
            p.writeInt(0)
        } else {
            p.writeInt(1)
            // The nested object writes its fields straight into this parcel, so its CREATOR must
            // read back exactly those values before the next flag is read.
            primary_id?.writeToParcel(p, flags)
        }
        if (properties == null) {
            p.writeInt(0)
        } else {
            p.writeInt(1)
            properties?.writeToParcel(p, flags)
        }
        if (contactDetails == null) {
            p.writeInt(0)
        } else {
            p.writeInt(1)
            contactDetails?.writeToParcel(p, flags)
        }
        if (images == null) {
            p.writeInt(0)
        } else {
            p.writeInt(1)
            images?.writeToParcel(p, flags)
        }
        // writeString accepts null and restores it as null, so plain strings need no flag.
        p.writeString(type)
        p.writeString(name)
        p.writeString(communityId)
        p.writeString(communityName)
        p.writeString(memberType)
        p.writeString(unitId)
        p.writeString(memberId)
        p.writeString(userId)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<MemberItem> {
        override fun createFromParcel(parcel: Parcel): MemberItem {
            // Arguments match the fifteen constructor parameters by position. A 0 flag yields null
            // without calling the nested CREATOR; for example, flags 1,0,0,1 restore only
            // primary_id and images.
            return MemberItem(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else PrimaryIdItem.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else PropertiesData.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else ContactDetailsData.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else ImagesObject.CREATOR.createFromParcel(parcel),
                parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<MemberItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MemberItem> = Creator()
    }


}
