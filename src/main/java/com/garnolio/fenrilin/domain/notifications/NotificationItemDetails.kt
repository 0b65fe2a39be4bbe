/*
 * One notification's details: every field is nullable and defaults to null, so any subset of
 * fields can be given, and @Parcelize generates the Parcelable code that lets it pass through an
 * Intent or Bundle.
 */
package com.garnolio.fenrilin.domain.notifications

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * seen and the category flags are Boolean?, so null stays a third state apart from false.
 */
@Parcelize
data class NotificationItemDetails(
    val id: Int? = null,
    val notification: String? = null,
    val n_type: String? = null,
    val seen: Boolean? = null,
    val post_id: String? = null,
    val index: Int? = null,
    val notificationItemId: String? = null,
    val action: String? = null,
    val sender: NotificationSender? = null,
    val communityId: String? = null,
    val comm_name: String? = null,
    val offers: Boolean? = null,
    val myEventReply: Boolean? = null,
    val myGoingEventReply: Boolean? = null,
    val messages: Boolean? = null,
    val recommendation: Boolean? = null,
    val classified: Boolean? = null,
    val discussion: Boolean? = null,
    val ts: String? = null,
    val date: String? = null
) : Parcelable
