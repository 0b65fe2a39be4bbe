/*
 * Holds one response from the server: login tokens, member and unit details, counts, item lists
 * and flags, and it can be packed into an Android Parcel and rebuilt from one. writeToParcel
 * writes the fields in a fixed order, and CREATOR.createFromParcel reads them back in that same
 * order with the same presence flags. Any field added, removed or moved in one of the two must be
 * changed in the other the same way. Nested objects and list elements are written and read by
 * their own writeToParcel and CREATOR.
 */
package com.garnolio.fenrilin.domain.common

import android.os.Parcel
import android.os.Parcelable

import com.garnolio.fenrilin.domain.management.UnitUser
import com.garnolio.fenrilin.domain.service.ServicesItem
import com.garnolio.fenrilin.network.response.BaseResponse

/**
 * All properties are mutable and nullable except the three counts, which default to 0.
 * duplicateRequestFlag defaults to false, while serverTimeInRange defaults to null. Data-class
 * equals, hashCode and copy cover every property listed here.
 */
data class Status(
    var message: String? = null,
    var email: String? = null,
    var verifyPass: String? = null,
    var accessToken: String? = null,
    var refreshToken: String? = null,
    var description: String? = null,
    var images: ImagesObject? = null,
    var member: MemberItem? = null,
    var memberType: String? = null,
    var unitName: String? = null,
    var unitId: String? = null,
    var currentStatus: String? = null,
    var count: Int = 0,
    var goingCount: Int = 0,
    var maybeCount: Int = 0,
    var msgId: String? = null,
    var communityItems: ArrayList<CommunityItem>? = null,
    var url: String? = null,
    var apiAction: String? = null,
    var result: String? = null,
    var user: UnitUser? = null,
    var messageText: String? = null,
    var autoAuthFail: String? = null,
    var adsItems: ArrayList<AdsItem>? = null,
    var requestsAndPermission: ArrayList<ServicesItem>? = null,
    var time: String? = null,
    var serverTimeInRange: Boolean? = null,
    var duplicateRequestFlag: Boolean? = false
) : BaseResponse(), Parcelable {

    /**
     * Returning 0 declares that the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    // Nullable objects, lists and booleans are preceded by a presence flag (0 = null, 1 = present).
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeString stores null strings itself, so plain strings need no separate presence flag.
        parcel.writeString(message)
        parcel.writeString(email)
        parcel.writeString(verifyPass)
        parcel.writeString(accessToken)
        parcel.writeString(refreshToken)
        parcel.writeString(description)
        // The property is copied to a local val first because a mutable var cannot be smart-cast
        // to non-null; the same pattern is used for every nullable non-string field below.
        val images = this.images
        if (images == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            images.writeToParcel(parcel, flags)
        }
        val member = this.member
        if (member == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            member.writeToParcel(parcel, flags)
        }
        parcel.writeString(memberType)
        parcel.writeString(unitName)
        parcel.writeString(unitId)
        parcel.writeString(currentStatus)
        parcel.writeInt(count)
        parcel.writeInt(goingCount)
        parcel.writeInt(maybeCount)
        parcel.writeString(msgId)
        val communityItems = this.communityItems
        if (communityItems == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The size follows the presence flag so the reader knows how many element records to
            // parse. For example, a list of two items writes 1, 2 and then two element records, an
            // empty list writes 1, 0, and null writes only 0.
            parcel.writeInt(communityItems.size)
            for (item in communityItems) {
                item.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(url)
        parcel.writeString(apiAction)
        parcel.writeString(result)
        val user = this.user
        if (user == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            user.writeToParcel(parcel, flags)
        }
        parcel.writeString(messageText)
        parcel.writeString(autoAuthFail)
        val adsItems = this.adsItems
        if (adsItems == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(adsItems.size)
            for (item in adsItems) {
                item.writeToParcel(parcel, flags)
            }
        }
        val requestsAndPermission = this.requestsAndPermission
        if (requestsAndPermission == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(requestsAndPermission.size)
            for (item in requestsAndPermission) {
                item.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(time)
        val serverTimeInRange = this.serverTimeInRange
        if (serverTimeInRange == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The Boolean is stored as an int after its presence flag. true writes 1, 1; false
            // writes 1, 0; null writes only 0, so all three states survive the round trip.
            parcel.writeInt(if (serverTimeInRange) 1 else 0)
        }
        val duplicateRequestFlag = this.duplicateRequestFlag
        if (duplicateRequestFlag == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (duplicateRequestFlag) 1 else 0)
        }
    }

    companion object CREATOR : Parcelable.Creator<Status> {
        /**
         * Every read here must mirror the write at the same position. Reading one field too many
         * or too few shifts every later value onto the wrong field.
         */
        override fun createFromParcel(parcel: Parcel): Status {
            val message = parcel.readString()
            val email = parcel.readString()
            val verifyPass = parcel.readString()
            val accessToken = parcel.readString()
            val refreshToken = parcel.readString()
            val description = parcel.readString()
            // The flag is consumed first, and the nested object is parsed only when the flag is
            // nonzero.
            val images = if (parcel.readInt() == 0) null else ImagesObject.CREATOR.createFromParcel(parcel)
            val member = if (parcel.readInt() == 0) null else MemberItem.CREATOR.createFromParcel(parcel)
            val memberType = parcel.readString()
            val unitName = parcel.readString()
            val unitId = parcel.readString()
            val currentStatus = parcel.readString()
            val count = parcel.readInt()
            val goingCount = parcel.readInt()
            val maybeCount = parcel.readInt()
            val msgId = parcel.readString()
            val communityItems: ArrayList<CommunityItem>?
            if (parcel.readInt() == 0) {
                communityItems = null
            } else {
                val size = parcel.readInt()
                // The stored size is used as the initial capacity, and the loop below reads
                // exactly that many elements.
                communityItems = ArrayList(size)
                for (i in 0 until size) {
                    communityItems.add(CommunityItem.CREATOR.createFromParcel(parcel))
                }
            }
            val url = parcel.readString()
            val apiAction = parcel.readString()
            val result = parcel.readString()
            val user = if (parcel.readInt() == 0) null else UnitUser.CREATOR.createFromParcel(parcel)
            val messageText = parcel.readString()
            val autoAuthFail = parcel.readString()
            val adsItems: ArrayList<AdsItem>?
            if (parcel.readInt() == 0) {
                adsItems = null
            } else {
                val size = parcel.readInt()
                adsItems = ArrayList(size)
                for (i in 0 until size) {
                    adsItems.add(AdsItem.CREATOR.createFromParcel(parcel))
                }
            }
            val requestsAndPermission: ArrayList<ServicesItem>?
            if (parcel.readInt() == 0) {
                requestsAndPermission = null
            } else {
                val size = parcel.readInt()
                requestsAndPermission = ArrayList(size)
                for (i in 0 until size) {
                    requestsAndPermission.add(ServicesItem.CREATOR.createFromParcel(parcel))
                }
            }
            val time = parcel.readString()
            // Any nonzero value reads as true, so a written 1 gives true and a written 0 gives
            // false.
            val serverTimeInRange = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val duplicateRequestFlag = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            // Arguments are positional, so their order must match the constructor's parameter
            // order exactly. Swapping two same-typed values, such as two Strings, would compile
            // but put the data in the wrong fields.
            return Status(
                message, email, verifyPass, accessToken, refreshToken, description, images, member,
                memberType, unitName, unitId, currentStatus, count, goingCount, maybeCount, msgId,
                communityItems, url, apiAction, result, user, messageText, autoAuthFail, adsItems,
                requestsAndPermission, time, serverTimeInRange, duplicateRequestFlag
            )
        }

        /**
         * The Parcelable contract uses this to create typed arrays, whose slots start as null.
         */
        override fun newArray(size: Int): Array<Status?> {
            return arrayOfNulls(size)
        }
    }
}
