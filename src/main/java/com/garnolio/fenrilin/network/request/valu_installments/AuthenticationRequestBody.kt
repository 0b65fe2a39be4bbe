/*
 * Request body holding an id and a one-time code; Gson writes property oTP under the key otp.
 */
package com.garnolio.fenrilin.network.request.valu_installments

import com.google.gson.annotations.SerializedName

data class AuthenticationRequestBody(
    @SerializedName("id"                ) var id       : String? = null,
    @SerializedName("otp"               ) var oTP      : String? = null,
)
