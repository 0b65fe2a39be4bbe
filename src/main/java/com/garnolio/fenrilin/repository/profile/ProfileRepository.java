package com.garnolio.fenrilin.repository.profile;

import app.flow.dropwhile.ApiFlow;
import app.flow.dropwhile.Flow;

import com.garnolio.fenrilin.domain.common.Status;
import com.garnolio.fenrilin.network.request.ProfileRequest;

import network.Resource;

import coroutines.Continuation;

import http.Body;

import okhttp3.MultipartBody;

/**
 * Most calls return an ApiFlow, but changePassword, editAbout and editContacts are
 * suspending-style methods that take a Continuation and yield a Flow of Resource<Status>.
 */
public interface ProfileRepository {

    ApiFlow getProfile();

    /**
     * The Body annotation on the request marks it as the HTTP body in the same way the service
     * interface does.
     */
    Object changePassword(final String userId, @Body final ProfileRequest request,
                          final Continuation<? super Flow<? extends Resource<Status>>> continuation);

    Object editAbout(final String userId, @Body final ProfileRequest request, final Continuation<? super Flow<? extends Resource<Status>>> continuation);

    Object editContacts(final String userId, @Body final ProfileRequest request,
                          final Continuation<? super Flow<? extends Resource<Status>>> continuation);

    ApiFlow updateProfile(final ProfileRequest request);

    /**
     * type is passed separately from the multipart part that carries the image.
     */
    ApiFlow uploadImage(final String type, final MultipartBody.Part request);

    ApiFlow saveProfile(final ProfileRequest request);

}
