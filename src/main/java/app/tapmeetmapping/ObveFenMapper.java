/*
 * Turns network response models for appointments, services, branches, centers, available days and
 * times, and units into domain objects. The list and single-appointment paths both use
 * toServiceItem and toBranchItem for nested service and branch data, and both build CustomerInfo
 * inline, so the two produce the same shape. Day and time lists are paired with display strings
 * from the static reformatDate and convertDateFormat methods of DateAndTimeUtils. Each method
 * builds fresh lists and objects from the response and keeps no state between calls.
 */
package app.tapmeetmapping;

import kotlin.collections.CollectionsKt;

import com.garnolio.fenrilin.domain.service.FinancialBlockHistory;
import com.garnolio.fenrilin.domain.service.OwnerItem;
import com.garnolio.fenrilin.domain.service.Unit;
import com.garnolio.fenrilin.domain.service.Units;
import com.garnolio.fenrilin.domain.obvefen.AppointmentDataItem;
import com.garnolio.fenrilin.domain.obvefen.AvailableDays;
import com.garnolio.fenrilin.domain.obvefen.AvailableTimes;
import com.garnolio.fenrilin.domain.obvefen.BranchItem;
import com.garnolio.fenrilin.domain.obvefen.CenterItem;
import com.garnolio.fenrilin.domain.obvefen.Centers;
import com.garnolio.fenrilin.domain.obvefen.CustomerInfo;
import com.garnolio.fenrilin.domain.obvefen.ServiceObveFen;
import com.garnolio.fenrilin.domain.obvefen.ServiceObveFenItem;
import com.garnolio.fenrilin.domain.obvefen.WorkingShift;
import com.garnolio.fenrilin.network.response.services.FinancialBlockHistoryResponseModel;
import com.garnolio.fenrilin.network.response.services.OwnerItemResponseModel;
import com.garnolio.fenrilin.network.response.services.UnitResponseModel;
import com.garnolio.fenrilin.network.response.services.UnitsResponseModel;
import com.garnolio.fenrilin.network.response.obvefen.AppointmentResponseDataItem;
import com.garnolio.fenrilin.network.response.obvefen.AppointmentsResponseModel;
import com.garnolio.fenrilin.network.response.obvefen.AvailableDaysResponseModel;
import com.garnolio.fenrilin.network.response.obvefen.AvailableTimesResponseModel;
import com.garnolio.fenrilin.network.response.obvefen.BranchResponseItem;
import com.garnolio.fenrilin.network.response.obvefen.CentersResponseItem;
import com.garnolio.fenrilin.network.response.obvefen.CentersResponseModel;
import com.garnolio.fenrilin.network.response.obvefen.CreateAppointmentResponseModel;
import com.garnolio.fenrilin.network.response.obvefen.CustomerInfoResponse;
import com.garnolio.fenrilin.network.response.obvefen.ServiceObveFenResponseItem;
import com.garnolio.fenrilin.network.response.obvefen.ServicesObveFenResponseModel;
import com.garnolio.fenrilin.network.response.obvefen.WorkingShiftResponse;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import kotlin.collections.EmptyList;

import kotlin.jvm.internal.Intrinsics;

import app.util.DateAndTimeUtils;

/**
 * Most mappers are static and can be called without an instance; toAvailableTimes and
 * toAvailableDays are instance methods, so callers reach them through the injected constructor.
 */
public final class ObveFenMapper {

    public final DateAndTimeUtils dateAndTimeUtils;

    @Inject
    public ObveFenMapper(DateAndTimeUtils dateAndTimeUtils) {
        // Kotlin's checkNotNullParameter throws at construction when the helper is null, naming
        // the parameter in the message.
        Intrinsics.checkNotNullParameter(dateAndTimeUtils, "dateAndTimeUtils");
        this.dateAndTimeUtils = dateAndTimeUtils;
    }

    /**
     * A null appointment list maps to an empty list, never null; within each item, missing strings
     * become "" while a missing service, branch or customer info stays null.
     */
    public static final List<AppointmentDataItem> toAppointmentList(AppointmentsResponseModel response) {
        Intrinsics.checkNotNullParameter(response, "response");
        List<AppointmentResponseDataItem> appointmentResponse = response.getAppointmentResponse();
        List appointments;
        if (appointmentResponse != null) {
            // collectionSizeOrDefault presizes the list to the response size, or to 10 when the
            // Iterable is not a Collection.
            ArrayList<AppointmentDataItem> mapped = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(appointmentResponse, 10));
            appointments = mapped;
            for (AppointmentResponseDataItem it : appointmentResponse) {
                // Each element is checked again, so a null entry in the response list aborts the
                // whole mapping with an exception instead of being skipped.
                Intrinsics.checkNotNullParameter(it, "responseItem");
                String rawDay = it.getAppointmentDay();
                String appointmentDay = (rawDay != null) ? rawDay : "";
                String rawTime = it.getAppointmentTime();
                String appointmentTime = (rawTime != null) ? rawTime : "";
                ServiceObveFenResponseItem serviceResponse = it.getService();
                // Nested objects go through the same helpers as single appointments, so list and
                // single results match.
                ServiceObveFenItem service = serviceResponse != null ? ObveFenMapper.toServiceItem(serviceResponse) : null;
                String rawTicketNumber = it.getTicketNumber();
                String ticketNumber = (rawTicketNumber != null) ? rawTicketNumber : "";
                BranchResponseItem branchResponseItem = it.getBranch();
                BranchItem branch = branchResponseItem != null ? ObveFenMapper.toBranchItem(branchResponseItem) : null;
                CustomerInfoResponse customerInfoResponse = it.getCustomerInfo();
                // CustomerInfo copies additionalInfo, id, mobileNo and name as received, with no
                // defaulting, so its own fields may still be null.
                CustomerInfo customerInfo = customerInfoResponse != null ? new CustomerInfo(
                        customerInfoResponse.getAdditionalInfo(),
                        customerInfoResponse.getId(),
                        customerInfoResponse.getMobileNo(),
                        customerInfoResponse.getName()
                ) : null;
                // Constructor order is day, time, branch, customer info, service, ticket number,
                // which differs from the read order above; keep the positions aligned when adding
                // a field.
                AppointmentDataItem appointment = new AppointmentDataItem(
                        appointmentDay,
                        appointmentTime,
                        branch,
                        customerInfo,
                        service,
                        ticketNumber
                );
                mapped.add(appointment);
            }
        } else {
            // Kotlin's shared EmptyList is read-only, while the other branch returns a mutable
            // ArrayList, so callers should not add to the result.
            appointments = EmptyList.INSTANCE;
        }

        return appointments;
    }

    /**
     * The raw times are kept alongside a 12-hour display copy of the same length and order, e.g.
     * "14:30" becomes "2:30 PM".
     */
    public final AvailableTimes toAvailableTimes(AvailableTimesResponseModel response) {
        Intrinsics.checkNotNullParameter(response, "response");
        // The list is raw so that either the response list or the shared EmptyList can be assigned
        // to it.
        List timesList = response.getTimesList();
        // A null times list is treated as empty, giving two empty lists rather than a failure.
        if (timesList == null) {
            timesList = EmptyList.INSTANCE;
        }
        ArrayList<String> timesListWithIntervalStringAmPmList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(timesList, 10));
        // Each entry must be an "HH:mm" string; one that fails to parse becomes "", so the display
        // list always has the same length as timesList and indices line up between the two.
        for (String time : (Iterable<String>) timesList) {
            String string = DateAndTimeUtils.reformatDate(time, "HH:mm", "h:mm a");

            timesListWithIntervalStringAmPmList.add(string);
        }

        // The raw list goes second and the display list third, so a caller can show the display
        // string at an index and send back the raw value at that same index.
        return new AvailableTimes(
                response.getMessage(),
                timesList,
                timesListWithIntervalStringAmPmList
        );
    }

    /**
     * Dates come as dd/MM/yyyy and get a display copy in the same order, e.g. "05/03/2024" becomes
     * "Tue- Mar 5- 2024".
     */
    public final AvailableDays toAvailableDays(AvailableDaysResponseModel response) {
        Intrinsics.checkNotNullParameter(response, "response");
        List datesList = response.getDaysList();
        if (datesList == null) {
            datesList = EmptyList.INSTANCE;
        }
        ArrayList<String> datesListWithIntervalStringDayMonthYearList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(datesList, 10));
        for (String date : (Iterable<String>) datesList) {
            // convertDateFormat parses in UTC and formats in the default zone, so a date stays on
            // its own day only at or east of UTC; at UTC-5, midnight UTC on 05/03 is 19:00 on
            // 04/03.
            String string = DateAndTimeUtils.convertDateFormat(date, "dd/MM/yyyy", "E- MMM d- yyyy");

            datesListWithIntervalStringDayMonthYearList.add(string);
        }

        // The message is passed through unchanged, alongside the raw and display date lists.
        return new AvailableDays(
                response.getMessage(),
                datesList,
                datesListWithIntervalStringDayMonthYearList
        );
    }

    /**
     * Copies fields one to one; the caller must not pass null, since this method does not check
     * it.
     */
    public static final ServiceObveFenItem toServiceItem(ServiceObveFenResponseItem item) {
        // Argument order is appointment flag, walk-in flag, department id, id, name, service group
        // id; toServices builds its items inline in the same order.
        return new ServiceObveFenItem(
                item.getAvailableForAppointment(),
                item.getAvailableForWalking(),
                item.getDepartmentID(),
                item.getId(),
                item.getName(),
                item.getServiceGroupID()
        );
    }

    /**
     * The services list is iterated without a null check, unlike the appointment list.
     */
    public static final ServiceObveFen toServices(ServicesObveFenResponseModel response) {
        Intrinsics.checkNotNullParameter(response, "response");
        String message = response.getMessage();
        Iterable<ServiceObveFenResponseItem> servicesList = response.getServicesList();
        // An empty services list yields a ServiceObveFen with an empty item list and the response
        // message.
        ArrayList<ServiceObveFenItem> services = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(servicesList, 10));
        for (ServiceObveFenResponseItem it : servicesList) {
            // A null entry in the list throws on its first getter call, since entries are not
            // checked.
            ServiceObveFenItem service = new ServiceObveFenItem(
                    it.getAvailableForAppointment(),
                    it.getAvailableForWalking(),
                    it.getDepartmentID(),
                    it.getId(),
                    it.getName(),
                    it.getServiceGroupID()
            );
            services.add(service);
        }
        return new ServiceObveFen(message, services);
    }

    /**
     * A missing appointmentData still yields an AppointmentDataItem, with "" for day, time and
     * ticket number and null for service, branch and customer info.
     */
    public static final AppointmentDataItem toAppointment(CreateAppointmentResponseModel response) {
        Intrinsics.checkNotNullParameter(response, "response");
        // Every later read is guarded on appointmentData, so its absence cascades into the "" and
        // null defaults instead of an exception.
        AppointmentResponseDataItem appointmentData = response.getAppointmentData();
        String rawDay = appointmentData != null ? appointmentData.getAppointmentDay() : null;
        String appointmentDay = (rawDay != null) ? rawDay : "";
        String rawTime = appointmentData != null ? appointmentData.getAppointmentTime() : null;
        String appointmentTime = (rawTime != null) ? rawTime : "";
        ServiceObveFenResponseItem serviceResponse = appointmentData != null ? appointmentData.getService() : null;
        // Delegating to toServiceItem keeps a created appointment's service identical to the one
        // the list mapper produces.
        ServiceObveFenItem service = serviceResponse != null ? ObveFenMapper.toServiceItem(serviceResponse) : null;
        String rawTicketNumber = appointmentData != null ? appointmentData.getTicketNumber() : null;
        String ticketNumber = (rawTicketNumber != null) ? rawTicketNumber : "";
        BranchResponseItem branchResponseItem = appointmentData != null ? appointmentData.getBranch() : null;
        BranchItem branch = branchResponseItem != null ? ObveFenMapper.toBranchItem(branchResponseItem) : null;
        CustomerInfoResponse customerInfoResponse = appointmentData != null ? appointmentData.getCustomerInfo() : null;
        // Built inline with the same field order as in toAppointmentList, so both paths yield
        // matching CustomerInfo values.
        CustomerInfo customerInfo = customerInfoResponse != null ? new CustomerInfo(
                customerInfoResponse.getAdditionalInfo(),
                customerInfoResponse.getId(),
                customerInfoResponse.getMobileNo(),
                customerInfoResponse.getName()
        ) : null;
        return new AppointmentDataItem(
                appointmentDay,
                appointmentTime,
                branch,
                customerInfo,
                service,
                ticketNumber
        );
    }

    /**
     * The caller must pass a non-null item, and its shift list is iterated without a null check;
     * shifts keep their order as from/to pairs.
     */
    public static final BranchItem toBranchItem(BranchResponseItem item) {
        // The primitive getters mean the response item supplies ids, distance and coordinates
        // directly, with no null defaulting at this level.
        int cityId = item.getCityID();
        int departmentId = item.getDepartmentID();
        double distance = item.getDistance();
        int id = item.getId();
        String identity = item.getIdentity();
        boolean workingNow = item.isWorkingNow();
        double latitude = item.getLatitude();
        double longitude = item.getLongitude();
        String name = item.getName();
        Iterable<WorkingShiftResponse> todayWorkingShifts = item.getTodayWorkingShiftsList();
        // An empty shift list gives a BranchItem with no shifts; each shift becomes a WorkingShift
        // with from first and to second.
        ArrayList<WorkingShift> workingShifts = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(todayWorkingShifts, 10));
        for (WorkingShiftResponse it : todayWorkingShifts) {
            WorkingShift workingShift = new WorkingShift(
                    it.getFrom(),
                    it.getTo()
            );
            workingShifts.add(workingShift);
        }
        // BranchItem takes city id, department id, distance, id, identity, working-now flag,
        // latitude, longitude, name, then the shifts.
        return new BranchItem(
                cityId,
                departmentId,
                distance,
                id,
                identity,
                workingNow,
                latitude,
                longitude,
                name,
                workingShifts
        );
    }

    /**
     * Each center keeps only its name and id, in the order the response lists them.
     */
    public static final Centers toCenters(CentersResponseModel response) {
        Intrinsics.checkNotNullParameter(response, "response");
        String message = response.getMessage();
        Iterable<CentersResponseItem> centersList = response.getCentersList();
        // An empty centers list gives a Centers value with no items and the response message.
        ArrayList<CenterItem> centers = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(centersList, 10));
        for (CentersResponseItem it : centersList) {
            // CenterItem takes the service center name first and its id second.
            centers.add(new CenterItem(it.getServiceCenterName(), it.getServiceCenterId()));
        }
        return new Centers(message, centers);
    }

    public static final Units toUnits(UnitsResponseModel response) {
        Intrinsics.checkNotNullParameter(response, "response");
        FinancialBlockHistoryResponseModel financialBlockHistoryResponseModel;
        // A missing unit model does not fail the mapping: every field below falls back to null and
        // the owner list stays empty.
        UnitResponseModel unitModel = response.getUnitResponseModel();
        String status = unitModel != null ? unitModel.getStatus() : null;
        Integer v = unitModel != null ? unitModel.getV() : null;
        String commId = unitModel != null ? unitModel.getCommId() : null;
        String id = unitModel != null ? unitModel.getId() : null;
        String unitStartDate = unitModel != null ? unitModel.getStartDate() : null;
        String type = unitModel != null ? unitModel.getType() : null;
        String address = unitModel != null ? unitModel.getAddress() : null;
        String externalId = unitModel != null ? unitModel.getExternalId() : null;
        Integer assigned = unitModel != null ? unitModel.getAssigned() : null;
        Integer bpMaxInvites = unitModel != null ? unitModel.getBpMaxInvites() : null;
        String financeUser = unitModel != null ? unitModel.getFinanceUser() : null;
        Integer financialBlock = unitModel != null ? unitModel.getFinancialBlock() : null;
        // The history model is reached only through unitModel, so a missing unit also means a
        // missing history.
        if (unitModel != null) {
            financialBlockHistoryResponseModel = unitModel.getFinancialBlockHistoryResponseModel();
        } else {
            financialBlockHistoryResponseModel = null;
        }

        // Each history field falls back to null on its own, so a present history with absent
        // fields maps the same way as an absent one.
        String historyId = financialBlockHistoryResponseModel != null ? financialBlockHistoryResponseModel.getId() : null;
        String ts = financialBlockHistoryResponseModel != null ? financialBlockHistoryResponseModel.getTs() : null;
        String email = financialBlockHistoryResponseModel != null ? financialBlockHistoryResponseModel.getEmail() : null;
        String name = financialBlockHistoryResponseModel != null ? financialBlockHistoryResponseModel.getName() : null;
        // A FinancialBlockHistory is always built, even when the unit or its history is absent;
        // its fields are then all null.
        FinancialBlockHistory history = new FinancialBlockHistory(name, historyId, email, ts);
        // The gate-pass invite limit is stored under metrMaxInvites and goes in the second Unit
        // slot, right after the history.
        Integer metrMaxInvites = unitModel != null ? unitModel.getGatePassMaxInvites() : null;
        String isActive = unitModel != null ? unitModel.isActive() : null;
        Integer numberUserInUnit = unitModel != null ? unitModel.getNumberUserInUnit() : null;
        Iterable ownerResponseList = unitModel != null ? unitModel.getOwnerResponseModel() : null;
        // The owner list is always a new non-null list, so Unit never receives null owners even
        // when the response has none.
        ArrayList<OwnerItem> owners = new ArrayList<>();
        if (ownerResponseList != null) {
            // Owner entries may be null; a null entry still yields an OwnerItem whose mapped
            // fields are all null.
            for (OwnerItemResponseModel ownerResponse : (Iterable<OwnerItemResponseModel>) ownerResponseList) {
                // OwnerItem receives userType first, then two nulls, then name, _id, id and
                // identityId, with its last three slots null.
                String ownerName = ownerResponse != null ? ownerResponse.getName() : null;
                // userId comes from getId and Id from get_id; they are separate response fields
                // and go to different OwnerItem positions.
                String userId = ownerResponse != null ? ownerResponse.getId() : null;
                Integer accountHolder = ownerResponse != null ? ownerResponse.getUserType() : null;
                String Id = ownerResponse != null ? ownerResponse.get_id() : null;
                String identityId = ownerResponse != null ? ownerResponse.getIdentityId() : null;
                // Kotlin default-arguments constructor: 902 marks the parameters left at their defaults.
                owners.add(new OwnerItem(accountHolder, null, null, ownerName, Id, userId, identityId, null, null, null));
            }
        }
        // getRentEndDate is stored in endDate, which is passed just after startDate in the Unit
        // constructor.
        String phaseId = unitModel != null ? unitModel.getPhaseId() : null;
        String endDate = unitModel != null ? unitModel.getRentEndDate() : null;
        // The rent start date goes to a different Unit slot than unitStartDate read from
        // getStartDate.
        String startDate = unitModel != null ? unitModel.getRentStartDate() : null;
        Integer rentStatus = unitModel != null ? unitModel.getRentStatus() : null;
        String rentValue = unitModel != null ? unitModel.getRentValue() : null;
        String specs = unitModel != null ? unitModel.getSpecs() : null;
        String unitNo = unitModel != null ? unitModel.getUnitNo() : null;
        // warranty is a boxed Boolean, so an absent unit gives null rather than false.
        Boolean warranty = unitModel != null ? unitModel.getWarranty() : null;
        String latitude = unitModel != null ? unitModel.getLatitude() : null;
        String longitude = unitModel != null ? unitModel.getLongitude() : null;
        String delivered = unitModel != null ? unitModel.getDelivered() : null;
        // The Unit constructor takes its arguments in a different order from how they are read
        // above, so check each position against the constructor when adding a field.
        Unit unit = new Unit(
                history,
                metrMaxInvites,
                rentStatus,
                externalId,
                phaseId,
                commId,
                type,
                specs,
                v,
                warranty,
                bpMaxInvites,
                unitStartDate,
                owners,
                address,
                isActive,
                startDate,
                endDate,
                numberUserInUnit,
                financialBlock,
                unitNo,
                financeUser,
                rentValue,
                assigned,
                id,
                status,
                latitude,
                longitude,
                delivered
        );

        // Units pairs the built unit with the top-level message, which is read even when unitModel
        // is null.
        return new Units(unit, response.getMessage());
    }

}
