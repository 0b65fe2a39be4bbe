/*
 * Supplier object nested inside each permit record, carrying only a name.
 */
package com.garnolio.fenrilin.network.response.truck_permit

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

/**
 * The name stays null when the JSON omits it.
 */
@Parcelize
data class NordaVanSupplierResponseModel(

    @SerializedName("name")
    var name:String? = null
) :Parcelable
