/*
 * Holds one schedule entry parsed by Gson from the "value" and "day" keys; both strings stay null
 * when absent.
 */
package com.garnolio.fenrilin.network.response.common

import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class ScheduleDateResponseModel(
    @SerializedName("value")
    var value: String? = null,
    @SerializedName("day")
    var day: String? = null,
) : Parcelable
