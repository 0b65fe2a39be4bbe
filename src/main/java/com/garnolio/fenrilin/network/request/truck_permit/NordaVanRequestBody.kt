/*
 * Holds the type, date range, supplier and unit of a request body that Gson serializes under the
 * snake_case keys in the annotations; every field is nullable and defaults to null.
 */
package com.garnolio.fenrilin.network.request.truck_permit

import com.google.gson.annotations.SerializedName

data class NordaVanRequestBody(
    @SerializedName("type")
    var type: String? = null,
    @SerializedName("start_date")
    var startDate: String? = null,
    @SerializedName("end_date")
    var endDate: String? = null,
    @SerializedName("supplier")
    var supplier: String? = null,
    @SerializedName("unit_id")
    var unitId: String? = null,
    @SerializedName("unit_name")
    var unitName: String? = null
)
