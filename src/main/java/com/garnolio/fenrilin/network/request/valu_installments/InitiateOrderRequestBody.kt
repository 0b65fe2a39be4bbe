/*
 * Gson-mapped order body with id, tenor_month, emi and down_payment, plus the to_u_amount and
 * cashback_amount keys also used in CheckForBnPlRequestBody.
 */
package com.garnolio.fenrilin.network.request.valu_installments

import com.google.gson.annotations.SerializedName

data class InitiateOrderRequestBody(
    @SerializedName("id"           ) var id          : String? = null,
    @SerializedName("tenor_month"  ) var tenorMonth  : String? = null,
    @SerializedName("emi"          ) var emi         : String? = null,
    @SerializedName("down_payment" ) var downPayment : String = "0",
    @SerializedName("to_u_amount"        ) var toUAmount          : String? = null,
    @SerializedName("cashback_amount"    ) var cashbackAmount     : String? = null,
)
