/*
 * Parcelable pair of a postUrl and a jsUrl, both nullable strings.
 */
package com.garnolio.fenrilin.domain.utilities.payment_status.make_payment

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CheckOutData(
    val postUrl: String? = null,
    val jsUrl: String? = null
) : Parcelable
