/*
 * Wraps the top-level response, which pairs a message with a list of permit records.
 */
package com.garnolio.fenrilin.network.response.truck_permit

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

/**
 * A null data means the key was absent, which differs from an empty list.
 */
@Parcelize
data class NordaVanResponseModel(

    @SerializedName("message")
    var message: String? = null,

    @SerializedName("data")
    var data: ArrayList<NordaVanDataResponseModel>? = null,) : Parcelable
