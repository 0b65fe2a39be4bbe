package com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.post_details

import android.os.Bundle
import com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.view_likes.ViewLikesFragment
import kotlin.Pair
import kotlin.jvm.internal.Lambda

/**
 * Publishes like data to the actions view model, logs analytics, then shows the likes sheet.
 */
internal class PostDetailsLikesListener(
    private val fragment: PostDetailsFragment
) : Lambda<Unit>(
    arity = 1
), (Pair<ArrayList<String?>, ArrayList<UserImage>>) -> Unit {
    override operator fun invoke(
        likesDataPair: Pair<ArrayList<String?>, ArrayList<UserImage>>
    ) {
        fragment.actionsViewModel.likes.value = likesDataPair.first
        fragment.actionsViewModel.userImages.value = likesDataPair.second
        // Images are fetched only when at least one like exists.
        if (likesDataPair.first.size > 0) {
            fragment.actionsViewModel.getImagesAction()
        }
        fragment.viewModel.analytics.track(
            "Timeline Like",
            "Timeline"
        )
        ViewLikesFragment().apply {
            arguments = Bundle()
        }.show(
            fragment.childFragmentManager,
            PostDetailsFragment::class.simpleName
        )
    }
}
