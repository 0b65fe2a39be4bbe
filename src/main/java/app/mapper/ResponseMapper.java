/*
 * Turns network response models into domain models, mostly through static methods that call one
 * another. mapStatus, mapStatusFromResponse and mapSignedInUser build their results by calling
 * mapImagesObject, mapMemberItem, mapCommunityItems, mapAdsItems, mapPropertiesData and
 * mapScheduleDates; mapMemberItem in turn calls mapPropertiesData, which calls mapPropertyItem for
 * each property. Only the community mappers (mapCommunities, mapCommunitiesResponse, mapDistricts)
 * need an instance, because they read the selected language from the injected PreferenceHelper.
 * Null list arguments to the list mappers become empty lists, and many missing nested blocks
 * become objects with null fields. The top-level response passed to most public entry points must
 * not be null.
 */
package app.mapper;

import strings.UrlUtils;

import com.garnolio.fenrilin.domain.authentication.Communities;
import com.garnolio.fenrilin.domain.authentication.Community;
import com.garnolio.fenrilin.domain.authentication.CommunityDetails;
import com.garnolio.fenrilin.domain.authentication.CommunityInformation;
import com.garnolio.fenrilin.domain.authentication.District;
import com.garnolio.fenrilin.domain.authentication.Districts;
import com.garnolio.fenrilin.domain.authentication.DorraCheckId;
import com.garnolio.fenrilin.domain.authentication.DorraCheckIdInformation;
import com.garnolio.fenrilin.domain.authentication.BrisavanCheckEmail;
import com.garnolio.fenrilin.domain.authentication.BrisavanCheckEmailData;
import com.garnolio.fenrilin.domain.authentication.PartyInformation;
import com.garnolio.fenrilin.domain.authentication.Shortcuts;
import com.garnolio.fenrilin.domain.authentication.SignedInUser;
import com.garnolio.fenrilin.domain.common.AdsItem;
import com.garnolio.fenrilin.domain.common.CommunityItem;
import com.garnolio.fenrilin.domain.common.ContactDetailsData;
import com.garnolio.fenrilin.domain.common.EmailsData;
import com.garnolio.fenrilin.domain.common.ImagesObject;
import com.garnolio.fenrilin.domain.common.MemberItem;
import com.garnolio.fenrilin.domain.common.PhonesData;
import com.garnolio.fenrilin.domain.common.PrimaryIdItem;
import com.garnolio.fenrilin.domain.common.PropertiesData;
import com.garnolio.fenrilin.domain.common.PropertyItem;
import com.garnolio.fenrilin.domain.common.ScheduleDate;
import com.garnolio.fenrilin.domain.common.Status;
import com.garnolio.fenrilin.domain.social.notifications.NotificationsHomeDetailsModel;
import com.garnolio.fenrilin.domain.social.notifications.NotificationsHomeModel;
import com.garnolio.fenrilin.domain.version.AppInformation;
import com.garnolio.fenrilin.domain.version.AppResult;
import com.garnolio.fenrilin.manager.local.PreferenceHelper;
import com.garnolio.fenrilin.network.response.authentication.CommunitiesResponseModel;
import com.garnolio.fenrilin.network.response.authentication.CommunityDetailsResponseModel;
import com.garnolio.fenrilin.network.response.authentication.CommunityInformationResponseModel;
import com.garnolio.fenrilin.network.response.authentication.CommunityResponseModel;
import com.garnolio.fenrilin.network.response.authentication.DistrictResponseModel;
import com.garnolio.fenrilin.network.response.authentication.DistrictsResponseModel;
import com.garnolio.fenrilin.network.response.authentication.DorraCheckIdInformationResponseModel;
import com.garnolio.fenrilin.network.response.authentication.DorraCheckIdResponseModel;
import com.garnolio.fenrilin.network.response.authentication.BrisavanCheckEmailDataResponseModel;
import com.garnolio.fenrilin.network.response.authentication.BrisavanCheckEmailResponseModel;
import com.garnolio.fenrilin.network.response.authentication.PartyInformationResponseModel;
import com.garnolio.fenrilin.network.response.authentication.ShortcutsResponseModel;
import com.garnolio.fenrilin.network.response.authentication.SignInResponseModel;
import com.garnolio.fenrilin.network.response.common.AdsItemResponseModel;
import com.garnolio.fenrilin.network.response.common.CommunityItemResponseModel;
import com.garnolio.fenrilin.network.response.common.ContactDetailsDataResponseModel;
import com.garnolio.fenrilin.network.response.common.EmailsDataResponseModel;
import com.garnolio.fenrilin.network.response.common.ImagesObjectResponseModel;
import com.garnolio.fenrilin.network.response.common.MemberItemResponseModel;
import com.garnolio.fenrilin.network.response.common.PhonesDataResponseModel;
import com.garnolio.fenrilin.network.response.common.PrimaryIdItemResponseModel;
import com.garnolio.fenrilin.network.response.common.PropertiesDataResponseModel;
import com.garnolio.fenrilin.network.response.common.PropertyItemResponseModel;
import com.garnolio.fenrilin.network.response.common.ScheduleDateResponseModel;
import com.garnolio.fenrilin.network.response.common.StatusResponseModel;
import com.garnolio.fenrilin.network.response.social.notification.NotificationHomeItemDetailsModel;
import com.garnolio.fenrilin.network.response.social.notification.NotificationsHomeResponseModel;
import com.garnolio.fenrilin.network.response.update.AppInformationResponseModel;
import com.garnolio.fenrilin.network.response.update.AppResultResponseModel;
import com.garnolio.fenrilin.utils.Language;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * The only state is the preference helper. The static mappers never touch it, while mapCommunities
 * asks it for the language once per community.
 */
public final class ResponseMapper {
    /**
     * Read only by mapCommunities, on each element, so a language change between calls affects the
     * next mapping.
     */
    public final PreferenceHelper preferences;

    @Inject
    public ResponseMapper(PreferenceHelper preferencehelper) {
        preferences = preferencehelper;
    }

    /**
     * A null input returns an empty list, but each element must be non-null because its getters
     * are called directly. The ad's name is passed to both the second and third AdsItem slots.
     * Images go through mapImagesObject, so an ad with no images still gets an ImagesObject whose
     * fields are all null.
     */
    public static ArrayList mapAdsItems(ArrayList<AdsItemResponseModel> res) {
        ArrayList list = new ArrayList();
        if (res != null) {
            for (AdsItemResponseModel next : res) {
                ImagesObject model = mapImagesObject(next.getImagesObjects());
                String locationOnApp = next.getLocationOnApp();
                String webSite = next.getWebSite();
                list.add(new AdsItem(next.getId(), next.getName(), next.getName(), next.getStartDate(), next.getEndDate(), webSite, locationOnApp, model));
            }
        }
        return list;
    }

    /**
     * A null list returns an empty list; elements must be non-null. Neither name slot is ever
     * null. For example, name "Park" with no Arabic name gives "Park" in both slots, and both
     * names missing gives "" in both.
     */
    public static ArrayList mapCommunityItems(ArrayList<CommunityItemResponseModel> list) {
        String communityName;
        String communityNameAr;
        ArrayList arrayList = new ArrayList();
        if (list != null) {
            for (CommunityItemResponseModel next : list) {
                String community_id = next.getCommunity_id();
                if (next.getCommunity_name() == null) {
                    communityName = "";
                } else {
                    communityName = next.getCommunity_name();
                }
                // Arabic name falls back to the default name, then to an empty string
                String community_name_ar = next.getCommunity_name_ar();
                if (community_name_ar != null) {
                    communityNameAr = community_name_ar;
                } else if (next.getCommunity_name() != null) {
                    communityNameAr = next.getCommunity_name();
                } else {
                    communityNameAr = "";
                }
                arrayList.add(new CommunityItem(community_id, next.getMember_id(), next.getStatus(), communityName, communityNameAr, next.getVerified(), next.getId(), next.getName(), next.getVerified_id(), next.getFirst_login()));
            }
        }
        return arrayList;
    }

    /**
     * A null res gives a PropertyItem whose fields are all null, so callers get an object either
     * way. The fifth, tenth and eleventh constructor slots are null whether res is null or not.
     */
    public static PropertyItem mapPropertyItem(PropertyItemResponseModel res) {
        return new PropertyItem(res != null ? res.getUnit_name() : null, res != null ? res.getUnit_id() : null, res != null ? res.getExternal_id() : null, res != null ? Integer.valueOf(res.getMemberType()) : null, null, res != null ? res.getStatus() : null, res != null ? Boolean.valueOf(res.getFor_sale()) : null, res != null ? res.getStartDate() : null, res != null ? res.getEndDate() : null, null, null, res != null ? res.getAccountId() : null);
    }


    /**
     * Builds an ImagesObject from an optional response. When res is null, width, height and image
     * type are null, and so is each URL; a URL gets the prefix only when its path is there.
     */
    public static ImagesObject mapImagesObject(ImagesObjectResponseModel res) {
        String originalPath;
        String resized160Path;
        String resized300Path;
        String width = res != null ? res.getWidth() : null;
        String height = res != null ? res.getHeight() : null;
        if (res != null) {
            originalPath = res.getOriginal();
        } else {
            originalPath = null;
        }
        // The same prefixing is applied to each of the three paths in turn. A null res feeds a
        // null path here, which keeps the URL null too.
        String original = UrlUtils.prefixIfPresent("https://", originalPath);
        if (res != null) {
            resized160Path = res.getResized_160Url();
        } else {
            resized160Path = null;
        }
        String resized160 = UrlUtils.prefixIfPresent("https://", resized160Path);
        if (res != null) {
            resized300Path = res.getResized_300Url();
        } else {
            resized300Path = null;
        }
        String resized300 = UrlUtils.prefixIfPresent("https://", resized300Path);
        Integer imageType = res != null ? res.getImageType() : null;

        // The argument order differs from the order of the reads above: the 300 URL comes first,
        // then the original, then the 160 URL. The sixth, eighth and ninth slots are null on every
        // call.
        return new ImagesObject(resized300, original, resized160, width, height, null, imageType, null, null);
    }

    /**
     * Accepts null and never returns null. Each nested block is still built, with null fields
     * where its source is missing: the primary id, contact details with emails and phones,
     * properties, and images. So a caller gets non-null containers even from an empty member.
     */
    public static MemberItem mapMemberItem(MemberItemResponseModel res) {
        PrimaryIdItemResponseModel primaryIdItemResponseModel;
        ContactDetailsDataResponseModel contactDetailsDataResponseModel;
        EmailsDataResponseModel emailsDataResponseModel;
        PhonesDataResponseModel phonesDataResponseModel;

        PropertiesDataResponseModel properties;
        PropertiesData mapPropertiesData;
        ImagesObjectResponseModel mapImagesObject;
        String firstname = res != null ? res.getFirstname() : null;
        String id = res != null ? res.get_id() : null;
        String lastname = res != null ? res.getLastname() : null;
        if (res != null) {
            primaryIdItemResponseModel = res.getPrimary_id();
        } else {
            primaryIdItemResponseModel = null;
        }
        String userId = primaryIdItemResponseModel != null ? primaryIdItemResponseModel.getUserId() : null;
        String email;
        if (primaryIdItemResponseModel != null) {
            email = primaryIdItemResponseModel.getEmail();
        } else {
            email = null;
        }
        // Built even when primary_id is absent, and then holds a null userId and a null email.
        PrimaryIdItem primaryIdItem = new PrimaryIdItem(userId, email);
        if (res != null) {
            properties = res.getProperties();
        } else {
            properties = null;
        }
        mapPropertiesData = mapPropertiesData(properties);
        if (res != null) {
            contactDetailsDataResponseModel = res.getContact_details();
        } else {
            contactDetailsDataResponseModel = null;
        }
        if (contactDetailsDataResponseModel != null) {
            emailsDataResponseModel = contactDetailsDataResponseModel.getEmails();
        } else {
            emailsDataResponseModel = null;
        }
        String primaryEmail = emailsDataResponseModel != null ? emailsDataResponseModel.getPrimaryEmail() : null;
        ArrayList secondaryList = emailsDataResponseModel != null ? emailsDataResponseModel.getSecondaryEmails() : null;
        // When the contact details or their emails block is missing, this EmailsData holds a null
        // primary email and a null secondary list.
        EmailsData emailsData = new EmailsData(primaryEmail, secondaryList);
        if (contactDetailsDataResponseModel != null) {
            phonesDataResponseModel = contactDetailsDataResponseModel.getPhones();
        } else {
            phonesDataResponseModel = null;
        }
        ArrayList mobile = phonesDataResponseModel != null ? phonesDataResponseModel.getMobile() : null;
        ArrayList telephone = phonesDataResponseModel != null ? phonesDataResponseModel.getTelephone() : null;
        // PhonesData takes telephone before mobile, the reverse of the order in which they are
        // read.
        PhonesData phonesData = new PhonesData(telephone, mobile);
        ContactDetailsData contactDetailsData = new ContactDetailsData(emailsData, phonesData);
        if (res != null) {
            mapImagesObject = res.getImages();
        } else {
            mapImagesObject = null;
        }
        ImagesObject mapedImages = mapImagesObject(mapImagesObject);
        String type = res != null ? res.getType() : null;
        String community_name = res != null ? res.getCommunity_name() : null;
        String communityId = res != null ? res.getCommunityId() : null;
        String memberType = res != null ? res.getMemberType() : null;
        String member_id = res != null ? res.getMemberId() : null;
        String unitId = res != null ? res.getUnitId() : null;

        // The ninth and fifteenth slots are null on every call. The unit id is passed before the
        // member id, the reverse of the order in which they are read.
        return new MemberItem(firstname, id, lastname, primaryIdItem, mapPropertiesData, contactDetailsData, mapedImages, type, null, communityId, community_name, memberType, unitId, member_id, null);
    }

    /**
     * A null res still yields a PropertiesData with an all-null default PropertyItem, an empty
     * list, and a null unit id and phase. Each list entry goes through mapPropertyItem, so a null
     * element becomes an all-null PropertyItem rather than being skipped.
     */
    public static PropertiesData mapPropertiesData(PropertiesDataResponseModel res) {
        String unitId;
        String phase;
        PropertyItem mapPropertyItem = mapPropertyItem(res != null ? res.getDefault_property() : null);
        Iterable<PropertyItemResponseModel> properties_list = res != null ? res.getPropertyItems() : null;
        ArrayList<PropertyItem> arrayList = new ArrayList<>();
        if (properties_list != null) {
            for (PropertyItemResponseModel next : properties_list) {
                arrayList.add(mapPropertyItem(next));
            }
        }
        if (res != null) {
            unitId = res.getUnit_id();
        } else {
            unitId = null;
        }
        if (res != null) {
            phase = res.getPhase();
        } else {
            phase = null;
        }
        // The third constructor slot is null for every input.
        return new PropertiesData(mapPropertyItem, arrayList, null, unitId, phase);
    }

    /**
     * A null list returns an empty list; each element must be non-null. Each ScheduleDate gets
     * value then day, and the input order is kept.
     */
    public static ArrayList mapScheduleDates(ArrayList<ScheduleDateResponseModel> list) {
        ArrayList arrayList = new ArrayList();
        if (list != null) {
            for (ScheduleDateResponseModel next : list) {
                arrayList.add(new ScheduleDate(next.getValue(), next.getDay()));
            }
        }
        return arrayList;
    }


    /**
     * The outer model must be non-null. A missing app result gives an AppResult with both versions
     * null. The minimum supported version goes into the first slot and the current store version
     * into the second, the reverse of the order in which they are read.
     */
    public static AppInformation mapAppInformation(AppInformationResponseModel appInformationResponseModel) {
        String minSupportedAppVersion = null;
        AppResultResponseModel appResult = appInformationResponseModel.getAppResultResponseModel();
        String currentPlayStoreVersion = appResult != null ? appResult.getCurrentPlayStoreVersion() : null;
        if (appResult != null) {
            minSupportedAppVersion = appResult.getMinSupportedAppVersion();
        }
        return new AppInformation(new AppResult(minSupportedAppVersion, currentPlayStoreVersion));
    }

    /**
     * The outer response must be non-null. Null data gives an empty list while the message is
     * still copied, and each element of data must be non-null.
     */
    public static DorraCheckId mapDorraCheckId(DorraCheckIdResponseModel dorracheckid) {
        DorraCheckIdInformation dorracheckidinformation;
        Iterable<DorraCheckIdInformationResponseModel> data = dorracheckid.getData();
        ArrayList arrayList = new ArrayList();
        if (data != null) {
            for (DorraCheckIdInformationResponseModel next : data) {
                // Sixteen values are copied one-to-one in the order shown, with no defaults, so a
                // missing field stays null in the domain object.
                dorracheckidinformation = new DorraCheckIdInformation(next.getCustomerId(), next.getCustomerFirstArabicName(), next.getCustomerLastArabicName(), next.getFirstMobileNumber(), next.getSecondMobileNumber(), next.getProjectName(), next.getUnitId(), next.getSerialNumber(), next.getUnitName(), next.getCustomerTypeId(), next.getTypeOfCustomer(), next.getClientCode(), next.getClientName(), next.getAddress(), next.getMobPhone(), next.getId());
                arrayList.add(dorracheckidinformation);
            }
        }
        return new DorraCheckId(arrayList, dorracheckid.getMessage());
    }

    /**
     * The content block is fetched from the response three separate times. A missing content block
     * leaves the template URL null, but it also leaves the terms flag null, which sends the method
     * into the throwing branch. For example, content with a terms flag of 1 and no terms URL gives
     * CommunityInformation(templateUrl, null, 1).
     */
    public static CommunityDetails mapCommunityDetails(CommunityDetailsResponseModel communitydetailsresponsemodel) {
        CommunityInformation communityinformation;
        String termsUrl = null;
        CommunityInformationResponseModel content = communitydetailsresponsemodel.getContent();
        String template_url = content != null ? content.getTemplate_url() : null;
        CommunityInformationResponseModel content2 = communitydetailsresponsemodel.getContent();
        Integer termsflag = content2 != null ? content2.getTermsFlag() : null;

        // The terms flag is required
        if (termsflag != null) {
            // Unboxing is reached only after the null check, so it cannot fail here.
            int intValue = termsflag.intValue();
            CommunityInformationResponseModel content3 = communitydetailsresponsemodel.getContent();
            if (content3 != null) {
                termsUrl = content3.getTermsURL();
            }
            communityinformation = new CommunityInformation(template_url, termsUrl, intValue);
            return new CommunityDetails(communityinformation);

        } else {
            // Reached whenever content is null or its terms flag is null. No partial
            // CommunityDetails is returned in that case.
            throw new NullPointerException();
        }
    }

    /**
     * The outer response must be non-null. A missing data or party block still yields a
     * PartyInformation with null fields and an BrisavanCheckEmailData with a null exist flag.
     */
    public static BrisavanCheckEmail mapBrisavanCheckEmail(BrisavanCheckEmailResponseModel emaarcheckemailresponsemodel) {
        BrisavanCheckEmailData emaarcheckemaildata;
        PartyInformation partyinformation;
        String partyNumber = null;
        BrisavanCheckEmailDataResponseModel data = emaarcheckemailresponsemodel.getData();
        Boolean exist = data != null ? data.getExist() : null;
        PartyInformationResponseModel partyInformation = data != null ? data.getPartyInformation() : null;
        String personFirstName = partyInformation != null ? partyInformation.getPersonFirstName() : null;
        String personLastName = partyInformation != null ? partyInformation.getPersonLastName() : null;
        String personMiddleName = partyInformation != null ? partyInformation.getPersonMiddleName() : null;
        String partyName = partyInformation != null ? partyInformation.getPartyName() : null;
        String partyType = partyInformation != null ? partyInformation.getPartyType() : null;
        if (partyInformation != null) {
            partyNumber = partyInformation.getPartyNumber();
        }
        // The middle name goes into the third slot, after the last name, even though it is read
        // after the last name as well. Party name, type and number follow.
        partyinformation = new PartyInformation(personFirstName, personLastName, personMiddleName, partyName, partyType, partyNumber);
        emaarcheckemaildata = new BrisavanCheckEmailData(exist, partyinformation);
        // The message comes from the outer response whether or not the data block was present.
        return new BrisavanCheckEmail(emaarcheckemaildata, emaarcheckemailresponsemodel.getMessage());
    }

    /**
     * The argument must be non-null, but its images and member may be missing because
     * mapImagesObject and mapMemberItem accept null. The thirteenth slot is always 0, and slots 21
     * and 25 to 28 are always null. Missing community and ad lists become empty lists.
     */
    public static Status mapStatus(StatusResponseModel responsemodel) {
        String message = responsemodel.getMessage();
        String email = responsemodel.getEmail();
        String verify_pass = responsemodel.getVerify_pass();
        String accessToken = responsemodel.getAccessToken();
        String refreshToken = responsemodel.getRefreshToken();
        String description = responsemodel.getDescription();
        ImagesObject mapImagesObject = mapImagesObject(responsemodel.getImages());
        MemberItem mapMemberItem = mapMemberItem(responsemodel.getMember());
        String memberType = responsemodel.getMemberType();
        String unit_Name = responsemodel.getUnitName();
        String unit_id = responsemodel.getUnitId();
        String currentStatus = responsemodel.getCurrentStatus();
        return new Status(message, email, verify_pass, accessToken, refreshToken, description, mapImagesObject, mapMemberItem, memberType, unit_Name, unit_id, currentStatus, 0, responsemodel.getGoing_count(), responsemodel.getMaybe_count(), responsemodel.getMsg_id(), mapCommunityItems(responsemodel.getCommunityItems()), responsemodel.getUrl(), responsemodel.getApiAction(), responsemodel.getResult(), null, responsemodel.getMessageText(), responsemodel.getAutoAuthFail(), mapAdsItems(responsemodel.getAdsItems()), null, null, null, null);
    }

    /**
     * The outer response and its details list must both be non-null, because the list is iterated
     * without a check. A null element is kept as a null entry, so the result has the same size and
     * order as the input. The second NotificationsHomeModel slot is the empty string on every
     * call.
     */
    public static NotificationsHomeModel mapNotificationsHome(NotificationsHomeResponseModel notificationshomeresponsemodel) {
        String message = notificationshomeresponsemodel.getMessage();
        Iterable<NotificationHomeItemDetailsModel> notificationHomeModelDetailsResponse = notificationshomeresponsemodel.getNotificationHomeModelDetailsResponse();
        ArrayList arrayList = new ArrayList<>();
        for (NotificationHomeItemDetailsModel notificationHomeItemDetailsModel : notificationHomeModelDetailsResponse) {
            NotificationsHomeDetailsModel notificationsHomeDetailsModel = null;
            if (notificationHomeItemDetailsModel != null) {
                // Seven values are carried over: notification, type, seen, item id, action,
                // community id and community name. The other four slots are null.
                notificationsHomeDetailsModel = new NotificationsHomeDetailsModel(null, notificationHomeItemDetailsModel.getNotification(), notificationHomeItemDetailsModel.getType(), notificationHomeItemDetailsModel.getSeen(), notificationHomeItemDetailsModel.getNotificationItemId(), notificationHomeItemDetailsModel.getAction(), null, notificationHomeItemDetailsModel.getCommId(), notificationHomeItemDetailsModel.getCommName(), null, null);
            }
            arrayList.add(notificationsHomeDetailsModel);
        }
        return new NotificationsHomeModel(message, "", notificationshomeresponsemodel.getMaxCapacity(), arrayList);
    }

    /**
     * Builds Status from exactly the same arguments as mapStatus, in the same order. For the same
     * input, the two methods hand identical values to the constructor.
     */
    public static Status mapStatusFromResponse(StatusResponseModel responsemodel) {
        String message = responsemodel.getMessage();
        String email = responsemodel.getEmail();
        String verify_pass = responsemodel.getVerify_pass();
        String accessToken = responsemodel.getAccessToken();
        String refreshToken = responsemodel.getRefreshToken();
        String description = responsemodel.getDescription();
        ImagesObject mapImagesObject = mapImagesObject(responsemodel.getImages());
        MemberItem mapMemberItem = mapMemberItem(responsemodel.getMember());
        String memberType = responsemodel.getMemberType();
        String unit_Name = responsemodel.getUnitName();
        String unit_id = responsemodel.getUnitId();
        String currentStatus = responsemodel.getCurrentStatus();
        return new Status(message, email, verify_pass, accessToken, refreshToken, description, mapImagesObject, mapMemberItem, memberType, unit_Name, unit_id, currentStatus, 0, responsemodel.getGoing_count(), responsemodel.getMaybe_count(), responsemodel.getMsg_id(), mapCommunityItems(responsemodel.getCommunityItems()), responsemodel.getUrl(), responsemodel.getApiAction(), responsemodel.getResult(), null, responsemodel.getMessageText(), responsemodel.getAutoAuthFail(), mapAdsItems(responsemodel.getAdsItems()), null, null, null, null);
    }

    /**
     * The argument must be non-null. Missing phones and shortcuts become objects with null fields,
     * and absent community and schedule lists become empty lists. Properties go through
     * mapPropertiesData, so they are never null. Numeric and boolean settings are first read into
     * primitive locals, then boxed for SignedInUser.
     */
    public static SignedInUser mapSignedInUser(SignInResponseModel signinresponsemodel) {
        String name = signinresponsemodel.getName();
        String firstname = signinresponsemodel.getFirstname();
        ImagesObject mapImagesObject = mapImagesObject(signinresponsemodel.getImages());
        String communityId = signinresponsemodel.getCommunityId();
        PhonesDataResponseModel phones = signinresponsemodel.getPhones();
        ArrayList mobile = phones != null ? phones.getMobile() : null;
        ArrayList telephone = phones != null ? phones.getTelephone() : null;
        PhonesData phonesData = new PhonesData(telephone, mobile);
        String email = signinresponsemodel.getEmail();
        String lastname = signinresponsemodel.getLastname();
        String message = signinresponsemodel.getMessage();
        String communityName = signinresponsemodel.getCommunityName();
        ArrayList mapCommunityItems = mapCommunityItems(signinresponsemodel.getCommunities());
        boolean verified = signinresponsemodel.getVerified();
        String member_id = signinresponsemodel.getMember_id();
        String accessToken = signinresponsemodel.getAccessToken();
        int bpMaxDays = signinresponsemodel.getBp_maxDays();
        int bpMaxInvites = signinresponsemodel.getBp_maxInvites();
        // getCommunityImage is called twice. Its result fills both this commImage slot and the
        // communityImage slot, which sit at different positions in the constructor.
        String commImage = signinresponsemodel.getCommunityImage();
        long communitySettings = signinresponsemodel.getCommunitySettings();
        long communitySettings1 = signinresponsemodel.getCommunitySettings1();
        long financialBlockSettings = signinresponsemodel.getFinancialBlockSettings();
        boolean limitedProfile = signinresponsemodel.getLimitedProfile();
        long limitedProfileSettings = signinresponsemodel.getLimitedProfileSettings();
        boolean firstLogin = signinresponsemodel.getFirstLogin();
        int gpMaxDays = signinresponsemodel.getGp_maxDays();
        String communityImage = signinresponsemodel.getCommunityImage();
        String latitude = signinresponsemodel.getLatitude();
        String longitude = signinresponsemodel.getLongitude();
        PropertiesData properties = mapPropertiesData(signinresponsemodel.getProperties());
        String radius = signinresponsemodel.getRadius();
        String refreshToken = signinresponsemodel.getRefreshToken();
        int reOpenClosedRequestsLimit = signinresponsemodel.getReOpenClosedRequestsLimit();
        int socialStatus = signinresponsemodel.getSocialStatus();
        // Both schedules use mapScheduleDates, so each is an empty list rather than null when the
        // response has none.
        ArrayList gatePassSchedule = mapScheduleDates(signinresponsemodel.getGate_passSchedule());
        ArrayList valtaToSchedule = mapScheduleDates(signinresponsemodel.getBeach_passSchedule());
        ShortcutsResponseModel shortcuts2 = signinresponsemodel.getShortcuts();
        String shortcut1 = shortcuts2 != null ? shortcuts2.getShortcut1() : null;
        String shortcut2 = shortcuts2 != null ? shortcuts2.getShortcut2() : null;
        String shortcut3 = shortcuts2 != null ? shortcuts2.getShortcut3() : null;
        Shortcuts shortcuts = new Shortcuts(shortcut1, shortcut2, shortcut3);
        Boolean brokerageOnboarding = signinresponsemodel.getBrokerageOnboarding();
        String brokerageSupportNumber = signinresponsemodel.getBrokerageSupportNumber();
        Boolean complexVerify = signinresponsemodel.getComplexVerify();
        // The argument order differs from the read order. For example, bpMaxInvites precedes
        // bpMaxDays, longitude precedes latitude, and the images object comes before
        // communityImage.
        SignedInUser model = new SignedInUser(accessToken, refreshToken, name, properties, communityId, mapImagesObject, communityImage, member_id, Boolean.valueOf(verified), email, communityName, message, mapCommunityItems, commImage, Long.valueOf(communitySettings), Long.valueOf(communitySettings1), Long.valueOf(financialBlockSettings), Boolean.valueOf(limitedProfile), Long.valueOf(limitedProfileSettings), firstname, lastname, Integer.valueOf(bpMaxInvites), Integer.valueOf(bpMaxDays), Integer.valueOf(gpMaxDays), Integer.valueOf(reOpenClosedRequestsLimit), Integer.valueOf(socialStatus), Boolean.valueOf(firstLogin), longitude, latitude, radius, phonesData, gatePassSchedule, valtaToSchedule, shortcuts, brokerageOnboarding, brokerageSupportNumber, complexVerify);

        return model;
    }

    /**
     * An instance method because the display name depends on the stored language. A null list
     * returns an empty list; each element must be non-null.
     */
    public final ArrayList<Community> mapCommunities(ArrayList<CommunityResponseModel> list) {
        String nameOrEmpty;
        String communityNameOrEmpty;
        ArrayList<Community> arrayList = new ArrayList<>();
        if (list != null) {
            for (CommunityResponseModel next : list) {
                String id = next.getId();
                String member_id = next.getMember_id();
                String name = next.getName();
                if (name == null) {
                    nameOrEmpty = "";
                } else {
                    nameOrEmpty = name;
                }
                String community_id = next.getCommunity_id();
                String community_name = next.getCommunity_name();
                if (community_name == null) {
                    communityNameOrEmpty = "";
                } else {
                    communityNameOrEmpty = community_name;
                }
                String status = next.getStatus();
                Boolean verified = next.getVerified();
                String name_ar = next.getName_ar();
                Integer terms_flag = next.getTerms_flag();
                // English uses the default name; otherwise the Arabic name when present
                Language selectedLang = this.preferences.getSelectedLanguage();
                String langcode = selectedLang.code;
                String displayName;
                // The Arabic getter is called only when the language is not English, because of
                // the short-circuit. With "en", the name wins even if an Arabic name exists; with
                // "ar" and an Arabic name "X", the display name is "X". In the fallback case the
                // raw name is used, so displayName can still be null, since the empty-string
                // default applies only to nameOrEmpty.
                if ("en".equals(langcode) || (displayName = next.getName_ar()) == null) {
                    displayName = next.getName();
                }

                // name_ar is passed as read and may be null, while the name and community name
                // slots get "" in place of null.
                Community community = new Community(community_id, member_id, status, communityNameOrEmpty, verified, id, nameOrEmpty, name_ar, terms_flag, displayName);
                arrayList.add(community);
            }
        }
        return arrayList;
    }

    /**
     * The response must be non-null. Its message is copied as is, and a null communities list
     * becomes an empty list through mapCommunities.
     */
    public final Communities mapCommunitiesResponse(CommunitiesResponseModel communitiesresponsemodel) {
        String message = communitiesresponsemodel.getMessage();
        ArrayList<CommunityResponseModel> communities = communitiesresponsemodel.getCommunities();
        ArrayList<Community> mapCommunity = mapCommunities(communities);
        return new Communities(message, mapCommunity);
    }

    /**
     * The response must be non-null, and each district in cities must be non-null. Null cities
     * gives an empty district list. Each district's communities are mapped with the current
     * language, and the community info string is passed through unchanged.
     */
    public final Districts mapDistricts(DistrictsResponseModel responsemodel) {
        District ditrict;
        String message = responsemodel.getMessage();
        Iterable<DistrictResponseModel> cities = responsemodel.getCities();
        ArrayList arrayList = new ArrayList<District>();
        if (cities != null) {
            for (DistrictResponseModel districtResponseModel : cities) {
                String id = districtResponseModel.getId();
                String name = districtResponseModel.getName();
                if (name == null) {
                    // A missing district name becomes "" so that District never receives a null
                    // name. The id is not defaulted and may stay null.
                    name = "";
                }
                ArrayList communities = mapCommunities(districtResponseModel.getCommunities());
                ditrict = new District(id, name, communities);
                arrayList.add(ditrict);
            }
        }
        String commInfo = responsemodel.getCommunityInfo();
        return new Districts(message, arrayList, commInfo);
    }
}
