/*
 * Holds one user profile as a data class of nullable fields, each defaulting to null, and moves it
 * across an Android Parcel by hand. writeToParcel streams the fields in declaration order, and
 * Creator.createFromParcel reads them back in that same order; CREATOR exposes that reader to the
 * framework. Nested objects and list elements are written by their own writeToParcel and read back
 * through their types' CREATOR, so each of those types must also read exactly what it writes.
 * Nothing in the parcel is tagged by name, so the two methods must stay in step field by field.
 */
package com.garnolio.fenrilin.domain.profile

import android.os.Parcel
import kotlinx.parcelize.parcelableCreator
import android.os.Parcelable
import com.garnolio.fenrilin.domain.common.ContactDetailsData
import com.garnolio.fenrilin.domain.common.ImagesObject
import com.garnolio.fenrilin.domain.common.PrimaryIdItem
import com.garnolio.fenrilin.domain.common.PropertiesData
import com.garnolio.fenrilin.domain.notifications.NotificationItemDetails
import com.garnolio.fenrilin.domain.social.GoingItem

/**
 * Every property is nullable with a null default, so an instance can be built from any subset of
 * values. createFromParcel passes its locals to this constructor by position, so reordering
 * parameters of the same type would compile and silently swap values.
 */
data class ProfileUserDataModel(
    val showMobile: Boolean? = null,
    val source: String? = null,
    val showEmail: Boolean? = null,
    val type: String? = null,
    val isSent: String? = null,
    val V: Int? = null,
    val lastUpdate: String? = null,
    val appId: String? = null,
    val profession: String? = null,
    val imagesDataModel: ImagesObject? = null,
    val goingDataModel: List<GoingItem?>? = null,
    val lastname: String? = null,
    val regDate: String? = null,
    val userId: String? = null,
    val dob: String? = null,
    val showProfession: Boolean? = null,
    val blockedUserDataModels: List<BlockedUsersItemDataModel?>? = null,
    val messages: List<MessagesItemDataModel?>? = null,
    val id: String? = null,
    val blockSocial: Int? = null,
    val status: String? = null,
    val primaryToSecondary: Boolean? = null,
    val memberType: String? = null,
    val firstname: String? = null,
    val gender: String? = null,
    val notificationSettingsDataModel: NotificationItemDetails? = null,
    val publicProfile: Boolean? = null,
    val description: String? = null,
    val title: String? = null,
    val adminGroup: String? = null,
    val communityId: String? = null,
    val vCode: String? = null,
    val company: String? = null,
    val favoritesId: String? = null,
    val address: String? = null,
    val showDescription: Boolean? = null,
    val verified: Boolean? = null,
    val contactDetailsDataModel: ContactDetailsData? = null,
    val showLastname: Boolean? = null,
    val globalProfile: Boolean? = null,
    val notificationId: String? = null,
    val showDefaultProperty: Boolean? = null,
    val postC: Int? = null,
    val primaryIdDataModel: PrimaryIdItem? = null,
    val normalizedName: String? = null,
    val propertiesDataModel: PropertiesData? = null
) : Parcelable {
    // Rebuilds a ProfileUserDataModel from a parcel written by writeToParcel. It consumes values
    // strictly in the writer's order, and one misaligned read shifts every field after it.
    class Creator : Parcelable.Creator<ProfileUserDataModel> {
        // Every nullable value is preceded by a presence flag (0 = null, 1 = present)
        override fun createFromParcel(parcel: Parcel): ProfileUserDataModel {
            // A Boolean takes two ints, the presence flag and then the value. The read treats any
            // nonzero value as true, so a written 1 comes back as true and a written 0 as false.
            val showMobile = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            // Strings carry no separate flag, because readString returns null when writeString was
            // given null.
            val source = parcel.readString()
            val showEmail = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val type = parcel.readString()
            val isSent = parcel.readString()
            // V uses the same flag scheme as an Int: a present 7 is stored as 1 then 7, and an
            // absent value as a single 0. The local named version reaches V only through its
            // position in the constructor call.
            val version = if (parcel.readInt() == 0) null else parcel.readInt()
            val lastUpdate = parcel.readString()
            val appId = parcel.readString()
            val profession = parcel.readString()
            // A nested object's own serialized form follows the flag and is read by that type's
            // CREATOR, which must consume exactly the ints and strings its writeToParcel produced.
            val imagesDataModel = if (parcel.readInt() == 0) null else ImagesObject.CREATOR.createFromParcel(parcel)
            // A list is stored in three layers: a flag for the list itself, then the element
            // count, then a flag per element followed by that element's body. For example, the
            // two-element list [item, null] is written as 1, 2, 1, item's fields, 0.
            val goingDataModel = if (parcel.readInt() == 0) {
                null
            } else {
                var i = 0
                val count = parcel.readInt()
                // The count sets the initial capacity, and a negative count read from a misaligned
                // parcel makes ArrayList throw IllegalArgumentException.
                val goingDataModel = ArrayList<GoingItem?>(count)
                // The loop runs exactly count times, so a count of 0 yields an empty but non-null
                // list, which is distinct from the null list marked by a leading 0.
                while (count != i) {
                    goingDataModel.add(if (parcel.readInt() == 0) null else GoingItem.CREATOR.createFromParcel(parcel))
                    i++
                }
                goingDataModel
            }
            val lastname = parcel.readString()
            val regDate = parcel.readString()
            val userId = parcel.readString()
            val dob = parcel.readString()
            val showProfession = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            // The blocked-users list and the messages list below use the same list-flag, count and
            // per-element-flag layout.
            val blockedUserData = if (parcel.readInt() == 0) {
                null
            } else {
                var i = 0
                val count = parcel.readInt()
                val blockedUserDataModels = ArrayList<BlockedUsersItemDataModel?>(count)
                while (count != i) {
                    blockedUserDataModels.add(if (parcel.readInt() == 0) null else BlockedUsersItemDataModel.CREATOR.createFromParcel(parcel))
                    i++
                }
                blockedUserDataModels
            }
            val messagesDataItem = if (parcel.readInt() == 0) {
                null
            } else {
                var i = 0
                val count = parcel.readInt()
                val messages = ArrayList<MessagesItemDataModel?>(count)
                while (count != i) {
                    messages.add(if (parcel.readInt() == 0) null else MessagesItemDataModel.CREATOR.createFromParcel(parcel))
                    i++
                }
                messages
            }
            val id = parcel.readString()
            val blockSocial = if (parcel.readInt() == 0) null else parcel.readInt()
            val status = parcel.readString()
            val primaryToSecondary = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val memberType = parcel.readString()
            val firstname = parcel.readString()
            val gender = parcel.readString()
            // parcelableCreator fetches the creator of the Parcelable type NotificationItemDetails
            // instead of naming a CREATOR field directly. The values it consumes are still the
            // ones that type's writeToParcel wrote.
            val notificationSettingsDataModel = if (parcel.readInt() == 0) null else parcelableCreator<NotificationItemDetails>().createFromParcel(parcel)
            val publicProfile = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val description = parcel.readString()
            val title = parcel.readString()
            val adminGroup = parcel.readString()
            val communityId = parcel.readString()
            val vCode = parcel.readString()
            val company = parcel.readString()
            val favoritesId = parcel.readString()
            val address = parcel.readString()
            val showDescription = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val verified = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val contactDetailsDataModel = if (parcel.readInt() == 0) null else ContactDetailsData.CREATOR.createFromParcel(parcel)
            val showLastName = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val globalProfile = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val notificationId = parcel.readString()
            val showDefaultProperty = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            // The local postUnreadCount reaches postC only through its position in the constructor
            // call, and it is read with the same flag-then-int layout as V.
            val postUnreadCount = if (parcel.readInt() == 0) null else parcel.readInt()
            val primaryIdDataModel = if (parcel.readInt() == 0) null else PrimaryIdItem.CREATOR.createFromParcel(parcel)
            val normalizedName = parcel.readString()
            val propertiesDataModel = if (parcel.readInt() == 0) null else PropertiesData.CREATOR.createFromParcel(parcel)
            // Arguments follow the constructor's declaration order, so each local must sit at the
            // index of the property it fills.
            return ProfileUserDataModel(
                showMobile,
                source,
                showEmail,
                type,
                isSent,
                version,
                lastUpdate,
                appId,
                profession,
                imagesDataModel,
                goingDataModel,
                lastname,
                regDate,
                userId,
                dob,
                showProfession,
                blockedUserData,
                messagesDataItem,
                id,
                blockSocial,
                status,
                primaryToSecondary,
                memberType,
                firstname,
                gender,
                notificationSettingsDataModel,
                publicProfile,
                description,
                title,
                adminGroup,
                communityId,
                vCode,
                company,
                favoritesId,
                address,
                showDescription,
                verified,
                contactDetailsDataModel,
                showLastName,
                globalProfile,
                notificationId,
                showDefaultProperty,
                postUnreadCount,
                primaryIdDataModel,
                normalizedName,
                propertiesDataModel
            )
        }

        /**
         * Lets the framework allocate typed arrays of this class when it unpacks arrays. Every
         * slot starts as null.
         */
        override fun newArray(size: Int): Array<ProfileUserDataModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProfileUserDataModel> = Creator()
    }


    // Returning 0 declares that the written form holds no special objects, such as file
    // descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // Writes every property in declaration order, in the layout that createFromParcel expects.
    // flags is passed unchanged to each nested writeToParcel.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // For a Boolean this writes 0 when the value is null, and otherwise 1 followed by 1 for
        // true or 0 for false.
        if (showMobile == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            showMobile?.let { dest.writeInt(if (it) 1 else 0) }
        }
        // writeString encodes a null string by itself, so strings get no extra flag.
        dest.writeString(source)
        if (showEmail == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            showEmail?.let { dest.writeInt(if (it) 1 else 0) }
        }
        dest.writeString(type)
        dest.writeString(isSent)
        // An Int writes the flag and then the raw value.
        if (V == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            V?.let { dest.writeInt(it) }
        }
        dest.writeString(lastUpdate)
        dest.writeString(appId)
        dest.writeString(profession)
        // A nested object writes its presence flag and then its own fields through its
        // writeToParcel.
        if (imagesDataModel == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            imagesDataModel?.writeToParcel(dest, flags)
        }
        if (goingDataModel == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The element count goes out before the elements so the reader knows how many
            // flag-and-body pairs follow.
            dest.writeInt(goingDataModel?.size!!)
            goingDataModel?.forEach {
                // A null element keeps its slot as a single 0, so the list comes back with the
                // same size and with nulls in the same positions.
                if (it == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    it.writeToParcel(dest, flags)
                }
            }
        }
        dest.writeString(lastname)
        dest.writeString(regDate)
        dest.writeString(userId)
        dest.writeString(dob)
        if (showProfession == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            showProfession?.let { dest.writeInt(if (it) 1 else 0) }
        }
        // The blocked-users list is written with the same list flag, count and per-element flags
        // as the going list.
        if (blockedUserDataModels == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(blockedUserDataModels?.size!!)
            blockedUserDataModels?.forEach {
                if (it == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    it.writeToParcel(dest, flags)
                }
            }
        }
        // The messages list follows the same layout, and each non-null element writes its own
        // body.
        if (messages == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(messages?.size!!)
            messages?.forEach {
                if (it == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    it.writeToParcel(dest, flags)
                }
            }
        }
        dest.writeString(id)
        if (blockSocial == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            blockSocial?.let { dest.writeInt(it) }
        }
        dest.writeString(status)
        if (primaryToSecondary == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            primaryToSecondary?.let { dest.writeInt(if (it) 1 else 0) }
        }
        dest.writeString(memberType)
        dest.writeString(firstname)
        dest.writeString(gender)
        // This nested body is read back through parcelableCreator for NotificationItemDetails.
        if (notificationSettingsDataModel == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            notificationSettingsDataModel?.writeToParcel(dest, flags)
        }
        if (publicProfile == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            publicProfile?.let { dest.writeInt(if (it) 1 else 0) }
        }
        dest.writeString(description)
        dest.writeString(title)
        dest.writeString(adminGroup)
        dest.writeString(communityId)
        dest.writeString(vCode)
        dest.writeString(company)
        dest.writeString(favoritesId)
        dest.writeString(address)
        if (showDescription == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            showDescription?.let { dest.writeInt(if (it) 1 else 0) }
        }
        if (verified == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            verified?.let { dest.writeInt(if (it) 1 else 0) }
        }
        if (contactDetailsDataModel == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            contactDetailsDataModel?.writeToParcel(dest, flags)
        }
        if (showLastname == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            showLastname?.let { dest.writeInt(if (it) 1 else 0) }
        }
        if (globalProfile == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            globalProfile?.let { dest.writeInt(if (it) 1 else 0) }
        }
        dest.writeString(notificationId)
        if (showDefaultProperty == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            showDefaultProperty?.let { dest.writeInt(if (it) 1 else 0) }
        }
        // postC is written like V, with a flag and then the raw int.
        if (postC == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            postC?.let { dest.writeInt(it) }
        }
        if (primaryIdDataModel == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            primaryIdDataModel?.writeToParcel(dest, flags)
        }
        dest.writeString(normalizedName)
        // propertiesDataModel is the last value written and the last one createFromParcel reads. A
        // new property must be added to both methods at matching positions.
        if (propertiesDataModel == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            propertiesDataModel?.writeToParcel(dest, flags)
        }
    }
}
