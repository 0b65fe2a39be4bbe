/*
 * Hosts a payment page in a WebView and turns the page's final url into a result dialog and an
 * activity result. onCreate reads the url from the "args" extra and loads it with a
 * PaymentWebViewClient that reports back through this activity's listener methods. onPageFinished4
 * parses the id and txn_response_code query values into the view model, maps the code to title,
 * reason and message strings, and shows a dialog with request id 1. Confirming that dialog
 * finishes the activity, with RESULT_CANCELED when a reason is stored in emailInput and RESULT_OK
 * otherwise.
 */
package com.garnolio.fenrilin.presentation.common.activities.valu_payment

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.text.Spanned
import android.view.View
import android.webkit.WebView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.viewModels
import app.databinding.WebViewBindingBase
import app.dialog.DialogClickListener
import app.dialog.DialogHelper
import app.util.StringUtils
import com.garnolio.fenrilin.presentation.base.BaseActivity
import com.garnolio.marsaBaghush.R
import payment.PaymentWebChromeClient

/**
 * Acts as its own dialog listener and page listener, so the outcomes of both the web flow and the
 * dialog come back to this one instance.
 */
class ValuPaymentActivity : BaseActivity(), DialogClickListener, PaymentWebViewClient.PaymentPageListener {

    /**
     * All parsed values and dialog texts live in the view model: amountInput holds the id,
     * phoneInput the response code, emailInput the failure reason, referenceInput the dialog title
     * and errorMessage the dialog body.
     */
    private val viewModel: ValuPaymentViewModel by viewModels()

    /**
     * Cleared in onDestroy. The view fields below are assigned only in onCreate, and the page
     * callbacks dereference progressBar with !!, so those callbacks require onCreate to have run
     * first.
     */
    private var binding: WebViewBindingBase? = null
    private var webView: WebView? = null
    private var progressBar: ProgressBar? = null
    private var emptyText: TextView? = null

    /**
     * Stays empty when the intent has no "args" string, which makes onCreate show the empty view
     * instead of loading a page.
     */
    private var url = ""

    override fun onPositiveClick(dialog: Dialog, requestId: Int) {
        dialog.dismiss()

        // Only request id 1, the id passed to bindAndShow in onPageFinished4, ends the activity;
        // any other id just dismisses the dialog.
        when (requestId) {
            1 -> {
                // The error reason is only set when the payment failed
                if (viewModel.emailInput.value.isNotEmpty()) {
                    // Every response-code branch in onPageFinished4 except the one for 101 writes
                    // a reason into emailInput, so a 101 result reaches RESULT_OK here.
                    setResult(Activity.RESULT_CANCELED)
                }
                else {
                    setResult(Activity.RESULT_OK)
                }

                finish()
            }
        }
    }

    /**
     * Dismissing leaves the activity open on the payment page.
     */
    override fun onNegativeClick(dialog: Dialog, requestId: Int) {
        dialog.dismiss()
    }

    /**
     * Hidden again by onPageFinished4 or onLoadError.
     */
    override fun showLoading() {
        progressBar!!.visibility = View.VISIBLE
    }

    /**
     * Hides the spinner, extracts the id and response code from the finished page's url, and shows
     * a dialog only when a response code is present. If value is null, the values left in
     * amountInput and phoneInput by an earlier call are used again.
     */
    override fun onPageFinished4(value: String?) {
        progressBar!!.visibility = View.GONE

        // Read the transaction id and the response code from the returned url
        value?.let {
            // Each value is the text after the first "id=" or "txn_response_code=" up to the next
            // "&", and it is empty when no "&" follows. For example,
            // "...?id=42&txn_response_code=103&lang=en" gives "42" and "103", while a url ending
            // in "txn_response_code=103" gives an empty code.
            val reference = it.substringAfter("id=", "").substringBefore("&", "")
            viewModel.amountInput.value = reference
            val responseCode = it.substringAfter("txn_response_code=", "").substringBefore("&", "")
            viewModel.phoneInput.value = responseCode
        }

        // An empty code skips the dialog entirely, so the user stays on the page.
        if (viewModel.phoneInput.value.isNotEmpty()) {
            val responseCode = viewModel.phoneInput.value

            val getErrorMsg: Spanned

            // This branch builds the body from the success resources and appends a line separator
            // after the id. Unlike every other branch, it leaves emailInput unchanged.
            if (responseCode == "101") {
                getErrorMsg = StringUtils.buildHtml(viewModel.resourceProvider.getString(R.string.utilities_pay_amount_dialog_msg), viewModel.amountInput.value + System.getProperty("line.separator"), viewModel.resourceProvider.getString(R.string.utilities_pay_amount_dialog_success_msg))
                viewModel.referenceInput.value = viewModel.resourceProvider.getString(R.string.utilities_pay_amount_dialog_success_title)
                viewModel.errorMessage.value = getErrorMsg
            }
            else if (responseCode == "103") {
                viewModel.emailInput.value = viewModel.resourceProvider.getString(R.string.transaction_rejected)
                viewModel.referenceInput.value = viewModel.resourceProvider.getString(R.string.utilities_pay_amount_dialog_fail_title)
                viewModel.errorMessage.value = StringUtils.buildHtml(viewModel.resourceProvider.getString(R.string.utilities_pay_amount_dialog_msg), viewModel.amountInput.value, viewModel.resourceProvider.getString(R.string.utilities_pay_amount_dialog_fail_msg) + System.getProperty("line.separator") + viewModel.resourceProvider.getString(R.string.utilities_pay_amount_dialog_fail_msg_reason) + viewModel.emailInput.value)
            }
            else if (responseCode == "104") {
                viewModel.emailInput.value = viewModel.resourceProvider.getString(R.string.invalid_otp)
                viewModel.referenceInput.value = viewModel.resourceProvider.getString(R.string.utilities_pay_amount_dialog_fail_title)
                viewModel.errorMessage.value = StringUtils.buildHtml(viewModel.resourceProvider.getString(R.string.utilities_pay_amount_dialog_msg), viewModel.amountInput.value, viewModel.resourceProvider.getString(R.string.utilities_pay_amount_dialog_fail_msg) + System.getProperty("line.separator") + viewModel.resourceProvider.getString(R.string.utilities_pay_amount_dialog_fail_msg_reason) + viewModel.emailInput.value)
            }
            else if (responseCode == "113") {
                viewModel.emailInput.value = viewModel.resourceProvider.getString(R.string.invalid_purchase)
                viewModel.referenceInput.value = viewModel.resourceProvider.getString(R.string.utilities_pay_amount_dialog_fail_title)
                viewModel.errorMessage.value = StringUtils.buildHtml(viewModel.resourceProvider.getString(R.string.utilities_pay_amount_dialog_msg), viewModel.amountInput.value, viewModel.resourceProvider.getString(R.string.utilities_pay_amount_dialog_fail_msg) + System.getProperty("line.separator") + viewModel.resourceProvider.getString(R.string.utilities_pay_amount_dialog_fail_msg_reason) + viewModel.emailInput.value)
            }
            else if (responseCode == "114") {
                viewModel.emailInput.value = viewModel.resourceProvider.getString(R.string.exceed_number_monthly_installment)
                viewModel.referenceInput.value = viewModel.resourceProvider.getString(R.string.utilities_pay_amount_dialog_fail_title)
                viewModel.errorMessage.value = StringUtils.buildHtml(viewModel.resourceProvider.getString(R.string.utilities_pay_amount_dialog_msg), viewModel.amountInput.value, viewModel.resourceProvider.getString(R.string.utilities_pay_amount_dialog_fail_msg) + System.getProperty("line.separator") + viewModel.resourceProvider.getString(R.string.utilities_pay_amount_dialog_fail_msg_reason) + viewModel.emailInput.value)
            }
            else if (responseCode == "115") {
                viewModel.emailInput.value = viewModel.resourceProvider.getString(R.string.expired_otp)
                viewModel.referenceInput.value = viewModel.resourceProvider.getString(R.string.utilities_pay_amount_dialog_fail_title)
                viewModel.errorMessage.value = StringUtils.buildHtml(viewModel.resourceProvider.getString(R.string.utilities_pay_amount_dialog_msg), viewModel.amountInput.value, viewModel.resourceProvider.getString(R.string.utilities_pay_amount_dialog_fail_msg) + System.getProperty("line.separator") + viewModel.resourceProvider.getString(R.string.utilities_pay_amount_dialog_fail_msg_reason) + viewModel.emailInput.value)
            }
            else if (responseCode == "ERR_101") {
                viewModel.emailInput.value = viewModel.resourceProvider.getString(R.string.error_occurred)
                viewModel.referenceInput.value = viewModel.resourceProvider.getString(R.string.utilities_pay_amount_dialog_fail_title)
                viewModel.errorMessage.value = StringUtils.buildHtml(viewModel.resourceProvider.getString(R.string.utilities_pay_amount_dialog_msg), viewModel.amountInput.value, viewModel.resourceProvider.getString(R.string.utilities_pay_amount_dialog_fail_msg) + System.getProperty("line.separator") + viewModel.resourceProvider.getString(R.string.utilities_pay_amount_dialog_fail_msg_reason) + viewModel.emailInput.value)
            }
            else if (responseCode == "ERR_102") {
                viewModel.emailInput.value = viewModel.resourceProvider.getString(R.string.no_merchant_permission)
                viewModel.referenceInput.value = viewModel.resourceProvider.getString(R.string.utilities_pay_amount_dialog_fail_title)
                viewModel.errorMessage.value = StringUtils.buildHtml(viewModel.resourceProvider.getString(R.string.utilities_pay_amount_dialog_msg), viewModel.amountInput.value, viewModel.resourceProvider.getString(R.string.utilities_pay_amount_dialog_fail_msg) + System.getProperty("line.separator") + viewModel.resourceProvider.getString(R.string.utilities_pay_amount_dialog_fail_msg_reason) + viewModel.emailInput.value)
            }
            else if (responseCode == "ERR_104") {
                viewModel.emailInput.value = viewModel.resourceProvider.getString(R.string.invalid_operation)
                viewModel.referenceInput.value = viewModel.resourceProvider.getString(R.string.utilities_pay_amount_dialog_fail_title)
                viewModel.errorMessage.value = StringUtils.buildHtml(viewModel.resourceProvider.getString(R.string.utilities_pay_amount_dialog_msg), viewModel.amountInput.value, viewModel.resourceProvider.getString(R.string.utilities_pay_amount_dialog_fail_msg) + System.getProperty("line.separator") + viewModel.resourceProvider.getString(R.string.utilities_pay_amount_dialog_fail_msg_reason) + viewModel.emailInput.value)
            }
            else if (responseCode == "ERR_106") {
                viewModel.emailInput.value = viewModel.resourceProvider.getString(R.string.no_sufficient_valu)
                viewModel.referenceInput.value = viewModel.resourceProvider.getString(R.string.utilities_pay_amount_dialog_fail_title)
                viewModel.errorMessage.value = StringUtils.buildHtml(viewModel.resourceProvider.getString(R.string.utilities_pay_amount_dialog_msg), viewModel.amountInput.value, viewModel.resourceProvider.getString(R.string.utilities_pay_amount_dialog_fail_msg) + System.getProperty("line.separator") + viewModel.resourceProvider.getString(R.string.utilities_pay_amount_dialog_fail_msg_reason) + viewModel.emailInput.value)
            }

            // For a code that matches none of the branches, nothing new is assigned, so a dialog
            // appears only if errorMessage already holds a value. Request id 1 ties the positive
            // button to the finishing logic in onPositiveClick.
            viewModel.errorMessage.value?.let {
                var title = viewModel.referenceInput.value
                DialogHelper.getInstance().bindAndShow(title, "", it, resources.getString(R.string.okay), resources.getString(R.string.cancel), this@ValuPaymentActivity, 1, false, this@ValuPaymentActivity, false, true)
            }
        }
    }

    /**
     * Only hides the spinner; no dialog or result is produced, so the activity stays open.
     */
    override fun onLoadError() {
        progressBar!!.visibility = View.GONE
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the binding reference, while the webView, progressBar and emptyText fields keep
        // theirs.
        binding = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Setting the lifecycle owner lets bound observable data in the layout follow this
        // activity's lifecycle.
        binding = WebViewBindingBase.inflate(layoutInflater).apply { lifecycleOwner = this@ValuPaymentActivity }

        binding?.let { binding ->
            setContentView(binding.root)
            setSupportActionBar(binding.toolbar)

            supportActionBar?.setDisplayHomeAsUpEnabled(true)

            StringUtils.tintNavigationIcon(binding.toolbar, getColor(R.color.navigation_up_color)) // Set toolbar navigation icon color

            // A missing intent or extra yields an empty url, which selects the empty-view branch
            // below.
            this.url = intent?.extras?.getString("args") ?: ""

            val valuTitle = getString(R.string.web_payment)
            binding.primaryText.text = valuTitle

            progressBar = binding.progressBar
            webView = binding.webView

            emptyText = binding.secondaryText

            // Show the empty view if url is empty
            if (url.isEmpty()) {
                emptyText?.visibility = View.VISIBLE
                progressBar?.visibility = View.GONE
            }
            else {
                // The web view client is attached before loadUrl, so the very first load already
                // reports to this activity's listener methods. JavaScript and DOM storage are
                // enabled for the page.
                webView!!.settings.loadsImagesAutomatically = true
                webView!!.settings.domStorageEnabled = true
                webView!!.settings.javaScriptEnabled = true
                webView!!.webViewClient = PaymentWebViewClient(this@ValuPaymentActivity)
                webView!!.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY)
                webView!!.loadUrl(url)
                webView!!.webChromeClient = PaymentWebChromeClient()
            }
        }
    }

    /**
     * Routes the toolbar up arrow through the back dispatcher, so it behaves like a back press and
     * leaves the activity without setting a result.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressedDispatcher.onBackPressed()
        return super.onSupportNavigateUp()
    }
}
