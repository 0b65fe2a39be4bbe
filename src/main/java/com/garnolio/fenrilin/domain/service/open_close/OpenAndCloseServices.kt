/*
 * Writes a services record to an Android Parcel and rebuilds it. The record holds an optional
 * capacity flag, an optional list of post items that may each be null, and one optional post item.
 * Each nullable value is preceded by a 0/1 presence int. createFromParcel reads its positional
 * constructor arguments left to right, in the exact order writeToParcel wrote them.
 */
package com.garnolio.fenrilin.domain.service.open_close

import android.os.Parcel
import kotlinx.parcelize.parcelableCreator
import android.os.Parcelable

data class OpenAndCloseServices
(
    val maxCapacity: Boolean? = null,
    val posts:ArrayList<OpenAndCloseServicePostsItem?>? = null,
    val post: OpenAndCloseServicePostsItem? = null
):Parcelable
{

    override fun writeToParcel(parcel:Parcel, flags:Int){
        // A nullable Boolean becomes a presence int plus 1 or 0, so false writes 1 then 0 and null
        // writes only 0.
        if (maxCapacity == null) parcel.writeInt(0) else{
            parcel.writeInt(1)
            parcel.writeInt(if (maxCapacity== true) 1 else 0)
        }
        if (posts == null) parcel.writeInt(0) else{
            parcel.writeInt(1)
            parcel.writeInt(posts!!.size)
            for (item in posts!!) {
                // Each element has its own presence int. For example, [null, p] writes 1, 2, 0, 1
                // and then p's fields. The reader adds null for a 0 flag, so element positions are
                // kept.
                if (item == null) parcel.writeInt(0) else{
                    parcel.writeInt(1)
                    item.writeToParcel(parcel, flags)
                }
            }
        }
        if (post == null) parcel.writeInt(0) else{
            parcel.writeInt(1)
            post.writeToParcel(parcel, flags)
        }
    }
    override fun describeContents() = 0

    companion object CREATOR:
        android.os.Parcelable.Creator<OpenAndCloseServices> {
        override fun createFromParcel(parcel:Parcel): OpenAndCloseServices {
            return OpenAndCloseServices(
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else ArrayList<OpenAndCloseServicePostsItem?>().apply { repeat(parcel.readInt()) { add( if (parcel.readInt() == 0) null else parcelableCreator<OpenAndCloseServicePostsItem>().createFromParcel(parcel)) } },
                if (parcel.readInt() == 0) null else parcelableCreator<OpenAndCloseServicePostsItem>().createFromParcel(parcel),
            )
        }
        override fun newArray(size:Int) = Array<OpenAndCloseServices?>(size) {null}
    }
}
