/*
 * Gson request body for a contact form: name, email, contact number, unit name, description and
 * type, community id and name, position and location.
 */
package com.garnolio.fenrilin.network.request.contact_us

import com.google.gson.annotations.SerializedName

/**
 * All fields are nullable vars; under Gson's default settings a field left null is dropped from
 * the body.
 */
data class ContactUsRequestModel(
    @SerializedName("name") var name: String? = null,
    @SerializedName("email") var email: String? = null,
    @SerializedName("contact_number") var contact_number: String? = null,
    @SerializedName("unit_name") var unit_name: String? = null,
    @SerializedName("description") var description: String? = null,
    @SerializedName("type") var type: String? = null,
    @SerializedName("community_id") var community_id: String? = null,
    @SerializedName("community_name") var community_name: String? = null,
    @SerializedName("position") var position: String? = null,
    @SerializedName("location") var location: String? = null
)
