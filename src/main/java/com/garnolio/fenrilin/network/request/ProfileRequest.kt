/*
 * Holds a profile request body for Gson to serialize, covering identity, contact, password-change,
 * unit, visibility and notification-flag fields plus nested PropertyRequest values. Each
 * @SerializedName sets the JSON key for its property, so a Kotlin name can be renamed without
 * changing the JSON. Every field is nullable and defaults to null, so one class can serve requests
 * that fill only a few fields. Under Gson's default settings, null fields are left out of the
 * JSON, and only the keys that were set are sent.
 */
package com.garnolio.fenrilin.network.request

import com.google.gson.annotations.SerializedName
import com.garnolio.fenrilin.network.request.social.PropertyRequest

/**
 * As a data class, it gets equals, hashCode, toString and copy from all these constructor
 * properties, so copy(...) can change a few fields of an existing request. Because every parameter
 * has a default, ProfileRequest() builds an empty request. The three List<String?> fields may hold
 * null entries, which Gson writes as JSON null inside the array.
 */
data class ProfileRequest(

	@SerializedName("username")
	var username: String? = null,

	@SerializedName("image")
	var image: String? = null,

	@SerializedName("lastname")
	var lastname: String? = null,

	@SerializedName("firstname")
	var firstname: String? = null,

	@SerializedName("description")
	var description: String? = null,

	@SerializedName("profession")
	var profession: String? = null,

	@SerializedName("type")
	var type: String? = null,

	@SerializedName("primary")
	var primary: String? = null,



	@SerializedName("mobile")
	var mobile: String? = null,

	@SerializedName("secondary")
	var secondary: List<String?>? = null,

	@SerializedName("telephone")
	var telephone: List<String?>? = null,

	@SerializedName("secondary_accounts")
	var secondary_accounts: List<String?>? = null,

	@SerializedName("secondary_property" )
	var secondary_property : List<PropertyRequest>? = null,

	@SerializedName("default_property")
	var default_property : PropertyRequest? = null,

	@SerializedName("old_pass")
	var old_pass: String? = null,

	@SerializedName("new_pass")
	var new_pass: String? = null,

	@SerializedName("unit_name")
	var unit_name: String? = null,

	@SerializedName("unit_id")
	var unit_id: String? = null,

	@SerializedName("public_profile")
	var public_profile: Boolean ? = null,

	@SerializedName("show_email")
	var show_email: Boolean ? = null,

	@SerializedName("show_unit")
	var show_unit: Boolean ? = null,

	@SerializedName("show_mobile")
	var show_mobile: Boolean ? = null,

	@SerializedName("show_lastname")
	var show_lastname: Boolean ? = null,

	@SerializedName("show_profession")
	var show_profession: Boolean ? = null,

	@SerializedName("show_description")
	var show_description: Boolean ? = null,

	@SerializedName("id")
	var id: String ? = null,

	@SerializedName("name")
	var name: String ? = null,

	@SerializedName("email")
	var status: String ? = null,

	@SerializedName("discussion")
	var discussion : Boolean ? = null,

	@SerializedName("recommendation")
	var recommendation : Boolean ? = null,

	@SerializedName("classified")
	var classified : Boolean ? = null,

	@SerializedName("my_event_flag")
	var my_event_flag : Boolean ? = null,

	@SerializedName("going_event_flag")
	var going_event_flag : Boolean ? = null,

	@SerializedName("messages")
	var messages : Boolean ? = null,

	@SerializedName("unit")
	var unit : String ? = null,

	@SerializedName("dob")
	var dob : String? = null,

	@SerializedName("gender")
	var gender : String? = null,

	@SerializedName("offers")
	var offers : String? = null,

	@SerializedName("lang")
	var lang : String? = null

)
