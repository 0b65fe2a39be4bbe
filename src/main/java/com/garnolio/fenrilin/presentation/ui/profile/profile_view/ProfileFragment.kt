/*
 * Shows the user's profile screen in Compose and handles its actions: opening the picture preview,
 * editing the picture, navigating to other profile pages and logging out. The screen reads and
 * writes state held by ProfileViewModel, and the fragment's observers turn view-model results into
 * snackbars, dialogs, loading indicators and a switch to the sign-in activity. A new picture comes
 * from the gallery or the camera. It is reoriented, compressed into a cached JPEG, wrapped as a
 * multipart "image" part and sent through an UpdateProfilePicture event. Logout goes from a
 * confirmation dialog to onPositiveClick and then to the logoutResult observer.
 */
package com.garnolio.fenrilin.presentation.ui.profile.profile_view

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.camera.core.CameraSelector
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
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
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import com.garnolio.fenrilin.domain.common.ImagesObject
import com.garnolio.fenrilin.manager.local.FlavorParams
import com.garnolio.fenrilin.network.request.authentication.RefreshTokenRequestModel
import com.garnolio.fenrilin.presentation.components.snackbar.SnackBarController
import com.garnolio.fenrilin.presentation.dialog.ImageChooserDialog
import com.garnolio.fenrilin.presentation.permissions.camera.ComposeFullCamera
import com.garnolio.fenrilin.presentation.permissions.gallery.GallerySelect
import com.garnolio.fenrilin.presentation.ui.authentication.AuthenticationActivity
import com.garnolio.fenrilin.presentation.ui.profile.ProfileActivity
import com.garnolio.fenrilin.presentation.ui.theme.FenriLinTheme
import com.garnolio.fenrilin.utils.Status
import com.garnolio.marsaBaghush.R
import app.profilenav.ProfileFragmentBase
import app.profilenav.ImagePreviewFragmentArgs
import app.profilenav.LandaBexFragmentArgs
import app.profilenav.PersonalInformationFragmentArgs
import app.dialog.DialogClickListener
import app.dialog.DialogHelper
import event.ProfileEvent
import app.util.ImageSharer
import helpers.hideKeyboard
import helpers.hideLoading
import helpers.showLoading
import helpers.showToast
import launcher.openActivity
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * Acts as the click listener for the logout confirmation dialog, which is why it implements
 * DialogClickListener.
 */
class ProfileFragment : ProfileFragmentBase(), DialogClickListener {
    private val viewModel by viewModels<ProfileViewModel>()
    private val snackBarController = SnackBarController(lifecycleScope)
    /**
     * Assigned during each composition of ProfileScreen. Observers that run before the first
     * composition must check isInitialized before showing a snackbar.
     */
    private lateinit var scaffoldState: ScaffoldState
    /**
     * Set to the same state object as viewModel.isLoading, so writing true to isLoading opens the
     * image chooser and writing false closes it.
     */
    private lateinit var showImageDialog: MutableState<Boolean>
    private lateinit var isUploading: MutableState<Boolean>

    override fun onPositiveClick(dialog: Dialog, which: Int) {
        // Builds the request from the stored device token and email plus the app id. The result is
        // not read here; it arrives through the logoutResult observer in onViewCreated.
        val request = RefreshTokenRequestModel(
            device_token = viewModel.preferenceHelper.firebaseInstanceID, platform = "android",
            appId = FlavorParams.APP_ID,
            email = viewModel.preferenceHelper.userEmail
        )
        viewModel.analytics.logEvent("Setup Account Logout", "Authentication")
        viewModel.logout(request)
    }

    override fun onNegativeClick(dialog: Dialog, which: Int) {
        // Cancel only closes the dialog, and no view-model state changes.
        dialog.dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // The ComposeView is passed into ProfileScreen so that navigation lambdas can call
        // findNavController on that view.
        return attachComposeView {
            ComposeView(requireContext()).apply {
                setContent {
                    ProfileScreen(this)
                }
            }
        }
    }

    @Composable
    private fun ProfileScreen(view: ComposeView) {
        // Remember keeps the same view-model state object across recompositions. Reading .value
        // below still makes the UI recompose when the state changes.
        val language = remember {
            viewModel.selectedLanguage
        }
        val status = remember {
            viewModel.status
        }
        // Written back to the field on every composition so the LiveData observers always use the
        // scaffold state that is currently on screen.
        scaffoldState = rememberScaffoldState()
        // Copies the view-model status into the inherited loadingStatus each time this function
        // recomposes.
        loadingStatus.value = status.value
        isUploading = remember {
            mutableStateOf(false)
        }
        showImageDialog = remember {
            viewModel.isLoading
        }
        // Local flags that decide whether the gallery picker or the camera is part of the
        // composition. Each flag is cleared as soon as its picker reports back.
        val showGallery = remember {
            mutableStateOf(false)
        }
        val showCamera = remember {
            mutableStateOf(false)
        }
        FenriLinTheme(language.value, status.value, scaffoldState) {
            Scaffold(
                scaffoldState = scaffoldState,
                snackbarHost = { scaffoldState.snackbarHostState }
            ) { paddingValues ->
                Surface(
                    modifier = Modifier.padding(paddingValues),
                    color = MaterialTheme.colors.background
                ) {
                    ScaffoldBody(
                        view = view,
                        showGallery = showGallery,
                        showCamera = showCamera
                    )
                }
            }
        }
    }

    @Composable
    private fun ScaffoldBody(
        view: ComposeView,
        showGallery: MutableState<Boolean>,
        showCamera: MutableState<Boolean>
    ) {
        Box(modifier = Modifier.fillMaxSize()) {
            Column {
                // The lambdas map by position onto ProfileView's actions: preview picture, edit
                // picture, personal information, change password, LandaBex, change language and
                // logout.
                ProfileView(
                    viewModel.resizedProfileImage,
                    viewModel.userName,
                    viewModel.unitName,
                    " 5.0.2 (${502})",
                    {
                        // The viewer takes an array of images; a single-element list holding the
                        // stored profile image address as resized_300Url is passed.
                        val image = ImagesObject()
                        // The preview uses the resized image address saved in preferences, not the
                        // bitmap held in viewModel.resizedProfileImage.
                        image.resized_300Url = viewModel.preferenceHelper.getResizedProfileImage()
                        val images = arrayListOf<ImagesObject>()
                        images.add(image)
                        view.findNavController().navigate(
                            ImagePreviewFragmentArgs(images.toTypedArray())
                        )
                    },
                    {
                        // Opens the image chooser, because showImageDialog is this same state.
                        viewModel.isLoading.value = true
                    },
                    {
                        view.findNavController().navigate(
                            PersonalInformationFragmentArgs(viewModel.profileDataModel)
                        )
                    },
                    {
                        view.findNavController().navigate(
                            R.id.navigateToChangePasswordFragment, Bundle()
                        )
                    },
                    {
                        view.findNavController().navigate(
                            LandaBexFragmentArgs(viewModel.profileDataModel)
                        )
                    },
                    {
                        view.findNavController().navigate(
                            R.id.navigateToChangeLanguageFragment, Bundle()
                        )
                    },
                    {
                        // Only signals the observer in onViewCreated, which shows the logout
                        // confirmation dialog.
                        viewModel.loadingEvent.value = true
                    }
                )
            }
            // Each of the three chooser callbacks (dismiss, gallery, camera) clears isLoading, so
            // the dialog closes whichever option is taken.
            if (showImageDialog.value) {
                ImageChooserDialog({
                    viewModel.isLoading.value = false
                }, {
                    showGallery.value = true
                    viewModel.isLoading.value = false
                }, {
                    showCamera.value = true
                    viewModel.isLoading.value = false
                })
            }
            if (showGallery.value) {
                // The flag is cleared before the result is checked, so the picker leaves the
                // composition even on error. If there is no error but the path is null or empty,
                // nothing else happens.
                GallerySelect({ uri, isError, file ->
                    showGallery.value = false
                    if (isError) {
                        snackBarController.showSnackBar(
                            scaffoldState = scaffoldState,
                            message = viewModel.resourceProvider.getString(R.string.image_format_error),
                            actionLabel = viewModel.resourceProvider.getString(R.string.okay),
                        )
                    } else if (uri.path?.isNotEmpty() == true) {
                        // The bitmap is loaded with its orientation corrected. It is then saved as
                        // a cached JPEG at quality 80, and that smaller file is uploaded, while
                        // the bitmap itself becomes the on-screen preview.
                        val bitmap = ImageSharer.imageTools.loadOrientedBitmap(file)
                        val compressedFile = ImageSharer.ImageTools.saveJpegToCache(bitmap, view.context, 80)
                        viewModel.resizedProfileImage.value = bitmap
                        // Parts and bitmaps are replaced on each pick, so element 0 is always the
                        // latest image's part.
                        viewModel.imageParts.value.clear()
                        viewModel.imageBitmaps.value.clear()
                        viewModel.imageParts.value.add(
                            MultipartBody.Part.createFormData(
                                "image",
                                compressedFile.name,
                                compressedFile.asRequestBody("multipart/form-data".toMediaTypeOrNull())
                            )
                        )
                        viewModel.imageBitmaps.value.add(bitmap)
                        // Sends the single part under the "me" target. The result comes back
                        // through the pictureUpdateResult observer.
                        viewModel.onTriggerEvent(
                            ProfileEvent.UpdateProfilePicture, "me", viewModel.imageParts.value[0]
                        )
                    }
                }, {
                    // The second callback closes the picker without changing any image state.
                    showGallery.value = false
                })
            }
            // Uses the back camera. A captured file goes through the same steps as a gallery pick:
            // orient, compress to JPEG at quality 80, preview, replace the single part and trigger
            // the upload. Dismissing only clears the flag.
            if (showCamera.value) {
                ComposeFullCamera(
                    onDismiss = {
                        showCamera.value = false
                    },
                    cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA,
                    onImageCaptured = { file ->
                        showCamera.value = false
                        val bitmap = ImageSharer.imageTools.loadOrientedBitmap(file)
                        val compressedFile = ImageSharer.ImageTools.saveJpegToCache(bitmap, view.context, 80)
                        viewModel.resizedProfileImage.value = bitmap
                        viewModel.imageParts.value.clear()
                        viewModel.imageBitmaps.value.clear()
                        viewModel.imageParts.value.add(
                            MultipartBody.Part.createFormData(
                                "image",
                                compressedFile.name,
                                compressedFile.asRequestBody("multipart/form-data".toMediaTypeOrNull())
                            )
                        )
                        viewModel.imageBitmaps.value.add(bitmap)
                        viewModel.onTriggerEvent(
                            ProfileEvent.UpdateProfilePicture, "me", viewModel.imageParts.value[0]
                        )
                    }
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Clears any loading indicator or keyboard that is still showing after returning from
        // another screen.
        hideLoading()
        hideKeyboard()
        // The profile is fetched again only while the static ProfileActivity.returnToMain is true.
        // Otherwise the data already in the view model is kept.
        if (ProfileActivity.returnToMain) {
            viewModel.onTriggerEvent(ProfileEvent.FetchProfile, null, null)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Sets the inherited flag to true the first time the view is created. Once it is true it
        // stays true.
        if (!flag) {
            flag = true
        }
        observeLoadingStatus()
        // A new profile picture shows the upload success text; any non-loading, non-success
        // status shows the server message.
        viewModel.pictureUpdateResult.observe(viewLifecycleOwner) { status ->
            if (!::scaffoldState.isInitialized) return@observe
            // LOADING shows nothing. SUCCESS shows the upload success text, and every other status
            // shows the server message with an okay action.
            when (status.status) {
                Status.LOADING -> {}
                Status.SUCCESS -> {
                    snackBarController.showSnackBar(
                        scaffoldState = scaffoldState,
                        message = viewModel.resourceProvider.getString(
                            R.string.profile_image_upload_success
                        ),
                        actionLabel = viewModel.resourceProvider.getString(R.string.okay),
                    )
                }
                else -> {
                    snackBarController.showSnackBar(
                        scaffoldState = scaffoldState,
                        message = status.message.toString(),
                        actionLabel = viewModel.resourceProvider.getString(R.string.okay),
                    )
                }
            }
        }
        // The observer does not read the emitted value, so any value written to loadingEvent, true
        // or false, shows the confirmation dialog.
        viewModel.loadingEvent.observe(viewLifecycleOwner) {
            // Creates the shared DialogHelper instance lazily. This fragment is passed as the
            // listener, so the positive button leads to onPositiveClick.
            if (DialogHelper.instance == null) {
                DialogHelper.instance = DialogHelper()
            }
            val dialogHelper = DialogHelper.instance
            if (dialogHelper != null) {
                DialogHelper.showDialog(
                    dialogHelper,
                    viewModel.resourceProvider.getString(R.string.logout),
                    viewModel.resourceProvider.getString(R.string.logout_dialog_confirmation),
                    viewModel.resourceProvider.getString(R.string.okay),
                    viewModel.resourceProvider.getString(R.string.cancel),
                    requireContext(),
                    1,
                    true,
                    this,
                    true,
                    true
                )
            }
        }

        // After the logout succeeds the app goes back to sign-in.
        viewModel.logoutResult.observe(viewLifecycleOwner) { status ->
            when (status.status) {
                // The keyboard is hidden before the spinner is shown so nothing is left over the
                // loading view while logout runs.
                Status.LOADING -> {
                    hideKeyboard()
                    showLoading()
                }
                Status.SUCCESS -> {
                    hideLoading()
                    // On success the app opens the authentication activity and passes no extras.
                    requireActivity().openActivity(AuthenticationActivity::class.java, null)
                }
                else -> {
                    // Every status other than LOADING and SUCCESS shows the message as a toast and
                    // removes the spinner. The user stays on the profile screen.
                    requireContext().showToast(status.message)
                    hideLoading()
                }
            }
        }
    }
}
