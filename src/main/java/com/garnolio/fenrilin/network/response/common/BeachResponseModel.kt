/*
 * Holds one beach record that Gson fills from the JSON keys named in each SerializedName, and lets
 * that record be passed as an Android Parcel. The Parcel constructor reads fields in exactly the
 * order writeToParcel writes them. Each nullable Int and the author are preceded by a 1/0 presence
 * flag, and the images are preceded by their count. CREATOR gives the framework access to that
 * constructor.
 */
package com.garnolio.fenrilin.network.response.common

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.garnolio.fenrilin.network.response.BaseResponse

data class BeachResponseModel(
    @SerializedName("sort_order")
    var sortOrder : Int? = null,
    @SerializedName("_id")
    var Id : String? = null,
    @SerializedName("title")
    var titleEn : String? = null,
    @SerializedName("title_ar")
    var titleAr : String? = null,
    @SerializedName("description")
    var descriptionEn : String? = null,
    @SerializedName("description_ar")
    var descriptionAr : String? = null,
    @SerializedName("time")
    var time : String? = null,
    @SerializedName("comm_id")
    var commId : String? = null,
    @SerializedName("conditions")
    var conditions : String? = null,
    @SerializedName("traffic")
    var traffic : String? = null,
    @SerializedName("visitors")
    var visitors : String? = null,
    @SerializedName("pet_status")
    var petStatus : String? = null,
    @SerializedName("author")
    var author  : AuthorResponseModel? = AuthorResponseModel(),
    @SerializedName("images")
    var images  : ArrayList<ImagesObjectResponseModel> = arrayListOf(),
    @SerializedName("__v")
    var _v : Int? = null
):BaseResponse(), Parcelable {
    /**
     * Each read must match the write order in writeToParcel. Adding or reordering a field on only
     * one side shifts every later value. For example, a null sortOrder is written as flag 0 with
     * no int after it, so the next read here is Id.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt(),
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
        if (parcel.readInt() == 0) null else AuthorResponseModel.CREATOR.createFromParcel(parcel),
        // Image count followed by each image
        parcel.readInt().let { count ->
            ArrayList<ImagesObjectResponseModel>(count).apply {
                // If two images were written, count is 2, the list is sized for 2, and the image
                // creator runs twice on the same parcel position.
                repeat(count) {
                    add(ImagesObjectResponseModel.CREATOR.createFromParcel(parcel))
                }
            }
        },
        if (parcel.readInt() == 0) null else parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Writing flag 1 and then the value, or flag 0 alone, lets a null sortOrder come back as
        // null instead of a number.
        sortOrder?.also {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: kotlin.run {
            parcel.writeInt(0)
        }
        parcel.writeString(Id)
        parcel.writeString(titleEn)
        parcel.writeString(titleAr)
        parcel.writeString(descriptionEn)
        parcel.writeString(descriptionAr)
        parcel.writeString(time)
        parcel.writeString(commId)
        parcel.writeString(conditions)
        parcel.writeString(traffic)
        parcel.writeString(visitors)
        parcel.writeString(petStatus)
        // The author defaults to a new AuthorResponseModel but may be set to null, and flag 0
        // restores that null on reading.
        author?.also {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: kotlin.run {
            parcel.writeInt(0)
        }
        // The size goes before the elements so the reader knows how many images to read.
        parcel.writeInt(images.size)
        images.forEach {
            it.writeToParcel(parcel, flags)
        }
        _v?.also {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: kotlin.run {
            parcel.writeInt(0)
        }
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<BeachResponseModel> {
        override fun createFromParcel(parcel: Parcel): BeachResponseModel {
            return BeachResponseModel(parcel)
        }

        override fun newArray(size: Int): Array<BeachResponseModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BeachResponseModel> = Creator()
    }

}
