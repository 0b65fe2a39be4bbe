/*
 * Carries the discover reply: a message, three model lists (categories, data and deals) and two
 * string flag lists, and copies it through a Parcel. The Parcel constructor reads the message,
 * then the three counted model lists, then the two string lists, in exactly the order
 * writeToParcel writes them. Any change to one side must be mirrored in the other, or every later
 * field reads from the wrong position.
 */
package com.garnolio.fenrilin.network.response.discover

import android.os.Parcel
import kotlinx.parcelize.parcelableCreator
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.garnolio.fenrilin.network.response.BaseResponse

data class BusinessCategoriesResponseModel(
    @SerializedName("message")
    var message: String? = null,
    @SerializedName("categories")
    var categories: ArrayList<CategoriesResponseModel> = arrayListOf(),
    @SerializedName("data")
    var data: ArrayList<CategoriesResponseModel> = arrayListOf(),
    @SerializedName("deals")
    var deals: ArrayList<DealsResponseModel> = arrayListOf(),
    @SerializedName("featured_flag")
    var featuredFlag: ArrayList<String> = arrayListOf(),
    @SerializedName("new_flag")
    var newFlag: ArrayList<String> = arrayListOf()
) : BaseResponse(), Parcelable {
    // Lists are stored as a size followed by the items, without per-item markers
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readInt().let { size ->
            ArrayList<CategoriesResponseModel>(size).apply {
                // Each item reads its own fields from the current parcel position. A list of 2
                // categories therefore uses one size int and then two whole models back to back.
                repeat(size) { add(parcelableCreator<CategoriesResponseModel>().createFromParcel(parcel)) }
            }
        },
        parcel.readInt().let { size ->
            ArrayList<CategoriesResponseModel>(size).apply {
                repeat(size) { add(parcelableCreator<CategoriesResponseModel>().createFromParcel(parcel)) }
            }
        },
        parcel.readInt().let { size ->
            ArrayList<DealsResponseModel>(size).apply {
                // Deals are rebuilt through their CREATOR, which reads the same inline layout that
                // each deal's writeToParcel produces.
                repeat(size) { add(DealsResponseModel.CREATOR.createFromParcel(parcel)) }
            }
        },
        parcel.createStringArrayList()!!,
        parcel.createStringArrayList()!!
    )

    /**
     * An empty default list writes only a size of 0, so it reads back as an empty list rather than
     * null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(message)
        parcel.writeInt(categories.size)
        for (item in categories) item.writeToParcel(parcel, flags)
        parcel.writeInt(data.size)
        for (item in data) item.writeToParcel(parcel, flags)
        parcel.writeInt(deals.size)
        for (item in deals) item.writeToParcel(parcel, flags)
        // writeStringList stores its own count, and createStringArrayList reads it back. The
        // non-null assertion holds because these fields are typed non-null when they are written.
        parcel.writeStringList(featuredFlag)
        parcel.writeStringList(newFlag)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BusinessCategoriesResponseModel> {
        override fun createFromParcel(parcel: Parcel): BusinessCategoriesResponseModel {
            return BusinessCategoriesResponseModel(parcel)
        }

        override fun newArray(size: Int): Array<BusinessCategoriesResponseModel?> {
            return arrayOfNulls(size)
        }
    }
}
