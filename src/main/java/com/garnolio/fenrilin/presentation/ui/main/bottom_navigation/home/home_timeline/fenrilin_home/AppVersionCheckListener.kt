/*
 * Reacts to an app-information result. On success it compares the server's minimum and current
 * store versions with a fixed local version of 502.0, then sets a prompt string and raises the
 * fragment's update-dialog flag when needed. On failure or error it shows the result message in a
 * snackbar. Any other status, or a null result, does nothing.
 */
package com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.home_timeline.fenrilin_home

import com.garnolio.fenrilin.domain.version.AppInformation
import com.garnolio.fenrilin.utils.Status
import com.garnolio.marsaBaghush.R
import network.Resource

/**
 * Checks the received app information and shows a forced or a regular update
 * dialog when needed; shows an error snackbar on failure.
 */
@Suppress("CallableMemberReference", "Unused")
internal class AppVersionCheckListener(private val fragment: HomeTimelineFragment) :
    (Resource<Any?>?) -> Unit {
    override fun invoke(resource: Resource<Any?>?) {
        if (resource?.status == Status.SUCCESS) {
            val appInformation = resource.data as AppInformation?
            val minVersion = appInformation?.appResult?.minSupportedAppVersion
            val currentVersion = appInformation?.appResult?.currentPlayStoreVersion

            // When either version string is missing, nothing is shown even on success.
            if (minVersion != null && currentVersion != null) {
                // Unparseable strings fall back to fixed values. A bad minimum becomes 503.0,
                // which exceeds 502.0 and forces the update. A bad current becomes 502.0, which
                // matches and skips the regular prompt.
                val minDouble = minVersion.toDoubleOrNull() ?: 503.0
                val currentDouble = currentVersion.toDoubleOrNull() ?: 502.0
                val appVersion = 502.0

                // The forced check runs first, so with minimum "503" and current "510" only the
                // forced branch runs. The regular branch fires for any current value other than
                // 502.0, higher or lower. Both branches clear the version result and differ only
                // in isInitialized and the prompt string.
                if (minDouble > appVersion) {
                    fragment.timelineViewModel.isInitialized = true
                    fragment.timelineViewModel.setShortcutQuery(
                        fragment.timelineViewModel.resourceProvider.getString(R.string.update_force_available)
                    )
                    fragment.showUpdateDialog.value = true
                    fragment.timelineViewModel.versionResource.value = null
                } else if (currentDouble != appVersion) {
                    fragment.timelineViewModel.isInitialized = false
                    fragment.timelineViewModel.setShortcutQuery(
                        fragment.timelineViewModel.resourceProvider.getString(R.string.update_available)
                    )
                    fragment.showUpdateDialog.value = true
                    fragment.timelineViewModel.versionResource.value = null
                }
            }
        } else if (resource?.status == Status.FAILED || resource?.status == Status.ERROR) {
            fragment.snackBarController.showSnackBar(
                fragment.scaffoldState,
                resource.message!!,
                fragment.timelineViewModel.resourceProvider.getString(R.string.okay)
            )
        }
    }
}
