/*
 * Turns a Retrofit HttpException into a Pair of a success flag and a user-facing message, chosen
 * by HTTP status code and by caller flags that mark the kind of request. Error bodies are parsed
 * with Gson into ErrorResponse or StatusResponseModel through the type tokens beside this class,
 * and parse failures fall back to string resources. Only a 401 can yield true: it runs
 * refreshToken, which stores new tokens or, on an HTTP failure, wipes saved data and opens
 * authentication. A 420 invite reply also leaves a mapped Status in a public field.
 */
package com.garnolio.fenrilin.network

import app.mapper3.ResponseMapper
import app.util.StringUtils
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.Gson
import com.garnolio.fenrilin.domain.common.Status
import com.garnolio.fenrilin.manager.local.ApplicationID
import com.garnolio.fenrilin.manager.local.FlavorParams
import com.garnolio.fenrilin.manager.local.PreferenceHelper
import com.garnolio.fenrilin.manager.local.ResourceProvider
import com.garnolio.fenrilin.network.request.authentication.RefreshTokenRequestModel
import com.garnolio.fenrilin.network.response.ErrorResponse
import com.garnolio.fenrilin.network.response.common.StatusResponseModel
import com.garnolio.fenrilin.presentation.base.BaseApplication
import com.garnolio.fenrilin.presentation.ui.authentication.AuthenticationActivity
import launcher.ActivityLauncher
import com.garnolio.marsaBaghush.R
import network.NetworkManager
import android.content.Context
import javax.inject.Inject
import javax.inject.Singleton
import retrofit2.HttpException

/**
 * Singleton, so the field below is shared by every caller; the injected Context must be the
 * BaseApplication because refreshToken casts it.
 */
@Singleton
class HandleApiError @Inject constructor(private val context: Context,
                                         private val preferenceHelper: PreferenceHelper,
                                         private val networkManager: NetworkManager,
                                         private val service: ApiService,
                                         private val domainMapper: ResponseMapper,
                                         private val resourceProvider: ResourceProvider) {
    /**
     * Set only by the 420 invite branch when the message contains user_registration; nothing here
     * resets it, so an older value remains after other errors.
     */
    var inviteHouseholdMemberResponseModel: Status? = null

    /**
     * Returns true only when the refresh call answers with a non-empty refresh token and both
     * tokens are saved; offline it shows a toast and returns false without calling the service.
     * Exceptions other than HttpException are not caught here and reach the caller of
     * handleApiErrors.
     */
    private suspend fun refreshToken(): Boolean {
        if (!networkManager.isNetworkAvailable) {
            StringUtils.showToast(context, resourceProvider.getString(R.string.no_internet_connection))
            return false
        } else {
            try {
            // The request is filled from stored preferences, so it carries the refresh token and
            // community last saved.
            val request = RefreshTokenRequestModel()
            request.device_token = preferenceHelper.firebaseInstanceID
            request.refreshToken = preferenceHelper.getRefreshToken()
            request.platform = "android"
            request.client_id = "YOUR_CLIENT_ID"
            request.client_secret = "YOUR_CLIENT_SECRET"
            request.grant_type = "refresh_token"
            request.community_id = preferenceHelper.getCommunityId()
            request.community_name = preferenceHelper.communityName

            val signInResponseModel =  service.refreshToken(request)

            // An empty refresh token counts as failure and leaves the stored tokens untouched.
            if (signInResponseModel.refreshToken.isNotEmpty()) {
                preferenceHelper.saveAccessToken(signInResponseModel.accessToken)
                preferenceHelper.saveRefreshToken(signInResponseModel.refreshToken)
                return true
            } else
                return false
            } catch (httpException: HttpException) {
                // Refresh failed: sign the user out and return to authentication
                FirebaseMessaging.getInstance().token

                // Saved data is cleared and the logged-in flag dropped before navigating, so the
                // authentication screen starts signed out.
                preferenceHelper.clearSavedData()
                preferenceHelper.setLoggedIn(false)

                // With no current activity the sign-out still happens but no screen is opened.
                val topActivity = (context as BaseApplication).currentActivity
                if (topActivity != null)
                    ActivityLauncher.startActivity(topActivity, AuthenticationActivity::class.java, null)
                return false
            }
        }
    }

    /**
     * Flags pick message variants: isNoUserCheck for 500 and 420, isInviteHousehold for 420,
     * isEmailLookup and isCodeLookup for 404, isSignIn for 403. The first value is false
     * everywhere except 401, where it reports the refresh result.
     */
    suspend fun handleApiErrors(httpException: HttpException, isSignIn: Boolean = false, isEmailLookup: Boolean = false,
                                isCodeLookup: Boolean = false, isInviteHousehold: Boolean = false,
                                isNoUserCheck: Boolean = false): Pair<Boolean, String> {
        when (httpException.code()) {
            500 -> {
                // A no-user check turns any 500 into the check-email message without reading the
                // body.
                return if (isNoUserCheck)
                    Pair(false, resourceProvider.getString(R.string.register_brisavan_check_email))
                else {
                    // Only the Dorra app ID parses the 500 body; every other app ID gets the
                    // generic error.
                    if (FlavorParams.APP_ID == ApplicationID.Dorra.appID) {
                        if (httpException.response()?.errorBody() != null) {
                            var errorBody = ""
                            // If reading the body throws, the exception text becomes the body,
                            // which then fails to parse and gives the generic error.
                            try {
                                errorBody = httpException.response()?.errorBody()?.string().toString()
                            } catch (e: java.lang.Exception) {
                                errorBody = e.toString()
                            }

                            try {
                                val errorType = DorraErrorResponseTypeToken().type
                                val response: ErrorResponse =
                                    Gson().fromJson(errorBody, errorType)

                                // A null message throws here and is caught below; message "404"
                                // (length 3) maps to the owner-ID error, while a one-character
                                // message gives the generic error.
                                if (response.message!!.length > 1) {
                                    if (response.message == "404")
                                        Pair(false, resourceProvider.getString(R.string.register_dorra_owner_id_error))
                                    else
                                        Pair(false, resourceProvider.getString(R.string.generic_error))
                                } else
                                    Pair(false, resourceProvider.getString(R.string.generic_error))
                            } catch (e: Exception) {
                                Pair(false, resourceProvider.getString(R.string.generic_error))
                            }
                        } else
                            Pair(false, resourceProvider.getString(R.string.generic_error))
                    } else
                        Pair(false, resourceProvider.getString(R.string.generic_error))
                }
            }
            502 -> {
                return Pair(false, resourceProvider.getString(R.string.generic_error))
            }
            420 -> {
                // If neither flag is set, or the no-user body is null, control leaves the when and
                // the generic error at the end is returned.
                if (isInviteHousehold) {
                    return try {
                        val errorType = InviteMemberTypeToken().type
                        // An empty body can make Gson return null, and the !! below then throws
                        // into the catch, giving the not-allowed message.
                        val status: StatusResponseModel = Gson().fromJson(httpException.response()?.errorBody()?.charStream(), errorType)

                        if (status?.message!!.length > 1) {
                            if (status.message!!.contains("user_registration")) {
                                // The mapped status is left in the shared field for later reads.
                                inviteHouseholdMemberResponseModel = domainMapper.toMemberStatus(status)
                                Pair(false, resourceProvider.getString(R.string.manage_users_invite_household_already_registered))
                            } else
                                Pair(false, resourceProvider.getString(R.string.generic_error))
                        } else
                            Pair(false, resourceProvider.getString(R.string.generic_error))
                    } catch (e: Exception) {
                        Pair(false, resourceProvider.getString(R.string.api_error_not_allowed))
                    }
                } else if (isNoUserCheck) {
                    if (httpException.response()?.errorBody() != null) {
                        try {
                            val errorType = NoUserTypeToken().type
                            val status: StatusResponseModel = Gson().fromJson(httpException.response()?.errorBody()?.charStream(), errorType)

                            return if (status?.message!!.length > 1) {
                                // Only a message containing "no user" is passed through as the
                                // text itself; others get the generic error.
                                if (status.message!!.contains("no user")) {
                                    Pair(false, status.message.toString())
                                } else
                                    Pair(false, resourceProvider.getString(R.string.generic_error))
                            } else
                                Pair(false, resourceProvider.getString(R.string.generic_error))
                        } catch (e: Exception) {
                            return Pair(false, resourceProvider.getString(R.string.api_error_not_allowed))
                        }
                    }
                }
            }
            422 -> {
                return Pair(false, resourceProvider.getString(R.string.generic_error))
            }
            404 -> {
                // Lookup flags are checked in order, so with both set the email message wins.
                return when {
                    isEmailLookup -> Pair(false, resourceProvider.getString(R.string.email_not_found))
                    isCodeLookup -> Pair(false, resourceProvider.getString(R.string.code_not_found))
                    else -> Pair(false, resourceProvider.getString(R.string.not_found))
                }
            }
            400 -> {
                // A parsed message longer than one character is shown as is; a null body skips
                // parsing and gives the generic error.
                if (httpException.response()?.errorBody() != null) {
                    return try {
                        val errorType = StatusResponseTypeToken().type
                        val status: StatusResponseModel = Gson().fromJson(httpException.response()?.errorBody()?.charStream(), errorType)

                        if (status?.message!!.length > 1)
                            Pair(false, status.message!!)
                        else
                            Pair(false, resourceProvider.getString(R.string.generic_error))
                    } catch (e: Exception) {
                        Pair(false, resourceProvider.getString(R.string.api_error_not_allowed))
                    }
                }
                return Pair(false, resourceProvider.getString(R.string.generic_error))
            }
            401 -> {
                // True means new tokens are stored; the message is left empty.
                val tokenRefreshed = refreshToken()
                return Pair(tokenRefreshed, "")
            }
            403 -> {
                if (httpException.response()?.errorBody() != null) {
                    var errorBody = ""
                    try {
                        errorBody = httpException.response()?.errorBody()?.string().toString()
                    } catch (e: java.lang.Exception) {
                        errorBody = e.toString()
                    }

                    // A parse failure or null message ends in the empty catch and falls through to
                    // the flag-based defaults below.
                    try {
                        val errorType = ErrorResponseTypeToken().type
                        val response: ErrorResponse =
                            Gson().fromJson(errorBody, errorType)

                        return if (response.message!!.length > 1) {
                            Pair(false, response.message!!)
                        } else
                            Pair(false, resourceProvider.getString(R.string.generic_error))
                    } catch (e: Exception) {
                        // unreadable body: fall back to the default message below
                    }
                }

                // For sign-in, a 403 without a usable message reads as wrong credentials.
                return if (isSignIn)
                    Pair(false, resourceProvider.getString(R.string.incorrect_email_password))
                else
                    Pair(false, resourceProvider.getString(R.string.api_error_not_allowed))
            }
            else -> {
                return Pair(false, resourceProvider.getString(R.string.generic_error))
            }
        }
        // Reached only when the 420 branch does not return.
        return Pair(false, resourceProvider.getString(R.string.generic_error))
    }
}
