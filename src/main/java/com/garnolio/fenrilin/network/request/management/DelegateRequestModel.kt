/*
 * Gson request body whose three nullable strings are written under the keys unit_id, flag and id.
 */
package com.garnolio.fenrilin.network.request.management

import com.google.gson.annotations.SerializedName

data class DelegateRequestModel(
    @SerializedName("unit_id"  )
    var unit_id  : String? = null,
    @SerializedName("flag"     )
    var flag     : String? = null,
    @SerializedName("id"       )
    var id       : String? = null
)
