/*
 * Wraps a payment-plan reply as a "message" string plus a "data" object that carries the plan
 * itself.
 */
package com.garnolio.fenrilin.network.response.payment_plan.marakez

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.garnolio.fenrilin.network.response.BaseResponse
import kotlinx.parcelize.Parcelize

/**
 * Data defaults to an empty plan model, not null, so a model built without that argument still has
 * a plan object whose fields are null.
 */
@Parcelize
data class MarakezPaymentPlanResponseModel(
    @SerializedName("message")
    var message: String? = null,

    @SerializedName("data")
    var data: MarakezPaymentPlanDataResponseModel? = MarakezPaymentPlanDataResponseModel()
): BaseResponse(), Parcelable
