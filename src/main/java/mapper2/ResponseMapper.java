/*
 * Converts network response models into domain objects, with one entry point per kind of response:
 * service lists, open and close service posts, a unit, and status messages. Shared static helpers
 * map authors and images, and most of the other mappers reuse them. Each mapper walks the
 * response, null-checks the nested parts it treats as optional, copies fields into the domain
 * constructors and fills the positions it has no data for with null or zero. Only the two instance
 * methods use injected state: mapServices reads the selected language from preferenceHelper to
 * pick English or Arabic text, and mapOpenAndCloseServices asks dateAndTimeUtils for each
 * comment's date text. Both also give every mapped item an integer id taken from the clock, so
 * their output depends on when they run.
 */
package mapper2;

import com.garnolio.fenrilin.domain.common.AdsItem;
import com.garnolio.fenrilin.domain.common.Author;
import com.garnolio.fenrilin.domain.common.CommentsItem;
import com.garnolio.fenrilin.domain.common.ImagesObject;
import com.garnolio.fenrilin.domain.common.PropertyItem;
import com.garnolio.fenrilin.domain.common.ScheduleItem;
import com.garnolio.fenrilin.domain.common.ScheduleTime;
import com.garnolio.fenrilin.domain.common.Status;
import com.garnolio.fenrilin.domain.requests.AttachDocs;
import com.garnolio.fenrilin.domain.service.FinancialBlockHistory;
import com.garnolio.fenrilin.domain.service.OwnerItem;
import com.garnolio.fenrilin.domain.service.Services;
import com.garnolio.fenrilin.domain.service.ServicesItem;
import com.garnolio.fenrilin.domain.service.Unit;
import com.garnolio.fenrilin.domain.service.Units;
import com.garnolio.fenrilin.domain.service.Vendor;
import com.garnolio.fenrilin.domain.service.open_close.AdminCommentItem;
import com.garnolio.fenrilin.domain.service.open_close.AssignedTo;
import com.garnolio.fenrilin.domain.service.open_close.Assigner;
import com.garnolio.fenrilin.domain.service.open_close.HistoryItem;
import com.garnolio.fenrilin.domain.service.open_close.Item;
import com.garnolio.fenrilin.domain.service.open_close.LastUpdated;
import com.garnolio.fenrilin.domain.service.open_close.OpenAndCloseServicePostsItem;
import com.garnolio.fenrilin.domain.service.open_close.OpenAndCloseServices;
import com.garnolio.fenrilin.manager.local.PreferenceHelper;
import com.garnolio.fenrilin.network.response.common.AdsItemResponseModel;
import com.garnolio.fenrilin.network.response.common.AuthorResponseModel;
import com.garnolio.fenrilin.network.response.common.CommentsItemResponseModel;
import com.garnolio.fenrilin.network.response.common.ImagesObjectResponseModel;
import com.garnolio.fenrilin.network.response.common.PropertyItemResponseModel;
import com.garnolio.fenrilin.network.response.common.ScheduleItemResponseModel;
import com.garnolio.fenrilin.network.response.common.ScheduleTimeResponseModel;
import com.garnolio.fenrilin.network.response.common.StatusResponseModel;
import com.garnolio.fenrilin.network.response.requests.AttachDocsResponseModel;
import com.garnolio.fenrilin.network.response.services.FinancialBlockHistoryResponseModel;
import com.garnolio.fenrilin.network.response.services.OwnerItemResponseModel;
import com.garnolio.fenrilin.network.response.services.ServicesItemResponseModel;
import com.garnolio.fenrilin.network.response.services.ServicesResponseModel;
import com.garnolio.fenrilin.network.response.services.UnitResponseModel;
import com.garnolio.fenrilin.network.response.services.UnitsResponseModel;
import com.garnolio.fenrilin.network.response.services.VendorResponseModel;
import com.garnolio.fenrilin.network.response.services.open_close.AdminCommentItemResponseModel;
import com.garnolio.fenrilin.network.response.services.open_close.AssignedToResponseModel;
import com.garnolio.fenrilin.network.response.services.open_close.AssignerResponseModel;
import com.garnolio.fenrilin.network.response.services.open_close.HistoryItemResponseModel;
import com.garnolio.fenrilin.network.response.services.open_close.ItemResponseModel;
import com.garnolio.fenrilin.network.response.services.open_close.LastUpdatedResponseModel;
import com.garnolio.fenrilin.network.response.services.open_close.OpenAndCloseServicePostsItemResponseModel;
import com.garnolio.fenrilin.network.response.services.open_close.OpenAndCloseServicesResponseModel;
import com.garnolio.fenrilin.utils.Language;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import javax.inject.Inject;

import app.util.DateAndTimeUtils;

import strings.Strings;


/* Maps network response models to domain models. */
public final class ResponseMapper {
    /**
     * Read only by mapServices, which asks it for the selected language code on every service item
     * to choose between English and Arabic titles, descriptions and vendor text.
     */
    public final PreferenceHelper preferenceHelper;
    /**
     * Used only by mapOpenAndCloseServices to turn each comment into the date text stored on its
     * CommentsItem; the static mappers cannot reach it.
     */
    public final DateAndTimeUtils dateAndTimeUtils;

    /**
     * Both collaborators are supplied by the injector and kept in final fields, so one mapper
     * instance keeps the same language source and date helper for its whole life.
     */
    @Inject
    public ResponseMapper(PreferenceHelper preferenceHelper, DateAndTimeUtils dateAndTimeUtils) {
        this.preferenceHelper = preferenceHelper;
        this.dateAndTimeUtils = dateAndTimeUtils;
    }

    /**
     * A null model is allowed: every field then becomes null and an Author with all-null data is
     * still returned, so callers always get an object rather than null.
     */
    public static Author mapAuthor(AuthorResponseModel model) {
        String memberType = model != null ? model.getMemberType() : null;
        String username = model != null ? model.getUsername() : null;
        String userId = model != null ? model.getUserId() : null;
        String email = model != null ? model.getEmail() : null;
        ArrayList mobile = model != null ? model.getMobile() : null;
        // Only user id, username, email, member type and mobile come from the response; the second
        // and last constructor positions have no source here and are passed as null.
        return new Author(userId, null, username, email, memberType, mobile, null);
    }

    /**
     * Null-tolerant like mapAuthor: a missing image object gives an ImagesObject whose fields are
     * all derived from null, which lets callers map optional image fields without checking them
     * first.
     */
    public static ImagesObject mapImages(ImagesObjectResponseModel model) {
        String width = model != null ? model.getWidth() : null;
        String height = model != null ? model.getHeight() : null;
        Integer imageType = model != null ? model.getImageType() : null;
        String original = Strings.prefixIfPresent("https://", model != null ? model.getOriginal() : null);
        String resized160 = Strings.prefixIfPresent("https://", model != null ? model.getResized_160Url() : null);
        String resized300 = Strings.prefixIfPresent("https://", model != null ? model.getResized_300Url() : null);
        // The constructor takes the 300-pixel URL first, then the original, then the 160-pixel
        // URL; keep this order if fields are added, because all three are plain Strings and a swap
        // would still compile.
        return new ImagesObject(resized300, original, resized160, width, height, null, imageType, null, null);
    }

    /**
     * Unlike mapAuthor and mapImages, this method reads from model without a null check, so
     * callers must pass a non-null status response.
     */
    public static Status mapStatus(StatusResponseModel model) {
        String message = model.getMessage();
        Iterable<AdsItemResponseModel> adsItems = model.getAdsItems();
        ArrayList<AdsItem> ads = new ArrayList<>();
        // A missing ads list gives an empty ads list on the Status rather than null, so consumers
        // can iterate it directly.
        if (adsItems != null) {
            for (AdsItemResponseModel adModel : adsItems) {
                String endDate = adModel.getEndDate();
                String startDate = adModel.getStartDate();
                String id = adModel.getId();
                String name = adModel.getName();
                String displayName = adModel.getName();
                // Each ad's image goes through mapImages, so an ad with no image still gets a
                // non-null ImagesObject.
                ImagesObject image = mapImages(adModel.getImagesObjects());
                String locationOnApp = adModel.getLocationOnApp();
                String webSite = adModel.getWebSite();
                ads.add(new AdsItem(id, name, displayName, startDate, endDate, webSite, locationOnApp, image));
            }
        }
        // Of the many Status positions, only the message (first) and the ads list are filled; the
        // three integer positions are set to zero and all others to null.
        return new Status(message, null, null, null, null, null, null, null, null, null, null, null, 0, 0, 0, null,
                null, null, null, null, null, null, null, ads, null, null, null, null);
    }

    /**
     * The response itself must be non-null, but its nested unit may be missing; in that case every
     * unit field becomes null, the owners list is empty, and a Unit and a Units object are still
     * built around the message.
     */
    public static Units mapUnits(UnitsResponseModel response) {
        UnitResponseModel unitResponseModel = response.getUnitResponseModel();
        // Stays null and serves as the fallback for delivered when there is no unit, the same
        // value the other fields get from their ternaries.
        String missing = null;
        String status = unitResponseModel != null ? unitResponseModel.getStatus() : null;
        Integer version = unitResponseModel != null ? unitResponseModel.getV() : null;
        String commId = unitResponseModel != null ? unitResponseModel.getCommId() : null;
        String id = unitResponseModel != null ? unitResponseModel.getId() : null;
        String startDate = unitResponseModel != null ? unitResponseModel.getStartDate() : null;
        String type = unitResponseModel != null ? unitResponseModel.getType() : null;
        String address = unitResponseModel != null ? unitResponseModel.getAddress() : null;
        String externalId = unitResponseModel != null ? unitResponseModel.getExternalId() : null;
        Integer assigned = unitResponseModel != null ? unitResponseModel.getAssigned() : null;
        Integer bpMaxInvites = unitResponseModel != null ? unitResponseModel.getBpMaxInvites() : null;
        String financeUser = unitResponseModel != null ? unitResponseModel.getFinanceUser() : null;
        Integer financialBlock = unitResponseModel != null ? unitResponseModel.getFinancialBlock() : null;
        FinancialBlockHistoryResponseModel financialBlockHistoryResponseModel;
        // The financial block history is read only when the unit exists; its four fields are then
        // read from it only when it is itself present.
        if (unitResponseModel != null) {
            financialBlockHistoryResponseModel = unitResponseModel.getFinancialBlockHistoryResponseModel();
        } else {
            financialBlockHistoryResponseModel = null;
        }
        String historyId = financialBlockHistoryResponseModel != null ? financialBlockHistoryResponseModel.getId() : null;
        String historyTs = financialBlockHistoryResponseModel != null ? financialBlockHistoryResponseModel.getTs() : null;
        String historyEmail = financialBlockHistoryResponseModel != null ? financialBlockHistoryResponseModel.getEmail() : null;
        String historyName = financialBlockHistoryResponseModel != null ? financialBlockHistoryResponseModel.getName() : null;
        // Built in every case, so the Unit always holds a history object; with no history in the
        // response its name, id, email and timestamp are all null.
        FinancialBlockHistory history = new FinancialBlockHistory(historyName, historyId, historyEmail, historyTs);
        Integer gatePassMaxInvites = unitResponseModel != null ? unitResponseModel.getGatePassMaxInvites() : null;
        String active = unitResponseModel != null ? unitResponseModel.isActive() : null;
        Integer numberUserInUnit = unitResponseModel != null ? unitResponseModel.getNumberUserInUnit() : null;
        Iterable<OwnerItemResponseModel> ownerResponseModel;
        if (unitResponseModel != null) {
            // The owners list is fetched only from a present unit; a null list and a missing unit
            // both end with an empty owners list.
            ownerResponseModel = unitResponseModel.getOwnerResponseModel();
        } else {
            ownerResponseModel = null;
        }
        ArrayList<OwnerItem> owners = new ArrayList<>();
        if (ownerResponseModel != null) {
            // Entries of the owners list may be null: each getter is guarded, so a null entry
            // still adds an OwnerItem with all-null fields instead of being skipped.
            for (OwnerItemResponseModel model : ownerResponseModel) {
                String ownerName = model != null ? model.getName() : null;
                String ownerId = model != null ? model.getId() : null;
                Integer userType = model != null ? model.getUserType() : null;
                String ownerObjectId = model != null ? model.get_id() : null;
                String identityId = model != null ? model.getIdentityId() : null;
                // Only user type, name, the underscore id, id and identity id come from the
                // response; the other five positions are null.
                owners.add(new OwnerItem(userType, null, null, ownerName, ownerObjectId, ownerId, identityId, null, null,
                        null));
            }
        }
        String phaseId = unitResponseModel != null ? unitResponseModel.getPhaseId() : null;
        String rentEndDate = unitResponseModel != null ? unitResponseModel.getRentEndDate() : null;
        String rentStartDate = unitResponseModel != null ? unitResponseModel.getRentStartDate() : null;
        Integer rentStatus = unitResponseModel != null ? unitResponseModel.getRentStatus() : null;
        String rentValue = unitResponseModel != null ? unitResponseModel.getRentValue() : null;
        String specs = unitResponseModel != null ? unitResponseModel.getSpecs() : null;
        String unitNo = unitResponseModel != null ? unitResponseModel.getUnitNo() : null;
        Boolean warranty = unitResponseModel != null ? unitResponseModel.getWarranty() : null;
        String latitude = unitResponseModel != null ? unitResponseModel.getLatitude() : null;
        String longitude = unitResponseModel != null ? unitResponseModel.getLongitude() : null;
        String delivered = unitResponseModel != null ? unitResponseModel.getDelivered() : missing;
        // Argument order follows the Unit constructor, not the order the fields were read above;
        // many neighbouring positions share a type, so a reordering mistake would still compile.
        Unit unit = new Unit(history, gatePassMaxInvites, rentStatus, externalId, phaseId, commId, type, specs, version,
                warranty, bpMaxInvites, startDate, owners, address, active, rentStartDate, rentEndDate,
                numberUserInUnit, financialBlock, unitNo, financeUser, rentValue, assigned, id, status, latitude,
                longitude, delivered);
        // The message is read from the outer response, so it is present even when the nested unit
        // is missing.
        String message = response.getMessage();
        return new Units(unit, message);
    }

    /**
     * Turns the posts list into OpenAndCloseServicePostsItem objects in response order. Null post
     * entries are dropped, and the max-capacity flag is passed through unchanged. The response
     * itself must be non-null.
     */
    public final OpenAndCloseServices mapOpenAndCloseServices(OpenAndCloseServicesResponseModel response) {
        Boolean maxCapacity = response.getMaxCapacity();
        Iterable<OpenAndCloseServicePostsItemResponseModel> posts = response.getPosts();
        ArrayList<OpenAndCloseServicePostsItem> postItems = new ArrayList<>();
        if (posts != null) {
            for (OpenAndCloseServicePostsItemResponseModel model : posts) {
                // Null entries in posts are skipped, so the result may hold fewer items than the
                // response.
                if (model != null) {
                    // Local id built from the current day and time
                    Locale locale = Locale.getDefault();
                    // The pattern gives day of month, hour, minute and second as eight digits: the
                    // 7th at 14:23:05 becomes "07142305", which parseInt turns into 7142305.
                    String timestamp = new SimpleDateFormat("ddHHmmss", locale).format(new Date());
                    // The largest value the pattern can produce, "31235959", fits in an int, so
                    // parseInt cannot overflow. Posts mapped within the same second get the same
                    // value.
                    int generatedId = Integer.parseInt(timestamp);
                    String id = model.getId();
                    Iterable<ImagesObjectResponseModel> images = model.getImages();
                    ArrayList<ImagesObject> imageItems = new ArrayList<>();
                    if (images != null) {
                        for (ImagesObjectResponseModel imageModel : images) {
                            imageItems.add(mapImages(imageModel));
                        }
                    }
                    String description = model.getDescription();
                    String commId = model.getCommId();
                    // mapAuthor accepts null, so a post without an author still carries a non-null
                    // Author.
                    Author author = mapAuthor(model.getAuthor());
                    Integer v = model.getV();
                    String title = model.getTitle();
                    String email = model.getEmail();
                    String status = model.getStatus();
                    String ts = model.getTs();
                    Boolean seen = model.getSeen();
                    Iterable<CommentsItemResponseModel> comments = model.getComments();
                    ArrayList<CommentsItem> commentItems = new ArrayList<>();
                    if (comments != null) {
                        for (CommentsItemResponseModel commentModel : comments) {
                            // Comment entries are dereferenced without a null check, unlike post
                            // and order item entries, so the comments list must not contain nulls.
                            String memberType = commentModel.getMemberType();
                            String user_email = commentModel.getUser_email();
                            String user_id = commentModel.getUser_id();
                            String userName = commentModel.getUserName();
                            String comment = commentModel.getComment();
                            String commentId = commentModel.getId();
                            ImagesObject commentImage = mapImages(commentModel.getImagesObject());
                            int index = commentModel.getIndex();
                            // The date text is produced by dateAndTimeUtils.timeAgo from the
                            // comment's id, not from a timestamp field; the same id is also stored
                            // as commentId.
                            String commentDate = dateAndTimeUtils.timeAgo(commentModel.getId());
                            commentItems.add(new CommentsItem(commentId, user_id, user_email, comment, userName, index,
                                    memberType, commentImage, null, null, commentDate));
                        }
                    }
                    Iterable<ItemResponseModel> itemResponseModels = model.getItemResponseModels();
                    ArrayList<Item> orderItems = new ArrayList<>();
                    if (itemResponseModels != null) {
                        for (ItemResponseModel itemModel : itemResponseModels) {
                            // Order item entries are null-checked, and null entries are dropped
                            // from orderItems.
                            if (itemModel != null) {
                                String itemId = itemModel.getId();
                                String name = itemModel.getName();
                                String externalId = itemModel.getExternalId();
                                String price = itemModel.getPrice();
                                String quantity = itemModel.getQuantity();
                                orderItems.add(new Item(quantity, price, name, externalId, itemId));
                            }
                        }
                    }
                    Iterable<AdminCommentItemResponseModel> adminComment = model.getAdminComment();
                    ArrayList<AdminCommentItem> adminComments = new ArrayList<>();
                    if (adminComment != null) {
                        // Admin comment entries, like comment and history entries, are read
                        // without a null check.
                        for (AdminCommentItemResponseModel adminCommentModel : adminComment) {
                            String name = adminCommentModel.getName();
                            String adminCommentId = adminCommentModel.getId();
                            String adminEmail = adminCommentModel.getEmail();
                            String commentTs = adminCommentModel.getTs();
                            String userId = adminCommentModel.getUserId();
                            String comment = adminCommentModel.getComment();
                            adminComments.add(new AdminCommentItem(userId, name, comment, adminCommentId, adminEmail,
                                    commentTs));
                        }
                    }
                    String alternativeMobileNumber = model.getAlternativeMobileNumber();
                    String alternativeUserName = model.getAlternativeUserName();
                    AssignedToResponseModel assignedToResponseModel = model.getAssignedToResponseModel();
                    // Starts as null and is set from the unit's external id only when the post has
                    // a unit; it feeds the PropertyItem built below.
                    String unitExternalId = null;
                    String assignedDate;
                    // The assignment data is optional at two levels, the assignedTo object and its
                    // assigner, and each nested read is guarded by the presence of its parent.
                    if (assignedToResponseModel != null) {
                        assignedDate = assignedToResponseModel.getAssignedDate();
                    } else {
                        assignedDate = null;
                    }
                    AssignerResponseModel assignerResponseModel;
                    if (assignedToResponseModel != null) {
                        assignerResponseModel = assignedToResponseModel.getAssignerResponseModel();
                    } else {
                        assignerResponseModel = null;
                    }
                    String userId;
                    if (assignerResponseModel != null) {
                        userId = assignerResponseModel.getUserId();
                    } else {
                        userId = null;
                    }
                    String assignerEmail = assignerResponseModel != null ? assignerResponseModel.getEmail() : null;
                    String name;
                    if (assignerResponseModel != null) {
                        name = assignerResponseModel.getName();
                    } else {
                        name = null;
                    }
                    // Assigner and AssignedTo are always constructed: a post with no assignment
                    // yields objects whose date, group, user id, name and email are all null
                    // rather than a null assignedTo.
                    Assigner assigner = new Assigner(userId, name, assignerEmail);
                    String group = assignedToResponseModel != null ? assignedToResponseModel.getGroup() : null;
                    AssignedTo assignedTo = new AssignedTo(assignedDate, assigner, group);
                    String category = model.getCategory();
                    String categoryId = model.getCategoryId();
                    String categoryName = model.getCategoryName();
                    String categoryNameAr = model.getCategoryNameAr();
                    Integer commentsCount = model.getCommentsCount();
                    String commName = model.getCommName();
                    Iterable<HistoryItemResponseModel> historyResponseModel = model.getHistoryResponseModel();
                    ArrayList<HistoryItem> historyItems = new ArrayList<>();
                    if (historyResponseModel != null) {
                        // History entries are copied in response order; the constructor takes
                        // change, then author, then timestamp.
                        for (HistoryItemResponseModel historyModel : historyResponseModel) {
                            String historyTs = historyModel.getTs();
                            String by = historyModel.getBy();
                            String change = historyModel.getChange();
                            historyItems.add(new HistoryItem(change, by, historyTs));
                        }
                    }
                    LastUpdatedResponseModel lastUpdatedResponseModel = model.getLastUpdatedResponseModel();
                    String lastUpdatedBy = lastUpdatedResponseModel != null ? lastUpdatedResponseModel.getBy() : null;
                    String lastUpdatedTs = lastUpdatedResponseModel != null ? lastUpdatedResponseModel.getTs() : null;
                    // As with AssignedTo, a missing last-updated object still produces a
                    // LastUpdated with null author and timestamp.
                    LastUpdated updated = new LastUpdated(lastUpdatedBy, lastUpdatedTs);
                    String latitude = model.getLatitude();
                    String longitude = model.getLongitude();
                    Integer paymentMethod = model.getPaymentMethod();
                    String postStatus = model.getPostStatus();
                    String priority = model.getPriority();
                    String pType = model.getPType();
                    Integer rate = model.getRate();
                    String requestTime = model.getRequestTime();
                    String plannedDate = model.getPlannedDate();
                    String statusLastUpdated = model.getStatusLastUpdated();
                    // Read a second time so that only this copy is defaulted; statusLastUpdated
                    // keeps the raw value for the post item.
                    String statusLastUpdatedText = model.getStatusLastUpdated();
                    if (statusLastUpdatedText == null) {
                        statusLastUpdatedText = "";
                    }
                    // isWithinSevenDays is given "" instead of null. The raw, possibly null,
                    // value is still what is stored as statusLastUpdated.
                    boolean recentStatusUpdate = app.util.StringUtils.INSTANCE.isWithinSevenDays(statusLastUpdatedText);
                    String timeRange = model.getTimeRange();
                    PropertyItemResponseModel unit = model.getUnit();
                    String unitName = unit != null ? unit.getUnit_name() : null;
                    String unitId = unit != null ? unit.getUnit_id() : null;
                    // Member type and for-sale flag are boxed through Integer.valueOf and
                    // Boolean.valueOf only when the unit exists; without a unit both stay null.
                    Integer memberType = unit != null ? Integer.valueOf(unit.getMemberType()) : null;
                    String unitStatus = unit != null ? unit.getStatus() : null;
                    Boolean forSale = unit != null ? Boolean.valueOf(unit.getFor_sale()) : null;
                    String unitStartDate = unit != null ? unit.getStartDate() : null;
                    String unitEndDate = unit != null ? unit.getEndDate() : null;
                    if (unit != null) {
                        unitExternalId = unit.getExternal_id();
                    }
                    // Always constructed, so a post with no unit carries a PropertyItem whose unit
                    // fields are null; the fifth and the last three positions have no source here.
                    PropertyItem propertyItem = new PropertyItem(unitName, unitId, unitExternalId, memberType, null,
                            unitStatus, forSale, unitStartDate, unitEndDate, null, null, null);
                    // Vendor images may be missing; mapImages still returns a non-null
                    // ImagesObject.
                    ImagesObject vendorImage = mapImages(model.getVendorImages());
                    String vendorName = model.getVendorName();
                    String finalPrice = model.getFinalPrice();
                    String estimatedPrice = model.getEstimatedPrice();
                    // The clock-based id computed at the top of this iteration becomes the post
                    // item's first field, while the server id from getId is passed separately
                    // further along the argument list.
                    Integer postId = generatedId;
                    // The result of the seven-day check is stored next to the raw
                    // statusLastUpdated in the post item.
                    Boolean statusFlag = recentStatusUpdate;
                    // The positions filled with null have no source in this response; positions
                    // are matched by order only, so any change here must follow the constructor's
                    // parameter order.
                    postItems.add(new OpenAndCloseServicePostsItem(postId, categoryName, categoryNameAr, description,
                            adminComments, commId, title, null, seen, commName, requestTime, categoryId, timeRange,
                            rate, v, postStatus, paymentMethod, ts, assignedTo, updated, imageItems, commentItems,
                            author, historyItems, priority, statusLastUpdated, statusFlag, propertyItem, commentsCount,
                            pType, id, category, orderItems, status, latitude, email, longitude, vendorImage,
                            alternativeUserName, alternativeMobileNumber, vendorName, finalPrice, estimatedPrice, null,
                            null, null, null, null, null, plannedDate, null, null, null, null));
                }
            }
        }
        // Posts keep their response order; the third position of OpenAndCloseServices is not
        // filled by this mapper.
        return new OpenAndCloseServices(maxCapacity, postItems, null);
    }

    /**
     * Maps a services response into ServicesItem objects, resolving titles, descriptions and
     * vendor text for the selected language. Items whose English title contains "_MyServices" are
     * left out. The services response itself must be non-null, and so must each entry in its list.
     */
    public final Services mapServices(ServicesResponseModel services) {
        ArrayList<ServicesItem> serviceItems = new ArrayList<>();
        Iterable<ServicesItemResponseModel> serviceModels = services.getServices();
        if (serviceModels != null) {
            for (ServicesItemResponseModel model : serviceModels) {
                // A service is kept when its title is null or does not contain "_MyServices"; the
                // false argument makes the match case-sensitive, so "_myservices" is not filtered
                // out.
                if (model.getTitle() == null
                        || !kotlin.text.StringsKt.contains(model.getTitle(), "_MyServices", false)) {
                    // Local id built from the current day and time
                    String timestamp = new SimpleDateFormat("ddHHmmss", Locale.getDefault()).format(new Date());
                    // Same clock-based id as in mapOpenAndCloseServices: for example "07142305"
                    // becomes 7142305. All services mapped in the same second get the same value.
                    int generatedId = Integer.parseInt(timestamp);
                    String id = model.getId();
                    String email = model.getEmail();
                    PreferenceHelper helper = this.preferenceHelper;
                    String languageCode = helper.getSelectedLanguage().code;
                    Language language = Language.ARABIC;
                    String title;
                    // For "en" the English title is used as it is, even if null; for any other
                    // code the Arabic title is used, falling back to the English title and then to
                    // "". For example, a code of "ar" with titleAr null and title "Cleaning" gives
                    // "Cleaning".
                    if ("en".equals(languageCode)) {
                        title = model.getTitle();
                    } else {
                        title = model.getTitleAr();
                        if (title == null) {
                            title = model.getTitle();
                            if (title == null) {
                                title = "";
                            }
                        }
                    }
                    String rawTitle = model.getTitle();
                    // titleEn and titleAr are resolved regardless of the selected language, so
                    // both stay available on the item. titleEn falls back to "", and titleAr falls
                    // back to the English title and then to "".
                    String titleEn = rawTitle == null ? "" : rawTitle;
                    String titleAr = model.getTitleAr();
                    if (titleAr == null) {
                        titleAr = model.getTitle();
                        if (titleAr == null) {
                            titleAr = "";
                        }
                    }
                    Integer v = model.getV();
                    ImagesObject images = mapImages(model.getImages());
                    String descriptionAr;
                    // For "en", or when there is no Arabic description, the English description is
                    // used, so the value named descriptionAr holds English text in those cases and
                    // may still be null.
                    if ("en".equals(helper.getSelectedLanguage().code)
                            || (descriptionAr = model.getDescriptionAr()) == null) {
                        descriptionAr = model.getDescription();
                    }
                    Author author = mapAuthor(model.getAuthor());
                    String commId = model.getCommId();
                    Boolean creditCardDelivery = model.getCreditCardDelivery();
                    Iterable<ScheduleItemResponseModel> serviceScheduleItems = model.getServiceScheduleItems();
                    ArrayList<ScheduleItem> schedule = new ArrayList<>();
                    // Declared here but assigned only in the vendor block below; it stays null
                    // when the service has no vendor, and mapImages then yields an empty
                    // ImagesObject.
                    ImagesObjectResponseModel vendorImagesModel = null;
                    if (serviceScheduleItems != null) {
                        for (ScheduleItemResponseModel scheduleModel : serviceScheduleItems) {
                            // Schedule entries are read without a null check, while their before
                            // and after parts are optional and are null-checked.
                            String scheduleId = scheduleModel.getId();
                            ScheduleTimeResponseModel afterResponseModel = scheduleModel.getAfterResponseModel();
                            Integer days;
                            if (afterResponseModel != null) {
                                days = afterResponseModel.getDays();
                            } else {
                                days = null;
                            }
                            Integer hours;
                            if (afterResponseModel != null) {
                                hours = afterResponseModel.getHours();
                            } else {
                                hours = null;
                            }
                            // ScheduleTime takes hours first and days second, the reverse of the
                            // order in which they are read above.
                            ScheduleTime after = new ScheduleTime(hours, days);
                            ScheduleTimeResponseModel beforeResponseModel = scheduleModel.getBeforeResponseModel();
                            ScheduleTime before = new ScheduleTime(beforeResponseModel != null
                                    ? beforeResponseModel.getHours() : null,
                                    beforeResponseModel != null ? beforeResponseModel.getDays() : null);
                            String cutOffTime = scheduleModel.getCutOffTime();
                            Integer day = scheduleModel.getDay();
                            Boolean dayOff = scheduleModel.getDayOff();
                            Integer numberOfSlots = scheduleModel.getNumberOfSlots();
                            String startTime = scheduleModel.getStartTime();
                            Integer timeInterval = scheduleModel.getTimeInterval();
                            // ScheduleItem takes its arguments in a different order from the reads
                            // above: start time comes first and the entry id sits in the middle.
                            // The last position is left null.
                            schedule.add(new ScheduleItem(startTime, before, numberOfSlots, dayOff, cutOffTime,
                                    scheduleId, after, timeInterval, day, null));
                        }
                    }
                    Integer sortOrder = model.getSortOrder();
                    VendorResponseModel vendor = model.getVendor();
                    String vendorLanguageCode = helper.getSelectedLanguage().code;
                    Language vendorLanguage = Language.ARABIC;
                    String name;
                    // For "en" the vendor name is used, or "" if there is no vendor or name; for
                    // other codes the Arabic name is tried first, then the English name, then "".
                    // The name is never null afterwards.
                    if ("en".equals(vendorLanguageCode)) {
                        if (vendor == null || (name = vendor.getName()) == null) {
                            name = "";
                        }
                    } else if (vendor == null || (name = vendor.getName_ar()) == null) {
                        if (vendor != null) {
                            name = vendor.getName();
                        } else {
                            name = null;
                        }
                        if (name == null) {
                            name = "";
                        }
                    }
                    String description;
                    // Resolved the same way as the vendor name: English only for "en", otherwise
                    // Arabic with an English fallback, with "" when nothing is available.
                    if ("en".equals(helper.getSelectedLanguage().code)) {
                        if (vendor == null || (description = vendor.getDescription()) == null) {
                            description = "";
                        }
                    } else if (vendor == null || (description = vendor.getDescription_ar()) == null) {
                        if (vendor != null) {
                            description = vendor.getDescription();
                        } else {
                            description = null;
                        }
                        if (description == null) {
                            description = "";
                        }
                    }
                    if (vendor != null) {
                        vendorImagesModel = vendor.getImages();
                    }
                    ImagesObject vendorImage = mapImages(vendorImagesModel);
                    // A Vendor is always built, so a service without a vendor still gets one with
                    // empty name and description and an empty image.
                    Vendor vendorItem = new Vendor(vendorImage, name, description);
                    String categoryId = model.getCategoryId();
                    String cost = model.getCost();
                    String workingDays = model.getWorkingDays();
                    String workingHours = model.getWorkingHours();
                    String contactNumber = model.getContactNumber();
                    String serviceType = model.getServiceType();
                    ArrayList<String> servicesTimeRanges = model.getServicesTimeRanges();
                    // Stored in a primitive boolean and boxed again with Boolean.valueOf when the
                    // item is constructed.
                    boolean warranty = model.getWarranty();
                    String externalId = model.getExternalId();
                    Iterable<AttachDocsResponseModel> attachedDocuments = model.getAttachedDocuments();
                    ArrayList<AttachDocs> docs = new ArrayList<>();
                    if (attachedDocuments != null) {
                        for (AttachDocsResponseModel docModel : attachedDocuments) {
                            Integer index = docModel.getIndex();
                            String docName = docModel.getName();
                            String docUrl = Strings.concat("https://", docModel.getUrl());
                            docs.add(new AttachDocs(docUrl, docName, index));
                        }
                    }
                    String code = model.getCode();
                    String terms = model.getTerms();
                    String unitDeliveryFlag = model.getUnitDeliveryFlag();
                    // The clock-based id goes first and the server id later in the list. The
                    // literal 0 and 0.0 and the null positions have no source in this response.
                    // Argument order must follow the ServicesItem constructor.
                    serviceItems.add(new ServicesItem(Integer.valueOf(generatedId), images, author, descriptionAr,
                            commId, title, titleEn, titleAr, schedule, creditCardDelivery, vendorItem, v, id,
                            sortOrder, email, categoryId, cost, workingDays, workingHours, contactNumber, serviceType,
                            null, servicesTimeRanges, Boolean.valueOf(warranty), externalId, 0, 0.0, docs, code, terms,
                            null, unitDeliveryFlag));
                }
            }
        }
        // Message and duplicate-request flag come from the outer response and are kept even when
        // every service was filtered out or the list was missing.
        String message = services.getMessage();
        Boolean duplicateRequestFlag = services.getDuplicateRequestFlag();
        return new Services(serviceItems, message, duplicateRequestFlag);
    }
}
