/*
 * One ordered service line; price and quantity are kept as nullable strings.
 */
package com.garnolio.fenrilin.domain.service

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ServiceOrder(
    val id: String? = null,
    val name: String? = null,
    val price: String? = null,
    val quantity: String? = null
) : Parcelable
