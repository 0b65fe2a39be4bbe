/*
 * Carries a user record whose properties map to JSON keys through Gson's @SerializedName, and
 * copies it into an Android Parcel and back. writeToParcel writes the fields in one fixed order
 * and CREATOR.createFromParcel reads them back in exactly that order, so the two must always
 * change together. Each nullable Int, Boolean, nested object and list is preceded by an int flag,
 * 1 when present and 0 when null. Lists then add their size. Strings go through writeString, which
 * carries null itself, and non-null Ints and Booleans are written bare.
 */
package com.garnolio.fenrilin.network.response.common

import android.os.Parcel
import kotlinx.parcelize.parcelableCreator
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.garnolio.fenrilin.network.response.BaseResponse
import com.garnolio.fenrilin.network.response.shop.MerchantDataResponseModel

/**
 * Every constructor parameter has a default, so the class can also be built with no arguments.
 * verified and comm_settings default to false and 0 but stay nullable, so a null can still reach
 * the parcel.
 */
data class UserResponseModel(
    @SerializedName("access_token")
    var accessToken: String? = null,
    @SerializedName("refresh_token")
    var refreshToken: String? = null,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("type_user")
    var typeUser: Int? = null,
    @SerializedName("properties")
    var properties: PropertiesDataResponseModel? = null,
    @SerializedName("community_id")
    var communityId: String? = null,
    @SerializedName("images")
    var images: ImagesObjectResponseModel? = null,
    @SerializedName("image")
    var image: String? = null,
    @SerializedName("member_id")
    var member_id: String? = null,
    @SerializedName("verified")
    var verified: Boolean? = false,
    @SerializedName("email")
    var email: String? = null,
    @SerializedName("community_name")
    var communityName: String? = null,
    @SerializedName("message")
    var message: String? = null,
    @SerializedName("communities")
    var communities: ArrayList<CommunityItemResponseModel>? = null,
    @SerializedName("community_image")
    var communityImage: String? = null,
    @SerializedName("community_settings")
    var comm_settings: Int? = 0,
    @SerializedName("firstname")
    var firstname: String? = null,
    @SerializedName("lastname")
    var lastname: String? = null,
    @SerializedName("community_theme")
    var communityTheme: CommunityThemeResponseModel? = null,
    @SerializedName("bp_maxInvites")
    var bp_maxInvites: Int = 0,
    @SerializedName("bp_maxDays")
    var bp_maxDays: Int = 0,
    @SerializedName("gp_maxDays")
    var gp_maxDays: Int = 0,
    @SerializedName("reOpenLimit")
    var reOpenClosedRequestsLimit: Int = 0,
    @SerializedName("block_social")
    var socialStatus: Int = 0,
    @SerializedName("first_login")
    var firstLogin: Boolean = false,
    @SerializedName("longitude")
    var longitude: String? = null,
    @SerializedName("latitude")
    var latitude: String? = null,
    @SerializedName("radius")
    var radius: String? = null,
    @SerializedName("merchant")
    var merchantData: MerchantDataResponseModel? = null,
    @SerializedName("phones")
    var phones: PhonesDataResponseModel? = null,
    @SerializedName("gate_passSchedule")
    var gate_passSchedule: ArrayList<ScheduleDateResponseModel>? = null,
    @SerializedName("beach_passSchedule")
    var beach_passSchedule: ArrayList<ScheduleDateResponseModel>? = null,
) : BaseResponse(), Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserResponseModel> = object : Parcelable.Creator<UserResponseModel> {
            // Nullable values are preceded by a presence flag; lists by a flag and then their size.
            override fun createFromParcel(parcel: Parcel) = UserResponseModel(
                accessToken = parcel.readString(),
                refreshToken = parcel.readString(),
                name = parcel.readString(),
                typeUser = if (parcel.readInt() == 0) null else parcel.readInt(),
                properties = parcel.readInt().takeIf { it != 0 }?.let { parcelableCreator<PropertiesDataResponseModel>().createFromParcel(parcel) },
                communityId = parcel.readString(),
                images = parcel.readInt().takeIf { it != 0 }?.let { ImagesObjectResponseModel.CREATOR.createFromParcel(parcel) },
                image = parcel.readString(),
                member_id = parcel.readString(),
                verified = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                email = parcel.readString(),
                communityName = parcel.readString(),
                message = parcel.readString(),
                communities = if (parcel.readInt() == 0) null else parcel.readInt().let { size -> ArrayList<CommunityItemResponseModel>(size).apply { repeat(size) { add(CommunityItemResponseModel.CREATOR.createFromParcel(parcel)) } } },
                communityImage = parcel.readString(),
                comm_settings = if (parcel.readInt() == 0) null else parcel.readInt(),
                firstname = parcel.readString(),
                lastname = parcel.readString(),
                communityTheme = parcel.readInt().takeIf { it != 0 }?.let { CommunityThemeResponseModel.CREATOR.createFromParcel(parcel) },
                bp_maxInvites = parcel.readInt(),
                bp_maxDays = parcel.readInt(),
                gp_maxDays = parcel.readInt(),
                reOpenClosedRequestsLimit = parcel.readInt(),
                socialStatus = parcel.readInt(),
                firstLogin = parcel.readInt() != 0,
                longitude = parcel.readString(),
                latitude = parcel.readString(),
                radius = parcel.readString(),
                merchantData = parcel.readInt().takeIf { it != 0 }?.let { MerchantDataResponseModel.CREATOR.createFromParcel(parcel) },
                phones = parcel.readInt().takeIf { it != 0 }?.let { PhonesDataResponseModel.CREATOR.createFromParcel(parcel) },
                gate_passSchedule = if (parcel.readInt() == 0) null else parcel.readInt().let { size -> ArrayList<ScheduleDateResponseModel>(size).apply { repeat(size) { add(parcelableCreator<ScheduleDateResponseModel>().createFromParcel(parcel)) } } },
                beach_passSchedule = if (parcel.readInt() == 0) null else parcel.readInt().let { size -> ArrayList<ScheduleDateResponseModel>(size).apply { repeat(size) { add(parcelableCreator<ScheduleDateResponseModel>().createFromParcel(parcel)) } } },
            )

            // Returns an array of the requested size filled with nulls, which the
            // Parcelable.Creator contract asks for when arrays of this type are unparceled.
            override fun newArray(size: Int) = arrayOfNulls<UserResponseModel?>(size) as Array<UserResponseModel?>
        }
    }

    // Returns 0, so no special contents such as file descriptors are flagged.
    override fun describeContents() = 0

    // Any field added, removed or reordered here must be mirrored in createFromParcel. A mismatch
    // shifts every later read onto the wrong bytes.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(accessToken)
        parcel.writeString(refreshToken)
        parcel.writeString(name)
        // typeUser = 3 writes 1 then 3, while null writes a single 0. The reader checks the flag
        // before reading the value.
        typeUser?.let { parcel.writeInt(1); parcel.writeInt(it) } ?: parcel.writeInt(0)
        parcel.run {
            // A present nested object writes its own fields inline after the flag. The reader
            // rebuilds properties through parcelableCreator and the others through their CREATOR
            // fields.
            properties?.let { writeInt(1); it.writeToParcel(this, flags) } ?: writeInt(0)
            writeString(communityId)
            images?.let { writeInt(1); it.writeToParcel(this, flags) } ?: writeInt(0)
            writeString(image)
            writeString(member_id)
            // true writes 1,1, false writes 1,0 and null writes just 0. Reading any non-zero
            // second int gives true.
            verified?.let { writeInt(1); writeInt(if (it) 1 else 0) } ?: writeInt(0)
            writeString(email)
            writeString(communityName)
            writeString(message)
            // Two communities write 1, 2 and then each item's fields in turn. An empty list writes
            // 1, 0 and reads back as an empty list, not null.
            communities?.let { communities -> writeInt(1); writeInt(communities.size).also { communities.forEach { it.writeToParcel(this, flags) } } } ?: writeInt(0)
            writeString(communityImage)
            // Uses the same flag-then-value layout as typeUser, so a null here is restored as null
            // rather than the default 0.
            comm_settings?.let { writeInt(1); writeInt(it) } ?: writeInt(0)
            writeString(firstname)
            writeString(lastname)
            communityTheme?.let { writeInt(1); it.writeToParcel(this, flags) } ?: writeInt(0)

            // These five limits are non-nullable, so they are written with no flag and read
            // straight back in this order.
            writeInt(bp_maxInvites)
            writeInt(bp_maxDays)
            writeInt(gp_maxDays)
            writeInt(reOpenClosedRequestsLimit)
            writeInt(socialStatus)
            // Stored as 1 or 0, because Parcel is written here only through ints and strings.
            writeInt(if (firstLogin) 1 else 0)
            writeString(longitude)
            writeString(latitude)
            writeString(radius)

            // merchantData and phones each use the presence flag, so either one can be absent
            // without disturbing the fields after it.
            merchantData?.let { writeInt(1); it.writeToParcel(this, flags) } ?: writeInt(0)
            phones?.let { writeInt(1); it.writeToParcel(this, flags) } ?: writeInt(0)
            // Uses the same flag, size, items layout as communities. The reader builds each
            // schedule item through parcelableCreator.
            gate_passSchedule?.let { writeInt(1); writeInt(it.size).also { _ -> it.forEach { item -> item.writeToParcel(this, flags) } } } ?: writeInt(0)
            // This is the last value written, so a new field belongs after this line and after the
            // matching last read in createFromParcel.
            beach_passSchedule?.let { writeInt(1); writeInt(it.size).also { _ -> it.forEach { item -> item.writeToParcel(this, flags) } } } ?: writeInt(0)
        }
    }

}
