/*
 * Converts network response models into domain objects for units, maintenance bills and payment
 * orders, copying fields one by one and turning missing nested models into null fields instead of
 * failing. The two static converters need no state. The maintenance bill converter is an instance
 * method because it formats amounts through formatAmount, which reads the selected language from
 * the injected PreferenceHelper. Callers obtain the mapper by injection and call one converter per
 * response; no call order is required and nothing is kept between calls.
 */
package fenrilin.mapping;

import com.garnolio.fenrilin.domain.maintenance.MaintenanceBillItem;
import com.garnolio.fenrilin.domain.maintenance.MaintenanceBills;
import com.garnolio.fenrilin.domain.service.FinancialBlockHistory;
import com.garnolio.fenrilin.domain.service.OwnerItem;
import com.garnolio.fenrilin.domain.service.Unit;
import com.garnolio.fenrilin.domain.service.Units;
import com.garnolio.fenrilin.domain.utilities.payment_status.PaymentOrder;
import com.garnolio.fenrilin.domain.utilities.payment_status.make_payment.Business;
import com.garnolio.fenrilin.domain.utilities.payment_status.make_payment.CheckOutData;
import com.garnolio.fenrilin.domain.utilities.payment_status.make_payment.Configuration;
import com.garnolio.fenrilin.domain.utilities.payment_status.make_payment.DeviceFingerPrint;
import com.garnolio.fenrilin.domain.utilities.payment_status.make_payment.MakeOrderData;
import com.garnolio.fenrilin.domain.utilities.payment_status.make_payment.MakeUtilityOrder;
import com.garnolio.fenrilin.domain.utilities.payment_status.make_payment.PaymentOptions;
import com.garnolio.fenrilin.domain.utilities.payment_status.make_payment.PaymentOptionsData;
import com.garnolio.fenrilin.manager.local.PreferenceHelper;
import com.garnolio.fenrilin.network.response.maintenance.MaintenanceBillItemResponseModel;
import com.garnolio.fenrilin.network.response.maintenance.MaintenanceBillsResponseModel;
import com.garnolio.fenrilin.network.response.services.FinancialBlockHistoryResponseModel;
import com.garnolio.fenrilin.network.response.services.OwnerItemResponseModel;
import com.garnolio.fenrilin.network.response.services.UnitResponseModel;
import com.garnolio.fenrilin.network.response.services.UnitsResponseModel;
import com.garnolio.fenrilin.network.response.utilities.payment_status.PaymentOrderResponseModel;
import com.garnolio.fenrilin.network.response.utilities.payment_status.make_payment.BusinessResponseModel;
import com.garnolio.fenrilin.network.response.utilities.payment_status.make_payment.CheckOutDataResponseModel;
import com.garnolio.fenrilin.network.response.utilities.payment_status.make_payment.ConfigurationResponseModel;
import com.garnolio.fenrilin.network.response.utilities.payment_status.make_payment.DeviceFingerPrintResponseModel;
import com.garnolio.fenrilin.network.response.utilities.payment_status.make_payment.MakeOrderDataResponseModel;
import com.garnolio.fenrilin.network.response.utilities.payment_status.make_payment.MakeUtilityOrderResponseModel;
import com.garnolio.fenrilin.network.response.utilities.payment_status.make_payment.PaymentOptionsDataResponseModel;
import com.garnolio.fenrilin.network.response.utilities.payment_status.make_payment.PaymentOptionsResponseModel;
import com.garnolio.fenrilin.utils.Language;

import java.util.ArrayList;

import javax.inject.Inject;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

public final class ResponseMapper {
    /**
     * Source of the selected language; only formatAmount reads it, so the static converters can be
     * called without an instance.
     */
    public final PreferenceHelper preferenceHelper;

    @Inject
    public ResponseMapper(PreferenceHelper preferenceHelper) {
        // Throws at construction when the helper is null, so formatAmount can dereference it
        // without its own check.
        Intrinsics.checkNotNullParameter(preferenceHelper, "preferenceHelper");
        this.preferenceHelper = preferenceHelper;
    }

    /**
     * Flattens the single nested unit into a Unit wrapped with the response's message. When the
     * nested unit is absent, every Unit field becomes null and the owner list is empty, but a Unit
     * and an all-null FinancialBlockHistory are still built, so this method never returns a Units
     * holding a null Unit.
     */
    public static Units toUnits(UnitsResponseModel unitsResponseModel) {
        // Throws for a null response; only the nested unit and its parts may be absent.
        Intrinsics.checkNotNullParameter(unitsResponseModel, "response");
        UnitResponseModel unitResponseModel = unitsResponseModel.getUnitResponseModel();
        // Each field repeats the null check on the nested unit, so a missing unit still yields a
        // complete object of nulls.
        String status = unitResponseModel != null ? unitResponseModel.getStatus() : null;
        Integer v = unitResponseModel != null ? unitResponseModel.getV() : null;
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
        FinancialBlockHistoryResponseModel financialBlockHistoryResponseModel = unitResponseModel != null ? unitResponseModel.getFinancialBlockHistoryResponseModel() : null;
        // FinancialBlockHistory is always built; with no history model its name, id, email and ts
        // are all null.
        FinancialBlockHistory financialBlockHistory = new FinancialBlockHistory(financialBlockHistoryResponseModel != null ? financialBlockHistoryResponseModel.getName() : null, financialBlockHistoryResponseModel != null ? financialBlockHistoryResponseModel.getId() : null, financialBlockHistoryResponseModel != null ? financialBlockHistoryResponseModel.getEmail() : null, financialBlockHistoryResponseModel != null ? financialBlockHistoryResponseModel.getTs() : null);
        Integer gatePassMaxInvites = unitResponseModel != null ? unitResponseModel.getGatePassMaxInvites() : null;
        String isActive = unitResponseModel != null ? unitResponseModel.isActive() : null;
        Integer numberUserInUnit = unitResponseModel != null ? unitResponseModel.getNumberUserInUnit() : null;
        Iterable<OwnerItemResponseModel> ownerResponseModel = unitResponseModel != null ? unitResponseModel.getOwnerResponseModel() : null;
        ArrayList arrayList = new ArrayList();
        // A null owner list maps to an empty list, not to null.
        if (ownerResponseModel != null) {
            for (OwnerItemResponseModel ownerItemResponseModel : ownerResponseModel) {
                // A null entry still adds an OwnerItem with every field null instead of being
                // skipped; the constructor positions with no counterpart in the response model are
                // passed as null.
                arrayList.add(new OwnerItem(ownerItemResponseModel != null ? ownerItemResponseModel.getUserType() : null, null, null, ownerItemResponseModel != null ? ownerItemResponseModel.getName() : null, ownerItemResponseModel != null ? ownerItemResponseModel.get_id() : null, ownerItemResponseModel != null ? ownerItemResponseModel.getId() : null, ownerItemResponseModel != null ? ownerItemResponseModel.getIdentityId() : null, null, null, null));
            }
        }
        // Arguments go by position in the Unit constructor, so their order must match it exactly;
        // the final argument is always null.
        return new Units(new Unit(financialBlockHistory, gatePassMaxInvites, unitResponseModel != null ? unitResponseModel.getRentStatus() : null, externalId, unitResponseModel != null ? unitResponseModel.getPhaseId() : null, commId, type, unitResponseModel != null ? unitResponseModel.getSpecs() : null, v, unitResponseModel != null ? unitResponseModel.getWarranty() : null, bpMaxInvites, startDate, arrayList, address, isActive, unitResponseModel != null ? unitResponseModel.getRentStartDate() : null, unitResponseModel != null ? unitResponseModel.getRentEndDate() : null, numberUserInUnit, financialBlock, unitResponseModel != null ? unitResponseModel.getUnitNo() : null, financeUser, unitResponseModel != null ? unitResponseModel.getRentValue() : null, assigned, id, status, unitResponseModel != null ? unitResponseModel.getLatitude() : null, unitResponseModel != null ? unitResponseModel.getLongitude() : null, null), unitsResponseModel.getMessage());
    }

    /**
     * Returns "0.0" for null or empty input. When the selected language code is "ar" and the
     * amount has a leading minus, the sign moves to the end: "-150.5" becomes "150.5-". Any other
     * input, including "-150.5" under another language, comes back unchanged. No numeric parsing
     * happens, so non-numeric text passes through as is.
     */
    public final String formatAmount(String str) {
        if (str == null || str.length() == 0) {
            return "0.0";
        }
        // Read on every call, not cached in this class.
        String code = this.preferenceHelper.getSelectedLanguage().code;
        Language language = Language.ARABIC;
        // For Arabic, drop the first character and append the minus sign
        if (Intrinsics.areEqual(code, "ar") && StringsKt.startsWith(str, "-", false)) {
            String substring = str.substring(1);
            Intrinsics.checkNotNullExpressionValue(substring, "substring(...)");
            String substring2 = substring.concat("-");
            Intrinsics.checkNotNullExpressionValue(substring2, "toString(...)");
            return substring2;
        }
        return str;
    }

    /**
     * Maps each bill item in response order, keeping the raw amount strings and adding formatted
     * copies of the remaining, due and customer-due amounts. The list from getData() and its
     * entries are dereferenced without checks, so both must be non-null.
     */
    public final MaintenanceBills toMaintenanceBills(MaintenanceBillsResponseModel maintenanceBillsResponseModel) {
        Intrinsics.checkNotNullParameter(maintenanceBillsResponseModel, "response");
        String message = maintenanceBillsResponseModel.getMessage();
        Iterable<MaintenanceBillItemResponseModel> data = maintenanceBillsResponseModel.getData();
        ArrayList arrayList = new ArrayList();
        for (MaintenanceBillItemResponseModel maintenanceBillItemResponseModel : data) {
            // Raw and formatted amounts are passed side by side: a totalRemainingAmount of "-20"
            // under "ar" goes in once as "-20" and once as "20-".
            arrayList.add(new MaintenanceBillItem(maintenanceBillItemResponseModel.getAccountNumber(), maintenanceBillItemResponseModel.getClaimIssueToCommunity(), maintenanceBillItemResponseModel.getCommunity(), maintenanceBillItemResponseModel.getCustomerTrxId(), maintenanceBillItemResponseModel.getInvoiceNumber(), maintenanceBillItemResponseModel.getLocationCode(), maintenanceBillItemResponseModel.getProject(), maintenanceBillItemResponseModel.getTotalRemainingAmount(), maintenanceBillItemResponseModel.getTotalDueAmount(), formatAmount(maintenanceBillItemResponseModel.getTotalRemainingAmount()), formatAmount(maintenanceBillItemResponseModel.getTotalDueAmount()), maintenanceBillItemResponseModel.getTrxDate(), maintenanceBillItemResponseModel.getTrxType(), maintenanceBillItemResponseModel.getType(), maintenanceBillItemResponseModel.getYear(), maintenanceBillItemResponseModel.getClaimIssueToCustomer(), maintenanceBillItemResponseModel.getClaimReceivedByCustomer(), maintenanceBillItemResponseModel.getTotalCustomerDueAmt(), formatAmount(maintenanceBillItemResponseModel.getTotalCustomerDueAmt())));
        }
        // The message comes from the outer response and was read before the items were mapped.
        return new MaintenanceBills(arrayList, message);
    }

    /**
     * Builds MakeOrderData from the success message and an optional MakeUtilityOrder, which stays
     * null when the response has no data. Every nested model is optional, and each missing one
     * becomes a null field instead of an exception.
     */
    public static MakeOrderData toMakeOrderData(MakeOrderDataResponseModel makeOrderDataResponseModel) {
        ArrayList arrayList;
        ArrayList arrayList2;
        Intrinsics.checkNotNullParameter(makeOrderDataResponseModel, "response");
        String successMessage = makeOrderDataResponseModel.getSuccessMessage();
        MakeUtilityOrderResponseModel data = makeOrderDataResponseModel.getData();
        MakeUtilityOrder makeUtilityOrder = null;
        if (data != null) {
            Iterable<PaymentOptionsResponseModel> transactions = data.getTransactions();
            // A null transaction list stays null in the result, which differs from an empty list,
            // the outcome when transactions exist but every entry is null.
            if (transactions != null) {
                ArrayList arrayList3 = new ArrayList();
                for (PaymentOptionsResponseModel paymentOptionsResponseModel : transactions) {
                    // Null entries are skipped, so the mapped list can be shorter than the
                    // response's: [a, null, b] yields two PaymentOptions.
                    if (paymentOptionsResponseModel != null) {
                        PaymentOptionsDataResponseModel data2 = paymentOptionsResponseModel.getData();
                        // arrayList2 and arrayList3 always refer to the same list; these
                        // assignments only rebind that one list.
                        arrayList2 = arrayList3;
                        // PaymentOptionsData is built only when the nested data is present;
                        // otherwise the option carries null.
                        arrayList2.add(new PaymentOptions(paymentOptionsResponseModel.getMethod(), paymentOptionsResponseModel.getType(), paymentOptionsResponseModel.getAction(), data2 != null ? new PaymentOptionsData(data2.getSupportedCardBrands(), data2.getCvvRequired()) : null));
                    } else {
                        arrayList2 = arrayList3;
                    }
                    arrayList3 = arrayList2;
                }
                arrayList = arrayList3;
            } else {
                arrayList = null;
            }
            PaymentOrderResponseModel paymentOrderResponseModel = data.getPaymentOrderResponseModel();
            // Fields are copied by position, so their order must match the PaymentOrder
            // constructor.
            PaymentOrder paymentOrder = paymentOrderResponseModel != null ? new PaymentOrder(paymentOrderResponseModel.getStatus(), paymentOrderResponseModel.getCreationTime(), paymentOrderResponseModel.getTotalAuthorizedAmount(), paymentOrderResponseModel.getTotalCapturedAmount(), paymentOrderResponseModel.getTotalRefundedAmount(), paymentOrderResponseModel.getTotalRemainingAmount(), paymentOrderResponseModel.getTotalReversedAmount(), paymentOrderResponseModel.getTotalSalesAmount(), paymentOrderResponseModel.getErrorCode(), paymentOrderResponseModel.getErrorMessage(), paymentOrderResponseModel.getId(), paymentOrderResponseModel.getAmount(), paymentOrderResponseModel.getCurrency(), paymentOrderResponseModel.getName(), paymentOrderResponseModel.getDescription(), paymentOrderResponseModel.getReference(), paymentOrderResponseModel.getCategory(), paymentOrderResponseModel.getChannel()) : null;
            String nextActions = data.getNextActions();
            BusinessResponseModel businessResponseModel = data.getBusinessResponseModel();
            Business business = businessResponseModel != null ? new Business(businessResponseModel.getId(), businessResponseModel.getName()) : null;
            CheckOutDataResponseModel checkoutData = data.getCheckoutData();
            CheckOutData checkOutData = checkoutData != null ? new CheckOutData(checkoutData.getPostUrl(), checkoutData.getJsUrl()) : null;
            ConfigurationResponseModel configurationResponseModel = data.getConfigurationResponseModel();
            Configuration configuration = configurationResponseModel != null ? new Configuration(configurationResponseModel.getTokenizeCc(), configurationResponseModel.getLocale(), configurationResponseModel.getPaymentAction()) : null;
            DeviceFingerPrintResponseModel deviceFingerPrint = data.getDeviceFingerPrint();
            // The constructor order differs from the order the parts were read: paymentOrder and
            // configuration come before business.
            makeUtilityOrder = new MakeUtilityOrder(nextActions, paymentOrder, configuration, business, checkOutData, deviceFingerPrint != null ? new DeviceFingerPrint(deviceFingerPrint.getId(), deviceFingerPrint.getName()) : null, arrayList);
        }
        // successMessage is passed through even when data is absent.
        return new MakeOrderData(successMessage, makeUtilityOrder);
    }
}
