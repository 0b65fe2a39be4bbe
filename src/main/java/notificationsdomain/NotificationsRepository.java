/*
 * Declares three reads, each returned as an ApiFlow of Resource: a user's notifications, a user's
 * announcements for one community in one language, and the profile images linked by a from id and
 * a to id.
 */
package notificationsdomain;

import app.flow.dropwhile.ApiFlow;
import com.garnolio.fenrilin.domain.common.ProfileImage;
import com.garnolio.fenrilin.domain.notifications.NotificationsModel;
import com.garnolio.fenrilin.domain.notifications.announcements.AnnouncementsModel;
import network.Resource;

/** Implemented by NotificationsRepositoryImpl. */
public interface NotificationsRepository {

    ApiFlow<Resource<NotificationsModel>> getAllNotifications(String userId);

    ApiFlow<Resource<AnnouncementsModel>> getAllAnnouncements(String userId, String communityId, String languageCode);

    ApiFlow<Resource<ProfileImage>> getAnnouncementsUserImages(String fromId, String toId);
}
