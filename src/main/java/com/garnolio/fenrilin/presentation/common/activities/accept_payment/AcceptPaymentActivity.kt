/*
 * Shows the payment page whose address arrives in the launching intent's "args" extra in a
 * WebView, and turns the page's outcome into an activity result. Page callbacks show and hide the
 * progress bar. When a finished page's address carries a success= value, its id= and success=
 * values are stored in the view model, a titled message is built and a dialog is shown. Confirming
 * that dialog (flag 1) sets RESULT_OK only when success was "true", then finishes the activity.
 */
package com.garnolio.fenrilin.presentation.common.activities.accept_payment

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.text.Spanned
import android.view.View
import android.webkit.WebView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.viewModels
import com.garnolio.fenrilin.presentation.base.BaseActivity
import com.garnolio.marsaBaghush.R
import app.databinding.WebViewBindingBase
import app.dialog.DialogClickListener
import app.dialog.DialogHelper
import app.util.StringUtils
import web.AlertWebChromeClient

class AcceptPaymentActivity : BaseActivity(), WebPageCallbacks.PageStateListener,
    DialogClickListener {
    private var binding: WebViewBindingBase? = null

    private var webView: WebView? = null
    private var progressBar: ProgressBar? = null
    private var emptyMessageView: TextView? = null

    val viewModel by viewModels<AcceptPaymentViewModel>()

    var url = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = WebViewBindingBase.inflate(layoutInflater)
        binding?.lifecycleOwner = this
        // This non-null local copy shadows the field for the rest of onCreate.
        val binding = binding!!

        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        StringUtils.setNavigationIconColor(
            binding.toolbar, getColor(R.color.navigation_up_color)
        )

        val bundle = intent?.extras
        // toString turns an absent extra into the text "null", so only an explicitly empty string
        // reaches the empty branch below.
        url = bundle?.getString("args").toString()

        val title = getString(R.string.web_payment)
        binding.primaryText.text = title

        progressBar = binding.progressBar
        webView = binding.webView
        emptyMessageView = binding.secondaryText

        // With no address, the secondary text is shown, the progress bar is hidden and no page is
        // loaded, so none of the page callbacks run.
        if (url.isEmpty()) {
            emptyMessageView?.visibility = View.VISIBLE
            progressBar?.visibility = View.GONE
        } else {
            webView!!.settings.loadsImagesAutomatically = true
            webView!!.settings.domStorageEnabled = true
            webView!!.settings.javaScriptEnabled = true

            // The client is given this activity, which implements its PageStateListener, so page
            // events reach the three overrides below.
            val webViewClient = WebPageCallbacks(this)
            webView!!.webViewClient = webViewClient
            webView!!.scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY
            webView!!.loadUrl(url)

            webView!!.webChromeClient = AlertWebChromeClient()
        }
    }

    override fun onPageStarted2() {
        progressBar!!.visibility = View.VISIBLE

    }

    override fun onPageFinished2(pageReference: String?) {
        progressBar!!.visibility = View.GONE

        // For an address ending "?id=42&success=true", paymentUrl becomes "42" and paymentFileName
        // becomes "true". A missing key yields "" through the empty default, and a null address
        // leaves both values as they were.
        pageReference?.let { it ->
            viewModel.paymentUrl.value = it.substringAfter("id=", "").substringBefore("&", "")
            viewModel.paymentFileName.value =
                it.substringAfter("success=", "").substringBefore("&", "")
        }

        // Pages whose address has no success= value leave paymentFileName empty and show no
        // dialog.
        if (viewModel.paymentFileName.value.isNotEmpty()) {

            val isSuccess = viewModel.paymentFileName.value == "true"

            val message = viewModel.paymentUrl
            val resourceProvider = viewModel.resourceProvider

            val resultMsg: Spanned
            val resultTitle: String

            // On success the line separator follows the id, and on failure it follows the fail
            // text, so the line break sits in a different place in each message.
            if (isSuccess) {
                resultTitle =
                    resourceProvider.getString(R.string.utilities_pay_amount_dialog_success_title)
                resultMsg = StringUtils.formatMessage(
                    resourceProvider.getString(R.string.utilities_pay_amount_dialog_msg),
                    message.value + System.getProperty("line.separator"),
                    resourceProvider.getString(R.string.utilities_pay_amount_dialog_success_msg),
                )
            } else {
                resultTitle =
                    resourceProvider.getString(R.string.utilities_pay_amount_dialog_fail_title)
                resultMsg = StringUtils.formatMessage(
                    resourceProvider.getString(R.string.utilities_pay_amount_dialog_msg),
                    message.value,
                    resourceProvider.getString(R.string.utilities_pay_amount_dialog_fail_msg) +
                            System.getProperty("line.separator")
                )
            }

            viewModel.paymentNote.value = resultTitle
            viewModel.paymentStatus.value = resultMsg

            // Only a non-null status opens the dialog, titled with the note stored just above.
            viewModel.paymentStatus.value?.let { message ->
                val title = viewModel.paymentNote.value
                DialogHelper.getInstance()?.let {
                    val ok = resources.getString(R.string.okay)
                    val cancel = resources.getString(R.string.cancel)
                    // Flag 1 routes the positive click to the branch in onPositiveClick, and this
                    // activity is passed as the click listener.
                    it.bindAndShow(
                        title,
                        "",
                        message,
                        ok,
                        cancel,
                        this,
                        1,
                        false,
                        this,
                        false,
                        true
                    )
                }
            }
        }
    }

    override fun onPageError() {
        progressBar!!.visibility = View.GONE
    }

    override fun onPositiveClick(dialog: Dialog, flag: Int) {
        dialog.dismiss()
        when (flag) {
            1 -> {
                // The result is read again from paymentFileName, so it reflects the most recent
                // finished page.
                val success = viewModel.paymentFileName.value == "true"
                setResult(if (success) Activity.RESULT_OK else Activity.RESULT_CANCELED)
                finish()
            }
        }
    }

    override fun onNegativeClick(dialog: Dialog, flag: Int) {
        // Cancelling only closes the dialog. The activity stays open and no result is set.
        dialog.dismiss()
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    override fun onSupportNavigateUp(): Boolean {
        // Up navigation is handled the same way as the back button.
        onBackPressedDispatcher.onBackPressed()
        return super.onSupportNavigateUp()
    }
}
