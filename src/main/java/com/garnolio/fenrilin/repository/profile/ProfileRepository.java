/*
 * Declares the profile operations: loading the profile, changing the password, editing about and
 * contact details, updating and saving the profile, and uploading an image, all giving Resource
 * results through a Flow.
 */
package com.garnolio.fenrilin.repository.profile;

import kotlinx.coroutines.flow.Flow;

import com.garnolio.fenrilin.domain.common.Status;
import com.garnolio.fenrilin.domain.profile.ProfileDataModel;
import com.garnolio.fenrilin.network.request.ProfileRequest;

import network.Resource;

import kotlin.coroutines.Continuation;

import retrofit2.http.Body;

import okhttp3.MultipartBody;

/**
 * Most calls return a Flow, but changePassword, editAbout and editContacts are
 * suspending-style methods that take a Continuation and yield a Flow of Resource<Status>.
 */
public interface ProfileRepository {

    Flow<Resource<ProfileDataModel>> getProfile();

    /**
     * The Object return and trailing Continuation are the JVM shape of a Kotlin suspend function:
     * the result is either the Flow itself or the coroutine-suspended marker, in which case the
     * Flow is delivered later through the continuation.
     */
    Object changePassword(final String userId, @Body final ProfileRequest request,
                          final Continuation<? super Flow<? extends Resource<Status>>> continuation);

    Object editAbout(final String userId, @Body final ProfileRequest request, final Continuation<? super Flow<? extends Resource<Status>>> continuation);

    Object editContacts(final String userId, @Body final ProfileRequest request,
                          final Continuation<? super Flow<? extends Resource<Status>>> continuation);

    Flow<Resource<Status>> updateProfile(final ProfileRequest request);

    /**
     * type travels as a plain string alongside a single OkHttp multipart part that carries the
     * upload.
     */
    Flow<Resource<Status>> uploadImage(final String type, final MultipartBody.Part request);

    Flow<Resource<Status>> saveProfile(final ProfileRequest request);

}
