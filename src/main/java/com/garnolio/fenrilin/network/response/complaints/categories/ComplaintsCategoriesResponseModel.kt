/*
 * Holds a response's complaint categories and message, and copies them into and out of an Android
 * Parcel. writeToParcel writes a 0/1 presence int, then the count, then each category through its
 * own writeToParcel, then the message, and createFromParcel reads them back in that order.
 */
package com.garnolio.fenrilin.network.response.complaints.categories

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ComplaintsCategoriesResponseModel(
    @SerializedName("categories")
	val categories: ArrayList<ComplaintsICategoriesItemsResponseModel>? = null,
    @SerializedName("message")
	val message: String? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        if (categories == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(categories.size)
            // Elements have no null marker because the list's element type is non-null, so each
            // item's fields follow the previous item's directly.
            categories.forEach {
                it.writeToParcel(out, flags)
            }
        }
        out.writeString(message)
    }

    companion object CREATOR : Parcelable.Creator<ComplaintsCategoriesResponseModel> {
        override fun createFromParcel(parcel: Parcel): ComplaintsCategoriesResponseModel {
            // The list block has to be read before the message string, because the constructor
            // arguments here are evaluated in the order they were written.
            return ComplaintsCategoriesResponseModel(
                if(parcel.readInt() == 0) null else parcel.readInt().let { size ->
                    ArrayList<ComplaintsICategoriesItemsResponseModel>(size).apply {
                        for (item in 0 until size){
                            add(
                                ComplaintsICategoriesItemsResponseModel.CREATOR.createFromParcel(parcel)
                            )
                        }
                    }
                },
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ComplaintsCategoriesResponseModel?> {
            return arrayOfNulls(size)
        }
    }
}
