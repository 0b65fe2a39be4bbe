/*
 * Holds the optional string fields of a request body for Gson to turn into JSON. Each property is
 * a mutable var that defaults to null, so a caller can create an empty instance and set only the
 * fields it needs.
 */
package com.garnolio.fenrilin.network.request.authentication

import com.google.gson.annotations.SerializedName

/**
 * Each SerializedName matches its property name, so the JSON keys equal the Kotlin names. With
 * Gson's default settings, null properties are left out of the output. Equality and hashing cover
 * all properties.
 */
data class SignInRequestModel(
    @SerializedName("client_id") var client_id: String? = null,
    @SerializedName("client_secret") var client_secret: String? = null,
    @SerializedName("username") var username: String? = null,
    @SerializedName("password") var password: String? = null,
    @SerializedName("grant_type") var grant_type: String? = null,
    @SerializedName("device_token") var device_token: String? = null,
    @SerializedName("platform") var platform: String? = null,
    @SerializedName("email") var email: String? = null,
    @SerializedName("member_name") var member_name: String? = null,
    @SerializedName("community_id") var community_id: String? = null,
    @SerializedName("community_name") var community_name: String? = null,
    @SerializedName("reg_unit") var reg_unit: String? = null,
    @SerializedName("flag") var flag: String? = null,
    @SerializedName("app_version") var app_version: String? = null,
    @SerializedName("app_id") var app_id: String? = null,
    @SerializedName("unit_id") var unit_id: String? = null,
    @SerializedName("member_id") var member_id: String? = null,
    @SerializedName("user_type") var user_type: String? = null,
    @SerializedName("os_version") var os_version: String? = null,
    @SerializedName("device_model") var device_model: String? = null,
    @SerializedName("installation_id") var installation_id: String? = null
)
