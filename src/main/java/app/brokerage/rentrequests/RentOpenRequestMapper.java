/*
 * Turns open rent request and status responses into domain objects. toRentOpenRequests walks the
 * response list item by item. It copies the string fields across, formats the creation date
 * through the injected DateAndTimeUtils and rebuilds each image entry with prefixed URLs. It then
 * wraps the items together with the response message. toStatus and toStatusFromModel are static
 * and keep only the message of a status response. The mapper's only field is final, so repeated
 * calls do not affect one another.
 */
package app.brokerage.rentrequests;

import strings.UrlUtils;

import com.garnolio.fenrilin.domain.brokerage.RentOpenRequestItem;
import com.garnolio.fenrilin.domain.brokerage.RentOpenRequests;
import com.garnolio.fenrilin.domain.common.ImagesObject;
import com.garnolio.fenrilin.domain.common.Status;
import com.garnolio.fenrilin.manager.local.PreferenceHelper;
import com.garnolio.fenrilin.network.response.brokerage.OpenRequestItemResponseModel;
import com.garnolio.fenrilin.network.response.brokerage.OpenRequestsResponseModel;
import com.garnolio.fenrilin.network.response.common.ImagesObjectResponseModel;
import com.garnolio.fenrilin.network.response.common.StatusResponseModel;

import java.util.ArrayList;

import javax.inject.Inject;

import kotlin.jvm.internal.Intrinsics;

import app.util.DateAndTimeUtils;

/**
 Mapper class for converting data between different response and domain models.
 */

public final class RentOpenRequestMapper {

    /**
     * Within this class it is used only to format each item's creation date in toRentOpenRequests.
     */
    public final DateAndTimeUtils dateAndTimeUtils;

    @Inject
    public RentOpenRequestMapper(PreferenceHelper preferenceHelper, DateAndTimeUtils dateAndTimeUtils) {
        // Null arguments fail here with an exception before any field is assigned.
        Intrinsics.checkNotNullParameter(preferenceHelper, "preferenceHelper");
        Intrinsics.checkNotNullParameter(dateAndTimeUtils, "dateAndTimeUtils");

        this.dateAndTimeUtils = dateAndTimeUtils;
    }

    /**
     * Each data item becomes one RentOpenRequestItem, in response order. Example: message "ok"
     * with three items yields "ok" plus three items, and message "ok" with null data yields "ok"
     * plus an empty list.
     */
    public final RentOpenRequests toRentOpenRequests(OpenRequestsResponseModel response) {
        // A null response fails fast with an exception instead of producing an empty result.
        Intrinsics.checkNotNullParameter(response, "response");

        String message = response.getMessage();
        ArrayList<OpenRequestItemResponseModel> data = response.getData();

        // The list is created before the null check, so the result always carries a list and never
        // null.
        ArrayList<RentOpenRequestItem> openRequestList = new ArrayList<>();
         if (data != null) {
            for (OpenRequestItemResponseModel item : data) {
                String altPhoneNumber = item.getAltPhoneNumber();
                String bathrooms = item.getBathrooms();
                String bedrooms = item.getBedrooms();
                String communityId = item.getCommunityId();
                String communityName = item.getCommunityName();
                String contactNumber = item.getContactNumber();
                // Both values read the same getter: createdAt keeps the raw creation date and
                // creationDate feeds the formatter below.
                String createdAt = item.getCreationDate();
                String creationDate = item.getCreationDate();
                // The static helper receives the injected instance as its first argument. The
                // dd/MM/yyyy pattern gives a two-digit day and month and a four-digit year,
                // separated by slashes.
                String formattedCreationDate =
                        DateAndTimeUtils.formatDateDefault(dateAndTimeUtils, creationDate, "dd/MM/yyyy", 4);
                String description = item.getDescription();
                String email = item.getEmail();
                String endDate = item.getEndDate();
                String estimatedPrice = item.getEstimatedPrice();
                ArrayList<String> features = item.getFeatures();

                // A fresh list for each item keeps one request's images out of another's.
                ArrayList<ImagesObject> images = new ArrayList<>();
                // Each image response becomes one ImagesObject, in the order the response lists
                // them.
                for (ImagesObjectResponseModel image : item.getImages()) {
                    String width = image.getWidth();
                    String height = image.getHeight();
                    Integer imageType = image.getImageType();
                    String fullImagePath = UrlUtils.prefixIfPresent("https://", image.getOriginal());
                    String smallImagePath = UrlUtils.prefixIfPresent("https://", image.getResized_160Url());
                    // ImagesObject takes its values by position: large, full and small paths, then
                    // width and height, with three slots passed as null; keep that order when
                    // editing.
                    String largeImagePath = UrlUtils.prefixIfPresent("https://", image.getResized_300Url());
                    // Add images to list...
                    images.add(new ImagesObject(
                            largeImagePath,
                            fullImagePath,
                            smallImagePath,
                            width,
                            height,
                            null,
                            imageType,
                            null,
                            null));
                }

                // The remaining fields are copied straight from the item without conversion.
                String inspectionDates = item.getInspectionDates();
                String memberId = item.getMemberId();
                String memberName = item.getName();
                String memberPhoneNumber = item.getAltPhoneNumber();
                String startDate = item.getStartDate();
                String status = item.getStatus();
                String type = item.getType();
                String unitId = item.getUnitId();
                String unitName = item.getUnitName();
                String unitType = item.getUnitType();

                // Add open Request to list...
                openRequestList.add(new RentOpenRequestItem(
                        altPhoneNumber,
                        bathrooms,
                        bedrooms,
                        communityId,
                        communityName,
                        contactNumber,
                        createdAt,
                        formattedCreationDate,
                        description,
                        email,
                        endDate,
                        estimatedPrice,
                        features,
                        images,
                        inspectionDates,
                        memberId,
                        memberName,
                        memberPhoneNumber,
                        startDate,
                        status,
                        type,
                        unitId,
                        unitName,
                        unitType
                ));
            }
        }

        // The message is passed even when data was null, so callers can still read it.
        return new RentOpenRequests(message, openRequestList);
    }

    /**
     * Keeps only the response message; every other Status field is passed as null, zero or
     * false.
     */
    public static Status toStatus(StatusResponseModel response) {
        // A null response fails fast with an exception before any Status is built.
        Intrinsics.checkNotNullParameter(response, "response");

        return new Status(
                response.getMessage(),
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
                0,
                0,
                0,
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
                null,
                false);
    }
    /**
     * Builds the same Status that toStatus returns for the same model.
     */
    public static Status toStatusFromModel(StatusResponseModel model) {
        Intrinsics.checkNotNullParameter(model, "model");

        return new Status(
                model.getMessage(),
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
                0,
                0,
                0,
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
                null,
                false);
    }
}
