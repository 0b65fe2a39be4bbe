/*
 * Holds one user profile decoded from JSON, with each property bound to a JSON key through Gson's
 * SerializedName, and lets the object travel inside an Android Parcel. writeToParcel writes every
 * property in constructor order. CREATOR.createFromParcel reads them back in that same order as
 * positional constructor arguments, so the two sequences form one binary layout that must stay
 * aligned. Strings rely on Parcel's own null handling, while each list writes a flag, a size and
 * then a flag before each element. Nested objects are written and read in place by their own
 * Parcelable code.
 */
package com.garnolio.fenrilin.network.response.profile

import android.os.Parcel
import kotlinx.parcelize.parcelableCreator
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.garnolio.fenrilin.network.response.common.ContactDetailsDataResponseModel
import com.garnolio.fenrilin.network.response.common.ImagesObjectResponseModel
import com.garnolio.fenrilin.network.response.common.PrimaryIdItemResponseModel
import com.garnolio.fenrilin.network.response.common.PropertiesDataResponseModel
import com.garnolio.fenrilin.network.response.notifications.NotificationItemDetailsModel
import com.garnolio.fenrilin.network.response.social.GoingItemResponseModel

/**
 * Every property is nullable and defaults to null, so a key the JSON omits or sets to null leaves
 * that property null; the property V is bound to the key __v. Adding or reordering a constructor
 * parameter needs the matching write in writeToParcel and read in createFromParcel at the same
 * position, or every later field is read from the wrong bytes.
 */
data class ProfileUserResponseModel(
    @SerializedName("show_mobile")
    val showMobile: Boolean? = null,
    @SerializedName("source")
    val source: String? = null,
    @SerializedName("show_email")
    val showEmail: Boolean? = null,
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("is_sent")
    val isSent: String? = null,
    @SerializedName("__v")
    val V: Int? = null,
    @SerializedName("last_update")
    val lastUpdate: String? = null,
    @SerializedName("app_id")
    val appId: String? = null,
    @SerializedName("profession")
    val profession: String? = null,
    @SerializedName("images")
    val imagesResponseModel: ImagesObjectResponseModel? = null,
    @SerializedName("going")
    val goingResponseModel: List<GoingItemResponseModel?>? = null,
    @SerializedName("lastname")
    val lastname: String? = null,
    @SerializedName("reg_date")
    val regDate: String? = null,
    @SerializedName("user_id")
    val userId: String? = null,
    @SerializedName("dob")
    val dob: String? = null,
    @SerializedName("show_profession")
    val showProfession: Boolean? = null,
    @SerializedName("blocked_users")
    val blockedUserResponseModels: List<BlockedUsersItemResponseModel?>? = null,
    @SerializedName("messages")
    val messages: List<MessagesItemResponseModel?>? = null,
    @SerializedName("_id")
    val id: String? = null,
    @SerializedName("block_social")
    val blockSocial: Int? = null,
    @SerializedName("status")
    val status: String? = null,
    @SerializedName("primary_to_secondary")
    val primaryToSecondary: Boolean? = null,
    @SerializedName("member_type")
    val memberType: String? = null,
    @SerializedName("firstname")
    val firstname: String? = null,
    @SerializedName("gender")
    val gender: String? = null,
    @SerializedName("notification_settings")
    val notificationSettingsResponseModel: NotificationItemDetailsModel? = null,
    @SerializedName("public_profile")
    val publicProfile: Boolean? = null,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("admin_group")
    val adminGroup: String? = null,
    @SerializedName("community_id")
    val communityId: String? = null,
    @SerializedName("v_code")
    val vCode: String? = null,
    @SerializedName("company")
    val company: String? = null,
    @SerializedName("favorites_id")
    val favoritesId: String? = null,
    @SerializedName("address")
    val address: String? = null,
    @SerializedName("show_description")
    val showDescription: Boolean? = null,
    @SerializedName("verified")
    val verified: Boolean? = null,
    @SerializedName("contact_details")
    val contactDetailsResponseModel: ContactDetailsDataResponseModel? = null,
    @SerializedName("show_lastname")
    val showLastname: Boolean? = null,
    @SerializedName("global_profile")
    val globalProfile: Boolean? = null,
    @SerializedName("notification_id")
    val notificationId: String? = null,
    @SerializedName("show_default_property")
    val showDefaultProperty: Boolean? = null,
    @SerializedName("post_c")
    val postC: Int? = null,
    @SerializedName("primary_id")
    val primaryIdResponseModel: PrimaryIdItemResponseModel? = null,
    @SerializedName("normalizedName")
    val normalizedName: String? = null,
    @SerializedName("properties")
    val propertiesResponseModel: PropertiesDataResponseModel? = null
) : Parcelable {
    // Naming the companion CREATOR exposes it as the static CREATOR field that Android's
    // Parcelable machinery looks up to rebuild instances.
    companion object CREATOR : Parcelable.Creator<ProfileUserResponseModel> {
        override fun createFromParcel(parcel: Parcel): ProfileUserResponseModel {
            // Kotlin evaluates arguments left to right, so the reads below consume the parcel in
            // exactly the order writeToParcel wrote it. A Boolean? costs one int when null and two
            // otherwise: the ints 1 then 0 yield false, and a lone 0 yields null. Int? follows the
            // same pattern, with the raw value as the second int.
            return ProfileUserResponseModel(
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else ImagesObjectResponseModel.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else {
                    // The size is read only after a presence flag of 1. A list of two items whose
                    // second is null is laid out as 1, 2, 1, the first item's fields, 0.
                    val size = parcel.readInt()
                    // Presizing to the read size avoids regrowth. A size of 0 makes repeat add
                    // nothing, so an empty list comes back as empty rather than null.
                    ArrayList<GoingItemResponseModel?>(size).apply {
                        repeat(size) {
                            // Each element has its own flag, so null entries keep their positions
                            // instead of being dropped.
                            add(if (parcel.readInt() == 0) null else GoingItemResponseModel.CREATOR.createFromParcel(parcel))
                        }
                    }
                },
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else {
                    // Blocked users use the same flag, size and per-element flag layout as the
                    // going list above.
                    val size = parcel.readInt()
                    ArrayList<BlockedUsersItemResponseModel?>(size).apply {
                        repeat(size) {
                            add(if (parcel.readInt() == 0) null else BlockedUsersItemResponseModel.CREATOR.createFromParcel(parcel))
                        }
                    }
                },
                if (parcel.readInt() == 0) null else {
                    // Messages, the third list, must sit after the blocked users and before the id
                    // string to match the write order.
                    val size = parcel.readInt()
                    ArrayList<MessagesItemResponseModel?>(size).apply {
                        repeat(size) {
                            add(if (parcel.readInt() == 0) null else MessagesItemResponseModel.CREATOR.createFromParcel(parcel))
                        }
                    }
                },
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else NotificationItemDetailsModel.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else ContactDetailsDataResponseModel.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else PrimaryIdItemResponseModel.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcelableCreator<PropertiesDataResponseModel>().createFromParcel(parcel)
            )
        }

        /**
         * Supplies the typed array Android needs when a whole array of these objects is
         * unparcelled; arrayOfNulls leaves every slot null until it is filled.
         */
        override fun newArray(size: Int): Array<ProfileUserResponseModel?> {
            return arrayOfNulls(size)
        }
    }

    // Returning 0 declares that the written contents carry no file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // Nullable non-string values are preceded by a presence flag (0 = null, 1 = present).
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Inside with, writeInt and writeString go to the parcel argument, and this refers to that
        // parcel when nested objects are told where to write.
        with(parcel) {
            if (showMobile == null) writeInt(0) else {
                writeInt(1)
                // showMobile is a val, so after the null check the compiler smart-casts it to
                // Boolean; true is stored as 1 and false as 0.
                writeInt(if (showMobile) 1 else 0)
            }
            // Strings are written without a flag because writeString records null itself, which
            // matches the bare readString on the read side.
            writeString(source)
            if (showEmail == null) writeInt(0) else {
                writeInt(1)
                writeInt(if (showEmail) 1 else 0)
            }
            writeString(type)
            writeString(isSent)
            if (V == null) writeInt(0) else {
                writeInt(1)
                // V is written as its raw int after the presence flag, so 0 and null stay
                // distinct: null is the single int 0, whereas 0 is the ints 1 and 0.
                writeInt(V)
            }
            writeString(lastUpdate)
            writeString(appId)
            writeString(profession)
            if (imagesResponseModel == null) writeInt(0) else {
                writeInt(1)
                // The nested object writes its fields in place and receives the same flags. Its
                // own CREATOR must read that layout, or every outer field after it falls out of
                // step.
                imagesResponseModel.writeToParcel(this, flags)
            }
            if (goingResponseModel == null) writeInt(0) else {
                writeInt(1)
                // The size comes before the elements so the reader knows how many flagged entries
                // follow.
                writeInt(goingResponseModel.size)
                goingResponseModel.forEach {
                    if (it == null) writeInt(0) else {
                        writeInt(1)
                        it.writeToParcel(this, flags)
                    }
                }
            }
            writeString(lastname)
            writeString(regDate)
            writeString(userId)
            writeString(dob)
            if (showProfession == null) writeInt(0) else {
                writeInt(1)
                writeInt(if (showProfession) 1 else 0)
            }
            if (blockedUserResponseModels == null) writeInt(0) else {
                writeInt(1)
                writeInt(blockedUserResponseModels.size)
                blockedUserResponseModels.forEach {
                    if (it == null) writeInt(0) else {
                        writeInt(1)
                        it.writeToParcel(this, flags)
                    }
                }
            }
            if (messages == null) writeInt(0) else {
                writeInt(1)
                writeInt(messages.size)
                messages.forEach {
                    if (it == null) writeInt(0) else {
                        writeInt(1)
                        it.writeToParcel(this, flags)
                    }
                }
            }
            // id is the value of the _id key and follows the three lists in the layout.
            writeString(id)
            if (blockSocial == null) writeInt(0) else {
                writeInt(1)
                writeInt(blockSocial)
            }
            writeString(status)
            if (primaryToSecondary == null) writeInt(0) else {
                writeInt(1)
                writeInt(if (primaryToSecondary) 1 else 0)
            }
            writeString(memberType)
            writeString(firstname)
            writeString(gender)
            // The notification settings are read back through NotificationItemDetailsModel's
            // CREATOR, so this write and that reader must agree on the nested layout.
            if (notificationSettingsResponseModel == null) writeInt(0) else {
                writeInt(1)
                notificationSettingsResponseModel.writeToParcel(this, flags)
            }
            if (publicProfile == null) writeInt(0) else {
                writeInt(1)
                writeInt(if (publicProfile) 1 else 0)
            }
            writeString(description)
            writeString(title)
            writeString(adminGroup)
            writeString(communityId)
            writeString(vCode)
            writeString(company)
            writeString(favoritesId)
            writeString(address)
            // The Boolean properties from showDescription onward use the same two-int pattern;
            // only their position in this sequence ties each pair to its property.
            if (showDescription == null) writeInt(0) else {
                writeInt(1)
                writeInt(if (showDescription) 1 else 0)
            }
            if (verified == null) writeInt(0) else {
                writeInt(1)
                writeInt(if (verified) 1 else 0)
            }
            if (contactDetailsResponseModel == null) writeInt(0) else {
                writeInt(1)
                contactDetailsResponseModel.writeToParcel(this, flags)
            }
            if (showLastname == null) writeInt(0) else {
                writeInt(1)
                writeInt(if (showLastname) 1 else 0)
            }
            if (globalProfile == null) writeInt(0) else {
                writeInt(1)
                writeInt(if (globalProfile) 1 else 0)
            }
            writeString(notificationId)
            if (showDefaultProperty == null) writeInt(0) else {
                writeInt(1)
                writeInt(if (showDefaultProperty) 1 else 0)
            }
            // postC, like V and blockSocial, is an Int? written as its raw value after a presence
            // flag.
            if (postC == null) writeInt(0) else {
                writeInt(1)
                writeInt(postC)
            }
            if (primaryIdResponseModel == null) writeInt(0) else {
                writeInt(1)
                primaryIdResponseModel.writeToParcel(this, flags)
            }
            writeString(normalizedName)
            // properties is written by its own writeToParcel, while the read side gets its creator
            // through parcelableCreator instead of a CREATOR reference; both must agree on the
            // nested layout.
            if (propertiesResponseModel == null) writeInt(0) else {
                writeInt(1)
                propertiesResponseModel.writeToParcel(this, flags)
            }
        }
    }

}
