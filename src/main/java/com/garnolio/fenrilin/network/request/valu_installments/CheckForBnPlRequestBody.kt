/*
 * Request body whose twelve nullable string fields Gson maps to the snake_case keys named in each
 * @SerializedName. Because of @Parcelize, the same instance can also be passed between Android
 * components inside a Bundle or Intent.
 */
package com.garnolio.fenrilin.network.request.valu_installments

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Amount, year, mobile and the other values are all plain strings, so no numeric or format check
 * happens in this class, and every field starts as null.
 */
@Parcelize
data class CheckForBnPlRequestBody(
    @SerializedName("id"                 ) var id                 : String? = null,
    @SerializedName("invoice_type"       ) var invoiceType        : String? = null,
    @SerializedName("unit_name"          ) var unitName           : String? = null,
    @SerializedName("unit_id"            ) var unitId             : String? = null,
    @SerializedName("unit_external_id"   ) var unitExternalId     : String? = null,
    @SerializedName("amount"             ) var amount             : String? = null,
    @SerializedName("account_number"     ) var accountNumber      : String? = null,
    @SerializedName("type_payment"       ) var typePayment        : String? = null,
    @SerializedName("year"               ) var year               : String? = null,
    @SerializedName("mobile"             ) var mobile             : String? = null,
    @SerializedName("to_u_amount"        ) var toUAmount          : String? = null,
    @SerializedName("cashback_amount"    ) var cashbackAmount     : String? = null,
) : Parcelable
