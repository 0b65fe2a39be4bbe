/*
 * Shows a toast with the post_details_comment_error string, taken from the view model's resource
 * provider, when the flag is true; false does nothing.
 */
package com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.post_details

import app.util.StringUtils
import com.garnolio.marsaBaghush.R
import kotlin.jvm.internal.Lambda

internal class PostDetailsCommentErrorListener(
    private val fragment: PostDetailsFragment
) : Lambda<Unit>(
    arity = 1
), (Boolean?) -> Unit {
    override operator fun invoke(
        show: Boolean?
    ) {
        // The flag must be non-null; null throws a NullPointerException.
        if (show!!) {
            StringUtils.showToast(
                context = fragment.requireContext(),
                message = fragment.viewModel.resourceProvider.getString(
                    R.string.post_details_comment_error
                )
            )
        }
    }
}
