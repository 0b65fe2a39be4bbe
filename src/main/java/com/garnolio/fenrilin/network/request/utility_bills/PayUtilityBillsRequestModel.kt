/*
 * Describes a utility bill payment (bill id, unit name, unit id and external id, amount and meter
 * type) as nullable strings that Gson maps to the JSON keys named in the annotations.
 */
package com.garnolio.fenrilin.network.request.utility_bills

import com.google.gson.annotations.SerializedName

data class PayUtilityBillsRequestModel(
    @SerializedName("id")
    var id: String? = null,
    @SerializedName("unit_name")
    var unit_name: String? = null,
    @SerializedName("unit_id")
    var unit_id: String? = null,
    @SerializedName("unit_external_id")
    var unit_external_id: String? = null,
    @SerializedName("amount")
    var amount: String? = null,
    @SerializedName("meter_type")
    var meter_type: String? = null
)
