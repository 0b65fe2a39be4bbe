/*
 * Gson request body for an invite: the invitee's name parts, contact details and national id,
 * member id, type and pass type, unit and community identifiers, a start and end date, a day and a
 * tenancy start date, and device data. Every field is a nullable var String.
 */
package com.garnolio.fenrilin.network.request.management

import com.google.gson.annotations.SerializedName

/**
 * Some data has two keys (unit_id and unitId; name and firstname or lastname); they are separate
 * properties, so a caller sets whichever the endpoint reads. Dates are plain strings, and no
 * format is enforced here.
 */
data class InviteRequestModel(
    @SerializedName("inviteId") var inviteId: String? = null,
    @SerializedName("name") var name: String? = null,
    @SerializedName("firstname") var firstname: String? = null,
    @SerializedName("lastname") var lastname: String? = null,
    @SerializedName("email") var email: String? = null,
    @SerializedName("mobile") var mobile: String? = null,
    @SerializedName("nationalId") var nationalId: String? = null,
    @SerializedName("member_id") var member_id: String? = null,
    @SerializedName("type") var type: String? = null,
    @SerializedName("pass_type") var pass_type: String? = null,
    @SerializedName("unit_id") var unit_id: String? = null,
    @SerializedName("unit_name") var unit_name: String? = null,
    @SerializedName("unitId") var unitId: String? = null,
    @SerializedName("unitExternalId") var unitExternalId: String? = null,
    @SerializedName("community_id") var community_id: String? = null,
    @SerializedName("community_name") var community_name: String? = null,
    @SerializedName("start_date") var start_date: String? = null,
    @SerializedName("end_date") var end_date: String? = null,
    @SerializedName("day") var day: String? = null,
    @SerializedName("tenancyStartDate") var tenancyStartDate: String? = null,
    @SerializedName("device_token") var device_token: String? = null,
    @SerializedName("platform") var platform: String? = null
)
