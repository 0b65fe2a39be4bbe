/*
 * Parcelable Gson model of an item with id, name, externalId, price and quantity, all strings.
 */
package com.garnolio.fenrilin.network.response.services.open_close

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * id is read from the _id key, unlike ServiceOrderItemResponseModel, which reads id.
 */
@Parcelize
data class ItemResponseModel(
    @SerializedName("_id") val id: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("externalId") val externalId: String? = null,
    @SerializedName("price") val price: String? = null,
    @SerializedName("quantity") val quantity: String? = null
) : Parcelable
