/*
 * Builds the root of the post details screen in Compose: it reads the view model's post and
 * comment delete pairs, language, load status and status, stores a new scaffold state and dialog
 * flag on the fragment, mirrors the status into the fragment's statusEvent, and wraps
 * PostDetailsScaffold in FenriLinScaffoldTheme.
 */
package com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.post_details

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import com.garnolio.fenrilin.presentation.ui.theme.FenriLinScaffoldTheme
import kotlin.jvm.internal.Lambda
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf

internal class PostDetailsRoot(
    private val fragment: PostDetailsFragment,
    private val composeView: ComposeView
) : Lambda<Unit>(
    arity = 2
) {
    @Composable
    operator fun invoke() {
        val deletePostState = fragment.viewModel.postPair
        val deleteCommentState = fragment.viewModel.commentPair
        val langState = remember { fragment.viewModel.selectedLanguage }
        val deleteState = remember { fragment.viewModel.loadStatus }
        val statusState = remember { fragment.viewModel.status }
        val stateEvent = fragment.statusEvent
        // These are assigned during composition, so the fragment's scaffoldState and
        // isDialogVisible exist only after the first composition.
        fragment.scaffoldState = rememberScaffoldState()
        fragment.isDialogVisible = remember { mutableStateOf(false) }
        // Runs on every recomposition, copying the current status into statusEvent before the
        // theme is drawn.
        stateEvent.value = statusState.value
        FenriLinScaffoldTheme(
            language = langState.value,
            status = statusState.value,
            scaffoldState = fragment.scaffoldState,
            content = {
                PostDetailsScaffold(
                    fragment = fragment,
                    deletePostState = deletePostState,
                    deleteCommentState = deleteCommentState,
                    statusState = deleteState,
                    composeView = composeView
                )()
            }
        )
    }
}
