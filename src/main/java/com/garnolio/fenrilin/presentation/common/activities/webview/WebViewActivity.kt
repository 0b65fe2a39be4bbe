package com.garnolio.fenrilin.presentation.common.activities.webview

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import app.databinding.WebViewBindingBase
import app.hilt.webview.HiltWebViewActivity
import app.util.StringUtils
import com.garnolio.marsaBaghush.R

/**
 * Shows one page from a link. The extras name it: "url" (the page), "title" (the toolbar label,
 * may be absent) and "type" ("web_preview" for a page, "video_preview" for a video link).
 */
class WebViewActivity : HiltWebViewActivity() {

    private var binding: WebViewBindingBase? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Kept nullable so onDestroy can drop the views. The let below runs only while binding is
        // set.
        binding = WebViewBindingBase.inflate(layoutInflater).apply { lifecycleOwner = this@WebViewActivity }

        binding?.let { binding ->
            setContentView(binding.root)
            setSupportActionBar(binding.toolbar)

            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setDisplayShowTitleEnabled(false)

            StringUtils.tintNavigationIcon(binding.toolbar, getColor(R.color.navigation_up_color))

            // A missing extra becomes an empty string, which the check below treats as no page.
            val url = intent?.extras?.getString("url") ?: ""
            binding.primaryText.text = intent?.extras?.getString("title") ?: ""

            // Show the empty view if there is no page to open
            if (url.isEmpty()) {
                binding.secondaryText.visibility = View.VISIBLE
                binding.progressBar.visibility = View.GONE
            } else {
                // Any type other than "video_preview", a missing one included, keeps the
                // tap-to-play rule.
                val webView = binding.webView
                webView.settings.loadsImagesAutomatically = true
                webView.settings.domStorageEnabled = true
                webView.settings.javaScriptEnabled = true
                // A video plays inside the page, without a tap to start it
                webView.settings.mediaPlaybackRequiresUserGesture =
                    intent?.extras?.getString("type") != "video_preview"
                // PageClient keeps its own reference to this binding, and clearing the field in
                // onDestroy does not reach it.
                webView.webViewClient = PageClient(binding)
                webView.webChromeClient = WebChromeClient()
                // Scroll bars are drawn over the content instead of taking width from the page.
                webView.scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY
                webView.loadUrl(url)
            }
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        // Up is routed through the back dispatcher, so it ends the screen the same way Back does.
        onBackPressedDispatcher.onBackPressed()
        return super.onSupportNavigateUp()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cleared after super.onDestroy, so nothing in the activity reads binding after this.
        binding = null
    }

    /** Shows the progress bar while the page loads and the empty view when it fails. */
    private class PageClient(private val binding: WebViewBindingBase) : WebViewClient() {

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            // Shown again for each new page, including links followed inside the view.
            binding.progressBar.visibility = View.VISIBLE
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            // Hidden for every finished page, so even a failed load ends with no loader showing.
            binding.progressBar.visibility = View.GONE
        }

        override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
            super.onReceivedError(view, request, error)
            // Only a failed page counts; a failed image or script inside it leaves the page shown
            if (request?.isForMainFrame == true) {
                binding.progressBar.visibility = View.GONE
                binding.secondaryText.visibility = View.VISIBLE
            }
        }
    }
}
