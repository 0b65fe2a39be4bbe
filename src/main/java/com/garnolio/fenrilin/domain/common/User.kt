/*
 * Holds a user's access and refresh tokens, profile, community settings, location, pass limits and
 * pass schedules as one mutable record that Android components can pass to each other as a
 * Parcelable.
 */
package com.garnolio.fenrilin.domain.common

import android.os.Parcelable
import androidx.annotation.Keep
import com.garnolio.fenrilin.domain.shop.MerchantData
import kotlinx.parcelize.Parcelize

/**
 * Parcelize builds the Parcel writing and reading from the constructor properties only, so a new
 * field must be a constructor parameter, and its type must be parcelable, for it to be carried.
 * Keep stops code shrinking from removing or renaming the class. Both Boolean flags and every Int
 * field except typeUser default to false or 0 rather than null.
 */
@Keep
@Parcelize
data class User(
    var accessToken: String? = null,
    var refreshToken: String? = null,
    var name: String? = null,
    var typeUser: Int? = null,
    var userTypeName: String? = null,
    var properties:PropertiesData? = null,
    var communityId: String? = null,
    var images: ImagesObject? = null,
    var image: String? = null,
    var member_id: String? = null,
    var verified: Boolean? = false,
    var email: String? = null,
    var communityName: String? = null,
    var message: String? = null,
    var communities:ArrayList<CommunityItem>? = null,
    var communityImage: String? = null,
    var comm_settings: Int? = 0,
    var firstname: String? = null,
    var lastname: String? = null,
    var communityTheme: CommunityTheme? = null,
    var bp_maxInvites: Int? = 0, // beach_pass max allowed invites
    var bp_maxDays: Int? = 0, //beach_pass max allowed days
    var gp_maxDays: Int? = 0, //gate_pass max allowed days
    var reOpenClosedRequestsLimit: Int? = 0,
    var socialStatus: Int? = 0,
    var firstLogin: Boolean? = false,
    var longitude: String? = null,
    var latitude: String? = null,
    var radius: String? = null,
    var merchantData: MerchantData? = null,
    var phones:PhonesData? = null,
    var gate_passSchedule: ArrayList<ScheduleDate>? = null,
    var beach_passSchedule: ArrayList<ScheduleDate>? = null,
) : Parcelable
