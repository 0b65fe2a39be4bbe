/*
 * Describes a utility meter's balance reply: the amount, plus the meter serial, address, type,
 * service type and last reading date.
 */
package com.garnolio.fenrilin.network.response.utilities

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.garnolio.fenrilin.network.response.BaseResponse
import kotlinx.parcelize.Parcelize
import java.math.BigDecimal

/**
 * BigDecimal keeps the JSON amount's exact decimal digits, unlike Double, and the reading date
 * stays an unparsed string.
 */
@Parcelize
data class BalanceResponseModel(
    @SerializedName("balance")
    var balance: BigDecimal? = null,

    @SerializedName("meterSerial")
    var meterSerial: String? = null,

    @SerializedName("meterAddress")
    var meterAddress: String? = null,

    @SerializedName("meterType")
    var meterType: String? = null,

    @SerializedName("serviceType")
    var serviceType: String? = null,

    @SerializedName("lastReadingDate")
    var lastReadingDate: String? = null
) : BaseResponse(), Parcelable
