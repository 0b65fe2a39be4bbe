/*
 * Holds one open-or-close service request as a single value that can be written into an Android
 * Parcel and passed between components, for example in an Intent or Bundle. Every property is
 * nullable and defaults to null, so an instance can be built from partial data with named
 * arguments, and absent values stay null instead of failing. Nested users, images, comments,
 * history and items are carried along as lists or objects.
 */
package com.garnolio.fenrilin.domain.service.open_close

import android.os.Parcelable

import com.garnolio.fenrilin.domain.common.Author
import com.garnolio.fenrilin.domain.common.CommentsItem
import com.garnolio.fenrilin.domain.common.ImagesObject
import com.garnolio.fenrilin.domain.common.PropertyItem

import kotlinx.parcelize.Parcelize

/**
 * The Parcelize plugin generates the parcel writing and reading from the constructor properties,
 * so every nested type has to be parcelable too. Equality, hash code and copy also cover every
 * property, including list contents. Changing one of the var fields, such as rate or
 * requestStatus, after the item is stored in a hash-based collection therefore changes its hash.
 */
@Parcelize
data class OpenAndCloseServicePostsItem (
    val randomID: Int? = null,

    val categoryName: String? = null,

    val categoryNameAr: String? = null,

    val description: String? = null,

    val adminComment: ArrayList<AdminCommentItem>? = null,

    val commId: String? = null,

    val title: String? = null,

    val titleAr: String? = null,

    val seen: Boolean? = null,

    val commName: String? = null,

    val requestTime: String? = null,

    val categoryId: String? = null,

    val timeRange: String? = null,

    var rate: Int? = null,

    val V: Int? = null,

    val postStatus: String? = null,

    val paymentMethod: Int? = null,

    val ts: String? = null,

    val assignedTo: AssignedTo? = null,

    val lastUpdated: LastUpdated? = null,

    val images: ArrayList<ImagesObject>? = null,

    val comments: ArrayList<CommentsItem>? = null,

    val author: Author? = null,

    // Entries may be null; each one is parcelled with its own presence flag
    val history: ArrayList<HistoryItem?>? = null,

    val priority: String? = null,

    val statusLastUpdated: String? = null,

    val isWithinSevenDaysFromStartDate: Boolean? = null,

    val unit: PropertyItem? = null,

    val commentsCount: Int? = null,

    var pType: String? = null,

    var id: String? = null,

    val category: String? = null,

    val items: ArrayList<Item>? = null,

    val status: String? = null,

    val latitude: String? = null,

    val email: String? = null,

    val longitude: String? = null,

    val vendorImages: ImagesObject? = null,

    val alternativeUserName: String? = null,

    val alternativeMobileNumber: String? = null,

    val vendorName: String? = null,

    val finalPrice: String? = null,

    val estimatedPrice: String? = null,

    val code: String? = null,

    var type: String? = null,

    val start_date: String? = null,

    val end_date: String? = null,


    val approved_start_date: String? = null,

    val approved_end_date: String? = null,

    val plannedDate: String? = null,

    var dateFrom: String? = null,

    var dateTo: String? = null,

    var appointmentDate: String? = null,

    var requestStatus: String? = null

) : Parcelable
