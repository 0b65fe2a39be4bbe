/*
 * Captures ErrorResponse as a Gson Type for parsing 403 error bodies.
 */
package com.garnolio.fenrilin.network

import com.google.gson.reflect.TypeToken
import com.garnolio.fenrilin.network.response.ErrorResponse

class ErrorResponseTypeToken : TypeToken<ErrorResponse>()
