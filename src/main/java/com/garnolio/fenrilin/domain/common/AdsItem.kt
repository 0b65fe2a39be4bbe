/*
 * Holds one ad's id, name, client, start and end dates, website, placement and images, and lets it
 * pass between Android components as a Parcel. writeToParcel writes the seven strings in
 * constructor order and then the optional images object. CREATOR reads them back in exactly that
 * order, so adding, removing or reordering a field means changing both methods together.
 */
package com.garnolio.fenrilin.domain.common

import android.os.Parcel
import android.os.Parcelable
import com.garnolio.fenrilin.network.response.BaseResponse

data class AdsItem(var id: String? =null,
                   var name: String? =null,
                   var client_name: String? =null,
                   var startDate: String? =null,
                   var endDate: String? =null,
                   var webSite: String? =null,
                   var locationOnApp: String? = null,
                   var imagesObjects: ImagesObject? = null): BaseResponse(),
    Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(client_name)
        parcel.writeString(startDate)
        parcel.writeString(endDate)
        parcel.writeString(webSite)
        parcel.writeString(locationOnApp)
        // A 0 or 1 marker goes before the images so the reader knows whether image data follows;
        // without it, a null images object could not be told apart from whatever bytes come next.
        if (imagesObjects == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            imagesObjects!!.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AdsItem> {
        override fun createFromParcel(parcel: Parcel): AdsItem {
            // Arguments are read by position and must match the write order; for example, the
            // third readString fills client_name and the seventh fills locationOnApp.
            return AdsItem(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else ImagesObject.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<AdsItem?> {
            return arrayOfNulls(size)
        }
    }
}
