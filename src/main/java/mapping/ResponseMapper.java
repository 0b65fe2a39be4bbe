/*
 * Converts network response models for complaints, complaint categories, units, status with ads,
 * comments, images, authors and admin comments into domain objects. The small static mappers for
 * shared pieces are composed by the larger ones: a complaint item is assembled by calling
 * mapImages, mapAuthor, mapComments, mapAdminComments, mapAssignedTo and mapPropertyItem in turn.
 * Those shared mappers accept null and return an empty list or an object with null fields instead
 * of null. The top-level response given to mapStatus, mapUnits and the three complaint mappers is
 * dereferenced directly and must be non-null. Instance methods rely on the injected helpers for
 * the language code and for relative or formatted times.
 */
package mapping;

import strings.UrlUtils;

import com.garnolio.fenrilin.domain.common.AdsItem;
import com.garnolio.fenrilin.domain.common.Author;
import com.garnolio.fenrilin.domain.common.CommentsItem;
import com.garnolio.fenrilin.domain.common.ImagesObject;
import com.garnolio.fenrilin.domain.common.PropertyItem;
import com.garnolio.fenrilin.domain.common.Status;
import com.garnolio.fenrilin.domain.complaints.all_complaints.AllComplaints;
import com.garnolio.fenrilin.domain.complaints.all_complaints.ComplaintsItem;
import com.garnolio.fenrilin.domain.complaints.categories.ComplaintsCategories;
import com.garnolio.fenrilin.domain.complaints.categories.ComplaintsCategoriesItems;
import com.garnolio.fenrilin.domain.complaints.complaint_details.ComplaintDetails;
import com.garnolio.fenrilin.domain.service.FinancialBlockHistory;
import com.garnolio.fenrilin.domain.service.OwnerItem;
import com.garnolio.fenrilin.domain.service.Unit;
import com.garnolio.fenrilin.domain.service.Units;
import com.garnolio.fenrilin.domain.service.open_close.AdminCommentItem;
import com.garnolio.fenrilin.domain.service.open_close.AssignedTo;
import com.garnolio.fenrilin.domain.service.open_close.Assigner;
import com.garnolio.fenrilin.domain.service.open_close.LastUpdated;
import com.garnolio.fenrilin.manager.local.PreferenceHelper;
import com.garnolio.fenrilin.network.response.common.AdsItemResponseModel;
import com.garnolio.fenrilin.network.response.common.AuthorResponseModel;
import com.garnolio.fenrilin.network.response.common.CommentsItemResponseModel;
import com.garnolio.fenrilin.network.response.common.ImagesObjectResponseModel;
import com.garnolio.fenrilin.network.response.common.PropertyItemResponseModel;
import com.garnolio.fenrilin.network.response.common.StatusResponseModel;
import com.garnolio.fenrilin.network.response.complaints.all_complaints.AllComplaintsItemResponseModel;
import com.garnolio.fenrilin.network.response.complaints.all_complaints.AllComplaintsResponseModel;
import com.garnolio.fenrilin.network.response.complaints.categories.ComplaintsCategoriesResponseModel;
import com.garnolio.fenrilin.network.response.complaints.categories.ComplaintsICategoriesItemsResponseModel;
import com.garnolio.fenrilin.network.response.complaints.complaint_details.ComplaintDetailsResponseModel;
import com.garnolio.fenrilin.network.response.services.FinancialBlockHistoryResponseModel;
import com.garnolio.fenrilin.network.response.services.OwnerItemResponseModel;
import com.garnolio.fenrilin.network.response.services.UnitResponseModel;
import com.garnolio.fenrilin.network.response.services.UnitsResponseModel;
import com.garnolio.fenrilin.network.response.services.open_close.AdminCommentItemResponseModel;
import com.garnolio.fenrilin.network.response.services.open_close.AssignedToResponseModel;
import com.garnolio.fenrilin.network.response.services.open_close.AssignerResponseModel;
import com.garnolio.fenrilin.network.response.services.open_close.LastUpdatedResponseModel;
import com.garnolio.fenrilin.utils.Language;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

import javax.inject.Inject;

import app.util.DateAndTimeUtils;
import app.util.StringUtils;

/**
 * Static methods need no state. The instance methods need the two injected helpers: mapComments
 * and mapComplaintDetails use dateAndTimeUtils, and mapComplaintsCategories uses preferenceHelper.
 * mapAllComplaints is an instance method because it calls mapComments.
 */
public final class ResponseMapper {
    /**
     * Read only by mapComplaintsCategories, which picks the description language from its selected
     * language code.
     */
    public final PreferenceHelper preferenceHelper;
    /**
     * Supplies timeAgo for comment times and formatDate for the complaint details date text.
     */
    public final DateAndTimeUtils dateAndTimeUtils;

    /**
     * Both dependencies come from the injector, and the mapping methods call them without null
     * checks.
     */
    @Inject
    public ResponseMapper(PreferenceHelper preferenceHelper, DateAndTimeUtils dateAndTimeUtils) {
        this.preferenceHelper = preferenceHelper;
        this.dateAndTimeUtils = dateAndTimeUtils;
    }

    /**
     * A null list yields an empty list, but each element is dereferenced, so elements must be
     * non-null. The output keeps the input order.
     */
    public static ArrayList<AdminCommentItem> mapAdminComments(ArrayList<AdminCommentItemResponseModel> adminComments) {
        ArrayList<AdminCommentItem> result = new ArrayList<>();
        if (adminComments != null) {
            for (AdminCommentItemResponseModel item : adminComments) {
                String name = item.getName();
                String id = item.getId();
                String email = item.getEmail();
                String ts = item.getTs();
                String userId = item.getUserId();
                String comment = item.getComment();
                // The constructor takes the values in a different order from the reads: userId,
                // name, comment, id, email, ts. Keep that order if fields are added.
                result.add(new AdminCommentItem(userId, name, comment, id, email, ts));
            }
        }
        return result;
    }

    /**
     * Never returns null. A null model gives an AssignedTo whose date and group are null and whose
     * Assigner is a non-null object with null userId, name and email.
     */
    public static AssignedTo mapAssignedTo(AssignedToResponseModel assignedToResponseModel) {
        String assignedDate = assignedToResponseModel != null ? assignedToResponseModel.getAssignedDate() : null;
        AssignerResponseModel assignerResponseModel;
        if (assignedToResponseModel != null) {
            assignerResponseModel = assignedToResponseModel.getAssignerResponseModel();
        } else {
            assignerResponseModel = null;
        }
        // The assigner is checked separately, so a model without an assigner still maps its date
        // and group.
        String userId = assignerResponseModel != null ? assignerResponseModel.getUserId() : null;
        String email = assignerResponseModel != null ? assignerResponseModel.getEmail() : null;
        String name = assignerResponseModel != null ? assignerResponseModel.getName() : null;
        // Assigner takes name before email, which differs from the order of the reads above.
        Assigner assigner = new Assigner(userId, name, email);
        String group = assignedToResponseModel != null ? assignedToResponseModel.getGroup() : null;
        return new AssignedTo(assignedDate, assigner, group);
    }

    /**
     * A null author maps to an Author with every field null instead of to null, so callers can
     * always read its fields.
     */
    public static Author mapAuthor(AuthorResponseModel author) {
        String memberType = author != null ? author.getMemberType() : null;
        String username = author != null ? author.getUsername() : null;
        String userId = author != null ? author.getUserId() : null;
        String email = author != null ? author.getEmail() : null;
        ArrayList mobile = author != null ? author.getMobile() : null;
        // The second and last constructor slots are always null because the response model
        // supplies no values for them. The mobile list is passed through as a raw ArrayList
        // without copying its elements.
        return new Author(userId, null, username, email, memberType, mobile, null);
    }

    /**
     * Each field is guarded on its own, so a null property gives a PropertyItem whose fields are
     * all null. The fifth and the last three constructor slots are always null.
     */
    public static PropertyItem mapPropertyItem(PropertyItemResponseModel propertyItem) {
        PropertyItem item;
        // memberType and for_sale are boxed through Integer.valueOf and Boolean.valueOf only when
        // the model is present. The null branch keeps the boxed type.
        item = new PropertyItem(propertyItem != null ? propertyItem.getUnit_name() : null,
                propertyItem != null ? propertyItem.getUnit_id() : null,
                propertyItem != null ? propertyItem.getExternal_id() : null,
                propertyItem != null ? Integer.valueOf(propertyItem.getMemberType()) : null, null,
                propertyItem != null ? propertyItem.getStatus() : null,
                propertyItem != null ? Boolean.valueOf(propertyItem.getFor_sale()) : null,
                propertyItem != null ? propertyItem.getStartDate() : null,
                propertyItem != null ? propertyItem.getEndDate() : null, null, null,
                null);
        return item;
    }

    /**
     * A null list gives an empty list. Null elements are not skipped; mapImagesObject turns each
     * one into an ImagesObject with null fields.
     */
    public static ArrayList<ImagesObject> mapImages(ArrayList<ImagesObjectResponseModel> images) {
        ArrayList<ImagesObject> result = new ArrayList<>();
        if (images != null) {
            for (ImagesObjectResponseModel imageResponse : images) {
                result.add(mapImagesObject(imageResponse));
            }
        }
        return result;
    }

    /**
     * Also used directly for single images on ads, comments and categories. A null model still
     * produces an object whose sizes, type and URLs come from null.
     */
    public static ImagesObject mapImagesObject(ImagesObjectResponseModel squareImageResolution) {
        String width = squareImageResolution != null ? squareImageResolution.getWidth() : null;
        String height = squareImageResolution != null ? squareImageResolution.getHeight() : null;
        Integer imageType = squareImageResolution != null ? squareImageResolution.getImageType() : null;
        String original = UrlUtils.prefixIfPresent("https://",
                squareImageResolution != null ? squareImageResolution.getOriginal() : null);
        String resized160Url = UrlUtils.prefixIfPresent("https://",
                squareImageResolution != null ? squareImageResolution.getResized_160Url() : null);
        String resized300Url = UrlUtils.prefixIfPresent("https://",
                squareImageResolution != null ? squareImageResolution.getResized_300Url() : null);
        // Constructor order is resized 300 URL, original, resized 160 URL, then width and height,
        // with the type in the seventh slot. Three slots are always null.
        return new ImagesObject(resized300Url, original, resized160Url, width, height, null, imageType, null, null);
    }

    /**
     * The model must be non-null. Only the message, the ads list and the duplicate request flag
     * carry data; every other Status slot is null, and the three int slots are 0.
     */
    public static Status mapStatus(StatusResponseModel model) {
        String message = model.getMessage();
        Iterable<AdsItemResponseModel> adsItems = model.getAdsItems();
        ArrayList<AdsItem> ads = new ArrayList<>();
        // A null ads collection leaves ads empty. Each ad element is dereferenced, so elements
        // must be non-null.
        if (adsItems != null) {
            for (AdsItemResponseModel adsItem : adsItems) {
                String endDate = adsItem.getEndDate();
                String startDate = adsItem.getStartDate();
                String id = adsItem.getId();
                String url = adsItem.getName();
                String imageUrl = adsItem.getName();
                // A missing image model still yields a non-null ImagesObject, so every mapped ad
                // carries one.
                ImagesObject imagesObject = mapImagesObject(adsItem.getImagesObjects());
                String locationOnApp = adsItem.getLocationOnApp();
                String webSite = adsItem.getWebSite();
                ads.add(new AdsItem(id, url, imageUrl, startDate, endDate, webSite, locationOnApp, imagesObject));
            }
        }
        Boolean duplicateRequestFlag = model.getDuplicateRequestFlag();
        // ads sits in the 24th position and duplicateRequestFlag in the last. Changing the Status
        // constructor means recounting these positions.
        return new Status(message, null, null, null, null, null, null, null, null, null, null, null, 0, 0, 0, null,
                null, null, null, null, null, null, null, ads, null, null, null, duplicateRequestFlag);
    }

    /**
     * The response must be non-null, but its unit may be null. In that case Unit gets null
     * scalars, a FinancialBlockHistory with null fields and an empty owner list.
     */
    public static Units mapUnits(UnitsResponseModel response) {
        // Each unit field below is read through the same null guard, so a missing unit never
        // throws here.
        UnitResponseModel unit = response.getUnitResponseModel();
        String status = unit != null ? unit.getStatus() : null;
        Integer v = unit != null ? unit.getV() : null;
        String commId = unit != null ? unit.getCommId() : null;
        String id = unit != null ? unit.getId() : null;
        String startDate = unit != null ? unit.getStartDate() : null;
        String type = unit != null ? unit.getType() : null;
        String address = unit != null ? unit.getAddress() : null;
        String externalId = unit != null ? unit.getExternalId() : null;
        Integer assigned = unit != null ? unit.getAssigned() : null;
        Integer bpMaxInvites = unit != null ? unit.getBpMaxInvites() : null;
        String financeUser = unit != null ? unit.getFinanceUser() : null;
        Integer financialBlock = unit != null ? unit.getFinancialBlock() : null;
        FinancialBlockHistoryResponseModel financialBlockHistoryResponseModel;
        if (unit != null) {
            financialBlockHistoryResponseModel = unit.getFinancialBlockHistoryResponseModel();
        } else {
            financialBlockHistoryResponseModel = null;
        }
        // The history model is guarded separately, so a unit without block history still gets a
        // non-null FinancialBlockHistory whose fields are null.
        String historyId = financialBlockHistoryResponseModel != null ? financialBlockHistoryResponseModel.getId() : null;
        String historyTs = financialBlockHistoryResponseModel != null ? financialBlockHistoryResponseModel.getTs() : null;
        String historyEmail = financialBlockHistoryResponseModel != null ? financialBlockHistoryResponseModel.getEmail() : null;
        String historyName = financialBlockHistoryResponseModel != null ? financialBlockHistoryResponseModel.getName() : null;
        // FinancialBlockHistory takes name, id, email, ts, which is not the order of the reads
        // above.
        FinancialBlockHistory financialBlockHistory = new FinancialBlockHistory(historyName, historyId, historyEmail,
                historyTs);
        Integer gatePassMaxInvites = unit != null ? unit.getGatePassMaxInvites() : null;
        String isActive = unit != null ? unit.isActive() : null;
        Integer numberUserInUnit = unit != null ? unit.getNumberUserInUnit() : null;
        Iterable<OwnerItemResponseModel> ownerResponseModel;
        if (unit != null) {
            ownerResponseModel = unit.getOwnerResponseModel();
        } else {
            ownerResponseModel = null;
        }
        // The owner list is always created, so Unit never receives a null owner list, even when
        // the unit or its owners are absent.
        ArrayList<OwnerItem> ownerList = new ArrayList<>();
        if (ownerResponseModel != null) {
            for (OwnerItemResponseModel owner : ownerResponseModel) {
                // Null owners inside the collection are kept and become OwnerItem objects with
                // null fields, so the output size matches the input size.
                String ownerName = owner != null ? owner.getName() : null;
                String ownerId = owner != null ? owner.getId() : null;
                Integer userType = owner != null ? owner.getUserType() : null;
                String ownerObjectId = owner != null ? owner.get_id() : null;
                String identityId = owner != null ? owner.getIdentityId() : null;
                ownerList.add(new OwnerItem(userType, null, null, ownerName, ownerObjectId, ownerId, identityId, null,
                        null, null));
            }
        }
        String phaseId = unit != null ? unit.getPhaseId() : null;
        String rentEndDate = unit != null ? unit.getRentEndDate() : null;
        String rentStartDate = unit != null ? unit.getRentStartDate() : null;
        Integer rentStatus = unit != null ? unit.getRentStatus() : null;
        String rentValue = unit != null ? unit.getRentValue() : null;
        String specs = unit != null ? unit.getSpecs() : null;
        String unitNo = unit != null ? unit.getUnitNo() : null;
        Boolean warranty = unit != null ? unit.getWarranty() : null;
        String latitude = unit != null ? unit.getLatitude() : null;
        String longitude = unit != null ? unit.getLongitude() : null;
        String delivered = unit != null ? unit.getDelivered() : null;
        // The Unit constructor order differs from the read order above. For example,
        // financialBlockHistory comes first and status, latitude, longitude and delivered come
        // last, so each argument must be matched by name when editing.
        Unit mappedUnit = new Unit(financialBlockHistory, gatePassMaxInvites, rentStatus, externalId, phaseId, commId,
                type, specs, v, warranty, bpMaxInvites, startDate, ownerList, address, isActive, rentStartDate,
                rentEndDate, numberUserInUnit, financialBlock, unitNo, financeUser, rentValue, assigned, id, status,
                latitude, longitude, delivered);
        // The message is read from the outer response, not from the unit.
        String message = response.getMessage();
        return new Units(mappedUnit, message);
    }

    /**
     * Needs the instance's dateAndTimeUtils. A null list gives an empty list, while each comment
     * element must be non-null.
     */
    public final ArrayList<CommentsItem> mapComments(ArrayList<CommentsItemResponseModel> postComments) {
        ArrayList<CommentsItem> comments = new ArrayList<>();
        if (postComments != null) {
            for (CommentsItemResponseModel commentItemResponse : postComments) {
                String memberType = commentItemResponse.getMemberType();
                String userEmail = commentItemResponse.getUser_email();
                String userId = commentItemResponse.getUser_id();
                String userName = commentItemResponse.getUserName();
                String comment = commentItemResponse.getComment();
                String id = commentItemResponse.getId();
                // A missing comment image still produces a non-null ImagesObject.
                ImagesObject imagesObject = mapImagesObject(commentItemResponse.getImagesObject());
                int index = commentItemResponse.getIndex();
                // The relative time text is computed by passing the comment id, not a timestamp
                // field, to timeAgo. That text fills the last constructor slot.
                String ts = dateAndTimeUtils.timeAgo(commentItemResponse.getId());
                comments.add(new CommentsItem(id, userId, userEmail, comment, userName, index, memberType,
                        imagesObject, null, null, ts));
            }
        }
        return comments;
    }

    /**
     * The response must be non-null. Null post entries are skipped, so the result can be shorter
     * than the input, and the maxCapacity flag is copied unchanged.
     */
    public final AllComplaints mapAllComplaints(AllComplaintsResponseModel allAllComplaints) {
        Boolean maxCapacity = allAllComplaints.getMaxCapacity();
        Iterable<AllComplaintsItemResponseModel> posts = allAllComplaints.getPosts();
        ArrayList<ComplaintsItem> postList = new ArrayList<>();
        // A null posts collection gives an AllComplaints with an empty list.
        if (posts != null) {
            for (AllComplaintsItemResponseModel postItem : posts) {
                if (postItem != null) {
                    // Local item ID built from the current time
                    Locale locale = Locale.getDefault();
                    // The pattern has eight digits, day then hours, minutes and seconds. For
                    // example, day 25 at 14:03:07 gives "25140307", which parses to 25140307. The
                    // largest value is 31235959, so it always fits in an int. Items mapped within
                    // the same second get equal values.
                    String localIdText = new SimpleDateFormat("ddHHmmss", locale).format(new Date());
                    // A leading zero in the day is dropped by parsing: "05140307" becomes 5140307.
                    int localId = Integer.parseInt(localIdText);
                    String id = postItem.getId();
                    ArrayList<ImagesObject> postImages = mapImages(postItem.getImages());
                    String description = postItem.getDescription();
                    String commId = postItem.getCommId();
                    Author author = mapAuthor(postItem.getAuthor());
                    Integer v = postItem.getV();
                    String title = postItem.getTitle();
                    String email = postItem.getEmail();
                    String status = postItem.getStatus();
                    String ts = postItem.getTs();
                    ArrayList<CommentsItem> postComments = mapComments(postItem.getComments());
                    ArrayList<AdminCommentItem> adminComments = mapAdminComments(postItem.getAdminComment());
                    AssignedTo postAssignedTo = mapAssignedTo(postItem.getAssignedToResponseModel());
                    String category = postItem.getCategory();
                    String categoryId = postItem.getCategoryId();
                    String categoryAr = postItem.getCategoryAr();
                    Integer commentsCount = postItem.getCommentsCount();
                    String commName = postItem.getCommName();
                    LastUpdatedResponseModel lastUpdatedResponseModel = postItem.getLastUpdatedResponseModel();
                    // LastUpdated is always built. When the response has no last-updated data,
                    // both its fields are null.
                    String lastUpdatedTs = null;
                    String lastUpdatedBy = lastUpdatedResponseModel != null ? lastUpdatedResponseModel.getBy() : null;
                    if (lastUpdatedResponseModel != null) {
                        lastUpdatedTs = lastUpdatedResponseModel.getTs();
                    }
                    LastUpdated lastUpdated = new LastUpdated(lastUpdatedBy, lastUpdatedTs);
                    String latitude = postItem.getLatitude();
                    String longitude = postItem.getLongitude();
                    String postStatus = postItem.getPostStatus();
                    String priority = postItem.getPriority();
                    String pType = postItem.getPType();
                    String statusLastUpdated = postItem.getStatusLastUpdated();
                    String statusLastUpdatedText = postItem.getStatusLastUpdated();
                    // The empty-string replacement only feeds shouldShowFromTimeStamp. The raw
                    // value, possibly null, is still what goes into the item as statusLastUpdated.
                    if (statusLastUpdatedText == null) {
                        statusLastUpdatedText = "";
                    }
                    // The boolean is boxed and stored on the item, so the decision is made once at
                    // mapping time rather than when the item is shown.
                    boolean conditionToShow = StringUtils.shouldShowFromTimeStamp(statusLastUpdatedText);
                    PropertyItem unit = mapPropertyItem(postItem.getUnit());
                    String type = postItem.getType();
                    Integer rate = postItem.getRate();
                    // This constructor takes 42 arguments in a fixed order that does not follow
                    // the reads above. For example, localId comes first, id sits near the end, and
                    // type is last; the formatted date slot stays null for list items.
                    postList.add(new ComplaintsItem(Integer.valueOf(localId), categoryAr, description, adminComments,
                            commId, title, null, commName, null, categoryId, null, rate, v, postStatus, null, ts, null,
                            postAssignedTo, lastUpdated, postImages, postComments, author, priority, statusLastUpdated,
                            Boolean.valueOf(conditionToShow), unit, commentsCount, pType, id, category, status,
                            latitude, email, longitude, null, null, null, null, null, null, null, type));
                }
            }
        }
        // Posts keep their input order in the list.
        return new AllComplaints(maxCapacity, postList);
    }

    /**
     * The response must be non-null. When it has no post, the result still holds maxCapacity but
     * its ComplaintsItem is null, so callers must check it.
     */
    public final ComplaintDetails mapComplaintDetails(ComplaintDetailsResponseModel postItemData) {
        Boolean maxCapacity = postItemData.getMaxCapacity();
        AllComplaintsItemResponseModel post = postItemData.getPosts();
        ComplaintsItem complaintsItem;
        // Uses the same clock-based local id scheme as mapAllComplaints: digits for day, hour,
        // minute and second parsed as an int.
        if (post != null) {
            String localIdText = new SimpleDateFormat("ddHHmmss", Locale.getDefault()).format(new Date());
            int localId = Integer.parseInt(localIdText);
            String id = post.getId();
            String email = post.getEmail();
            ArrayList<CommentsItem> postComments = mapComments(post.getComments());
            String postTitle = post.getTitle();
            // A missing title becomes an empty string here, unlike mapAllComplaints, which passes
            // the title through unchanged.
            String title = postTitle == null ? "" : postTitle;
            PropertyItem unit = mapPropertyItem(post.getUnit());
            String statusLastUpdated = post.getStatusLastUpdated();
            String statusLastUpdatedText = post.getStatusLastUpdated();
            // A null status timestamp is replaced with an empty string only for this check. The
            // raw value is stored separately.
            boolean conditionToShow = StringUtils.shouldShowFromTimeStamp(
                    statusLastUpdatedText != null ? statusLastUpdatedText : "");
            String status = post.getStatus();
            Integer commentsCount = post.getCommentsCount();
            Author author = mapAuthor(post.getAuthor());
            ArrayList<ImagesObject> postImages = mapImages(post.getImages());
            ArrayList<AdminCommentItem> adminComments = mapAdminComments(post.getAdminComment());
            AssignedTo postAssignedTo = mapAssignedTo(post.getAssignedToResponseModel());
            String description = post.getDescription();
            String latitude = post.getLatitude();
            String longitude = post.getLongitude();
            String priority = post.getPriority();
            String timeStamp = post.getTs();
            String timeStampToFormat = post.getTs();
            // Only the details mapping fills the formatted date slot. It passes the raw timestamp
            // with the pattern "dd/M/yyyy - hh:mm a" and the flag false to formatDate.
            String formattedSimpleDate = dateAndTimeUtils.formatDate(timeStampToFormat, "dd/M/yyyy - hh:mm a", false);
            String categoryStatus = post.getStatus();
            String categoryAr = post.getCategoryAr();
            String category = post.getCategory();
            String categoryId = post.getCategoryId();
            Integer rate = post.getRate();
            // The status value fills two slots, status and categoryStatus. commId, commName, v,
            // lastUpdated, pType and type are null here, although the list mapping fills them.
            complaintsItem = new ComplaintsItem(Integer.valueOf(localId), categoryAr, description, adminComments, null,
                    title, null, null, null, categoryId, null, rate, null, status, null, timeStamp,
                    formattedSimpleDate, postAssignedTo, null, postImages, postComments, author, priority,
                    statusLastUpdated, Boolean.valueOf(conditionToShow), unit, commentsCount, null, id, category,
                    categoryStatus, latitude, email, longitude, null, null, null, null, null, null, null, null);
        } else {
            // A null item is the signal of a missing post; no exception is thrown.
            complaintsItem = null;
        }
        return new ComplaintDetails(maxCapacity, complaintsItem);
    }

    /**
     * The response must be non-null, and each category element is dereferenced, so elements must
     * be non-null. A null categories collection yields an empty item list with the message still
     * copied.
     */
    public final ComplaintsCategories mapComplaintsCategories(ComplaintsCategoriesResponseModel complaintsCategoriesResponseModel) {
        ArrayList<ComplaintsCategoriesItems> categoryItems = new ArrayList<>();
        // The preference language is read once per kept item, so a language change during mapping
        // could mix descriptions.
        Iterable<ComplaintsICategoriesItemsResponseModel> categoriesResponseModel = complaintsCategoriesResponseModel.getCategories();
        if (categoriesResponseModel != null) {
            for (ComplaintsICategoriesItemsResponseModel item : categoriesResponseModel) {
                // Categories whose title contains "_MyIssues" are left out of the result. A null
                // title is kept and mapped to an empty string below.
                if (item.getTitle() == null || !item.getTitle().contains("_MyIssues")) {
                    // Every kept category gets a clock-based int id like the complaint mappers.
                    // Categories mapped within the same second share the value.
                    String localIdText = new SimpleDateFormat("ddHHmmss", Locale.getDefault()).format(new Date());
                    int localId = Integer.parseInt(localIdText);
                    String id = item.getId();
                    String itemTitle = item.getTitle();
                    String title = itemTitle == null ? "" : itemTitle;
                    String itemTitleAr = item.getTitleAr();
                    String titleAr = itemTitleAr == null ? "" : itemTitleAr;
                    Integer v = item.getV();
                    ImagesObject images = mapImagesObject(item.getImages());
                    // This is a plain code string compared exactly with "en" below; any other
                    // code, including a null one, takes the Arabic path.
                    String languageCode = this.preferenceHelper.getSelectedLanguage().code;
                    Language language = Language.ARABIC;
                    // English uses the default description; otherwise the Arabic one when present
                    String description;
                    // For example, code "ar" with an Arabic description of null falls back to the
                    // default description. Code "en" never reads the Arabic field, because the
                    // assignment sits after the short-circuit.
                    if (Objects.equals(languageCode, "en") || (description = item.getDescriptionAr()) == null) {
                        description = item.getDescription();
                    }
                    Author author = mapAuthor(item.getAuthor());
                    String commId = item.getComm_id();
                    Integer sortOrder = item.getSortOrder();
                    String categoryId = item.getCategory_id();
                    String externalId = item.getExternalId();
                    String unitDeliveryFlag = item.getUnitDeliveryFlag();
                    // Items keep the response order minus the filtered titles. The twelfth
                    // constructor slot is always null.
                    categoryItems.add(new ComplaintsCategoriesItems(Integer.valueOf(localId), images, author,
                            description, commId, title, titleAr, v, id, sortOrder, categoryId, null, externalId,
                            unitDeliveryFlag));
                }
            }
        }
        // The message is copied whether or not any category survived the filter.
        String message = complaintsCategoriesResponseModel.getMessage();
        return new ComplaintsCategories(categoryItems, message);
    }
}
