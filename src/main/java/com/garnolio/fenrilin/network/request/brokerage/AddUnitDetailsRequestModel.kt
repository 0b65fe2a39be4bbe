/*
 * Holds the pieces of a multipart request about a unit: a list of ready-built file parts, one
 * optional text body per field, and a list of feature bodies.
 */
package com.garnolio.fenrilin.network.request.brokerage

import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * Every field is mutable and defaults to null or an empty list, so an instance can start empty and
 * be filled field by field.
 */
data class AddUnitDetailsRequestModel(
    var image: ArrayList<MultipartBody.Part> = ArrayList(),

    var unitId: RequestBody? = null,
    var unitName: RequestBody? = null,
    var unitType: RequestBody? = null,
    var type: RequestBody? = null,
    var bedrooms: RequestBody? = null,
    var bathrooms: RequestBody? = null,
    var startDate: RequestBody? = null,
    var endDate: RequestBody? = null,
    var estimatedPrice: RequestBody? = null,
    var rentTerm: RequestBody? = null,
    var description: RequestBody? = null,
    var inspectionDates: RequestBody? = null,
    var email: RequestBody? = null,
    var name: RequestBody? = null,
    var contactNumber: RequestBody? = null,
    var altContactNumber: RequestBody? = null,

    var features: ArrayList<RequestBody> = ArrayList()
)
