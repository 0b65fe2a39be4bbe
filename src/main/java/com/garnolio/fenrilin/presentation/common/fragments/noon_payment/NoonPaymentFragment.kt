/*
 * Shows a payment page in a WebView and turns the payment result it reports into a success or
 * failure dialog. The WebView gets JavaScript and DOM storage and loads the URL from the view
 * model's urlData. NoonPaymentWebViewClient reports page start, finish and error back to the
 * fragment, which toggles the progress bar. A finished URL containing "ischeckoutlandingmode"
 * triggers the view model and starts observing paymentData. The back button and the dialog's OK
 * button share one exit rule: reset to the violations listing when violationNavOption is true,
 * otherwise navigate up.
 */
package com.garnolio.fenrilin.presentation.common.fragments.noon_payment

import android.app.Dialog
import android.os.Bundle
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ProgressBar
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import com.garnolio.fenrilin.presentation.base.BaseFragment
import com.garnolio.fenrilin.utils.PaymentStatus
import com.garnolio.marsaBaghush.R
import app.util.StringUtils
import app.databinding.WebViewBinding
import app.dialog.DialogClickListener
import app.dialog.DialogHelper

class NoonPaymentFragment : BaseFragment() , NoonPaymentWebViewClient.NoonPaymentListener,
    DialogClickListener {
    /**
     * viewModels scopes the view model to this fragment, so urlData and paymentData outlive view
     * re-creation.
     */
    private val viewModel by viewModels<NoonPaymentViewModel>()
    private lateinit var binding: WebViewBinding
    private lateinit var progressBar: ProgressBar
    private lateinit var webView: WebView
    var orderId: String? = null
    var errorMessage: String? = null
    var paymentStatus: PaymentStatus? = null
    var errorCodeText: String? = null
    /**
     * Reset in onViewCreated because LiveData drops observers bound to a destroyed
     * viewLifecycleOwner, so each new view must register again.
     */
    private var paymentObserved = false


    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, state: Bundle?): View {
        // lifecycleOwner ties binding expressions to the view lifecycle rather than the
        // fragment's.
        binding = WebViewBinding.inflate(layoutInflater).also {
            it.lifecycleOwner = viewLifecycleOwner
        }
        return binding.root
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        progressBar = binding.progressBar
        webView = binding.webView
        paymentObserved = false
        webView.settings.apply {
            loadsImagesAutomatically = true
            domStorageEnabled = true
            javaScriptEnabled = true

        }
        // Passing this fragment as the listener routes page events to onPageLoadStarted,
        // onPageLoadFinished and onError.
        webView.webViewClient = NoonPaymentWebViewClient(this)
        webView.scrollBarStyle = WebView.SCROLLBARS_INSIDE_OVERLAY

        // A null urlData value becomes the string "null" through toString before it is loaded.
        webView.loadUrl(viewModel.urlData.value.toString())

        // The callback is enabled from the start, so it replaces the default back action while the
        // view is active.
        val callback: OnBackPressedCallback =
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // Comparing with true treats a null flag as false, which selects navigateUp.
                    if(viewModel.violationNavOption == true){
                        // An inclusive popUpTo clears the listing entry and everything above it,
                        // so the stack ends with a single listing.
                        findNavController().navigate(
                            R.id.navigation_brisavan_violations_listing,
                            null,
                            NavOptions.Builder()
                                .setPopUpTo(R.id.navigation_brisavan_violations_listing, true).build(),
                        )
                    }else{
                        findNavController().navigateUp()
                    }

                }
            }

        // Registering with viewLifecycleOwner removes the callback when the view is destroyed, so
        // re-created views do not stack callbacks.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)
    }

    companion object {
        private const val DEFAULT_CODE = 0
    }

    override fun onPageLoadStarted() {
        progressBar.visibility = View.VISIBLE
    }

    override fun onError() {
        progressBar.visibility = View.GONE
    }

    override fun onPageLoadFinished(url: String?) {
        progressBar.visibility = View.GONE

        // The match ignores case, so a URL carrying "IsCheckoutLandingMode" also counts.
        if (url != null && url.contains("ischeckoutlandingmode", true)) {
            // The trigger fires on every landing load; the guard below only skips registering a
            // second observer.
            viewModel.onTriggerEvent()
            // The observer is added only once per view, so repeated loads do not stack observers.
            if (paymentObserved) return
            paymentObserved = true
            viewModel.paymentData.observe(viewLifecycleOwner, Observer {
                if (viewModel.paymentData.value != null) {
                    // A missing order id becomes the text "null", which then appears in the dialog
                    // message.
                    orderId =
                        viewModel.paymentData.value?.paymentResult?.paymentOrder?.id.toString()
                    // The status is null when the status string matches no PaymentStatus
                    // constant, including the string "null" that toString gives for a missing status.
                    paymentStatus = PaymentStatus.values().firstOrNull {
                        it.name == viewModel.paymentData.value?.paymentResult?.paymentOrder?.status.toString()
                    }
                    // A missing error code becomes "null", which is not "0", so a completed
                    // payment without a code shows no dialog.
                    errorCodeText =
                        viewModel.paymentData.value?.paymentResult?.paymentOrder?.errorCode.toString()
                    errorMessage =
                        viewModel.paymentData.value?.paymentResult?.paymentOrder?.errorMessage.toString()
                    val title: String
                    val content: Spanned
                    // Only COMPLETED and FAILED produce a dialog; any other status, or null,
                    // returns silently.
                    when (paymentStatus) {
                        PaymentStatus.COMPLETED -> {
                            title =
                                getString(R.string.utilities_pay_amount_dialog_success_title)
                            content = StringUtils.formatHtml(
                                getString(R.string.utilities_pay_amount_dialog_msg),
                                orderId + System.getProperty("line.separator"),
                                getString(R.string.utilities_pay_amount_dialog_success_msg)
                            )
                            // A completed payment is only reported when the error code is "0"
                            if (!errorCodeText.equals("0")) return@Observer
                        }
                        // The failure text puts the reason label before errorMessage, which reads
                        // "null" when no message was sent.
                        PaymentStatus.FAILED -> {
                            title =
                                getString(R.string.utilities_pay_amount_dialog_fail_title)
                            content = StringUtils.formatHtml(
                                getString(R.string.utilities_pay_amount_dialog_msg),
                                orderId,
                                getString(R.string.utilities_pay_amount_dialog_fail_msg) + System.getProperty(
                                    "line.separator"
                                ) +
                                        getString(R.string.utilities_pay_amount_dialog_fail_msg_reason) +
                                        errorMessage
                            )
                        }

                        else -> return@Observer
                    }

                    // The shared helper instance is created on first use and reused afterwards.
                    if (DialogHelper.instance == null) {
                        DialogHelper.instance = DialogHelper()
                    }
                    // Dialog id 1 is the value onPositiveClick checks before leaving this screen.
                    DialogHelper.instance?.bindAndShow(
                        title,
                        "",
                        content,
                        getString(R.string.okay),
                        getString(R.string.cancel),
                        requireContext(),
                        1,
                        false,
                        this,
                        false,
                        true
                    )
                }
            })
        }
    }

    /**
     * The dialog is dismissed first; only id 1 then leaves, by the same rule the back callback
     * uses.
     */
    override fun onPositiveClick(dialog: Dialog, dialogId: Int) {
        dialog.dismiss()
        if (dialogId == 1) {
            if(viewModel.violationNavOption == true){
                findNavController().navigate(
                    R.id.navigation_brisavan_violations_listing,
                    null,
                    NavOptions.Builder()
                        .setPopUpTo(R.id.navigation_brisavan_violations_listing, true).build()
                )
            }else{
                findNavController().navigateUp()
            }

        }
    }
    /**
     * Cancel only closes the dialog and keeps the user on the payment page.
     */
    override fun onNegativeClick(dialog: Dialog, dialogId: Int) {
        dialog.dismiss()
    }

}
