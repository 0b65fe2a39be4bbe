/*
 * Parcelable person record of user id, name and email; every field is nullable and defaults to
 * null.
 */
package com.garnolio.fenrilin.domain.service.open_close

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Assigner(
    val userId: String? = null,
    val name: String? = null,
    val email: String? = null
) : Parcelable
