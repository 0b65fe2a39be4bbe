/*
 * Shows a contact-us button above a WebView that loads the URL held in mUrl, and reports each
 * load's progress through apiStatus. One remembered WebViewClient survives recomposition, and its
 * hasError flag links its callbacks. A page start resets the flag and reports LOADING. An error
 * sets the flag and reports FAILED. A finished page reports SUCCESS only when no error came during
 * that load.
 */
package com.garnolio.fenrilin.presentation.ui.help_center.views

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.garnolio.fenrilin.presentation.components.button.SolidOutlinedButton
import com.garnolio.fenrilin.utils.Status
import com.garnolio.marsaBaghush.R
import windowsize.rememberWindowInfo

@SuppressLint("SetJavaScriptEnabled")
@Composable
fun HelpCenterView(
    mUrl: MutableState<String>,
    navigateToContactUsFragment: () -> Unit,
    apiStatus: (Status) -> Unit
) {

        // The returned window info is not used in this function.
        rememberWindowInfo()

        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            //region Contact us button
            Spacer(modifier = Modifier.padding(top = 16.dp, bottom = 8.dp))

            SolidOutlinedButton(
                modifier = Modifier.fillMaxWidth().padding(start = 16.dp, end = 16.dp).align(alignment = Alignment.CenterHorizontally),
                text = stringResource(id = R.string.contact_us),
                onClick = { navigateToContactUsFragment() }
            )

            Spacer(modifier = Modifier.padding(all = 6.dp))
            //endregion

            //region IFrame
            val webViewClient = remember {
                // remember keeps one client instance, so the hasError state is not lost when the
                // composable recomposes.
                object : WebViewClient() {

                    /**
                     * This covers only the current navigation: onPageStarted sets it back to
                     * false.
                     */
                    private var hasError = false

                    /**
                     * A status already reported as FAILED is kept here, since pages usually
                     * still finish after an error.
                     */
                    override fun onPageFinished(view: WebView?, url: String?) {
                        super.onPageFinished(view, url)
                        if (!hasError) apiStatus(Status.SUCCESS)
                    }

                    /**
                     * This fires at the start of each navigation, including reloads from the
                     * update lambda, so every load starts clean.
                     */
                    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                        super.onPageStarted(view, url, favicon)
                        hasError = false
                        apiStatus(Status.LOADING)
                    }

                    /**
                     * On Android 6.0 and later this overload is also called for subresource
                     * errors, so one failing image or script is enough to report FAILED and block
                     * SUCCESS.
                     */
                    override fun onReceivedError(
                        view: WebView?,
                        request: WebResourceRequest?,
                        error: WebResourceError?
                    ) {
                        super.onReceivedError(view, request, error)
                        hasError = true
                        apiStatus(Status.FAILED)
                    }
                }
            }

            // The factory builds the WebView once. The update lambda reads mUrl.value, so a new
            // URL in that state triggers a recomposition and loads the page again.
            AndroidView(factory = { context: Context ->
                WebView(context).apply {
                    // Drawing is clipped to the view's outline, so content stays inside any shape
                    // the view is given.
                    clipToOutline = true
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    // The client is attached before loadUrl, so the first load already reports
                    // LOADING, SUCCESS and FAILED.
                    this.webViewClient = webViewClient
                    settings.javaScriptEnabled = true
                    loadUrl(mUrl.value)
                }
            },
                update = {
                    it.loadUrl(mUrl.value)
                }
            )
            //endregion

        }

}
