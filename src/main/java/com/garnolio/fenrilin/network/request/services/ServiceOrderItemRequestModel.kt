package com.garnolio.fenrilin.network.request.services

import com.google.gson.annotations.SerializedName

/**
 * One cart line of a services order, sent as JSON in the order's "items" part: the item's id and
 * title, the quantity as text, its cost and the vendor's external id of the item.
 */
data class ServiceOrderItemRequestModel(
    @SerializedName("id") val id: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("quantity") val quantity: String? = null,
    @SerializedName("cost") val cost: String? = null,
    @SerializedName("external_id") val externalId: String? = null,
)
