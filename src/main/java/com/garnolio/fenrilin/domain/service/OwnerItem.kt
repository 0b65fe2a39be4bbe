/*
 * Parcelable owner record of nullable fields; type, name and ids are read-only, while
 * delegateGate, uses, used and imagesObject can be reassigned.
 */
package com.garnolio.fenrilin.domain.service

import android.os.Parcelable
import com.garnolio.fenrilin.domain.common.ImagesObject
import kotlinx.parcelize.Parcelize

@Parcelize
data class OwnerItem(
    val userType: Int? = null,
    val userTypeCase: String? = null,
    var delegateGate: Boolean? = null,

    val name: String? = null,
    val _id: String? = null,
    val id: String? = null,
    val identityId: String? = null,

    var uses: Int? = null,
    var used: Boolean? = null,

    var imagesObject: ImagesObject? = null
) : Parcelable
