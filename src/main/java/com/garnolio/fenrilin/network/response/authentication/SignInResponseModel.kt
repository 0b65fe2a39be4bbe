/*
 * Holds the sign-in reply, which Gson fills from the JSON keys named in the @SerializedName
 * annotations, and lets it travel between Android components as a Parcelable. writeToParcel writes
 * the fields one after another, and CREATOR.createFromParcel reads them back in exactly the same
 * sequence, because a Parcel has no field names, only position. Nullable nested objects and
 * nullable booleans get a 0/1 presence flag, lists get a count prefix, and booleans are stored as
 * ints. Any field added, removed or reordered must change both methods together.
 */
package com.garnolio.fenrilin.network.response.authentication

import android.os.Parcel
import kotlinx.parcelize.parcelableCreator
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.garnolio.fenrilin.network.response.BaseResponse
import com.garnolio.fenrilin.network.response.common.CommunityItemResponseModel
import com.garnolio.fenrilin.network.response.common.ImagesObjectResponseModel
import com.garnolio.fenrilin.network.response.common.PhonesDataResponseModel
import com.garnolio.fenrilin.network.response.common.PropertiesDataResponseModel
import com.garnolio.fenrilin.network.response.common.ScheduleDateResponseModel

/**
 * The fields are vars, so a held instance can be changed after parsing. Gson sets fields through
 * reflection, so the Kotlin non-null types are not checked against the JSON.
 */
data class SignInResponseModel(
    @SerializedName("access_token")
    var accessToken: String,
    @SerializedName("refresh_token")
    var refreshToken: String,
    @SerializedName("name")
    var name: String,
    @SerializedName("properties")
    var properties: PropertiesDataResponseModel,
    @SerializedName("community_id")
    var communityId: String,
    @SerializedName("images")
    var images : ImagesObjectResponseModel?=null,
    @SerializedName("image")
    var image: String,
    @SerializedName("member_id")
    var member_id: String,
    @SerializedName("verified")
    var verified: Boolean,
    @SerializedName("email")
    var email: String?=null,
    @SerializedName("community_name")
    var communityName: String,
    @SerializedName("message")
    var message: String,
    @SerializedName("communities")
    var communities: ArrayList<CommunityItemResponseModel>,
    @SerializedName("community_image")
    var communityImage: String,
    @SerializedName("community_settings")
    var communitySettings: Long,
    @SerializedName("CS_1")
    var communitySettings1: Long,
    @SerializedName("financial_block_flags")
    var financialBlockSettings: Long,
    @SerializedName("limited_profile_flags")
    var limitedProfileSettings: Long,
    @SerializedName("limited_profile")
    var limitedProfile: Boolean,
    @SerializedName("firstname")
    var firstname: String,
    @SerializedName("lastname")
    var lastname: String,
    @SerializedName("bp_maxInvites")
    var bp_maxInvites: Int,
    @SerializedName("bp_maxDays")
    var bp_maxDays: Int,
    @SerializedName("gp_maxDays")
    var gp_maxDays: Int,
    @SerializedName("reOpenLimit")
    var reOpenClosedRequestsLimit: Int,
    @SerializedName("block_social")
    var socialStatus: Int,
    @SerializedName("first_login")
    var firstLogin: Boolean,
    @SerializedName("longitude")
    var longitude: String,
    @SerializedName("latitude")
    var latitude: String,
    @SerializedName("radius")
    var radius: String,
    @SerializedName("phones")
    var phones: PhonesDataResponseModel?=null,
    @SerializedName("gate_passSchedule")
    var gate_passSchedule: ArrayList<ScheduleDateResponseModel>,
    @SerializedName("beach_passSchedule")
    var beach_passSchedule: ArrayList<ScheduleDateResponseModel>,
    @SerializedName("shortcuts")
    var shortcuts: ShortcutsResponseModel,
    @SerializedName("br_ob")
    var brokerageOnboarding: Boolean? = null,
    @SerializedName("BRK_support")
    var brokerageSupportNumber: String? = null,
    @SerializedName("complex_user_verify")
    var complexVerify : Boolean? = null
) : BaseResponse(),Parcelable {

    // Writing follows the constructor's field order. Every String written here without a null
    // check, except email and brokerageSupportNumber, must be non-null, because createFromParcel
    // reads it back with !! and would throw NullPointerException.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(accessToken)
        parcel.writeString(refreshToken)
        parcel.writeString(name)
        // properties has no presence flag, so it must be non-null here, and its own writer must
        // match the creator used to read it back.
        properties.writeToParcel(parcel,flags)
        parcel.writeString(communityId)
        // The presence flag comes first, so the reader knows whether an ImagesObjectResponseModel
        // follows. For null, only a single 0 is written and no object bytes follow.
        if (images == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            images?.writeToParcel(parcel, flags)
        }
        parcel.writeString(image)
        parcel.writeString(member_id)
        // A Boolean becomes 1 or 0. The reader treats any non-zero int as true.
        parcel.writeInt(if (verified) 1 else 0)
        parcel.writeString(email)
        parcel.writeString(communityName)
        parcel.writeString(message)
        // The count prefix tells the reader how many entries to read. For example, two communities
        // write 2 and then two entries back to back.
        parcel.writeInt(communities.size)
        communities.forEach { it.writeToParcel(parcel,flags) }
        parcel.writeString(communityImage)
        parcel.writeLong(communitySettings)
        parcel.writeLong(communitySettings1)
        parcel.writeLong(financialBlockSettings)
        parcel.writeLong(limitedProfileSettings)
        parcel.writeInt( if (limitedProfile) 1 else 0)
        parcel.writeString(firstname)
        parcel.writeString(lastname)
        parcel.writeInt(bp_maxInvites)
        parcel.writeInt(bp_maxDays)
        parcel.writeInt(gp_maxDays)
        parcel.writeInt(reOpenClosedRequestsLimit)
        parcel.writeInt(socialStatus)
        parcel.writeInt(if (firstLogin) 1 else 0)
        parcel.writeString(longitude)
        parcel.writeString(latitude)
        parcel.writeString(radius)
        if (phones == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            phones?.writeToParcel(parcel, flags)
        }
        // Both schedule lists use the same count-then-entries layout, gate first and then beach.
        // The reader depends on that order.
        parcel.writeInt(gate_passSchedule.size)
        gate_passSchedule.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeInt(beach_passSchedule.size)
        beach_passSchedule.forEach { it.writeToParcel(parcel, flags) }
        // shortcuts is written without a presence flag, so it must not be null.
        shortcuts.writeToParcel(parcel,flags)

        // Nullable booleans: a leading 0 marks null, otherwise 1 followed by the value
        if (brokerageOnboarding == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (brokerageOnboarding == true) 1 else 0)
        }
        // writeString accepts null, and readString returns it, so this optional string needs no
        // flag.
        parcel.writeString(brokerageSupportNumber)
        if (complexVerify == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (complexVerify == true) 1 else 0)
        }
    }

    // Returns 0, so no special contents such as file descriptors are declared.
    override fun describeContents(): Int {
        return 0
    }

    // Android finds this companion as the static CREATOR field when rebuilding the object from a
    // Parcel.
    companion object CREATOR : Parcelable.Creator<SignInResponseModel> {
        override fun createFromParcel(parcel: Parcel): SignInResponseModel {
            // The named arguments are evaluated top to bottom, which keeps the reads in the same
            // sequence as writeToParcel, even though the names make the order look free.
            return SignInResponseModel(
                accessToken = parcel.readString()!!,
                refreshToken = parcel.readString()!!,
                name = parcel.readString()!!,
                properties = parcelableCreator<PropertiesDataResponseModel>().createFromParcel(parcel),
                communityId = parcel.readString()!!,
                images = if (parcel.readInt()==0){
                    // A 0 flag means no image object was written, so nothing more is read for this
                    // field.
                    null
                }else{
                    // A flag of 1 means the next bytes are one ImagesObjectResponseModel, read by
                    // its own creator.
                    ImagesObjectResponseModel.CREATOR.createFromParcel(parcel)
                },
                image = parcel.readString()!!,
                member_id = parcel.readString()!!,
                verified = parcel.readInt() != 0,
                email = parcel.readString(),
                communityName = parcel.readString()!!,
                message = parcel.readString()!!,
                communities = kotlin.run {
                    // Reads the count written before the entries. If the count is 0, the loop body
                    // never runs and an empty list comes back.
                    val length = parcel.readInt()
                    // The count is used as the initial capacity, so the list does not need to grow
                    // while it is filled.
                    val list = ArrayList<CommunityItemResponseModel>(length)
                    for (index in 0 until length) {
                        list.add(CommunityItemResponseModel.CREATOR.createFromParcel(parcel))
                    }
                    list
                },
                communityImage = parcel.readString()!!,
                communitySettings = parcel.readLong(),
                communitySettings1 = parcel.readLong(),
                financialBlockSettings = parcel.readLong(),
                limitedProfileSettings = parcel.readLong(),
                limitedProfile = parcel.readInt() != 0,
                firstname = parcel.readString()!!,
                lastname = parcel.readString()!!,
                bp_maxInvites = parcel.readInt(),
                bp_maxDays = parcel.readInt(),
                gp_maxDays = parcel.readInt(),
                reOpenClosedRequestsLimit = parcel.readInt(),
                socialStatus = parcel.readInt(),
                firstLogin = parcel.readInt() != 0,
                longitude = parcel.readString()!!,
                latitude = parcel.readString()!!,
                radius = parcel.readString()!!,
                phones = if (parcel.readInt()==0){
                    // Mirrors the phones presence flag: for a 0, the phone data is skipped
                    // entirely.
                    null
                }else{
                    PhonesDataResponseModel.CREATOR.createFromParcel(parcel)
                },
                gate_passSchedule = kotlin.run {
                    // Gate schedules are read first, matching the write order. Swapping this block
                    // with the beach block would give each list the other's entries.
                    val length = parcel.readInt()
                    val list = ArrayList<ScheduleDateResponseModel>(length)
                    for (index in 0 until length) {
                        list.add(parcelableCreator<ScheduleDateResponseModel>().createFromParcel(parcel))
                    }
                    list
                },
                beach_passSchedule = kotlin.run {
                    // The beach schedules follow the gate entries directly, starting with their
                    // own count.
                    val length = parcel.readInt()
                    val list = ArrayList<ScheduleDateResponseModel>(length)
                    for (index in 0 until length) {
                        list.add(parcelableCreator<ScheduleDateResponseModel>().createFromParcel(parcel))
                    }
                    list
                },
                shortcuts = ShortcutsResponseModel.CREATOR.createFromParcel(parcel),
                brokerageOnboarding = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                brokerageSupportNumber = parcel.readString(),
                complexVerify = if (parcel.readInt() == 0) null else parcel.readInt() != 0

            )
        }

        /**
         * Android calls this to size arrays of this type. Every slot starts as null, which is why
         * the element type is nullable.
         */
        override fun newArray(size: Int): Array<SignInResponseModel?> {
            return arrayOfNulls(size)
        }
    }
}
