/*
 * Describes one complaint category item parsed by Gson, with titles and descriptions in two
 * languages, sort order, author and identifiers, and moves it through an Android Parcel.
 * writeToParcel writes the fields in constructor order. It puts a 0/1 presence int before the
 * nested images and author objects and before the nullable ints, while strings go in directly
 * because Parcel.writeString accepts null. createFromParcel passes its reads to the constructor by
 * position, so a field that is added, removed or reordered needs the same change in both methods.
 */
package com.garnolio.fenrilin.network.response.complaints.categories

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.garnolio.fenrilin.network.response.common.AuthorResponseModel
import com.garnolio.fenrilin.network.response.common.ImagesObjectResponseModel

data class ComplaintsICategoriesItemsResponseModel(
    @SerializedName("images")
	val images: ImagesObjectResponseModel? = null,
    @SerializedName("title")
	val title: String? = null,
    @SerializedName("title_ar")
	val titleAr: String? = null,
    @SerializedName("__v")
	val V: Int? = null,
    @SerializedName("_id")
	val id: String? = null,
    @SerializedName("sort_order")
	val sortOrder: Int? = null,
    @SerializedName("email")
	val email: String? = null,
    @SerializedName("description_ar")
	val descriptionAr: String? = null,
    @SerializedName("comm_id")
    var comm_id: String? = null,
    @SerializedName("author")
    var author: AuthorResponseModel? = null,

    @SerializedName("description")
    var description:String?=null,
    @SerializedName("category_id")
    var category_id:String?=null,
    @SerializedName("type")
    var type:String?=null,
    @SerializedName("external_id")
    var externalId:String?=null,
    @SerializedName("unit_delivered_flag")
    var unitDeliveryFlag:String?=null,

) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // A nested object is written as 0 when absent, or as 1 followed by its own fields, which
        // ImagesObjectResponseModel.CREATOR reads back.
        if(images==null)
            out.writeInt(0)
        else {
            out.writeInt(1)
            images.writeToParcel(out,flags)
        }
        out.writeString(title)
        out.writeString(titleAr)
        // Nullable ints need a marker because writeInt cannot carry null, so V = 3 is written as
        // 1, 3 and a null V as 0.
        if(V==null)
            out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeInt(V)
        }

        out.writeString(id)
        if(sortOrder==null)
            out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeInt(sortOrder)
        }
        out.writeString(email)
        out.writeString(descriptionAr)
        out.writeString(this.comm_id)
        // author is a var, so Kotlin cannot smart-cast it after the null check, and the !! below
        // relies on that check.
        if(this.author==null)
            out.writeInt(0)
        else {
            out.writeInt(1)
            this.author!!.writeToParcel(out,flags)
        }
        out.writeString(this.description)
        out.writeString(this.category_id)
        out.writeString(this.type)
        out.writeString(this.externalId)
        out.writeString(this.unitDeliveryFlag)



    }

    companion object CREATOR : Parcelable.Creator<ComplaintsICategoriesItemsResponseModel> {
        override fun createFromParcel(parcel: Parcel): ComplaintsICategoriesItemsResponseModel {
            // Reads follow the write order: images, title, titleAr, V, id, sortOrder, email,
            // descriptionAr, comm_id, author, then description, category_id, type, externalId and
            // unitDeliveryFlag.
            return ComplaintsICategoriesItemsResponseModel(
                if (parcel.readInt()==0) null else ImagesObjectResponseModel.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt()==0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt()==0)
                    null
                else
                 parcel.readInt(),

                parcel.readString(),
                parcel.readString(),
                parcel.readString(),


                if(parcel.readInt()==0) null else AuthorResponseModel.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        /**
         * Builds a typed array for the framework, with every slot starting as null.
         */
        override fun newArray(size: Int): Array<ComplaintsICategoriesItemsResponseModel?> {
            return arrayOfNulls(size)
        }
    }
}
