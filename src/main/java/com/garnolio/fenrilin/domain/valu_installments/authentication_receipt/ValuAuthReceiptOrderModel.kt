/*
 * Holds one order's receipt figures for the domain layer: the amount, the totals by outcome,
 * status, identifiers and times. Every field is nullable with a null default, and @Parcelize lets
 * Android put the whole object into a Bundle.
 */
package com.garnolio.fenrilin.domain.valu_installments.authentication_receipt

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ValuAuthReceiptOrderModel(
    val amount: Double? = null,
    val category: String? = null,
    val channel: String? = null,
    val creationTime: String? = null,
    val currency: String? = null,
    val description: String? = null,
    val errorCode: Int? = null,
    val id: Long? = null,
    val name: String? = null,
    val reference: String? = null,
    val status: String? = null,
    val totalAuthorizedAmount: Double? = null,
    val totalCapturedAmount: Double? = null,
    val totalRefundedAmount: Double? = null,
    val totalRemainingAmount: Double? = null,
    val totalReversedAmount: Double? = null,
    val totalSalesAmount: Double? = null
) : Parcelable
