/*
 * Parcelable comment record with the commenter's user id, name and email, the comment text, an id
 * and a ts string.
 */
package com.garnolio.fenrilin.domain.service.open_close

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AdminCommentItem(
    val userId: String? = null,
    val name: String? = null,
    val comment: String? = null,
    val id: String? = null,
    val email: String? = null,
    val ts: String? = null
) : Parcelable
