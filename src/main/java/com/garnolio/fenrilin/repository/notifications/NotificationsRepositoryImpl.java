package com.garnolio.fenrilin.repository.notifications;

import app.flow.dropwhile.ApiFlow;

import app.mapping.NotificationMapper;

import notificationsdomain.NotificationsRepository;

import network.NetworkManager;

import com.garnolio.fenrilin.manager.local.PreferenceHelper;
import com.garnolio.fenrilin.manager.local.ResourceProvider;
import com.garnolio.fenrilin.network.ApiService;
import com.garnolio.fenrilin.network.HandleApiError;

/**
 * Same pattern as the other repositories: every call returns a lazy ApiFlow over a generated block
 * holding this instance.
 */
public final class NotificationsRepositoryImpl implements NotificationsRepository {

    public final ApiService apiService;
    public final NotificationMapper dataSource;
    public final ResourceProvider resourceProvider;
    public final NetworkManager contextProvider;
    public final HandleApiError handleApiError;

    /**
     * The PreferenceHelper argument is accepted but not stored, so nothing in this class can read
     * preferences.
     */
    public NotificationsRepositoryImpl(ApiService apiService,
                                       NotificationMapper dataSource,
                                       ResourceProvider resourceProvider,
                                       NetworkManager contextProvider,
                                       HandleApiError handleApiError,
                                       PreferenceHelper preferenceHelper){

        this.apiService = apiService;
        this.dataSource = dataSource;
        this.resourceProvider = resourceProvider;
        this.contextProvider = contextProvider;
        this.handleApiError = handleApiError;

    }


    @Override
    public ApiFlow getAllNotifications(final String userId) {
        return new ApiFlow(new NotificationsRepositoryImpl$getAllNotifications$2(
                this, userId, null));
    }

    @Override
    public ApiFlow getAllAnnouncements(final String userId,
                                       final String communityId,
                                       final String languageCode) {
        // The block receives languageCode first, then userId and communityId, which differs from
        // this method's parameter order; keep that order if the block's signature changes.
        return new ApiFlow(new NotificationsRepositoryImpl$getAllAnnouncements$2(
                this, languageCode, userId, communityId, null));
    }

    @Override
    public ApiFlow getAnnouncementsUserImages(final String fromId,
                                              final String toId) {
        // fromId and toId are forwarded unchanged and in order.
        return new ApiFlow(new NotificationsRepositoryImpl$getAnnouncementsUserImages$2(
                this, fromId, toId, null));
    }


}
