/*
 * Converts profile and status responses from the network layer into domain objects, putting each
 * response field into its constructor slot and leaving slots without data null. toProfileDataModel
 * builds the community list and then, only when a user block exists, a ProfileUserDataModel whose
 * nested images, going items, blocked users, messages, notification settings, contact details and
 * properties are converted in place. toStatus builds a Status in one expression, reusing the
 * static helpers toPropertyItem and toImagesObject for the member's properties and images and for
 * ad images. The instance methods read PreferenceHelper while mapping, so one response can map
 * differently after the stored property id or language changes.
 */
package app.profilemapping;

import strings.UrlUtils;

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
import com.garnolio.fenrilin.domain.common.Status;
import com.garnolio.fenrilin.domain.notifications.NotificationItemDetails;
import com.garnolio.fenrilin.domain.profile.AddedByDataModel;
import com.garnolio.fenrilin.domain.profile.BlockedUsersItemDataModel;
import com.garnolio.fenrilin.domain.profile.LastMsgDataModel;
import com.garnolio.fenrilin.domain.profile.MessagesItemDataModel;
import com.garnolio.fenrilin.domain.profile.ProfileDataModel;
import com.garnolio.fenrilin.domain.profile.ProfileUserDataModel;
import com.garnolio.fenrilin.domain.social.GoingItem;
import com.garnolio.fenrilin.manager.local.PreferenceHelper;
import com.garnolio.fenrilin.network.response.common.AdsItemResponseModel;
import com.garnolio.fenrilin.network.response.common.CommunityItemResponseModel;
import com.garnolio.fenrilin.network.response.common.ImagesObjectResponseModel;
import com.garnolio.fenrilin.network.response.common.MemberItemResponseModel;
import com.garnolio.fenrilin.network.response.common.PropertyItemResponseModel;
import com.garnolio.fenrilin.network.response.common.StatusResponseModel;
import com.garnolio.fenrilin.network.response.profile.BlockedUsersItemResponseModel;
import com.garnolio.fenrilin.network.response.profile.MessagesItemResponseModel;
import com.garnolio.fenrilin.network.response.profile.ProfileResponseModel;
import com.garnolio.fenrilin.network.response.profile.ProfileUserResponseModel;
import com.garnolio.fenrilin.network.response.social.GoingItemResponseModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

/**
 * Turns network response models into domain models. Most mappers tolerate missing nested objects
 * by passing null, but the entry objects given to toProfileDataModel and toStatus must not be
 * null.
 */
public final class ProfileMapper {

   /**
    * Held so mappings can read the stored user property id and selected language; results
    * therefore depend on preference state at the moment of mapping.
    */
   public final PreferenceHelper preferences;

    @Inject
    public ProfileMapper(PreferenceHelper preferenceHelper) {
        // Only the reference is kept, and values are read from it during each mapping call rather
        // than cached. toProfileDataModel calls getUserPropertyId once per non-null property item,
        // and toStatus calls getSelectedLanguage once per community, so a preference change shows
        // up in the next mapping without rebuilding the mapper.
        preferences = preferenceHelper;
    }

    /**
     * Null-tolerant: a null model yields a PropertyItem with every field null rather than
     * throwing, which lets callers pass optional nested values straight through. The id and the
     * trailing fields, including isDefault, are always null here.
     */
    public static PropertyItem toPropertyItem(PropertyItemResponseModel model) {
        // Static and reads no preferences, so unlike the property items built in
        // toProfileDataModel, nothing here compares unit ids with the stored property id. Slots
        // follow unitName, unitId, externalId, memberType, id, status, forSale, startDate,
        // endDate, then three trailing slots. Each filled slot tests model for null on its own, so
        // no getter is ever called on a null model. toStatus uses this both for the default
        // property and for every item of the property list.
        return new PropertyItem(
                model != null ? model.getUnit_name() : null,  // unitName
                model != null ? model.getUnit_id() : null,  // unitId
                model != null ? model.getExternal_id() : null,  // externalId
                model != null ? model.getMemberType() : null,
                null,  // id

                model != null ? model.getStatus() : null,
                model != null ? model.getFor_sale() : null,
                model != null ? model.getStartDate() : null,
                model != null ? model.getEndDate() : null,
                null,
                null,
                null
        );
    }

    /**
     * Static and null-tolerant like toPropertyItem, with a separate model != null test in every
     * argument. toStatus calls it for the status images, the member images and each ad's images,
     * so all three get the same URL handling and the same null slots.
     */
    public static ImagesObject toImagesObject(ImagesObjectResponseModel model) {
        return new ImagesObject(
                UrlUtils.prefixIfPresent("https://",model != null ? model.getResized_300Url() : null),
                UrlUtils.prefixIfPresent("https://",model != null ? model.getOriginal() : null),
                UrlUtils.prefixIfPresent("https://",model != null ? model.getResized_160Url() : null),
                model != null ? model.getWidth() : null,
                model != null ? model.getHeight() : null,
                null,
                model != null ? model.getImageType() : null,
                null,
                null
        );
    }

    /**
     * model must not be null. The returned communities list is never null: a missing list or null
     * entries leave it empty or shorter, while the user part is null when the response has no
     * user.
     */
    public ProfileDataModel toProfileDataModel(final ProfileResponseModel model) {
        // The getter is called once and held in a local, so the null test and the loop below see
        // the same list.
        final List<CommunityItemResponseModel> communitiesResponseModel = model.getCommunities();
        // Created before any check and handed to ProfileDataModel unchanged. A missing list, an
        // empty list and a list made only of null entries, such as [null, null], all end as the
        // same empty list of size 0.
        final ArrayList<CommunityItem> communities = new ArrayList<>();
        // Null entries are skipped so one bad element does not drop the whole list.
        if (communitiesResponseModel != null) {
            // Response order is kept and nothing is deduplicated: two entries with the same
            // community id both become CommunityItem objects. For example, [A, null, B] maps to
            // two items, A first.
            for (final CommunityItemResponseModel it : communitiesResponseModel) {
                // Name falls back to "" and the Arabic name falls back to the plain name, then "",
                // so neither is ever null. For example, name_ar null and name "Park" gives name
                // "Park" and nameAr "Park".
                if (it != null) {
                    // Slot order is community id, member id, status, name, Arabic name, verified,
                    // id, an unnamed slot, verified id and first login. This method fills both
                    // name slots and leaves the eighth slot null. toStatus does the reverse: it
                    // leaves the Arabic-name slot null and puts the response's getName() in the
                    // eighth slot. Code reading a CommunityItem therefore sees different fields
                    // depending on which mapper built it.
                    communities.add(
                            new CommunityItem(
                                    it.getCommunity_id(),
                                    it.getMember_id(),  // memberId
                                    it.getStatus(),
                                    it.getCommunity_name() != null ? it.getCommunity_name() : "",  // name
                                    it.getCommunity_name_ar() != null ? it.getCommunity_name_ar() : it.getCommunity_name() != null ? it.getCommunity_name() : "",  // nameAr
                                    it.getVerified(),  // verified
                                    it.getId(),  // id
                                    null,
                                    it.getVerified_id(),  // verified_id
                                    it.getFirst_login()
                            )
                    );
                }
            }
        }
        // Profile status is copied as is, even when the user part is absent.
        final String profileStatus = model.getProfileStatus();
        // Fetched once. Whether it is null decides which branch runs, and every nested block in
        // the first branch reads through this local instead of fetching the user again.
        final ProfileUserResponseModel user = model.getProfileUserResponseModel();

        // Declared final without a value, so Java's definite-assignment rule makes each branch
        // assign it exactly once before the return. A new branch that forgets to set it will not
        // compile.
        final ProfileUserDataModel userDataModel;
        // Every nested block below is null-checked separately; a missing nested object maps to
        // null, while a missing list maps to null rather than to an empty list, unlike the
        // communities above.
        if (user != null) {
            // This is a positional constructor call: argument order is the only link between
            // response getters and model fields, so adding or moving a field must follow the
            // ProfileUserDataModel constructor exactly. Notification settings fill only slots
            // twelve to eighteen, from offers to discussion. Each nested list is an anonymous
            // ArrayList subclass created in an instance method, so it holds a reference to this
            // mapper. That reference is how the property-item initializer below reads the
            // preferences field.
            userDataModel = new ProfileUserDataModel(
                    user.getShowMobile(),
                    user.getSource(),
                    user.getShowEmail(),
                    user.getType(),
                    user.isSent(),
                    user.getV(),
                    user.getLastUpdate(),
                    user.getAppId(),
                    user.getProfession(),
                    (user.getImagesResponseModel() != null) ? new ImagesObject(
                            UrlUtils.prefixIfPresent("https://",user.getImagesResponseModel().getResized_300Url()),
                            UrlUtils.prefixIfPresent("https://",user.getImagesResponseModel().getOriginal()),
                            UrlUtils.prefixIfPresent("https://",user.getImagesResponseModel().getResized_160Url()),
                            user.getImagesResponseModel().getWidth(),
                            user.getImagesResponseModel().getHeight(),
                            user.getImagesResponseModel().getIndex(),
                            user.getImagesResponseModel().getImageType(),
                            null,
                            null
                    ) : null,
                    user.getGoingResponseModel() != null ? new ArrayList<GoingItem>() {{
                        // Only the position id, event id and title of each going item are carried
                        // over; the other slots stay null.
                        for (final GoingItemResponseModel it : user.getGoingResponseModel()) {
                            // Null entries are dropped. A present list such as [null, g] yields
                            // one GoingItem, and [null] yields an empty list; only a missing list
                            // gives null.
                            if (it != null) {
                                // Position id fills the first slot, and event id and title the
                                // seventh and eighth. All three are copied as they are, null
                                // included, since only the entry itself is null-checked.
                                add(new GoingItem(
                                        it.getPosId(),
                                        null,
                                        null,
                                        null,
                                        null,
                                        null,
                                        it.getEventId(),
                                        it.getTitle()
                                ));
                            }
                        }
                    }} : null,
                    user.getLastname(),
                    user.getRegDate(),
                    user.getUserId(),
                    user.getDob(),
                    user.getShowProfession(),
                    user.getBlockedUserResponseModels() != null ? new ArrayList<BlockedUsersItemDataModel>() {{
                        // Blocked users keep member id, flag and id; null entries are skipped.
                        for (final BlockedUsersItemResponseModel it : user.getBlockedUserResponseModels()) {
                            // The null test and the loop header each call
                            // user.getBlockedUserResponseModels(), as the going and message lists
                            // do with their own getters. The mapping therefore relies on the
                            // getter returning the same list both times. Order is kept and null
                            // entries are dropped.
                            if (it != null) {
                                // Member id, flag and id go in that order. They are copied without
                                // checks, so an entry whose three values are all null still adds a
                                // BlockedUsersItemDataModel with null fields.
                                add(new BlockedUsersItemDataModel(it.getMemberId(), it.getFlag(), it.getId()));
                            }
                        }
                    }} : null,
                    user.getMessages() != null ? new ArrayList<MessagesItemDataModel>() {{
                        // Each message keeps its last message, members, id, message id and seen
                        // flag; a missing last message or member list maps to null.
                        for (final MessagesItemResponseModel it : user.getMessages()) {
                            // Null conversations are dropped. The loop variable is declared final
                            // and is read by the anonymous member-list initializer below; Java
                            // allows that capture only for final or effectively final locals, so
                            // reassigning it inside the loop would not compile.
                            if (it != null) {
                                // Arguments are the last message, the member list, id, message id
                                // and seen flag. The last message keeps user id, text and
                                // timestamp in that order, each read through a fresh getter call.
                                // The two nested parts are null-checked independently, so a
                                // conversation without a last message still keeps its members, and
                                // the reverse.
                                add(new MessagesItemDataModel(
                                    it.getLastMsgResponseModel() != null ? new LastMsgDataModel(
                                            it.getLastMsgResponseModel().getUserId(),
                                            it.getLastMsgResponseModel().getText(),
                                            it.getLastMsgResponseModel().getTs()
                                    ) : null,
                                        it.getMembers() != null ? new ArrayList<MemberItem>() {{
                                            // Members in a conversation carry only type, name and
                                            // user id; all other member fields are null.
                                            for (final MemberItemResponseModel it1 : it.getMembers()) {
                                                // Null members are dropped, so a conversation whose
                                                // member list is [null] gets an empty list, not
                                                // null.
                                                if (it1 != null) {
                                                    // Of fifteen slots, only the eighth (type), ninth
                                                    // (name) and fifteenth (user id) are filled.
                                                    // toStatus also puts the type in the eighth slot,
                                                    // but leaves the ninth and fifteenth null and fills
                                                    // the first seven and the tenth to fourteenth
                                                    // instead. The same class therefore carries disjoint
                                                    // fields depending on which mapper made it.
                                                    add(new MemberItem(
                                                            null,
                                                            null,
                                                            null,
                                                            null,
                                                            null,
                                                            null,
                                                            null,
                                                            it1.getType(),
                                                            it1.getName(),
                                                            null,
                                                            null,
                                                            null,
                                                            null,
                                                            null,
                                                            it1.getUserId()
                                                    ));
                                                }
                                            }
                                        }} : null,
                                    it.getId(),
                                    it.getMsgId(),
                                    it.getSeen()
                                    ));
                            }
                        }
                    }} : null,
                    user.getId(),
                    user.getBlockSocial(),
                    user.getStatus(),
                    user.getPrimaryToSecondary(),
                    user.getMemberType(),
                    user.getFirstname(),
                    user.getGender(),
                    user.getNotificationSettingsResponseModel() != null ? new NotificationItemDetails(
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            user.getNotificationSettingsResponseModel().getOffers(),
                            user.getNotificationSettingsResponseModel().getMyEventReply(),
                            user.getNotificationSettingsResponseModel().getMyGoingEventReply(),
                            user.getNotificationSettingsResponseModel().getMessages(),
                            user.getNotificationSettingsResponseModel().getRecommendation(),
                            user.getNotificationSettingsResponseModel().getClassified(),
                            user.getNotificationSettingsResponseModel().getDiscussion(),
                            null,
                            null
                    ) : null,
                    user.getPublicProfile(),
                    user.getDescription(),
                    user.getTitle(),
                    user.getAdminGroup(),
                    user.getCommunityId(),
                    user.getVCode(),
                    user.getCompany(),
                    user.getFavoritesId(),
                    user.getAddress(),
                    user.getShowDescription(),
                    user.getVerified(),
                    (user.getContactDetailsResponseModel() != null) ? new ContactDetailsData(
                            (user.getContactDetailsResponseModel().getEmails() != null) ? new EmailsData(
                                    user.getContactDetailsResponseModel().getEmails().getPrimaryEmail(),
                                    user.getContactDetailsResponseModel().getEmails().getSecondaryEmails()
                            ) : null,
                            (user.getContactDetailsResponseModel().getPhones() != null)
                                    ? new PhonesData(
                                    user.getContactDetailsResponseModel().getPhones().getTelephone(),
                                    user.getContactDetailsResponseModel().getPhones().getMobile()
                            ) : null
                    ) : null,
                    user.getShowLastname(),
                    user.getGlobalProfile(),
                    user.getNotificationId(),
                    user.getShowDefaultProperty(),
                    user.getPostC(),
                    (user.getPrimaryIdResponseModel() != null) ? new PrimaryIdItem(
                                    user.getPrimaryIdResponseModel().getUserId(),user.getPrimaryIdResponseModel().getEmail()
                            ) : null,
                    user.getNormalizedName(),
                    (user.getPropertiesResponseModel() != null) ? new PropertiesData(
                            (user.getPropertiesResponseModel().getDefault_property() != null)
                                    ? new PropertyItem(
                                            user.getPropertiesResponseModel().getDefault_property().getUnit_name(),  // unitName
                                            user.getPropertiesResponseModel().getDefault_property().getUnit_id(),  // unitId
                                            null,
                                            user.getPropertiesResponseModel().getDefault_property().getMemberType(),  // memberType
                                            null,  // id
                                            null,  // status
                                            null,  // forSale
                                            null,  // startDate
                                            null,  // endDate
                                            null,  // addedBy
                                            null,  // isDefault
                                             null
                                    ) : null,
                            (user.getPropertiesResponseModel().getPropertyItems() != null) ? new ArrayList<PropertyItem>() {{
                                // isDefault is computed per unit by comparing the stored user
                                // property id with the unit id through Objects.equals, so two
                                // nulls also count as a match and mark the unit as default.
                                for (final PropertyItemResponseModel it : user.getPropertiesResponseModel().getPropertyItems()) {
                                    // Unlike the list in toStatus, null property entries are
                                    // dropped here, so [null, p] gives one PropertyItem. This
                                    // PropertiesData takes the default property and this list,
                                    // then three null slots. toStatus fills the fourth and fifth
                                    // of those slots with the unit id and phase, which stay null
                                    // here. The default property above carries only unit name,
                                    // unit id and member type, so the default flag is available
                                    // only on the items of this list.
                                    if (it != null) {
                                        // Worked case: with stored property id "u7" and units "u7"
                                        // and "u9", the flags are true and false. If two units
                                        // both have unit id "u7", both are marked default, since
                                        // each comparison stands alone. The third slot, which
                                        // toPropertyItem fills with the external id, stays null
                                        // here. addedBy keeps only user id and email, with a null
                                        // third slot.
                                        add(new PropertyItem(
                                                it.getUnit_name(),  // unitName
                                                it.getUnit_id(),  // unitId
                                                null,
                                                it.getMemberType(),  // memberType
                                                it.getId(),  // id
                                                it.getStatus(),  // status
                                                it.getFor_sale(),  // forSale
                                                it.getStartDate(),  // startDate
                                                it.getEndDate(),  // endDate
                                                it.getAddedByResponseModel() != null ? new AddedByDataModel(it.getAddedByResponseModel().getUserId(), it.getAddedByResponseModel().getEmail(), null) : null,
                                                // isDefault: the unit is the one stored as the user's property
                                                Objects.equals(preferences.getUserPropertyId(), it.getUnit_id()),
                                                null
                                        ));
                                    }
                                }
                            }} : null,
                            null,
                            null,
                            null
                    ) : null
            );
        } else {
            // Null here means the response carried no user block; ProfileDataModel is still built
            // with the status and communities.
            userDataModel = null;
        }
        // Communities passed here are the language-independent pair of name and Arabic name,
        // unlike toStatus, which resolves one name from the selected language.
        return new ProfileDataModel(
                profileStatus,
                userDataModel,
                communities
        );
    }

    /**
     * model must not be null, and every top-level getter is called without a check. The member,
     * its primary id, properties and contact details are always built as objects even when the
     * response has no member; their fields are null in that case.
     */
    public Status toStatus(StatusResponseModel model) {
        // The count slot after currentStatus is always 0, and the trailing fields are always null.
        return new Status(
                model.getMessage(),  // message
                model.getEmail(),  // email
                model.getVerify_pass(),  // verifyPass
                model.getAccessToken(),
                model.getRefreshToken(),  // refreshToken
                model.getDescription(),  // description
                toImagesObject(model.getImages()), // imagesObject
                new MemberItem(
                        model.getMember()!=null?model.getMember().getFirstname():null,
                        model.getMember()!=null?model.getMember().get_id():null,
                        model.getMember()!=null?model.getMember().getLastname():null,
                        new PrimaryIdItem(
                                model.getMember()!=null?
                                        model.getMember().getPrimary_id()!=null?
                                                model.getMember().getPrimary_id().getUserId()
                                                :null:null,
                                model.getMember()!=null?
                                        model.getMember().getPrimary_id()!=null?
                                                model.getMember().getPrimary_id().getEmail()
                                                :null:null),
                        new PropertiesData(
                                toPropertyItem(model.getMember()!=null?
                                        model.getMember().getProperties()!=null?
                                                model.getMember().getProperties().getDefault_property()
                                                :null:null),
                                new ArrayList<PropertyItem>(){
                                    {
                                        // Reads the member's property list through the same null
                                        // chain as the default property, so a missing member,
                                        // missing properties block or missing list all leave this
                                        // list empty rather than null.
                                        List<PropertyItemResponseModel> list =model.getMember()!=null?
                                                model.getMember().getProperties()!=null?
                                                        model.getMember().getProperties().getPropertyItems()
                                                        :null:null;
                                        // Items in this list are not null-checked, unlike the
                                        // profile mapping; a null entry still becomes a
                                        // PropertyItem whose fields are all null, because
                                        // toPropertyItem tolerates a null model.
                                        if(list!=null)
                                        for (PropertyItemResponseModel it : list) {
                                            // Each item goes through the static toPropertyItem, so
                                            // no entry is compared with the stored property id and
                                            // isDefault stays null even for the matching unit.
                                            // After status mapping, the default unit is known only
                                            // from the first PropertiesData slot. The external id,
                                            // on the other hand, is filled here but not in the
                                            // profile mapping.
                                            add(toPropertyItem(it));
                                        }
                                    }
                                },
                                null,
                                model.getMember()!=null?
                                        model.getMember().getProperties()!=null?
                                                model.getMember().getProperties().getUnit_id()
                                                :null:null,
                                model.getMember()!=null?
                                        model.getMember().getProperties()!=null?
                                                model.getMember().getProperties().getPhase()
                                                :null:null
                        ),
                        new ContactDetailsData(
                                new EmailsData(
                                        model.getMember()!=null?
                                                model.getMember().getContact_details()!=null?
                                                        model.getMember().getContact_details().getEmails()!=null?
                                                                model.getMember().getContact_details().getEmails().getPrimaryEmail()
                                                                :null:null:null,  // primaryEmail
                                        model.getMember()!=null?
                                                model.getMember().getContact_details()!=null?
                                                        model.getMember().getContact_details().getEmails()!=null?

                                                                model.getMember().getContact_details().getEmails().getSecondaryEmails()
                                                                :null:null:null
                                ),
                                new PhonesData(
                                        model.getMember()!=null?
                                                model.getMember().getContact_details()!=null?
                                                        model.getMember().getContact_details().getPhones()!=null?
                                                                model.getMember().getContact_details().getPhones().getTelephone()
                                                                :null:null:null,  // telephone
                                        model.getMember()!=null?
                                                model.getMember().getContact_details()!=null?
                                                        model.getMember().getContact_details().getPhones()!=null?

                                                                model.getMember().getContact_details().getPhones().getMobile()
                                                                :null:null:null// mobile
                                )
                        ),
                        toImagesObject(model.getMember()!=null?model.getMember().getImages():null),  // imagesObject
                        model.getMember()!=null?model.getMember().getType():null,  // type
                        null,
                        model.getMember()!=null?model.getMember().getCommunityId():null, // communityId
                        model.getMember()!=null?model.getMember().getCommunity_name():null, // communityName
                        model.getMember()!=null?model.getMember().getMemberType():null, // memberType
                        model.getMember()!=null?model.getMember().getUnitId():null, // unitId
                        model.getMember()!=null?model.getMember().getMemberId():null, // memberId
                        null
                ),  // memberItem
                model.getMemberType(),  // memberType
                model.getUnitName(),  // unitName
                model.getUnitId(),  // unitId
                model.getCurrentStatus(),// currentStatus
                0,
                model.getGoing_count(),  // going_count
                model.getMaybe_count(),  // maybe_count
                model.getMsg_id(),  // msg_id
                new ArrayList<CommunityItem>(){{
                    // A null community list yields an empty list, never null, so callers of the
                    // status can iterate without a check; null entries inside the list are not
                    // skipped and would fail on the first getter.
                    if(model.getCommunityItems()!=null)
                    for(CommunityItemResponseModel it:model.getCommunityItems()){
                        // The name chosen here depends on the stored language at mapping time:
                        // with code "en" it is community_name or "", otherwise community_name_ar,
                        // then community_name, then "". The Arabic-name slot is left null, so only
                        // this one resolved name survives.
                        add(new CommunityItem(it.getCommunity_id(),
                                it.getMember_id(),  // memberId
                                it.getStatus(),
                                // English shows the plain name, other languages prefer the Arabic one
                                Objects.equals(preferences.getSelectedLanguage().code, "en") ?it.getCommunity_name()!=null?it.getCommunity_name():"":it.getCommunity_name_ar()!=null?it.getCommunity_name_ar():it.getCommunity_name()!=null?it.getCommunity_name():"" ,  // name
                                null,
                                it.getVerified(),  // verified
                                it.getId(),  // id
                                it.getName(),
                                it.getVerified_id(),
                                it.getFirst_login()
                        ));
                    }
                }},
                model.getUrl(),
                model.getApiAction(),
                model.getResult(),
                null,
                model.getMessageText(),
                model.getAutoAuthFail(),
                new ArrayList<AdsItem>(){{
                    // Ads follow the same rule as communities: null list gives an empty list, but
                    // a null ad entry is not skipped. The ad name is passed twice, filling both
                    // name slots with the same value.
                    if(model.getAdsItems()!=null)
                    for (AdsItemResponseModel it : model.getAdsItems()){
                        // Each ad's image goes through toImagesObject, so a missing image still
                        // produces an ImagesObject whose URL fields come from addPrefix applied to
                        // null.
                        add(new AdsItem(
                                it.getId(),
                                it.getName(),
                                it.getName(),
                                it.getStartDate(),
                                it.getEndDate(),
                                it.getWebSite(),
                                it.getLocationOnApp(),
                                toImagesObject(it.getImagesObjects())
                        ));
                    }
                }},
                 null,
                null,
                null,
                null
        );
    }
}
