/*
 * Converts the network response models of an installment payment flow into domain models: the
 * initiate-installment reply, the installment-offer check and the authentication receipt. Each
 * method walks its response tree from the top, reading a nested object only when its parent is
 * non-null. A missing branch therefore becomes a domain object whose fields are null, not a null
 * object. The two static mappers use no state, and the receipt mapper formats creation times
 * through the injected DateAndTimeUtils, so it needs an instance.
 */
package app.valu.mapper;

import com.garnolio.fenrilin.domain.valu_installments.authentication_receipt.ValuAuthReceiptAdditionalDataModel;
import com.garnolio.fenrilin.domain.valu_installments.authentication_receipt.ValuAuthReceiptDataModel;
import com.garnolio.fenrilin.domain.valu_installments.authentication_receipt.ValuAuthReceiptModel;
import com.garnolio.fenrilin.domain.valu_installments.authentication_receipt.ValuAuthReceiptOrderModel;
import com.garnolio.fenrilin.domain.valu_installments.authentication_receipt.ValuAuthReceiptPaymentDetailsModel;
import com.garnolio.fenrilin.domain.valu_installments.authentication_receipt.ValuAuthReceiptPurchaseDataModel;
import com.garnolio.fenrilin.domain.valu_installments.authentication_receipt.ValuAuthReceiptTransactionModel;
import com.garnolio.fenrilin.domain.valu_installments.check_bnpl.ValuInstallmentBusinessModel;
import com.garnolio.fenrilin.domain.valu_installments.check_bnpl.ValuInstallmentDataModel;
import com.garnolio.fenrilin.domain.valu_installments.check_bnpl.ValuInstallmentDeviceFingerPrintModel;
import com.garnolio.fenrilin.domain.valu_installments.check_bnpl.ValuInstallmentModel;
import com.garnolio.fenrilin.domain.valu_installments.check_bnpl.ValuInstallmentOrderModel;
import com.garnolio.fenrilin.domain.valu_installments.check_bnpl.ValuInstallmentPaymentOptionDataModel;
import com.garnolio.fenrilin.domain.valu_installments.check_bnpl.ValuInstallmentPaymentOptionModel;
import com.garnolio.fenrilin.domain.valu_installments.check_bnpl.ValuInstallmentProductModel;
import com.garnolio.fenrilin.domain.valu_installments.check_bnpl.ValuInstallmentResultModel;
import com.garnolio.fenrilin.domain.valu_installments.check_bnpl.ValuInstallmentTenureModel;
import com.garnolio.fenrilin.domain.valu_installments.initiate_installment.ValuInitiateRequestDataModel;
import com.garnolio.fenrilin.domain.valu_installments.initiate_installment.ValuInitiateRequestModel;
import com.garnolio.fenrilin.manager.local.ResourceProvider;
import com.garnolio.fenrilin.network.response.valu_installments.authentication_receipt.ValuAuthReceiptAdditionalDataResponseModel;
import com.garnolio.fenrilin.network.response.valu_installments.authentication_receipt.ValuAuthReceiptDataResponseModel;
import com.garnolio.fenrilin.network.response.valu_installments.authentication_receipt.ValuAuthReceiptOrderResponseModel;
import com.garnolio.fenrilin.network.response.valu_installments.authentication_receipt.ValuAuthReceiptPaymentDetailsResponseModel;
import com.garnolio.fenrilin.network.response.valu_installments.authentication_receipt.ValuAuthReceiptPurchaseDataResponseModel;
import com.garnolio.fenrilin.network.response.valu_installments.authentication_receipt.ValuAuthReceiptResponseModel;
import com.garnolio.fenrilin.network.response.valu_installments.authentication_receipt.ValuAuthReceiptTransactionResponseModel;
import com.garnolio.fenrilin.network.response.valu_installments.check_bnpl.ValuInstallmentBusinessResponseModel;
import com.garnolio.fenrilin.network.response.valu_installments.check_bnpl.ValuInstallmentDataResponseModel;
import com.garnolio.fenrilin.network.response.valu_installments.check_bnpl.ValuInstallmentDeviceFingerPrintResponseModel;
import com.garnolio.fenrilin.network.response.valu_installments.check_bnpl.ValuInstallmentOrderResponseModel;
import com.garnolio.fenrilin.network.response.valu_installments.check_bnpl.ValuInstallmentPaymentOptionDataResponseModel;
import com.garnolio.fenrilin.network.response.valu_installments.check_bnpl.ValuInstallmentPaymentOptionResponseModel;
import com.garnolio.fenrilin.network.response.valu_installments.check_bnpl.ValuInstallmentProductResponseModel;
import com.garnolio.fenrilin.network.response.valu_installments.check_bnpl.ValuInstallmentResponseModel;
import com.garnolio.fenrilin.network.response.valu_installments.check_bnpl.ValuInstallmentResultResponseModel;
import com.garnolio.fenrilin.network.response.valu_installments.check_bnpl.ValuInstallmentTenureResponseModel;
import com.garnolio.fenrilin.network.response.valu_installments.initiate_installment.ValuInitiateRequestDataResponseModel;
import com.garnolio.fenrilin.network.response.valu_installments.initiate_installment.ValuInitiateRequestResponseModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import javax.inject.Inject;

import app.util.DateAndTimeUtils;

/**
 * Stateless apart from the date helper, so one instance can serve any number of mappings in any
 * order.
 */
public final class ValuResponseMapper {
    /**
     * Used only by mapAuthReceipt to reformat transaction and order creation times.
     */
    public final DateAndTimeUtils dateAndTimeUtils;

    /**
     * Only the date helper is kept from the injected dependencies.
     */
    @Inject
    public ValuResponseMapper(ResourceProvider resourceProvider, DateAndTimeUtils dateAndTimeUtils) {
        this.dateAndTimeUtils = dateAndTimeUtils;
    }

    /**
     * The response must be non-null, but its data may be missing. In that case a data model is
     * still built, holding a null id, so callers always receive a data object.
     */
    public static ValuInitiateRequestModel mapInitiateRequest(ValuInitiateRequestResponseModel response) {
        ValuInitiateRequestDataResponseModel data = response.getData();
        Long id = data != null ? data.getId() : null;
        // The inner model is built before the outer one because the outer constructor takes it
        // together with the top-level message.
        ValuInitiateRequestDataModel dataModel = new ValuInitiateRequestDataModel(id);
        String message = response.getMessage();
        return new ValuInitiateRequestModel(dataModel, message);
    }

    /**
     * Rebuilds the whole offer tree from the response: business, device fingerprint, order and
     * payment options, each holding products, each holding tenures. The response itself must be
     * non-null. Every intermediate level is null-guarded except product and tenure elements.
     */
    public static ValuInstallmentModel mapInstallment(ValuInstallmentResponseModel response) {
        ValuInstallmentDataResponseModel data = response.getData();
        String dataId = data != null ? data.get_id() : null;
        ValuInstallmentResultResponseModel result = data != null ? data.getValuInstallmentResultResponseModel() : null;

        // When the result is missing, this and the fingerprint and order models below are still
        // created with all fields null.
        ValuInstallmentBusinessResponseModel business = result != null ? result.getValuInstallmentBusinessModel() : null;
        String businessId = business != null ? business.getId() : null;
        String businessName = business != null ? business.getName() : null;
        ValuInstallmentBusinessModel businessModel = new ValuInstallmentBusinessModel(businessId, businessName);

        ValuInstallmentDeviceFingerPrintResponseModel fingerPrint = result != null
                ? result.getValuInstallmentDeviceFingerPrintModel() : null;
        String sessionId = fingerPrint != null ? fingerPrint.getSessionId() : null;
        ValuInstallmentDeviceFingerPrintModel fingerPrintModel = new ValuInstallmentDeviceFingerPrintModel(sessionId);

        ValuInstallmentOrderResponseModel order = result != null ? result.getValuInstallmentOrderResponseModel() : null;
        String orderName = order != null ? order.getName() : null;
        String orderId = order != null ? order.getId() : null;
        String orderAmount = order != null ? order.getAmount() : null;
        String orderCategory = order != null ? order.getCategory() : null;
        String orderChannel = order != null ? order.getChannel() : null;
        String orderCreationTime = order != null ? order.getCreationTime() : null;
        String orderCurrency = order != null ? order.getCurrency() : null;
        String orderDescription = order != null ? order.getDescription() : null;
        String orderErrorCode = order != null ? order.getErrorCode() : null;
        String orderReference = order != null ? order.getReference() : null;
        String orderStatus = order != null ? order.getStatus() : null;
        // Constructor arguments run alphabetically from amount to status, not in the order the
        // values were read above, so any new field must be placed by the constructor's order.
        ValuInstallmentOrderModel orderModel = new ValuInstallmentOrderModel(orderAmount, orderCategory, orderChannel,
                orderCreationTime, orderCurrency, orderDescription, orderErrorCode, orderId, orderName, orderReference,
                orderStatus);

        // A missing options collection yields an empty list rather than null, so the result model
        // always carries a list.
        Iterable<ValuInstallmentPaymentOptionResponseModel> paymentOptions = result != null
                ? result.getValuInstallmentPaymentOptionResponseModels() : null;
        ArrayList<ValuInstallmentPaymentOptionModel> paymentOptionModels = new ArrayList<>();
        if (paymentOptions != null) {
            for (ValuInstallmentPaymentOptionResponseModel option : paymentOptions) {
                // A null option element is not skipped: it becomes a payment option with null
                // action, method, type and error and an empty product list.
                String action = option != null ? option.getAction() : null;
                String method = option != null ? option.getMethod() : null;
                String type = option != null ? option.getType() : null;
                ValuInstallmentPaymentOptionDataResponseModel optionData = option != null
                        ? option.getValuInstallmentPaymentOptionDataResponseModel() : null;
                Iterable<ValuInstallmentProductResponseModel> products = optionData != null
                        ? optionData.getValuInstallmentProductResponseModelList() : null;
                // A fresh list is created per option, so products never leak between options.
                ArrayList<ValuInstallmentProductModel> productModels = new ArrayList<>();
                if (products != null) {
                    // Product elements, and tenure elements below, are dereferenced without a null
                    // check, so each element must be non-null or the call throws
                    // NullPointerException.
                    for (ValuInstallmentProductResponseModel product : products) {
                        String productPrice = product.getProductPrice();
                        String cashbackAmount = product.getCashbackAmount();
                        String financedAmount = product.getFinancedAmount();
                        String productOrderId = product.getOrderId();
                        String toUAmount = product.getToUAmount();
                        // A missing tenure collection leaves the product with an empty tenure
                        // list.
                        Iterable<ValuInstallmentTenureResponseModel> tenures = product
                                .getValuInstallmentTenureResponseModelList();
                        ArrayList<ValuInstallmentTenureModel> tenureModels = new ArrayList<>();
                        if (tenures != null) {
                            for (ValuInstallmentTenureResponseModel tenure : tenures) {
                                // Tenure id is taken from the current day and time
                                String timeStamp = new SimpleDateFormat("ddHHmmss", Locale.getDefault())
                                        .format(new Date());
                                // The pattern gives eight digits: day, hour, minute, second. For
                                // example, the 15th at 09:30:45 gives "15093045", which parses to
                                // 15093045. The largest value, 31235959, fits in an int. A leading
                                // zero day such as "05..." parses to a seven-digit number.
                                Integer tenureId = Integer.parseInt(timeStamp);
                                // Each tenure starts unselected, and its fees, down payment, EMI
                                // and month count are copied unchanged from the response.
                                tenureModels.add(new ValuInstallmentTenureModel(tenureId, false,
                                        tenure.getAdminFees(), tenure.getDownPayment(), tenure.getEmi(),
                                        tenure.getTenorMonth()));
                            }
                        }
                        // Constructor order is cashback, financed, order id, price, tenures, ToU
                        // amount, which again differs from the read order above.
                        productModels.add(new ValuInstallmentProductModel(cashbackAmount, financedAmount,
                                productOrderId, productPrice, tenureModels, toUAmount));
                    }
                }
                ValuInstallmentPaymentOptionDataModel optionDataModel = new ValuInstallmentPaymentOptionDataModel(
                        productModels);
                String error = option != null ? option.getError() : null;
                // The error string is copied into every option, including options that carry
                // products.
                paymentOptionModels.add(new ValuInstallmentPaymentOptionModel(action, optionDataModel, method, type,
                        error));
            }
        }
        // The result model is assembled last because it needs all four sub-models and the option
        // list built above.
        String nextActions = result != null ? result.getNextActions() : null;
        ValuInstallmentResultModel resultModel = new ValuInstallmentResultModel(businessModel, fingerPrintModel,
                nextActions, orderModel, paymentOptionModels);
        ValuInstallmentDataModel dataModel = new ValuInstallmentDataModel(dataId, resultModel);
        String message = response.getMessage();
        // The message comes first here, while the initiate and receipt models take their data
        // model first.
        return new ValuInstallmentModel(message, dataModel);
    }

    /**
     * Instance method because it formats times through the injected helper. It builds transaction,
     * order, payment-details and additional-data models, each null-safe like mapInstallment. The
     * response itself must be non-null.
     */
    public final ValuAuthReceiptModel mapAuthReceipt(ValuAuthReceiptResponseModel response) {
        ValuAuthReceiptDataResponseModel data = response.getData();
        String nextActions = data != null ? data.getNextActions() : null;

        ValuAuthReceiptTransactionResponseModel transaction = data != null
                ? data.getValuAuthReceiptTransactionResponseModel() : null;
        String transactionType = transaction != null ? transaction.getType() : null;
        String transactionId = transaction != null ? transaction.getId() : null;
        String transactionStatus = transaction != null ? transaction.getStatus() : null;
        String transactionCurrency = transaction != null ? transaction.getCurrency() : null;
        String transactionCreationTime = transaction != null ? transaction.getCreationTime() : null;
        // The field is read into a local once and reused for both time conversions below.
        DateAndTimeUtils dateAndTimeUtils = this.dateAndTimeUtils;
        // Called even when the transaction is missing, in which case a null time is passed. The
        // pattern yields day, unpadded month and four-digit year, then a 12-hour clock with a
        // Locale-dependent AM or PM marker. What the boolean argument selects is decided inside
        // DateAndTimeUtils.
        String creationTime = dateAndTimeUtils.formatDate(transactionCreationTime, "dd/M/yyyy - hh:mm a", false);
        Double transactionAmount = transaction != null ? transaction.getAmount() : null;
        Double amountRefunded = transaction != null ? transaction.getAmountRefunded() : null;
        ValuAuthReceiptTransactionModel transactionModel = new ValuAuthReceiptTransactionModel(transactionAmount,
                amountRefunded, creationTime, transactionCurrency, transactionId, transactionStatus, transactionType);

        ValuAuthReceiptOrderResponseModel order = data != null ? data.getValuAuthReceiptOrderResponseModel() : null;
        Double orderAmount = order != null ? order.getAmount() : null;
        // Uses the same pattern and flag as the transaction time, so both times on the receipt
        // read alike. A missing order passes null.
        String orderCreationTime = dateAndTimeUtils.formatDate(order != null ? order.getCreationTime() : null,
                "dd/M/yyyy - hh:mm a", false);
        String orderCurrency = order != null ? order.getCurrency() : null;
        String orderStatus = order != null ? order.getStatus() : null;
        // Unlike the installment order, the receipt order's id is a Long and its error code an
        // Integer, following the receipt response getters.
        Long orderId = order != null ? order.getId() : null;
        String orderReference = order != null ? order.getReference() : null;
        Integer orderErrorCode = order != null ? order.getErrorCode() : null;
        String orderDescription = order != null ? order.getDescription() : null;
        String orderChannel = order != null ? order.getChannel() : null;
        String orderCategory = order != null ? order.getCategory() : null;
        String orderName = order != null ? order.getName() : null;
        Double totalAuthorizedAmount = order != null ? order.getTotalAuthorizedAmount() : null;
        Double totalCapturedAmount = order != null ? order.getTotalCapturedAmount() : null;
        Double totalRefundedAmount = order != null ? order.getTotalRefundedAmount() : null;
        Double totalRemainingAmount = order != null ? order.getTotalRemainingAmount() : null;
        Double totalReversedAmount = order != null ? order.getTotalReversedAmount() : null;
        Double totalSalesAmount = order != null ? order.getTotalSalesAmount() : null;
        // In the receipt, unlike the installment order, amounts and the refunded, remaining and
        // reversed totals are Doubles. These types follow the response model's getters.
        ValuAuthReceiptOrderModel orderModel = new ValuAuthReceiptOrderModel(orderAmount, orderCategory, orderChannel,
                orderCreationTime, orderCurrency, orderDescription, orderErrorCode, orderId, orderName, orderReference,
                orderStatus, totalAuthorizedAmount, totalCapturedAmount, totalRefundedAmount, totalRemainingAmount,
                totalReversedAmount, totalSalesAmount);

        // Payment details are read independently of the transaction and order, so any subset of
        // the three may be missing.
        ValuAuthReceiptPaymentDetailsResponseModel paymentDetails = data != null
                ? data.getValuAuthReceiptPaymentDetailsResponseModel() : null;
        String paymentInfo = paymentDetails != null ? paymentDetails.getPaymentInfo() : null;
        String instrument = paymentDetails != null ? paymentDetails.getInstrument() : null;
        String integratorAccount = paymentDetails != null ? paymentDetails.getIntegratorAccount() : null;
        String mode = paymentDetails != null ? paymentDetails.getMode() : null;
        // Instrument, account and mode come before payment info in the constructor, unlike the
        // read order.
        ValuAuthReceiptPaymentDetailsModel paymentDetailsModel = new ValuAuthReceiptPaymentDetailsModel(instrument,
                integratorAccount, mode, paymentInfo);

        ValuAuthReceiptAdditionalDataResponseModel additionalData = data != null
                ? data.getValuAuthReceiptAdditionalDataResponseModel() : null;
        // Purchase data sits two levels deep. A missing additional-data object or missing purchase
        // data both give an all-null purchase model.
        ValuAuthReceiptPurchaseDataResponseModel purchaseData = additionalData != null
                ? additionalData.getPurchaseData() : null;
        // The purchase values stay as strings here, unlike the Double amounts of the transaction
        // and order.
        String purchaseTransactionId = purchaseData != null ? purchaseData.getTransactionId() : null;
        String loanNumber = purchaseData != null ? purchaseData.getLoanNumber() : null;
        String dueAmount = purchaseData != null ? purchaseData.getDueAmount() : null;
        String firstEmiDueDate = purchaseData != null ? purchaseData.getFirstEmiDueDate() : null;
        String adminFees = purchaseData != null ? purchaseData.getAdminFees() : null;
        String tenure = purchaseData != null ? purchaseData.getTenure() : null;
        String emi = purchaseData != null ? purchaseData.getEmi() : null;
        String downPayment = purchaseData != null ? purchaseData.getDownPayment() : null;
        String pricing = purchaseData != null ? purchaseData.getPricing() : null;
        String cashbackAmount = purchaseData != null ? purchaseData.getCashbackAmount() : null;
        String toUAmount = purchaseData != null ? purchaseData.getToUAmount() : null;
        String lastInstallmentDate = purchaseData != null ? purchaseData.getLastInstallmentDate() : null;
        // Here the constructor takes the purchase fields in the same order they were read.
        ValuAuthReceiptPurchaseDataModel purchaseDataModel = new ValuAuthReceiptPurchaseDataModel(
                purchaseTransactionId, loanNumber, dueAmount, firstEmiDueDate, adminFees, tenure, emi, downPayment,
                pricing, cashbackAmount, toUAmount, lastInstallmentDate);
        ValuAuthReceiptAdditionalDataModel additionalDataModel = new ValuAuthReceiptAdditionalDataModel(
                purchaseDataModel);

        // Every sub-model passed here is non-null, whatever parts of the response were missing.
        ValuAuthReceiptDataModel dataModel = new ValuAuthReceiptDataModel(nextActions, orderModel,
                paymentDetailsModel, transactionModel, additionalDataModel);
        String message = response.getMessage();
        // The message is read from the top-level response, not from its data, so it is kept even
        // when data is absent.
        return new ValuAuthReceiptModel(dataModel, message);
    }
}
