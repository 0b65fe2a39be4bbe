package app.paymentplan.mapper;

import com.garnolio.fenrilin.domain.payment_plan.dorra_payment_plan.Cheque;
import com.garnolio.fenrilin.domain.payment_plan.dorra_payment_plan.DorraPaymentPlan;
import com.garnolio.fenrilin.domain.payment_plan.marakez.Installment;
import com.garnolio.fenrilin.domain.payment_plan.marakez.MarakezPaymentPlan;
import com.garnolio.fenrilin.domain.payment_plan.marakez.MarakezPaymentPlanData;
import com.garnolio.fenrilin.domain.payment_plan.payment_plan_summary.PaymentPlanSummary;
import com.garnolio.fenrilin.domain.payment_plan.payment_plan_summary.PaymentPlanSummaryItem;
import com.garnolio.fenrilin.domain.payment_plan.property_maintenance_payment_plan.PropertyMaintenancePaymentPlan;
import com.garnolio.fenrilin.domain.payment_plan.property_maintenance_payment_plan.PropertyMaintenancePaymentPlanItem;
import com.garnolio.fenrilin.domain.service.FinancialBlockHistory;
import com.garnolio.fenrilin.domain.service.OwnerItem;
import com.garnolio.fenrilin.domain.service.Unit;
import com.garnolio.fenrilin.domain.service.Units;
import com.garnolio.fenrilin.manager.local.PreferenceHelper;
import com.garnolio.fenrilin.network.response.payment_plan.dorra_payment_plan.DorraPaymentPlanResponseModel;
import com.garnolio.fenrilin.network.response.payment_plan.marakez.InstallmentResponseModel;
import com.garnolio.fenrilin.network.response.payment_plan.marakez.MarakezPaymentPlanDataResponseModel;
import com.garnolio.fenrilin.network.response.payment_plan.marakez.MarakezPaymentPlanResponseModel;
import com.garnolio.fenrilin.network.response.payment_plan.payment_plan_summary.PaymentPlanSummaryItemResponseModel;
import com.garnolio.fenrilin.network.response.payment_plan.payment_plan_summary.PaymentPlanSummaryResponseModel;
import com.garnolio.fenrilin.network.response.payment_plan.property_maintenance_payment_plan.PropertyMaintenancePaymentPlanItemItemResponseModel;
import com.garnolio.fenrilin.network.response.payment_plan.property_maintenance_payment_plan.PropertyMaintenancePaymentPlanResponseModel;
import com.garnolio.fenrilin.network.response.services.FinancialBlockHistoryResponseModel;
import com.garnolio.fenrilin.network.response.services.OwnerItemResponseModel;
import com.garnolio.fenrilin.network.response.services.UnitResponseModel;
import com.garnolio.fenrilin.network.response.services.UnitsResponseModel;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

import javax.inject.Inject;

import kotlin.jvm.internal.Intrinsics;

import app.util.DateAndTimeUtils;

import app.util.StringUtils;

public final class PaymentPlanMapper {
    public final DateAndTimeUtils dateAndTimeUtils;

    /**
     * Intrinsics throws an exception naming the parameter if either argument is null.
     */
    @Inject
    public PaymentPlanMapper(PreferenceHelper preferenceHelper, DateAndTimeUtils dateAndTimeUtils) {
        Intrinsics.checkNotNullParameter(preferenceHelper, "preferenceHelper");
        Intrinsics.checkNotNullParameter(dateAndTimeUtils, "dateAndTimeUtils");
        this.dateAndTimeUtils = dateAndTimeUtils;
    }

    /**
     * The result always holds a Unit and a FinancialBlockHistory, even when the response carries
     * no unit model; in that case every field is null, the owner list is empty, and the response
     * message is still kept.
     */
    public static Units toUnits(UnitsResponseModel response) {
        Intrinsics.checkNotNullParameter(response, "response");
        UnitResponseModel unitResponseModel = response.getUnitResponseModel();
        // Each nested level is null-guarded separately, so a missing unit or a missing block
        // history yields null fields rather than an exception.
        FinancialBlockHistoryResponseModel financialBlockHistory = (unitResponseModel != null) ? unitResponseModel.getFinancialBlockHistoryResponseModel() : null;
        // The history object is created even when both the unit model and its history are null.
        FinancialBlockHistory history = new FinancialBlockHistory(
                (financialBlockHistory != null) ? financialBlockHistory.getName() : null,
                (financialBlockHistory != null) ? financialBlockHistory.getId() : null,
                (financialBlockHistory != null) ? financialBlockHistory.getEmail() : null,
                (financialBlockHistory != null) ? financialBlockHistory.getTs() : null);
        // A null owner list becomes an empty list; a null entry inside it still produces an
        // OwnerItem whose fields are all null.
        Iterable ownerModels = (unitResponseModel != null) ? unitResponseModel.getOwnerResponseModel() : null;
        ArrayList<OwnerItem> owners = new ArrayList<>();
        if (ownerModels != null) {
            for (OwnerItemResponseModel owner : (Iterable<OwnerItemResponseModel>) ownerModels) {
                // Only user type, name, _id, id and identity id are copied; the five remaining
                // OwnerItem slots receive null.
                owners.add(new OwnerItem(
                        (owner != null) ? owner.getUserType() : null, null, null,
                        (owner != null) ? owner.getName() : null,
                        (owner != null) ? owner.get_id() : null,
                        (owner != null) ? owner.getId() : null,
                        (owner != null) ? owner.getIdentityId() : null, null, null, null));
            }
        }
        // Arguments are positional and must match the Unit constructor's order; history and owners
        // sit at fixed positions, and the final slot is always null.
        Unit unit = new Unit(
                history,
                (unitResponseModel != null) ? unitResponseModel.getGatePassMaxInvites() : null,
                (unitResponseModel != null) ? unitResponseModel.getRentStatus() : null,
                (unitResponseModel != null) ? unitResponseModel.getExternalId() : null,
                (unitResponseModel != null) ? unitResponseModel.getPhaseId() : null,
                (unitResponseModel != null) ? unitResponseModel.getCommId() : null,
                (unitResponseModel != null) ? unitResponseModel.getType() : null,
                (unitResponseModel != null) ? unitResponseModel.getSpecs() : null,
                (unitResponseModel != null) ? unitResponseModel.getV() : null,
                (unitResponseModel != null) ? unitResponseModel.getWarranty() : null,
                (unitResponseModel != null) ? unitResponseModel.getBpMaxInvites() : null,
                (unitResponseModel != null) ? unitResponseModel.getStartDate() : null,
                owners,
                (unitResponseModel != null) ? unitResponseModel.getAddress() : null,
                (unitResponseModel != null) ? unitResponseModel.isActive() : null,
                (unitResponseModel != null) ? unitResponseModel.getRentStartDate() : null,
                (unitResponseModel != null) ? unitResponseModel.getRentEndDate() : null,
                (unitResponseModel != null) ? unitResponseModel.getNumberUserInUnit() : null,
                (unitResponseModel != null) ? unitResponseModel.getFinancialBlock() : null,
                (unitResponseModel != null) ? unitResponseModel.getUnitNo() : null,
                (unitResponseModel != null) ? unitResponseModel.getFinanceUser() : null,
                (unitResponseModel != null) ? unitResponseModel.getRentValue() : null,
                (unitResponseModel != null) ? unitResponseModel.getAssigned() : null,
                (unitResponseModel != null) ? unitResponseModel.getId() : null,
                (unitResponseModel != null) ? unitResponseModel.getStatus() : null,
                (unitResponseModel != null) ? unitResponseModel.getLatitude() : null,
                (unitResponseModel != null) ? unitResponseModel.getLongitude() : null, null);
        // The message comes straight from the outer response, whether or not a unit model was
        // present.
        String message = response.getMessage();
        return new Units(unit, message);
    }

    /**
     * Returns paid divided by total as a fraction; for example "1,500" over "3,000" gives 0.5 once
     * commas are removed, and unusable input gives 0.
     */
    public static float parseRatio(String paid, String total) {
        // A null or empty paid or total returns 0 before any parsing happens.
        if (paid == null || paid.length() == 0) {
            return 0.0f;
        } else if (total == null || total.length() == 0) {
            return 0.0f;
        } else if (Intrinsics.areEqual(total, "0")) {
            return 0.0f;
        } else {
            try {
                // Commas are stripped from both strings first so that grouped amounts parse; the
                // result is not clamped, so a paid amount above the total gives a value above 1.
                return Float.parseFloat(StringUtils.replace(paid, ",", "")) / Float.parseFloat(StringUtils.replace(total, ",", ""));
            } catch (Exception e) {
                e.printStackTrace();
                return 0.0f;
            }
        }
    }

    /**
     * Unlike toMarakezPaymentPlan, the data list is not null-checked: a null list or a null
     * element throws, while an empty list yields an empty summary.
     */
    public static PaymentPlanSummary toPaymentPlanSummary(PaymentPlanSummaryResponseModel response) {
        Intrinsics.checkNotNullParameter(response, "response");
        String message = response.getMessage();
        Iterable data = response.getData();
        ArrayList<PaymentPlanSummaryItem> items = new ArrayList<>();
        for (Object item : data) {
            PaymentPlanSummaryItemResponseModel it = (PaymentPlanSummaryItemResponseModel) item;
            // Raw amount strings are kept alongside two derived ratios, installment paid over
            // installment total and then maintenance paid over maintenance total, in that
            // constructor order.
            items.add(new PaymentPlanSummaryItem(
                    it.getLocationCode(),
                    it.getAccountNumber(),
                    it.getProject(),
                    it.getCommunity(),
                    it.getOrderNumber(),
                    it.getOrderStatus(),
                    it.getOrderDate(),
                    it.getTotalInstallmentAmt(),
                    it.getTotalInstallmentPaid(),
                    it.getTotalMaintenanceAmount(),
                    it.getTotalPaidMaintenanceAmt(),
                    parseRatio(it.getTotalInstallmentPaid(), it.getTotalInstallmentAmt()),
                    parseRatio(it.getTotalPaidMaintenanceAmt(), it.getTotalMaintenanceAmount()),
                    it.getNetLptAmount(),
                    it.getLptDate(),
                    it.getExpectedHoDate()
            ));
        }
        return new PaymentPlanSummary(items, message);
    }

    /**
     * Tolerates a missing data object or installment list. Either one leads to an empty
     * installment list, and a missing data object also nulls unit price, maintenance, id and
     * clubhouse fees; the message is copied in every case.
     */
    public static MarakezPaymentPlan toMarakezPaymentPlan(MarakezPaymentPlanResponseModel response) {
        Iterable installments;
        Intrinsics.checkNotNullParameter(response, "response");
        String message = response.getMessage();
        MarakezPaymentPlanDataResponseModel data = response.getData();
        String unitPrice = data != null ? data.getUnitPrice() : null;
        String maintenance = data != null ? data.getMaintenance() : null;
        if (data != null) {
            installments = data.getInstallments();
        } else {
            installments = null;
        }
        ArrayList<Installment> installmentList = new ArrayList<>();
        if (installments != null) {
            for (Object item : installments) {
                // Elements themselves are not null-checked, so a null installment throws on its
                // first getter.
                InstallmentResponseModel it = (InstallmentResponseModel) item;
                installmentList.add(new Installment(it.getType(), it.getPaidAmount(), it.getInstallmentDate(), it.getCategory(), it.getAmount()));
            }
        }
        String id = data != null ? data.getId() : null;
        // The data wrapper is built even from a null data model, so callers receive a non-null
        // MarakezPaymentPlanData.
        return new MarakezPaymentPlan(message, new MarakezPaymentPlanData(unitPrice, maintenance, installmentList, id, data != null ? data.getClubhouseFees() : null));
    }

    /**
     * Has the same shape as the summary mapping: the data list and each element must be non-null,
     * and an empty list gives an empty plan with the message.
     */
    public static PropertyMaintenancePaymentPlan toPropertyMaintenancePaymentPlan(PropertyMaintenancePaymentPlanResponseModel response) {
        Intrinsics.checkNotNullParameter(response, "response");
        String message = response.getMessage();
        Iterable data = response.getData();
        ArrayList<PropertyMaintenancePaymentPlanItem> items = new ArrayList<>();
        for (Object item : data) {
            PropertyMaintenancePaymentPlanItemItemResponseModel it = (PropertyMaintenancePaymentPlanItemItemResponseModel) item;
            // Fields are copied in order except the eighth constructor slot, between order date
            // and milestone, which always receives null.
            items.add(new PropertyMaintenancePaymentPlanItem(
                    it.getInstallmentNumber(),
                    it.getAccountNumber(),
                    it.getProject(),
                    it.getCommunity(),
                    it.getOrderNumber(),
                    it.getOrderStatus(),
                    it.getOrderDate(), null,
                    it.getMilestone(),
                    it.getDueDate(),
                    it.getPaidFlag(),
                    it.getInstallmentAmt(),
                    it.getInstallmentPaidAmt(),
                    it.getMaintenanceInstallmentAmt(),
                    it.getMaintenancePaidAmt(),
                    it.getRemainingAmt()));
        }
        return new PropertyMaintenancePaymentPlan(items, message);
    }

    /**
     * An instance method, though it reads no instance state. Each data element must already be a
     * Cheque; it is copied into a new Cheque with a derived display date added.
     */
    public final DorraPaymentPlan toDorraPaymentPlan(DorraPaymentPlanResponseModel response) {
        Intrinsics.checkNotNullParameter(response, "response");
        String message = response.getMessage();
        Iterable data = response.getData();
        ArrayList<Cheque> cheques = new ArrayList<>();
        // A null data list throws here; an empty one yields an empty plan carrying the message.
        for (Object item : data) {
            Cheque it = (Cheque) item;
            // Due date reformatted from "yyyy-MM-dd HH:mm:ss.S" to "dd/MM/yyyy"; blank dates become ""
            String formattedDueDate;
            if (it.getDueDate() != null && !StringUtils.isBlank(it.getDueDate())) {
                String dueDate = it.getDueDate();
                // An empty string that reaches this second check yields null rather than the empty
                // string.
                if (dueDate != null && dueDate.length() != 0) {
                    // Fresh formatters for each cheque keep SimpleDateFormat, which is not
                    // thread-safe, out of any shared state; both formatters follow the device's
                    // default locale.
                    DateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.S", Locale.getDefault());
                    DateFormat outputFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
                    try {
                        // Parsing reads from the start of the string and ignores text after a
                        // match; the output drops the time of day, leaving only day, month and
                        // year.
                        formattedDueDate = outputFormat.format(inputFormat.parse(dueDate));
                    } catch (ParseException e) {
                        e.printStackTrace();
                        // A date that fails the input pattern becomes null rather than the empty
                        // string used for blank dates, so consumers can tell the two cases apart.
                        formattedDueDate = null;
                    }
                } else {
                    formattedDueDate = null;
                }
            } else {
                formattedDueDate = "";
            }
            // The raw due date is passed through unchanged just before the formatted one, so both
            // remain available.
            cheques.add(new Cheque(
                    it.getUnitId(),
                    it.getValue(),
                    it.getCurrCode(),
                    it.getCurrencyName(),
                    it.getControlName(),
                    it.getPaper(),
                    it.getPaperName(),
                    it.getDueDate(),
                    formattedDueDate,
                    it.getNo(),
                    it.getBankDrownon(),
                    it.getCollectionValue(),
                    it.getCollectedAt(),
                    it.getPaymentNote()
            ));
        }
        return new DorraPaymentPlan(cheques, message);
    }
}
