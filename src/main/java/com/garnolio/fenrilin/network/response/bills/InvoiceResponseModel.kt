/*
 * Holds one invoice read from a JSON response: Gson maps each key named in @SerializedName to a
 * property, and Parcelize lets the whole object pass through an Android Parcel along with its
 * nested payment, line-item, paid and unit models. It extends BaseResponse, so it also carries
 * whatever that base type declares.
 */
package com.garnolio.fenrilin.network.response.bills

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.garnolio.fenrilin.network.response.BaseResponse
import com.garnolio.fenrilin.network.response.common.PropertyItemResponseModel
import kotlinx.parcelize.Parcelize

/**
 * Every constructor parameter has a default, so Kotlin adds a no-argument constructor; Gson uses
 * it, and keys missing from the JSON keep those defaults (null, 0 or 0.0). Dates stay unparsed
 * strings, and invoiceAmount alone is read-only.
 */
@Parcelize
data class InvoiceResponseModel(
    @SerializedName("_id")
    var invoiceId: String? = null,
    @SerializedName("invoice_number")
    var invoiceNumber: String? = null,
    @SerializedName("invoice_description")
    var invoiceDescription: String? = null,
    @SerializedName("due_date")
    var invoiceDueDate: String? = null,
    @SerializedName("invoice_date")
    var invoiceDate: String? = null,
    @SerializedName("remaining_amount")
    var invoiceRemainingAmount: Double = 0.0,
    @SerializedName("allow_partial_payment")
    var allowPartialPayment: Int = 0,
    @SerializedName("amount")
    val invoiceAmount: Double = 0.0,
    @SerializedName("payments")
    var invoicePaymentItems: ArrayList<InvoicePaymentItemResponseModel>? = null,
    @SerializedName("line_items")
    var invoiceLineItems: ArrayList<InvoiceLineItemResponseModel>? = null,
    @SerializedName("paid")
    var paidItems: ArrayList<InvoicePaidItemResponseModel>? = null,
    @SerializedName("settlement")
    var isSettled: Int = 0,
    @SerializedName("unit")
    var propertyItem: PropertyItemResponseModel? = null,
    @SerializedName("additional_remarks")
    var additionalRemarks: String? = null,
    @SerializedName("beneficiary_name")
    var beneficiary_name: String? = null,
    @SerializedName("beneficiary_id")
    var beneficiary_id: String? = null,
    @SerializedName("last_extract_date")
    var last_extract_date: String? = null
) : BaseResponse(), Parcelable
