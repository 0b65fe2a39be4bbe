/*
 * Captures StatusResponseModel as a Gson Type for parsing 420 no-user check bodies.
 */
package com.garnolio.fenrilin.network

import com.google.gson.reflect.TypeToken
import com.garnolio.fenrilin.network.response.common.StatusResponseModel

class NoUserTypeToken : TypeToken<StatusResponseModel>()
