/*
 * Carries a nullable capacity flag and a nullable list of post items read from JSON by Gson, and
 * writes them into a Parcel by hand. writeToParcel and CREATOR.createFromParcel must go through
 * the same run of ints: a 0/1 presence marker for each nullable value, then its contents. Any
 * field that is added must be handled in both, in the same order.
 */
package com.garnolio.fenrilin.network.response.services.open_close

import android.os.Parcel
import kotlinx.parcelize.parcelableCreator
import android.os.Parcelable
import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName
import com.garnolio.fenrilin.network.response.BaseResponse

@Keep
data class OpenAndCloseServicesResponseModel(
    @SerializedName("max_capacity") val maxCapacity: Boolean? = null,
    @SerializedName("posts") val posts: ArrayList<OpenAndCloseServicePostsItemResponseModel?>? = null

) : BaseResponse(), Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            // A null Boolean writes only 0. A present one writes the marker 1 and then 1 or 0 for
            // its value, so false writes 1,0.
            if (maxCapacity == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt((if (maxCapacity) 1 else 0))
            }
            if (posts == null) {
                writeInt(0)
            } else {
                writeInt(1)
                posts.apply {
                    // The count goes before the items so the reader knows how many to read. Each
                    // item then gets its own marker, so null entries keep their places.
                    out.writeInt(posts.size)
                    posts.forEach {
                        if (it==null){
                            out.writeInt(0)
                        } else {
                            out.writeInt(1)
                            it.writeToParcel(out,flags)
                        }

                    }
                }
            }

        }
    }


    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<OpenAndCloseServicesResponseModel> {
            override fun createFromParcel(parcel: Parcel): OpenAndCloseServicesResponseModel {
                // Named arguments are evaluated in the order they are written, so maxCapacity's
                // ints are read before the ints for posts, matching the write order.
                return OpenAndCloseServicesResponseModel(
                    maxCapacity = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    posts = if (parcel.readInt() == 0) null else
                        parcel.readInt().let {
                            // The count read from the parcel sets both the list's capacity and the
                            // loop bound. A count of 0 gives an empty list, not null.
                            val posts = ArrayList<OpenAndCloseServicePostsItemResponseModel?>(it)
                            for (index in 0 until it) {
                                posts.add(
                                    if (parcel.readInt() == 0) null else
                                        parcelableCreator<OpenAndCloseServicePostsItemResponseModel>().createFromParcel(
                                            parcel
                                        )
                                )
                            }
                            return@let posts
                        }

                )
            }

            override fun newArray(size: Int): Array<OpenAndCloseServicesResponseModel?> {
                return arrayOfNulls(size)
            }
        }
    }

}
