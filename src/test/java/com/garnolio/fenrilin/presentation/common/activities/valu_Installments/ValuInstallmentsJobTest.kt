/*
 * Pays one invoice in valU instalments from start to finish. Four view models share one
 * JalviRexRepositoryImpl: UserNumberVerificationViewModel checks the mobile,
 * InstallmentPlansViewModel lists the tenures and starts the order,
 * ValuAuthenticationCodeViewModel checks the OTP, and ReceiptViewModel shows the receipt. Each
 * step hands its output to the next through a SavedStateHandle, so the calls must run in this
 * order. The plans need the installment data and request body from verification, and the code step
 * needs the transaction id that the plans step emits. The last check reads the due invoices from
 * the API to confirm the invoice was settled.
 */
package com.garnolio.fenrilin.presentation.common.activities.valu_Installments

import androidx.lifecycle.SavedStateHandle
import app.jalvirex.InstallmentEvent
import app.valu.mapper.ValuResponseMapper
import backend.BillsHandlers
import com.garnolio.fenrilin.domain.common.ValuTransactionData
import com.garnolio.fenrilin.manager.local.CommunitySettings
import com.garnolio.fenrilin.manager.local.FinancialBlockSettings
import com.garnolio.fenrilin.network.request.valu_installments.AuthenticationRequestBody
import com.garnolio.fenrilin.network.request.valu_installments.InitiateOrderRequestBody
import com.garnolio.fenrilin.presentation.common.activities.valu_Installments.authentication_code.ValidateAuthenticationCodeRequest
import com.garnolio.fenrilin.presentation.common.activities.valu_Installments.authentication_code.ValuAuthenticationCodeViewModel
import com.garnolio.fenrilin.presentation.common.activities.valu_Installments.installment_plans.InstallmentPlansViewModel
import com.garnolio.fenrilin.presentation.common.activities.valu_Installments.receipt.ReceiptViewModel
import com.garnolio.fenrilin.presentation.common.activities.valu_Installments.user_verification.UserNumberVerificationViewModel
import com.garnolio.fenrilin.presentation.ui.bills.ResidentSession
import com.garnolio.fenrilin.repository.valu_installments.JalviRexRepositoryImpl
import com.garnolio.fenrilin.utils.Status
import com.garnolio.marsaBaghush.R
import com.google.gson.Gson
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Paying an invoice in valU instalments — eligibility by mobile, a plan, the code, the receipt. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ValuInstallmentsJobTest {
    private lateinit var s: ResidentSession
    private lateinit var repository: JalviRexRepositoryImpl
    /**
     * The invoice id is sent in payload_data and later searched for among the due invoices, so
     * both uses must hold the same id.
     */
    private val invoiceId = "65b2a0c2e4b0a1b2c3d4f101"

    @Before
    fun setUp() {
        s = ResidentSession()
        // The repository is rebuilt in setUp, so each test gets a new repository over the new
        // ResidentSession's members; the mapper is given resources and dates.
        repository = JalviRexRepositoryImpl(s.api, ValuResponseMapper(s.resources, s.dates), s.resources, s.network, s.errors)
    }

    @After
    fun tearDown() = s.stop()

    /**
     * Builds the verification screen from the first active property and an invoice payload of
     * 4500, both serialised with Gson because the saved state holds them as JSON strings. It then
     * fires the number check.
     */
    private fun verification(mobile: String): UserNumberVerificationViewModel {
        val property = s.prefs.getMyActiveProperties().first()
        val vm = UserNumberVerificationViewModel(s.prefs, s.resources, CommunitySettings(s.prefs), FinancialBlockSettings(s.prefs),
            repository, SavedStateHandle(mapOf("property" to Gson().toJson(property),
                "payload_data" to Gson().toJson(ValuTransactionData(amount = "4500", invoiceType = "invoice", id = invoiceId)))))
        vm.phoneNumber.value = mobile
        vm.onTriggerEvent(InstallmentEvent.CheckUserNumberEvent.INSTANCE, vm.buildRequestBody())
        // The wait ends on either outcome, so one helper serves both a known and an unknown
        // mobile; waiting for data alone would time out for the unknown one.
        s.await({ vm.status.value }) { vm.installmentData.value != null || vm.isNotRegistered.value }
        return vm
    }

    /**
     * Checks an OTP by calling ValidateAuthenticationCodeRequest directly inside runBlocking, then
     * waits until the status is final, SUCCESS or FAILED. The view model is returned so the caller
     * can read its receipt.
     */
    private fun code(transactionId: String, otp: String): ValuAuthenticationCodeViewModel {
        val vm = ValuAuthenticationCodeViewModel(s.prefs, repository, s.resources, SavedStateHandle(mapOf("installment_id" to transactionId)))
        runBlocking { ValidateAuthenticationCodeRequest(vm, AuthenticationRequestBody(id = transactionId, oTP = otp))() }
        s.await({ vm.status.value }) { vm.status.value == Status.SUCCESS || vm.status.value == Status.FAILED }
        return vm
    }

    @Test
    fun payAnInvoiceInValuInstalments() {
        // A mobile valU doesn't know is told so.
        val stranger = verification("+201009999999")
        assertTrue(stranger.isNotRegistered.value)
        assertEquals(s.resources.getString(R.string.valu_installments_check_phone_number_not_register), stranger.notRegisteredMessage.value)

        val owner = verification("+201001234567")
        val plans = InstallmentPlansViewModel(s.prefs, s.resources, CommunitySettings(s.prefs), FinancialBlockSettings(s.prefs),
            repository, SavedStateHandle(mapOf("valu_installment_data" to owner.installmentData.value,
                "valu_bnpl_data" to owner.buildRequestBody())))
        // Worked example: the 12-month plan's emi of 375 times 12 months gives 4500, the amount in
        // the payload.
        assertEquals(listOf(6, 12, 24), plans.tenures.map { it.tenorMonth })
        val twelve = plans.tenures.first { it.tenorMonth == 12 }
        assertEquals(375, twelve.emi)

        // The order id comes from the first product of the first payment option in the
        // verification result; each !! fails the test at once if a level is missing.
        val orderId = owner.installmentData.value!!.valuInstallmentResultModel!!.valuInstallmentPaymentOptionModels!![0]
            .valuInstallmentPaymentOptionDataModel!!.valuInstallmentProductModelList!![0].orderId
        var transactionId: String? = null
        // observeForever needs no lifecycle owner; the transaction id arrives only through this
        // LiveData, and the wait below checks for it.
        plans.submitResultEvent.observeForever { transactionId = it }
        plans.onTriggerEvent(InstallmentEvent.InitiateInstallmentEvent.INSTANCE,
            InitiateOrderRequestBody(id = orderId, tenorMonth = "12", emi = twelve.emi.toString()))
        s.await({ plans.status.value }) { transactionId != null }

        // The code the back end issued for this transaction is read straight from BillsHandlers
        // instead of from an SMS.
        val sms = s.backend.part(BillsHandlers::class.java).valuCode(transactionId!!)!!
        // A wrong code is refused and no receipt is shown.
        val wrong = code(transactionId!!, if (sms == "000000") "111111" else "000000")
        assertEquals(Status.FAILED, wrong.status.value)
        assertNull(wrong.receiptData.value)

        // The right code: the valU stand-in declines unless the test approved the transaction.
        assertNull(code(transactionId!!, sms).receiptData.value)
        // Approval is recorded only after the first correct attempt, so the same code succeeds on
        // the next try and gives a receipt.
        s.backend.part(BillsHandlers::class.java).approveValu(transactionId!!)
        val approved = code(transactionId!!, sms)
        val receipt = approved.receiptData.value!!
        assertEquals("12", receipt.valuAuthReceiptAdditionalDataModel!!.purchaseData!!.tenure)

        val receiptScreen = ReceiptViewModel(s.prefs, s.resources, CommunitySettings(s.prefs), FinancialBlockSettings(s.prefs),
            SavedStateHandle(mapOf("receipt_data" to receipt)))
        // The loan number is "LN" followed by the transaction id; for example, transaction T1
        // gives LNT1.
        assertEquals("LN" + transactionId, receiptScreen.receiptData.value!!.valuAuthReceiptAdditionalDataModel!!.purchaseData!!.loanNumber)

        // The invoice is settled.
        val due = runBlocking { s.api.getDueInvoices(s.unitId, "0") }
        // Passes only if the paid invoice no longer appears among the unit's due invoices.
        assertTrue(due.invoices!!.none { it.invoiceId == invoiceId })
    }
}
