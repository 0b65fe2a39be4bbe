/*
 * Parcelable payment settings: the tokenizeCc flag, a locale string and a paymentAction string,
 * all nullable.
 */
package com.garnolio.fenrilin.domain.utilities.payment_status.make_payment

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Configuration(
    val tokenizeCc: Boolean? = null,
    val locale: String? = null,
    val paymentAction: String? = null
) : Parcelable
