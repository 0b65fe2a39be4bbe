/*
 * Converts network response models for the beach listing and for community info into domain
 * objects. toLanriNor walks each beach response in order. For each one it picks Arabic or English
 * text from the language in the injected PreferenceHelper and maps condition, traffic, visitor and
 * pet strings to drawable ids. It builds images through the static toImagesObject, which it also
 * uses for the banner. toCommunityInfo uses no instance state and only adjusts the template URL
 * before copying the other content fields.
 */
package app.beach;

import strings.UrlUtils;

import app.util.DateAndTimeUtils;

import com.garnolio.fenrilin.domain.common.Author;
import com.garnolio.fenrilin.domain.common.Beach;
import com.garnolio.fenrilin.domain.common.LanriNor;
import com.garnolio.fenrilin.domain.common.CommunityInfo;
import com.garnolio.fenrilin.domain.common.CommunityInfoDetails;
import com.garnolio.fenrilin.domain.common.ImagesObject;
import com.garnolio.fenrilin.manager.local.PreferenceHelper;
import com.garnolio.fenrilin.network.response.common.AuthorResponseModel;
import com.garnolio.fenrilin.network.response.common.LanriNorResponseModel;
import com.garnolio.fenrilin.network.response.common.BeachResponseModel;
import com.garnolio.fenrilin.network.response.common.CommunityInfoDetailsResponseModel;
import com.garnolio.fenrilin.network.response.common.CommunityInfoResponseModel;
import com.garnolio.fenrilin.network.response.common.ImagesObjectResponseModel;
import com.garnolio.marsaBaghush.R;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import kotlin.jvm.internal.Intrinsics;

public final class LanriNorMapper {

    /**
     * Read twice for every beach in toLanriNor, so each mapping call uses the language selected at
     * that moment.
     */
    public final PreferenceHelper preferenceHelper;

    @Inject
    public LanriNorMapper(
            PreferenceHelper preferenceHelper,
            DateAndTimeUtils dateAndTimeUtils
    ) {
        Intrinsics.checkNotNullParameter(preferenceHelper, "preferenceHelper");
        Intrinsics.checkNotNullParameter(dateAndTimeUtils, "dateAndTimeUtils");
        this.preferenceHelper = preferenceHelper;
    }

    /**
     * Builds one Beach per entry of the response data, keeping their order, then wraps the list
     * with the message and the banner. The data list and each item's image list are iterated
     * directly, so either being null throws a NullPointerException.
     */
    public final LanriNor toLanriNor(LanriNorResponseModel response) {
        Intrinsics.checkNotNullParameter(response, "response");

        String message = response.getMessage();
        List<BeachResponseModel> data = response.getData();
        ArrayList<Beach> beaches = new ArrayList<>();

        for (BeachResponseModel item : data) {
            AuthorResponseModel author = item.getAuthor();
            // Each image goes through toImagesObject, so its URLs get the same scheme handling as
            // the banner.
            ArrayList<ImagesObject> images = new ArrayList<>();
            for (ImagesObjectResponseModel image : item.getImages()) {
                images.add(toImagesObject(image));
            }
            // The localised title and description are chosen by an exact match of the language
            // code "ar", and both raw language variants are kept after them; any other code, such
            // as "en", yields the English text. Status strings map to icons by exact,
            // case-sensitive comparison. For example, conditions "Medium Hazard" gives
            // ic_medium_hazard, while "medium hazard", an unknown value or null gives a null icon.
            // A null author still produces an Author whose fields are all null.
            Beach beach = new Beach(
                    item.getSortOrder(),
                    item.getId(),
                    Intrinsics.areEqual(this.preferenceHelper.getSelectedLanguage().code, "ar") ? item.getTitleAr() : item.getTitleEn(),
                    item.getTitleEn(),
                    item.getTitleAr(),
                    Intrinsics.areEqual(this.preferenceHelper.getSelectedLanguage().code, "ar") ? item.getDescriptionAr() : item.getDescriptionEn(),
                    item.getDescriptionEn(),
                    item.getDescriptionAr(),
                    item.getTime(),
                    item.getCommId(),
                    item.getConditions(),
                    item.getConditions() != null ? (Intrinsics.areEqual(item.getConditions(), "Low Hazard") ? (Integer) R.drawable.ic_low_hazard : Intrinsics.areEqual(item.getConditions(), "High Hazard") ? (Integer) R.drawable.ic_high_hazard : Intrinsics.areEqual(item.getConditions(), "Medium Hazard") ? (Integer) R.drawable.ic_medium_hazard : null) : null,
                    item.getTraffic(),
                    item.getTraffic() != null ? (Intrinsics.areEqual(item.getTraffic(), "Light") ? (Integer) R.drawable.ic_foot_traffic_light : Intrinsics.areEqual(item.getTraffic(), "Medium") ? (Integer) R.drawable.ic_foot_traffic_medium : Intrinsics.areEqual(item.getTraffic(), "High") ? (Integer) R.drawable.ic_foot_traffic_high : null) : null,
                    item.getVisitors(),
                    Intrinsics.areEqual(item.getVisitors(), "Allowed") ? (Integer) R.drawable.ic_visitors_allowed : Intrinsics.areEqual(item.getVisitors(), "Not Allowed") ? (Integer) R.drawable.ic_visitors_not_allowed : null,
                    item.getPetStatus(),
                    Intrinsics.areEqual(item.getPetStatus(), "Allowed") ? (Integer) R.drawable.ic_pet_status_allowed : Intrinsics.areEqual(item.getPetStatus(), "Not Allowed") ? (Integer) R.drawable.ic_pet_status_not_allowed : null,
                    new Author(
                            author != null ? author.getUserId() : null,
                            author != null ? author.getAdminId() : null,
                            author != null ? author.getUsername() : null,
                            author != null ? author.getEmail() : null,
                            author != null ? author.getMemberType() : null,
                            author != null ? author.getMobile() : null,null),
                    images,
                    item.get_v()
            );
            beaches.add(
                    beach
            );
        }

        // The banner may be absent; toImagesObject accepts null and then hands null URL parts to
        // the helper.
        ImagesObjectResponseModel banner = response.getBanner();
        LanriNor lanriNor = new LanriNor(
                message,
                beaches,
                toImagesObject(banner)
        );
        return lanriNor;
    }

    /**
     * Accepts a null model, in which case every field it reads is null. The resized and original
     * URLs are each passed through UrlUtils.concat with the https scheme. Width, height and image
     * type are copied unchanged, and the remaining constructor slots are filled with null.
     */
    public static ImagesObject toImagesObject(ImagesObjectResponseModel imagesObjectResponseModel) {
        String width = imagesObjectResponseModel != null ? imagesObjectResponseModel.getWidth() : null;
        String height = imagesObjectResponseModel != null ? imagesObjectResponseModel.getHeight() : null;
        Integer imageType = imagesObjectResponseModel != null ? imagesObjectResponseModel.getImageType() : null;
        String scheme = "https://";
        return new ImagesObject(
                UrlUtils.concat(scheme, imagesObjectResponseModel != null ? imagesObjectResponseModel.getResized_300Url() : null),
                UrlUtils.concat(scheme, imagesObjectResponseModel != null ? imagesObjectResponseModel.getOriginal() : null),
                UrlUtils.concat(scheme, imagesObjectResponseModel != null ? imagesObjectResponseModel.getResized_160Url() : null),
                width,
                height,null,
                imageType,null,null);
    }

    /**
     * A null or empty template URL is stored as an empty string, and only a non-empty one goes
     * through UrlUtils.concat with the https scheme. The terms URL, template, content and terms
     * flag are copied as they are, and all of them become null when the content object is missing.
     */
    public static CommunityInfo toCommunityInfo(CommunityInfoResponseModel communityInfoResponseModel) {
        Intrinsics.checkNotNullParameter(communityInfoResponseModel, "response");
        CommunityInfoDetailsResponseModel content = communityInfoResponseModel.getContent();
        String templateUrl = content != null ? content.getTemplate_url() : null;
        if (templateUrl == null || templateUrl.length() == 0) {
            templateUrl = "";
        } else {
            String scheme = "https://";
            templateUrl = UrlUtils.concat(scheme, content != null ? content.getTemplate_url() : null);
        }

        CommunityInfoDetails communityInfoDetails = new CommunityInfoDetails(
                templateUrl,
                content != null ? content.getTermsURL() : null,
                content != null ? content.getTemplate() : null,
                content != null ? content.getContent() : null,
                content != null ? content.getTermsFlag() : null
        );
        return new CommunityInfo(communityInfoDetails);
    }

}
