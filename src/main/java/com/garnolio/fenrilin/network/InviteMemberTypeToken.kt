/*
 * Captures StatusResponseModel as a Gson Type for parsing 420 household invite bodies.
 */
package com.garnolio.fenrilin.network

import com.google.gson.reflect.TypeToken
import com.garnolio.fenrilin.network.response.common.StatusResponseModel

class InviteMemberTypeToken : TypeToken<StatusResponseModel>()
