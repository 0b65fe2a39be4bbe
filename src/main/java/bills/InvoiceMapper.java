/*
 * Turns bill-related network response models into domain objects for display. toInvoices maps each
 * listed invoice and toInvoiceDetails maps one, both through toInvoice with the same InvoiceType,
 * while toPaymentKey copies a payment response on its own. toInvoice reads the raw fields and adds
 * display strings for dates and amounts. It builds a label-and-flag pair that depends on the
 * current clock and the device's local day, and copies nested payment, line, paid and property
 * items into domain types. The localized words for the label come from the ResourceProvider.
 */
package bills;

import android.text.format.DateUtils;


import app.util.DateAndTimeUtils;
import app.util.StringUtils;

import com.garnolio.fenrilin.domain.bills.Invoice;
import com.garnolio.fenrilin.domain.bills.InvoiceDetails;
import com.garnolio.fenrilin.domain.bills.InvoiceLineItem;
import com.garnolio.fenrilin.domain.bills.InvoicePaidItem;
import com.garnolio.fenrilin.domain.bills.InvoicePaymentItem;
import com.garnolio.fenrilin.domain.bills.Invoices;
import com.garnolio.fenrilin.domain.bills.PaymentKey;
import com.garnolio.fenrilin.domain.common.PropertyItem;
import com.garnolio.fenrilin.manager.local.PreferenceHelper;
import com.garnolio.fenrilin.manager.local.ResourceProvider;
import com.garnolio.fenrilin.network.response.bills.InvoiceDetailsResponseModel;
import com.garnolio.fenrilin.network.response.bills.InvoiceLineItemResponseModel;
import com.garnolio.fenrilin.network.response.bills.InvoicePaidItemResponseModel;
import com.garnolio.fenrilin.network.response.bills.InvoicePaymentItemResponseModel;
import com.garnolio.fenrilin.network.response.bills.InvoiceResponseModel;
import com.garnolio.fenrilin.network.response.bills.InvoicesResponseModel;
import com.garnolio.fenrilin.network.response.bills.PaymentKeyResponseModel;
import com.garnolio.fenrilin.network.response.common.PropertyItemResponseModel;
import com.garnolio.fenrilin.utils.InvoiceType;
import com.garnolio.marsaBaghush.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import javax.inject.Inject;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class InvoiceMapper {

    public final DateAndTimeUtils dateAndTimeUtils;

    /**
     * Supplies the localized words (today, yesterday, days, ago, tomorrow, due in, paid on) that
     * toInvoice joins into the status label.
     */
    public final ResourceProvider resourceProvider;

    @Inject
    public InvoiceMapper(PreferenceHelper preferenceHelper, ResourceProvider resourceProvider, DateAndTimeUtils dateAndTimeUtils) {
        Intrinsics.checkNotNullParameter(preferenceHelper, "preferenceHelper");
        Intrinsics.checkNotNullParameter(dateAndTimeUtils, "dateAndTimeUtils");
        Intrinsics.checkNotNullParameter(resourceProvider, "resourceProvider");
        this.dateAndTimeUtils = dateAndTimeUtils;
        this.resourceProvider = resourceProvider;
    }

    /**
     * Copies status, payment token and iframe straight across; a null response fails the parameter
     * check instead of producing a key with null fields.
     */
    public static PaymentKey toPaymentKey(PaymentKeyResponseModel response) {
        Intrinsics.checkNotNullParameter(response, "response");
        return new PaymentKey(response.getStatus(), response.getPaymentToken(), response.getIframe());
    }

    /**
     * Builds one Invoice. Most fields become null when model is null, and type decides which label
     * the status pair carries. The result depends on when it is called, since both the id and the
     * status label are computed from the current time.
     */
    public final Invoice toInvoice(InvoiceResponseModel model, InvoiceType type) {
        Locale localeUS = Locale.getDefault();
        // The id is the current day of month, hour, minute and second packed into digits: on day 5
        // at 14:03:27 the string is 05140327 and the id is 5140327, and the largest possible
        // value, 31235959, fits in an int.
        String format = new SimpleDateFormat("ddHHmmss", localeUS).format(new Date());
        Intrinsics.checkNotNullExpressionValue(format, "format(...)");
        Integer id = Integer.parseInt(format);
        String invoiceId = model != null ? model.getInvoiceId() : null;
        String invoiceNumber = model != null ? model.getInvoiceNumber() : null;
        String invoiceDescription2 = model != null ? model.getInvoiceDescription() : null;
        String invoiceDueDate2 = model != null ? model.getInvoiceDueDate() : null;
        String invoiceDueDate3 = model != null ? model.getInvoiceDueDate() : null;
        String invoiceDueDate4 = model != null ? model.getInvoiceDueDate() : null;
        // Both candidates read the same due date, so the display date is the due date whichever
        // branch is taken.
        String dueDateForDisplay = (invoiceDueDate3 == null || invoiceDueDate3.isEmpty()) ? invoiceDueDate4 : invoiceDueDate3;
        String formattedDate = DateAndTimeUtils.isoToDisplayDate(dueDateForDisplay);
        String invoiceDueDate5 = model != null ? model.getInvoiceDueDate() : null;
        // True only when an amount exists and is below zero; this flag becomes the second element
        // of the status pair in most of the due-date branches.
        boolean isCredit = (model != null ? model.getInvoiceAmount() : null) != null && model.getInvoiceAmount() < ((double) 0);
        Locale localeUS2 = Locale.getDefault();
        // The trailing Z is matched as a literal character, so the time zone is set to UTC
        // explicitly to read the stamp as UTC time.
        SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", localeUS2);
        iso.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date dueDate1 = null;
        // Formatting the UTC instant in the local pattern and parsing it back keeps the instant
        // but drops seconds and milliseconds, so the due time is counted to the minute. On a
        // ParseException dueDate1 stays null and the null check below throws, so only due dates
        // matching the ISO pattern can be mapped.
        try {
            Date utcDate = iso.parse(invoiceDueDate5);
            Locale localeUS3 = Locale.getDefault();
            SimpleDateFormat local = new SimpleDateFormat("dd/M/yyyy - hh:mm a", localeUS3);
            local.setTimeZone(TimeZone.getDefault());
            dueDate1 = local.parse(local.format(utcDate));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Long dueDateMillis = dueDate1 != null ? Long.valueOf(dueDate1.getTime()) : null;
        Intrinsics.checkNotNull(dueDateMillis);
        long dueDateMillis2 = dueDateMillis.longValue();
        long currentTimestamp = System.currentTimeMillis();
        // Differences are taken in seconds and then in whole days, with integer division cutting
        // toward zero: a due time 80 hours ago gives 288000 seconds and daysOverdue 3, and one 100
        // hours ahead gives 360000 seconds and daysUntilDue 4.
        long dateDifference = (currentTimestamp - dueDateMillis2) / 1000;
        long dateDifference2 = (dueDateMillis2 - currentTimestamp) / 1000;
        long daysOverdue = dateDifference / ((long) 86400);
        long daysUntilDue = dateDifference2 / ((long) 86400);
        // Overdue by fewer than eight whole days counts as recent, and due in the future within
        // seven whole days counts as soon; a due time equal to now is neither overdue nor soon.
        boolean isOverdueRecent = dueDateMillis2 < currentTimestamp && daysOverdue < 8;
        boolean isOverdue = dueDateMillis2 < currentTimestamp;
        boolean isDueSoon = dueDateMillis2 > currentTimestamp && daysUntilDue <= 7;
        boolean isToday = DateUtils.isToday(dueDateMillis2);
        Pair<String, Boolean> isHighlightedStatus;
        // The first InvoiceType constant gets a label relative to now, the second gets a paid-on
        // label, and any other ordinal throws. The checks run in a fixed order, with calendar
        // today and yesterday before the day counts. A due time 10 hours ago on the previous local
        // day therefore reads as yesterday rather than as 0 days ago.
        int ordinal = type.ordinal();
        if (ordinal == 0) {
            if (isToday) {
                isHighlightedStatus = new Pair<>(this.resourceProvider.getString(R.string.today), Boolean.valueOf(isCredit));
            } else if (DateUtils.isToday(dueDate1.getTime() + 86400000L)) {
                // due yesterday
                isHighlightedStatus = new Pair<>(this.resourceProvider.getString(R.string.yesterday), Boolean.valueOf(isCredit));
            } else if (isOverdueRecent) {
                // Joins the count with localized words, for example 3, days and ago for a due time
                // 80 hours back.
                isHighlightedStatus = new Pair<>(daysOverdue + " " + this.resourceProvider.getString(R.string.days) + " " + this.resourceProvider.getString(R.string.ago), Boolean.valueOf(isCredit));
            } else if (isOverdue) {
                // Past due by eight whole days or more, which shows the formatted due date itself.
                isHighlightedStatus = new Pair<>(DateAndTimeUtils.isoToDisplayDate(invoiceDueDate5), Boolean.valueOf(isCredit));
            } else if (DateUtils.isToday(dueDate1.getTime() - 86400000L)) {
                // due tomorrow
                isHighlightedStatus = new Pair<>(this.resourceProvider.getString(R.string.tomorrow), Boolean.valueOf(isCredit));
            } else {
                // Future due times beyond tomorrow read as due in N days while within seven whole
                // days (100 hours ahead gives due in 4 days), and otherwise as the formatted date.
                // In this branch the second element is true regardless of isCredit.
                isHighlightedStatus = new Pair<>(isDueSoon ? this.resourceProvider.getString(R.string.due_in) + ' ' + daysUntilDue + ' ' + this.resourceProvider.getString(R.string.days) : DateAndTimeUtils.isoToDisplayDate(invoiceDueDate5), true);
            }
        } else if (ordinal == 1) {
            // Uses the due date as the paid date and sets the flag to true.
            isHighlightedStatus = new Pair<>(this.resourceProvider.getString(R.string.paid_on) + " " + DateAndTimeUtils.isoToDisplayDate(invoiceDueDate5), true);
        } else {
            throw new NoWhenBranchMatchedException();
        }
        String invoiceDate = model != null ? model.getInvoiceDate() : null;
        String invoiceDate2 = model != null ? model.getInvoiceDate() : null;
        String invoiceDueDate6 = model != null ? model.getInvoiceDueDate() : null;
        // The displayed invoice date falls back to the due date when the invoice date is null or
        // empty, while the raw invoiceDate passed on stays unchanged.
        String invoiceDate3 = (invoiceDate2 == null || invoiceDate2.isEmpty()) ? invoiceDueDate6 : invoiceDate2;
        String formattedInvoiceDate = DateAndTimeUtils.isoToDisplayDate(invoiceDate3);
        // Amounts are kept both as numbers and as strings from StringUtils.formatAmount, so the
        // domain object carries the value and its display form.
        Double remainingAmount = model != null ? Double.valueOf(model.getInvoiceRemainingAmount()) : null;
        Double remaining = model != null ? Double.valueOf(model.getInvoiceRemainingAmount()) : null;
        String invoiceRemainingAmount = StringUtils.formatAmount(remaining);
        Integer allowPartialPayment = model != null ? Integer.valueOf(model.getAllowPartialPayment()) : null;
        Double invoiceAmountValue = model != null ? Double.valueOf(model.getInvoiceAmount()) : null;
        Double amount = model != null ? Double.valueOf(model.getInvoiceAmount()) : null;
        String invoiceAmount = StringUtils.formatAmount(amount);
        // Each nested list maps to a new list in response order; a missing list yields an empty
        // list, never null.
        Iterable<InvoicePaymentItemResponseModel> invoicePaymentItemsResponse = model != null ? model.getInvoicePaymentItems() : null;
        ArrayList<InvoicePaymentItem> invoicePaymentItems = new ArrayList<>();
        if (invoicePaymentItemsResponse != null) {
            for (InvoicePaymentItemResponseModel it : invoicePaymentItemsResponse) {
                InvoicePaymentItem paymentItem = new InvoicePaymentItem(it.getPaymentType(), it.getPaymentAmount(), it.getPaymentDate());
                invoicePaymentItems.add(paymentItem);
            }
        }
        Iterable<InvoiceLineItemResponseModel> invoiceLineItemsResponse = model != null ? model.getInvoiceLineItems() : null;
        ArrayList<InvoiceLineItem> invoiceLineItems = new ArrayList<>();
        if (invoiceLineItemsResponse != null) {
            for (InvoiceLineItemResponseModel lineItemResponse : invoiceLineItemsResponse) {
                InvoiceLineItem lineItem = new InvoiceLineItem(lineItemResponse.getDescription(), lineItemResponse.getAmount(), lineItemResponse.getLineId());
                invoiceLineItems.add(lineItem);
            }
        }
        Iterable<InvoicePaidItemResponseModel> paidItemsResponse = model != null ? model.getPaidItems() : null;
        ArrayList<InvoicePaidItem> paidItems = new ArrayList<>();
        if (paidItemsResponse != null) {
            for (InvoicePaidItemResponseModel it2 : paidItemsResponse) {
                InvoicePaidItem paidItem = new InvoicePaidItem(it2.getId(), it2.getItemId(), it2.getStatus());
                paidItems.add(paidItem);
            }
        }
        Integer isSettled = model != null ? Integer.valueOf(model.isSettled()) : null;
        // Without a property item in the response, a PropertyItem is still built, with null fields
        // and an empty last argument.
        PropertyItemResponseModel propertyItem = model != null ? model.getPropertyItem() : null;
        String unitName = propertyItem != null ? propertyItem.getUnit_name() : null;
        String unitId = propertyItem != null ? propertyItem.getUnit_id() : null;
        Integer memberType = propertyItem != null ? Integer.valueOf(propertyItem.getMemberType()) : null;
        String status = propertyItem != null ? propertyItem.getStatus() : null;
        Boolean forSale = propertyItem != null ? Boolean.valueOf(propertyItem.getFor_sale()) : null;
        String startDate = propertyItem != null ? propertyItem.getStartDate() : null;
        String endDate = propertyItem != null ? propertyItem.getEndDate() : null;
        String external_id = propertyItem != null ? propertyItem.getExternal_id() : null;
        // Fields the response does not supply are passed as null, the account id as empty.
        PropertyItem propertyItemMapped = new PropertyItem(unitName, unitId, external_id, memberType, null, status, forSale, startDate, endDate, null, null, "");
        String additionalRemarks = model != null ? model.getAdditionalRemarks() : null;
        String beneficiary_name = model != null ? model.getBeneficiary_name() : null;
        String beneficiary_id = model != null ? model.getBeneficiary_id() : null;
        String last_extract_date = model != null ? model.getLast_extract_date() : null;
        // The extract date is passed both raw and formatted for display.
        String formattedLastExtractDate = DateAndTimeUtils.isoToDisplayDate(model != null ? model.getLast_extract_date() : null);
        return new Invoice(id, invoiceId, invoiceNumber, invoiceDescription2, invoiceDueDate2, formattedDate, isHighlightedStatus, invoiceDate, formattedInvoiceDate, remainingAmount, invoiceRemainingAmount, allowPartialPayment, invoiceAmountValue, invoiceAmount, invoicePaymentItems, invoiceLineItems, paidItems, isSettled, propertyItemMapped, additionalRemarks, beneficiary_name, beneficiary_id, last_extract_date, formattedLastExtractDate);
    }

    /**
     * Pairs the response status with its single invoice, which is mapped through toInvoice.
     */
    public final InvoiceDetails toInvoiceDetails(InvoiceDetailsResponseModel response, InvoiceType invoiceType) {
        Intrinsics.checkNotNullParameter(response, "response");
        Intrinsics.checkNotNullParameter(invoiceType, "invoiceType");
        return new InvoiceDetails(response.getStatus(), toInvoice(response.getInvoice(), invoiceType));
    }

    /**
     * Maps every listed invoice in order with the same type; a null list gives an Invoices holding
     * an empty list.
     */
    public final Invoices toInvoices(InvoicesResponseModel response, InvoiceType invoiceType) {
        Intrinsics.checkNotNullParameter(response, "response");
        Iterable<InvoiceResponseModel> invoicesResponse = response.getInvoices();
        ArrayList<Invoice> invoices = new ArrayList<>();
        if (invoicesResponse != null) {
            for (InvoiceResponseModel model : invoicesResponse) {
                invoices.add(toInvoice(model, invoiceType));
            }
        }
        return new Invoices(invoices);
    }
}
