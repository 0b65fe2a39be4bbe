/*
 * Carries the parts of a utility payment order across Android Parcel boundaries with hand-written
 * serialization. writeToParcel writes the nullable string first, then each nested object behind an
 * int presence flag, and finally the payment options as a flag, a count and a flag for each
 * element. The CREATOR's createFromParcel reads those values back in exactly the same order to
 * rebuild the data class. Nested objects are written through their own writeToParcel and read back
 * through parcelableCreator or a CREATOR, so each nested type's write and read must also stay
 * symmetric.
 */
package com.garnolio.fenrilin.domain.utilities.payment_status.make_payment

import android.os.Parcel
import kotlinx.parcelize.parcelableCreator
import android.os.Parcelable
import com.garnolio.fenrilin.domain.utilities.payment_status.PaymentOrder

data class MakeUtilityOrder(
    val nextActions: String? = null,

    val paymentOrder: PaymentOrder? = null,

    val configuration: Configuration? = null,

    val business: Business? = null,

    val checkoutData: CheckOutData? = null,

    val deviceFingerPrint: DeviceFingerPrint? = null,

    val transactions: ArrayList<PaymentOptions?>? = null
    ) : Parcelable {

    /**
     * Field order here defines the wire layout, so adding, removing or reordering a write without
     * the matching read in createFromParcel shifts every later value.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(nextActions)
        // Each nullable value is preceded by a presence flag (0 = null, 1 = present)
        if (paymentOrder == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            paymentOrder.writeToParcel(parcel, flags)
        }
        if (configuration == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            configuration.writeToParcel(parcel, flags)
        }
        if (business == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            business.writeToParcel(parcel, flags)
        }
        if (checkoutData == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            checkoutData.writeToParcel(parcel, flags)
        }
        if (deviceFingerPrint == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            deviceFingerPrint.writeToParcel(parcel, flags)
        }
        if (transactions == null) {
            parcel.writeInt(0)
        } else {
            // Presence flag, element count, then every element with its own presence flag
            parcel.writeInt(1)
            // Example: two options, the second null, are written as 1, 2, 1, the first option's
            // fields, then 0.
            parcel.writeInt(transactions.size)
            for (option in transactions) {
                if (option == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    option.writeToParcel(parcel, flags)
                }
            }
        }
    }

    /**
     * Zero means the flattened content holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MakeUtilityOrder> {
        override fun createFromParcel(parcel: Parcel): MakeUtilityOrder {
            val nextActions = parcel.readString()
            // The int read first is the presence flag, and the nested object's fields are read
            // only when it is non-zero.
            val paymentOrder = if (parcel.readInt() == 0) null else parcelableCreator<PaymentOrder>().createFromParcel(parcel)
            val configuration = if (parcel.readInt() == 0) null else parcelableCreator<Configuration>().createFromParcel(parcel)
            val business = if (parcel.readInt() == 0) null else parcelableCreator<Business>().createFromParcel(parcel)
            val checkoutData = if (parcel.readInt() == 0) null else parcelableCreator<CheckOutData>().createFromParcel(parcel)
            val deviceFingerPrint =
                if (parcel.readInt() == 0) null else parcelableCreator<DeviceFingerPrint>().createFromParcel(parcel)
            val transactions: ArrayList<PaymentOptions?>?
            if (parcel.readInt() == 0) {
                transactions = null
            } else {
                // The count from the stream sizes the list and bounds the loop, so each element's
                // flag and fields are consumed exactly as written.
                val size = parcel.readInt()
                transactions = ArrayList(size)
                for (i in 0 until size) {
                    transactions.add(
                        if (parcel.readInt() == 0) null else PaymentOptions.CREATOR.createFromParcel(parcel)
                    )
                }
            }
            return MakeUtilityOrder(
                nextActions,
                paymentOrder,
                configuration,
                business,
                checkoutData,
                deviceFingerPrint,
                transactions
            )
        }
        /**
         * The platform calls this when it needs a typed array of this class, and every entry
         * starts as null.
         */
        override fun newArray(size: Int): Array<MakeUtilityOrder?> {
            return arrayOfNulls(size)
        }
    }
}
