/*
 * Holds four optional receipt payment fields in one object that @Parcelize lets Android pass
 * inside an Intent or Bundle.
 */
package com.garnolio.fenrilin.domain.valu_installments.authentication_receipt

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ValuAuthReceiptPaymentDetailsModel(
    var instrument: String? = null,
    var integratorAccount: String? = null,
    var mode: String? = null,
    var paymentInfo: String? = null,
) : Parcelable
