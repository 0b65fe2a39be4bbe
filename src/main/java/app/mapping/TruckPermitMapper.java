/*
 * Converts network response models for units, status messages and truck permits into domain
 * objects, filling a null for any nested value the response lacks. The static methods build Status
 * and Units from their response models. toNordaVanData is the core mapper: it formats dates
 * through DateAndTimeUtils, picks localized status text from ResourceProvider, picks a status
 * color and creates a local numeric id from the clock. toTruckPermitDetails maps a single permit
 * through it, and toNordaVan maps each entry of a list through it, so all permit mapping shares
 * one path and the same null handling.
 */
package app.mapping;

import app.util.DateAndTimeUtils;

import com.garnolio.fenrilin.domain.common.PropertyItem;
import com.garnolio.fenrilin.domain.common.Status;
import com.garnolio.fenrilin.domain.service.FinancialBlockHistory;
import com.garnolio.fenrilin.domain.service.OwnerItem;
import com.garnolio.fenrilin.domain.service.Unit;
import com.garnolio.fenrilin.domain.service.Units;
import com.garnolio.fenrilin.domain.service.open_close.HistoryItem;
import com.garnolio.fenrilin.domain.truck_permit.TruckPermitAuthor;
import com.garnolio.fenrilin.domain.truck_permit.NordaVan;
import com.garnolio.fenrilin.domain.truck_permit.NordaVanData;
import com.garnolio.fenrilin.domain.truck_permit.NordaVanSupplier;
import com.garnolio.fenrilin.domain.truck_permit.details.TruckPermitDetails;
import com.garnolio.fenrilin.manager.local.ResourceProvider;
import com.garnolio.fenrilin.network.response.common.PropertyItemResponseModel;
import com.garnolio.fenrilin.network.response.common.StatusResponseModel;
import com.garnolio.fenrilin.network.response.services.FinancialBlockHistoryResponseModel;
import com.garnolio.fenrilin.network.response.services.OwnerItemResponseModel;
import com.garnolio.fenrilin.network.response.services.UnitResponseModel;
import com.garnolio.fenrilin.network.response.services.UnitsResponseModel;
import com.garnolio.fenrilin.network.response.services.open_close.HistoryItemResponseModel;
import com.garnolio.fenrilin.network.response.truck_permit.TruckPermitAuthorResponseModel;
import com.garnolio.fenrilin.network.response.truck_permit.NordaVanDataResponseModel;
import com.garnolio.fenrilin.network.response.truck_permit.NordaVanResponseModel;
import com.garnolio.fenrilin.network.response.truck_permit.NordaVanSupplierResponseModel;
import com.garnolio.fenrilin.network.response.truck_permit.details.TruckPermitDetailsResponseModel;
import com.garnolio.marsaBaghush.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import javax.inject.Inject;

import ui.theme.PermitStatusColors;


public final class TruckPermitMapper {
    /**
     * Only toNordaVanData uses this, to format the start, end, last-updated and approval dates;
     * the static methods need no instance.
     */
    public final DateAndTimeUtils dateAndTimeUtils;
    /**
     * Supplies the localized text for the Approved, Rejected, Pending and Canceled statuses in
     * toNordaVanData.
     */
    public final ResourceProvider resourceProvider;

    @Inject
    public TruckPermitMapper(ResourceProvider resourceProvider, DateAndTimeUtils dateAndTimeUtils) {
        this.dateAndTimeUtils = dateAndTimeUtils;
        this.resourceProvider = resourceProvider;
    }

    // Kotlin default-arguments constructor: only the message is set.
    public static Status toStatus(StatusResponseModel response) {
        // response must be non-null because getMessage is called on it directly; every other
        // position gets null, 0 or false.
        return new Status(response.getMessage(), null, null, null, null, null, null, null, null, null, null, null, 0, 0, 0, null, null, null, null, null, null, null, null, null, null, null, null, false);
    }

    /**
     * Builds exactly the same Status as toStatus; the two stay interchangeable only while both
     * argument lists match.
     */
    public static Status toStatusResult(StatusResponseModel response) {
        return new Status(response.getMessage(), null, null, null, null, null, null, null, null, null, null, null, 0, 0, 0, null, null, null, null, null, null, null, null, null, null, null, null, false);
    }

    /**
     * A null unit model never throws here: every field becomes null and owners stays an empty
     * list, but response itself must not be null.
     */
    public static Units toUnits(UnitsResponseModel response) {
        // Each value below is guarded on this one reference, so a missing unit yields a Unit
        // object whose fields are all null rather than a null Unit.
        UnitResponseModel unitResponseModel = response.getUnitResponseModel();
        String noValue = null;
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
        // The block history is only reachable through the unit, so its four values need both the
        // unit and the history to be present.
        if (unitResponseModel != null) {
            financialBlockHistoryResponseModel = unitResponseModel.getFinancialBlockHistoryResponseModel();
        } else {
            financialBlockHistoryResponseModel = null;
        }
        String historyId = financialBlockHistoryResponseModel != null ? financialBlockHistoryResponseModel.getId() : null;
        String historyTs = financialBlockHistoryResponseModel != null ? financialBlockHistoryResponseModel.getTs() : null;
        String historyEmail = financialBlockHistoryResponseModel != null ? financialBlockHistoryResponseModel.getEmail() : null;
        String historyName = financialBlockHistoryResponseModel != null ? financialBlockHistoryResponseModel.getName() : null;
        // The history object is always built, with all four fields null when the unit or its block
        // history is absent.
        FinancialBlockHistory history = new FinancialBlockHistory(historyName, historyId, historyEmail, historyTs);
        Integer gatePassMaxInvites = unitResponseModel != null ? unitResponseModel.getGatePassMaxInvites() : null;
        String isActive = unitResponseModel != null ? unitResponseModel.isActive() : null;
        Integer numberUserInUnit = unitResponseModel != null ? unitResponseModel.getNumberUserInUnit() : null;
        // The owner list is read as a raw Iterable and each element is cast as the loop reads it,
        // so an element of another type throws ClassCastException partway through the list.
        Iterable ownerResponseModel;
        if (unitResponseModel != null) {
            ownerResponseModel = unitResponseModel.getOwnerResponseModel();
        } else {
            ownerResponseModel = null;
        }
        // owners is always a new list, empty when the unit or its owner list is absent, and keeps
        // the response order.
        ArrayList<OwnerItem> owners = new ArrayList<>();
        if (ownerResponseModel != null) {
            // Null entries in the owner list still add an OwnerItem, with every copied field null.
            for (OwnerItemResponseModel model : (Iterable<OwnerItemResponseModel>) ownerResponseModel) {
                String ownerName = model != null ? model.getName() : null;
                String ownerId = model != null ? model.getId() : null;
                Integer userType = model != null ? model.getUserType() : null;
                String ownerInternalId = model != null ? model.get_id() : null;
                String identityId = model != null ? model.getIdentityId() : null;
                // 902 is the mask for the default-arguments constructor; keep it in step with
                // which positions are passed null.
                owners.add(new OwnerItem(userType, null, null, ownerName, ownerInternalId, ownerId, identityId, null, null, null));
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
        // Like the other fields, delivered is null whenever the unit model is missing.
        String delivered = unitResponseModel != null ? unitResponseModel.getDelivered() : noValue;
        // The Unit constructor order differs from the order fields are read above; check each
        // position when adding fields.
        Unit unit = new Unit(history, gatePassMaxInvites, rentStatus, externalId, phaseId, commId, type, specs, version,
                warranty, bpMaxInvites, startDate, owners, address, isActive, rentStartDate, rentEndDate,
                numberUserInUnit, financialBlock, unitNo, financeUser, rentValue, assigned, id, status, latitude,
                longitude, delivered);
        // The message comes from the outer response, so it is kept even when the unit model is
        // null.
        String message = response.getMessage();
        return new Units(unit, message);
    }

    /**
     * Reads every value behind a null guard on model, formats the dates, maps the history,
     * supplier and author, derives status text and color, and then assembles the result through
     * the factory, setting the approval date afterward.
     */
    public final NordaVanData toNordaVanData(NordaVanDataResponseModel model) {
        // Local id built from the current day and time.
        String timestamp = new SimpleDateFormat("ddHHmmss", Locale.getDefault()).format(new Date());
        int randomId = Integer.parseInt(timestamp);
        String noValue = null;
        PropertyItemResponseModel unit;
        if (model != null) {
            unit = model.getUnit();
        } else {
            unit = null;
        }
        String unitId = unit != null ? unit.getUnit_id() : null;
        String unitName = unit != null ? unit.getUnit_name() : null;
        // Only name and id are set; 4092 is the default-arguments mask for the rest.
        PropertyItem item = new PropertyItem(unitName, unitId, null, 0, null, null, false, null, null, null, null, "");
        Integer version = model != null ? model.get_v() : null;
        DateAndTimeUtils utils = this.dateAndTimeUtils;
        // The dates use the pattern dd/M/yyyy, so a month has no leading zero, for example
        // 05/3/2024.
        String startDate = model != null ? DateAndTimeUtils.formatDate(utils, model.getStartDate(), "dd/M/yyyy", 4) : null;
        String endDate = model != null ? DateAndTimeUtils.formatDate(utils, model.getEndDate(), "dd/M/yyyy", 4) : null;
        String lastUpdated = model != null ? DateAndTimeUtils.formatDate(utils, model.getTs(), "dd/M/yyyy", 4) : null;
        Iterable historyItem;
        if (model != null) {
            historyItem = model.getHistoryItem();
        } else {
            historyItem = null;
        }
        // The history is an empty list, never null, when the model or its history is absent, and
        // entries keep the response order.
        ArrayList<HistoryItem> history = new ArrayList<>();
        if (historyItem != null) {
            // Unlike the owners loop, a null history entry is not checked and throws here.
            for (HistoryItemResponseModel historyModel : (Iterable<HistoryItemResponseModel>) historyItem) {
                // Entry timestamps are copied as received, not formatted like the dates above.
                String ts = historyModel.getTs();
                String by = historyModel.getBy();
                String change = historyModel.getChange();
                history.add(new HistoryItem(change, by, ts));
            }
        }
        NordaVanSupplierResponseModel supplier;
        if (model != null) {
            supplier = model.getSupplier();
        } else {
            supplier = null;
        }
        // A supplier object is always built; its name is null when the model or its supplier is
        // missing.
        NordaVanSupplier permitSupplier = new NordaVanSupplier(supplier != null ? supplier.getName() : null);
        TruckPermitAuthorResponseModel author;
        if (model != null) {
            author = model.getAuthor();
        } else {
            author = null;
        }
        String username = author != null ? author.getUsername() : null;
        String memberId = author != null ? author.getMemberId() : null;
        String email = author != null ? author.getEmail() : null;
        String mobile = author != null ? author.getMobile() : null;
        // A missing author still gives a TruckPermitAuthor, with all four fields null; memberId
        // comes first in the constructor although username is read first.
        TruckPermitAuthor permitAuthor = new TruckPermitAuthor(memberId, username, email, mobile);
        String commId = model != null ? model.getCommId() : null;
        String status;
        if (model != null) {
            status = model.getStatus();
        } else {
            status = null;
        }
        int resId;
        String statusText;
        // "Canceled" is checked last, so any other or null status shows the literal "Pending"
        // text, not the localized pending string.
        if ("Approved".equals(status)) {
            resId = R.string.truck_permit_create_type_approved;
            statusText = resourceProvider.getString(resId);
        } else if ("Rejected".equals(status)) {
            resId = R.string.truck_permit_create_type_rejected;
            statusText = resourceProvider.getString(resId);
        } else if ("Pending".equals(status)) {
            resId = R.string.truck_permit_create_type_pending;
            statusText = resourceProvider.getString(resId);
        } else if (!"Canceled".equals(status)) {
            statusText = "Pending";
        } else {
            resId = R.string.truck_permit_create_type_canceled;
            statusText = resourceProvider.getString(resId);
        }
        String id = model != null ? model.getId() : null;
        String permitId = model != null ? model.getPermitId() : null;
        String type = model != null ? model.getType() : null;
        String colorStatus;
        if (model != null) {
            // The status is read a second time for the color, so text and color both come from the
            // same getStatus value.
            colorStatus = model.getStatus();
        } else {
            colorStatus = null;
        }
        // Pending and unknown statuses share the pending color.
        long color = PermitStatusColors.PENDING;
        // Worked example: "Rejected" gives the rejected color, "Canceled" the canceled color, and
        // null or "Pending" keeps the default pending color.
        if ("Approved".equals(colorStatus)) {
            color = PermitStatusColors.APPROVED;
        } else if ("Rejected".equals(colorStatus)) {
            color = PermitStatusColors.REJECTED;
        } else if (!"Pending".equals(colorStatus) && "Canceled".equals(colorStatus)) {
            color = PermitStatusColors.CANCELED;
        }
        NordaVanData data;
        // The approval date is passed as null here and set only when present.
        data = NordaVanDataFactoryKt.newNordaVanData(Integer.valueOf(randomId), item, permitSupplier, statusText, history, id, permitId,
                type, startDate, endDate, lastUpdated, permitAuthor, commId, version, null, color);
        // The approval date is formatted only when it is non-null; model is never null inside this
        // branch.
        if ((model != null ? model.getApprovalDate() : noValue) != null) {
            // The approval date uses the same dd/M/yyyy pattern as the other dates.
            data.setApprovalDate(DateAndTimeUtils.formatDate(utils, model.getApprovalDate(), "dd/M/yyyy", 4));
        }
        // Callers get the data object after its approval date has been set, when there is one.
        return data;
    }

    public final TruckPermitDetails toTruckPermitDetails(TruckPermitDetailsResponseModel response) {
        // response must be non-null; null data still yields a NordaVanData with null fields.
        NordaVanData data = toNordaVanData(response.getData());
        // The message is copied from the outer response, separate from the nested permit data.
        String message = response.getMessage();
        return new TruckPermitDetails(message, data);
    }

    public final NordaVan toNordaVan(NordaVanResponseModel response) {
        // response must be non-null; the list is read as a raw Iterable and each element is cast
        // as the loop reads it.
        Iterable data = response.getData();
        ArrayList<NordaVanData> list = new ArrayList<>();
        // A null list gives an empty NordaVan list; each entry is mapped separately, so each
        // gets its own timestamp id.
        if (data != null) {
            for (NordaVanDataResponseModel model : (Iterable<NordaVanDataResponseModel>) data) {
                // A null entry maps to a NordaVanData with null fields, but a null history entry
                // inside any permit throws and stops the whole list from being built.
                list.add(toNordaVanData(model));
            }
        }
        String message = response.getMessage();
        // The result keeps the response message and the entries in their original order.
        return new NordaVan(message, list);
    }
}
