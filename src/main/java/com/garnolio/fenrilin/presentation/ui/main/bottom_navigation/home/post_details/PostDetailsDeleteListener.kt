/*
 * Handles a delete result: when the status is SUCCESS and the response message is "success", it
 * starts MainActivity from the fragment's activity.
 */
package com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.post_details

import com.garnolio.fenrilin.presentation.ui.main.MainActivity
import launcher.ActivityLauncher
import com.garnolio.fenrilin.utils.Status
import com.garnolio.fenrilin.domain.common.Status as StatusResponse
import network.Resource
import kotlin.jvm.internal.Lambda

internal class PostDetailsDeleteListener(
    private val fragment: PostDetailsFragment
) : Lambda<Unit>(
    arity = 1
), (Resource<StatusResponse>?) -> Unit {
    override operator fun invoke(
        resourcePair: Resource<StatusResponse>?
    ) {
        // A null resource, data or message fails the check, so nothing happens; the match is
        // case-sensitive because ignoreCase is false.
        if (resourcePair?.status == Status.SUCCESS &&
            resourcePair.data?.message.equals("success", false)
        ) {
            ActivityLauncher.startActivity(
                callingActivity = fragment.requireActivity(),
                targetClass = MainActivity::class.java
            )
        }
    }
}
