/*
 * Gson-mapped error payload: a status code that defaults to 0, and an optional message.
 */
package com.garnolio.fenrilin.network.response

import com.google.gson.annotations.SerializedName

data class ErrorResponse(val statusCode: Int = 0,
                         @SerializedName("message")
                         val message: String? = null)
