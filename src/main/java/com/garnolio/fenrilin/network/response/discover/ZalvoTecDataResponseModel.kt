/*
 * Holds one item record that Gson fills from JSON, and lets Android pass it between components as
 * a Parcelable. Each SerializedName gives the JSON key for its property, so the key "_id" fills id
 * while the key "id" fills favoriteItemId. writeToParcel flattens the fields in a fixed order. The
 * Parcel constructor, reached through CREATOR, reads them back in exactly that order. Adding,
 * removing or reordering a property means changing both sides the same way, or every later field
 * is read from the wrong bytes.
 */
package com.garnolio.fenrilin.network.response.discover

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.garnolio.fenrilin.network.response.BaseResponse
import com.garnolio.fenrilin.network.response.common.ImagesObjectResponseModel

/**
 * Every constructor parameter has a default, so on the JVM Kotlin also gives the class a
 * no-argument constructor. Properties whose JSON key is absent keep these defaults, for example
 * favorite stays false.
 */
data class ZalvoTecDataResponseModel(
    @SerializedName("_id")
    var id: String? = null,
    @SerializedName("id")
    var favoriteItemId: String? = null,
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("title_ar")
    var title_ar: String? = null,
    @SerializedName("category")
    var category: String? = null,
    @SerializedName("zone")
    var zone: String? = null,
    @SerializedName("zone_ar")
    var zoneAr: String? = null,
    @SerializedName("category_ar")
    var category_ar: String? = null,
    @SerializedName("description")
    var description: String? = null,
    @SerializedName("description_ar")
    var description_ar: String? = null,
    @SerializedName("images")
    var images: Any? = null,
    @SerializedName("logo")
    var logoImages: ImagesObjectResponseModel? = null,
    @SerializedName("img_size")
    var img_size: String? = null,
    @SerializedName("contact_number")
    var contact_number: String? = null,
    @SerializedName("contact_number2")
    var contact_number2: String? = null,
    @SerializedName("contact_number3")
    var contact_number3: String? = null,
    @SerializedName("location")
    var location: String? = null,
    @SerializedName("location_link")
    var locationLink: String? = null,
    @SerializedName("website")
    var website: String? = null,
    @SerializedName("working_days")
    var working_days: String? = null,
    @SerializedName("working_days_ar")
    var working_days_ar: String? = null,
    @SerializedName("working_hours")
    var working_hours: String? = null,
    @SerializedName("working_hours_ar")
    var working_hours_ar: String? = null,
    @SerializedName("favorite")
    var favorite: Boolean = false,
    @SerializedName("new_flag")
    var new_flag: Boolean? = null,
    @SerializedName("inside")
    var inside: Boolean? = null,
    @SerializedName("featured_flag")
    var featured_flag: Boolean? = null,
    @SerializedName("deal")
    var deal: DealResponseModel? = null,
    @SerializedName("category_id")
    var category_id: String? = null,
    @SerializedName("email")
    var email: String? = null,
    @SerializedName("comm_id")
    var comm_id: String? = null
) : BaseResponse(), Parcelable {
    // Nullable values are preceded by a 0/1 presence flag
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(ZalvoTecDataResponseModel::class.java.classLoader),
        if (parcel.readInt() == 0) null else ImagesObjectResponseModel.CREATOR.createFromParcel(parcel),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() != 0) DealResponseModel.CREATOR.createFromParcel(parcel) else null,
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(favoriteItemId)
        parcel.writeString(title)
        parcel.writeString(title_ar)
        parcel.writeString(category)
        parcel.writeString(zone)
        parcel.writeString(zoneAr)
        parcel.writeString(category_ar)
        parcel.writeString(description)
        parcel.writeString(description_ar)
        // images is typed Any, so writeValue records a type tag before the value. readValue in the
        // constructor uses that tag, together with this class's class loader, to rebuild it. A
        // runtime type that Parcel cannot marshal makes this call throw.
        parcel.writeValue(images)
        // The property is copied into a local val because it is a mutable var, and Kotlin can only
        // smart-cast a stable value to non-null for the nested write.
        val logoImages = this.logoImages
        if (logoImages == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            logoImages.writeToParcel(parcel, flags)
        }
        parcel.writeString(img_size)
        parcel.writeString(contact_number)
        parcel.writeString(contact_number2)
        parcel.writeString(contact_number3)
        parcel.writeString(location)
        parcel.writeString(locationLink)
        parcel.writeString(website)
        parcel.writeString(working_days)
        parcel.writeString(working_days_ar)
        parcel.writeString(working_hours)
        parcel.writeString(working_hours_ar)
        // favorite is non-null, so it takes one int with no presence flag. The constructor turns
        // any non-zero int back into true.
        parcel.writeInt(if (favorite) 1 else 0)
        // Trace: new_flag = false writes 1 then 0; true writes 1 then 1; null writes only 0. The
        // reader looks at the first int before it reads a second one, so all three states survive
        // the round trip.
        val new_flag = this.new_flag
        if (new_flag == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (new_flag) 1 else 0)
        }
        val inside = this.inside
        if (inside == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (inside) 1 else 0)
        }
        val featured_flag = this.featured_flag
        if (featured_flag == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (featured_flag) 1 else 0)
        }
        // The nested deal is written inline after its flag. The constructor reads it back with
        // DealResponseModel.CREATOR only when the flag is non-zero.
        val deal = this.deal
        if (deal == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            deal.writeToParcel(parcel, flags)
        }
        // These last three strings must stay after deal, because that is where the constructor
        // reads them.
        parcel.writeString(category_id)
        parcel.writeString(email)
        parcel.writeString(comm_id)
    }

    // Returning 0 reports that the flattened contents carry no special objects, such as file
    // descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // Naming the companion object CREATOR makes it a static CREATOR field on this class. Android
    // looks up that field by name when it unparcels the type.
    companion object CREATOR :
        Parcelable.Creator<ZalvoTecDataResponseModel> {
        override fun createFromParcel(parcel: Parcel): ZalvoTecDataResponseModel {
            return ZalvoTecDataResponseModel(parcel)
        }

        /**
         * Returns an array filled with nulls. The caller fills the slots with instances built by
         * createFromParcel.
         */
        override fun newArray(size: Int): Array<ZalvoTecDataResponseModel?> {
            return arrayOfNulls(size)
        }
    }
}
