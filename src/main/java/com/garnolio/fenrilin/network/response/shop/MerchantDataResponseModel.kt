/*
 * Holds a merchant's data as parsed from JSON through the Gson serialized names, and lets it be
 * flattened into an Android Parcel and rebuilt from one. writeToParcel writes the fields in a
 * fixed order, and CREATOR.createFromParcel reads them back in that same order, so the two must
 * always be changed together. Each nullable int, boolean, nested object or object list is preceded
 * by an int flag: 0 means null, and 1 means the value follows. Nested images, product items and
 * schedule entries are handled by their own writeToParcel and CREATOR.
 */
package com.garnolio.fenrilin.network.response.shop

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.garnolio.fenrilin.network.response.BaseResponse
import com.garnolio.fenrilin.network.response.common.ImagesObjectResponseModel
import com.garnolio.fenrilin.network.response.common.ScheduleItemResponseModel

/**
 * Each JSON key maps to the property below its annotation, so "_id" and "id" fill two separate
 * properties.
 */
data class MerchantDataResponseModel(
    @SerializedName("_id")
    var merchantId: String? = null,
    @SerializedName("id")
    var merchantIdentifier: String? = null,
    @SerializedName("name")
    var merchantName: String? = null,
    @SerializedName("description")
    var description: String? = null,
    @SerializedName("email")
    var merchantEmail: String? = null,
    @SerializedName("time_range")
    var merchantTimeRanges: ArrayList<String>? = null,
    @SerializedName("minimum")
    var minPrice: Int? = 0,
    @SerializedName("images")
    var images: ImagesObjectResponseModel? = null,
    @SerializedName("items")
    var merchantProductItems: ArrayList<MerchantProductItemResponseModel>? = null,
    @SerializedName("schedule")
    var serviceScheduleItems: ArrayList<ScheduleItemResponseModel>? = null,
    @SerializedName("credit_card_delivery")
    var isCreditCardDelivery: Boolean? = false,
    @SerializedName("delivery_option")
    var isDeliveryOptionAvailable: Boolean? = false,
    @SerializedName("option_description")
    var deliveryOptionDescription: String? = null,
    @SerializedName("option_price")
    var deliveryOptionPrice: String? = null,
) : BaseResponse(), Parcelable {
    companion object CREATOR : Parcelable.Creator<MerchantDataResponseModel> {
        /**
         * Reading must mirror writeToParcel step for step, because a Parcel has no field names and
         * any shift in order would misread every later value.
         */
        override fun createFromParcel(parcel: Parcel): MerchantDataResponseModel {
            val merchantId = parcel.readString()
            val merchantIdentifier = parcel.readString()
            val merchantName = parcel.readString()
            val description = parcel.readString()
            val contactEmail = parcel.readString()
            val merchantTimeRanges = parcel.createStringArrayList();
            // A flag of 0 leaves minPrice null, even though the constructor's default is 0.
            val minPriceBool = parcel.readInt()
            var minPrice: Int? = null
            if (minPriceBool != 0) {
                minPrice = parcel.readInt()
            }
            var imageCreator: ImagesObjectResponseModel? = null
            val imageCreatorBool = parcel.readInt()
            if (imageCreatorBool != 0) {
                // This nested read consumes exactly the bytes that images.writeToParcel produced,
                // so the next flag lines up.
                imageCreator = ImagesObjectResponseModel.CREATOR.createFromParcel(parcel)
            }
            var productItemCreator: ArrayList<MerchantProductItemResponseModel>? = null
            val productItemCreatorBool = parcel.readInt()
            if (productItemCreatorBool != 0) {
                // The size is written after the flag, so an empty list comes back as an empty list
                // rather than as null.
                val productItemSize = parcel.readInt()
                productItemCreator = ArrayList()
                for (i in 0 until productItemSize) {
                    productItemCreator.add(
                        MerchantProductItemResponseModel.CREATOR.createFromParcel(parcel)
                    )
                }
            }
            var schedule: ArrayList<ScheduleItemResponseModel>? = null
            val scheduleBool = parcel.readInt()
            if (scheduleBool != 0) {
                val scheduleSize = parcel.readInt()
                schedule = ArrayList()
                for (i in 0 until scheduleSize) {
                    schedule.add(
                        ScheduleItemResponseModel.CREATOR.createFromParcel(parcel)
                    )
                }
            }
            var isCreditCardDeliveryBool: Boolean? = null
            val isCreditCardDeliveryInt = parcel.readInt()
            if (isCreditCardDeliveryInt != 0) {
                // The flag and the value are two separate ints: true is stored as 1,1, false as
                // 1,0 and null as a single 0.
                isCreditCardDeliveryBool = parcel.readInt() != 0
            }
            var isDeliveryOptionAvailableBool: Boolean? = null
            val isDeliveryOptionAvailableInt = parcel.readInt()
            if (isDeliveryOptionAvailableInt != 0) {
                isDeliveryOptionAvailableBool = parcel.readInt() != 0
            }
            // These strings are read last because writeToParcel writes them last.
            val optionDescription = parcel.readString()
            val optionPrice = parcel.readString()
            return MerchantDataResponseModel(
                merchantId,
                merchantIdentifier,
                merchantName,
                description,
                contactEmail,
                merchantTimeRanges,
                minPrice,
                imageCreator,
                productItemCreator,
                schedule,
                isCreditCardDeliveryBool,
                isDeliveryOptionAvailableBool,
                optionDescription,
                optionPrice
            )
        }

        /**
         * Gives the framework a sized array of nulls for reading arrays of this type.
         */
        override fun newArray(size: Int): Array<MerchantDataResponseModel?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * A return of 0 marks that no flattened field carries special contents such as file
     * descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.merchantId)
        parcel.writeString(this.merchantIdentifier)
        parcel.writeString(this.merchantName)
        parcel.writeString(this.description)
        parcel.writeString(this.merchantEmail)
        parcel.writeStringList(this.merchantTimeRanges)
        // A null minPrice writes only the 0 flag, and the reader then skips the value read.
        if (this.minPrice == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // This branch runs only when minPrice is non-null, so the stored value is what gets
            // written.
            parcel.writeInt(this.minPrice ?: 0)
        }
        if (this.images == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            this.images!!.writeToParcel(parcel, flags)
        }
        if (this.merchantProductItems == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // For two product items the stream holds 1, 2, then the two items in order; the reader
            // uses that size to know how many to rebuild.
            parcel.writeInt(this.merchantProductItems!!.size)
            for (item in this.merchantProductItems!!) {
                item.writeToParcel(parcel, flags)
            }
        }
        if (this.serviceScheduleItems == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(this.serviceScheduleItems!!.size)
            for (item in this.serviceScheduleItems!!) {
                item.writeToParcel(parcel, flags)
            }
        }
        if (this.isCreditCardDelivery == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // This writes 0 for false and 1 for true, and createFromParcel turns any nonzero int
            // back into true.
            parcel.writeInt(if (this.isCreditCardDelivery == false) 0 else 1)
        }
        if (this.isDeliveryOptionAvailable == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (this.isDeliveryOptionAvailable == false) 0 else 1)
        }
        // Strings carry their own null marker in the Parcel, so they need no separate flag.
        parcel.writeString(this.deliveryOptionDescription)
        parcel.writeString(this.deliveryOptionPrice)
    }

}
