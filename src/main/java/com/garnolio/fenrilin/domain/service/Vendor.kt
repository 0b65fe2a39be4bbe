/*
 * Parcelable vendor record of an images object, a name and a description, each nullable.
 */
package com.garnolio.fenrilin.domain.service

import android.os.Parcelable
import com.garnolio.fenrilin.domain.common.ImagesObject
import kotlinx.parcelize.Parcelize

@Parcelize
data class Vendor(
    val images: ImagesObject? = null,
    val name: String? = null,
    val description: String? = null
) : Parcelable
