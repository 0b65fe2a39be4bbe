/*
 * Converts network response models for notifications and announcements into domain models.
 * mapNotifications and mapAnnouncements walk their response lists, building one domain item per
 * usable entry with an id taken from the current clock, and use the injected DateAndTimeUtils to
 * format timestamps or derive relative times. The static helpers mapImages and mapProfileImage
 * turn image responses into domain images with https-prefixed URLs, and mapAnnouncements calls
 * mapImages for each item's picture. The mapper keeps no state beyond the date utility, so calls
 * can run in any order.
 */
package app.mapping;

import strings.UrlUtils;

import app.util.DateAndTimeUtils;

import com.garnolio.fenrilin.domain.common.Author;
import com.garnolio.fenrilin.domain.common.ImagesObject;
import com.garnolio.fenrilin.domain.common.ProfileImage;
import com.garnolio.fenrilin.domain.notifications.NotificationItemDetails;
import com.garnolio.fenrilin.domain.notifications.NotificationItemModel;
import com.garnolio.fenrilin.domain.notifications.NotificationSender;
import com.garnolio.fenrilin.domain.notifications.NotificationsModel;
import com.garnolio.fenrilin.domain.notifications.announcements.AnnouncementsItemDetails;
import com.garnolio.fenrilin.domain.notifications.announcements.AnnouncementsModel;
import com.garnolio.fenrilin.manager.local.PreferenceHelper;
import com.garnolio.fenrilin.network.response.common.AuthorResponseModel;
import com.garnolio.fenrilin.network.response.common.ImagesObjectResponseModel;
import com.garnolio.fenrilin.network.response.common.ProfileImageResponseModel;
import com.garnolio.fenrilin.network.response.notifications.NotificationItemDetailsModel;
import com.garnolio.fenrilin.network.response.notifications.NotificationItemResponseModel;
import com.garnolio.fenrilin.network.response.notifications.NotificationSenderModel;
import com.garnolio.fenrilin.network.response.notifications.NotificationsResponseModel;
import com.garnolio.fenrilin.network.response.notifications.announcements.AnnouncementsItemDetailsModel;
import com.garnolio.fenrilin.network.response.notifications.announcements.AnnouncementsResponseModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import javax.inject.Inject;

public final class NotificationMapper {

    /**
     * The only dependency kept; both instance mapping methods rely on it for time text.
     */
    public final DateAndTimeUtils dateAndTimeUtils;

    @Inject
    public NotificationMapper(
            PreferenceHelper preferenceHelper,
            DateAndTimeUtils dateAndTimeUtils) {
        this.dateAndTimeUtils = dateAndTimeUtils;
    }
    
    /**
     * Builds one NotificationItemModel per entry that is non-null and has non-null details; other
     * entries are dropped, so the output may be shorter than the input and is empty for an empty
     * input.
     */
    public final NotificationsModel mapNotifications(NotificationsResponseModel notification) {
        String message = notification.getMessage();
        // The list is raw, so each element is cast; an element of another type throws
        // ClassCastException.
        Iterable responseItems = notification.getNotificationModelResponseModels();
        ArrayList<NotificationItemModel> notificationItems = new ArrayList<>();
        for (Object element : responseItems) {
            NotificationItemResponseModel it = (NotificationItemResponseModel) element;
            NotificationItemDetails notificationItemDetails = null;
            if (it != null) {
                NotificationItemDetailsModel detailsModel = it.getNotification();
                if (detailsModel != null) {
                    // The item id is taken from the current day and time of day
                    SimpleDateFormat idFormat = new SimpleDateFormat("ddHHmmss", Locale.getDefault());
                    // Example: on the 5th at 14:03:27 the pattern yields "05140327", parsed as
                    // 5140327; the largest value, 31235959, fits an int, and entries mapped within
                    // the same second get equal ids.
                    Integer itemId = Integer.parseInt(idFormat.format(new Date()));
                    String notificationText = detailsModel.getNotification();
                    Integer indexRes = detailsModel.getIndex();
                    String actionRes = detailsModel.getAction();
                    Boolean classifiedRes = detailsModel.getClassified();
                    String commNameRes = detailsModel.getComm_name();
                    String commIdRes = detailsModel.getCommunityId();
                    Boolean discussionRes = detailsModel.getDiscussion();
                    Boolean messagesRes = detailsModel.getMessages();
                    // The my-event-reply flag is read from its own getter, separately from messages.
                    Boolean eventsRes = detailsModel.getMyEventReply();
                    // getMyGoingEventReply feeds the slot named recommendationRes here, while
                    // getRecommendation separately feeds recomRes; both must keep their
                    // constructor positions.
                    Boolean recommendationRes = detailsModel.getMyGoingEventReply();
                    String nTypeRes = detailsModel.getN_type();
                    String notificationItemIdRes = detailsModel.getNotificationItemId();
                    Boolean offersRes = detailsModel.getOffers();
                    String postIdRes = detailsModel.getPost_id();
                    Boolean recomRes = detailsModel.getRecommendation();
                    Boolean seenRes = detailsModel.getSeen();
                    NotificationSenderModel senderRes = detailsModel.getSender();
                    String senderName = senderRes != null ? senderRes.getName() : null;
                    String userIdSenderRes = senderRes != null ? senderRes.getUserId() : null;
                    // A missing sender still yields a NotificationSender, with both id and name
                    // null.
                    NotificationSender sender = new NotificationSender(userIdSenderRes, senderName);
                    String tsRes = detailsModel.getTs();
                    String tsForDisplay = detailsModel.getTs();
                    // The raw timestamp is kept in tsRes, and this formatted copy becomes the last
                    // constructor argument.
                    String formattedTs = this.dateAndTimeUtils.formatDate(tsForDisplay, "dd-M-yyyy  hh:mm a", false);
                    // String.valueOf turns a null formatted value into the text "null" rather than
                    // null.
                    notificationItemDetails = new NotificationItemDetails(itemId, notificationText, nTypeRes, seenRes, postIdRes, indexRes, notificationItemIdRes, actionRes, sender, commIdRes, commNameRes, offersRes, eventsRes, recommendationRes, messagesRes, recomRes, classifiedRes, discussionRes, tsRes, String.valueOf(formattedTs));
                }
            }
            if (notificationItemDetails != null) {
                notificationItems.add(new NotificationItemModel(notificationItemDetails));
            }
        }
        // The capacity flag and message pass through unchanged; a fixed empty string fills the
        // second argument.
        Boolean max_capacity = notification.getMax_capacity();
        return new NotificationsModel(message, "", max_capacity, notificationItems);
    }

    /**
     * Accepts a null model; every field from it, the URL fields too, then becomes null.
     */
    public static ImagesObject mapImages(final ImagesObjectResponseModel imagesObject) {
        // Fields are read one by one with a null guard each, then passed in the constructor's
        // order, where the 300 URL comes first, then the original and the 160 URL.
        String imgWidth = imagesObject != null ? imagesObject.getWidth() : null;
        String imgHeight = imagesObject != null ? imagesObject.getHeight() : null;
        Integer imageType = imagesObject != null ? imagesObject.getImageType() : null;
        // Each image URL that is there gets an https scheme prefixed; a missing one stays null.
        String imgOriginal = UrlUtils.prefixIfPresent("https://", imagesObject != null ? imagesObject.getOriginal() : null);
        String imgResized160Url = UrlUtils.prefixIfPresent("https://", imagesObject != null ? imagesObject.getResized_160Url() : null);
        String imgResized300Url = UrlUtils.prefixIfPresent("https://", imagesObject != null ? imagesObject.getResized_300Url() : null);
        // Index, height in pixels and the default image are not mapped.
        return new ImagesObject(imgResized300Url, imgOriginal, imgResized160Url, imgWidth, imgHeight, null, imageType, null, null);
    }

    /**
     * The model itself must be non-null since it is dereferenced directly; a null images object
     * inside it still maps to an all-null ImagesObject.
     */
    public static ProfileImage mapProfileImage(final ProfileImageResponseModel model) {
        return new ProfileImage(mapImages(model.getImagesObjects()));
    }

    /**
     * Maps every announcement entry to one AnnouncementsItemDetails in response order; unlike
     * mapNotifications it drops no entries, and its max capacity is passed on as a string.
     */
    public final AnnouncementsModel mapAnnouncements(AnnouncementsResponseModel announcementsResponseModel) {
        String message = announcementsResponseModel.getMessage();
        String maxCapacity = announcementsResponseModel.getMax_capacity();
        Iterable announcementItems = announcementsResponseModel.getAnnouncementsModels();
        ArrayList<AnnouncementsItemDetails> announcements = new ArrayList<>();
        for (Object element : announcementItems) {
            // Entries are not null-checked, so each must be a non-null
            // AnnouncementsItemDetailsModel.
            AnnouncementsItemDetailsModel it = (AnnouncementsItemDetailsModel) element;
            // The item id is taken from the current day and time of day
            SimpleDateFormat idFormat = new SimpleDateFormat("ddHHmmss", Locale.getDefault());
            // Same clock-derived id as for notifications, so entries mapped within one second
            // share it.
            Integer id = Integer.parseInt(idFormat.format(new Date()));
            String commId = it.getCommunityId();
            String header = it.getTitle();
            String announcementItemId = it.getAnnouncementItemId();
            String content = it.getContent();
            // The image may be absent; mapImages then returns an ImagesObject whose fields are all
            // null.
            ImagesObject images = mapImages(it.getImage());
            String timeAgo = this.dateAndTimeUtils.timeAgo(it.getAnnouncementItemId());
            AuthorResponseModel authorResponseModel = it.getAuthor();
            String adminId = null;
            String memberType = authorResponseModel != null ? authorResponseModel.getMemberType() : null;
            String username = authorResponseModel != null ? authorResponseModel.getUsername() : null;
            String userId = authorResponseModel != null ? authorResponseModel.getUserId() : null;
            String email = authorResponseModel != null ? authorResponseModel.getEmail() : null;
            ArrayList<String> mobile = authorResponseModel != null ? authorResponseModel.getMobile() : null;
            // adminId gets the same null-guarded treatment as the other author fields, only
            // written as a separate check.
            if (authorResponseModel != null) {
                adminId = authorResponseModel.getAdminId();
            }
            // With no author every field is null; the author's images are not mapped.
            Author announcementAuthor = new Author(userId, adminId, username, email, memberType, mobile, null);
            // The boxed id is unboxed here because this constructor takes an int.
            AnnouncementsItemDetails announcementsItemDetails = new AnnouncementsItemDetails(id.intValue(), header, content, images, announcementItemId, commId, timeAgo, announcementAuthor);
           announcements.add(announcementsItemDetails);
        }
        return new AnnouncementsModel(message, maxCapacity, announcements);
    }
}
