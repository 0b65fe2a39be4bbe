/*
 * Shows one violation's details in a Compose screen hosted by a fragment, and lets the user open
 * image or PDF previews or post a comment. onCreateView builds the ComposeView, whose composition
 * reads language, status and violation from the view model and keeps a remembered flag for the
 * comment dialog. A submitted comment goes back to the view model through onTriggerEvent.
 * onViewCreated then observes the two result LiveData streams and shows a snackbar for failed or
 * errored results, using the scaffold state that composition writes into a field. Because that
 * field is set only once setContent runs, both observers check that it is initialized before using
 * it.
 */
package com.garnolio.fenrilin.presentation.ui.violations.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldState
import androidx.compose.material.Surface
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import app.navigation.media.HiltViolationDetailsFragmentBase
import app.navigation.media.NavigateToImagePreviewDirections
import app.navigation.media.NavigateToPDFPreviewDirections
import androidx.navigation.Navigation.findNavController
import androidx.lifecycle.lifecycleScope
import extensions.initializeAppLanguage
import extensions.setAppTheme
import com.garnolio.fenrilin.network.request.social.PostActionRequestModel
import com.garnolio.fenrilin.presentation.components.snackbar.SnackBarController
import com.garnolio.fenrilin.presentation.dialog.AddViolationCommentDialog
import com.garnolio.fenrilin.presentation.ui.theme.FenriLinScaffoldTheme
import com.garnolio.fenrilin.utils.Status
import com.garnolio.marsaBaghush.R
import dagger.hilt.android.AndroidEntryPoint

/**
 * Hilt injects into the fragment before its view is created, which lets the by viewModels()
 * delegate below obtain a Hilt-provided view model.
 */
@AndroidEntryPoint
class ViolationDetailsFragment : HiltViolationDetailsFragmentBase() {
    private lateinit var scaffoldState: ScaffoldState
    private lateinit var showCommentDialog: MutableState<Boolean>


    /**
     * Created lazily on first access and scoped to this fragment, so it outlives configuration
     * changes and is shared by the composition and both observers.
     */
    private val viewModel: ViolationDetailsViewModel by viewModels()
    /**
     * Built with the fragment's lifecycleScope rather than the view's, so any coroutine it
     * launches for a snackbar is tied to the fragment's whole lifecycle, not to the current view.
     */
    private val snackBarController= SnackBarController(lifecycleScope)


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return attachComposeView {
            ComposeView(requireContext()).apply {
                setContent {
                    // remember keeps the same holder object across recompositions, and the values
                    // are read through .value further down.
                    val selectedLanguage = remember {
                        viewModel.selectedLanguage
                    }
                    val status = remember {
                        viewModel.status
                    }

                    // The property is reassigned from composition, so scaffoldState is
                    // uninitialized until setContent first runs; the observers in onViewCreated
                    // skip a result that arrives before then.
                    scaffoldState = rememberScaffoldState()
                    showCommentDialog = remember { mutableStateOf(false) }

                    // Runs on every recomposition that reaches this point, so loadingStatus is
                    // repeatedly overwritten with the status value that composition currently
                    // sees.
                    loadingStatus.value = status.value

                    // This local holds the dialog visibility that onAddComment sets and the block
                    // below reads; remember keeps it across recompositions, so it starts false
                    // again only when this composition is created anew.
                    val showCommentDialog = remember {
                        mutableStateOf(false)

                    }
                    FenriLinScaffoldTheme(
                        language = selectedLanguage.value,
                        status = status.value,
                        scaffoldState = scaffoldState,
                    ) {
                        Scaffold(
                            scaffoldState = scaffoldState,
                            // Renders no snackbar host of its own
                            snackbarHost = { scaffoldState },
                            content = { innerPadding ->
                                Surface(
                                    modifier = Modifier.padding(innerPadding),
                                    color = MaterialTheme.colors.background
                                ) {
                                    Box(
                                        Modifier
                                            .fillMaxSize()
                                    ) {
                                        Column(
                                            verticalArrangement = Arrangement.Top,
                                            horizontalAlignment = Alignment.CenterHorizontally
                                        ) {
                                            // Image clicks navigate with the full image list plus
                                            // the tapped index, and PDF clicks with the URL plus
                                            // the category name. Both expect the violation to be
                                            // loaded, since the !! calls throw when violation,
                                            // images or categoryName is null.
                                            ViolationDetailsView(
                                                apiStatus = viewModel.status,
                                                violation = viewModel.violation,
                                                onImageClick = { index ->
                                                    findNavController(this@apply).navigate(
                                                        NavigateToImagePreviewDirections(
                                                            viewModel.violation.value?.images?.toTypedArray()!!,
                                                            index
                                                        )
                                                    )
                                                },
                                                onPdfClick = { url ->
                                                    findNavController(this@apply).navigate(
                                                        NavigateToPDFPreviewDirections(
                                                            url, viewModel.violation.value?.categoryName!!
                                                        )
                                                    )
                                                },
                                                onAddComment = {
                                                    showCommentDialog.value = true
                                                },
                                            )
                                            // The dialog is composed only while the flag is true;
                                            // dismissing or submitting sets it false, which drops
                                            // the dialog on the next recomposition.
                                            if (showCommentDialog.value) {
                                                // On submit the dialog closes first, then the
                                                // request pairs the typed text with the id held in
                                                // the view model's violationId state and is passed
                                                // to onTriggerEvent together with the
                                                // DetailsOpenAction instance.
                                                AddViolationCommentDialog(
                                                    onDismiss = { showCommentDialog.value = false },
                                                    onActionClick = { commentText ->
                                                        showCommentDialog.value = false
                                                        val requestModel = PostActionRequestModel(
                                                            comment = commentText,
                                                            violationId = viewModel.violationId.value
                                                        )

                                                        // Submit the comment
                                                        viewModel.onTriggerEvent(
                                                            ViolationDetailsAction.DetailsOpenAction.INSTANCE,
                                                            postActionRequestModel = requestModel
                                                        )
                                                    }
                                                )
                                            }
                                        }


                                    }

                                }
                            }
                        )
                    }


                }
            }
        }

    }

    /**
     * Re-applies the app language and theme every time the fragment resumes, including when the
     * user comes back from an image or PDF preview.
     */
    override fun onResume() {
        super.onResume()
        initializeAppLanguage()
        setAppTheme()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // flag is inherited from the base class; once this block has run it is true, whatever its
        // earlier value.
        if (!flag) {
            flag = true
        }

        observeLoadingStatus()

        // Both observers are bound to viewLifecycleOwner, so they are removed when the view is
        // destroyed and registered again when onViewCreated runs for a new view. LiveData hands
        // its latest value to each new observer, so a stored failure can produce its snackbar
        // again after the view is recreated.
        viewModel.violationDetailsResult.observe(viewLifecycleOwner) { result ->
            result?.let {
                // Only FAILED and ERROR results raise a snackbar, and all other statuses are
                // ignored here. The message is force-unwrapped, so such a result must carry a
                // non-null message or the observer throws.
                if (::scaffoldState.isInitialized && (it.status == Status.FAILED || it.status == Status.ERROR)) {
                    snackBarController.showSnackBar(
                        scaffoldState = scaffoldState,
                        message= it.message!!,
                        actionLabel = getString(R.string.ok)
                    )
                }
            }
        }

        // Comment submissions get the same handling: a failed post shows its message with an OK
        // action, while a successful one shows nothing from this observer.
        viewModel.commentResult.observe(viewLifecycleOwner) { result ->
            result?.let {
                if (::scaffoldState.isInitialized && (it.status == Status.FAILED || it.status == Status.ERROR)) {
                    snackBarController.showSnackBar(
                        scaffoldState = scaffoldState,
                        message = it.message!!,
                        actionLabel = getString(R.string.ok)
                    )
                }
            }
        }


    }

}
