/*
 * Launches WebViewActivity from the fragment's host activity with a bundle that marks the request
 * as a video preview and carries the received URL.
 */
package com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.home_timeline.fenrilin_home

import androidx.core.os.bundleOf
import com.garnolio.fenrilin.presentation.common.activities.webview.WebViewActivity
import launcher.ActivityLauncher

/** Opens the given URL as a video preview in [WebViewActivity]. */
@Suppress("CallableMemberReference", "Unused")
private class OpenVideoPreviewListener(private val fragment: HomeTimelineFragment) :
    (String) -> Unit {
    override fun invoke(previewUrl: String) {
        // requireActivity throws if the fragment is not attached to an activity, so this works
        // only while it is attached.
        ActivityLauncher.startActivity(
            fragment.requireActivity(),
            WebViewActivity::class.java,
            bundleOf(
                "type" to "video_preview",
                "url" to previewUrl,
            )
        )
    }
}
