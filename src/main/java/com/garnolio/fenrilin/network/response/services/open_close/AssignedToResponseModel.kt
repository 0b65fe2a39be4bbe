/*
 * Parcelable Gson model of an assignment: assigned date, group and the nested assigner, whose
 * assigner key maps to the assignerResponseModel property.
 */
package com.garnolio.fenrilin.network.response.services.open_close

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class AssignedToResponseModel(
    @SerializedName("assignedDate") val assignedDate: String? = null,
    @SerializedName("assigner") val assignerResponseModel: AssignerResponseModel? = null,
    @SerializedName("group") val group: String? = null
) : Parcelable
