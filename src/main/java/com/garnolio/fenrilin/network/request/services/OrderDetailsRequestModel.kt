/*
 * Groups the pieces of a multipart order request: image and audio file parts from OkHttp's
 * MultipartBody, plus text fields wrapped as RequestBody. Every field has a default, so callers
 * fill in only what applies to a given order.
 */
package com.garnolio.fenrilin.network.request.services

import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * The images list starts empty and other fields start null. Description and type are read-only, so
 * changing them needs copy(). That copy shares the same images list rather than a new one.
 */
data class OrderDetailsRequestModel(
    var images: ArrayList<MultipartBody.Part> = arrayListOf(),
    var title: RequestBody? = null,
    var title_ar: RequestBody? = null,
    val description: RequestBody? = null,
    val type: RequestBody? = null,
    var permissionId: RequestBody? = null,
    var category: RequestBody? = null,
    var categoryId: RequestBody? = null,
    var unit_name: RequestBody? = null,
    var unit_id: RequestBody? = null,
    var request_time: RequestBody? = null,
    var serviceTimeRange: RequestBody? = null,
    var time_range: RequestBody? = null,
    var start_date: RequestBody? = null,
    var end_date: RequestBody? = null,
    var code: RequestBody? = null,
    var contact_number: RequestBody? = null,
    var email: RequestBody? = null,
    var items: RequestBody? = null,
    var alternativeMobile: RequestBody? = null,
    var alternativeUserName: RequestBody? = null,
    var paymentMethod: RequestBody? = null,
    var vendorId: RequestBody? = null,
    var vendorName: RequestBody? = null,
    var audio: MultipartBody.Part? = null,
    var latitude: RequestBody? = null,
    var longitude: RequestBody? = null,
    var location: RequestBody? = null,
    var location_flag: RequestBody? = null,
    var slotId: RequestBody? = null,
)
