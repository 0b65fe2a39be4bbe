/*
 * Walks a card payment from the invoice list to the gateway and back, through BillsRepositoryImpl
 * over a ResidentSession. listing() builds a fresh listing view model and loads both tabs, so each
 * call shows the back end's current state; details() opens one invoice as a due invoice.
 * paymentKey() asks for a key as the pay button does and returns the settled result. openGateway()
 * fetches the key's iframe address and returns the URL the page ends on. The test covers the
 * partial-payment refusal, a declined card, and a card approved through BillsHandlers before the
 * gateway is opened.
 */
package com.garnolio.fenrilin.presentation.ui.bills

import androidx.lifecycle.SavedStateHandle
import backend.BillsHandlers
import bills.InvoiceMapper
import com.garnolio.fenrilin.manager.local.CommunitySettings
import com.garnolio.fenrilin.manager.local.UserUtils
import com.garnolio.fenrilin.network.request.bills.OnlinePaymentRequestModel
import com.garnolio.fenrilin.presentation.ui.bills.details.BillDetailsState
import com.garnolio.fenrilin.presentation.ui.bills.details.BillDetailsViewModel
import com.garnolio.fenrilin.presentation.ui.bills.listing.BillsListingViewModel
import com.garnolio.fenrilin.repository.bills.BillsRepositoryImpl
import com.garnolio.fenrilin.utils.InvoiceType
import com.garnolio.fenrilin.utils.Status
import com.garnolio.fenrilin.domain.bills.PaymentKey
import com.google.gson.JsonParser
import network.Resource
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A unit's invoices due and paid, an invoice's details, and paying it by card. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BillsJobTest {
    private lateinit var s: ResidentSession
    private lateinit var repository: BillsRepositoryImpl

    @Before
    fun setUp() {
        s = ResidentSession()
        // Built from the session's parts, so mapping and error handling see the signed-in
        // resident's preferences.
        repository = BillsRepositoryImpl(s.api, InvoiceMapper(s.prefs, s.resources, s.dates), s.resources, s.network,
            s.errors, s.prefs)
    }

    @After
    fun tearDown() = s.stop()

    private fun listing(): BillsListingViewModel {
        val listing = BillsListingViewModel(s.prefs, UserUtils(s.prefs), s.resources, repository)
        listing.onDueInvoicesClicked()
        // Each tab is loaded and awaited in turn; on time-out that tab's result message is
        // reported.
        s.await({ listing.dueInvoicesResult.value?.message }) { listing.dueInvoices.value != null }
        listing.onPaidInvoicesClicked()
        s.await({ listing.paidInvoicesResult.value?.message }) { listing.paidInvoices.value != null }
        return listing
    }

    /**
     * Invoice id and type arrive through SavedStateHandle, as navigation would pass them.
     */
    private fun details(invoiceId: String) = BillDetailsViewModel(s.prefs, s.resources, repository, s.analytics(),
        SavedStateHandle(mapOf("invoiceID" to invoiceId, "invoiceType" to InvoiceType.DUE)), CommunitySettings(s.prefs))

    /** Asks for a payment key as the pay button does. */
    private fun paymentKey(details: BillDetailsViewModel, amount: String): Resource<PaymentKey> {
        // The request takes the invoice's id and unit from the loaded details, so details must
        // have reached SUCCESS first.
        val invoice = details.invoiceState.value
        // Cleared so the wait below cannot accept the previous key's result.
        details.paymentKeyResult.value = null
        details.onTriggerEvent(BillDetailsState.Error.instance, paymentRequest = OnlinePaymentRequestModel(
            amount = amount, type = "card", id = invoice.invoiceId, unit_id = invoice.propertyItem?.unitId,
            unit_name = invoice.propertyItem?.unitName))
        // Stops on SUCCESS or FAILED and returns either; callers assert which they expect.
        s.await({ details.paymentKeyResult.value?.message }) {
            details.paymentKeyResult.value?.status.let { it == Status.SUCCESS || it == Status.FAILED }
        }
        return details.paymentKeyResult.value!!
    }

    /** Opens the gateway page the key points at, as the payment web view does; answers where it ends. */
    private fun openGateway(key: PaymentKey): String {
        // A plain GET on the key's iframe address; the JSON body's url field holds where the page
        // ends.
        val page = OkHttpClient().newCall(Request.Builder().url(key.iframe!!).build()).execute()
        return JsonParser.parseString(page.body!!.string()).asJsonObject.get("url").asString
    }

    @Test
    fun payAnInvoiceByCardDeclinedThenPaid() {
        val before = listing()
        // Sorted, since the listing's order is not what this checks.
        assertEquals(listOf("INV-2026-0101", "INV-2026-0102"), before.dueInvoices.value!!.mapNotNull { it.invoiceNumber }.sorted())
        assertEquals(listOf("INV-2025-0907"), before.paidInvoices.value!!.map { it.invoiceNumber })

        val water = before.dueInvoices.value!!.first { it.invoiceNumber == "INV-2026-0102" }
        val details = details(water.invoiceId!!)
        s.await({ details.detailsStatus.value }) { details.detailsStatus.value == Status.SUCCESS }
        assertEquals("Water consumption, January", details.invoiceState.value.invoiceDescription)
        assertEquals(320.5, details.invoiceState.value.invoiceRemainingAmount!!, 0.001)

        // This invoice takes no part payment: a smaller amount is refused.
        val partial = paymentKey(details, "100")
        assertEquals(Status.FAILED, partial.status)
        assertEquals("This invoice must be paid in full", partial.message)

        // The gateway stand-in declines: the page lands on success=false and the invoice stays due.
        val declined = openGateway(paymentKey(details, "320.5").data!!)
        // The ampersands on both sides match success as a whole query parameter; the URL is the
        // failure message.
        assertTrue(declined, declined.contains("&success=false&"))
        assertTrue(listing().dueInvoices.value!!.any { it.invoiceNumber == "INV-2026-0102" })

        // Only the test's own approval lets a payment through; the invoice then moves to paid.
        val key = paymentKey(details, "320.5").data!!
        s.backend.part(BillsHandlers::class.java).approveCard(key.paymentToken!!)
        val paid = openGateway(key)
        assertTrue(paid, paid.contains("&success=true&"))
        val after = listing()
        assertEquals(listOf("INV-2026-0101"), after.dueInvoices.value!!.map { it.invoiceNumber })
        assertEquals(listOf("INV-2025-0907", "INV-2026-0102"), after.paidInvoices.value!!.mapNotNull { it.invoiceNumber }.sorted())
    }
}
