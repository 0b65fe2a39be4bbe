/*
 * Holds one deal's six optional images and eight optional text fields, and carries them across
 * Android Parcels with hand-written code. writeToParcel writes the images first, each behind an
 * int presence marker, then the strings. The nested Creator reads them back in that same order and
 * passes them positionally to the constructor, so the write order, the read order and the
 * constructor's parameter order must all match. The static CREATOR field is how the Parcelable
 * mechanism finds that Creator.
 */
package com.garnolio.fenrilin.domain.discover

import android.os.Parcel
import android.os.Parcelable

import com.garnolio.fenrilin.domain.common.ImagesObject

/**
 * Every property is nullable and defaults to null, so Deal() builds an empty deal.
 * createFromParcel fills these parameters by position, not by name.
 */
data class Deal(
    var frontImage: ImagesObject? = null,
    var frontImageAr: ImagesObject? = null,
    var frontImageView: ImagesObject? = null,
    var detailImage: ImagesObject? = null,
    var detailImageAr: ImagesObject? = null,
    var detailImageView: ImagesObject? = null,
    var status: String? = null,
    var terms: String? = null,
    var termsAr: String? = null,
    var title: String? = null,
    var description: String? = null,
    var descriptionAr: String? = null,
    var startDate: String? = null,
    var endDate: String? = null,
) : Parcelable {

    /**
     * 0 means the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each image is written as an int marker, 0 for null or 1 for present, followed by the
     * ImagesObject's own data only when present. For example, null frontImage and a set
     * frontImageAr write 0, then 1, then that object's fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if(frontImage == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            frontImage!!.writeToParcel(parcel,flags)
        }
        if(frontImageAr == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            frontImageAr!!.writeToParcel(parcel,flags)
        }
        if(frontImageView == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            frontImageView!!.writeToParcel(parcel,flags)
        }
        if(detailImage == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            detailImage!!.writeToParcel(parcel,flags)
        }
        if(detailImageAr == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            detailImageAr!!.writeToParcel(parcel,flags)
        }
        if(detailImageView == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            detailImageView!!.writeToParcel(parcel,flags)
        }
        // Strings need no marker because Parcel.writeString accepts null and readString returns
        // it.
        parcel.writeString(status)
        parcel.writeString(terms)
        parcel.writeString(termsAr)
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeString(descriptionAr)
        parcel.writeString(startDate)
        parcel.writeString(endDate)
    }

    class Creator : Parcelable.Creator<Deal> {
        /**
         * Kotlin evaluates arguments left to right, so each readInt consumes a marker just before
         * its object is read. If one field is moved in only writeToParcel or only here, every
         * later value shifts into the wrong property.
         */
        override fun createFromParcel(parcel: Parcel): Deal {
            return Deal(
                if (parcel.readInt() == 0) null else ImagesObject.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else ImagesObject.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else ImagesObject.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else ImagesObject.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else ImagesObject.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else ImagesObject.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        /**
         * Gives the framework an array of nulls of the requested size to fill when a list of deals
         * is unparcelled.
         */
        override fun newArray(size: Int): Array<Deal?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Deal> = Creator()
    }
}
