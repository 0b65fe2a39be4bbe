/*
 * Writes a merchant's details to an Android Parcel and rebuilds them from one. writeToParcel
 * writes the fields in declaration order. CREATOR.createFromParcel reads them back in that same
 * order as positional constructor arguments, so adding, removing or reordering a field means
 * changing both sides together. Strings and the string list use Parcel's own null handling.
 * Nullable numbers, booleans, nested objects and lists get a leading 0/1 presence int.
 * ImagesObject, MerchantProductItem and ScheduleItem values use their own writeToParcel and
 * CREATOR.
 */
package com.garnolio.fenrilin.domain.shop

import android.os.Parcel
import android.os.Parcelable
import com.garnolio.fenrilin.domain.common.ImagesObject
import com.garnolio.fenrilin.domain.common.ScheduleItem

data class MerchantData(
    var merchantId : String? =null,
    var merchantIdentifier: String? =null,
    var merchantName: String? =null,
    var description: String? =null,
    var merchantEmail: String? =null,
    var merchantTimeRanges: ArrayList<String>? =null,
    var minPrice: Int? = 0,
    var images: ImagesObject? =null,
    var merchantProductItems: ArrayList<MerchantProductItem>?= null,
    var serviceScheduleItems : ArrayList<ScheduleItem>? =null,
    var isCreditCardDelivery : Boolean? = false,
    var isDeliveryOptionAvailable : Boolean? = false,
    var deliveryOptionDescription : String? = null,
    var deliveryOptionPrice : String? = null,
):Parcelable
{

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(merchantId)
        parcel.writeString(merchantIdentifier)
        parcel.writeString(merchantName)
        parcel.writeString(description)
        parcel.writeString(merchantEmail)
        // writeStringList and createStringArrayList encode null themselves, so no presence int
        // comes before the list.
        parcel.writeStringList(merchantTimeRanges)
        // minPrice defaults to 0 but can be set to null. A present 0 writes 1 then 0, while null
        // writes only 0, so the reader can tell the two apart.
        if (minPrice == null) parcel.writeInt(0) else{
            parcel.writeInt(1)
            parcel.writeInt(minPrice!!)
        }
        if (images == null) parcel.writeInt(0) else{
            parcel.writeInt(1)
            images!!.writeToParcel(parcel, flags)
        }
        if (merchantProductItems == null) parcel.writeInt(0) else{
            parcel.writeInt(1)
            parcel.writeInt(merchantProductItems!!.size)
            // Items are written without a per-item flag because the list type does not allow null
            // elements. The reader calls MerchantProductItem.CREATOR exactly size times.
            for (productItem in merchantProductItems!!) {
                productItem.writeToParcel(parcel, flags)
            }
        }
        if (serviceScheduleItems == null) parcel.writeInt(0)
        else{
            parcel.writeInt(1)
            parcel.writeInt(serviceScheduleItems!!.size)
            for (scheduleItem in serviceScheduleItems!!) {
                scheduleItem.writeToParcel(parcel, flags)
            }
        }
        if (isCreditCardDelivery == null) parcel.writeInt(0) else{
            parcel.writeInt(1)
            parcel.writeInt(if (isCreditCardDelivery== true) 1 else 0)
        }
        if (isDeliveryOptionAvailable == null) parcel.writeInt(0) else{
            parcel.writeInt(1)
            parcel.writeInt(if (isDeliveryOptionAvailable== true) 1 else 0)
        }
        // These strings come after the two boolean blocks, so a reader must first consume both
        // presence ints and any values that follow them.
        parcel.writeString(deliveryOptionDescription)
        parcel.writeString(deliveryOptionPrice)
    }
    override fun describeContents() = 0

    companion object CREATOR:
        android.os.Parcelable.Creator<MerchantData> {
        override fun createFromParcel(parcel:Parcel): MerchantData {
            // Arguments are evaluated left to right, so each readInt or readString takes the next
            // value in writeToParcel's order. A flag and its value are two reads in a row inside
            // one expression, for example 1 then 250 for minPrice.
            return MerchantData(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.createStringArrayList(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else ImagesObject.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else ArrayList<MerchantProductItem>().apply { repeat(parcel.readInt()) { add( MerchantProductItem.CREATOR.createFromParcel(parcel)) } },
                if (parcel.readInt() == 0) null else ArrayList<ScheduleItem>().apply { repeat(parcel.readInt()) { add( ScheduleItem.CREATOR.createFromParcel(parcel)) } },
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
            )
        }
        override fun newArray(size:Int) = Array<MerchantData?>(size) {null}
    }
}
