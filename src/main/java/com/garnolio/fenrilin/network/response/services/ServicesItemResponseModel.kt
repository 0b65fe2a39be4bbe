/*
 * Holds one service record decoded from JSON by Gson, with each property bound to its JSON key
 * through SerializedName rather than its Kotlin name. The Parcelize plugin generates the
 * Parcelable code, so a whole record, including its nested author, vendor, schedule, image and
 * attached-document models, can be handed between Android components. Those nested types must
 * themselves be supported by Parcelize, for example by being Parcelable, or the generated code
 * will not compile.
 */
package com.garnolio.fenrilin.network.response.services

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.garnolio.fenrilin.network.response.common.AuthorResponseModel
import com.garnolio.fenrilin.network.response.common.ImagesObjectResponseModel
import com.garnolio.fenrilin.network.response.common.ScheduleItemResponseModel
import com.garnolio.fenrilin.network.response.requests.AttachDocsResponseModel

import kotlinx.parcelize.Parcelize

/**
 * Every constructor parameter has a default, so Kotlin also emits a no-argument constructor. Gson
 * can build the object through it, and keys absent from the JSON keep their defaults: null for
 * every property except warranty, which stays false. The var properties can still be reassigned
 * after parsing, while the val ones cannot.
 */
@Parcelize
data class ServicesItemResponseModel(
    @SerializedName("images")
    val images: ImagesObjectResponseModel? = null,

    @SerializedName("title")
    val title: String? = null,

    @SerializedName("title_ar")
    val titleAr: String? = null,

    @SerializedName("credit_card_delivery")
    val creditCardDelivery: Boolean? = null,

    @SerializedName("__v")
    val V: Int? = null,

    @SerializedName("_id")
    val id: String? = null,

    @SerializedName("sort_order")
    val sortOrder: Int? = null,

    @SerializedName("email")
    val email: String? = null,

    @SerializedName("description_ar")
    val descriptionAr: String? = null,

    @SerializedName("comm_id")
    var commId: String? = null,

    @SerializedName("author")
    var author: AuthorResponseModel? = null,

    @SerializedName("description")
    var description: String? = null,

    @SerializedName("category_id")
    var categoryId: String? = null,

    @SerializedName("cost")
    var cost: String? = null,

    @SerializedName("working_days")
    var workingDays: String? = null,

    @SerializedName("working_hours")
    var workingHours: String? = null,

    @SerializedName("contact_number")
    var contactNumber: String? = null,

    @SerializedName("service_type")
    var serviceType: String? = null,

    @SerializedName("type")
    var type: String? = null,

    @SerializedName("time_range")
    var servicesTimeRanges: ArrayList<String>? = null,

    @SerializedName("schedule")
    var serviceScheduleItems: ArrayList<ScheduleItemResponseModel>? = null,

    @SerializedName("vendor")
    var vendor: VendorResponseModel? = null,

    @SerializedName("warranty")
    var warranty: Boolean = false,


    @SerializedName("external_id")
    var externalId: String? = null,

    @SerializedName("attatch_doc")
    var attachedDocuments: ArrayList<AttachDocsResponseModel>? = null,
    @SerializedName("code")
    var code: String? = null,
    @SerializedName("terms")
    var terms: String? = null,


    @SerializedName("image_mandatory")
    var imageMandatory: Boolean ? = null ,

    @SerializedName("unit_delivered_flag")
    var unitDeliveryFlag: String? = null
    ) : Parcelable
