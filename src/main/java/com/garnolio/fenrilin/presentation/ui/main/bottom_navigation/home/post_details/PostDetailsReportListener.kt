/*
 * Handles a report result: on SUCCESS it shows the social_report_post_message toast and appends
 * the current user, built from the view model's userId and stored name and email, to the post's
 * reporters list.
 */
package com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.post_details

import com.garnolio.fenrilin.domain.common.Status as StatusResponse
import com.garnolio.fenrilin.domain.social.ReportersItem
import com.garnolio.fenrilin.utils.Status
import app.util.StringUtils
import com.garnolio.marsaBaghush.R
import kotlin.jvm.internal.Lambda
import network.Resource

internal class PostDetailsReportListener(
    private val fragment: PostDetailsFragment
) : Lambda<Unit>(
    arity = 1
), (Resource<StatusResponse>?) -> Unit {
    override operator fun invoke(
        resourcePair: Resource<StatusResponse>?
    ) {
        if (resourcePair?.status == Status.SUCCESS) {
            StringUtils.showToast(
                context = fragment.requireActivity(),
                message = fragment.viewModel.resourceProvider.getString(
                    R.string.social_report_post_message
                )
            )
            // The append is skipped when reportersList is null; the list is changed in place and
            // post.value is not reassigned.
            fragment.viewModel.post.value.reportersList?.add(
                ReportersItem(
                    userId = fragment.viewModel.userId,
                    username = fragment.viewModel.preferenceHelper.userName,
                    email = fragment.viewModel.preferenceHelper.userEmail
                )
            )
        }
    }
}
