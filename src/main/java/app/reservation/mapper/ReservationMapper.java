/*
 * Converts reservation network response models into domain objects: court slots, units, statuses,
 * categories, courts of a category and schedules. Wrapper methods copy a response's message and
 * hand its data to element mappers, so mapSchedule and mapScheduleDetails both go through
 * mapScheduleDetailsItem, which in turn calls mapUnit and mapSlots. The element mappers check each
 * nullable source value and pass null on, so a null element still yields an object. Localized text
 * is chosen on every call from preferenceHelper's selected language code: "en" takes the plain
 * field, and any other code takes the Ar or _ar field, for most texts falling back to the plain
 * field and then to an empty string.
 */
package app.reservation.mapper;

import strings.UrlUtils;
import app.util.DateAndTimeUtils;

import com.garnolio.fenrilin.domain.common.Author;
import com.garnolio.fenrilin.domain.common.ImagesObject;
import com.garnolio.fenrilin.domain.common.Status;
import com.garnolio.fenrilin.domain.management.UnitUser;
import com.garnolio.fenrilin.domain.reservation.categories.Categories;
import com.garnolio.fenrilin.domain.reservation.categories.CategoryData;
import com.garnolio.fenrilin.domain.reservation.courts.CourtSlots;
import com.garnolio.fenrilin.domain.reservation.courts.CourtSlotsDetails;
import com.garnolio.fenrilin.domain.reservation.courts.CourtsDetailsOfCategory;
import com.garnolio.fenrilin.domain.reservation.courts.CourtsOfCategory;
import com.garnolio.fenrilin.domain.reservation.schedule.Schedule;
import com.garnolio.fenrilin.domain.reservation.schedule.ScheduleDetailsItem;
import com.garnolio.fenrilin.domain.reservation.schedule_details.ScheduleDetails;
import com.garnolio.fenrilin.domain.service.FinancialBlockHistory;
import com.garnolio.fenrilin.domain.service.OwnerItem;
import com.garnolio.fenrilin.domain.service.Unit;
import com.garnolio.fenrilin.domain.service.Units;
import com.garnolio.fenrilin.manager.local.PreferenceHelper;
import com.garnolio.fenrilin.network.response.common.AuthorResponseModel;
import com.garnolio.fenrilin.network.response.common.ImagesObjectResponseModel;
import com.garnolio.fenrilin.network.response.common.StatusResponseModel;
import com.garnolio.fenrilin.network.response.reservation.categories.CategoriesResponseModel;
import com.garnolio.fenrilin.network.response.reservation.categories.CategoryDataResponseModel;
import com.garnolio.fenrilin.network.response.reservation.courts.CourtSlotDetailsResponseModel;
import com.garnolio.fenrilin.network.response.reservation.courts.CourtsDetailsOfCategoryResponseModel;
import com.garnolio.fenrilin.network.response.reservation.courts.CourtsOfCategoryResponseModel;
import com.garnolio.fenrilin.network.response.reservation.courts.CourtsSlotsResponseModel;
import com.garnolio.fenrilin.network.response.reservation.schedule.ScheduleDetailsItemResponseModel;
import com.garnolio.fenrilin.network.response.reservation.schedule.ScheduleResponseModel;
import com.garnolio.fenrilin.network.response.reservation.schedule_details.ScheduleDetailsResponseModel;
import com.garnolio.fenrilin.network.response.services.FinancialBlockHistoryResponseModel;
import com.garnolio.fenrilin.network.response.services.OwnerItemResponseModel;
import com.garnolio.fenrilin.network.response.services.UnitResponseModel;
import com.garnolio.fenrilin.network.response.services.UnitsResponseModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

public final class ReservationMapper {
    /**
     * Read on each call of the instance mappers, so a language change takes effect on the next
     * mapping; the static mappers never use it.
     */
    public final PreferenceHelper preferenceHelper;
    /**
     * Passed to DateAndTimeUtils.formatDateDefault when a reservation date is formatted, and used
     * nowhere else here.
     */
    public final DateAndTimeUtils dateAndTimeUtils;

    /**
     * Built by the injector with both helpers; the static mappers need no instance.
     */
    @Inject
    public ReservationMapper(PreferenceHelper preferenceHelper,
            DateAndTimeUtils dateAndTimeUtils) {
        this.preferenceHelper = preferenceHelper;
        this.dateAndTimeUtils = dateAndTimeUtils;
    }

    /**
     * Maps each slot model to a CourtSlotsDetails in list order, with a number taken from the
     * clock as its id and false as its last argument. A null list yields an empty list. A null
     * element still yields an entry whose other fields are null, so the output has as many entries
     * as the input.
     */
    public static ArrayList<CourtSlotsDetails> mapSlots(ArrayList<CourtSlotDetailsResponseModel> courtSlots) {

        ArrayList<CourtSlotsDetails> slots = new ArrayList<>();

        if (courtSlots != null) {
            for (CourtSlotDetailsResponseModel courtSlot : courtSlots) {
                // Slot ids are derived from the current day and time.
                SimpleDateFormat simpleDateFormat =
                        new SimpleDateFormat("ddHHmmss", Locale.getDefault());
                // The pattern is two-digit day, hour, minute and second: the 7th at 14:05:09 gives
                // "07140509", and parseInt turns that into 7140509. The largest value, 31235959,
                // fits in an int. The number depends only on the clock and not on the slot.
                String date = simpleDateFormat.format(new Date());
                CourtSlotsDetails slotsDetails = new CourtSlotsDetails(
                        Integer.parseInt(date),
                        courtSlot != null ? courtSlot.getDuration() : null,
                        courtSlot != null ? courtSlot.getStart_time() : null,
                        courtSlot != null ? courtSlot.getCost() : null,
                        courtSlot != null ? courtSlot.getAvailable() : null,
                        courtSlot != null ? courtSlot.get_id() : null, false);
                slots.add(slotsDetails);
            }
        }
        return slots;
    }

    /**
     * Accepts null. A null response yields a Unit with null scalar fields and an empty owner list,
     * plus a FinancialBlockHistory that is always created and has null fields when the history is
     * missing.
     */
    public static Unit mapUnit(UnitResponseModel response) {
        FinancialBlockHistoryResponseModel history =
                response != null ? response.getFinancialBlockHistoryResponseModel() : null;
        List<OwnerItemResponseModel> ownerModels = response != null ? response.getOwnerResponseModel() : null;
        // Owners are copied in order. A null owner entry still adds an OwnerItem with all-null
        // fields, and the positions passed as literal null are never filled from the response.
        ArrayList<OwnerItem> owners = new ArrayList<>();
        if (ownerModels != null) {
            for (OwnerItemResponseModel s : ownerModels) {
                owners.add(new OwnerItem(
                        s != null ? s.getUserType() : null,null,null,
                        s != null ? s.getName() : null,
                        s != null ? s.get_id() : null,
                        s != null ? s.getId() : null,
                        s != null ? s.getIdentityId() : null,null, null, null));
            }
        }
        // The remaining arguments copy the response getters one for one in constructor order, with
        // the mapped owner list in its place among them.
        return new Unit(
                new FinancialBlockHistory(
                        history != null ? history.getName() : null,
                        history != null ? history.getId() : null,
                        history != null ? history.getEmail() : null,
                        history != null ? history.getTs() : null),
                response != null ? response.getGatePassMaxInvites() : null,
                response != null ? response.getRentStatus() : null,
                response != null ? response.getExternalId() : null,
                response != null ? response.getPhaseId() : null,
                response != null ? response.getCommId() : null,
                response != null ? response.getType() : null,
                response != null ? response.getSpecs() : null,
                response != null ? response.getV() : null,
                response != null ? response.getWarranty() : null,
                response != null ? response.getBpMaxInvites() : null,
                response != null ? response.getStartDate() : null,
                owners,
                response != null ? response.getAddress() : null,
                response != null ? response.isActive() : null,
                response != null ? response.getRentStartDate() : null,
                response != null ? response.getRentEndDate() : null,
                response != null ? response.getNumberUserInUnit() : null,
                response != null ? response.getFinancialBlock() : null,
                response != null ? response.getUnitNo() : null,
                response != null ? response.getFinanceUser() : null,
                response != null ? response.getRentValue() : null,
                response != null ? response.getAssigned() : null,
                response != null ? response.getId() : null,
                response != null ? response.getStatus() : null,
                response != null ? response.getLatitude() : null,
                response != null ? response.getLongitude() : null,
                response != null ? response.getDelivered() : null);
    }

    /**
     * Keeps only the message; every other constructor position is fixed at null, 0 or false. The
     * argument must not be null, since getMessage is called on it directly.
     */
    public static Status mapStatus(StatusResponseModel status) {
        return new Status(status.getMessage(), null, null, null, null, null, null, null, null, null, null,null, 0, 0, 0, null, null, null, null, null, null, null,null, null, null, null, null, false);
    }

    /**
     * Builds the same Status as mapStatus, with only the message copied; a null argument throws
     * NullPointerException.
     */
    public static Status mapMessageStatus(StatusResponseModel status) {
        return new Status(status.getMessage(), null, null, null, null, null, null, null, null, null, null,null, 0, 0, 0, null, null, null, null, null, null, null,null, null, null, null, null, false);
    }

    /**
     * Copies the message and maps the data through mapSlots. The response must be non-null, while
     * null data gives an empty slot list.
     */
    public static CourtSlots mapCourtSlots(CourtsSlotsResponseModel response) {
        return new
                CourtSlots(
                response.getMessage(),
                mapSlots(
                        response.getData()
                )
        );
    }

    /**
     * Pairs the mapped unit with the message. A missing unit model still yields a Unit with null
     * fields through mapUnit, but a null response throws.
     */
    public static Units mapUnits(UnitsResponseModel response) {
        return new
                Units(
                mapUnit(
                        response.getUnitResponseModel()
                ),
                response.getMessage()
        );
    }

    /**
     * Maps one reservation to a ScheduleDetailsItem and accepts a null response: then every copied
     * field is null, the nested UnitUser and Unit are created with null fields and the slot list
     * is empty. Asset and category names are localized, and the reservation date is passed both
     * formatted and raw. The author's first name, email, mobile and user id are copied into a new
     * UnitUser.
     */
    public final ScheduleDetailsItem mapScheduleDetailsItem(ScheduleDetailsItemResponseModel response) {
        String alternateName = null;
        String alternateNumber = null;
        String asset = null;
        String categoryAssetName = null;
        String formattedDate = null;

        // The alternate name and number are copied as given, with no language handling.
        if (response != null) {
            alternateName = response.getAlternateName();
        }
        if (response != null) {
            alternateNumber = response.getAlternateNumber();
        }
        // With "en" the plain asset name is used as is and may stay null; only the other branch
        // ensures a non-null asset. A null response, for example, gives null under "en" but ""
        // under any other code.
        if ("en".equals(preferenceHelper.getSelectedLanguage().code)) {
            if (response != null) {
                asset = response.getAsset();
            }
        } else {
            if (response != null) {
                asset = response.getAssetAr();
            }
            // Fall back to the English name, then to an empty string.
            if (asset == null) {
                if (response != null) {
                    asset = response.getAsset();
                }
                if (asset == null) {
                    asset = "";
                }
            }
        }
        // The category name follows the same rule as the asset. Non-"en" codes try
        // getCategoryNameAr, then getCategoryName, then "", while "en" takes getCategoryName even
        // when it is null.
        if ("en".equals(preferenceHelper.getSelectedLanguage().code)) {
            if (response != null) {
                categoryAssetName = response.getCategoryName();
            }
        } else {
            if (response != null) {
                categoryAssetName = response.getCategoryNameAr();
            }
            if (categoryAssetName == null) {
                if (response != null) {
                    categoryAssetName = response.getCategoryName();
                }
                if (categoryAssetName == null) {
                    categoryAssetName = "";
                }
            }
        }

        // Formatting runs only for a non-null reservation date with pattern "dd/M/yyyy"; otherwise
        // formattedDate stays null. The formatted and raw dates are then passed at adjacent
        // positions.
        if (response != null && response.getReservationDate() != null) {
            formattedDate = DateAndTimeUtils.formatDateDefault(dateAndTimeUtils, response.getReservationDate(), "dd/M/yyyy", 4);
        }


        // Arguments follow the ScheduleDetailsItem constructor order, so asset, alternateName and
        // formattedDate must keep these positions. Each author field is read behind nested null
        // checks on both the response and the author, and the UnitUser's other positions stay null
        // or false.
        return new ScheduleDetailsItem(null,
                asset,
                alternateName,
                formattedDate,
                response != null ? response.getReservationDate() : null,null,
                new UnitUser(null, null, null,
                        response != null ? response.getAuthor() != null ? response.getAuthor().getFirstName() : null : null,
                        response != null ? response.getAuthor() != null ? response.getAuthor().getEmail() : null : null,
                        response != null ? response.getAuthor() != null ? response.getAuthor().getMobile() : null : null,null, null, null, null, null, null, response != null
                        ? response.getAuthor() != null ? response.getAuthor().getUserId() : null : null,null, null, null, null, null, null,false, null, null, null, null, null),
                response != null ? response.getAssetId() : null,
                response != null ? response.getCommId() : null,
                mapUnit(
                        response != null ? response.getUnit() : null
                ),
                mapSlots(
                        response != null ? response.getSlots() : null
                ),
                alternateNumber,
                response != null ? response.getCategoryId() : null,
                response != null ? response.getV() : null,

                response != null ? response.getId() : null,null,

                categoryAssetName,null,

                response != null ? response.getUserNote() : null,
                response != null ? response.getStatus() : null,
                response != null ? response.getTs() : null,
                response != null ? response.getContactNumber() : null,
                response != null ? response.getLimitedCancellation() : null);
    }

    /**
     * Maps each category model to a CategoryData in list order. The assets name, description and
     * title are localized, and the raw plain and _ar texts are passed as well. The response must
     * be non-null. A null data list gives an empty list, and a null element still adds an entry
     * with null or empty fields.
     */
    public final Categories mapCategories(CategoriesResponseModel response) {
        List<CategoryDataResponseModel> list = response.getData();
        ArrayList<CategoryData> preparedData = new ArrayList<>();
        if (list != null) {
            for (CategoryDataResponseModel categoriesDetailsResponseModel : list) {
                String assetsName;
                if ("en".equals(preferenceHelper.getSelectedLanguage().code)) {
                    assetsName = categoriesDetailsResponseModel != null
                            ? categoriesDetailsResponseModel.getAssetsName() : null;
                } else {
                    // Unlike description and title, assetsName has no English fallback; a null
                    // becomes empty below.
                    assetsName = categoriesDetailsResponseModel != null
                            ? categoriesDetailsResponseModel.getAssetsNameAr() : null;
                }
                // Author and images stay as models here and are unpacked below with their own null
                // checks, so a missing author or image set still yields a non-null Author and
                // ImagesObject.
                AuthorResponseModel author = categoriesDetailsResponseModel != null
                        ? categoriesDetailsResponseModel.getAuthor() : null;
                String description;
                // For non-"en" codes the description falls back from getDescription_ar to
                // getDescription and then to "". Under "en" it is taken as is and may be null.
                if ("en".equals(preferenceHelper.getSelectedLanguage().code)) {
                    description = categoriesDetailsResponseModel != null
                            ? categoriesDetailsResponseModel.getDescription() : null;
                } else {
                    description = categoriesDetailsResponseModel != null
                            ? categoriesDetailsResponseModel.getDescription_ar() : null;
                    if (description == null) {
                        description = categoriesDetailsResponseModel != null
                                ? categoriesDetailsResponseModel.getDescription() : null;
                        if (description == null) {
                            description = "";
                        }
                    }
                }
                ImagesObjectResponseModel images = categoriesDetailsResponseModel != null
                        ? categoriesDetailsResponseModel.getImages() : null;
                String pdfLink = categoriesDetailsResponseModel != null
                        ? categoriesDetailsResponseModel.getPdf_link() : null;
                String title;
                // The title uses the same chain as the description: getTitle_ar, then getTitle,
                // then "" for non-"en" codes, and getTitle unchanged for "en".
                if ("en".equals(preferenceHelper.getSelectedLanguage().code)) {
                    title = categoriesDetailsResponseModel != null
                            ? categoriesDetailsResponseModel.getTitle() : null;
                } else {
                    title = categoriesDetailsResponseModel != null
                            ? categoriesDetailsResponseModel.getTitle_ar() : null;
                    if (title == null) {
                        title = categoriesDetailsResponseModel != null
                                ? categoriesDetailsResponseModel.getTitle() : null;
                        if (title == null) {
                            title = "";
                        }
                    }
                }
                preparedData.add(new CategoryData(
                        categoriesDetailsResponseModel != null ? categoriesDetailsResponseModel.get__v() : null,
                        categoriesDetailsResponseModel != null ? categoriesDetailsResponseModel.getCategory_id() : null,
                        assetsName != null ? assetsName : "",

                        new Author(
                                author != null ? author.getUserId() : null,null,
                                author != null ? author.getUsername() : null,
                                author != null ? author.getEmail() : null,
                                author != null ? author.getMemberType() : null,
                                author != null ? author.getMobile() : null,null),
                        categoriesDetailsResponseModel != null ? categoriesDetailsResponseModel.getComm_id() : null,
                        categoriesDetailsResponseModel != null ? categoriesDetailsResponseModel.getContact_number() : null,
                        categoriesDetailsResponseModel != null ? categoriesDetailsResponseModel.getDays_advance() : null,
                        description,
                        categoriesDetailsResponseModel != null ? categoriesDetailsResponseModel.getDescription() : null,
                        categoriesDetailsResponseModel != null ? categoriesDetailsResponseModel.getDescription_ar() : null,

                        new ImagesObject(
                                UrlUtils.prefixIfPresent("https://", images != null ? images.getResized_300Url() : null),
                                UrlUtils.prefixIfPresent("https://", images != null ? images.getOriginal() : null),
                                UrlUtils.prefixIfPresent("https://", images != null ? images.getResized_160Url() : null),
                                images != null ? images.getWidth() : null,
                                images != null ? images.getHeight() : null,null,
                                images != null ? images.getImageType() : null, null, null),

                        categoriesDetailsResponseModel != null ? categoriesDetailsResponseModel.getMax_reservationDay() : null,
                        categoriesDetailsResponseModel != null ? categoriesDetailsResponseModel.getMax_timeSlots() : null,
                        pdfLink == null || pdfLink.isEmpty() ? "" : UrlUtils.concat("https://", pdfLink),
                        categoriesDetailsResponseModel != null ? categoriesDetailsResponseModel.getSort_order() : null,
                        categoriesDetailsResponseModel != null ? categoriesDetailsResponseModel.getLocation() : null,
                        categoriesDetailsResponseModel != null ? categoriesDetailsResponseModel.getTitle() : null,
                        categoriesDetailsResponseModel != null ? categoriesDetailsResponseModel.getTitle_ar() : null,
                        title,
                        categoriesDetailsResponseModel != null ? categoriesDetailsResponseModel.getLimitedCancellation() : null,
                        categoriesDetailsResponseModel != null ? categoriesDetailsResponseModel.getReservationTC() : null
                ));
            }
        }
        return new
                Categories(
                response.getMessage(),
                preparedData
        );

    }

    /**
     * Maps the courts of a category and marks as selected only the entry whose position equals
     * selectedIndex. With four courts and selectedIndex 2, only the third entry is selected; an
     * index outside 0 to size minus 1, such as -1, selects none. The response must be non-null,
     * and null data gives an empty list.
     */
    public final CourtsOfCategory mapCourtsOfCategory(
            CourtsOfCategoryResponseModel response,
            int selectedIndex
    ) {
        List<CourtsDetailsOfCategoryResponseModel> list = response.getData();
        var preparedData = new ArrayList<CourtsDetailsOfCategory>();
        if (list != null) {
            // Counts every element, null ones included, so selection follows positions in the
            // source list.
            var index = 0;
            for (CourtsDetailsOfCategoryResponseModel item : list) {
                var isSelected = index == selectedIndex;
                SimpleDateFormat simpleDateFormat =
                        new SimpleDateFormat("ddHHmmss", Locale.getDefault());
                // This is the same "ddHHmmss" stamp as in mapSlots, parsed to an int of at most
                // eight digits. It depends only on the clock, not on the court.
                String dateStamp = simpleDateFormat.format(new Date());
                String localizedTitle;
                // Non-"en" codes fall back from getTitle_ar to getTitle and then to "". "en" uses
                // getTitle as is, so the title may be null.
                if ("en".equals(preferenceHelper.getSelectedLanguage().code)) {
                    localizedTitle = item != null ? item.getTitle() : null;
                } else {
                    localizedTitle = item != null ? item.getTitle_ar() : null;
                    if (localizedTitle == null) {
                        localizedTitle = item != null ? item.getTitle() : null;
                        if (localizedTitle == null) {
                            localizedTitle = "";
                        }
                    }
                }
                // Both raw titles are passed along with the localized one, in the order
                // getTitle_ar, id, getTitle, localized title.
                preparedData.add(
                        new CourtsDetailsOfCategory(
                        
                        isSelected,
                        
                        Integer.parseInt(dateStamp),
                        
                        item != null ? item.getTitle_ar() : null,
                        
                        item != null ? item.get_id() : null,
                        
                        item != null ? item.getTitle() : null,
                        
                        localizedTitle

                ));
                index += 1;
            }
        }
        return new CourtsOfCategory(response.getMessage(), preparedData);
    }

    /**
     * Wraps a single reservation as the message plus the item from mapScheduleDetailsItem. Null
     * data still yields an item with null fields, but a null response throws.
     */
    public final ScheduleDetails mapScheduleDetails(ScheduleDetailsResponseModel response) {
        return new ScheduleDetails(
                response.getMessage(),
                mapScheduleDetailsItem(
                        response.getData()
                )
        );
    }

    /**
     * Maps every reservation in order through mapScheduleDetailsItem, so null elements become
     * items with null fields instead of being skipped. Null data gives an empty list, and a null
     * response throws.
     */
    public final Schedule mapSchedule(ScheduleResponseModel response) {
        List<ScheduleDetailsItemResponseModel> list = response.getData();
        var preparedData = new ArrayList<ScheduleDetailsItem>();
        if (list != null) {
            for (ScheduleDetailsItemResponseModel item : list) {
                preparedData.add(mapScheduleDetailsItem(
                        item
                ));
            }
        }
        return new
                Schedule(
                response.getMessage(),
                preparedData
        );
    }
}
