/*
 * Holds one merchant product's text fields, optional images and stock flag, and lets Android pass
 * it between components as a Parcelable. writeToParcel writes the fields in a fixed order, and
 * createFromParcel reads them back by position in that same order, so the two must always change
 * together. The nullable images object travels behind an int flag, and the stock boolean travels
 * as 0 or 1.
 */
package com.garnolio.fenrilin.domain.shop

import android.os.Parcel
import android.os.Parcelable
import com.garnolio.fenrilin.domain.common.ImagesObject

data class MerchantProductItem(
    var productId: String? = null,
    var productCode: String? = null,
    var productName: String? = null,
    var productPrice: String? = null,
    var productDescription: String? = null,
    var images: ImagesObject? = null,
    var marketPrice: String? = null,
    var outOfStock: Boolean = false,
) : Parcelable {

    /**
     * The order of these writes defines the parcel layout, so adding, removing or reordering one
     * without the same change in createFromParcel shifts every later read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        writeString(productId)
        writeString(productCode)
        writeString(productName)
        writeString(productPrice)
        writeString(productDescription)

        // A leading 0/1 flag marks whether the images object follows
        if (images == null) {
            writeInt(0)
        } else {
            writeInt(1)
            // The nested object writes into the same parcel, so its data sits between
            // productDescription and marketPrice.
            images!!.writeToParcel(parcel, flags)
        }

        writeString(marketPrice)
        // True is stored as 1 and false as 0, and the reader turns any non-zero value back into
        // true.
        writeInt(if (outOfStock) 1 else 0)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<MerchantProductItem> {
        override fun createFromParcel(parcel: Parcel): MerchantProductItem {
            // Arguments are read in constructor order, matching the writes, so a flag of 0 gives
            // null images and the next read is marketPrice.
            return MerchantProductItem(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt().let { if (it == 0) null else ImagesObject.CREATOR.createFromParcel(parcel) },
                parcel.readString(),
                parcel.readInt() != 0
            )
        }
        override fun newArray(size: Int): Array<MerchantProductItem?> = arrayOfNulls(size)
    }
}
