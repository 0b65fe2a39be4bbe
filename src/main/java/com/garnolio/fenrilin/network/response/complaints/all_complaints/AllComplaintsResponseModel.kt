/*
 * Holds a complaints listing parsed by Gson from the "max_capacity" and "posts" keys and carries
 * it through an Android Parcel. writeToParcel puts a 0/1 presence int before each nullable value,
 * and CREATOR.createFromParcel reads those ints back in the same order, so the two methods must
 * change together.
 */
package com.garnolio.fenrilin.network.response.complaints.all_complaints

import android.os.Parcel
import kotlinx.parcelize.parcelableCreator
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.garnolio.fenrilin.network.response.BaseResponse

data class AllComplaintsResponseModel(
    @SerializedName("max_capacity")
    val maxCapacity: Boolean? = null,
    @SerializedName("posts")
    val posts: ArrayList<AllComplaintsItemResponseModel?>? = null
) : BaseResponse(), Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // A null flag writes 0; a value writes 1 and then 1 or 0, so false becomes 1, 0 and does
        // not read back as null.
        if (maxCapacity == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (maxCapacity) 1 else 0)
        }
        if (posts == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(posts.size)
            // Each post gets its own marker, so the list [null, item] writes 1, 2, 0, 1 and then
            // the item's own fields.
            posts.forEach {
                if(it == null){
                    out.writeInt(0)
                } else {
                    out.writeInt(1)
                    it.writeToParcel(out, flags)
                }
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<AllComplaintsResponseModel> {
        override fun createFromParcel(parcel: Parcel): AllComplaintsResponseModel {
            // The value int is read only after a nonzero marker, which matches the two-int layout
            // written above.
            val max = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val post = if (parcel.readInt()==0) null else {
                val size = parcel.readInt()
                ArrayList<AllComplaintsItemResponseModel?>(size).apply {
                    for (index in 0 until size) {
                        add(
                            if (parcel.readInt() == 0) null
                            else parcelableCreator<AllComplaintsItemResponseModel>().createFromParcel(parcel)
                        )
                    }
                }
            }
            return AllComplaintsResponseModel(
                max, post
            )
        }

        override fun newArray(size: Int): Array<AllComplaintsResponseModel?> {
            return arrayOfNulls(size)
        }
    }
}
