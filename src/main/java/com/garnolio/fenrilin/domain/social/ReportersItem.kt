/*
 * Parcelable record of a reporter's id, username and email, each null by default.
 */
package com.garnolio.fenrilin.domain.social

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class ReportersItem(
    var userId: String? = null,

    var username: String? = null,

    var email: String? = null
) : Parcelable
