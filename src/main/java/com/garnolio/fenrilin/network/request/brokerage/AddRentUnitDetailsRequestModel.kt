/*
 * Carries the details of a rent unit listing as a Parcelable, including its images as Bitmaps and
 * its features as strings, so the whole listing can be passed in a Bundle or Intent.
 */
package com.garnolio.fenrilin.network.request.brokerage

import android.graphics.Bitmap
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AddRentUnitDetailsRequestModel(

    var image: ArrayList<Bitmap> = ArrayList(),
    var unitId: String? = null,
    var unitName: String? = null,
    var unitType: String? = null,
    var type: String? = null,
    var bedrooms: String? = null,
    var bathrooms: String? = null,
    var startDate: String? = null,
    var endDate: String? = null,
    var estimatedPrice: String? = null,
    var rentTerm: String? = null,
    var description: String? = null,
    var inspectionDates: String? = null,
    var email: String? = null,
    var name: String? = null,
    var contactNumber: String? = null,
    var altContactNumber: String? = null,
    var features: ArrayList<String> = ArrayList()
) : Parcelable
