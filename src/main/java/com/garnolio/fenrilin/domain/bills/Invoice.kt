package com.garnolio.fenrilin.domain.bills

import android.os.Parcel
import kotlinx.parcelize.parcelableCreator
import android.os.Parcelable

import com.garnolio.fenrilin.domain.common.PropertyItem

/**
 * Data class represent an invoice item.
 *
 * @property randomID A random identifier of the invoice.
 * @property invoiceId The ID of the invoice.
 * @property invoiceNumber The number of the invoice.
 * @property invoiceDescription The description of the invoice.
 * @property invoiceDueDate The due date of the invoice.
 * @property invoiceDueDateFormatted The formatted due date of the invoice.
 * @property invoiceDueDateAndColor The due date and color of the invoice.
 * @property invoiceDate The date of the invoice.
 * @property invoiceDateFormatted The formatted date of the invoice.
 * @property invoiceRemainingAmount The remaining amount of the invoice.
 * @property invoiceRemainingAmountFormatted The formatted remaining amount of the invoice.
 * @property allowPartialPayment The allow partial payment status of the invoice.
 * @property invoiceAmount The amount of the invoice.
 * @property invoiceAmountFormatted The formatted amount of the invoice.
 * @property invoicePaymentItems The payment items of the invoice.
 * @property invoiceLineItems The line items of the invoice.
 * @property paidItems The paid items of the invoice.
 * @property isSettled Indicates whether the invoice is settled or not.
 * @property propertyItem The property item associated with the invoice.
 * @property additionalRemarks The additional remarks of the invoice.
 * @property beneficiary_name The name of the beneficiary of the invoice.
 * @property beneficiary_id The ID of the beneficiary of the invoice.
 * @property lastExtractDate The last extract date of the invoice.
 * @property lastExtractDateFormatted The formatted last extract date of the invoice.
 */
data class Invoice(
    var randomID: Int? = null,
    var invoiceId: String? = null,
    var invoiceNumber: String? = null,
    var invoiceDescription: String? = null,
    var invoiceDueDate: String? = null,
    var invoiceDueDateFormatted: String? = null,
    var invoiceDueDateAndColor: Pair<String, Boolean>? = null,
    var invoiceDate: String? = null,
    var invoiceDateFormatted: String? = null,
    var invoiceRemainingAmount: Double? = 0.0,
    var invoiceRemainingAmountFormatted: String? = null,
    var allowPartialPayment: Int? = 0,
    val invoiceAmount: Double? = 0.0,
    val invoiceAmountFormatted: String? = null,
    var invoicePaymentItems: ArrayList<InvoicePaymentItem>? = null,
    var invoiceLineItems: ArrayList<InvoiceLineItem>? = null,
    var paidItems: ArrayList<InvoicePaidItem>? = null,
    var isSettled: Int? = 0,
    var propertyItem: PropertyItem? = null,
    var additionalRemarks: String? = null,
    var beneficiary_name: String? = null,
    var beneficiary_id: String? = null,
    var lastExtractDate: String? = null,
    var lastExtractDateFormatted: String? = null
) : Parcelable {
    /**
     * The parcel constructor must read fields in exactly the order writeToParcel writes them;
     * Parcel has no field names, so moving or adding a field on one side only shifts every later
     * read and corrupts the rest of the object.
     */
    @Suppress("UNCHECKED_CAST")
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readSerializable() as Pair<String, Boolean>?,
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        parcel.readString(),
        // Lists are written as a presence flag, a size and the items without per-item flags
        if (parcel.readInt() == 0) null else {
            // The size read here must equal the count written, because items carry no per-item
            // flags; a null list and an empty list stay distinct, e.g. null writes 0 while an
            // empty list writes 1 then 0.
            val size = parcel.readInt()
            ArrayList<InvoicePaymentItem>(size).apply {
                // Each item is read with its own CREATOR in the same stream, so the item classes
                // must read exactly what their writeToParcel writes.
                repeat(size) { add(parcelableCreator<InvoicePaymentItem>().createFromParcel(parcel)) }
            }
        },
        if (parcel.readInt() == 0) null else {
            val size = parcel.readInt()
            ArrayList<InvoiceLineItem>(size).apply {
                repeat(size) { add(parcelableCreator<InvoiceLineItem>().createFromParcel(parcel)) }
            }
        },
        if (parcel.readInt() == 0) null else {
            val size = parcel.readInt()
            ArrayList<InvoicePaidItem>(size).apply {
                repeat(size) { add(parcelableCreator<InvoicePaidItem>().createFromParcel(parcel)) }
            }
        },
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else PropertyItem.CREATOR.createFromParcel(
            parcel
        ),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    /**
     * Nullable primitives are written as a 1 or 0 presence flag followed by the value only when
     * present, e.g. randomID = 7 writes 1, 7 and null writes just 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        randomID?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)

        parcel.writeString(invoiceId)
        parcel.writeString(invoiceNumber)
        parcel.writeString(invoiceDescription)
        parcel.writeString(invoiceDueDate)
        parcel.writeString(invoiceDueDateFormatted)
        // Pair is Serializable, so it goes through Java serialization rather than a flag; a null
        // Pair is written and read back as null.
        parcel.writeSerializable(invoiceDueDateAndColor)
        parcel.writeString(invoiceDate)
        parcel.writeString(invoiceDateFormatted)

        // The amount defaults to 0.0 but can still be set to null, so the presence flag is needed
        // to restore null rather than 0.0.
        invoiceRemainingAmount?.let {
            parcel.writeInt(1)
            parcel.writeDouble(it)
        } ?: parcel.writeInt(0)

        parcel.writeString(invoiceRemainingAmountFormatted)

        allowPartialPayment?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)

        invoiceAmount?.let {
            parcel.writeInt(1)
            parcel.writeDouble(it)
        } ?: parcel.writeInt(0)

        parcel.writeString(invoiceAmountFormatted)

        // Items are written through writeToParcel directly instead of writeTypedList, which keeps
        // the format to a flag, a size and the raw items; the reader relies on this exact layout.
        invoicePaymentItems?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach { item -> item.writeToParcel(parcel, flags) }
        } ?: parcel.writeInt(0)

        invoiceLineItems?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach { item -> item.writeToParcel(parcel, flags) }
        } ?: parcel.writeInt(0)

        paidItems?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach { item -> item.writeToParcel(parcel, flags) }
        } ?: parcel.writeInt(0)

        isSettled?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)

        // PropertyItem is written inline after its flag with no class name, so the reader must use
        // PropertyItem.CREATOR for it.
        propertyItem?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)

        parcel.writeString(additionalRemarks)
        parcel.writeString(beneficiary_name)
        parcel.writeString(beneficiary_id)
        parcel.writeString(lastExtractDate)
        parcel.writeString(lastExtractDateFormatted)
    }

    /**
     * Zero means no file descriptors are contained in this object.
     */
    override fun describeContents(): Int = 0

    /**
     * Naming the companion CREATOR exposes it as the static CREATOR field that the Android
     * Parcelable mechanism looks up.
     */
    companion object CREATOR : Parcelable.Creator<Invoice> {
        override fun createFromParcel(parcel: Parcel) = Invoice(parcel)
        override fun newArray(size: Int): Array<Invoice?> = arrayOfNulls(size)
    }
}
