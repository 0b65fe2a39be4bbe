/*
 * Holds one merchant product parsed from JSON, with Gson filling each property from its
 * SerializedName key, and lets it be flattened into an Android Parcel and rebuilt from one.
 * writeToParcel and CREATOR.createFromParcel must agree on one layout: five strings, an int
 * presence flag for images followed by that object's own parcel data, the market price string,
 * then the stock flag as an int. Adding, removing or reordering a field means changing both
 * methods together.
 */
package com.garnolio.fenrilin.network.response.shop

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.garnolio.fenrilin.network.response.BaseResponse
import com.garnolio.fenrilin.network.response.common.ImagesObjectResponseModel

data class MerchantProductItemResponseModel(
    @SerializedName("_id")  var productId: String? = null,
    @SerializedName("code") var productCode: String? = null,
    @SerializedName("name") var productName: String? = null,
    @SerializedName("price") var productPrice: String? = null,
    @SerializedName("description") var productDescription: String? = null,
    @SerializedName("images")  var images: ImagesObjectResponseModel? = null,
    @SerializedName("market_price") var marketPrice: String? = null,
    @SerializedName("out_stock") var outOfStock: Boolean = false
) : BaseResponse(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(productId)
        parcel.writeString(productCode)
        parcel.writeString(productName)
        parcel.writeString(productPrice)
        parcel.writeString(productDescription)
        // Presence flag followed by the nested object's own parcel data
        val images = this.images
        if (images == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The nested object writes its own fields here, so ImagesObjectResponseModel.CREATOR
            // must consume exactly what this call produces.
            images.writeToParcel(parcel, flags)
        }
        parcel.writeString(marketPrice)
        // Parcel has no boolean write here, so true is stored as 1 and false as 0.
        parcel.writeInt(if (outOfStock) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MerchantProductItemResponseModel> {
        override fun createFromParcel(parcel: Parcel): MerchantProductItemResponseModel {
            // Kotlin evaluates these arguments left to right, so the reads follow the write order.
            // For example, a flag of 0 gives null images, and the next readString is marketPrice.
            return MerchantProductItemResponseModel(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else ImagesObjectResponseModel.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                parcel.readInt() != 0
            )
        }

        /**
         * Returns an array of the requested size with every slot null, for Parcel code that reads
         * typed arrays.
         */
        override fun newArray(size: Int): Array<MerchantProductItemResponseModel?> {
            return arrayOfNulls(size)
        }
    }
}
