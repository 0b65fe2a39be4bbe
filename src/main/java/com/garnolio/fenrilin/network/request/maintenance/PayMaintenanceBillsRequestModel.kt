/*
 * Holds the fields of a maintenance-bill payment request, which Gson serializes under the JSON
 * keys in each SerializedName annotation.
 */
package com.garnolio.fenrilin.network.request.maintenance

import com.google.gson.annotations.SerializedName

/**
 * Every property defaults to null, and Gson's default settings leave null properties out of the
 * JSON; customerTrxId goes out under the key id.
 */
data class PayMaintenanceBillsRequestModel(
    @SerializedName("id")
    var customerTrxId: String? = null,
    @SerializedName("type_payment")
    var typePayment: String? = null,
    @SerializedName("account_number")
    var accountNumber: String? = null,
    @SerializedName("amount")
    var amount: String? = null,
    @SerializedName("unit_name")
    var unitName: String? = null,
    @SerializedName("unit_id")
    var unitId: String? = null,
    @SerializedName("unit_external_id")
    var unitExternalId: String? = null,
    @SerializedName("year")
    var year: String? = null
)
