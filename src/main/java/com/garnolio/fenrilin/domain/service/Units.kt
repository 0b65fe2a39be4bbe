/*
 * Parcelable holder of a nullable unit value and a message, both null by default.
 */
package com.garnolio.fenrilin.domain.service

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Units(
    val unit: Unit? = null,
    val message: String? = null
) : Parcelable
