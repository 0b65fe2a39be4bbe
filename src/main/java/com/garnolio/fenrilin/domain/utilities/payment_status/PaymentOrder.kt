/*
 * Parcelable payment order state: status, creation time, six total amounts, an error code and
 * message, and the order's id, amount, currency and descriptive fields.
 */
package com.garnolio.fenrilin.domain.utilities.payment_status

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Amounts are Doubles and id is a Long; every field defaults to null, so a missing total reads as
 * null, not zero.
 */
@Parcelize
data class PaymentOrder(
    val status: String? = null,
    val creationTime: String? = null,
    val totalAuthorizedAmount: Double? = null,
    val totalCapturedAmount: Double? = null,
    val totalRefundedAmount: Double? = null,
    val totalRemainingAmount: Double? = null,
    val totalReversedAmount: Double? = null,
    val totalSalesAmount: Double? = null,
    val errorCode: Int? = null,
    val errorMessage: String? = null,
    val id: Long? = null,
    val amount: Double? = null,
    val currency: String? = null,
    val name: String? = null,
    val description: String? = null,
    val reference: String? = null,
    val category: String? = null,
    val channel: String? = null
) : Parcelable
