/*
 * Parcelable record with optional name, id, email and ts strings, all null by default.
 */
package com.garnolio.fenrilin.domain.service

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class FinancialBlockHistory(
    val name: String? = null,
    val id: String? = null,
    val email: String? = null,
    val ts: String? = null
) : Parcelable
