/*
 * Parcelable result holding a success message and the nested MakeUtilityOrder, both nullable.
 */
package com.garnolio.fenrilin.domain.utilities.payment_status.make_payment

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class MakeOrderData(
    val successMessage: String? = null,
    val order: MakeUtilityOrder? = null
) : Parcelable
