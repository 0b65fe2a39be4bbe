/*
 * Parcelable event record made of nullable fields: a title and its _ar variant, description and
 * terms, start and end dates and times in raw and formatted forms, a location with coordinates as
 * strings, and contact details. It also holds the author, lists of comment, going and reporter
 * entries, a logo and images.
 */
package com.garnolio.fenrilin.domain.social

import android.os.Parcelable
import com.garnolio.fenrilin.domain.common.Author
import com.garnolio.fenrilin.domain.common.CommentsItem
import com.garnolio.fenrilin.domain.common.ImagesObject
import kotlinx.parcelize.Parcelize

/**
 * postTitle is the only var, so it alone can be reassigned after construction; every list is a
 * nullable ArrayList, so readers must handle null as well as empty.
 */
@Parcelize
data class Event(
    val visibility: Boolean? = null,
    val communityId: Int? = null,
    val eventId: String? = null,
    var postTitle: String? = null,
    val postTitleAr: String? = null,
    val description: String? = null,
    val termsAndCondition: String? = null,
    val startDate: String? = null,
    val endDate: String? = null,
    val startDateFormatted: String? = null,
    val displayEndDate: String? = null,
    val startTime: String? = null,
    val endTime: String? = null,
    val startTimeFormatted: String? = null,
    val displayEndTime: String? = null,
    val location: String? = null,
    val longitude: String? = null,
    val latitude: String? = null,
    val website: String? = null,
    val email: String? = null,
    val contactNumber: String? = null,
    val createdDate: String? = null,
    val providerId: String? = null,
    val author: Author? = null,
    val commentsItems: ArrayList<CommentsItem>? = null,
    val goingItems: ArrayList<GoingItem>? = null,
    val reportersItems: ArrayList<ReportersItem>? = null,
    val logo: ImagesObject? = null,
    val images: ArrayList<ImagesObject>? = null
) : Parcelable
