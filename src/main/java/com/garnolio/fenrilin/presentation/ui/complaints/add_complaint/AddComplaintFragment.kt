/*
 * Builds a Compose screen for filing a complaint, passes the view model's states and callbacks to
 * AddComplaintView, and draws dialogs on top that are driven by MutableState flags. Images from
 * the gallery or camera are decoded with their orientation, saved to cache as JPEG at quality 80,
 * and stored in two parallel lists: bitmaps for display and multipart parts for upload, capped at
 * six. onViewCreated observes the submit result and the chosen complaint item. It shows a success
 * dialog or a toast followed by finishing the activity, and it starts the duplicate check that can
 * raise the duplicate dialog. The lateinit dialog fields are assigned only during composition, so
 * anything that writes them depends on the first composition having run, and reading them before
 * that throws.
 */
package com.garnolio.fenrilin.presentation.ui.complaints.add_complaint

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import addcomplaint.AddComplaintHiltFragment
import com.garnolio.fenrilin.domain.common.AdsItem
import com.garnolio.fenrilin.presentation.components.snackbar.SnackBarController
import com.garnolio.fenrilin.presentation.dialog.ComposeConfirmDialog
import com.garnolio.fenrilin.presentation.dialog.ImageChooserDialog
import com.garnolio.fenrilin.presentation.dialog.SubmitAdsDialog
import com.garnolio.fenrilin.presentation.permissions.camera.ComposeFullCamera
import com.garnolio.fenrilin.presentation.permissions.gallery.GalleryMultiSelect
import com.garnolio.fenrilin.presentation.ui.complaints.ComplaintCategory
import com.garnolio.fenrilin.presentation.ui.complaints.ComplaintsActivity
import com.garnolio.fenrilin.presentation.ui.complaints.ComplaintsViewModel
import com.garnolio.fenrilin.presentation.ui.theme.FenriLinScaffoldTheme
import com.garnolio.fenrilin.utils.Status
import com.garnolio.marsaBaghush.R
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import app.util.ImageSharer
import app.util.SingleLiveEvent
import helpers.showToast

class AddComplaintFragment : AddComplaintHiltFragment() {

    /**
     * viewModels() scopes ComplaintsViewModel to this fragment, so its states survive
     * recomposition and configuration changes for as long as the fragment lives.
     */
    private val viewModel : ComplaintsViewModel by viewModels()

    private lateinit var showGalleryDialog: MutableState<Boolean>
    /**
     * Holds the same MutableState object as viewModel.isFormValid, so writing either one opens or
     * closes the image chooser.
     */
    private lateinit var showImageDialog: MutableState<Boolean>
    /**
     * first decides whether the success dialog is shown; second carries the ads items from the
     * submit result and may be null.
     */
    private lateinit var showOrderSubmitDialog: MutableState<Pair<Boolean, ArrayList<AdsItem>?>>
    /**
     * Holds the same state object as viewModel.showDuplicateDialog, which the view model can set
     * after its duplicate check.
     */
    private lateinit var showDuplicateServiceDialog: MutableState<Boolean>

    /**
     * Built when the fragment is constructed, using the fragment's lifecycleScope rather than the
     * view's.
     */
    private val snackBarController = SnackBarController(lifecycleScope)

    /**
     * Reassigned on every composition, but rememberScaffoldState returns the same instance across
     * recompositions of one composition.
     */
    private lateinit var scaffoldState: ScaffoldState

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // The content lambda re-runs on each recomposition, so everything it assigns is set again
        // on every pass.
        return attachComposeView {
            ComposeView(requireContext()).apply {
                setContent {
                    // remember keeps the view model's state object, and the delegate reads its
                    // value, so a new language or status triggers recomposition.
                    val lang by remember { viewModel.language }
                    val status by remember { viewModel.status }
                    val showGallery = remember { mutableStateOf(false) }
                    val showCamera = remember { mutableStateOf(false) }
                    // The next line pushes each composed status into loadingStatus, so
                    // observeLoadingStatus in onViewCreated receives it.
                    scaffoldState = rememberScaffoldState()
                    (loadingStatus as SingleLiveEvent<Status>).value = status
                    this@AddComplaintFragment.showGalleryDialog = remember { mutableStateOf(false) }
                    // Here remember returns viewModel.isFormValid itself rather than a copy, which
                    // makes the chooser visibility and that flag a single state.
                    this@AddComplaintFragment.showImageDialog = remember { viewModel.isFormValid }
                    this@AddComplaintFragment.showOrderSubmitDialog =
                        remember { mutableStateOf<Pair<Boolean, ArrayList<AdsItem>?>>(Pair(false, null)) }
                    this@AddComplaintFragment.showDuplicateServiceDialog =
                        remember { viewModel.showDuplicateDialog }
                    FenriLinScaffoldTheme(lang, status, scaffoldState) {
                        Scaffold(
                            scaffoldState = scaffoldState,
                            snackbarHost = { scaffoldState.snackbarHostState },
                            content = { paddingValues ->
                                Surface(
                                    modifier = Modifier.padding(paddingValues),
                                    color = MaterialTheme.colors.background
                                ) {
                                    Box(modifier = Modifier.fillMaxSize()) {
                                        Column {
                                            // Null when no complaint type is selected, and it is
                                            // passed to the view as is.
                                            val categoryDescription = viewModel.selectedComplaintType?.description

                                            // The lambdas follow the existing location flag in
                                            // this order: two navigation actions, extra-details
                                            // validation, the add-image tap, submit, and image
                                            // removal by index.
                                            AddComplaintView(
                                                categoryDescription,
                                                viewModel.extraDetailsInput,
                                                viewModel.selectedImages,
                                                viewModel.extraDetailsError,
                                                viewModel.unitDetailsState,
                                                // No location picked yet
                                                viewModel.preferenceHelper.getComplainTempLocationLat() == 0.0 ||
                                                    viewModel.preferenceHelper.getComplainTempLocationLat().toString() == "null",
                                                {
                                                    // Navigates with an empty Bundle and no NavOptions.
                                                    findNavController().navigate(
                                                        R.id.navigateToAddComplaintFragment,
                                                        Bundle(),
                                                        null
                                                    )
                                                },
                                                {
                                                    findNavController().navigate(
                                                        R.id.navigateToAddComplaintFragment,
                                                        Bundle(),
                                                        null
                                                    )
                                                },
                                                {
                                                    // Runs the view model's validation for the
                                                    // extra-details input, which feeds
                                                    // extraDetailsError.
                                                    viewModel.validateExtraDetails()
                                                }, {
                                                    // Opens the chooser only while isSubmitEnabled is
                                                    // false; the image code below sets it to true once
                                                    // six images are held, so in this screen it works as
                                                    // the limit flag.
                                                    if (!viewModel.isSubmitEnabled.value) {
                                                        viewModel.isFormValid.value = true
                                                    }
                                                }, {
                                                    // The outcome comes back through submitResult, which
                                                    // is observed in onViewCreated.
                                                    viewModel.submitNewComplaint()
                                                }, { index ->
                                                    viewModel.selectedImages.value.remove(viewModel.selectedImages.value[index])
                                                    // Both lists lose the entry at the same index so
                                                    // that each bitmap stays paired with its upload
                                                    // part.
                                                    viewModel.imageParts.value.remove(viewModel.imageParts.value[index])
                                                    // Dropping below six images clears the limit flag,
                                                    // so the add-image tap opens the chooser again.
                                                    viewModel.isSubmitEnabled.value = false
                                                    // The lists were changed in place, which Compose
                                                    // does not detect, so this flag is flipped to force
                                                    // a recomposition and is reset at the end of the
                                                    // content.
                                                    viewModel.imagesUpdated.value = true
                                                }
                                            )
                                        }

                                        // True after the add-image tap sets isFormValid.
                                        if (this@AddComplaintFragment.showImageDialog.value) {
                                            // Image limit reached: show the hint instead of the chooser
                                            if (viewModel.selectedImages.value.size >= 6) {
                                                // Closes the chooser and marks the limit so that
                                                // later taps skip it.
                                                viewModel.isFormValid.value = false
                                                viewModel.isSubmitEnabled.value = true
                                                requireContext().showToast(
                                                    viewModel.resourceProvider.getString(
                                                        R.string.post_create_maximum_indicator
                                                    )
                                                )
                                                // Leaves the Surface content for this pass, so the
                                                // gallery, camera, success and duplicate dialogs
                                                // below are not composed until the next
                                                // recomposition.
                                                return@Surface
                                            }
                                            // The callbacks are dismiss, gallery and camera; each
                                            // one closes the chooser by clearing isFormValid, and
                                            // the last two open their picker.
                                            ImageChooserDialog(
                                                {
                                                    viewModel.isFormValid.value = false
                                                },
                                                {
                                                    showGallery.value = true
                                                    viewModel.isFormValid.value = false
                                                },
                                                {
                                                    showCamera.value = true
                                                    viewModel.isFormValid.value = false
                                                })
                                        }

                                        if (showGallery.value) {
                                            // Asks for at most 6 images; the callback receives
                                            // URIs, files, a max-reached flag and a format-error
                                            // flag.
                                            GalleryMultiSelect(6, { listOfUri, listOfFile, isMaxReached, isFormatError ->
                                                showGallery.value = false
                                                // Collects the overflow so that at most one toast is
                                                // shown after the loop, however many files were
                                                // dropped.
                                                var showMaxIndicator = false
                                                // On a format error only the snackbar is shown, and
                                                // the returned files are not added.
                                                if (isFormatError) {
                                                    snackBarController.showSnackBar(
                                                        scaffoldState,
                                                        viewModel.resourceProvider.getString(R.string.image_format_error),
                                                        viewModel.resourceProvider.getString(R.string.okay)
                                                    )
                                                } else if (listOfFile.isNotEmpty()) {
                                                    // Example: with 4 images held and 3 picked, the
                                                    // first two make 5 and 6 and the sixth sets the
                                                    // limit flag; the third goes to the else branch and
                                                    // triggers the toast.
                                                    for (i in listOfFile.indices) {
                                                        // Each file is decoded and saved to cache before the
                                                        // limit check, so files that get dropped are still
                                                        // processed.
                                                        val bitmap = ImageSharer.imageTools.loadOrientedBitmap(listOfFile[i])
                                                        val file = ImageSharer.ImageTools.saveJpegToCache(bitmap, context, 80)
                                                        if (viewModel.selectedImages.value.size < 6) {
                                                            // Every part uses the form field name "image" and
                                                            // the file's cached name, with a multipart/form-data
                                                            // body.
                                                            viewModel.imageParts.value.add(
                                                                MultipartBody.Part.createFormData(
                                                                    "image",
                                                                    file.name,
                                                                    file.asRequestBody("multipart/form-data".toMediaTypeOrNull())
                                                                )
                                                            )
                                                            viewModel.selectedImages.value.add(bitmap)
                                                            if (viewModel.selectedImages.value.size == 6) {
                                                                viewModel.isSubmitEnabled.value = true
                                                            }
                                                        } else {
                                                            viewModel.isSubmitEnabled.value = true
                                                            showMaxIndicator = true
                                                        }
                                                    }
                                                }
                                                // The picker can also report the limit itself, which
                                                // sets the flag and shows the same toast.
                                                if (isMaxReached) {
                                                    viewModel.isSubmitEnabled.value = isMaxReached
                                                    showMaxIndicator = true
                                                }
                                                if (showMaxIndicator) {
                                                    requireContext().showToast(
                                                        viewModel.resourceProvider.getString(
                                                            R.string.post_create_maximum_indicator
                                                        )
                                                    )
                                                }
                                            }, {
                                                // Closes the picker when it is dismissed without a
                                                // result.
                                                showGallery.value = false
                                            })
                                        }

                                        if (showCamera.value) {
                                            // Captures one image; onImageCaptured closes the
                                            // camera, decodes and caches the photo, then appends
                                            // it as the gallery path does.
                                            ComposeFullCamera(
                                                onDismiss = {
                                                    showCamera.value = false
                                                },
                                                onImageCaptured = {
                                                    showCamera.value = false
                                                    val bitmap = ImageSharer.imageTools.loadOrientedBitmap(it)
                                                    val file = ImageSharer.ImageTools.saveJpegToCache(bitmap, context, 80)
                                                    if (viewModel.selectedImages.value.size <= 6) {
                                                        // The bitmap is added before the part here, while
                                                        // the gallery path adds them the other way round,
                                                        // but both still end up at the same index.
                                                        viewModel.selectedImages.value.add(bitmap)
                                                        viewModel.imageParts.value.add(
                                                            MultipartBody.Part.createFormData(
                                                                "image",
                                                                file.name,
                                                                file.asRequestBody("multipart/form-data".toMediaTypeOrNull())
                                                            )
                                                        )
                                                        // Reaching six images sets the limit flag, so the
                                                        // chooser stays closed on the next add-image tap.
                                                        if (viewModel.selectedImages.value.size == 6) {
                                                            viewModel.isSubmitEnabled.value = true
                                                        }
                                                    } else {
                                                        // When the held count is above six, nothing is added
                                                        // and only the limit flag is set.
                                                        viewModel.isSubmitEnabled.value = true
                                                    }
                                                })
                                        }

                                        // Set by the SUCCESS branch of the submitResult observer.
                                        if (showOrderSubmitDialog.value.first) {
                                            // onDismiss does nothing, so the only way to close the
                                            // dialog is the action, which finishes the hosting
                                            // activity.
                                            SubmitAdsDialog(
                                                stringResource(R.string.complaint_new_complaint_added_success_title),
                                                stringResource(R.string.complaint_new_complaint_added_success_message),
                                                list = showOrderSubmitDialog.value.second,
                                                onDismiss = {},
                                                onActionClick = { requireActivity().finish() })
                                        }

                                        // The proceed action clears isDuplicateIssue and submits
                                        // again; cancel finishes the activity; all three actions
                                        // hide the dialog.
                                        if (this@AddComplaintFragment.showDuplicateServiceDialog.value) {
                                            ComposeConfirmDialog(
                                                stringResource(R.string.services_duplicate_request_flag_title),
                                                stringResource(R.string.services_duplicate_request_flag_message),
                                                stringResource(R.string.proceed),
                                                stringResource(R.string.cancel),
                                                onDismiss = {
                                                    viewModel.showDuplicateDialog.value = false
                                                },
                                                onPositiveActionClick = {
                                                    viewModel.showDuplicateDialog.value = false
                                                    viewModel.isDuplicateIssue = false
                                                    viewModel.submitNewComplaint()
                                                },
                                                onNegativeActionClick = {
                                                    viewModel.showDuplicateDialog.value = false
                                                    requireActivity().finish()
                                                },
                                            )
                                        }

                                        // Reset the flag raised after an image was removed
                                        val imagesUpdated = remember { viewModel.imagesUpdated }
                                        // Reading the flag subscribes this composition to it, and
                                        // resetting it at once leaves it ready for the next
                                        // removal.
                                        if (imagesUpdated.value) {
                                            viewModel.imagesUpdated.value = false
                                        }
                                    }
                                }
                            })
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The view exists now, but the lateinit dialog fields become available only after the
        // first composition.
        super.onViewCreated(view, savedInstanceState)
        // Sets the flag to true on the first view creation; later creations leave it unchanged.
        if (!flag) {
            flag = true
        }
        // Starts observing loadingStatus, which the composition writes on every pass.
        observeLoadingStatus()
        // Bound to viewLifecycleOwner, so the observer is removed when the view is destroyed and
        // added again when the view is recreated.
        viewModel.submitResult.observe(viewLifecycleOwner) { data ->
            when (data.status) {
                Status.SUCCESS -> {
                    // The payload is cast to the domain Status type, not the utils Status enum
                    // used in the when, and its ads items, possibly null, go to the success
                    // dialog.
                    showOrderSubmitDialog.value = Pair(
                        true,
                        (data.data as com.garnolio.fenrilin.domain.common.Status?)?.adsItems
                    )
                    // Logs the success analytics event under the "Issues" category.
                    viewModel.analytics.logEvent("Issue Succeeded", "Issues")
                }

                // ERROR and FAILED are handled the same way: an analytics event, a toast with the
                // result message, and then the activity is finished.
                Status.ERROR, Status.FAILED -> {

                    viewModel.analytics.logEvent("Issue Failed", "Issues")
                    requireActivity().showToast(data.message)
                    requireActivity().finish()
                }

                else -> {}
            }

        }

        // Each non-null complaint item starts the duplicate check with its id; a null item is
        // ignored.
        viewModel.complaintItemFlow.observe(viewLifecycleOwner) {
            if (it != null) {
                viewModel.onTriggerEvent(ComplaintCategory.CheckDuplicatedIssue, it.id)
            }
        }

        // The cast throws if the fragment is hosted by any activity other than ComplaintsActivity.
        val act = activity as ComplaintsActivity
        // English is chosen only when the selected language code is exactly "en".
        val isEnglish =
            if (viewModel.preferenceHelper.selectedLanguage.code == "en")
                true
            else false

        // binding!! throws if the activity has no binding. English uses the title, and other
        // languages use titleAr, falling back to the title when titleAr is null.
        act.binding!!.label.text = if (isEnglish)
            viewModel.selectedComplaintType?.title.toString()
        else viewModel.selectedComplaintType?.titleAr
            ?: viewModel.selectedComplaintType?.title.toString()
    }

}
