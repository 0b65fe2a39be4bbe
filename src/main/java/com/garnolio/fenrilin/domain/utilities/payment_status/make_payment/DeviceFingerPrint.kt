/*
 * Parcelable id and name pair, both nullable and null by default.
 */
package com.garnolio.fenrilin.domain.utilities.payment_status.make_payment

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class DeviceFingerPrint(
    val id: String? = null,
    val name: String? = null
) : Parcelable
