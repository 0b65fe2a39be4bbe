/*
 * Builds the post-creation screen in Compose and collects up to six images for upload from a
 * chooser dialog, a gallery multi-select or the camera. Each picked image is turned into an
 * oriented bitmap and a JPEG in the cache at quality 80, then stored twice in the view model: as a
 * bitmap and as a multipart part named "image". The view model's upload result is copied into
 * statusLiveData during composition. The observers attached in setListeners read it and show a
 * snackbar or navigate home.
 */
package com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.post_create

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldState
import androidx.compose.material.Surface
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.garnolio.fenrilin.presentation.base.BaseFragment
import com.garnolio.fenrilin.domain.common.Status
import com.garnolio.fenrilin.presentation.components.snackbar.SnackBarController
import com.garnolio.fenrilin.presentation.dialog.ImageChooserDialog
import com.garnolio.fenrilin.presentation.permissions.camera.ComposeFullCamera
import com.garnolio.fenrilin.presentation.permissions.gallery.GalleryMultiSelect
import com.garnolio.fenrilin.presentation.ui.theme.FenriLinScaffoldTheme
import com.garnolio.fenrilin.utils.Status as ResourceStatus
import com.garnolio.marsaBaghush.R
import network.Resource
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import app.util.ImageSharer
import helpers.showToast

/**
 * Compose state is read from the view model inside setContent. The upload result reaches the
 * View-based observers only through statusLiveData.
 */
class PostCreateFragment : BaseFragment() {

    val viewModel: PostCreateViewModel by viewModels()
    /**
     * Assigned during composition and read by the statusLiveData observer to show snackbars.
     */
    lateinit var scaffoldState: ScaffoldState
    lateinit var pickerVisible: MutableState<Boolean>
    /**
     * Holds the same state object as viewModel.isSubmitting, so setting isSubmitting to false also
     * hides the chooser dialog.
     */
    lateinit var showImageDialog: MutableState<Boolean>
    /**
     * Bridges the Compose upload result to a lifecycle-aware observer; it is written only from
     * inside setContent.
     */
    val statusLiveData: MutableLiveData<Resource<Status>> = MutableLiveData()
    /**
     * Snackbars are launched in the fragment's lifecycleScope.
     */
    val snackBarController = SnackBarController(lifecycleScope)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return attachComposeView {
            ComposeView(requireContext()).apply {
                setContent {
                    // remember keeps the view model's state objects across recompositions; reading
                    // their values below subscribes this content to changes.
                    val themeState = remember { viewModel.language }
                    val status = remember { viewModel.status }
                    val uploadResponse = remember { viewModel.uploadResult }
                    val pickerVisible = remember { mutableStateOf(false) }
                    val cameraVisible = remember { mutableStateOf(false) }
                    // rememberScaffoldState returns the same instance on each recomposition, so
                    // reassigning the field keeps one scaffold state.
                    this@PostCreateFragment.scaffoldState =
                        rememberScaffoldState()
                    this@PostCreateFragment.pickerVisible = remember {
                        mutableStateOf(false)
                    }
                    showImageDialog = remember { viewModel.isSubmitting }
                    // A new upload result is copied from Compose state into LiveData once, where
                    // the observer in setListeners reacts to it.
                    if (statusLiveData.value !== uploadResponse.value) {
                        // The check compares by identity with !==, so a new Resource object is
                        // pushed even if it equals the previous one.
                        statusLiveData.value = uploadResponse.value
                    }
                    FenriLinScaffoldTheme(
                        themeState.value,
                        status.value,
                        scaffoldState
                    ) {
                        Scaffold(scaffoldState = scaffoldState, snackbarHost = { scaffoldState }) {
                            Surface(modifier = Modifier.padding(it), color = MaterialTheme.colors.surface) {
                                // The ComposeView is passed down only so its context can be used
                                // as the cache location for compressed JPEGs.
                                PostCreateScreen(pickerVisible, cameraVisible, this@apply)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Shows the post editor, then whichever image source the three flags select. Afterwards it
     * clears the isEnabled flag. Both pickedBitmaps and images grow in one callback, so every add
     * path must update both lists.
     */
    @Composable
    private fun PostCreateScreen(
        pickerVisible: MutableState<Boolean>,
        cameraVisible: MutableState<Boolean>,
        composeView: ComposeView
    ) {


        // PostCreateView is created once per composition lifetime and given this fragment's view
        // model before its composable member is invoked.
        remember { PostCreateView().also { it.viewModel = viewModel } }.PostCreateView()

        // The chooser dialog is driven by isSubmitting, which is set true elsewhere and cleared by
        // every path below.
        if (showImageDialog.value == true) {
            // Example: with 6 bitmaps already picked, the dialog request is cancelled, isLoading
            // is set true and the limit toast is shown instead of the chooser.
            if (viewModel.pickedBitmaps.value.size >= 6) {
                viewModel.isSubmitting.value = false
                viewModel.isLoading.value = true
                showToast(
                    context = requireContext(),
                    message = viewModel.resourceProvider.getString(R.string.post_create_maximum_indicator)
                )
                // The image limit is reached, so the rest of the screen is skipped
                return
            } else {
                // Each choice clears isSubmitting so the dialog closes, and gallery or camera
                // raise their own flag to open the matching source.
                ImageChooserDialog(
                    onDismiss = {
                        viewModel.isSubmitting.value = false
                    },
                    onGalleryClick = {
                        pickerVisible.value = true
                        viewModel.isSubmitting.value = false
                    },
                    onCameraClick = {
                        cameraVisible.value = true
                        viewModel.isSubmitting.value = false
                    })
            }

        }

        if (pickerVisible.value == true) {
            // The picker itself is also limited to 6, and it reports hitting that limit through
            // maxReached.
            GalleryMultiSelect(
                maxSelect = 6,
                onImageUri = { _, file, maxReached, isError ->
                    pickerVisible.value = false
                    var maximumReached = false
                    if (isError) {
                        // A format error shows a snackbar and skips every file in this callback.
                        snackBarController.showSnackBar(
                            scaffoldState,
                            viewModel.resourceProvider.getString(R.string.image_format_error),
                            viewModel.resourceProvider.getString(R.string.okay)
                        )
                    } else {
                        if (file.isNotEmpty()) {
                            file.forEach {
                                // The oriented bitmap is kept for display, while the compressed
                                // cache file becomes the multipart body sent for upload.
                                val bitmap = ImageSharer.imageTools.loadOrientedBitmap(it)
                                val compressed =
                                    ImageSharer.ImageTools.saveJpegToCache(
                                        bitmap,
                                        composeView.context,
                                        80
                                    )

                                // Gallery picks are capped at 6: once pickedBitmaps holds 6
                                // bitmaps, each further file sets isLoading and maximumReached
                                // instead of being added, so a selection that crosses the limit
                                // keeps only the first ones that fit.
                                if (viewModel.pickedBitmaps.value.size < 6) {
                                    viewModel.images.value.add(
                                        MultipartBody.Part.createFormData(
                                            "image",
                                            compressed.name,
                                            compressed.asRequestBody("multipart/form-data".toMediaTypeOrNull())
                                        )
                                    )
                                    // pickedBitmaps holds the bitmaps and images holds the
                                    // matching multipart parts; both are added in the same step,
                                    // so index i in one list matches index i in the other.
                                    viewModel.pickedBitmaps.value.add(bitmap)
                                    // Example: with 4 already picked and 3 files chosen, the 5th
                                    // and 6th are added. Adding the 6th sets isLoading, and the
                                    // 7th falls to the else branch.
                                    if (viewModel.pickedBitmaps.value.size == 6) {
                                        viewModel.isLoading.value = true
                                    }
                                } else {
                                    viewModel.isLoading.value = true
                                    maximumReached = true
                                }
                            }
                        }
                    }

                    if (maxReached) {
                        // A limit reported by the picker sets isLoading and triggers the toast
                        // even when no file was dropped here.
                        viewModel.isLoading.value = maxReached
                        maximumReached = true
                    }

                    if (maximumReached) {
                        // The toast is shown once per callback, not once per dropped file.
                        showToast(
                            context = requireContext(),
                            message =
                            viewModel.resourceProvider.getString(R.string.post_create_maximum_indicator)
                        )
                    }
                },
                onCancel = {
                    pickerVisible.value = false
                }
            )
        }




        if (cameraVisible.value == true) {
            // The camera returns one captured file per callback and closes itself before
            // processing it.
            ComposeFullCamera(
                onDismiss = {
                    cameraVisible.value = false
                },
                onImageCaptured = {
                    cameraVisible.value = false
                    val bitmap = ImageSharer.imageTools.loadOrientedBitmap(it)
                    val compressed =
                        ImageSharer.ImageTools.saveJpegToCache(
                            bitmap,
                            composeView.context,
                            80
                        )
                    if (viewModel.pickedBitmaps.value.size <= 6) {
                        // Here the bitmap is added before the multipart part, the reverse of the
                        // gallery path. Both lists still grow in the same step, so their indices
                        // stay aligned.
                        viewModel.pickedBitmaps.value.add(bitmap)
                        viewModel.images.value.add(
                            MultipartBody.Part.createFormData(
                                "image",
                                compressed.name,
                                compressed.asRequestBody("multipart/form-data".toMediaTypeOrNull())
                            )
                        )
                        // When this capture brings the count to exactly 6, isLoading is set true,
                        // as on the gallery path.
                        if (viewModel.pickedBitmaps.value.size == 6) {
                            viewModel.isLoading.value = true
                        }
                    } else {
                        viewModel.isLoading.value = true
                    }

                }
            )

        }

        // isEnabled works as a one-shot flag: whenever a composition sees it true, it is reset to
        // false at once.
        val isEnabled = remember { viewModel.isEnabled }
        if ((isEnabled.value == true)) {
            viewModel.isEnabled.value = false
        }
    }

    /**
     * Observers use viewLifecycleOwner, which exists only once the view has been created.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The views exist (onCreateView) before the observers are attached.
        setListeners()
    }





    /**
     * Attaches both observers to the view lifecycle, so they stop when the view is destroyed and
     * are attached again if the view is recreated.
     */
    private fun setListeners() {
        // PostCreateView raises triggerEvent for an empty post; a true value shows the post error toast.
        viewModel.triggerEvent.observe(viewLifecycleOwner) {
            // A false value is ignored, so resetting triggerEvent shows nothing.
            if (it)
                showToast(
                    context = requireContext(),
                    message = viewModel.resourceProvider.getString(R.string.post_create_post_error)
                )
        }
        // A null response has a null status and falls through to the empty else branch.
        statusLiveData.observe(viewLifecycleOwner) { response: Resource<Status>? ->
            when (response?.status) {
                // The error message is required: a null message makes !! throw a
                // NullPointerException.
                ResourceStatus.ERROR -> {
                    snackBarController.showSnackBar(
                        scaffoldState,
                        response.message!!,
                        viewModel.resourceProvider.getString(R.string.okay)
                    )
                }
                // Loading is shown in the same way as an error, and it also requires a non-null
                // message.
                ResourceStatus.LOADING -> {
                    snackBarController.showSnackBar(
                        scaffoldState,
                        response.message!!,
                        viewModel.resourceProvider.getString(R.string.okay)
                    )
                }
                // Success navigates only when the returned data carries a non-empty message; a
                // null or empty message leaves the user on this screen.
                ResourceStatus.SUCCESS -> {
                    if (response.data?.message?.isNotEmpty() == true) {
                        // Navigation to the home destination passes no arguments and no navigation
                        // options.
                        findNavController().navigate(
                            R.id.navigation_home,
                            null,
                            null
                        )
                    }
                }
                else -> {}
            }
        }
    }
}
