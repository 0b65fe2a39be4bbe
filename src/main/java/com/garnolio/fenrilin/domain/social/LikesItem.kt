/*
 * Holds one liker's details with posId; every field is nullable and defaults to null, and
 * @Parcelize generates the Parcelable code.
 */
package com.garnolio.fenrilin.domain.social

import android.os.Parcelable
import com.garnolio.fenrilin.domain.common.ImagesObject
import kotlinx.parcelize.Parcelize

@Parcelize
data class LikesItem(
    var posId: String?=null,

    var user_id: String?=null,

    var user_email: String? = null,

    var userName: String? = null,

    var memberType: String? = null,

    var imagesObject: ImagesObject? = null

) : Parcelable
