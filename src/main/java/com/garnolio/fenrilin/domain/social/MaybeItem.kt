/*
 * Parcelable pair of user id and name, both null by default.
 */
package com.garnolio.fenrilin.domain.social

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class MaybeItem(
        var userId: String?=null,
        var name:String?=null
) : Parcelable
