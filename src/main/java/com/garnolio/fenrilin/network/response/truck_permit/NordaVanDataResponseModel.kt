/*
 * Holds one truck permit record parsed from JSON. Gson maps each JSON key to a property through
 * @SerializedName, and @Parcelize lets the whole record, including its nested unit, supplier,
 * author and history models, travel inside an Android Bundle or Intent.
 */
package com.garnolio.fenrilin.network.response.truck_permit

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.garnolio.fenrilin.network.response.common.PropertyItemResponseModel
import com.garnolio.fenrilin.network.response.services.open_close.HistoryItemResponseModel

import kotlinx.parcelize.Parcelize

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor. Keys missing
 * from the JSON keep these defaults: unit, supplier and author start as empty objects, and all
 * other fields start as null. Dates and the timestamp stay as raw strings.
 */
@Parcelize
data class NordaVanDataResponseModel(
    @SerializedName("unit")
    var unit: PropertyItemResponseModel = PropertyItemResponseModel(),

    @SerializedName("supplier")
    var supplier: NordaVanSupplierResponseModel? = NordaVanSupplierResponseModel(),

    @SerializedName("status")
    var status: String? = null,

    @SerializedName("history")
    var historyItem: ArrayList<HistoryItemResponseModel>? = null,

    @SerializedName("_id")
    var id: String? = null,

    @SerializedName("permit_id")
    var permitId: String? = null,

    @SerializedName("type")
    var type: String? = null,

    @SerializedName("start_date")
    var startDate: String? = null,

    @SerializedName("end_date")
    var endDate : String? = null,

    @SerializedName("_ts")
    var ts : String? = null,

    @SerializedName("author")
    var author : TruckPermitAuthorResponseModel? = TruckPermitAuthorResponseModel(),

    @SerializedName("comm_id")
    var commId : String? = null,

    @SerializedName("__v")
    var _v : Int? = null,

    @SerializedName("approval_date")
    var approvalDate : String? = null,
) :
    Parcelable
