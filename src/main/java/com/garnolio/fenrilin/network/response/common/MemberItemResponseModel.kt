/*
 * Maps a member record from a JSON response onto nullable fields and lets it travel between
 * Android components as a Parcelable. Gson fills the fields by their serialized keys. The
 * secondary constructor and writeToParcel share one fixed field order, and the CREATOR companion
 * hands parcels to that constructor.
 */
package com.garnolio.fenrilin.network.response.common

import android.os.Parcel
import kotlinx.parcelize.parcelableCreator
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.garnolio.fenrilin.network.response.BaseResponse

/**
 * Every field defaults to null, so a key missing from the JSON leaves its field null rather than
 * failing. Data-class equality covers all fifteen constructor fields.
 */
data class MemberItemResponseModel
    (
    @SerializedName("firstname") var firstname: String? = null,
    @SerializedName("_id") var _id: String? = null,
    @SerializedName("lastname") var lastname: String? = null,
    @SerializedName("primary_id") var primary_id: PrimaryIdItemResponseModel? = null,
    @SerializedName("properties") var properties: PropertiesDataResponseModel? = null,
    @SerializedName("contact_details") var contact_details: ContactDetailsDataResponseModel? = null,
    @SerializedName("images") var images: ImagesObjectResponseModel? = null,
    @SerializedName("type") var type: String? = null,
    @SerializedName("community_id") var communityId: String? = null,
    @SerializedName("community_name") var community_name: String? = null,
    @SerializedName("member_type") var memberType: String? = null,
    @SerializedName("unit_id") var unitId: String? = null,
    @SerializedName("member_id") var memberId: String? = null,
    @SerializedName("user_id") val userId: String? = null,
    @SerializedName("name") val name: String? = null
) : BaseResponse() , Parcelable{

    // Nested models are preceded by a presence flag (0 = null, 1 = present)
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else PrimaryIdItemResponseModel.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else parcelableCreator<PropertiesDataResponseModel>().createFromParcel(parcel),
        if (parcel.readInt() == 0) null else ContactDetailsDataResponseModel.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else ImagesObjectResponseModel.CREATOR.createFromParcel(parcel),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    // The layout is three strings, then four flagged nested models, then eight strings, exactly as
    // the Parcel constructor reads them; moving or dropping any write shifts every later read onto
    // the wrong field.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(firstname)
        parcel.writeString(_id)
        parcel.writeString(lastname)
        // The mutable property is copied to a local so Kotlin can smart-cast it to non-null for
        // the nested write call.
        val primary_id = this.primary_id
        if (primary_id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The nested model writes its own fields inline right after the flag, and its creator
            // reads them back at the same position.
            primary_id.writeToParcel(parcel, flags)
        }
        val properties = this.properties
        if (properties == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // PropertiesDataResponseModel is read back through parcelableCreator, which resolves
            // that class's creator, so its own write and read order must still agree.
            properties.writeToParcel(parcel, flags)
        }
        val contact_details = this.contact_details
        if (contact_details == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            contact_details.writeToParcel(parcel, flags)
        }
        val images = this.images
        if (images == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            images.writeToParcel(parcel, flags)
        }
        // These eight strings mirror the last eight reads, ending with userId and name; both are
        // vals but are carried through the parcel the same way.
        parcel.writeString(type)
        parcel.writeString(communityId)
        parcel.writeString(community_name)
        parcel.writeString(memberType)
        parcel.writeString(unitId)
        parcel.writeString(memberId)
        parcel.writeString(userId)
        parcel.writeString(name)
    }

    // Zero means the parcel carries no file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // A companion named CREATOR becomes a static CREATOR field on the class, which is where
    // Android looks for it when unparcelling.
    companion object CREATOR : Parcelable.Creator<MemberItemResponseModel> {
        override fun createFromParcel(parcel: Parcel): MemberItemResponseModel {
            return MemberItemResponseModel(parcel)
        }

        /**
         * The framework fills the null slots afterwards.
         */
        override fun newArray(size: Int): Array<MemberItemResponseModel?> {
            return arrayOfNulls(size)
        }
    }

}
