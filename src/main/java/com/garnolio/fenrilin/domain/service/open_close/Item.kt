/*
 * Parcelable line item with quantity and price kept as strings, plus a name, an external id and an
 * item id.
 */
package com.garnolio.fenrilin.domain.service.open_close

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Item(
    val quantity: String? = null,
    val price: String? = null,
    val name: String? = null,
    val externalId: String? = null,
    val itemId: String? = null
) : Parcelable
