/*
 * Converts network response models for units and violations into domain objects, mostly turning a
 * missing source into null or empty fields rather than failing. toViolation does most of the work:
 * it reuses the static toUnit for the embedded unit, prefixes image and attachment URLs, picks a
 * display category name by the selected language, and formats timestamps through the injected
 * DateAndTimeUtils. toViolationDetails and toViolations wrap it for single and list responses, and
 * toUnits wraps toUnit. The injected PreferenceHelper and DateAndTimeUtils are the only shared
 * state; the unit mapping needs neither, which is why it can be static.
 */
package app.violation.mapper;

import strings.UrlUtils;

import com.garnolio.fenrilin.domain.common.ImagesObject;
import com.garnolio.fenrilin.domain.service.FinancialBlockHistory;
import com.garnolio.fenrilin.domain.service.OwnerItem;
import com.garnolio.fenrilin.domain.service.Unit;
import com.garnolio.fenrilin.domain.service.Units;
import com.garnolio.fenrilin.domain.violations.Violation;
import com.garnolio.fenrilin.domain.violations.ViolationComment;
import com.garnolio.fenrilin.domain.violations.ViolationDetails;
import com.garnolio.fenrilin.domain.violations.Violations;
import com.garnolio.fenrilin.manager.local.PreferenceHelper;
import com.garnolio.fenrilin.network.response.common.ImagesObjectResponseModel;
import com.garnolio.fenrilin.network.response.services.FinancialBlockHistoryResponseModel;
import com.garnolio.fenrilin.network.response.services.OwnerItemResponseModel;
import com.garnolio.fenrilin.network.response.services.UnitResponseModel;
import com.garnolio.fenrilin.network.response.services.UnitsResponseModel;
import com.garnolio.fenrilin.network.response.violations.ViolationCommentResponseModel;
import com.garnolio.fenrilin.network.response.violations.ViolationDetailsResponseModel;
import com.garnolio.fenrilin.network.response.violations.ViolationResponseModel;
import com.garnolio.fenrilin.network.response.violations.ViolationsResponseModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import app.util.DateAndTimeUtils;

import app.util.StringUtils;

public final class ViolationMapper {

    /**
     * Read on every toViolation call for the selected language code, so the category name choice
     * follows the language set at mapping time, not at construction.
     */
    public final PreferenceHelper preferenceHelper;
    /**
     * Formats ts, violation date and created date, and supplies the parsing, hour and minute
     * helpers plus the preference helper that formatOnlyTime reads.
     */
    public final DateAndTimeUtils dateAndTimeUtils;

    @Inject
    public ViolationMapper(PreferenceHelper preferenceHelper, DateAndTimeUtils dateAndTimeUtils) {
        this.preferenceHelper = preferenceHelper;
        this.dateAndTimeUtils = dateAndTimeUtils;
    }

    /**
     * Every field is read behind a null check on unitListFlow, so a null argument yields a Unit
     * whose scalar fields are null, whose owner list is empty and whose financial block history is
     * a non-null object with all four fields null. The last constructor argument is always null
     * here.
     */
    public static Unit toUnit(UnitResponseModel unitListFlow) {
        String tempStatus = unitListFlow != null ? unitListFlow.getStatus() : null;
        Integer tempV = unitListFlow != null ? unitListFlow.getV() : null;
        String tempCommId = unitListFlow != null ? unitListFlow.getCommId() : null;
        String tempId = unitListFlow != null ? unitListFlow.getId() : null;
        String tempStartDate = unitListFlow != null ? unitListFlow.getStartDate() : null;
        String tempType = unitListFlow != null ? unitListFlow.getType() : null;
        String tempAddress = unitListFlow != null ? unitListFlow.getAddress() : null;
        String tempExternalId = unitListFlow != null ? unitListFlow.getExternalId() : null;
        Integer tempAssigned = unitListFlow != null ? unitListFlow.getAssigned() : null;
        Integer tempBpMaxInvites = unitListFlow != null ? unitListFlow.getBpMaxInvites() : null;
        String tempFinanceUser = unitListFlow != null ? unitListFlow.getFinanceUser() : null;
        Integer tempFinancialBlock = unitListFlow != null ? unitListFlow.getFinancialBlock() : null;

        // region FinancialBlockHistory
        FinancialBlockHistoryResponseModel financialBlockHistoryList = unitListFlow != null ? unitListFlow.getFinancialBlockHistoryResponseModel() : null;
        String tempId1 = financialBlockHistoryList != null ? financialBlockHistoryList.getId() : null;
        String tempTs1 = financialBlockHistoryList != null ? financialBlockHistoryList.getTs() : null;
        String tempEmail = financialBlockHistoryList != null ? financialBlockHistoryList.getEmail() : null;
        String tempName1 = financialBlockHistoryList != null ? financialBlockHistoryList.getName() : null;
        // The history object is built even when the response has no history, so Unit never
        // receives a null for it from this method.
        FinancialBlockHistory tempFinancialBlockHistory = new FinancialBlockHistory(tempName1, tempId1, tempEmail, tempTs1);
        // endregion

        Integer tempGatePassMaxInvites = unitListFlow != null ? unitListFlow.getGatePassMaxInvites() : null;
        String tempActive = unitListFlow != null ? unitListFlow.isActive() : null;
        Integer tempNumberUserInUnit = unitListFlow != null ? unitListFlow.getNumberUserInUnit() : null;

        // region Owner
        //<editor-fold defaultstate="collapsed" desc="Mapping">
        List<OwnerItemResponseModel> ownerList = unitListFlow != null ? unitListFlow.getOwnerResponseModel() : null;
        ArrayList<OwnerItem> tempOwnerList = new ArrayList<>();
        if (ownerList != null) {
            // A null entry in the owner list is not skipped: it becomes an OwnerItem with all
            // fields null, so the output keeps the same size and order as the input.
            for (OwnerItemResponseModel owner : ownerList) {
                String tempId2 = owner != null ? owner.getId() : null;
                String tempName = owner != null ? owner.getName() : null;
                Integer tempUserType = owner != null ? owner.getUserType() : null;
                String temp_id = owner != null ? owner.get_id() : null;
                String identityId = owner != null ? owner.getIdentityId() : null;
                // Only user type, name, _id, id and identityId are copied, with temp_id placed
                // before tempId2 in the argument order; the other five OwnerItem arguments are
                // always null.
                tempOwnerList.add(new OwnerItem(tempUserType, null, null, tempName, temp_id, tempId2, identityId, null, null, null));
            }
        }
        //</editor-fold>
        // endregion

        String tempPhaseId = unitListFlow != null ? unitListFlow.getPhaseId() : null;
        String tempRentEndDate = unitListFlow != null ? unitListFlow.getRentEndDate() : null;
        String tempRentStartDate = unitListFlow != null ? unitListFlow.getRentStartDate() : null;
        Integer tempRentStatus = unitListFlow != null ? unitListFlow.getRentStatus() : null;
        String tempRentValue = unitListFlow != null ? unitListFlow.getRentValue() : null;
        String temSpecs = unitListFlow != null ? unitListFlow.getSpecs() : null;
        String tempUnitNo = unitListFlow != null ? unitListFlow.getUnitNo() : null;
        Boolean tempWarranty = unitListFlow != null ? unitListFlow.getWarranty() : null;
        String tempLatitude = unitListFlow != null ? unitListFlow.getLatitude() : null;
        String tempLongitude = unitListFlow != null ? unitListFlow.getLongitude() : null;

        // return mapped object
        return new Unit(tempFinancialBlockHistory, tempGatePassMaxInvites, tempRentStatus, tempExternalId, tempPhaseId, tempCommId,
                tempType, temSpecs, tempV, tempWarranty, tempBpMaxInvites, tempStartDate, tempOwnerList, tempAddress, tempActive,
                tempRentStartDate, tempRentEndDate, tempNumberUserInUnit, tempFinancialBlock, tempUnitNo, tempFinanceUser, tempRentValue,
                tempAssigned, tempId, tempStatus, tempLatitude, tempLongitude, null);
    }

    /**
     * units is dereferenced without a check, so it must be non-null; a null inner unit model still
     * maps through toUnit's null handling.
     */
    public static Units toUnits(UnitsResponseModel units) {
        return new Units(
                toUnit(units.getUnitResponseModel()),
                units.getMessage()
        );
    }

    /**
     * A null violationResponse is accepted: plain string fields come back null, list fields empty,
     * the unit a Unit of nulls, and the attachment, category display name, timestamp, date, time
     * and created date fields the empty string.
     */
    public Violation toViolation(ViolationResponseModel violationResponse) {
        // region Units
        UnitResponseModel unitResponseModel = violationResponse != null ? violationResponse.getUnit() : null;
        Unit unit = toUnit(unitResponseModel);
        // endregion
        String tempPriority = violationResponse != null ? violationResponse.getPriority() : null;
        String tempStatus = violationResponse != null ? violationResponse.getStatus() : null;
        // region Mapping for image
        List<ImagesObjectResponseModel> imagesList = violationResponse != null ? violationResponse.getImages() : null;
        ArrayList<ImagesObject> tempImagesList = new ArrayList<>();

        // Image URLs that are there and the attachment are given this scheme prefix; a missing
        // image URL stays null.
        String baseUrl = "https://";
        if (imagesList != null) {
            // Null image entries are kept as an ImagesObject whose fields are all null, so the
            // image list matches the input length and order.
            for (ImagesObjectResponseModel image : imagesList) {
                String Width = image != null ? image.getWidth() : null;
                String Height = image != null ? image.getHeight() : null;
                Integer imagesListImageType = image != null ? image.getImageType() : null;
                String imagesListOriginal = image != null ? image.getOriginal() : null;
                String imagesListResized_300Url = image != null ? image.getResized_300Url() : null;
                String imagesListResized_160Url = image != null ? image.getResized_160Url() : null;

                // Argument order is the 300 resized URL, the original URL, the 160 resized URL,
                // then width and height; the three remaining slots other than image type are
                // passed null.
                tempImagesList.add(new ImagesObject(
                        UrlUtils.prefixIfPresent(baseUrl, imagesListResized_300Url),
                        UrlUtils.prefixIfPresent(baseUrl, imagesListOriginal),
                        UrlUtils.prefixIfPresent(baseUrl, imagesListResized_160Url)
                        , Width, Height, null, imagesListImageType, null, null));
            }
        }
        // endregion
        // region Mapping for AttachDoc
        String attachDoc = violationResponse != null ? violationResponse.getAttachDoc() : null;
        // A null, empty or blank attachment (as judged by StringUtils.isBlank) becomes the empty
        // string rather than null, unlike a missing image URL.
        boolean isAttachDocNotEmpty = attachDoc != null && !StringUtils.isBlank(attachDoc);
        // The direct call on violationResponse is only reached when attachDoc was non-null, which
        // already implies violationResponse is non-null.
        String tempAttachDoc = isAttachDocNotEmpty ? UrlUtils.withPrefix(baseUrl, violationResponse.getAttachDoc()) : "";
        // endregion
        String tempId = violationResponse != null ? violationResponse.getId() : null;
        String tempDescription = violationResponse != null ? violationResponse.getDescription() : null;
        String tempCategoryId = violationResponse != null ? violationResponse.getCategoryId() : null;
        String tempCategoryName = violationResponse != null ? violationResponse.getCategoryName() : null;
        String temCategoryNameAr = violationResponse != null ? violationResponse.getCategoryNameAr() : null;
        String tempformattedCategoryName;

        // used to check if english language is selected,
        // if it is selected then show the categoryName, if categoryName is null then show empty text
        //otherwise show the arabic name if it is not null, else the categoryName or empty text
        if ("en".equals(preferenceHelper.getSelectedLanguage().code)) {
            tempformattedCategoryName = tempCategoryName != null ? tempCategoryName : "";
        } else {
            // Worked case: with a non-English language, categoryNameAr null and categoryName
            // "Parking", this branch yields "Parking"; when English is selected categoryNameAr is
            // never consulted.
            tempformattedCategoryName = temCategoryNameAr != null ? temCategoryNameAr : (tempCategoryName != null ? tempCategoryName : "");
        }

        // The unformatted categoryName and categoryNameAr values are passed on as well, beside the
        // language-picked display name.
        String tempCategoryNameRaw = violationResponse != null ? violationResponse.getCategoryName() : null;
        String tempCategoryNameArRaw = violationResponse != null ? violationResponse.getCategoryNameAr() : null;

        String tempType = violationResponse != null ? violationResponse.getType() : null;
        // tempTsRaw keeps the server string untouched while tempTs below holds the formatted
        // version; both go into the Violation.
        String tempTsRaw = violationResponse != null ? violationResponse.getTs() : null;
        String ts = violationResponse != null ? violationResponse.getTs() : null;


        boolean isTsNotEmpty = ts != null && !StringUtils.isBlank(ts);
        // ts and violationDate are formatted with pattern dd-M-yyyy, while createdDate below uses
        // dd-MM-yyyy; missing or blank values become the empty string without calling the
        // formatter.
        String tempTs = isTsNotEmpty ? dateAndTimeUtils.formatDateDefault(violationResponse.getTs(), "dd-M-yyyy") : "";

        String violationDate = violationResponse != null ? violationResponse.getViolationDate() : null;
        boolean isViolationDateNotEmpty = violationDate != null && !StringUtils.isBlank(violationDate);
        String tempViolationDate = isViolationDateNotEmpty ? dateAndTimeUtils.formatDateDefault(violationResponse.getViolationDate(), "dd-M-yyyy") : "";

        String violationTime = violationResponse != null ? violationResponse.getViolationTime() : null;
        // A missing or blank time skips formatOnlyTime entirely and becomes the empty string.
        boolean violationTimeNotEmpty = violationTime != null && !StringUtils.isBlank(violationTime);
        //for only time for display
        String tempViolationTime = violationTimeNotEmpty ? formatOnlyTime(violationResponse.getViolationTime()) : "";

        String tempActionDescription = violationResponse != null ? violationResponse.getActionDescription() : null;
        String tempCommId = violationResponse != null ? violationResponse.getCommId() : null;
        String tempPenaltyDescription = violationResponse != null ? violationResponse.getPenaltyDescription() : null;
        Long tempPenaltyValue = violationResponse != null ? violationResponse.getPenaltyValue() : null;

        // region Mapping for comments
        List<ViolationCommentResponseModel> violationComments = violationResponse != null ? violationResponse.getComments() : null;
        ArrayList<ViolationComment> tempViolationComments = new ArrayList<>();

        if (violationComments != null) {
            // Each comment entry is dereferenced without a null check, so the list must not hold
            // null entries; the output keeps the input order.
            for (ViolationCommentResponseModel violationCommentsList : violationComments) {
                String violationCommentsListId = violationCommentsList.getId();
                String violationCommentsListUserId = violationCommentsList.getUserId();
                String violationCommentsListUserEmail = violationCommentsList.getUserEmail();
                String violationCommentsListUserName = violationCommentsList.getUserName();
                String violationCommentsListComment = violationCommentsList.getComment();
                String violationCommentsListUserMobile = violationCommentsList.getUserMobile();
                tempViolationComments.add(new ViolationComment(violationCommentsListId, violationCommentsListUserId, violationCommentsListUserEmail, violationCommentsListUserName, violationCommentsListComment, violationCommentsListUserMobile));
            }
        }
        // endregion

        String tempSubType = violationResponse != null ? violationResponse.getSubType() : null;
        String tempRate = violationResponse != null ? violationResponse.getRate() : null;
        // The value from getBrisavanDescription is stored in the developer description slot of
        // Violation.
        String tempDeveloperDescription = violationResponse != null ? violationResponse.getBrisavanDescription() : null;

        // This flag folds the violationResponse null check into itself, so the formatter call
        // below runs only with a non-null, non-blank created date.
        boolean createdDate = violationResponse != null && violationResponse.getCreatedDate() != null && !StringUtils.isBlank(violationResponse.getCreatedDate());
        String tempCreatedDate = createdDate ? dateAndTimeUtils.formatDateDefault(violationResponse.getCreatedDate(), "dd-MM-yyyy") : "";

        String tempCaseNumber = violationResponse != null ? violationResponse.getCaseNumber() : null;
        // In the constructor call below, an empty list and a null fill two positions this mapper
        // does not populate, and the raw category names follow the display name.
        Boolean tempPayable = violationResponse != null ? violationResponse.getPayable() : null;

        // return mapped object
        return new Violation(
                unit,
                tempPriority,
                tempStatus,
                tempImagesList,
                tempAttachDoc,
                new ArrayList<>(),
                tempId,
                tempDescription,
                tempCategoryId,
                tempformattedCategoryName,
                tempCategoryNameRaw,
                tempCategoryNameArRaw,
                tempType,
                tempTsRaw,
                tempTs,
                tempViolationDate,
                tempViolationTime,
                tempActionDescription,
                tempCommId,
                tempPenaltyDescription,
                tempPenaltyValue,
                tempViolationComments,
                null,
                tempSubType,
                tempRate,
                tempDeveloperDescription,
                tempCreatedDate,
                tempCaseNumber,
                tempPayable);
    }

    /**
     * violationDetailsResponse must be non-null; its data may be null, which toViolation maps to a
     * Violation of null and empty values.
     */
    public ViolationDetails toViolationDetails(ViolationDetailsResponseModel violationDetailsResponse) {
        return new ViolationDetails(
                violationDetailsResponse.getMessage(),
                toViolation(violationDetailsResponse.getData())
        );
    }

    public Violations toViolations(ViolationsResponseModel violationsResponse) {
        String tempMessage = violationsResponse.getMessage();
        List<ViolationResponseModel> data = violationsResponse.getData();
        ArrayList<Violation> tempData = new ArrayList<>();

        // data is iterated directly, so it must be non-null; an empty list yields an empty
        // Violations list, and each element, null or not, goes through toViolation in order.
        for (ViolationResponseModel violation : data) {
            tempData.add(toViolation(violation));
        }
        // return mapped object
        return new Violations(tempMessage, tempData);
    }

    // Formats a time string as "hh:mm" followed by a localized AM/PM marker
    private String formatOnlyTime(String inputDate) {

        // A null input returns the empty string; toViolation already filters null and blank times
        // before calling.
        if (inputDate != null) {
            Date date = dateAndTimeUtils.parseHourMinute(inputDate);

            Calendar mCal = Calendar.getInstance(Locale.getDefault());
            mCal.setTime(new Date()); // new date

            // The parsed Date is turned back into an ISO string so DateAndTimeUtils can extract
            // hour and minute, which are set on a calendar for today with seconds zeroed; only
            // time fields are read afterwards, so the calendar's day does not affect the result.
            mCal.set(Calendar.HOUR_OF_DAY, dateAndTimeUtils.getHour(dateAndTimeUtils.formatIsoDateDefault(date), Locale.getDefault()));
            mCal.set(Calendar.MINUTE, dateAndTimeUtils.getMinuteOfDefaultLocale(dateAndTimeUtils.formatIsoDateDefault(date)));
            mCal.set(Calendar.SECOND, 0);

            // Minutes are padded to two digits, so minute 7 prints as "07".
            String strMinute = String.format("%02d", mCal.get(Calendar.MINUTE), Locale.getDefault());

            String AM_PM_Text;
            // AM_PM value 0 means AM; the English marker is used only when the selected language
            // code is "en", otherwise the other-language marker.
            if (mCal.get(Calendar.AM_PM) == 0) {
                AM_PM_Text = "en".equals(dateAndTimeUtils.preferenceHelper.getSelectedLanguage().code) ? "AM" : "ص";
            } else {
                AM_PM_Text = "en".equals(dateAndTimeUtils.preferenceHelper.getSelectedLanguage().code) ? "PM" : "م";
            }

            String hours;
            // Calendar.HOUR runs 0 to 11, so 0 covers both midnight and noon and is shown as 12:
            // in English, 00:45 gives "12:45 AM", while 14:07 gives HOUR 2, padded to "02", and
            // "02:07 PM".
            if (mCal.get(Calendar.HOUR) == 0) {
                hours = "en".equals(dateAndTimeUtils.preferenceHelper.getSelectedLanguage().code) ? "12:" : "١٢:";
            } else {
                String strHour = String.format("%02d", mCal.get(Calendar.HOUR), Locale.getDefault());
                hours = strHour + ":";
            }

            return hours + strMinute + " " + AM_PM_Text;
        } else {
            return "";
        }
    }

}
