package com.garnolio.fenrilin.domain.service

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Services(
    val services: ArrayList<ServicesItem>? = null,
    val message: String? = null,
    val duplicateRequestFlag: Boolean? = false
) : Parcelable
