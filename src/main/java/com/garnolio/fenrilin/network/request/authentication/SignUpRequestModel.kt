/*
 * Parcelable sign-up request body: personal details, community, unit, plot and city or district
 * identifiers, user fields and device and app data. Each is a nullable var String whose JSON key
 * is fixed by SerializedName, so it can be filled piece by piece and passed between screens as a
 * Parcelable.
 */
package com.garnolio.fenrilin.network.request.authentication

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Several fields look alike (unit, unitNumber, unitId; city, cityId, cityName; mobile and
 * phoneNumber), yet each has its own key, so setting one never fills another. Keys are mostly
 * camelCase, but member_id is snake_case; the SerializedName value, not the property name, decides
 * the key.
 */
@Parcelize
data class SignUpRequestModel(
    @SerializedName("firstName") var firstName: String? = null,
    @SerializedName("lastName") var lastName: String? = null,
    @SerializedName("email") var email: String? = null,
    @SerializedName("mobile") var mobile: String? = null,
    @SerializedName("password") var password: String? = null,
    @SerializedName("gender") var gender: String? = null,
    @SerializedName("dateOfBirth") var dateOfBirth: String? = null,
    @SerializedName("phoneNumber") var phoneNumber: String? = null,
    @SerializedName("communityId") var communityId: String? = null,
    @SerializedName("communityName") var communityName: String? = null,
    @SerializedName("community") var community: String? = null,
    @SerializedName("accountId") var accountId: String? = null,
    @SerializedName("unit") var unit: String? = null,
    @SerializedName("unitNumber") var unitNumber: String? = null,
    @SerializedName("unitId") var unitId: String? = null,
    @SerializedName("apartment") var apartment: String? = null,
    @SerializedName("villa") var villa: String? = null,
    @SerializedName("home") var home: String? = null,
    @SerializedName("plotNumber") var plotNumber: String? = null,
    @SerializedName("city") var city: String? = null,
    @SerializedName("cityId") var cityId: String? = null,
    @SerializedName("cityName") var cityName: String? = null,
    @SerializedName("districtId") var districtId: String? = null,
    @SerializedName("districtName") var districtName: String? = null,
    @SerializedName("userId") var userId: String? = null,
    @SerializedName("userTypeNumber") var userTypeNumber: String? = null,
    @SerializedName("member_id") var member_id: String? = null,
    @SerializedName("flag") var flag: String? = null,
    @SerializedName("deviceToken") var deviceToken: String? = null,
    @SerializedName("platform") var platform: String? = null,
    @SerializedName("appId") var appId: String? = null,
    @SerializedName("appVersion") var appVersion: String? = null
) : Parcelable
