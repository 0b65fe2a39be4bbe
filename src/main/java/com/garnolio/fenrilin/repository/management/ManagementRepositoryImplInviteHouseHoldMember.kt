/*
 * Wraps the household-invite API call in a cold flow of Resource states. Offline yields one Error;
 * otherwise Loading comes first, then Success from ResponseMapper or an error state picked by
 * exception type. An HTTP error that handleApiErrors flags for token refresh re-runs the whole
 * call instead.
 */
package com.garnolio.fenrilin.repository.management

import app.mapper3.ResponseMapper
import com.garnolio.fenrilin.domain.common.Status
import com.garnolio.fenrilin.network.request.management.InviteRequestModel
import com.garnolio.fenrilin.utils.UserTypeCase
import com.garnolio.marsaBaghush.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import network.Resource
import retrofit2.HttpException
import java.io.IOException

internal suspend fun ManagementRepositoryImpl.inviteHouseHoldMember(model: InviteRequestModel): Flow<Resource<Status>> =
    flow {
        // Checked before Loading, so an offline collector never sees a Loading state.
        if (!contextProvider.isConnected) {
            emit(Resource.Error(resourceProvider.getString(R.string.no_internet_connection)))
            return@flow
        }
        try {
            emit(Resource.Loading())
            val result = apiService.inviteHouseHoldMember(model)
            emit(Resource.Success(ResponseMapper.toStatus(result)))
        } catch (error: HttpException) {
            // isInviteHousehold is true only when the request type equals UserTypeCase.OWNER's
            // string form.
            val (shouldRefreshToken, message) = handleApiError.handleApiErrors(
                error,
                isInviteHousehold = model.type == UserTypeCase.OWNER.toString(),
            )
            if (shouldRefreshToken) {
                // The retry re-collects a fresh call with the same model, so collectors get a
                // second Loading.
                emitAll(inviteHouseHoldMember(model))
                return@flow
            }
            error.printStackTrace()
            // inviteHouseholdMemberResponseModel is read only after handleApiErrors has run on
            // this error.
            emit(Resource.Failed(message,handleApiError.inviteHouseholdMemberResponseModel))
        } catch (error: IOException) {
            error.printStackTrace()
            emit(Resource.Error(resourceProvider.getString(R.string.network_error)))
        } catch (error: Exception) {
            emit(Resource.Error(resourceProvider.getString(R.string.generic_error)))
        }
    }
