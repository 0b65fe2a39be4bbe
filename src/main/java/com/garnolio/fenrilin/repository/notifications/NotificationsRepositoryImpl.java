/*
 * Serves notifications, announcements and announcement user images as ApiFlow streams of Resource
 * results. The constructor stores the service, notification mapper, resource provider, network
 * manager and error handler in public final fields. Each method captures this repository and its
 * arguments in a lambda. Only when the returned ApiFlow is collected is a new flow block built and
 * invoked with the collector and continuation.
 */
package com.garnolio.fenrilin.repository.notifications;

import app.flow.dropwhile.ApiFlow;

import app.mapping.NotificationMapper;

import notificationsdomain.NotificationsRepository;

import network.NetworkManager;

import com.garnolio.fenrilin.manager.local.PreferenceHelper;
import com.garnolio.fenrilin.manager.local.ResourceProvider;
import com.garnolio.fenrilin.network.ApiService;
import com.garnolio.fenrilin.network.HandleApiError;
import com.garnolio.fenrilin.domain.common.ProfileImage;
import com.garnolio.fenrilin.domain.notifications.NotificationsModel;
import com.garnolio.fenrilin.domain.notifications.announcements.AnnouncementsModel;

import network.Resource;

public final class NotificationsRepositoryImpl implements NotificationsRepository {

    public final ApiService apiService;
    public final NotificationMapper mapper;
    public final ResourceProvider resourceProvider;
    public final NetworkManager contextProvider;
    public final HandleApiError handleApiError;

    /**
     * Stores the collaborators without checking them, so a null one only shows up when a flow
     * block uses it during collection.
     */
    public NotificationsRepositoryImpl(ApiService apiService,
                                       NotificationMapper mapper,
                                       ResourceProvider resourceProvider,
                                       NetworkManager contextProvider,
                                       HandleApiError handleApiError,
                                       PreferenceHelper preferenceHelper){

        this.apiService = apiService;
        this.mapper = mapper;
        this.resourceProvider = resourceProvider;
        this.contextProvider = contextProvider;
        this.handleApiError = handleApiError;

    }


    @Override
    public ApiFlow<Resource<NotificationsModel>> getAllNotifications(final String userId) {
        return new ApiFlow<>((collector, continuation) ->
                new AllNotificationsFlow(this, userId).invoke(collector, continuation));
    }

    @Override
    public ApiFlow<Resource<AnnouncementsModel>> getAllAnnouncements(final String userId,
                                       final String communityId,
                                       final String languageCode) {
        // languageCode is passed to the block before userId and communityId, which differs from
        // the method's own parameter order; since all three are strings, a swap here would compile
        // and go unnoticed.
        return new ApiFlow<>((collector, continuation) ->
                new AllAnnouncementsFlow(this, languageCode, userId, communityId).invoke(collector, continuation));
    }

    @Override
    public ApiFlow<Resource<ProfileImage>> getAnnouncementsUserImages(final String fromId,
                                              final String toId) {
        // The from and to ids are handed to the block in the same order they arrive.
        return new ApiFlow<>((collector, continuation) ->
                new AnnouncementsUserImagesFlow(this, fromId, toId).invoke(collector, continuation));
    }


}
