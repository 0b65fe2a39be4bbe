/*
 * Parcelable Gson model of an id and name pair, both nullable strings read from keys of the same
 * name.
 */
package com.garnolio.fenrilin.network.response.valu_installments.check_bnpl

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class ValuInstallmentBusinessResponseModel(
    @SerializedName("id") val id: String? = null,
    @SerializedName("name") val name: String? = null
) : Parcelable
