/*
 * Parcelable list of service items, with a message and a mutable duplicate-request flag defaulting
 * to false.
 */
package com.garnolio.fenrilin.domain.service

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Services(
    val services: ArrayList<ServicesItem>? = null,
    val message: String? = null,
    var duplicateRequestFlag: Boolean? = false
) : Parcelable
