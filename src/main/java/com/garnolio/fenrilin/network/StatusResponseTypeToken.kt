/*
 * Captures StatusResponseModel as a Gson Type for parsing 400 error bodies.
 */
package com.garnolio.fenrilin.network

import com.google.gson.reflect.TypeToken
import com.garnolio.fenrilin.network.response.common.StatusResponseModel

class StatusResponseTypeToken : TypeToken<StatusResponseModel>()
