/*
 * Shows the attachments for the selected service and vendor inside a themed Compose scaffold, and
 * opens each tapped attachment in a preview screen chosen by its file extension. onCreateView
 * builds the UI by reading language and status State from the activity-scoped RequestsViewModel,
 * so changes to those values trigger recomposition. Clicks flow from AttachmentsViewCompose into
 * one callback that routes to the PDF, text or image preview destination. scaffoldState is set
 * during the first composition. After that, onViewCreated sets flag and starts
 * observeLoadingStatus.
 */
package com.garnolio.fenrilin.presentation.ui.requests_and_permissions.attachments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldState
import androidx.compose.material.Surface
import androidx.compose.material.MaterialTheme
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.garnolio.fenrilin.utils.Language
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import com.garnolio.fenrilin.domain.common.ImagesObject
import com.garnolio.fenrilin.presentation.components.snackbar.SnackBarController
import com.garnolio.fenrilin.presentation.ui.requests_and_permissions.RequestsViewModel
import com.garnolio.fenrilin.presentation.ui.theme.FenriLinScaffoldTheme
import com.garnolio.marsaBaghush.R
import app.attachments.InjectableAttachmentsFragment
import app.attachments.NavigateToImagePreviewAction

class AttachmentsFragment : InjectableAttachmentsFragment() {
    /**
     * Obtained through activityViewModels, so this fragment shares one RequestsViewModel instance
     * with the other fragments of the same activity. The language, status, service and vendor it
     * reads are whatever those screens left there.
     */
    private val viewModel: RequestsViewModel by activityViewModels()
    /**
     * Assigned inside setContent during composition. rememberScaffoldState returns the same object
     * on later recompositions, so the repeated assignment keeps the reference stable. Any read
     * before the first composition throws UninitializedPropertyAccessException.
     */
    lateinit var scaffoldState: ScaffoldState

    init {
        val snackBarManager = SnackBarController(lifecycleScope)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return attachComposeView {
            ComposeView(requireContext()).apply {
                setContent {
                    // remember keeps the viewModel's State object across recompositions. Reading
                    // it through by subscribes this composable, so a new language value recomposes
                    // the whole tree below.
                    val language by remember {
                        viewModel.language
                    }
                    // Same pattern as language: the status State is read by delegation, so a
                    // status change recomposes this block and is passed on to the theme.
                    val status by remember {
                        viewModel.status
                    }

                    scaffoldState = rememberScaffoldState()
                    // Runs on every recomposition of this block, copying the current status into
                    // loadingStatus so that it keeps tracking the viewModel's status.
                    loadingStatus.value = status
                    val loading = remember {
                        mutableStateOf(false)
                    }

                    val isLoading = remember {
                        mutableStateOf(false)
                    }

                    FenriLinScaffoldTheme(
                        language = language,
                        status = status,
                        scaffoldState = scaffoldState,
                        content = {
                            Scaffold(
                                scaffoldState = scaffoldState,
                                content = { paddingValues ->
                                    Surface(
                                        modifier = Modifier.padding(paddingValues),
                                        color = MaterialTheme.colors.background
                                    ) {
                                        Box(modifier = Modifier.fillMaxSize()) {
                                            Column {
                                                // The click callback below receives an item exposing
                                                // url and name. If url is null, the click does
                                                // nothing at all.
                                                AttachmentsViewCompose(
                                                    viewModel.language as MutableState<Language?>,
                                                    viewModel.selectedService,
                                                    viewModel.selectedVendor,
                                                    onItemClicked = {
                                                        val url = it.url
                                                        if (url != null) {
                                                            // The suffix check ignores case: "Report.PDF"
                                                            // lowercases to "report.pdf" and takes this branch,
                                                            // and "data.csv" does too. Both go to the same PDF
                                                            // preview destination.
                                                            if (url.lowercase().endsWith(".pdf") || url.lowercase().endsWith(".csv")) {
                                                                findNavController().navigate(
                                                                    R.id.navigateToPDFPreviewFragment,
                                                                    Bundle().apply {
                                                                        putString("url", url)
                                                                        // Concatenating with an empty string always yields a
                                                                        // non-null String, so a null name arrives at the
                                                                        // preview as the text "null".
                                                                        putString("fileName", "" + it.name)
                                                                    }
                                                                )
                                                                // Logged only in the PDF/CSV branch, after
                                                                // navigation. When analytics is null, the safe call
                                                                // skips logging without failing.
                                                                viewModel.analytics?.logEvent(
                                                                    "View Attachment",
                                                                    "Permission"
                                                                )
                                                            } else {
                                                                // Also compares the lowercased url, so "notes.TXT"
                                                                // lands here and is downloaded before any screen
                                                                // opens.
                                                                if (url.lowercase().endsWith(".txt")) {
                                                                    // Navigation happens only when downloadAttachment
                                                                    // invokes this callback. The callback's own
                                                                    // argument, not the clicked item, goes into
                                                                    // "stringUrl", because the inner it shadows the
                                                                    // outer one.
                                                                    viewModel.downloadAttachment(url, requireActivity()) {
                                                                        findNavController().navigate(
                                                                            R.id.navigateToTextPreviewFragment,
                                                                            Bundle().apply {
                                                                                putString("stringUrl", it)
                                                                            }
                                                                        )
                                                                    }
                                                                } else {
                                                                    // Every other url, including one with no extension
                                                                    // at all, is treated as an image. It is wrapped in a
                                                                    // one-element list with the url passed in the first
                                                                    // three constructor slots.
                                                                    val imagesToView =
                                                                        arrayListOf(
                                                                            ImagesObject(
                                                                                url,
                                                                                url,
                                                                                url,
                                                                                "360",
                                                                                "450",
                                                                                null,
                                                                                1,
                                                                                450
                                                                            )
                                                                        )
                                                                    // The list is converted with toTypedArray because
                                                                    // the action takes an array, so the image preview
                                                                    // always opens with exactly one image.
                                                                    findNavController().navigate(
                                                                        NavigateToImagePreviewAction(
                                                                            imagesToView.toTypedArray()
                                                                        )
                                                                    )
                                                                }
                                                            }
                                                        }
                                                    }
                                                )
                                            }
                                        }
                                    }
                                },
                                snackbarHost = {
                                    // Reads scaffoldState; throws if it is not initialized yet
                                    scaffoldState
                                }
                            )
                        }
                    )
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // After this check, flag is true whatever its previous value was.
        if (!flag) {
            flag = true
        }
        // Called after super.onViewCreated, once the view returned by onCreateView exists.
        observeLoadingStatus()
    }
}
