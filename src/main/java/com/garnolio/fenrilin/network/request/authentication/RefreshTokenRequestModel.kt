/*
 * Gson request body for a token refresh: client id and secret, grant type and refresh token, plus
 * device token, platform, email, app and community fields.
 */
package com.garnolio.fenrilin.network.request.authentication

import com.google.gson.annotations.SerializedName

/**
 * Property names mix camelCase and snake_case, but the SerializedName values fix the JSON keys, so
 * renaming a property leaves the body unchanged.
 */
data class RefreshTokenRequestModel(
    @SerializedName("client_id") var client_id: String? = null,
    @SerializedName("client_secret") var client_secret: String? = null,
    @SerializedName("grant_type") var grant_type: String? = null,
    @SerializedName("refresh_token") var refreshToken: String? = null,
    @SerializedName("device_token") var device_token: String? = null,
    @SerializedName("platform") var platform: String? = null,
    @SerializedName("email") var email: String? = null,
    @SerializedName("app_id") var appId: String? = null,
    @SerializedName("community_id") var community_id: String? = null,
    @SerializedName("community_name") var community_name: String? = null
)
