/*
 * Holds the signed-in user's session tokens, profile and community settings in one Android
 * Parcelable data class, so the whole object can be passed between components through a Bundle or
 * Intent. Every property is a mutable var. Almost all are nullable with null defaults, but
 * gateScheduleDate, beachScheduleDate and shortcuts have no default and must be supplied at
 * construction.
 */
package com.garnolio.fenrilin.domain.authentication

import android.os.Parcelable
import com.garnolio.fenrilin.domain.common.CommunityItem
import com.garnolio.fenrilin.domain.common.ImagesObject
import com.garnolio.fenrilin.domain.common.PhonesData
import com.garnolio.fenrilin.domain.common.PropertiesData
import com.garnolio.fenrilin.domain.common.ScheduleDate
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the parcel write and read code from the primary-constructor properties, so
 * the tokens travel with the rest of the fields. As a data class, equals and hashCode also use
 * every one of these properties, so changing any var changes the result of both.
 */
@Parcelize
data class SignedInUser (
    var accessToken: String? = null,
    var refreshToken: String? = null,
    var name: String? = null,
    var properties: PropertiesData? = null,
    var communityId: String? = null,
    var images: ImagesObject? = null,
    var image: String? = null,
    var member_id: String? = null,
    var verified: Boolean? = null,
    var email: String? = null,
    var communityName: String? = null,
    var message: String? = null,
    var communities: ArrayList<CommunityItem>? = null,
    var communityImage: String? = null,
    var communitySettings: Long? = null,
    var communitySettings1: Long? = null,
    var financialBlockSettings: Long? = null,
    var limitedProfile: Boolean? = null,
    var limitedProfileSettings: Long? = null,
    var firstname: String? = null,
    var lastname: String? = null,
    var bpMaxInvites: Int? = null,
    var bpMaxDays: Int? = null,
    var gpMaxDays: Int? = null,
    var reOpenClosedRequestsLimit: Int? = null,
    var socialStatus: Int? = null,
    var firstLogin: Boolean? = null,
    var longitude: String? = null,
    var latitude: String? = null,
    var radius: String? = null,
    var phones: PhonesData? = null,
    var gateScheduleDate: ArrayList<ScheduleDate>,
    var beachScheduleDate: ArrayList<ScheduleDate>,
    var shortcuts: Shortcuts,
    var brokerageOnboarding: Boolean? = null,
    var brokerageSupportNumber: String? = null,
    var complexVerify: Boolean? = null
) : Parcelable
