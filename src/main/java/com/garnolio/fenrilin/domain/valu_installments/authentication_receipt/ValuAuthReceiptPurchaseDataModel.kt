/*
 * Groups a receipt's loan and purchase figures; amounts and dates stay as strings, with no parsing
 * or checks on number or date format.
 */
package com.garnolio.fenrilin.domain.valu_installments.authentication_receipt

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * All fields default to null, so callers must handle missing values.
 */
@Parcelize
data class ValuAuthReceiptPurchaseDataModel(
    var transactionId: String? = null,
    var loanNumber: String? = null,
    var dueAmount: String? = null,
    var firstEmiDueDate: String? = null,
    var adminFees: String? = null,
    var tenure: String? = null,
    var emi: String? = null,
    var downPayment: String? = null,
    var pricing: String? = null,
    var cashbackAmount: String? = null,
    var toUAmount: String? = null,
    var lastInstallmentDate: String? = null,
) : Parcelable
