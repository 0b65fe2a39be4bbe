package com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.post_details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.util.SingleLiveEvent
import com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.view_likes.ViewLikesViewModel
import com.garnolio.fenrilin.utils.Status
import fragments.postdetails.PostDetailsFragmentBase

/**
 * The post details destination of post_details_graph (started by PostDetailsActivity with the
 * item_id, item_type and is_form_notification arguments that PostDetailsViewModel reads). Its
 * screen is PostDetailsRoot; the likes sheet shares the activity's ViewLikesViewModel.
 */
class PostDetailsFragment : PostDetailsFragmentBase() {

    /**
     * Scoped to this fragment, so each post-details destination gets its own view model.
     */
    val viewModel: PostDetailsViewModel by viewModels()
    /**
     * Scoped to the activity, so this instance outlives the fragment and is shared with the likes
     * sheet.
     */
    val actionsViewModel: ViewLikesViewModel by activityViewModels()

    // Both are set by PostDetailsRoot during composition.
    lateinit var scaffoldState: ScaffoldState
    /**
     * Reading either property before PostDetailsRoot has composed throws
     * UninitializedPropertyAccessException.
     */
    lateinit var isDialogVisible: MutableState<Boolean>

    /** The screen's status, copied in by PostDetailsRoot; it drives the base loading indicator. */
    val statusEvent: SingleLiveEvent<Status> get() = loadingStatus

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = attachComposeView {
        // The view is handed to PostDetailsRoot as well as being the fragment's root view.
        ComposeView(requireContext()).also { composeView ->
            composeView.setContent { PostDetailsRoot(this, composeView)() }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bound to viewLifecycleOwner so these observers stop when the view is destroyed and do
        // not pile up when it is recreated.
        viewModel.deleteEvents.observe(viewLifecycleOwner, PostDetailsDeleteListener(this))
        viewModel.reportEvents.observe(viewLifecycleOwner, PostDetailsReportListener(this))
        viewModel.likesPair.observe(viewLifecycleOwner, PostDetailsLikesListener(this))
    }
}
