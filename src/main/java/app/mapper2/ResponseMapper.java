package app.mapper2;

import strings.UrlUtils;

import kotlin.collections.CollectionsKt;

import com.google.gson.Gson;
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
import com.garnolio.fenrilin.domain.discover.BusinessCategories;
import com.garnolio.fenrilin.domain.discover.ZalvoTec;
import com.garnolio.fenrilin.domain.discover.ZalvoTecData;
import com.garnolio.fenrilin.domain.discover.ZalvoTecDetails;
import com.garnolio.fenrilin.domain.discover.ZalvoTecDetailsData;
import com.garnolio.fenrilin.domain.discover.BusinessZones;
import com.garnolio.fenrilin.domain.discover.Categories;
import com.garnolio.fenrilin.domain.discover.CategoryItem;
import com.garnolio.fenrilin.domain.discover.Deal;
import com.garnolio.fenrilin.domain.discover.Deals;
import com.garnolio.fenrilin.domain.discover.Zones;
import com.garnolio.fenrilin.manager.local.PreferenceHelper;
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
import com.garnolio.fenrilin.network.response.common.StatusResponseModel;
import com.garnolio.fenrilin.network.response.discover.BusinessCategoriesResponseModel;
import com.garnolio.fenrilin.network.response.discover.ZalvoTecDataResponseModel;
import com.garnolio.fenrilin.network.response.discover.ZalvoTecDetailsDataResponseModel;
import com.garnolio.fenrilin.network.response.discover.ZalvoTecDetailsResponseModel;
import com.garnolio.fenrilin.network.response.discover.ZalvoTecResponseModel;
import com.garnolio.fenrilin.network.response.discover.BusinessZonesResponseModel;
import com.garnolio.fenrilin.network.response.discover.CategoriesResponseModel;
import com.garnolio.fenrilin.network.response.discover.DealResponseModel;
import com.garnolio.fenrilin.network.response.discover.DealsResponseModel;
import com.garnolio.fenrilin.network.response.discover.ZonesResponseModel;
import com.garnolio.fenrilin.utils.Language;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

import kotlin.jvm.internal.Intrinsics;

import app.util.DateAndTimeUtils;

import app.util.StringUtils;

/**
 * Holds no mutable state of its own: the one field is read, never reassigned, so the same instance
 * can map any number of responses, and results differ only when the selected language changes
 * between calls.
 */
public final class ResponseMapper {

    /**
     * Consulted by localize and toLocalizedImage each time they run rather than cached, so a
     * language switch takes effect on the next mapping without rebuilding this mapper.
     */
    public final PreferenceHelper preferenceHelper;

    /**
     * Both arguments are checked with Kotlin's Intrinsics, which throws before any field is
     * assigned if either is null; only preferenceHelper is stored afterwards.
     */
    @Inject
    public ResponseMapper(PreferenceHelper preferenceHelper, DateAndTimeUtils dateAndTimeUtils) {
        Intrinsics.checkNotNullParameter(preferenceHelper, "preferenceHelper");
        Intrinsics.checkNotNullParameter(dateAndTimeUtils, "dateAndTimeUtils");
        this.preferenceHelper = preferenceHelper;
    }

    /**
     * Converts a generic Object into a ImagesObjectResponseModel.
     * Handles the case where images might come as a Single Object or a List.
     *
     * @return ImagesObjectResponseModel or null if input is invalid
     */
    public static ImagesObjectResponseModel toImagesObjectResponse(Object imagesSource) {
        // 1. Initialize Gson
        Gson gson = new Gson();
        // Holds the value that is serialized at the end; every branch below either keeps it,
        // replaces it with the first list element, or returns null before it is used.
        Object source = imagesSource;

        // 2. Check if it's a Single Object
        if (imagesSource instanceof ImagesObjectResponseModel || imagesSource instanceof Map) {
            // A JSON object that Gson read without a target type comes back as a Map, so it is
            // accepted here and turned into the model by the JSON round trip below.
            source = imagesSource;
        }
        // 3. Check if it's an ArrayList (Gson parses JSON Arrays as ArrayList)
        else if (imagesSource instanceof ArrayList<?> list) {
            // Safety check: verify list is not empty before accessing index 0
            if (list.size() > 0)
                source = list.get(0);
            else
                return null;
        }
        // Anything else carries no image
        else {
            // A null argument also lands here, because instanceof is false for null, so callers
            // get null rather than an exception.
            return null;
        }

        // 4. Convert the resolved object (source) to JSON, then to the Target Model
        return gson.fromJson(gson.toJson(source), ImagesObjectResponseModel.class);
    }

    /**
     * Returns an empty list, never null, when the input is null; otherwise it keeps input order
     * and casts each element to AdsItemResponseModel, so any other element type throws
     * ClassCastException.
     */
    public static ArrayList toAdsItems(ArrayList adsItemsResponse) {
        ArrayList adsItems = new ArrayList();
        Iterator iterator;
        if (adsItemsResponse != null) {
            iterator = adsItemsResponse.iterator();

            while (iterator.hasNext()) {
                AdsItemResponseModel adsItemResponse = (AdsItemResponseModel) iterator.next();
                // Images go through toImagesObject, so an ad without images still gets an
                // ImagesObject whose three URLs are empty strings.
                adsItems.add(new AdsItem(
                        adsItemResponse.getId(),
                        adsItemResponse.getName(),
                        adsItemResponse.getClient_name(),
                        adsItemResponse.getStartDate(),
                        adsItemResponse.getEndDate(),
                        adsItemResponse.getWebSite(),
                        adsItemResponse.getLocationOnApp(),
                        toImagesObject(adsItemResponse.getImagesObjects())
                ));
            }
        }
        return adsItems;
    }

    /**
     * Worked example of the mask: toZalvoTec passes 6 with false, false, so both flags end
     * up false; 2 keeps forceInside as true and clears withFav; 4 keeps withFav as true and clears
     * forceInside. Only bits 2 and 4 are read here, so any other bits are ignored.
     */
    public static ArrayList toZalvoTecDataList(ResponseMapper mapper, ArrayList response, boolean withFav, boolean forceInside, int i) {
        // Bits of i mark which boolean arguments fall back to false
        if ((i & 2) != 0) {
            withFav = false;
        }
        if ((i & 4) != 0) {
            forceInside = false;
        }
        // The response list is iterated directly, so a null list throws NullPointerException here;
        // toZalvoTec passes each listing list straight from the response.
        ArrayList items = new ArrayList();
        for (ZalvoTecDataResponseModel item : (ArrayList<ZalvoTecDataResponseModel>) response) {
            // The timestamp is recomputed for each item from the device clock in "ddHHmmss" form.
            // For example, day 07 at 13:45:09 gives "07134509", which parses to 7134509 with the
            // leading zero dropped, and the largest value, 31235959, still fits in an int. Two
            // items in the same call can differ if the second ticks over between them.
            String format = new SimpleDateFormat("ddHHmmss", Locale.getDefault()).format(new Date());
            Intrinsics.checkNotNullExpressionValue(format, "format(...)");
            int parseInt = Integer.parseInt(format);
            // In favourites mode the entry is keyed by favoriteItemId instead of its own id and is
            // always marked favourite, whatever the response says.
            String id = withFav ? item.getFavoriteItemId() : item.getId();
            boolean favorite = withFav ? true : item.getFavorite();
            String favoriteItemId = item.getFavoriteItemId();
            // Each text field is stored both localized and raw in both languages, so the domain
            // object can be re-shown in the other language without a new request.
            String localizedTitle = mapper.localize(item.getTitle(), item.getTitle_ar());
            String title = item.getTitle();
            String title_ar = item.getTitle_ar();
            String localizedCategory = mapper.localize(item.getCategory(), item.getCategory_ar());
            String category = item.getCategory();
            String category_ar = item.getCategory_ar();
            String localizedZone = mapper.localize(item.getZone(), item.getZoneAr());
            String zone = item.getZone();
            String zoneAr = item.getZoneAr();
            String localizedDescription = mapper.localize(item.getDescription(), item.getDescription_ar());
            String description = item.getDescription();
            String description_ar = item.getDescription_ar();
            // The images field is an untyped value that may be one object, a map or a list, so it
            // is normalized first; a null from toImagesObjectResponse still becomes an
            // ImagesObject with empty URLs.
            ImagesObject imagesObject = toImagesObject(toImagesObjectResponse(item.getImages()));
            ImagesObject logoImagesObject = toImagesObject(item.getLogoImages());
            String img_size = item.getImg_size();
            String contact_number = item.getContact_number();
            String contact_number2 = item.getContact_number2();
            String contact_number3 = item.getContact_number3();
            String location = item.getLocation();
            String locationLink = item.getLocationLink();
            String website = item.getWebsite();
            String localizedWorkingDays = mapper.localize(item.getWorking_days(), item.getWorking_days_ar());
            String localizedWorkingHours = mapper.localize(item.getWorking_hours(), item.getWorking_hours_ar());
            Boolean featured_flag = item.getFeatured_flag();
            Boolean new_flag = item.getNew_flag();
            Boolean inside = item.getInside();
            // Only a missing value falls back to forceInside; an explicit false from the server is
            // kept even in the inside list.
            if (inside == null) {
                inside = Boolean.valueOf(forceInside);
            }
            // toDeal never returns null, so every listing carries a Deal object even when the
            // response has none, with empty image URLs and null texts.
            Deal deal = mapper.toDeal(item.getDeal());
            ImagesObjectResponseModel logoImages = item.getLogoImages();
            // This is the raw logo URL, checked before any prefixing, so an absent logo and a logo
            // with an empty resized URL are treated alike.
            String resized_300Url = logoImages != null ? logoImages.getResized_300Url() : null;

            // Prefer the logo; fall back to the first image when the logo has no resized URL
            ImagesObject selectedImage = toImagesObject((resized_300Url == null || resized_300Url.length() == 0) ? toImagesObjectResponse(item.getImages()) : item.getLogoImages());
            // Example of the choice above: a logo whose resized_300Url is "" and an images list of
            // two entries makes selectedImage the first of those images; a logo with any non-empty
            // resized URL is used as is.
            String category_id = item.getCategory_id();
            String comm_id = item.getComm_id();
            String email = item.getEmail();
            // Arguments are positional, so their order must track the ZalvoTecData constructor;
            // note that new_flag comes before featured_flag here, while the response getters are
            // read in the opposite order.
            ZalvoTecData zalvoTecData = new ZalvoTecData(id, favoriteItemId, localizedTitle, title, title_ar, localizedCategory, category, category_ar, localizedZone, zone, zoneAr, localizedDescription, description, description_ar, imagesObject, logoImagesObject, img_size, contact_number, contact_number2, contact_number3, location, locationLink, website, localizedWorkingDays, localizedWorkingHours, favorite, new_flag, featured_flag, deal, Integer.valueOf(parseInt), selectedImage, category_id, email, comm_id, inside);
            items.add(zalvoTecData);
        }
        return items;
    }

    /**
     * A null response yields a PropertyItem whose fields are all null rather than a null result;
     * the fifth slot and the last three are always null from this method.
     */
    public static PropertyItem toPropertyItem(PropertyItemResponseModel propertyItemResponse) {
        return new PropertyItem(
                propertyItemResponse != null ? propertyItemResponse.getUnit_name() : null,
                propertyItemResponse != null ? propertyItemResponse.getUnit_id() : null,
                propertyItemResponse != null ? propertyItemResponse.getExternal_id() : null,
                propertyItemResponse != null ? propertyItemResponse.getMemberType() : null, null, propertyItemResponse != null ? propertyItemResponse.getStatus() : null,
                propertyItemResponse != null ? propertyItemResponse.getFor_sale() : null,
                propertyItemResponse != null ? propertyItemResponse.getStartDate() : null,
                propertyItemResponse != null ? propertyItemResponse.getEndDate() : null, null, null, null);
    }

    /**
     * Returns an empty list for null input; each element is cast to ImagesObjectResponseModel and
     * mapped one to one, keeping order.
     */
    public static ArrayList toImagesObjects(ArrayList imagesResponse) {
        ArrayList imagesObjects = new ArrayList();
        if (imagesResponse != null) {
            Iterator iterator = imagesResponse.iterator();
            while (iterator.hasNext()) {
                imagesObjects.add(toImagesObject((ImagesObjectResponseModel) iterator.next()));
            }
        }
        return imagesObjects;
    }

    /**
     * Null input still yields an ImagesObject: width, height and imageType become null, and the
     * three URLs become empty strings.
     */
    public static ImagesObject toImagesObject(ImagesObjectResponseModel imagesResponse) {
        String width = imagesResponse != null ? imagesResponse.getWidth() : null;
        String height = imagesResponse != null ? imagesResponse.getHeight() : null;
        Integer imageType = imagesResponse != null ? imagesResponse.getImageType() : null;
        String original = imagesResponse != null ? imagesResponse.getOriginal() : null;
        if (original == null || original.length() == 0) {
            original = "";
        } else {
            String original2 = imagesResponse != null ? imagesResponse.getOriginal() : null;
            original = UrlUtils.withPrefix("https://", original2);
        }

        String resized_160Url = imagesResponse != null ? imagesResponse.getResized_160Url() : null;
        if (resized_160Url == null || resized_160Url.length() == 0) {
            resized_160Url = "";
        } else {
            String resized_160Url2 = imagesResponse != null ? imagesResponse.getResized_160Url() : null;
            resized_160Url = UrlUtils.withPrefix("https://", resized_160Url2);
        }

        String resized_300Url = imagesResponse != null ? imagesResponse.getResized_300Url() : null;
        if (resized_300Url == null || resized_300Url.length() == 0) {
            resized_300Url = "";
        } else {
            String resized_300Url2 = imagesResponse != null ? imagesResponse.getResized_300Url() : null;
            resized_300Url = UrlUtils.withPrefix("https://", resized_300Url2);
        }

        // The constructor is positional and takes the 300 URL first, then original, then the 160
        // URL; swapping these would show the wrong size without any error.
        return new ImagesObject(
                resized_300Url,
                original,
                resized_160Url,
                width,
                height, null,
                imageType, null, null);
    }

    /**
     * The list is iterated without a null check, so a null argument throws NullPointerException;
     * each entry keeps both raw titles plus the one chosen by localize for the current language.
     */
    public final ArrayList<Categories> toCategories(ArrayList<CategoriesResponseModel> categoriesResponse) {
        ArrayList categories = new ArrayList();
        for (CategoriesResponseModel categoryResponse : categoriesResponse) {
            Categories category = new Categories(
                    categoryResponse.getId(),
                    categoryResponse.getCategory(),
                    categoryResponse.getCategorySort(),
                    categoryResponse.get_id(),
                    categoryResponse.getSortOrder(),
                    categoryResponse.getTitle(),
                    categoryResponse.getTitleAr(),
                    localize(
                            categoryResponse.getTitle(),
                            categoryResponse.getTitleAr()),
                    categoryResponse.getCommId(),
                    categoryResponse.get_v(),
                    toImagesObject(categoryResponse.getImages()));
            categories.add(category);
        }
        return categories;
    }

    /**
     * Null input still produces a Deal, with empty-URL images and texts that localize turns into
     * null. The first two image slots are both built from the front image; the Arabic front image
     * is read only for the localized slot, while the detail image gets general, Arabic and
     * localized slots.
     */
    public final Deal toDeal(DealResponseModel dealResponse) {
        return new Deal(
                toImagesObject(dealResponse != null ? dealResponse.getFrontImage() : null),
                toImagesObject(dealResponse != null ? dealResponse.getFrontImage() : null),
                toLocalizedImage(dealResponse != null ? dealResponse.getFrontImage() : null, dealResponse != null ? dealResponse.getFrontImageAr() : null),
                toImagesObject(dealResponse != null ? dealResponse.getDetailImage() : null),
                toImagesObject(dealResponse != null ? dealResponse.getDetailImageAr() : null),
                toLocalizedImage(dealResponse != null ? dealResponse.getDetailImage() : null, dealResponse != null ? dealResponse.getDetailImageAr() : null),
                dealResponse != null ? dealResponse.getStatus() : null,
                localize(dealResponse != null ? dealResponse.getTerms() : null, dealResponse != null ? dealResponse.getTermsAr() : null),
                null, localize(dealResponse != null ? dealResponse.getTitle() : null, dealResponse != null ? dealResponse.getTitleAr() : null),
                localize(dealResponse != null ? dealResponse.getDescription() : null, dealResponse != null ? dealResponse.getDescriptionAr() : null),
                null, null, null);
    }

    /**
     * Picks the Arabic image only when the selected language code is not "en" and an Arabic image
     * exists. For example, code "ar" with both images gives the Arabic one, and code "en" gives
     * the general one even when an Arabic image exists.
     */
    public final ImagesObject toLocalizedImage(ImagesObjectResponseModel generalImage, ImagesObjectResponseModel arabicImage) {
        boolean areEqual = Intrinsics.areEqual(preferenceHelper.getSelectedLanguage().code, "en");
        Language.ARABIC.getClass();
        return !areEqual && arabicImage != null ? toImagesObject(arabicImage) : toImagesObject(generalImage);
    }

    /**
     * Returns text when the code is "en", otherwise the Arabic text unless it is null or empty.
     * For example, code "ar" with text "Gym" and Arabic "" returns "Gym". Intrinsics.areEqual
     * handles a null code, which counts as not English and so prefers Arabic.
     */
    public final String localize(String text, String arabicText) {
        boolean areEqual = Intrinsics.areEqual(preferenceHelper.getSelectedLanguage().code, "en");
        Language.ARABIC.getClass();
        return (areEqual || arabicText == null || arabicText.length() <= 0) ? text : arabicText;
    }

    /**
     * The response must be non-null, and toCategories and the deals loop iterate their lists
     * without null checks, so those lists must be present. The later passes test the same lists
     * for null before use.
     */
    public final BusinessCategories toBusinessCategories(BusinessCategoriesResponseModel response, boolean forceInside) {
        Intrinsics.checkNotNullParameter(response, "response");
        String message = response.getMessage();
        // getCategories and getData are mapped separately and returned as two lists; the same raw
        // lists are read again below to build the merged categoryItems.
        ArrayList<Categories> categoriesResponse = toCategories(response.getCategories());
        ArrayList<Categories> dataList = toCategories(response.getData());
        Iterable<DealsResponseModel> deals = response.getDeals();
        ArrayList dealsList = new ArrayList();

        for (DealsResponseModel responseModel : deals) {
            String id = responseModel.getId();
            String localizedCategory = localize(responseModel.getCategory(), responseModel.getCategory_ar());
            Deal deal = toDeal(responseModel.getDeal());
            // forceInside is placed in the fourth constructor slot, every Deals gets a fresh empty
            // list in its fourteenth slot, and the mapped deal goes last; the other slots stay
            // null.
            dealsList.add(new Deals(id, localizedCategory, null, forceInside,
                    null, null, null, null, null,
                    null, null, null, null, new ArrayList<>(),
                    null, null, null, null, null,
                    null, null, null, null, null,
                    null, null, null, null, null,
                    deal));

        }
        // The featured and new flag lists are handed to the result unchanged, besides being used
        // below to mark individual categories.
        ArrayList<String> categoriesResponse2 = response.getFeaturedFlag();
        ArrayList<String> newFlag = response.getNewFlag();
        Iterable<CategoriesResponseModel> categoriesList = response.getCategories();
        Iterable<CategoriesResponseModel> category2List = response.getData();
        Iterable<DealsResponseModel> deals2 = response.getDeals();
        Iterable<String> featuredFlagList = response.getFeaturedFlag();
        Iterable<String> newFlagsList = response.getNewFlag();
        ArrayList categoryItems = new ArrayList();
        Boolean hasDeal;
        Iterator<DealsResponseModel> dealsIterator;
        Iterator<String> newFlagsIterator;
        Iterator<String> featuredFlagsIterator;
        DealsResponseModel matchingDeal;
        // First pass over getCategories: each category is matched against deals, new flags and
        // featured flags by its category string, and the first match in each list wins. For
        // example, category "Food" with deal categories ["Cafe", "Food"], new flags ["Food"] and
        // no featured flags gives hasDeal true, isNew true and isFeatured false.
        if (categoriesList != null) {
            for (CategoriesResponseModel categoryResponse : categoriesList) {
                String id2 = categoryResponse.getId();
                String category = categoryResponse.getCategory();
                ImagesObject imagesObject = toImagesObject(categoryResponse.getImages());
                if (deals2 != null) {
                    dealsIterator = deals2.iterator();

                    DealsResponseModel candidateDeal;
                    // The loop stops at the first deal whose category equals this one and sets
                    // candidateDeal to null when the list runs out. areEqual is null-safe, so a
                    // category with a null name matches a deal whose category is also null.
                    do {
                        if (!dealsIterator.hasNext()) {
                            candidateDeal = null;
                            break;
                        }
                        candidateDeal = dealsIterator.next();
                    } while (!Intrinsics.areEqual(candidateDeal.getCategory(), categoryResponse.getCategory()));
                    matchingDeal = candidateDeal;
                } else {
                    matchingDeal = null;
                }
                hasDeal = Boolean.valueOf(matchingDeal != null);
                String newFlagMatch = null;
                if (newFlagsList != null) {
                    newFlagsIterator = newFlagsList.iterator();

                    while (true) {
                        if (!newFlagsIterator.hasNext()) {
                            break;
                        }
                        String flag2 = newFlagsIterator.next();
                        if (Intrinsics.areEqual(flag2, categoryResponse.getCategory())) {
                            newFlagMatch = flag2;
                            break;
                        }
                    }
                }
                Boolean isNew = Boolean.valueOf(newFlagMatch != null);
                String featuredFlagMatch = null;
                if (featuredFlagList != null) {
                    featuredFlagsIterator = featuredFlagList.iterator();

                    while (true) {
                        if (!featuredFlagsIterator.hasNext()) {
                            break;
                        }
                        String featuredFlagItem = featuredFlagsIterator.next();
                        if (Intrinsics.areEqual(featuredFlagItem, categoryResponse.getCategory())) {
                            featuredFlagMatch = featuredFlagItem;
                            break;
                        }
                    }
                }
                Boolean isFeatured = Boolean.valueOf(featuredFlagMatch != null);
                // The final false marks entries that came from getCategories, unlike the true used
                // for getData entries below, and the category text is kept raw rather than
                // localized.
                categoryItems.add(new CategoryItem(id2, category, imagesObject, hasDeal, isNew, isFeatured, false));
            }
        }
        if (category2List != null) {

            // Second pass over getData: the id comes from get_id rather than getId, and the shown
            // title is localized. Matching against deals and flags still uses the raw getTitle, so
            // in Arabic mode an entry titled "Spa" shows its Arabic title but matches a deal whose
            // category is "Spa".
            for (CategoriesResponseModel responseModel2 : category2List) {
                String id3 = responseModel2.get_id();
                String localizedTitle = localize(responseModel2.getTitle(), responseModel2.getTitleAr());
                ImagesObject titleImagesObject = toImagesObject(responseModel2.getImages());

                DealsResponseModel titleDeal = null;
                if (deals2 != null) {
                    dealsIterator = deals2.iterator();

                    DealsResponseModel candidateDeal;
                    do {
                        if (!dealsIterator.hasNext()) {
                            candidateDeal = null;
                            break;
                        }
                        candidateDeal = dealsIterator.next();
                    } while (!Intrinsics.areEqual(candidateDeal.getCategory(), responseModel2.getTitle()));
                    titleDeal = candidateDeal;
                }

                hasDeal = Boolean.valueOf(titleDeal != null);
                String newFlagMatch = null;
                if (newFlagsList != null) {
                    newFlagsIterator = newFlagsList.iterator();

                    while (true) {
                        if (!newFlagsIterator.hasNext()) {
                            break;
                        }
                        String flag3 = newFlagsIterator.next();
                        if (Intrinsics.areEqual(flag3, responseModel2.getTitle())) {
                            newFlagMatch = flag3;
                            break;
                        }
                    }
                }
                Boolean isNew = Boolean.valueOf(newFlagMatch != null);
                String featuredFlagMatch = null;
                if (featuredFlagList != null) {
                    featuredFlagsIterator = featuredFlagList.iterator();

                    while (true) {
                        if (!featuredFlagsIterator.hasNext()) {
                            break;
                        }
                        String featuredFlagItem = featuredFlagsIterator.next();
                        if (Intrinsics.areEqual(featuredFlagItem, responseModel2.getTitle())) {
                            featuredFlagMatch = featuredFlagItem;
                            break;
                        }
                    }
                }
                Boolean isFeatured = Boolean.valueOf(featuredFlagMatch != null);
                // The final true marks entries built from getData; both passes append to the same
                // list, getCategories entries first.
                categoryItems.add(new CategoryItem(id3, localizedTitle, titleImagesObject, hasDeal, isNew, isFeatured, true));
            }
        }
        // Constructor order is positional: message, mapped categories, mapped data, deals,
        // featured flags, new flags, then the merged category items.
        return new BusinessCategories(message, categoriesResponse, dataList, dealsList, categoriesResponse2, newFlag, categoryItems);
    }


    /**
     * The response must be non-null, and its getZalvoTecData result is dereferenced without a
     * check, so a response without it throws NullPointerException on the first getter.
     */
    public final ZalvoTecDetails toZalvoTecDetails(ZalvoTecDetailsResponseModel response) {
        Intrinsics.checkNotNullParameter(response, "response");
        ZalvoTecDetailsDataResponseModel data = response.getZalvoTecData();
        Locale locale = Locale.getDefault();
        // Same day-hour-minute-second timestamp as in toZalvoTecDataList, for example "07134509"
        // becomes 7134509, taken once for this single detail.
        String format = new SimpleDateFormat("ddHHmmss", locale).format(new Date());
        Intrinsics.checkNotNullExpressionValue(format, "format(...)");
        int parseInt = Integer.parseInt(format);

        String id = data.getId();
        boolean favorite = data.getFavorite();
        String favoriteItemId = data.getFavoriteItemId();
        String localizedTitle = localize(data.getTitle(), data.getTitle_ar());
        String localizedCategory = localize(data.getCategory(), data.getCategory_ar());
        String localizedDescription = localize(data.getDescription(), data.getDescription_ar());
        // Unlike the list mapping, details carry the full images list, each mapped with empty
        // strings for missing URLs.
        ArrayList<ImagesObject> imagesList = toImagesObjects(data.getImages());
        ImagesObject imagesObject = toImagesObject(data.getLogoImages());
        String img_size = data.getImg_size();
        String contact_number = data.getContact_number();
        String contact_number2 = data.getContact_number2();
        String contact_number3 = data.getContact_number3();
        String location = data.getLocation();
        String locationLink = data.getLocationLink();
        String website = data.getWebsite();
        String localizedWorkingDays = localize(data.getWorking_days(), data.getWorking_days_ar());
        String localizedWorkingHours = localize(data.getWorking_hours(), data.getWorking_hours_ar());
        Boolean featured_flag = data.getFeatured_flag();
        Boolean new_flag = data.getNew_flag();
        Deal deal = toDeal(data.getDeal());
        ImagesObject firstImage;
        if (!StringUtils.startsWith(
                toImagesObject(data.getLogoImages()).getResized_300Url(),
                "https://", false
        )) {
            String resized_300Url = toImagesObject(data.getLogoImages()).getResized_300Url();
            if ((resized_300Url != null && resized_300Url.length() != 0)
                    || toImagesObjects(data.getImages()).isEmpty()) {
                firstImage = toImagesObject(data.getLogoImages());
            } else {
                // The images list is mapped again on each call here; get(0) is reached only after
                // the emptiness test, so it cannot go out of range.
                firstImage = (ImagesObject) toImagesObjects(data.getImages()).get(0);
            }
        } else if (toImagesObjects(data.getImages()).isEmpty()) {
            firstImage = toImagesObject(data.getLogoImages());
        } else {
            firstImage = (ImagesObject) toImagesObjects(data.getImages()).get(0);
        }
        int timestamp = parseInt;

        return new ZalvoTecDetails(
            new ZalvoTecDetailsData(
                id,
                favoriteItemId,
                localizedTitle,
                localizedCategory,
                localizedDescription,
                imagesList,
                imagesObject,
                img_size,
                contact_number,
                contact_number2,
                contact_number3,
                location,
                locationLink,
                website,
                localizedWorkingDays,
                localizedWorkingHours,
                favorite,
                new_flag,
                featured_flag,
                deal,
                Integer.valueOf(timestamp),
                firstImage
            )
        );
    }

    /**
     * The response must be non-null. Per the masks, the general listings keep both flags false,
     * the inside list defaults a missing inside value to true, and the favourites list takes
     * favoriteItemId as the id and marks every entry favourite. Ads go through toAdsItems, so a
     * null ad list gives an empty list.
     */
    public final ZalvoTec toZalvoTec(ZalvoTecResponseModel response) {
        Intrinsics.checkNotNullParameter(response, "response");
        Boolean maxCapacity = response.getMaxCapacity();
        ArrayList allList = toZalvoTecDataList(this, response.getBusinessListings(), false, false, 6);
        ArrayList<ZalvoTecData> insideList = toZalvoTecDataList(this, response.getData(), false, true, 2);
        ArrayList<ZalvoTecData> favList = toZalvoTecDataList(this, response.getBusinessListingsFavourite(), true, false, 4);
        ArrayList<AdsItem> adsList = toAdsItems(response.getAdvertising());
        return new ZalvoTec(maxCapacity, allList, insideList, favList, adsList);
    }

    /**
     * The zones list is iterated without a null check; collectionSizeOrDefault presizes the result
     * to the list's size when it is a Collection and to 10 otherwise.
     */
    public final BusinessZones toBusinessZones(BusinessZonesResponseModel response) {
        Intrinsics.checkNotNullParameter(response, "response");
        String message = response.getMessage();
        Iterable<ZonesResponseModel> zones = response.getZones();
        ArrayList zonesList = new ArrayList(CollectionsKt.collectionSizeOrDefault(zones, 10));
        for (ZonesResponseModel zonesResponse : zones) {
            String id = zonesResponse.getId();
            String localizedName = localize(zonesResponse.getName(), zonesResponse.getNameAr());
            String commId = zonesResponse.getCommId();
            int sortOrder = zonesResponse.getSortOrder();
            // Both the single image and the images field are mapped, so each zone always has two
            // ImagesObject values, possibly with empty URLs; the last slot is always null.
            Zones zoneItem = new Zones(id, localizedName, commId, sortOrder, toImagesObject(zonesResponse.getImage()), toImagesObject(zonesResponse.getImages()), null);
            zonesList.add(zoneItem);
        }
        return new BusinessZones(message, zonesList);
    }

    /**
     * Only the deals list is filled; the other five lists in the result are always new empty
     * lists, so callers get no categories, flags or category items from this path.
     */
    public final BusinessCategories toDealsCategories(BusinessCategoriesResponseModel response) {
        Intrinsics.checkNotNullParameter(response, "response");
        String message = response.getMessage();
        Iterable<DealsResponseModel> deals = response.getDeals();
        ArrayList dealsList = new ArrayList(CollectionsKt.collectionSizeOrDefault(deals, 10));
        for (DealsResponseModel dealsResponse : deals) {
            String id = dealsResponse.getId();
            String localizedCategory = localize(dealsResponse.getCategory(), dealsResponse.getCategory_ar());
            String categoryAr = dealsResponse.getCategory_ar();
            // Unlike localize, this choice ignores the selected language: a non-null Arabic
            // category always wins, even an empty one. For example, category_ar "" gives "" here
            // while localizedCategory falls back to the English text.
            String category = categoryAr != null ? categoryAr : dealsResponse.getCategory();
            String title = dealsResponse.getTitle();
            String titleAr = dealsResponse.getTitleAr();
            Deal deal = toDeal(dealsResponse.getDeal());
            // The raw title goes into one slot and the Arabic title, falling back to the raw title
            // when null, into the next; the mapped deal again takes the last slot.
            Deals dealsItem = new Deals(id, localizedCategory, null, null, category,
                    null, null, null, null, null,
                    null, null, null, new ArrayList<>(), null,
                    null, null, null, null,
                    title, titleAr != null ? titleAr : dealsResponse.getTitle(),
                    null, null, null, null, null, null, null, null,
                    deal);
            dealsList.add(dealsItem);
        }
        return new BusinessCategories(message, new ArrayList<>(), new ArrayList<>(), dealsList, new ArrayList<>(), new ArrayList<>(), new ArrayList<>());
    }

    /**
     * The response must be non-null, and the check reports it under the name "model". A missing
     * member still yields a MemberItem whose nested objects exist and hold nulls, so callers can
     * read nested fields without null checks on the containers.
     */
    public final Status toStatus(StatusResponseModel statusResponse) {
        Intrinsics.checkNotNullParameter(statusResponse, "model");
        String message = statusResponse.getMessage();
        String email = statusResponse.getEmail();
        String verify_pass = statusResponse.getVerify_pass();
        String accessToken = statusResponse.getAccessToken();
        String refreshToken = statusResponse.getRefreshToken();
        String description = statusResponse.getDescription();
        ImagesObject imagesObject = toImagesObject(statusResponse.getImages());
        MemberItemResponseModel memberItemResponse = statusResponse.getMember();
        String firstname = memberItemResponse != null ? memberItemResponse.getFirstname() : null;
        String memberid = memberItemResponse != null ? memberItemResponse.get_id() : null;
        String lastname = memberItemResponse != null ? memberItemResponse.getLastname() : null;
        PrimaryIdItemResponseModel primaryIdItemResponse = memberItemResponse != null ? memberItemResponse.getPrimary_id() : null;
        String userId = primaryIdItemResponse != null ? primaryIdItemResponse.getUserId() : null;
        String primaryIdEmail = primaryIdItemResponse != null ? primaryIdItemResponse.getEmail() : null;
        // Built even without a member or primary id, in which case both its fields are null.
        PrimaryIdItem primaryIdItem = new PrimaryIdItem(userId, primaryIdEmail);
        PropertiesDataResponseModel propertiesDataResponse = memberItemResponse != null ? memberItemResponse.getProperties() : null;
        // A missing default property goes through toPropertyItem as null and so becomes a
        // PropertyItem with every field null.
        PropertyItem propertyItem = toPropertyItem(propertiesDataResponse != null ? propertiesDataResponse.getDefault_property() : null);
        Iterable<PropertyItemResponseModel> propertyItemsList = propertiesDataResponse != null ? propertiesDataResponse.getPropertyItems() : null;
        ArrayList propertyItemArray = new ArrayList();
        if (propertyItemsList != null) {
            // Each element is cast to PropertyItemResponseModel; a null list leaves
            // propertyItemArray empty rather than null.
            for (Object propertyItemObj : propertyItemsList) {
                propertyItemArray.add(toPropertyItem((PropertyItemResponseModel) propertyItemObj));
            }
        }
        String unit_id = propertiesDataResponse != null ? propertiesDataResponse.getUnit_id() : null;
        String phase = propertiesDataResponse != null ? propertiesDataResponse.getPhase() : null;
        PropertiesData propertiesData = new PropertiesData(propertyItem, propertyItemArray, null, unit_id, phase);
        ContactDetailsDataResponseModel contactDetails = memberItemResponse != null ? memberItemResponse.getContact_details() : null;
        EmailsDataResponseModel emails = contactDetails != null ? contactDetails.getEmails() : null;
        String primaryEmail = emails != null ? emails.getPrimaryEmail() : null;
        ArrayList secondaryEmailArray = emails != null ? emails.getSecondaryEmails() : null;
        // The secondary email list is handed over as the response returned it and may be null when
        // emails are absent.
        EmailsData emailsDataObj = new EmailsData(primaryEmail, secondaryEmailArray);
        PhonesDataResponseModel phones = contactDetails != null ? contactDetails.getPhones() : null;
        ArrayList mobileNumbActual = phones != null ? phones.getMobile() : null;
        ArrayList telephoneNumbArray = phones != null ? phones.getTelephone() : null;
        // PhonesData takes telephone numbers first and mobile numbers second, the reverse of the
        // order they are read above.
        PhonesData phonesDataObj = new PhonesData(telephoneNumbArray, mobileNumbActual);
        ContactDetailsData contactDetailsData = new ContactDetailsData(emailsDataObj, phonesDataObj);
        ImagesObject memberImagesObject = toImagesObject(memberItemResponse != null ? memberItemResponse.getImages() : null);
        String type = memberItemResponse != null ? memberItemResponse.getType() : null;
        String communtyName = memberItemResponse != null ? memberItemResponse.getCommunity_name() : null;
        String communityId = memberItemResponse != null ? memberItemResponse.getCommunityId() : null;
        String member_desc = memberItemResponse != null ? memberItemResponse.getMemberType() : null;
        String member_id = memberItemResponse != null ? memberItemResponse.getMemberId() : null;
        String memberUnitId = memberItemResponse != null ? memberItemResponse.getUnitId() : null;
        // Arguments are positional; note the member type from the response fills the member_desc
        // slot, and the ninth and last slots are always null.
        MemberItem memberItem = new MemberItem(firstname, memberid, lastname, primaryIdItem, propertiesData, contactDetailsData, memberImagesObject, type, null, communityId, communtyName, member_desc, memberUnitId, member_id, null);
        String memberType = statusResponse.getMemberType();
        String unitName = statusResponse.getUnitName();
        String unitId = statusResponse.getUnitId();
        String currentStatus = statusResponse.getCurrentStatus();
        int going_count = statusResponse.getGoing_count();
        int maybe_count = statusResponse.getMaybe_count();
        String msg_id = statusResponse.getMsg_id();
        // A null community list leaves communityItemList empty; each entry gets a localized
        // community name and a null fifth slot.
        Iterable<CommunityItemResponseModel> communityItemArray = statusResponse.getCommunityItems();
        ArrayList communityItemList = new ArrayList();
        if (communityItemArray != null) {
            for (CommunityItemResponseModel communityItemObj : communityItemArray) {
                String community_id = communityItemObj.getCommunity_id();
                String localizedCommunityName = localize(communityItemObj.getCommunity_name(), communityItemObj.getCommunity_name_ar());
                String communityMemberId = communityItemObj.getMember_id();
                String status = communityItemObj.getStatus();
                boolean verified = communityItemObj.getVerified();
                String id = communityItemObj.getId();
                String name = communityItemObj.getName();
                Integer verified_id = communityItemObj.getVerified_id();
                Boolean first_login = communityItemObj.getFirst_login();
                communityItemList.add(new CommunityItem(community_id, communityMemberId, status, localizedCommunityName, null, verified, id, name, verified_id, first_login));
            }
        }
        String url = statusResponse.getUrl();
        String api_action = statusResponse.getApiAction();
        String result = statusResponse.getResult();
        String messageText = statusResponse.getMessageText();
        String authorised_fail = statusResponse.getAutoAuthFail();
        ArrayList adsItemsList = toAdsItems(statusResponse.getAdsItems());
        // The thirteenth slot is always 0 regardless of the response; ads go through toAdsItems,
        // so a null ad list arrives as an empty list, and the four trailing slots are always null.
        return new Status(message, email, verify_pass, accessToken, refreshToken, description, imagesObject, memberItem, memberType, unitName, unitId, currentStatus, 0, going_count, maybe_count, msg_id, communityItemList, url, api_action, result, null, messageText, authorised_fail, adsItemsList, null, null, null, null);
    }
}
