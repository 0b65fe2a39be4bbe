/*
 * Opens a video preview by starting WebViewActivity from the fragment's activity with extras
 * "type" set to "video_preview" and "url" set to the given URL.
 */
package com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.post_details

import com.garnolio.fenrilin.presentation.common.activities.webview.WebViewActivity
import launcher.ActivityLauncher
import kotlin.jvm.internal.Lambda
import androidx.core.os.bundleOf

internal class PostDetailsVideoPreviewListener(
    private val fragment: PostDetailsFragment
) : Lambda<Unit>(
    arity = 1
), (String) -> Unit {
    override operator fun invoke(
        url: String
    ) {
        // The URL is passed as given, with no check for a blank or malformed value.
        ActivityLauncher.startActivity(
            callingActivity = fragment.requireActivity(),
            targetClass = WebViewActivity::class.java,
            extras = bundleOf(
                "type" to "video_preview",
                "url" to url
            )
        )
    }
}
