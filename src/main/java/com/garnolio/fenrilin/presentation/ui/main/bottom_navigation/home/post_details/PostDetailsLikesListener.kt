/*
 * Handles a tap on a post's likes: it stores the likes list and query in the actions view model,
 * requests images for a non-empty list, logs an analytics event and shows ViewLikesFragment as a
 * dialog in the child fragment manager.
 */
package com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.post_details

import com.garnolio.fenrilin.domain.social.LikesItem
import android.os.Bundle
import com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.view_likes.ViewLikesFragment
import kotlin.Pair
import kotlin.jvm.internal.Lambda

internal class PostDetailsLikesListener(
    private val fragment: PostDetailsFragment
) : Lambda<Unit>(
    arity = 1
), (Pair<ArrayList<LikesItem>, String>) -> Unit {
    override operator fun invoke(
        likesDataPair: Pair<ArrayList<LikesItem>, String>
    ) {
        fragment.actionsViewModel.likes.value = likesDataPair.first
        fragment.actionsViewModel.query.value = likesDataPair.second
        if (likesDataPair.first.size > 0) {
            fragment.actionsViewModel.getImagesAction()
        }
        fragment.viewModel.analytics.logEvent(
            "Timeline Like",
            "Timeline"
        )
        // The tag is PostDetailsFragment's simple name, not ViewLikesFragment's.
        ViewLikesFragment().apply {
            arguments = Bundle()
        }.show(
            fragment.childFragmentManager,
            PostDetailsFragment::class.simpleName
        )
    }
}
