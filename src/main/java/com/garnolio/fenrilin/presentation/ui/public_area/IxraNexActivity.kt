/*
 * Shows a web page in a WebView, taking the page address from the view model's result and
 * reflecting loading, success and error in a progress bar, a snackbar and an empty-state text. On
 * success it configures the WebView, registers a JavaScript bridge under the view model's
 * interface name, attaches the page client with this activity as its load listener, and only then
 * loads the URL. Through the bridge the page can open links, dial numbers, and change the stored
 * guest flag and saved URL. The view model reads those two values when it is created to decide
 * whether to skip the network request.
 */
package com.garnolio.fenrilin.presentation.ui.public_area

import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import app.ui.ixranex.IxraNexActivityBase
import com.google.android.material.snackbar.Snackbar
import com.garnolio.fenrilin.presentation.ui.splash.SplashActivity
import com.garnolio.fenrilin.utils.Status
import com.garnolio.marsaBaghush.R
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.WebViewBaseBinding
import app.util.StringUtils
import extensions.openLink
import launcher.openActivity

@AndroidEntryPoint
class IxraNexActivity : IxraNexActivityBase(), IxraNexWebClient.PageLoadListener {

    /**
     * Shared with the bridge, so page calls and back handling read and write the same preference
     * helper.
     */
    private val viewModel: IxraNexViewModel by viewModels()
    private var binding: WebViewBaseBinding? = null
    /**
     * These view fields are set only in onCreate, and the listener callbacks below dereference
     * progressBar with !!, so they must not run before onCreate assigns it.
     */
    private var webView: WebView? = null
    private var progressBar: ProgressBar? = null
    private var noDataView: TextView? = null

    /**
     * Called through the PageLoadListener passed to IxraNexWebClient in onCreate.
     */
    override fun pageStarted() {
        progressBar!!.visibility = View.VISIBLE
    }

    /**
     * Both the error and finish callbacks hide the bar, so it does not stay visible after a failed
     * load.
     */
    override fun pageError() {
        progressBar!!.visibility = View.GONE
    }

    override fun pageFinished(url: String?) {
        progressBar!!.visibility = View.GONE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.inflate(this.getLayoutInflater(), R.layout.activity_public_area, null, false)
        binding!!.lifecycleOwner = this
        setContentView(binding!!.root)

        // These lookups run after setContentView, because before that the ids cannot be found.
        webView = findViewById(R.id.webView)
        progressBar = findViewById(R.id.progressBar)
        noDataView = findViewById(R.id.noDataTV)
        // The LiveData starts as null, so the first emission reaches the else branch and changes
        // nothing until a real status arrives.
        viewModel.resultLiveData.observe(this, Observer {
            when (it?.status) {
                Status.SUCCESS -> {
                    // A success without a URL skips the whole setup, leaving the WebView blank and
                    // the progress bar unchanged.
                    val ixraNexUrl = it.data?.ixraNexItemResponseModel?.ixraNexUrl
                    ixraNexUrl?.let { ixraNexUrl ->
                        webView!!.settings.loadsImagesAutomatically = true
                        webView!!.settings.domStorageEnabled = true
                        // JavaScript must be on for the page to reach the bridge methods.
                        webView!!.settings.javaScriptEnabled = true
                        // Registered before loadUrl so the object already exists under the name
                        // "Interface" when the first page runs.
                        webView!!.addJavascriptInterface(
                            WebAppInterface(
                                this,
                                ixraNexUrl
                            ), viewModel.interfaceType
                        )
                        // Set before loadUrl so the first page start already reaches pageStarted.
                        webView!!.webViewClient = IxraNexWebClient(this)
                        webView!!.scrollBarStyle = WebView.SCROLLBARS_INSIDE_OVERLAY
                        webView!!.loadUrl(ixraNexUrl)
                    }
                }
                Status.ERROR, Status.FAILURE -> {
                    progressBar?.visibility = View.GONE
                    // The !! requires every error or failure resource to carry a message.
                    Snackbar.make(
                        binding!!.root,
                        it.message!!,
                        Snackbar.LENGTH_SHORT
                    ).setAction(viewModel.resourceProvider.getString(R.string.okay), null)
                        .show()
                    noDataView?.visibility = View.VISIBLE
                }
                Status.LOADING -> {
                    progressBar?.visibility = View.VISIBLE
                }
                else -> {}
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    // Back navigates inside the page history; a guest user on the home page leaves the screen instead.
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Only acts when there is page history; otherwise default handling applies, which ends in
        // onBackPressed.
        if (keyCode == KeyEvent.KEYCODE_BACK && this.webView?.canGoBack() == true) {
            // For example, a guest whose current URL contains "/home" falls through to super, so
            // onBackPressed closes the task instead of going back in the page.
            if (viewModel.preferenceHelper.isGuestUserLoggIn()) {
                if (this@IxraNexActivity.webView?.url.toString()
                        .contains("/home", ignoreCase = false)
                ) {
                    return super.onKeyDown(keyCode, event)
                }
            }
            this.webView?.goBack()
            return false
        }

        return super.onKeyDown(keyCode, event)
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Guests leave the whole task through finishAffinity rather than returning to an earlier
        // activity.
        if (viewModel.preferenceHelper.isGuestUserLoggIn()) {
            finishAffinity()
        } else {
            super.onBackPressed()
        }
    }

    // Methods callable from the page's JavaScript.
    internal inner class WebAppInterface(private val context: Context, val url: String) {
        @JavascriptInterface
        fun openExternalLink(externalLink: String) {
            context.openLink(externalLink)
        }

        @JavascriptInterface
        fun viewExternalLink(viewLink: String) {
            context.openLink(viewLink)
        }

        @JavascriptInterface
        fun callNumber(number: String) {
            StringUtils.callPhoneNumber(context, number)
        }


        @JavascriptInterface
        fun logout() {
            // Clearing the flag and the saved URL makes the next view model fetch from the
            // repository instead of reusing the stored address.
            viewModel.preferenceHelper.setGuestUserLoggIn(false)
            viewModel.preferenceHelper.saveIxraNexUrl("")
            context.openActivity(SplashActivity::class.java, null, true)
        }

        @JavascriptInterface
        fun webLogin() {
            // For a bridge url U, the saved value is U/home, which also matches the "/home" check
            // in onKeyDown.
            viewModel.preferenceHelper.setGuestUserLoggIn(true)
            viewModel.preferenceHelper.saveIxraNexUrl("$url/home")
        }
    }
}
