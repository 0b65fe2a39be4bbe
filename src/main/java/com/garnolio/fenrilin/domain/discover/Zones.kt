/*
 * Holds one zone's ids, name, sort position, two optional images and a _v number, and carries them
 * across Android Parcels with hand-written code. writeToParcel writes the three strings directly,
 * then the nullable Int and image fields, each behind a 0/1 presence marker. The nested Creator
 * reads the values back in that order and passes them by position to the constructor, so the three
 * orders must stay in step.
 */
package com.garnolio.fenrilin.domain.discover

import android.os.Parcel
import android.os.Parcelable

import com.garnolio.fenrilin.domain.common.ImagesObject

data class Zones(
    var id:String? = null,
    var name:String? = null,
    var commId:String? = null,
    var sortOrder:Int? = null,
    var image:ImagesObject? = null,
    var images:ImagesObject? = null,
    var _v:Int? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(commId)
        // A plain Int cannot hold null, so a marker goes first. sortOrder = 5 writes 1 then 5, and
        // a null sortOrder writes only 0.
        if(sortOrder == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeInt(sortOrder!!)
        }
        if(image == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            image!!.writeToParcel(parcel,flags)
        }
        if(images == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            images!!.writeToParcel(parcel,flags)
        }
        if(_v == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeInt(_v!!)
        }
    }

    class Creator : Parcelable.Creator<Zones> {
        override fun createFromParcel(parcel: Parcel): Zones {
            // Each marker is read just before the value it guards, so a 0 skips the value read
            // entirely and matches what writeToParcel left out.
            return Zones(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else ImagesObject.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else ImagesObject.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<Zones?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Zones> = Creator()
    }

}
