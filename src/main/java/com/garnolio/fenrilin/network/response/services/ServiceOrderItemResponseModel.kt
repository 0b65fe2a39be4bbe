/*
 * Parcelable Gson model of an ordered item: id, name, and price and quantity as strings, so
 * callers parse them before any arithmetic.
 */
package com.garnolio.fenrilin.network.response.services

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class ServiceOrderItemResponseModel(
    @SerializedName("id") val id: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("price") val price: String? = null,
    @SerializedName("quantity") val quantity: String? = null
) : Parcelable
