/*
 * Bundles social content into one parcelable payload: lists of posts, ads, comments, banners,
 * events and deals, plus single post and event slots.
 */
package com.garnolio.fenrilin.domain.social

import android.os.Parcelable

import com.garnolio.fenrilin.domain.common.AdsItem
import com.garnolio.fenrilin.domain.common.CommentsItem
import com.garnolio.fenrilin.domain.discover.Deals

import kotlinx.parcelize.Parcelize

/**
 * All fields are nullable; banners, homeEvents, events and deals start as empty lists, others as
 * null.
 */
@Parcelize
data class Posts(
    var maxCapacity: String? = null,

    var posts: ArrayList<PostItem>? = null,

    var adsItems: ArrayList<AdsItem>? = null,

    var commentsCapacity: String? = null,

    var post: PostItem? = null,

    var comments: ArrayList<CommentsItem>? = null,

    var banners: ArrayList<Banner>? = ArrayList(),

    var homeEvents: ArrayList<Event>? = ArrayList(),

    var events: ArrayList<Event>? = ArrayList(),

    var event: Event? = null,

    var deals: ArrayList<Deals>? = ArrayList()

) : Parcelable
