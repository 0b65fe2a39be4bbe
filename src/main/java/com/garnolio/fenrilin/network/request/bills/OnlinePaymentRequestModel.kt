/*
 * Holds the fields of an online bill payment request, which Gson maps to and from JSON under the
 * key named in each @SerializedName annotation.
 */
package com.garnolio.fenrilin.network.request.bills

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable and defaults to null, so an instance can be built empty and filled in
 * step by step. Gson leaves null fields out of its output unless it is set to serialize nulls. The
 * is_valu property is written under the key isValU.
 */
data class OnlinePaymentRequestModel(
    @SerializedName("amount")
    var amount: String?= null,
    @SerializedName("type")
    var type: String?= null,
    @SerializedName("id")
    var id: String?= null,
    @SerializedName("unit_id")
    var unit_id: String?= null,
    @SerializedName("unit_name")
    var unit_name: String?= null,
    @SerializedName("unit_external_id")
    var unit_external_id: String?= null,
    @SerializedName("beneficiary_id")
    var beneficiary_id: String?= null,
    @SerializedName("isValU")
    var is_valu: Boolean?= null,
    @SerializedName("meter_type")
    var meter_type: String?= null
)
