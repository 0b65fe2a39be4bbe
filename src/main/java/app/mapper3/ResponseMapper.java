/*
 * Converts network response models for gate passes, beach passes, gate notifications, identity
 * badges, unit management, profiles, services and the shop into the app's domain objects. Static
 * mappers build the plain structural pieces, such as images, properties, communities, schedule
 * dates and added-by data. Instance mappers also need three injected helpers: the preferences for
 * the selected language, the resource provider for user-type labels, and the date utilities for
 * formatting and parsing dates. The larger mappers, such as toMivoDorItem, toValtaTo and
 * toMemberStatus, get their results by calling the smaller ones, so a change to toImagesObject or
 * toPropertyItem reaches badges, passes and member status alike. Most single-object mappers accept
 * a null response and return an object whose fields are null, and most list mappers turn a missing
 * list into an empty one; the exceptions are noted at each method.
 */
package app.mapper3;

import com.garnolio.fenrilin.domain.beach_pass.ValtaTo;
import com.garnolio.fenrilin.domain.beach_pass.ValtaToInvites;
import com.garnolio.fenrilin.domain.beach_pass.BeachPasses;
import com.garnolio.fenrilin.domain.beach_pass.GenerateBeachQr;
import com.garnolio.fenrilin.domain.common.CommunityItem;
import com.garnolio.fenrilin.domain.common.CommunityTheme;
import com.garnolio.fenrilin.domain.common.ContactDetailsData;
import com.garnolio.fenrilin.domain.common.EmailsData;
import com.garnolio.fenrilin.domain.common.ImagesObject;
import com.garnolio.fenrilin.domain.common.MemberItem;
import com.garnolio.fenrilin.domain.common.PhonesData;
import com.garnolio.fenrilin.domain.common.PrimaryIdItem;
import com.garnolio.fenrilin.domain.common.ProfileImage;
import com.garnolio.fenrilin.domain.common.PropertiesData;
import com.garnolio.fenrilin.domain.common.PropertyItem;
import com.garnolio.fenrilin.domain.common.ScheduleDate;
import com.garnolio.fenrilin.domain.common.ScheduleItem;
import com.garnolio.fenrilin.domain.common.ScheduleTime;
import com.garnolio.fenrilin.domain.common.Status;
import com.garnolio.fenrilin.domain.common.User;
import com.garnolio.fenrilin.domain.gate_notifications.PelvoTo;
import com.garnolio.fenrilin.domain.gate_notifications.LantaLio;
import com.garnolio.fenrilin.domain.gate_pass.GatePass;
import com.garnolio.fenrilin.domain.gate_pass.GatePasses;
import com.garnolio.fenrilin.domain.gate_pass.GenerateQr;
import com.garnolio.fenrilin.domain.gate_pass.Invitee;
import com.garnolio.fenrilin.domain.gate_pass.Inviter;
import com.garnolio.fenrilin.domain.gate_pass.PassType;
import com.garnolio.fenrilin.domain.gate_pass.PassTypeItem;
import com.garnolio.fenrilin.domain.identity_badge.MivoDorItem;
import com.garnolio.fenrilin.domain.identity_badge.IdentityBadges;
import com.garnolio.fenrilin.domain.identity_badge.RefreshBadge;
import com.garnolio.fenrilin.domain.management.UnitUser;
import com.garnolio.fenrilin.domain.management.UnitUsers;
import com.garnolio.fenrilin.domain.profile.AddedByDataModel;
import com.garnolio.fenrilin.domain.service.FinancialBlockHistory;
import com.garnolio.fenrilin.domain.service.OwnerItem;
import com.garnolio.fenrilin.domain.service.Unit;
import com.garnolio.fenrilin.domain.service.Units;
import com.garnolio.fenrilin.domain.shop.MerchantData;
import com.garnolio.fenrilin.domain.shop.MerchantProductItem;
import com.garnolio.fenrilin.manager.local.PreferenceHelper;
import com.garnolio.fenrilin.manager.local.ResourceProvider;
import com.garnolio.fenrilin.network.response.beach_pass.ValtaToInvitesResponseModel;
import com.garnolio.fenrilin.network.response.beach_pass.ValtaToResponseModel;
import com.garnolio.fenrilin.network.response.beach_pass.BeachPassesResponseModel;
import com.garnolio.fenrilin.network.response.beach_pass.GenerateBeachQrResponseModel;
import com.garnolio.fenrilin.network.response.common.CommunityItemResponseModel;
import com.garnolio.fenrilin.network.response.common.CommunityThemeResponseModel;
import com.garnolio.fenrilin.network.response.common.ContactDetailsDataResponseModel;
import com.garnolio.fenrilin.network.response.common.EmailsDataResponseModel;
import com.garnolio.fenrilin.network.response.common.ImagesObjectResponseModel;
import com.garnolio.fenrilin.network.response.common.MemberItemResponseModel;
import com.garnolio.fenrilin.network.response.common.PhonesDataResponseModel;
import com.garnolio.fenrilin.network.response.common.PrimaryIdItemResponseModel;
import com.garnolio.fenrilin.network.response.common.ProfileImageResponseModel;
import com.garnolio.fenrilin.network.response.common.PropertiesDataResponseModel;
import com.garnolio.fenrilin.network.response.common.PropertyItemResponseModel;
import com.garnolio.fenrilin.network.response.common.ScheduleDateResponseModel;
import com.garnolio.fenrilin.network.response.common.ScheduleItemResponseModel;
import com.garnolio.fenrilin.network.response.common.ScheduleTimeResponseModel;
import com.garnolio.fenrilin.network.response.common.StatusResponseModel;
import com.garnolio.fenrilin.network.response.common.UserResponseModel;
import com.garnolio.fenrilin.network.response.gate_notifications.PelvoToResponseModel;
import com.garnolio.fenrilin.network.response.gate_notifications.LantaLioResponseModel;
import com.garnolio.fenrilin.network.response.gate_pass.GatePassResponseModel;
import com.garnolio.fenrilin.network.response.gate_pass.GatePassesResponseModel;
import com.garnolio.fenrilin.network.response.gate_pass.GenerateQrResponseModel;
import com.garnolio.fenrilin.network.response.gate_pass.InviteeResponseModel;
import com.garnolio.fenrilin.network.response.gate_pass.InviterResponseModel;
import com.garnolio.fenrilin.network.response.gate_pass.PassTypeItemResponseModel;
import com.garnolio.fenrilin.network.response.gate_pass.PassTypeResponseModel;
import com.garnolio.fenrilin.network.response.identity_badge.MivoDorItemRequestModel;
import com.garnolio.fenrilin.network.response.identity_badge.IdentityBadgesRequestModel;
import com.garnolio.fenrilin.network.response.identity_badge.RefreshBadgeRequestModel;
import com.garnolio.fenrilin.network.response.management.UnitUserResponseModel;
import com.garnolio.fenrilin.network.response.management.UnitUsersResponseModel;
import com.garnolio.fenrilin.network.response.profile.AddedByResponseModel;
import com.garnolio.fenrilin.network.response.services.FinancialBlockHistoryResponseModel;
import com.garnolio.fenrilin.network.response.services.OwnerItemResponseModel;
import com.garnolio.fenrilin.network.response.services.UnitResponseModel;
import com.garnolio.fenrilin.network.response.services.UnitsResponseModel;
import com.garnolio.fenrilin.network.response.shop.MerchantDataResponseModel;
import com.garnolio.fenrilin.network.response.shop.MerchantProductItemResponseModel;
import com.garnolio.marsaBaghush.R;

import java.text.SimpleDateFormat;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import javax.inject.Inject;

import app.util.DateAndTimeUtils;

import strings.UrlUtils;

public final class ResponseMapper {
    /**
     * Read only for the selected language code in toInvitee and toPassType, where that code
     * decides between the English and Arabic names.
     */
    public final PreferenceHelper preferences;
    /**
     * Supplies the localized user-type labels resolved in toUserTypeLabel and toUnitUser, and so
     * also those in toOwnerItem.
     */
    public final ResourceProvider resources;
    /**
     * Formats invite and notification dates, and parses and formats unit-user rent dates; its
     * static helpers take this instance as their first argument.
     */
    public final DateAndTimeUtils dateTimeUtils;

    /**
     * Built by dependency injection, which stores the three helpers as given; the static mappers
     * below need no instance at all.
     */
    @Inject
    public ResponseMapper(PreferenceHelper preferenceHelper, ResourceProvider resourceProvider, DateAndTimeUtils dateAndTimeUtils) {
        this.preferences = preferenceHelper;
        this.resources = resourceProvider;
        this.dateTimeUtils = dateAndTimeUtils;
    }

    /**
     * A null response yields an AddedByDataModel whose user id, email and user type are all null,
     * not a null result, so callers such as toPropertyItemWithAddedBy and toUnitUser always
     * receive an object.
     */
    public static AddedByDataModel toAddedByDataModel(AddedByResponseModel model) {
        return new AddedByDataModel(model == null ? null : model.getUserId(), model == null ? null : model.getEmail(), model == null ? null : model.getUserType());
    }

    /**
     * A null list gives an empty list, and order is kept. Each element's getters are called
     * directly, so the elements themselves must not be null.
     */
    public static ArrayList<CommunityItem> toCommunityItems(ArrayList<CommunityItemResponseModel> communities) {
        ArrayList<CommunityItem> items = new ArrayList<>();
        if (communities != null) {
            for (CommunityItemResponseModel model : communities) {
                items.add(new CommunityItem(model.getCommunity_id(), model.getMember_id(), model.getStatus(), model.getCommunity_name(), model.getCommunity_name_ar(), model.getVerified(), model.getId(), model.getName(), model.getVerified_id(), model.getFirst_login()));
            }
        }
        return items;
    }

    /**
     * The response must not be null, because its images object is read without a check; a null
     * images object is fine, since toImagesObject handles null.
     */
    public static ProfileImage toProfileImage(ProfileImageResponseModel model) {
        return new ProfileImage(toImagesObject(model.getImagesObjects()));
    }

    /**
     * The remaining PropertyItem slots take the constructor's defaults as they stand. In this
     * mapper the id and added-by slots are left null. When the response is null, every field is
     * null, and member type and for-sale are boxed only when a response exists.
     */
    public static PropertyItem toPropertyItem(PropertyItemResponseModel response) {
        // Unit name goes before unit id in the constructor. The last slot gets an empty string
        // even when the response is null, so that slot is never null from this mapper.
        PropertyItemResponseModel propertyItemResponseModel = response;
        return new PropertyItem(propertyItemResponseModel == null ? null : response.getUnit_name(), propertyItemResponseModel == null ? null : response.getUnit_id(), propertyItemResponseModel == null ? null : response.getExternal_id(), propertyItemResponseModel == null ? null : Integer.valueOf(response.getMemberType()), null, propertyItemResponseModel == null ? null : response.getStatus(), propertyItemResponseModel == null ? null : Boolean.valueOf(response.getFor_sale()), propertyItemResponseModel == null ? null : response.getStartDate(), propertyItemResponseModel == null ? null : response.getEndDate(), null, null, "");
    }

    /**
     * This is the same as toPropertyItem, but it also fills the id and the added-by data. A
     * different set of slots keeps the constructor's defaults, matching the two extra arguments supplied.
     */
    public static PropertyItem toPropertyItemWithAddedBy(PropertyItemResponseModel response) {
        // Used for badge units, beach pass units and each beach pass invite's unit. Here the fifth
        // constructor slot receives the id and the tenth the mapped added-by data, where
        // toPropertyItem passes null for both.
        PropertyItemResponseModel propertyItemResponseModel = response;
        String unit_id = propertyItemResponseModel == null ? null : response.getUnit_id();
        String unit_name = propertyItemResponseModel == null ? null : response.getUnit_name();
        Integer valueOf = propertyItemResponseModel == null ? null : Integer.valueOf(response.getMemberType());
        String external_id = propertyItemResponseModel == null ? null : response.getExternal_id();
        String id = propertyItemResponseModel == null ? null : response.getId();
        String status = propertyItemResponseModel == null ? null : response.getStatus();
        Boolean valueOf2 = propertyItemResponseModel == null ? null : Boolean.valueOf(response.getFor_sale());
        String startDate = propertyItemResponseModel == null ? null : response.getStartDate();
        String endDate = propertyItemResponseModel == null ? null : response.getEndDate();
        // toAddedByDataModel runs even for a null response, so the added-by slot here is never
        // null, only filled with nulls; the eleventh slot stays null and the last slot gets an
        // empty string.
        return new PropertyItem(unit_name, unit_id, external_id, valueOf, id, status, valueOf2, startDate, endDate, toAddedByDataModel(propertyItemResponseModel == null ? null : response.getAddedByResponseModel()), null, "");
    }

    /**
     * Each of the three URLs goes through UrlUtils.prefixIfPresent with an https prefix before it
     * is stored; width, height and image type are copied as they are. A null response still
     * produces an ImagesObject rather than null.
     */
    public static ImagesObject toImagesObject(ImagesObjectResponseModel response) {
        ImagesObjectResponseModel imagesObjectResponseModel = response;
        String imageValue = UrlUtils.prefixIfPresent("https://", imagesObjectResponseModel == null ? null : response.getOriginal());
        String imageValue2 = UrlUtils.prefixIfPresent("https://", imagesObjectResponseModel == null ? null : response.getResized_160Url());
        // The constructor takes the resized-300 URL first, then the original, then the resized-160
        // one, so the values built above are not passed in the order they were computed; three
        // slots stay null.
        return new ImagesObject(UrlUtils.prefixIfPresent("https://", imagesObjectResponseModel == null ? null : response.getResized_300Url()), imageValue, imageValue2, imagesObjectResponseModel == null ? null : response.getWidth(), imagesObjectResponseModel == null ? null : response.getHeight(), null, imagesObjectResponseModel == null ? null : response.getImageType(), null, null);
    }

    /**
     * A null response gives an Inviter with every field null.
     */
    public static Inviter toInviter(InviterResponseModel response) {
        InviterResponseModel inviterResponseModel = response;
        return new Inviter(inviterResponseModel == null ? null : response.getUnit_id(), inviterResponseModel == null ? null : response.getName(), inviterResponseModel == null ? null : response.getEmail(), inviterResponseModel == null ? null : response.getUnit_name(), inviterResponseModel == null ? null : response.getUnit_id());
    }

    /**
     * The default property and every listed property go through toPropertyItem, so none of them
     * carries an id or added-by data. A null response gives a default PropertyItem built from
     * null, an empty list, and null unit id and phase; the third slot is always null.
     */
    public static PropertiesData toPropertiesData(PropertiesDataResponseModel response) {
        PropertiesDataResponseModel propertiesDataResponseModel = response;
        PropertyItem propertyItem = toPropertyItem(propertiesDataResponseModel == null ? null : response.getDefault_property());
        // A raw Iterable holds the list so that the null case and the loop share one variable; the
        // loop casts it back to the element type.
        Iterable propertyItems;
        if (propertiesDataResponseModel != null) {
            propertyItems = response.getPropertyItems();
        } else {
            propertyItems = null;
        }
        ArrayList<PropertyItem> items = new ArrayList<>();
        if (propertyItems != null) {
            // List elements may be null here, because toPropertyItem accepts null and returns an
            // item with null fields.
            for (PropertyItemResponseModel model : (Iterable<PropertyItemResponseModel>) propertyItems) {
                items.add(toPropertyItem(model));
            }
        }
        return new PropertiesData(propertyItem, items, null, propertiesDataResponseModel == null ? null : response.getUnit_id(), propertiesDataResponseModel == null ? null : response.getPhase());
    }

    /**
     * A null list gives an empty list. Elements must be non-null, and each keeps its value and
     * day, in list order.
     */
    public static ArrayList<ScheduleDate> toScheduleDates(ArrayList<ScheduleDateResponseModel> response) {
        ArrayList<ScheduleDate> dates = new ArrayList<>();
        if (response != null) {
            for (ScheduleDateResponseModel model : response) {
                dates.add(new ScheduleDate(model.getValue(), model.getDay()));
            }
        }
        return dates;
    }

    /**
     * Only the message is copied. All other Status fields stay empty, at the constructor's
     * defaults.
     */
    public static Status toStatus(StatusResponseModel response) {
        // The response must be non-null. The three zeros and the final false fill primitive slots;
        // toMemberStatus uses the same constructor and also fills the member, communities, unit
        // user and time slots.
        return new Status(response.getMessage(), null, null, null, null, null, null, null, null, null, null, null, 0, 0, 0, null, null, null, null, null, null, null, null, null, null, null, null, false);
    }

    // Maps the numeric user type (0 owner, 1 resident, 2 primary tenant, 3 secondary tenant) to its label
    public final String toUserTypeLabel(Integer type, boolean isPrimaryTenant) {
        // Type 3 returns the primary tenant label when isPrimaryTenant is true and the secondary
        // tenant label otherwise. A null type or any other number, such as 4 or -1, gives the
        // unknown label.
        ResourceProvider resourceProvider = resources;
        int labelRes;
        // The nested negated tests fall through to the matching branch. For type 1 the first test
        // passes and the second fails, so the resident label is chosen.
        if (type == null || type.intValue() != 0) {
            if (type == null || type.intValue() != 1) {
                // Type 2 returns at once, with the same label that type 3 gets when
                // isPrimaryTenant is true.
                if (type != null && type.intValue() == 2) {
                    return resourceProvider.getString(R.string.primary_tenant);
                }
                if (type == null || type.intValue() != 3) {
                    labelRes = R.string.unknown;
                } else {
                    if (isPrimaryTenant) {
                        return resourceProvider.getString(R.string.primary_tenant);
                    }
                    labelRes = R.string.secondary_tenant;
                }
            } else {
                labelRes = R.string.resident;
            }
        } else {
            labelRes = R.string.owner;
        }
        return resourceProvider.getString(labelRes);
    }

    /**
     * Builds a badge item: the unit via toPropertyItemWithAddedBy, then a full User from the
     * nested user model, including properties, communities, theme, merchant data, phones and pass
     * schedules, and then content and the financial block from the outer response. Every nested
     * mapper tolerates null, so a null response still yields the nested objects, with null fields.
     */
    public final MivoDorItem toMivoDorItem(MivoDorItemRequestModel response) {
        // A local id derived from the current day and time
        Locale locale = Locale.getDefault();
        String timestamp = new SimpleDateFormat("ddHHmmss", locale).format(new Date());
        // For the 7th at 14:05:09 the pattern gives "07140509", which parses to 7140509; the
        // largest possible value, 31235959, fits in an int. Items mapped within the same second
        // get the same id.
        Integer localId = Integer.parseInt(timestamp);
        String qrUrl = response != null ? response.getQrUrl() : null;
        PropertyItem unit = toPropertyItemWithAddedBy(response != null ? response.getUnit() : null);
        UserResponseModel user;
        if (response != null) {
            user = response.getUser();
        } else {
            user = null;
        }
        String accessToken = user != null ? user.getAccessToken() : null;
        String refreshToken = user != null ? user.getRefreshToken() : null;
        String name = user != null ? user.getName() : null;
        Integer typeUser = user != null ? user.getTypeUser() : null;
        // Passes true, so a user of type 3 is labeled primary tenant here, while toOwnerItem
        // labels the same type secondary tenant.
        String userTypeLabel = toUserTypeLabel(user != null ? user.getTypeUser() : null, true);
        PropertiesData properties = toPropertiesData(user != null ? user.getProperties() : null);
        String communityId = user != null ? user.getCommunityId() : null;
        ImagesObject images = toImagesObject(user != null ? user.getImages() : null);
        // The single image URL gets the same https prefixing as the URLs inside toImagesObject.
        String image = UrlUtils.prefixIfPresent("https://", user != null ? user.getImage() : null);
        String memberId = user != null ? user.getMember_id() : null;
        Boolean verified = user != null ? user.getVerified() : null;
        String email = user != null ? user.getEmail() : null;
        String communityName = user != null ? user.getCommunityName() : null;
        String message = user != null ? user.getMessage() : null;
        ArrayList<CommunityItem> communities = toCommunityItems(user != null ? user.getCommunities() : null);
        Integer commSettings = user != null ? user.getComm_settings() : null;
        String firstname = user != null ? user.getFirstname() : null;
        String lastname = user != null ? user.getLastname() : null;
        CommunityThemeResponseModel communityTheme;
        if (user != null) {
            communityTheme = user.getCommunityTheme();
        } else {
            communityTheme = null;
        }
        String bottomBackgroundColor = communityTheme != null ? communityTheme.getBottomBackgroundColor() : null;
        String bottomTextColor = communityTheme != null ? communityTheme.getBottomTextColor() : null;
        String headerBackgroundColor = communityTheme != null ? communityTheme.getHeaderBackgroundColor() : null;
        String headerTextColor = communityTheme != null ? communityTheme.getHeaderTextColor() : null;
        String menuColor = communityTheme != null ? communityTheme.getMenu_color() : null;
        String menuText = communityTheme != null ? communityTheme.getMenu_text() : null;
        String plusMenuColor = communityTheme != null ? communityTheme.getPlusMenuColor() : null;
        // A missing theme still yields a CommunityTheme, whose colors are all null. The
        // constructor takes menu color and text first, then the header pair, then the bottom pair,
        // then the plus-menu color.
        CommunityTheme theme = new CommunityTheme(menuColor, menuText, headerBackgroundColor, headerTextColor, bottomBackgroundColor, bottomTextColor, plusMenuColor);
        // Each limit is wrapped only when a user exists, so without a user every one of these
        // values, down to the first-login flag, is null.
        Integer bpMaxInvites = user != null ? Integer.valueOf(user.getBp_maxInvites()) : null;
        Integer bpMaxDays = user != null ? Integer.valueOf(user.getBp_maxDays()) : null;
        Integer gpMaxDays = user != null ? Integer.valueOf(user.getGp_maxDays()) : null;
        Integer reOpenClosedRequestsLimit = user != null ? Integer.valueOf(user.getReOpenClosedRequestsLimit()) : null;
        Integer socialStatus = user != null ? Integer.valueOf(user.getSocialStatus()) : null;
        Boolean firstLogin = user != null ? Boolean.valueOf(user.getFirstLogin()) : null;
        String longitude = user != null ? user.getLongitude() : null;
        String latitude = user != null ? user.getLatitude() : null;
        String radius = user != null ? user.getRadius() : null;
        MerchantDataResponseModel merchantData;
        if (user != null) {
            merchantData = user.getMerchantData();
        } else {
            merchantData = null;
        }
        String description = merchantData != null ? merchantData.getDescription() : null;
        ImagesObject merchantImages = toImagesObject(merchantData != null ? merchantData.getImages() : null);
        String deliveryOptionDescription = merchantData != null ? merchantData.getDeliveryOptionDescription() : null;
        String deliveryOptionPrice = merchantData != null ? merchantData.getDeliveryOptionPrice() : null;
        Boolean creditCardDelivery = merchantData != null ? merchantData.isCreditCardDelivery() : null;
        Boolean deliveryOptionAvailable = merchantData != null ? merchantData.isDeliveryOptionAvailable() : null;
        String merchantEmail = merchantData != null ? merchantData.getMerchantEmail() : null;
        String merchantId = merchantData != null ? merchantData.getMerchantId() : null;
        String merchantIdentifier = merchantData != null ? merchantData.getMerchantIdentifier() : null;
        String merchantName = merchantData != null ? merchantData.getMerchantName() : null;
        Iterable merchantProductItems;
        if (merchantData != null) {
            merchantProductItems = merchantData.getMerchantProductItems();
        } else {
            merchantProductItems = null;
        }
        // Product elements must be non-null, since their getters are called directly; each
        // product's images go through toImagesObject, which accepts null images.
        ArrayList<MerchantProductItem> products = new ArrayList<>();
        if (merchantProductItems != null) {
            for (MerchantProductItemResponseModel product : (Iterable<MerchantProductItemResponseModel>) merchantProductItems) {
                products.add(new MerchantProductItem(product.getProductId(), product.getProductCode(), product.getProductName(), product.getProductPrice(), product.getProductDescription(), toImagesObject(product.getImages()), product.getMarketPrice(), product.getOutOfStock()));
            }
        }
        ArrayList merchantTimeRanges = merchantData != null ? merchantData.getMerchantTimeRanges() : null;
        Integer minPrice = merchantData != null ? merchantData.getMinPrice() : null;
        Iterable serviceScheduleItems;
        if (merchantData != null) {
            serviceScheduleItems = merchantData.getServiceScheduleItems();
        } else {
            serviceScheduleItems = null;
        }
        // Schedule elements must be non-null. For each one, the after and before parts become
        // ScheduleTime values built with hours first and days second, and a missing part gives a
        // ScheduleTime holding two nulls.
        ArrayList<ScheduleItem> scheduleItems = new ArrayList<>();
        if (serviceScheduleItems != null) {
            for (ScheduleItemResponseModel scheduleItem : (Iterable<ScheduleItemResponseModel>) serviceScheduleItems) {
                String id = scheduleItem.getId();
                Integer day = scheduleItem.getDay();
                ScheduleTimeResponseModel after = scheduleItem.getAfterResponseModel();
                Integer afterDays = after != null ? after.getDays() : null;
                Integer afterHours = after != null ? after.getHours() : null;
                ScheduleTime afterTime = new ScheduleTime(afterHours, afterDays);
                ScheduleTimeResponseModel before = scheduleItem.getBeforeResponseModel();
                Integer beforeDays = before != null ? before.getDays() : null;
                Integer beforeHours = before != null ? before.getHours() : null;
                ScheduleTime beforeTime = new ScheduleTime(beforeHours, beforeDays);
                String cutOffTime = scheduleItem.getCutOffTime();
                Boolean dayOff = scheduleItem.getDayOff();
                Integer numberOfSlots = scheduleItem.getNumberOfSlots();
                Integer timeInterval = scheduleItem.getTimeInterval();
                String startTime = scheduleItem.getStartTime();
                Integer interval = scheduleItem.getTimeInterval();
                // The constructor order differs from the read order above: start time, before,
                // slot count, day-off flag, cut-off time, id, after, interval, day, then time
                // interval.
                scheduleItems.add(new ScheduleItem(startTime, beforeTime, numberOfSlots, dayOff, cutOffTime, id, afterTime, interval, day, timeInterval));
            }
        }
        // A MerchantData is created even when the user has none. Its product and schedule lists
        // are then empty, its images object holds nulls, and its other fields are null.
        MerchantData merchant = new MerchantData(merchantId, merchantIdentifier, merchantName, description, merchantEmail, merchantTimeRanges, minPrice, merchantImages, products, scheduleItems, creditCardDelivery, deliveryOptionAvailable, deliveryOptionDescription, deliveryOptionPrice);
        PhonesDataResponseModel phones;
        if (user != null) {
            phones = user.getPhones();
        } else {
            phones = null;
        }
        ArrayList mobile = phones != null ? phones.getMobile() : null;
        ArrayList telephone = phones != null ? phones.getTelephone() : null;
        // PhonesData takes the telephone list before the mobile list; both lists are passed on as
        // they are, or as null when the phones data is missing.
        PhonesData phonesData = new PhonesData(telephone, mobile);
        ArrayList<ScheduleDate> gatePassSchedule = toScheduleDates(user != null ? user.getGate_passSchedule() : null);
        // Both schedules go through toScheduleDates, so a missing schedule becomes an empty list.
        ArrayList<ScheduleDate> valtaToSchedule = toScheduleDates(user != null ? user.getBeach_passSchedule() : null);
        // The slot after communities is left at its default,
        // null.
        User userData = new User(accessToken, refreshToken, name, typeUser, userTypeLabel, properties, communityId, images, image, memberId, verified, email, communityName, message, communities, null, commSettings, firstname, lastname, theme, bpMaxInvites, bpMaxDays, gpMaxDays, reOpenClosedRequestsLimit, socialStatus, firstLogin, longitude, latitude, radius, merchant, phonesData, gatePassSchedule, valtaToSchedule);
        String content = response != null ? response.getContent() : null;
        Integer financialBlock = response != null ? response.getFinancialBlock() : null;
        // Content and the financial block come from the outer response, not from the user.
        return new MivoDorItem(localId, qrUrl, unit, userData, content, financialBlock);
    }

    /**
     * Maps a beach pass. Each invite gets its own time-based local id, unit, invitee, inviter and
     * formatted date, and the pass gets a unit, an owner, a community id and a version. A null
     * response gives an empty invite list, a unit and an owner built from null, and null scalar
     * fields; invite elements may also be null.
     */
    public final ValtaTo toValtaTo(ValtaToResponseModel response) {
        Iterable valtaToInvites;
        if (response != null) {
            valtaToInvites = response.getValtaToInvites();
        } else {
            valtaToInvites = null;
        }
        ArrayList<ValtaToInvites> invites = new ArrayList<>();
        if (valtaToInvites != null) {
            for (ValtaToInvitesResponseModel model : (Iterable<ValtaToInvitesResponseModel>) valtaToInvites) {
                // The id is taken again for every invite, so invites mapped within one second
                // share it, as in toMivoDorItem.
                String timestamp = new SimpleDateFormat("ddHHmmss", Locale.getDefault()).format(new Date());
                int localId = Integer.parseInt(timestamp);
                PropertyItem propertyItemWithAddedBy = toPropertyItemWithAddedBy(model == null ? null : model.getUnit());
                String type = model == null ? null : model.getType();
                String id = model == null ? null : model.getId();
                String code = model == null ? null : model.getCode();
                String qrCode = model == null ? null : model.getQrCode();
                String date = model == null ? null : model.getDate();
                String date2 = model == null ? null : model.getDate();
                // The raw date is kept alongside a copy formatted through
                // DateAndTimeUtils.formatDate with the injected utilities; both come from the same
                // getter.
                String date3 = DateAndTimeUtils.formatDate(dateTimeUtils, date2, null, 2);
                Invitee invitee = toInvitee(model == null ? null : model.getInvitee());
                Inviter inviter = toInviter(model == null ? null : model.getInviter());
                Boolean used = model == null ? null : Boolean.valueOf(model.isUsed());
                Integer maxInvites = model == null ? null : Integer.valueOf(model.getMaxInvites());
                Integer numberOfUses = model == null ? null : Integer.valueOf(model.getNumberOfUses());
                String qrUrl = model == null ? null : model.getQrUrl();
                // maxInvites, numberOfUses and used are wrapped only for a present invite, so a
                // null invite element gives nulls for them.
                invites.add(new ValtaToInvites(Integer.valueOf(localId), date, date3, id, numberOfUses, used, code, qrCode, qrUrl, invitee, inviter, maxInvites, type, propertyItemWithAddedBy));
            }
        }
        Integer version = response != null ? response.get_v() : null;
        String commId = response != null ? response.getCommId() : null;
        Integer imgDeleted = response != null ? response.getImgDeleted() : null;
        // A missing owner still gives an OwnerItem, with the unknown user-type label, because
        // toOwnerItem resolves a label even for null input.
        OwnerItem ownerItem = toOwnerItem(response != null ? response.getOwner() : null);
        PropertyItem unit = toPropertyItemWithAddedBy(response != null ? response.getUnit() : null);
        return new ValtaTo(invites, unit, commId, imgDeleted, ownerItem, version);
    }

    /**
     * The local id is built from the time of day as in toMivoDorItem, so passes mapped in
     * the same second collide.
     */
    public final GatePass toGatePass(GatePassResponseModel response) {
        String timestamp = new SimpleDateFormat("ddHHmmss", Locale.getDefault()).format(new Date());
        int localId = Integer.parseInt(timestamp);
        // Every field below tolerates a null response and comes out null, while the invitee and
        // inviter objects are still created.
        String id = response != null ? response.getId() : null;
        String endDate = response != null ? response.getEnd_date() : null;
        String code = response != null ? response.getCode() : null;
        String unitId = response != null ? response.getUnit_id() : null;
        String unitName = response != null ? response.getUnit_name() : null;
        String userType = response != null ? response.getUser_type() : null;
        Integer version = response != null ? response.get__v() : null;
        String commId = response != null ? response.getComm_id() : null;
        Integer imgDeleted = response != null ? response.getImg_deleted() : null;
        Integer invitationUsed = response != null ? response.isInvitationUsed() : null;
        String maximumUse = response != null ? response.getMaximumUse() : null;
        String qrUrl = response != null ? response.getQr_url() : null;
        String qrCode = response != null ? response.getQrCode() : null;
        // Invitee mapping reads the selected language, so the localized pass type reflects the
        // preference in force at mapping time.
        Invitee invitee = toInvitee(response != null ? response.getInvitee() : null);
        Inviter inviter = toInviter(response != null ? response.getInviter() : null);
        String entry = response != null ? response.getEntry() : null;
        return new GatePass(Integer.valueOf(localId), id, unitId, unitName, endDate, maximumUse, commId, version, imgDeleted, userType, invitationUsed, code, qrUrl, qrCode, invitee, inviter, entry);
    }

    /**
     * The raw English and Arabic pass types are kept next to the localized one chosen for the
     * selected language, and the start date is kept both raw and formatted.
     */
    public final Invitee toInvitee(InviteeResponseModel response) {
        String name = response != null ? response.getName() : null;
        String passDays = response != null ? response.getPass_days() : null;
        String passType = response != null ? response.getPass_type() : null;
        String passTypeAr = response != null ? response.getPass_type_ar() : null;
        // A selected language must be available, since its code is read without a null check.
        String languageCode = preferences.getSelectedLanguage().code;
        // Arabic pass type falls back to the English one
        String localizedPassType;
        // Only the exact code "en" selects English; any other code, including null, takes the
        // Arabic branch. With "en", a missing English value becomes an empty string, never null.
        if (Objects.equals(languageCode, "en")) {
            if (response == null || (localizedPassType = response.getPass_type()) == null) {
                localizedPassType = "";
            }
        } else if (response == null || (localizedPassType = response.getPass_type_ar()) == null) {
            if (response != null) {
                localizedPassType = response.getPass_type();
            } else {
                localizedPassType = null;
            }
            if (localizedPassType == null) {
                localizedPassType = "";
            }
        }
        String startDate = response != null ? response.getStart_date() : null;
        String startDate2 = response != null ? response.getStart_date() : null;
        // The formatted start date uses the same formatDate call as the beach pass and
        // notification dates, so all three render alike.
        String formattedStartDate = DateAndTimeUtils.formatDate(dateTimeUtils, startDate2, null, 2);
        String remarks = response != null ? response.getRemarks() : null;
        String guestNid = response != null ? response.getGuest_NID() : null;
        return new Invitee(name, startDate, formattedStartDate, passType, passTypeAr, localizedPassType, passDays, remarks, guestNid);
    }

    /**
     * The response must be non-null. A null invite list gives an empty pass list, and each pass
     * goes through toGatePass, which accepts null elements.
     */
    public final GatePasses toGatePasses(GatePassesResponseModel response) {
        String message = response.getMessage();
        Iterable invites = response.getInvites();
        ArrayList<GatePass> gatePasses = new ArrayList<>();
        if (invites != null) {
            for (GatePassResponseModel model : (Iterable<GatePassResponseModel>) invites) {
                gatePasses.add(toGatePass(model));
            }
        }
        return new GatePasses(message, gatePasses);
    }

    /**
     * The response must be non-null; a null data field still yields a GatePass from toGatePass,
     * with a fresh local id and null fields.
     */
    public final GenerateQr toGenerateQr(GenerateQrResponseModel response) {
        return new GenerateQr(response.getMessage(), toGatePass(response.getData()));
    }

    /**
     * The response must be non-null. A null list becomes empty, and each element, null or not,
     * goes through toValtaTo.
     */
    public final BeachPasses toBeachPasses(BeachPassesResponseModel response) {
        String message = response.getMessage();
        Iterable invites = response.getInvites();
        ArrayList<ValtaTo> beachPasses = new ArrayList<>();
        if (invites != null) {
            for (ValtaToResponseModel model : (Iterable<ValtaToResponseModel>) invites) {
                beachPasses.add(toValtaTo(model));
            }
        }
        return new BeachPasses(message, beachPasses);
    }

    /**
     * A null data field yields a ValtaTo with an empty invite list.
     */
    public final GenerateBeachQr toGenerateBeachQr(GenerateBeachQrResponseModel response) {
        // The response itself must be non-null, since its message and data are read directly.
        return new GenerateBeachQr(response.getMessage(), toValtaTo(response.getData()));
    }

    /**
     * Maps gate notifications. The response and every invite element must be non-null, since their
     * fields are read directly, but a null list gives an empty one. Each notification gets the
     * same day-and-time local id as the other mappers, a mapped invitee, and both the raw and the
     * formatted date.
     */
    public final LantaLio toLantaLio(LantaLioResponseModel response) {
        String message = response.getMessage();
        Iterable invites = response.getInvites();
        ArrayList<PelvoTo> notifications = new ArrayList<>();
        if (invites != null) {
            for (PelvoToResponseModel model : (Iterable<PelvoToResponseModel>) invites) {
                Locale locale = Locale.getDefault();
                String timestamp = new SimpleDateFormat("ddHHmmss", locale).format(new Date());
                int localId = Integer.parseInt(timestamp);
                String id = model.getId();
                String status = model.getStatus();
                Invitee invitee = toInvitee(model.getInvitee());
                String unitId = model.getUnitId();
                String unitName = model.getUnitName();
                String date = model.getDate();
                String date2 = model.getDate();
                String formattedDate = DateAndTimeUtils.formatDate(dateTimeUtils, date2, null, 2);
                int used = model.isUsed();
                Integer localIdValue = localId;
                notifications.add(new PelvoTo(localIdValue, status, invitee, unitId, unitName, date, formattedDate, id, used));
            }
        }
        return new LantaLio(message, notifications);
    }

    /**
     * The response must be non-null; its message and status code are copied, and each badge
     * element goes through toMivoDorItem, which accepts null. A null badge list gives an empty
     * item list.
     */
    public final IdentityBadges toIdentityBadges(IdentityBadgesRequestModel response) {
        String message = response.getMessage();
        int statusCode = response.getStatus_code();
        List<MivoDorItemRequestModel> badgeItems = response.getBadgeItems();
        ArrayList<MivoDorItem> items = new ArrayList<>();
        if (badgeItems != null) {
            for (MivoDorItemRequestModel model : badgeItems) {
                items.add(toMivoDorItem(model));
            }
        }
        // The last slot is left null.
        return new IdentityBadges(message, statusCode, items, null);
    }

    public final RefreshBadge toRefreshBadge(RefreshBadgeRequestModel response) {
        // Only status code 1 with a badge present maps the badge. For code 1 without a badge, or
        // for any other code such as 0, the result carries the code and a null item.
        if (response.getStatus_code() == 1 && response.getBadgeItem() != null) {
            return new RefreshBadge(response.getStatus_code(), toMivoDorItem(response.getBadgeItem()));
        }
        return new RefreshBadge(response.getStatus_code(), null);
    }

    /**
     * The response must be non-null, but individual elements may be null; a null element gives an
     * item with null fields and an empty localized name.
     */
    public final PassType toPassType(PassTypeResponseModel response) {
        String message = response.getMessage();
        Iterable passTypeItems = response.getPassTypeItems();
        ArrayList<PassTypeItem> items = new ArrayList<>();
        if (passTypeItems != null) {
            for (PassTypeItemResponseModel model : (Iterable<PassTypeItemResponseModel>) passTypeItems) {
                String fallbackName = null;
                String id = model != null ? model.get_id() : null;
                Integer allowance = model != null ? model.getAllowance() : null;
                Integer days = model != null ? model.getDays() : null;
                String name = model != null ? model.getName() : null;
                String nameAr = model != null ? model.getName_ar() : null;
                // The language is looked up again for each item, inside the loop.
                String languageCode = preferences.getSelectedLanguage().code;
                // Arabic name falls back to the English one
                String localizedName;
                // Same rule as in toInvitee: only "en" picks the English name, and the result is
                // never null. A null model in this branch yields an empty string.
                if (Objects.equals(languageCode, "en")) {
                    if (model != null) {
                        localizedName = model.getName();
                        if (localizedName == null) {
                            localizedName = "";
                        }
                    } else {
                        localizedName = "";
                    }
                } else if (model == null || (localizedName = model.getName_ar()) == null) {
                    if (model != null) {
                        fallbackName = model.getName();
                    }
                    if (fallbackName != null) {
                        localizedName = fallbackName;
                    } else {
                        localizedName = "";
                    }
                }
                items.add(new PassTypeItem(id, allowance, days, name, nameAr, localizedName));
            }
        }
        return new PassType(message, items);
    }

    /**
     * Builds a Status for a member from the message, a MemberItem built from the nested member,
     * the unit user, the communities, the raw server time and a clock check. The response must be
     * non-null, but a missing member still gives a MemberItem whose primary id, properties,
     * contact details and images exist, with null fields.
     */
    public final Status toMemberStatus(StatusResponseModel model) {
        String message = model.getMessage();
        MemberItemResponseModel member = model.getMember();
        String firstname = member != null ? member.getFirstname() : null;
        String objectId = member != null ? member.get_id() : null;
        String lastname = member != null ? member.getLastname() : null;
        PrimaryIdItemResponseModel primaryId;
        if (member != null) {
            primaryId = member.getPrimary_id();
        } else {
            primaryId = null;
        }
        String primaryUserId = primaryId != null ? primaryId.getUserId() : null;
        String primaryIdEmail = primaryId != null ? primaryId.getEmail() : null;
        PrimaryIdItem primaryIdItem = new PrimaryIdItem(primaryUserId, primaryIdEmail);
        PropertiesData propertiesData = toPropertiesData(member != null ? member.getProperties() : null);
        ContactDetailsDataResponseModel contactDetails;
        if (member != null) {
            contactDetails = member.getContact_details();
        } else {
            contactDetails = null;
        }
        EmailsDataResponseModel emails;
        if (contactDetails != null) {
            emails = contactDetails.getEmails();
        } else {
            emails = null;
        }
        String primaryEmail = emails != null ? emails.getPrimaryEmail() : null;
        ArrayList secondaryEmails = emails != null ? emails.getSecondaryEmails() : null;
        // The email and phone wrappers are always created, so the contact details never hold a
        // null EmailsData or PhonesData.
        EmailsData emailsData = new EmailsData(primaryEmail, secondaryEmails);
        PhonesDataResponseModel phones;
        if (contactDetails != null) {
            phones = contactDetails.getPhones();
        } else {
            phones = null;
        }
        ArrayList mobile = phones != null ? phones.getMobile() : null;
        ArrayList telephone = phones != null ? phones.getTelephone() : null;
        PhonesData phonesData = new PhonesData(telephone, mobile);
        ContactDetailsData contactDetailsData = new ContactDetailsData(emailsData, phonesData);
        ImagesObject images = toImagesObject(member != null ? member.getImages() : null);
        String type = member != null ? member.getType() : null;
        String communityName = member != null ? member.getCommunity_name() : null;
        String communityId = member != null ? member.getCommunityId() : null;
        String memberType = member != null ? member.getMemberType() : null;
        String memberId = member != null ? member.getMemberId() : null;
        String unitId = member != null ? member.getUnitId() : null;
        MemberItem memberItem = new MemberItem(firstname, objectId, lastname, primaryIdItem, propertiesData, contactDetailsData, images, type, null, communityId, communityName, memberType, unitId, memberId, null);
        // toUnitUser accepts a null user and then gives the unknown label, user type -1 and the
        // current date as the effective start.
        UnitUser unitUser = toUnitUser(model.getUser());
        ArrayList<CommunityItem> communityItems = toCommunityItems(model.getCommunityItems());
        String time = model.getTime();
        String serverTime = model.getTime();
        // True when the given time lies within about two hours of the current UTC time
        Boolean isTimeInSync;
        if (serverTime != null) {
            boolean inSync;
            try {
                // ISO_DATE_TIME also accepts an offset or a zone, but parsing into LocalDateTime
                // keeps only the local date and time, which are then read as UTC; a time of 10:00
                // with offset +02:00 is treated as 10:00 UTC.
                LocalDateTime parsedTime = LocalDateTime.parse(serverTime, DateTimeFormatter.ISO_DATE_TIME);
                OffsetDateTime now = OffsetDateTime.now(ZoneOffset.UTC);
                OffsetDateTime parsedUtc = parsedTime.atOffset(ZoneOffset.UTC);
                // The count is in whole minutes from the server time to now, and is positive when
                // the server time lies in the past. A server time of 10:00 UTC checked at 12:00:30
                // gives 120 and passes, while a check at 12:01:00 gives 121 and fails.
                long minutes = ChronoUnit.MINUTES.between(parsedUtc, now);
                if (-120L <= minutes && minutes < 121L) {
                    inSync = true;
                } else {
                    inSync = false;
                }
            } catch (Exception e) {
                e.printStackTrace();
                inSync = false;
            }
            isTimeInSync = inSync;
        } else {
            isTimeInSync = null;
        }
        // The fields left null here are the constructor's defaults.
        return new Status(message, null, null, null, null, null, null, memberItem, null, null, null, null, 0, 0, 0, null, communityItems, null, null, null, unitUser, null, null, null, null, time, isTimeInSync, false);
    }

    /**
     * The response must be non-null, but its unit may be missing. Then every scalar field is null,
     * the owner list is empty, and a FinancialBlockHistory is still created with null fields.
     */
    public final Units toUnits(UnitsResponseModel response) {
        UnitResponseModel unitResponseModel = response.getUnitResponseModel();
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
        if (unitResponseModel != null) {
            financialBlockHistoryResponseModel = unitResponseModel.getFinancialBlockHistoryResponseModel();
        } else {
            financialBlockHistoryResponseModel = null;
        }
        String historyId = financialBlockHistoryResponseModel != null ? financialBlockHistoryResponseModel.getId() : null;
        String historyTs = financialBlockHistoryResponseModel != null ? financialBlockHistoryResponseModel.getTs() : null;
        String historyEmail = financialBlockHistoryResponseModel != null ? financialBlockHistoryResponseModel.getEmail() : null;
        String historyName = financialBlockHistoryResponseModel != null ? financialBlockHistoryResponseModel.getName() : null;
        // FinancialBlockHistory takes the name, id, email and timestamp in that order, which
        // differs from the read order above.
        FinancialBlockHistory financialBlockHistory = new FinancialBlockHistory(historyName, historyId, historyEmail, historyTs);
        Integer gatePassMaxInvites = unitResponseModel != null ? unitResponseModel.getGatePassMaxInvites() : null;
        String isActive = unitResponseModel != null ? unitResponseModel.isActive() : null;
        Integer numberUserInUnit = unitResponseModel != null ? unitResponseModel.getNumberUserInUnit() : null;
        Iterable ownerResponseModel;
        if (unitResponseModel != null) {
            ownerResponseModel = unitResponseModel.getOwnerResponseModel();
        } else {
            ownerResponseModel = null;
        }
        ArrayList<OwnerItem> owners = new ArrayList<>();
        if (ownerResponseModel != null) {
            for (OwnerItemResponseModel model : (Iterable<OwnerItemResponseModel>) ownerResponseModel) {
                // Owners go through toOwnerItem, which accepts null elements and labels type 3 as
                // secondary tenant.
                owners.add(toOwnerItem(model));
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
        String delivered = unitResponseModel != null ? unitResponseModel.getDelivered() : null;
        // The Unit constructor takes its values in an order that does not follow the reads above,
        // so match each argument by name when changing it.
        Unit unit = new Unit(financialBlockHistory, gatePassMaxInvites, rentStatus, externalId, phaseId, commId, type, specs, version, warranty, bpMaxInvites, startDate, owners, address, isActive, rentStartDate, rentEndDate, numberUserInUnit, financialBlock, unitNo, financeUser, rentValue, assigned, id, status, latitude, longitude, delivered);
        String message = response.getMessage();
        return new Units(unit, message);
    }

    /**
     * Turns the user's source string into both a label and a numeric type, parses the rent dates
     * into Date values and display labels, and picks an effective start date. A null model gives
     * null fields, the unknown label, type -1 and the current date as the effective start.
     */
    public final UnitUser toUnitUser(UnitUserResponseModel model) {
        String id = model != null ? model.getId() : null;
        String firstName = model != null ? model.getFirstName() : null;
        String lastName = model != null ? model.getLastName() : null;
        String email = model != null ? model.getEmail() : null;
        String mobile = model != null ? model.getMobile() : null;
        String source = model != null ? model.getSource() : null;
        String labelSource;
        if (model != null) {
            labelSource = model.getSource();
        } else {
            labelSource = null;
        }
        int labelRes;
        // Sources map as follows: "primary", "admin_invite" and "auto_authentication" to owner,
        // "secondary" to resident, "primary_tenant" and "secondary_tenant" to their own labels,
        // and anything else, null included, to unknown.
        if (!Objects.equals(labelSource, "primary")) {
            if (Objects.equals(labelSource, "secondary")) {
                labelRes = R.string.resident;
            } else if (Objects.equals(labelSource, "primary_tenant")) {
                labelRes = R.string.primary_tenant;
            } else if (Objects.equals(labelSource, "secondary_tenant")) {
                labelRes = R.string.secondary_tenant;
            } else if (!Objects.equals(labelSource, "admin_invite") && !Objects.equals(labelSource, "auto_authentication")) {
                labelRes = R.string.unknown;
            } else {
                labelRes = R.string.owner;
            }
        } else {
            labelRes = R.string.owner;
        }
        String userTypeLabel = resources.getString(labelRes);
        String typeSource;
        if (model != null) {
            typeSource = model.getSource();
        } else {
            typeSource = null;
        }
        // Same numeric user types as toUserTypeLabel, -1 when unknown
        int userType;
        // This chain repeats the label chain above and must stay in step with it; for example,
        // "secondary_tenant" gives 3 here and the secondary tenant label there.
        if (!Objects.equals(typeSource, "primary")) {
            if (Objects.equals(typeSource, "secondary")) {
                userType = 1;
            } else if (Objects.equals(typeSource, "primary_tenant")) {
                userType = 2;
            } else if (Objects.equals(typeSource, "secondary_tenant")) {
                userType = 3;
            } else if (!Objects.equals(typeSource, "admin_invite") && !Objects.equals(typeSource, "auto_authentication")) {
                userType = -1;
            } else {
                userType = 0;
            }
        } else {
            userType = 0;
        }
        Integer userTypeValue = userType;
        String status = model != null ? model.getStatus() : null;
        String unitName = model != null ? model.getUnitName() : null;
        String unitId = model != null ? model.getUnitId() : null;
        String userId = model != null ? model.getUserId() : null;
        String rentStartDate = model != null ? model.getRentStartDate() : null;
        String rentStartDate2 = model != null ? model.getRentStartDate() : null;
        // Each rent date is kept three ways: the raw string, a Date from parseDateDefault and a
        // display string from formatDisplayDate, both calls passing the same false flag.
        Date rentStart = DateAndTimeUtils.parseDateDefault(dateTimeUtils, rentStartDate2, false, null, 6);
        String rentStartLabel = dateTimeUtils.formatDisplayDate(model != null ? model.getRentStartDate() : null, false);
        String rentEndDate = model != null ? model.getRentEndDate() : null;
        Date rentEnd = DateAndTimeUtils.parseDateDefault(dateTimeUtils, model != null ? model.getRentEndDate() : null, false, null, 6);
        String rentEndLabel = dateTimeUtils.formatDisplayDate(model != null ? model.getRentEndDate() : null, false);
        Boolean warranty = model != null ? Boolean.valueOf(model.getWarranty()) : null;
        String longitude = model != null ? model.getLongitude() : null;
        String latitude = model != null ? model.getLatitude() : null;
        String startDateValue;
        if (model != null) {
            startDateValue = model.getRentStartDate();
        } else {
            startDateValue = null;
        }
        // The rent start date if it lies in the future, otherwise now
        Date effectiveStartDate;
        // A start date equal to now or earlier counts as not in the future, and a start date that
        // parses to null also falls back to now.
        if (startDateValue != null) {
            effectiveStartDate = DateAndTimeUtils.parseDateDefault(dateTimeUtils, startDateValue, false, null, 6);
        } else {
            effectiveStartDate = null;
        }
        if (effectiveStartDate == null) {
            effectiveStartDate = new Date();
        } else if (!effectiveStartDate.after(new Date())) {
            effectiveStartDate = new Date();
        }
        AddedByDataModel addedBy = toAddedByDataModel(model != null ? model.getAddedByResponseModel() : null);
        // The two null slots are left unfilled.
        return new UnitUser(id, firstName, lastName, null, email, mobile, source, userTypeLabel, userTypeValue, status, unitName, unitId, userId, rentStartDate, rentStart, rentStartLabel, rentEndDate, rentEnd, rentEndLabel, warranty, longitude, latitude, null, effectiveStartDate, addedBy);
    }

    /**
     * Both the response and its unit-user list must be non-null, since the list is iterated
     * without a check; elements may be null, because toUnitUser accepts null.
     */
    public final UnitUsers toUnitUsers(UnitUsersResponseModel model) {
        String message = model.getMessage();
        Iterable unitUser = model.getUnitUser();
        ArrayList<UnitUser> unitUsers = new ArrayList<>();
        for (UnitUserResponseModel item : (Iterable<UnitUserResponseModel>) unitUser) {
            unitUsers.add(toUnitUser(item));
        }
        return new UnitUsers(message, unitUsers);
    }

    /**
     * A null response gives null fields and the unknown label, because toUserTypeLabel still runs
     * on the null type.
     */
    public final OwnerItem toOwnerItem(OwnerItemResponseModel response) {
        String name = response == null ? null : response.getName();
        Boolean delegateGate = response == null ? null : response.getDelegateGate();
        String id = response == null ? null : response.getId();
        Integer userType = response == null ? null : response.getUserType();
        // Passes false, so type 3 reads as secondary tenant here, unlike the badge users mapped in
        // toMivoDorItem.
        String userTypeLabel = toUserTypeLabel(response == null ? null : response.getUserType(), false);
        String objectId = response == null ? null : response.get_id();
        String identityId = response == null ? null : response.getIdentityId();
        Boolean used = response == null ? null : response.getUsed();
        Integer uses = response == null ? null : response.getUses();
        return new OwnerItem(userType, userTypeLabel, delegateGate, name, objectId, id, identityId, uses, used, null);
    }
}
