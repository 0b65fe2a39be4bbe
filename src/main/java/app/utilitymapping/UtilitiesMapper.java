/*
 * Converts utility and payment response models from the network layer into domain objects:
 * payment-order and payment-status results, the list of utilities, meter balances, and regular and
 * prepaid bills. Each mapper reads getters off the response it is given and builds new domain
 * objects, calling those getters with no null check, so callers must pass a non-null response. The
 * two payment mappers share toPaymentOrder for their nested order. Only the instance mappers use
 * state: toUtilities uses resourceProvider for labels, and toNorlaTra and toPreUtilityBills pass
 * dateAndTimeUtils to DateAndTimeUtils.formatDate; both are set once by the injected constructor.
 */
package app.utilitymapping;

import kotlin.collections.CollectionsKt;
import app.util.DateAndTimeUtils;

import com.garnolio.fenrilin.domain.utilities.Balance;
import com.garnolio.fenrilin.domain.utilities.Bill;
import com.garnolio.fenrilin.domain.utilities.Utilities;
import com.garnolio.fenrilin.domain.utilities.Utility;
import com.garnolio.fenrilin.domain.utilities.NorlaTra;
import com.garnolio.fenrilin.domain.utilities.UtilityBills;
import com.garnolio.fenrilin.domain.utilities.payment_status.Payment;
import com.garnolio.fenrilin.domain.utilities.payment_status.PaymentData;
import com.garnolio.fenrilin.domain.utilities.payment_status.PaymentDetails;
import com.garnolio.fenrilin.domain.utilities.payment_status.PaymentOrder;
import com.garnolio.fenrilin.domain.utilities.payment_status.PaymentResult;
import com.garnolio.fenrilin.domain.utilities.payment_status.PaymentTransactionsItem;
import com.garnolio.fenrilin.domain.utilities.payment_status.make_payment.Business;
import com.garnolio.fenrilin.domain.utilities.payment_status.make_payment.CheckOutData;
import com.garnolio.fenrilin.domain.utilities.payment_status.make_payment.Configuration;
import com.garnolio.fenrilin.domain.utilities.payment_status.make_payment.DeviceFingerPrint;
import com.garnolio.fenrilin.domain.utilities.payment_status.make_payment.MakeOrderData;
import com.garnolio.fenrilin.domain.utilities.payment_status.make_payment.MakeUtilityOrder;
import com.garnolio.fenrilin.domain.utilities.payment_status.make_payment.PaymentOptions;
import com.garnolio.fenrilin.domain.utilities.payment_status.make_payment.PaymentOptionsData;
import com.garnolio.fenrilin.domain.utilities.pre_paid.PreBill;
import com.garnolio.fenrilin.domain.utilities.pre_paid.PrePaymentDetails;
import com.garnolio.fenrilin.manager.local.ResourceProvider;
import com.garnolio.fenrilin.network.response.utilities.BalanceResponseModel;
import com.garnolio.fenrilin.network.response.utilities.BillResponseModel;
import com.garnolio.fenrilin.network.response.utilities.UtilitiesResponseModel;
import com.garnolio.fenrilin.network.response.utilities.NorlaTraResponseModel;
import com.garnolio.fenrilin.network.response.utilities.UtilityBillsResponseModel;
import com.garnolio.fenrilin.network.response.utilities.UtilityResponseModel;
import com.garnolio.fenrilin.network.response.utilities.payment_status.PaymentDataResponseModel;
import com.garnolio.fenrilin.network.response.utilities.payment_status.PaymentDetailsResponseModel;
import com.garnolio.fenrilin.network.response.utilities.payment_status.PaymentOrderResponseModel;
import com.garnolio.fenrilin.network.response.utilities.payment_status.PaymentResponseModel;
import com.garnolio.fenrilin.network.response.utilities.payment_status.PaymentResultResponseModel;
import com.garnolio.fenrilin.network.response.utilities.payment_status.PaymentTransactionsItemResponseModel;
import com.garnolio.fenrilin.network.response.utilities.payment_status.make_payment.BusinessResponseModel;
import com.garnolio.fenrilin.network.response.utilities.payment_status.make_payment.CheckOutDataResponseModel;
import com.garnolio.fenrilin.network.response.utilities.payment_status.make_payment.ConfigurationResponseModel;
import com.garnolio.fenrilin.network.response.utilities.payment_status.make_payment.DeviceFingerPrintResponseModel;
import com.garnolio.fenrilin.network.response.utilities.payment_status.make_payment.MakeOrderDataResponseModel;
import com.garnolio.fenrilin.network.response.utilities.payment_status.make_payment.MakeUtilityOrderResponseModel;
import com.garnolio.fenrilin.network.response.utilities.payment_status.make_payment.PaymentOptionsDataResponseModel;
import com.garnolio.fenrilin.network.response.utilities.payment_status.make_payment.PaymentOptionsResponseModel;
import com.garnolio.fenrilin.network.response.utilities.pre_paid.PreBillResponseModel;
import com.garnolio.fenrilin.network.response.utilities.pre_paid.PrePaymentDetailsResponseModel;
import com.garnolio.fenrilin.network.response.utilities.pre_paid.PreUtilityBillsResponseModel;
import com.garnolio.fenrilin.utils.UtilitiesType;
import com.garnolio.marsaBaghush.R;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;

import javax.inject.Inject;

/**
 * Turns network response models into domain objects. Missing nested objects map to null, while a
 * missing top-level data list in the utilities, balance and bills mappers maps to an empty list.
 */
public final class UtilitiesMapper {
    /**
     * Passed as the first argument to the static DateAndTimeUtils.formatDate; only toNorlaTra and
     * toPreUtilityBills read it.
     */
    public final DateAndTimeUtils dateAndTimeUtils;
    /**
     * Resolves string resources; toUtilities is its only user here, for the per-utility label.
     */
    public final ResourceProvider resourceProvider;

    /**
     * Both collaborators are stored as given, with no null checks, so a null one only fails when a
     * mapper that needs it runs.
     */
    @Inject
    public UtilitiesMapper(ResourceProvider resourceProvider, DateAndTimeUtils dateAndTimeUtils) {
        this.resourceProvider = resourceProvider;
        this.dateAndTimeUtils = dateAndTimeUtils;
    }

    /**
     * Copies every field as is, with no defaults filled in.
     */
    public static PaymentOrder toPaymentOrder(PaymentOrderResponseModel paymentOrderResponseModel) {
        // Every value read here is a boxed number or a String, and none is unboxed or defaulted,
        // so a missing field reaches PaymentOrder as null rather than as zero.
        Double amount = paymentOrderResponseModel.getAmount();
        Long id = paymentOrderResponseModel.getId();
        String category = paymentOrderResponseModel.getCategory();
        String description = paymentOrderResponseModel.getDescription();
        String name = paymentOrderResponseModel.getName();
        String status = paymentOrderResponseModel.getStatus();
        String channel = paymentOrderResponseModel.getChannel();
        String creationTime = paymentOrderResponseModel.getCreationTime();
        String currency = paymentOrderResponseModel.getCurrency();
        Integer errorCode = paymentOrderResponseModel.getErrorCode();
        String errorMessage = paymentOrderResponseModel.getErrorMessage();
        String reference = paymentOrderResponseModel.getReference();
        Double totalAuthorizedAmount = paymentOrderResponseModel.getTotalAuthorizedAmount();
        Double totalCapturedAmount = paymentOrderResponseModel.getTotalCapturedAmount();
        Double totalRefundedAmount = paymentOrderResponseModel.getTotalRefundedAmount();
        Double totalRemainingAmount = paymentOrderResponseModel.getTotalRemainingAmount();
        Double totalReversedAmount = paymentOrderResponseModel.getTotalReversedAmount();
        Double totalSalesAmount = paymentOrderResponseModel.getTotalSalesAmount();
        // PaymentOrder takes these in its own order, not the order read above: status and
        // creationTime lead, and id and amount come after errorMessage. Swapping two same-typed
        // arguments would still compile.
        return new PaymentOrder(status, creationTime, totalAuthorizedAmount, totalCapturedAmount, totalRefundedAmount, totalRemainingAmount, totalReversedAmount, totalSalesAmount, errorCode, errorMessage, id, amount, currency, name, description, reference, category, channel);
    }

    /**
     * A null data gives a MakeOrderData with only successMessage and a null order; each absent
     * nested model inside data likewise becomes null rather than an empty object.
     */
    public static MakeOrderData toMakeOrderData(MakeOrderDataResponseModel response) {
        String successMessage = response.getSuccessMessage();
        MakeUtilityOrderResponseModel data = response.getData();
        // Starts as null and is assigned only when the device fingerprint model is present, which
        // is why it needs no else branch below.
        DeviceFingerPrint fingerPrint = null;
        MakeUtilityOrder order;
        if (data != null) {
            // Stays null unless the transactions list exists, so MakeUtilityOrder can receive a
            // null list.
            ArrayList arrayList = null;
            Iterable transactions = data.getTransactions();
            // A missing transactions list stays null; only a present list, even one with no
            // entries, gives a non-null result.
            if (transactions != null) {
                arrayList = new ArrayList();
                Iterator it = transactions.iterator();
                while (it.hasNext()) {
                    PaymentOptionsResponseModel paymentOptionsResponseModel = (PaymentOptionsResponseModel) it.next();
                    // Null entries are dropped, so the result can be shorter than the response
                    // list.
                    if (paymentOptionsResponseModel != null) {
                        PaymentOptionsData paymentOptionsData;
                        PaymentOptionsDataResponseModel data2 = paymentOptionsResponseModel.getData();
                        if (data2 != null) {
                            // Supported card brands and the CVV flag are copied unchanged.
                            paymentOptionsData = new PaymentOptionsData(data2.getSupportedCardBrands(), data2.getCvvRequired());
                        } else {
                            // An option without data is still kept, just with null options data.
                            paymentOptionsData = null;
                        }
                        // Method, type and action are copied in that order, with the options data,
                        // possibly null, last.
                        arrayList.add(new PaymentOptions(paymentOptionsResponseModel.getMethod(), paymentOptionsResponseModel.getType(), paymentOptionsResponseModel.getAction(), paymentOptionsData));
                    }
                }
            }
            PaymentOrderResponseModel paymentOrderResponseModel2 = data.getPaymentOrderResponseModel();
            // Reuses toPaymentOrder, the same mapping toPayment applies, so both payment flows
            // build PaymentOrder objects the same way; an absent order gives null.
            PaymentOrder paymentOrder = paymentOrderResponseModel2 != null ? toPaymentOrder(paymentOrderResponseModel2) : null;
            String nextActions = data.getNextActions();
            BusinessResponseModel businessResponseModel = data.getBusinessResponseModel();
            // Business is built from just the id and name of the response model.
            Business business = businessResponseModel != null ? new Business(businessResponseModel.getId(), businessResponseModel.getName()) : null;
            CheckOutDataResponseModel checkoutData = data.getCheckoutData();
            // CheckOutData keeps the post URL and the JS URL as received.
            CheckOutData checkOutData = checkoutData != null ? new CheckOutData(checkoutData.getPostUrl(), checkoutData.getJsUrl()) : null;
            ConfigurationResponseModel configurationResponseModel = data.getConfigurationResponseModel();
            Configuration configuration;
            if (configurationResponseModel != null) {
                // Tokenize flag, locale and payment action are copied in the order the response
                // model exposes them.
                configuration = new Configuration(configurationResponseModel.getTokenizeCc(), configurationResponseModel.getLocale(), configurationResponseModel.getPaymentAction());
            } else {
                configuration = null;
            }
            DeviceFingerPrintResponseModel deviceFingerPrint = data.getDeviceFingerPrint();
            if (deviceFingerPrint != null) {
                fingerPrint = new DeviceFingerPrint(deviceFingerPrint.getId(), deviceFingerPrint.getName());
            }
            // MakeUtilityOrder takes nextActions first and the transactions list last, not the
            // order the values were read in; for a data with only nextActions set, the other six
            // arguments are all null.
            order = new MakeUtilityOrder(nextActions, paymentOrder, configuration, business, checkOutData, fingerPrint, arrayList);
        } else {
            order = null;
        }
        // successMessage is passed through whether or not data was present, so the result is never
        // null even when the order is.
        return new MakeOrderData(successMessage, order);
    }

    /**
     * Same shape as toMakeOrderData: a null paymentData keeps only the top-level message, and
     * absent nested models become null.
     */
    public static Payment toPayment(PaymentResponseModel response) {
        String message = response.getMessage();
        PaymentDataResponseModel paymentData = response.getPaymentData();
        // Remains null when the response has no payment data, giving a Payment with only its
        // message.
        PaymentData paymentData2 = null;
        if (paymentData != null) {
            ArrayList list;
            PaymentResult paymentResult;
            String message2 = paymentData.getMessage();
            String actionHint = paymentData.getActionHint();
            String classDescription = paymentData.getClassDescription();
            PaymentResultResponseModel paymentResultResponseModel2 = paymentData.getPaymentResultResponseModel();
            if (paymentResultResponseModel2 != null) {
                String nextActions = paymentResultResponseModel2.getNextActions();
                PaymentDetailsResponseModel paymentDetails = paymentResultResponseModel2.getPaymentDetails();
                PaymentDetails paymentDetails2;
                if (paymentDetails != null) {
                    // Thirteen fields are copied one to one, including the network-token flag read
                    // through isNetworkToken; none is defaulted.
                    paymentDetails2 = new PaymentDetails(paymentDetails.getInstrument(), paymentDetails.getMode(), paymentDetails.getIntegratorAccount(), paymentDetails.getPaymentInfo(), paymentDetails.getPaymentMechanism(), paymentDetails.getBrand(), paymentDetails.getScheme(), paymentDetails.getExpiryMonth(), paymentDetails.getExpiryYear(), paymentDetails.isNetworkToken(), paymentDetails.getCardType(), paymentDetails.getCardCountry(), paymentDetails.getCardCountryName());
                } else {
                    paymentDetails2 = null;
                }
                PaymentOrderResponseModel paymentOrderResponseModel = paymentResultResponseModel2.getPaymentOrderResponseModel();
                // Same toPaymentOrder mapping as in toMakeOrderData; an absent order model gives
                // null.
                PaymentOrder paymentOrder = paymentOrderResponseModel != null ? toPaymentOrder(paymentOrderResponseModel) : null;
                ArrayList arrayList;
                Iterable transactions = paymentResultResponseModel2.getTransactions();
                // Null transactions give a null list; an empty one gives an empty list.
                if (transactions != null) {
                    arrayList = new ArrayList();
                    Iterator it = transactions.iterator();
                    while (it.hasNext()) {
                        PaymentTransactionsItemResponseModel paymentTransactionsItemResponseModel = (PaymentTransactionsItemResponseModel) it.next();
                        // Null transaction entries are skipped.
                        if (paymentTransactionsItemResponseModel != null) {
                            // Each item keeps type, authorization code, creation time, status,
                            // refunded amount, stan, id, amount and currency, in that order.
                            arrayList.add(new PaymentTransactionsItem(paymentTransactionsItemResponseModel.getType(), paymentTransactionsItemResponseModel.getAuthorizationCode(), paymentTransactionsItemResponseModel.getCreationTime(), paymentTransactionsItemResponseModel.getStatus(), paymentTransactionsItemResponseModel.getAmountRefunded(), paymentTransactionsItemResponseModel.getStan(), paymentTransactionsItemResponseModel.getId(), paymentTransactionsItemResponseModel.getAmount(), paymentTransactionsItemResponseModel.getCurrency()));
                        }
                    }
                    list = arrayList;
                } else {
                    list = null;
                }
                // PaymentResult takes nextActions, the transaction list, the order and the
                // details, in that order; any of the last three may be null.
                paymentResult = new PaymentResult(nextActions, list, paymentOrder, paymentDetails2);
            } else {
                paymentResult = null;
            }
            String requestReference = paymentData.getRequestReference();
            Integer resultClass = paymentData.getResultClass();
            Integer resultCode = paymentData.getResultCode();
            // PaymentData takes resultCode first and the result last, unlike the order the fields
            // are read in.
            paymentData2 = new PaymentData(resultCode, message2, resultClass, classDescription, actionHint, requestReference, paymentResult);
        }
        // Always returns a new Payment, even when both message and payment data are null.
        return new Payment(message, paymentData2);
    }

    /**
     * Builds one Utility per entry, each with a local numeric id and a label and type derived from
     * the type string. A null entry throws NullPointerException on getId.
     */
    public final Utilities toUtilities(UtilitiesResponseModel response) {
        String successMessage = response.getSuccessMessage();
        Iterable data = response.getData();
        ArrayList arrayList = new ArrayList();
        if (data != null) {
            Iterator it = data.iterator();
            UtilitiesType utilitiesType;
            while (it.hasNext()) {
                // Entries are not null-checked, so a null entry throws NullPointerException at its
                // first getter call.
                UtilityResponseModel utilityResponseModel = (UtilityResponseModel) it.next();
                // Local id taken from the current day and time of day.
                Locale locale = Locale.getDefault();
                // On the 25th at 14:03:09 this gives "25140309", parsed as 25140309; the largest
                // possible, 31235959, fits in an int. Every entry mapped within the same second
                // gets the same id.
                String dateText = new SimpleDateFormat("ddHHmmss", locale).format(new Date());
                int generatedId = Integer.parseInt(dateText);
                // The server id is kept as a string beside the local int id.
                String id = utilityResponseModel.getId();
                // type is read three times: this raw copy goes to Utility, while the other two
                // reads are lowercased only for matching.
                String type = utilityResponseModel.getType();
                String typeForLabel = utilityResponseModel.getType();
                if (typeForLabel != null) {
                    // Lowercased with Locale.ROOT so "Electricity" and "ELECTRICITY" match
                    // regardless of device language.
                    typeForLabel = typeForLabel.toLowerCase(Locale.ROOT);
                } else {
                    typeForLabel = null;
                }
                int labelRes;
                // Anything other than electricity, including a null type, is labelled as water.
                if ("electricity".equals(typeForLabel)) {
                    labelRes = R.string.utilities_electricity;
                } else {
                    labelRes = R.string.utilities_water;
                }
                // Resolved per entry through resourceProvider; a null or unrecognized type gets
                // the water label string.
                String label = resourceProvider.getString(labelRes);
                String typeForUtilitiesType = utilityResponseModel.getType();
                // Repeats the test above so the label and the UtilitiesType match.
                if (typeForUtilitiesType != null) {
                    typeForUtilitiesType = typeForUtilitiesType.toLowerCase(Locale.ROOT);
                } else {
                    typeForUtilitiesType = null;
                }
                if ("electricity".equals(typeForUtilitiesType)) {
                    // With a type of "ELECTRICITY" both tests match, giving the electricity label
                    // and ELECTRIC together; "gas" gives the water label and WATER.
                    utilitiesType = UtilitiesType.ELECTRIC;
                } else {
                    utilitiesType = UtilitiesType.WATER;
                }
                // The type label is kept unchanged next to the derived label.
                arrayList.add(new Utility(generatedId, id, type, label, utilitiesType, null));
            }
        }
        // The provider value comes straight from the response, even when the data list was null
        // and the utility list is empty.
        return new Utilities(successMessage, arrayList, response.getUtilitiesProvider());
    }

    /**
     * One Balance per entry. The raw balance is kept with its magnitude and sign flags; a missing
     * lastReadingDate gives a null reading date.
     */
    public final NorlaTra toNorlaTra(NorlaTraResponseModel response) {
        String successMessage = response.getSuccessMessage();
        Iterable data = response.getData();
        ArrayList arrayList = new ArrayList();
        if (data != null) {
            Iterator it = data.iterator();
            while (it.hasNext()) {
                // Entries are not null-checked, so a null entry throws NullPointerException on
                // getBalance.
                BalanceResponseModel balanceResponseModel = (BalanceResponseModel) it.next();
                // The signed balance is stored unchanged; the following reads derive the magnitude
                // and the two sign flags from the same getter. For -12.50 this gives balance
                // -12.50, abs 12.50, isNegative true and isPositive false.
                BigDecimal balance = balanceResponseModel.getBalance();
                BigDecimal abs = balanceResponseModel.getBalance();
                if (abs != null) {
                    // Magnitude kept next to the signed value: -12.50 becomes 12.50.
                    abs = abs.abs();
                } else {
                    abs = null;
                }
                String meterSerial = balanceResponseModel.getMeterSerial();
                String meterAddress = balanceResponseModel.getMeterAddress();
                String meterType = balanceResponseModel.getMeterType();
                String serviceType = balanceResponseModel.getServiceType();
                BigDecimal balance2 = balanceResponseModel.getBalance();
                // Holds the sign comparison, -1, 0 or 1, and is reused below for the positive test
                // after being recomputed.
                Integer num = null;
                if (balance2 != null) {
                    // compareTo ignores scale, so 0.00 and 0 both count as zero; a zero balance
                    // gets isNegative and isPositive both false.
                    num = Integer.valueOf(balance2.compareTo(BigDecimal.ZERO));
                }
                // A missing balance gives false here.
                Boolean isNegative = Boolean.valueOf(num != null && num.intValue() < 0);
                BigDecimal balance3 = balanceResponseModel.getBalance();
                if (balance3 != null) {
                    num = Integer.valueOf(balance3.compareTo(BigDecimal.ZERO));
                } else {
                    num = null;
                }
                // Checked again the same way; a missing balance gives false.
                Boolean isPositive = Boolean.valueOf(num != null && num.intValue() > 0);
                String lastReadingDate = balanceResponseModel.getLastReadingDate();
                // Reformatted into dd/MM/yyyy; null stays null without calling the formatter.
                String readingDate = lastReadingDate != null ? DateAndTimeUtils.formatDate(this.dateAndTimeUtils, lastReadingDate, "dd/MM/yyyy", 4) : null;
                // Balance takes the signed value, then the magnitude, the four meter and service
                // strings, the two sign flags and the formatted reading date last.
                arrayList.add(new Balance(balance, abs, meterSerial, meterAddress, meterType, serviceType, isNegative, isPositive, readingDate));
            }
        }
        // beneficiaryId is copied from the response as is, even when no balances were mapped.
        return new NorlaTra(successMessage, arrayList, response.getBeneficiaryId());
    }

    /**
     * Uses no instance fields; amounts and dates pass through as the strings received, unparsed.
     */
    public static UtilityBills toUtilityBills(UtilityBillsResponseModel response) {
        String successMessage = response.getSuccessMessage();
        Iterable data = response.getData();
        ArrayList arrayList = new ArrayList();
        if (data != null) {
            Iterator it = data.iterator();
            while (it.hasNext()) {
                // A null entry is not skipped; it throws NullPointerException at getInvoiceNumber.
                BillResponseModel billResponseModel = (BillResponseModel) it.next();
                // Local id taken from the current day and time of day.
                Locale locale = Locale.getDefault();
                // As in toUtilities: the 1st at 09:05:07 gives 1090507, and bills mapped in the
                // same second share an id.
                String dateText = new SimpleDateFormat("ddHHmmss", locale).format(new Date());
                int generatedId = Integer.parseInt(dateText);
                String invoiceNumber = billResponseModel.getInvoiceNumber();
                String meterSerial = billResponseModel.getMeterSerial();
                String issueDate = billResponseModel.getIssueDate();
                String invoiceDate = billResponseModel.getInvoiceDate();
                String consumptionValue = billResponseModel.getConsumptionValue();
                String totalAmount = billResponseModel.getTotalAmount();
                String paidAmount = billResponseModel.getPaidAmount();
                String openAmount = billResponseModel.getOpenAmount();
                String serviceType = billResponseModel.getServiceType();
                String invoiceStatus = billResponseModel.getInvoiceStatus();
                String balanceBefore = billResponseModel.getBalanceBefore();
                String balanceAfter = billResponseModel.getBalanceAfter();
                // Only the generated id and the twelve strings read above are filled in; the last
                // two Bill arguments are always null in this mapper.
                arrayList.add(new Bill(generatedId, invoiceNumber, meterSerial, issueDate, invoiceDate, consumptionValue, totalAmount, paidAmount, openAmount, serviceType, invoiceStatus, balanceBefore, balanceAfter, null, null));
            }
        }
        // Regular bills go in the second slot; toPreUtilityBills fills the fourth instead and
        // leaves this one null.
        return new UtilityBills(successMessage, arrayList, null, null);
    }


    /**
     * Maps prepaid payment records, first reordered by PaymentTimestampComparator, into
     * UtilityBills.
     */
    public final UtilityBills toPreUtilityBills(PreUtilityBillsResponseModel response) {
        String successMessage = response.getSuccessMessage();
        // data may be null; sortWith below reorders this list itself rather than a copy.
        ArrayList data = response.getData();
        ArrayList arrayList = new ArrayList();
        // Sorting is skipped for a null list or one with fewer than two entries, where order
        // cannot change.
        if (!(data == null || data.size() <= 1)) {
            // The resulting order is whatever PaymentTimestampComparator defines; the mapping loop
            // then keeps that order one to one.
            CollectionsKt.sortWith(data, new PaymentTimestampComparator());
        }
        if (data != null) {
            Iterator it = data.iterator();
            while (it.hasNext()) {
                // Entries are not null-checked, so a null entry throws NullPointerException at
                // getPaymentId.
                PreBillResponseModel preBillResponseModel = (PreBillResponseModel) it.next();
                String paymentId = preBillResponseModel.getPaymentId();
                String receiptNumber = preBillResponseModel.getReceiptNumber();
                String paymentTimestamp = preBillResponseModel.getPaymentTimestamp();
                // Keeps only the text before the first T, so a timestamp of the form dateTtime
                // becomes just its date part; with no T the whole string is kept, since
                // substringBefore returns its third argument when the delimiter is absent.
                String paymentDate = paymentTimestamp != null ? kotlin.text.StringsKt.substringBefore(paymentTimestamp, "T", paymentTimestamp) : null;
                String transactionAmount = preBillResponseModel.getTransactionAmount();
                String paymentType = preBillResponseModel.getPaymentType();
                String referenceNumber = preBillResponseModel.getReferenceNumber();
                String totalInvoicedAmount = preBillResponseModel.getTotalInvoicedAmount();
                String totalAdvanceAmount = preBillResponseModel.getTotalAdvanceAmount();
                String paymentChannel = preBillResponseModel.getPaymentChannel();
                String currencySymbol = preBillResponseModel.getCurrencySymbol();
                String status = preBillResponseModel.getStatus();
                String balanceBefore = preBillResponseModel.getBalanceBefore();
                String balanceAfter = preBillResponseModel.getBalanceAfter();
                String lastReadingDate = preBillResponseModel.getLastReadingDate();
                // Same dd/MM/yyyy reformat as in toNorlaTra; a null date stays null.
                String readingDate = lastReadingDate != null ? DateAndTimeUtils.formatDate(this.dateAndTimeUtils, lastReadingDate, "dd/MM/yyyy", 4) : null;
                String meterSerial = preBillResponseModel.getMeterSerial();
                Iterable<PrePaymentDetailsResponseModel> paymentDetails = preBillResponseModel.getPaymentDetails();
                ArrayList prePaymentDetails = new ArrayList<>();
                // Missing payment details give an empty list, not null, unlike the transaction
                // lists in the payment mappers.
                if (paymentDetails != null) {
                    // A null detail entry throws NullPointerException at getInvoiceAmount, since
                    // entries are not null-checked.
                    for (PrePaymentDetailsResponseModel prePaymentDetailsResponseModel : paymentDetails) {
                        // Each detail keeps just the invoice amount and the paid amount, as
                        // received.
                        prePaymentDetails.add(new PrePaymentDetails(prePaymentDetailsResponseModel.getInvoiceAmount(), prePaymentDetailsResponseModel.getPaidAmount()));
                    }
                }
                // PreBill gets the trimmed paymentDate, not the full timestamp, and the
                // reformatted readingDate; its details list is never null.
                arrayList.add(new PreBill(paymentId, receiptNumber, paymentDate, transactionAmount, paymentType, referenceNumber, totalInvoicedAmount, totalAdvanceAmount, paymentChannel, currencySymbol, status, balanceBefore, balanceAfter, readingDate, meterSerial, prePaymentDetails));

            }
        }
        // Prepaid bills go in the fourth slot, with the second left null.
        return new UtilityBills(successMessage, null, null, arrayList);
    }

}
