/*
 * Wraps the profile endpoints of ApiService in cold flows of Resource states that a caller
 * collects. Each public method checks connectivity first, then emits Loading, calls one endpoint
 * and emits Success with the mapped result. HTTP, I/O and other failures become Failed or Error
 * states with localized text. When HandleApiError reports an expired session, the method calls
 * itself again and forwards that new flow's states. getProfile also copies the fetched profile
 * into PreferenceHelper through saveProfileToPreferences before it reports success.
 */
package com.garnolio.fenrilin.repository.profile

import app.profilemapping.ProfileMapper
import com.garnolio.fenrilin.domain.common.CommunityItem
import com.garnolio.fenrilin.domain.common.PropertyItem
import com.garnolio.fenrilin.domain.common.Status
import com.garnolio.fenrilin.domain.profile.ProfileDataModel
import com.garnolio.fenrilin.manager.local.PreferenceHelper
import com.garnolio.fenrilin.manager.local.ResourceProvider
import com.garnolio.fenrilin.network.ApiService
import com.garnolio.fenrilin.network.HandleApiError
import com.garnolio.fenrilin.network.request.ProfileRequest
import com.garnolio.marsaBaghush.R
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import network.NetworkManager
import network.Resource
import okhttp3.MultipartBody
import retrofit2.HttpException
import java.io.IOException

/**
 * Holds no mutable state of its own; the shared state is what PreferenceHelper stores, which
 * getProfile both reads the user id from and writes the profile into.
 */
class ProfileRepositoryImpl(
    private val apiService: ApiService,
    private val responseMapper: ProfileMapper,
    private val resourceProvider: ResourceProvider,
    private val networkMonitor: NetworkManager,
    private val handleApiError: HandleApiError,
    private val preferenceHelper: PreferenceHelper,
) : ProfileRepository {
    /**
     * Nothing runs until the returned flow is collected, and each collection makes a fresh
     * request. States arrive as Loading, then one of Success, Failed or Error; the offline branch
     * emits only Error.
     */
    override fun uploadImage(
        userId: String,
        picture: MultipartBody.Part
    ): kotlinx.coroutines.flow.Flow<network.Resource<Status>> = flow {
        // Offline is reported before Loading, so a collector may see an Error with no Loading
        // before it.
        if (!networkMonitor.isConnected()) {
            this.emit(Resource.Error(resourceProvider.getString(R.string.no_internet_connection)))
            return@flow
        }
        try {
            this.emit(Resource.Loading())

            // The mapper turns the raw response into Status; a throw from either the call or the
            // mapper lands in the catches below.
            val response = apiService.updateProfilePicture(userId, picture)
            this.emit(
                Resource.Success(responseMapper.toStatus(response))
            )
        } catch (httpError: HttpException) {
            // The pair is (session expired, user-facing message). The message is emitted below
            // only when the session did not expire; a repeat after a refresh emits its own states.
            val (sessionExpired, message) = handleApiError.handleApiErrors(httpError)
            // The repeat collects a brand-new flow of the same method with the same arguments, so
            // the collector sees a second Loading and whatever the repeat ends with. The repeat
            // checks connectivity again and repeats once more whenever the handler reports expiry
            // again.
            if (sessionExpired) {
                // Session expired: call the request again
                return@flow emitAll(uploadImage(userId, picture))
            }

            httpError.printStackTrace()
            // Failed carries the handler's message and the number 2, while the I/O and generic
            // branches below use Error with a resource string instead.
            this.emit(
                Resource.Failed(message, 2)
            )
        } catch (networkError: IOException) {
            // IOException is caught ahead of Exception, its supertype; in the other order I/O
            // failures would get the generic message.
            networkError.printStackTrace()
            this.emit(
                Resource.Error(resourceProvider.getString(R.string.network_error))
            )
        } catch (exception: Exception) {
            // Any other exception, such as one from the mapper, ends in the generic message and is
            // not printed.
            this.emit(
                Resource.Error(resourceProvider.getString(R.string.generic_error))
            )
        }
    }

    /**
     * Same state sequence and error handling as uploadImage, but the request goes through
     * apiService.changeLanguage.
     */
    override fun updateProfile(request: ProfileRequest): kotlinx.coroutines.flow.Flow<network.Resource<Status>> = flow {
        if (!networkMonitor.isConnected()) {
            this.emit(Resource.Error(resourceProvider.getString(R.string.no_internet_connection)))
            return@flow
        }
        try {
            this.emit(Resource.Loading())

            val response = apiService.changeLanguage(request)
            this.emit(
                Resource.Success(responseMapper.toStatus(response))
            )
        } catch (httpError: HttpException) {
            val (sessionExpired, message) = handleApiError.handleApiErrors(httpError)
            if (sessionExpired) {
                // Session expired: call the request again
                return@flow emitAll(updateProfile(request))
            }

            httpError.printStackTrace()
            this.emit(
                Resource.Failed(message, 2)
            )
        } catch (networkError: IOException) {
            networkError.printStackTrace()
            this.emit(
                Resource.Error(resourceProvider.getString(R.string.network_error))
            )
        } catch (exception: Exception) {
            this.emit(
                Resource.Error(resourceProvider.getString(R.string.generic_error))
            )
        }
    }

    /**
     * Loads the profile for the user id stored in PreferenceHelper, caches it locally and then
     * emits it.
     */
    override fun getProfile(): kotlinx.coroutines.flow.Flow<network.Resource<ProfileDataModel>> = flow {
        if (!networkMonitor.isConnected()) {
            this.emit(Resource.Error(resourceProvider.getString(R.string.no_internet_connection)))
            return@flow
        }
        try {
            this.emit(Resource.Loading())

            val response = apiService.getProfile( preferenceHelper.userId)
            val profileDataModel = responseMapper.toProfileDataModel(response)
            // Saving happens before Success is emitted, so collectors that read preferences after
            // Success see the new values. If the save throws, for example on a null properties
            // list, the generic catch emits Error instead, and preferences already written before
            // the throw stay written.
            saveProfileToPreferences(profileDataModel)



            this.emit(
                Resource.Success(profileDataModel)
            )
        } catch (httpError: HttpException) {
            val (sessionExpired, message) = handleApiError.handleApiErrors(httpError)
            if (sessionExpired) {
                // Session expired: call the request again
                return@flow emitAll(getProfile())
            }

            httpError.printStackTrace()
            this.emit(
                Resource.Failed(message, 2)
            )
        } catch (networkError: IOException) {
            networkError.printStackTrace()
            this.emit(
                Resource.Error(resourceProvider.getString(R.string.network_error))
            )
        } catch (exception: Exception) {
            this.emit(
                Resource.Error(resourceProvider.getString(R.string.generic_error))
            )
        }
    }

    /**
     * Sends the request through apiService.changeAddress; states follow the same order as
     * uploadImage.
     */
    override fun saveProfile(request: ProfileRequest): kotlinx.coroutines.flow.Flow<network.Resource<Status>> = flow {
        if (!networkMonitor.isConnected()) {
            this.emit(Resource.Error(resourceProvider.getString(R.string.no_internet_connection)))
            return@flow
        }
        try {
            this.emit(Resource.Loading())

            val response = apiService.changeAddress(request)
            this.emit(
                Resource.Success(responseMapper.toStatus(response))
            )
        } catch (httpError: HttpException) {
            val (sessionExpired, message) = handleApiError.handleApiErrors(httpError)
            if (sessionExpired) {
                // Session expired: call the request again
                return@flow emitAll(saveProfile(request))
            }

            httpError.printStackTrace()
            this.emit(
                Resource.Failed(message, 2)
            )
        } catch (networkError: IOException) {
            networkError.printStackTrace()
            this.emit(
                Resource.Error(resourceProvider.getString(R.string.network_error))
            )
        } catch (exception: Exception) {
            this.emit(
                Resource.Error(resourceProvider.getString(R.string.generic_error))
            )
        }
    }

    /**
     * Marked suspend although the body only builds a flow; the call itself does no network work,
     * which starts when the flow is collected.
     */
    override suspend fun changePassword(
        userId: String,
        request: ProfileRequest
    ): kotlinx.coroutines.flow.Flow<network.Resource<Status>> = flow {
        if (!networkMonitor.isConnected()) {
            this.emit(Resource.Error(resourceProvider.getString(R.string.no_internet_connection)))
            return@flow
        }
        try {
            this.emit(Resource.Loading())

            val response = apiService.changePassword(userId, request)
            this.emit(
                Resource.Success(responseMapper.toStatus(response))
            )
        } catch (httpError: HttpException) {
            val (sessionExpired, message) = handleApiError.handleApiErrors(httpError)
            if (sessionExpired) {
                // Session expired: call the request again
                return@flow emitAll(changePassword(userId, request))
            }

            httpError.printStackTrace()
            this.emit(
                Resource.Failed(message, 2)
            )
        } catch (networkError: IOException) {
            networkError.printStackTrace()
            this.emit(
                Resource.Error(resourceProvider.getString(R.string.network_error))
            )
        } catch (exception: Exception) {
            this.emit(
                Resource.Error(resourceProvider.getString(R.string.generic_error))
            )
        }
    }

    /**
     * Same shape as changePassword, sending the request through apiService.editAbout.
     */
    override suspend fun editAbout(userId: String, request: ProfileRequest): kotlinx.coroutines.flow.Flow<network.Resource<Status>> = flow {
        if (!networkMonitor.isConnected()) {
            this.emit(Resource.Error(resourceProvider.getString(R.string.no_internet_connection)))
            return@flow
        }
        try {
            this.emit(Resource.Loading())

            val response = apiService.editAbout(userId, request)
            this.emit(
                Resource.Success(responseMapper.toStatus(response))
            )
        } catch (httpError: HttpException) {
            val (sessionExpired, message) = handleApiError.handleApiErrors(httpError)
            if (sessionExpired) {
                // Session expired: call the request again
                return@flow emitAll(editAbout(userId, request))
            }

            httpError.printStackTrace()
            this.emit(
                Resource.Failed(message, 2)
            )
        } catch (networkError: IOException) {
            networkError.printStackTrace()
            this.emit(
                Resource.Error(resourceProvider.getString(R.string.network_error))
            )
        } catch (exception: Exception) {
            this.emit(
                Resource.Error(resourceProvider.getString(R.string.generic_error))
            )
        }
    }

    /**
     * Same shape as changePassword, sending the request through apiService.editContacts.
     */
    override suspend fun editContacts(userId: String, request: ProfileRequest): kotlinx.coroutines.flow.Flow<network.Resource<Status>> = flow {
        if (!networkMonitor.isConnected()) {
            this.emit(Resource.Error(resourceProvider.getString(R.string.no_internet_connection)))
            return@flow
        }
        try {
            this.emit(Resource.Loading())

            val response = apiService.editContacts(userId, request)
            this.emit(
                Resource.Success(responseMapper.toStatus(response))
            )
        } catch (httpError: HttpException) {
            val (sessionExpired, message) = handleApiError.handleApiErrors(httpError)
            if (sessionExpired) {
                // Session expired: call the request again
                return@flow emitAll(editContacts(userId ,request))
            }

            httpError.printStackTrace()
            this.emit(
                Resource.Failed(message, 2)
            )
        } catch (networkError: IOException) {
            networkError.printStackTrace()
            this.emit(
                Resource.Error(resourceProvider.getString(R.string.network_error))
            )
        } catch (exception: Exception) {
            this.emit(
                Resource.Error(resourceProvider.getString(R.string.generic_error))
            )
        }
    }


    // Member types: 0 owner, 1 resident, 2 primary tenant, 3 secondary tenant
    private fun saveProfileToPreferences(profileDataModel: ProfileDataModel) {


        // Rebuilds the cached profile data from one fetched model; both local lists are saved only
        // when they end up non-empty.
        val myActiveProperties = ArrayList<PropertyItem>()
        val myCommunities = ArrayList<CommunityItem>()

        // The !! throws if the user, the properties or the item list is null; that throw is
        // outside the per-item try and propagates to getProfile's generic catch.
        for (i in profileDataModel.profileUserDataModel?.propertiesDataModel?.propertyItems!!.indices) {

            // An exception while checking one item is printed and that item is skipped, so the
            // remaining items are still examined.
            try {
                // Keeps items whose memberType is 0, 1, 2 or 3 and whose status equals "active".
                // For example, memberType 2 with "active" is kept, while memberType 2 with
                // "inactive" or memberType 5 with "active" is dropped.
                if (profileDataModel.profileUserDataModel!!.propertiesDataModel?.propertyItems!![i].memberType != null &&
                    (
                            profileDataModel.profileUserDataModel!!.propertiesDataModel?.propertyItems!![i].memberType == 0
                                    || profileDataModel.profileUserDataModel!!.propertiesDataModel?.propertyItems!![i].memberType == 2
                                    || profileDataModel.profileUserDataModel!!.propertiesDataModel?.propertyItems!![i].memberType == 1
                                    || profileDataModel.profileUserDataModel!!.propertiesDataModel?.propertyItems!![i].memberType == 3
                            )
                    && profileDataModel.profileUserDataModel!!.propertiesDataModel?.propertyItems!![i].status.equals(
                        "active"
                    )
                ) {
                    myActiveProperties.add(profileDataModel.profileUserDataModel!!.propertiesDataModel?.propertyItems!![i])
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }







        // Picks the user type from the first active item in list order with memberType 0 to 3,
        // then stops. Example: items (0, inactive), (3, active), (0, active) give Secondary
        // Tenant, because the second item matches first. If no item matches, saveUserType is not
        // called and the earlier stored type remains.
        for (propertyItem: PropertyItem in profileDataModel.profileUserDataModel!!.propertiesDataModel?.propertyItems!!) {

                if (
                    (propertyItem.memberType != null && propertyItem.memberType == 0) && propertyItem.status.equals(
                        "active"
                    )
                ) {
                    preferenceHelper.saveUserType("Owner")
                    break

                } else if ((propertyItem.memberType != null && propertyItem.memberType == 1) && propertyItem.status.equals(
                        "active"
                    )
                ) {
                    preferenceHelper.saveUserType("Resident")
                    break

                } else if ((propertyItem.memberType != null && propertyItem.memberType == 2) && propertyItem.status.equals(
                        "active"
                    )
                ) {
                    preferenceHelper.saveUserType("Primary Tenant")
                    break

                } else if ((propertyItem.memberType != null && propertyItem.memberType == 3) && propertyItem.status.equals(
                        "active"
                    )
                ) {
                    preferenceHelper.saveUserType("Secondary Tenant")

                    break

            }
        }


        // An empty result skips the save, so a previously stored list of active properties is kept
        // rather than cleared; the same holds for communities below.
        if (myActiveProperties.size > 0) preferenceHelper.saveMyActiveProperties(
            myActiveProperties
        )


        // The !! on communities throws if the list itself is null, and that throw is outside the
        // inner try.
        for (j: Int in profileDataModel.communities!!.indices) {
            try {
                // A null entry makes !! throw, which is caught, so only that entry is skipped; for
                // example, entries a, null, b store a and b.
                myCommunities.add(profileDataModel.communities!![j]!!)

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        if (myCommunities.size > 0) preferenceHelper.saveMyCommunities(myCommunities)

        preferenceHelper.saveOriginalProfileImage(profileDataModel.profileUserDataModel!!.imagesDataModel?.original)

        preferenceHelper.saveResizedProfileImage(profileDataModel.profileUserDataModel!!.imagesDataModel?.resized_160Url)


        // Unlike the filtered list above, this stores every property item, inactive ones included.
        preferenceHelper.saveMyProperties(profileDataModel.profileUserDataModel!!.propertiesDataModel?.propertyItems!!)

        // The default property supplies both the id here and the name below; a missing default
        // property passes null for both.
        preferenceHelper.saveUserPropertyId(profileDataModel.profileUserDataModel!!.propertiesDataModel?.defaultProperty?.unitId)

        preferenceHelper.saveUserProperty(profileDataModel.profileUserDataModel!!.propertiesDataModel?.defaultProperty?.unitName)

        preferenceHelper.saveUserVerified(profileDataModel.profileUserDataModel!!.verified)


        preferenceHelper.saveCommunityId(profileDataModel.profileUserDataModel!!.communityId)


        // Joined with one space; a null part is rendered as the text null in a Kotlin string
        // template, so firstname Ana with a null lastname gives "Ana null".
        preferenceHelper.saveUsername("${profileDataModel.profileUserDataModel!!.firstname} ${profileDataModel.profileUserDataModel!!.lastname}")

        // Takes only the first mobile number; an empty or missing list gives null.
        preferenceHelper.saveUserMobileNumber(
            profileDataModel.profileUserDataModel!!.contactDetailsDataModel?.phones?.mobile?.firstOrNull()
        )

        preferenceHelper.saveUserSocialStatus(profileDataModel.profileUserDataModel!!.blockSocial)


        preferenceHelper.saveDateOfBirth(profileDataModel.profileUserDataModel!!.dob)

        preferenceHelper.saveProfileAbout(
            profileDataModel.profileUserDataModel!!.description
        )

    }
}
